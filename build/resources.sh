#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and runs Debian's aapt over the app's resources and theirs:
# it writes R.java (final fields) and the resource package that Robolectric loads. Called by the pom.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/generated-sources/r"
unpack() { # $1 aar file, $2 classes folder
  local dir="$target/aar/$(basename "$1" .aar)"
  if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$1" -d "$dir"; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}
res=() packages=()
for aar in "$target"/aar-main/*.aar; do
  unpack "$aar" "$target/classes"
  dir="$target/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$target"/aar-all/*.aar; do
  [ -f "$target/aar-main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
