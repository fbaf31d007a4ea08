// Stand-in for AppsFlyer's optional licence-verification (LVL) library, which no registry serves
// and which the AppsFlyer SDK's classes name: a licence server stand-in, so every check fails.
package com.appsflyer.lvl;

import android.content.Context;

public class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licence server (stand-in)"));
    }
}
