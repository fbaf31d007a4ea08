package com.android.mk.game.sdk.util;

import android.util.Log;

/** The SDK's log, under the caller's tag. */
public class MKLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
