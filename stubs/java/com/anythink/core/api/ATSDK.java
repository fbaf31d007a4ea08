// Stand-in for the TopOn ad SDK (an ad service, not rebuilt):
// it keeps the app id it was started with.
package com.anythink.core.api;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class ATSDK {
    public static String appId;
    public static Map<String, Object> customMap;

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Application application) {
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap = map;
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }
}
