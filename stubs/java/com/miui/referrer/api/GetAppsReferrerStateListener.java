// Stand-in for the Xiaomi GetApps install-referrer library, which no registry serves and which the
// AppsFlyer SDK's classes name: only its connection listener, so that those classes load; with no
// client class here, AppsFlyer skips that referrer.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
