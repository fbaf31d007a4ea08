// Stand-in for the Umeng SDK (a share service, not rebuilt):
// it keeps the app key it was started with.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static String appKey;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
    }
}
