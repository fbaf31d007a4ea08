// Stand-in for the Bugly crash-report SDK (a crash service, not rebuilt): it keeps the app id.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static String appId;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        CrashReport.appId = appId;
    }
}
