/*
 * Robolectric tests of PlatformHelper: which device id it reports and keeps, clipboard writes,
 * device and SDK info JSON, and that bad payment requests send nothing to Unity. Each test gets a
 * new GameActivity and a helper made after it.
 */
package com.pelvovex.gamelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelperTest {

    private GameActivity activity;
    private PlatformHelper helper;

    @Before
    public void start() throws Exception {
        // Clearing the static _instance makes getInstance build a new helper; otherwise a helper
        // from an earlier test, tied to that test's activity and kept ids, would be reused.
        java.lang.reflect.Field f = PlatformHelper.class.getDeclaredField("_instance");
        f.setAccessible(true);
        f.set(null, null);
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        helper = PlatformHelper.getInstance();
    }

    @Test
    public void deviceIdFallsBackToTheAndroidIdAndIsKept() {
        // With no READ_PHONE_STATE the id comes from ANDROID_ID. After it changes from "ssaid1" to
        // "ssaid2", getPelvovexUUID still gives the first value, while the udid info and TA
        // distinct id read the current one.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "ssaid1");
        assertEquals("ssaid1", helper.getDeviceId());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "ssaid2");
        assertEquals("ssaid1", helper.getPelvovexUUID());
        assertEquals("{\"deviceDXUdid\":\"ssaid2\",\"deviceTDUdid\":\"ssaid2\",\"deviceAndroidUdid\":\"ssaid2\"}",
                helper.getDeviceOneUdidInfo());
        assertEquals("ssaid2", helper.getTADistinctID());
    }

    @Test
    public void deviceIdIsTheImeiWhenPhoneStateIsGranted() {
        // Once the permission is granted and an IMEI is set, the IMEI wins over ANDROID_ID.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setImei("861234");
        assertEquals("861234", helper.getDeviceId());
    }

    @Test
    public void clipboardAndDeviceInfo() throws Exception {
        helper.copyToClipboard("invite-42");
        // Runs pending main-looper work so the copy has happened before the clipboard is read.
        ShadowLooper.idleMainLooper();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("android", new JSONObject(helper.getDeviceInfo()).getString("os"));
        assertTrue(new JSONObject(helper.getSDKStatusInfo()).has("adAppId"));
    }

    @Test
    public void paymentWithoutProductIdIsNotForwarded() {
        // Drops messages left by earlier tests. One body lacks productId and the other is not
        // JSON, and neither may reach Unity.
        UnityPlayer.messages.clear();
        helper.buyItem("{\"price\":6}");
        helper.buyItem("not json");
        assertTrue(UnityPlayer.messages.isEmpty());
    }
}
