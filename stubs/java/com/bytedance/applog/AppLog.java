// Stand-in for the AppLog (Ocean Engine) reporting SDK (an analytics service, not rebuilt):
// it keeps the config it was started with.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static InitConfig config;

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }
}
