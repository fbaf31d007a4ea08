/*
 * Device and app lookups through the SDK's current Activity; each returns an empty string when the
 * SDK has no current Activity.
 */
package com.android.mk.game.sdk.util;

import android.app.Activity;
import android.provider.Settings;

import com.android.mk.game.sdk.MKCommplatformSDK;

/** Facts about this device and app, read through the SDK's current Activity. */
public class MKMobileUtil {
    public static String getPackageName() {
        Activity activity = MKCommplatformSDK.getContext();
        return activity == null ? "" : activity.getPackageName();
    }

    public static String getAndroidId() {
        Activity activity = MKCommplatformSDK.getContext();
        return activity == null ? "" : Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
