// Stand-in for the JVerification one-key login SDK (a carrier sign-in service, not rebuilt):
// the device's own number (the SIM's line-1 number) stands in for the carrier check. With no number
// the check is unavailable and the caller falls back to its other logins; with one, login auth
// succeeds with a token that carries the number for the stand-in MK server to read back, as
// JVerification's own server does for the real token.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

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

    private static String number(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(number(context));
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (checkVerifyEnable(context)) {
            listener.onResult(7000, "pre-login success");
        } else {
            listener.onResult(CODE_NO_CARRIER, "network type not supported");
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
    }

    public static JVerifyUIConfig getCustomUIConfig() {
        return portraitConfig;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        String number = number(context);
        if (TextUtils.isEmpty(number)) {
            listener.onResult(CODE_NO_CARRIER, "network type not supported", "");
        } else {
            listener.onResult(6000, Base64.encodeToString(number.getBytes(), Base64.NO_WRAP), "CM");
        }
    }

    public static void clearPreLoginCache() {
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(initialised ? 0 : 1, "dismiss");
        }
    }
}
