// Stand-in for Tencent MTA analytics (events are only logged here); not the library's code.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatService {

    private static final String TAG = "StatService";

    public static void startStatService(Context context, String appKey, String sdkVersion) {
        Log.i(TAG, "start " + appKey + " " + sdkVersion);
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        Log.i(TAG, "event " + eventId + " " + properties);
    }
}
