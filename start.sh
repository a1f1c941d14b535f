#!/usr/bin/env bash
# Starts the program: builds it, starts the shop-server stand-in and runs the app in Robolectric from its launcher,
# taking the user's steps from the arguments (one step each) or, with none, typed one per line on standard input.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
steps=""
[ $# -gt 0 ] && steps=$(printf '%s\n' "$@")
exec java --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Dphone.steps="$steps" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" org.junit.runner.JUnitCore stub.phone.PhoneSession
