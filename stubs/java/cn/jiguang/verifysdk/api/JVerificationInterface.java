// Stand-in for the JVerification one-key login SDK (a carrier sign-in service, not rebuilt):
// this machine has no SIM or carrier, so the number check is unavailable and pre-login and login
// auth answer with the SDK's "no carrier" failure; the caller falls back to its other logins.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    public static final int CODE_NO_CARRIER = 2016;
    private static JVerifyUIConfig portraitConfig;
    private static boolean initialised;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        initialised = true;
        callback.onResult(8000, "init success");
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(CODE_NO_CARRIER, "network type not supported (stand-in has no carrier)");
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
    }

    public static JVerifyUIConfig getCustomUIConfig() {
        return portraitConfig;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        listener.onResult(CODE_NO_CARRIER, "network type not supported (stand-in has no carrier)", "");
    }

    public static void clearPreLoginCache() {
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(initialised ? 0 : 1, "dismiss");
        }
    }
}
