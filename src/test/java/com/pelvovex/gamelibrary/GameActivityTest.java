/*
 * Robolectric tests of GameActivity and PlatformHelper as the bridge between the Unity game and
 * the MK SDK through the U8 plug-in. Each test resets the two singletons and builds the activity.
 * It then calls PlatformHelper as the game would and asserts the strings sent to
 * UnityPlayer.messages, the analytics and ad SDK classes, the server's accounts and orders, or
 * what the Android shadows recorded. Most flows call startSdk first, and logins pass through the
 * real-name step before Unity hears of them.
 */
package com.pelvovex.gamelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.android.mk.game.sdk.MKCommplatformSDK;
import com.android.mk.game.sdk.ui.MKPayWeb;
import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.U8SDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import mkserver.MKServer;
import mkserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Rule
    public ServerRule mk = new ServerRule();

    /**
     * Kept so tests can pause, resume or rotate the same activity instance.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void start() throws Exception {
        // The message list is static, so it is emptied for each test.
        UnityPlayer.messages.clear();
        // Nulls the PlatformHelper and MKSDK singletons by reflection before the activity is
        // built, so this test's activity creates them anew instead of reusing an earlier test's
        // instances.
        java.lang.reflect.Field f = PlatformHelper.class.getDeclaredField("_instance");
        f.setAccessible(true);
        f.set(null, null);
        f = com.u8.sdk.MKSDK.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startMakesTheGameTheCurrentActivityAndInitSdkReportsToUnity() throws Exception {
        assertSame(activity, UnityPlayer.currentActivity);
        // MKSDK activates and initialises against the MK server, then U8 reports success (code 1)
        startSdk();
        // Init is expected to set U8 channel 2 and a login-type setting that includes qq.
        assertEquals("2", PlatformHelper.getInstance().getU8Channel());
        assertTrue(MKCommplatformSDK.getInstance().getLoginTypeSetting().contains("qq"));
        // eventData is itself a JSON string inside the JSON, and TA is expected to record the
        // event id followed by that data.
        PlatformHelper.getInstance().submitTAUserInfo("{\"eventID\":\"lv_up\",\"eventType\":0,\"eventData\":\"{\\\"lv\\\":3}\"}");
        assertTrue(cn.thinkingdata.android.ThinkingAnalyticsSDK.last.tracked.contains("lv_up {\"lv\":3}"));
    }

    @Test
    public void accountLoginThenBuyItemReachTheGameThroughTheMkSdk() throws Exception {
        android.provider.Settings.Secure.putString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "c0ffee1234");
        MKServer.Account account = loginWithRealName("dev-7");
        // The device passed to accountLogin becomes the account's deviceId, and the login reaches
        // Unity and Reyun under the account's uuid.
        assertEquals("dev-7", account.deviceId);
        assertTrue(UnityPlayer.messages.stream().anyMatch(m -> m.contains(account.uuid)));
        assertTrue(com.reyun.tracking.sdk.Tracking.events.contains("login " + account.uuid));
        // Once logged in, a rewarded ad for that user completes, and Unity gets OnAdVideoComplete
        // with the ad id.
        PlatformHelper.getInstance().loadAd("ad-1", account.uuid, "gem", 5, "");
        assertTrue(UnityPlayer.messages.contains("PlatformHelper.OnAdVideoComplete:ad-1"));

        PlatformHelper.getInstance().buyItem("{\"productId\":\"p1\",\"price\":6,\"productName\":\"gem\",\"extension\":\"ext-1\"}");
        android.content.Intent page = ServerRule.awaitStarted(activity, MKPayWeb.class);
        String orderId = MKCommplatformSDK.getInstance().getMkOrderInfo().getGame_order_id();
        // Order status 0 is the one the SDK test maps to pay state 1. Clicking the first row of
        // the pay page then ends with OnBuyItemSuccess carrying the item's extension.
        mk.server.orders.put(orderId, 0);
        MKPayWeb web = Robolectric.buildActivity(MKPayWeb.class, page).setup().get();
        clickRow(web, 0);
        ServerRule.await(() -> UnityPlayer.messages.contains("PlatformHelper.OnBuyItemSuccess:ext-1"));
    }

    @Test
    public void registerAndLoginBeforeReyunStartsAreReplayedWhenTheOaidLookupEnds() throws Exception {
        // Holds the OAID lookup, so Reyun cannot start. The finally block clears this static flag
        // so other tests are not held.
        U8SDK.holdOaidLookup = true;
        try {
            com.reyun.tracking.sdk.Tracking.events.clear();
            MKServer.Account account = loginWithRealName("dev-8");
            // Nothing reaches Reyun while the lookup is held.
            assertFalse(com.reyun.tracking.sdk.Tracking.events.stream().anyMatch(e -> e.matches("(init|register|login) .*")));
            // Once the OAID arrives, Reyun inits with the configured key, the default channel and
            // that OAID, then receives the earlier login and register.
            U8SDK.getInstance().onOaidResult("a1b2c3");
            assertTrue(com.reyun.tracking.sdk.Tracking.events.contains("init ry-key _default_ a1b2c3"));
            assertTrue(com.reyun.tracking.sdk.Tracking.events.contains("login " + account.uuid));
            assertTrue(com.reyun.tracking.sdk.Tracking.events.stream().anyMatch(e -> e.startsWith("register ")));
        } finally {
            U8SDK.holdOaidLookup = false;
        }
    }

    @Test
    public void aRewardedVideoAskedBeforeLoginReportsNoAd() throws Exception {
        startSdk();
        // An empty user id before login fails the ad with code 1000.
        PlatformHelper.getInstance().loadAd("ad-0", "", "gem", 5, "");
        assertTrue(UnityPlayer.messages.contains("PlatformHelper.OnLoadAdVideoFail:1000"));
    }

    @Test
    public void aFailedInitRunsAgainOnTheNextLogin() throws Exception {
        android.provider.Settings.Secure.putString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "c0ffee1235");
        // Nothing answers on port 1, so init fails and Unity gets OnSdkInitFail.
        System.setProperty("mk.server.url", "http://localhost:1");
        PlatformHelper.getInstance().initSdk();
        ServerRule.await(() -> UnityPlayer.messages.contains("PlatformHelper.OnSdkInitFail:"));
        // With the URL restored, the next login runs init again, which succeeds and then goes on
        // to the real-name screen.
        System.setProperty("mk.server.url", mk.server.httpUrl());
        com.u8.sdk.MKSDK.getInstance().login();
        ServerRule.await(() -> UnityPlayer.messages.contains("PlatformHelper.OnSdkInitSuccess:"));
        ServerRule.awaitStarted(activity, com.android.mk.game.sdk.ui.MKUserRealNameActivity.class);
    }

    /** Starts the SDK through the game and waits for its init to reach Unity. */
    private static void startSdk() throws Exception {
        PlatformHelper.getInstance().initSdk();
        ServerRule.await(() -> UnityPlayer.messages.contains("PlatformHelper.OnSdkInitSuccess:"));
    }

    /** Inits the plug-in again with the game's config, those keys set to the value. */
    private void initPluginWith(String value, String... keys) throws Exception {
        // Loads the packaged config so that only the named keys differ from the game's own
        // settings.
        java.util.Properties p = new java.util.Properties();
        p.load(activity.getAssets().open("developer_config.properties"));
        for (String key : keys) {
            p.setProperty(key, value);
        }
        com.u8.sdk.MKSDK.getInstance().initSDK(new com.u8.sdk.SDKParams(p));
    }

    /** Clicks the view in that row of an SDK screen's column. */
    private static void clickRow(android.app.Activity screen, int row) {
        ((android.view.ViewGroup) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(row).performClick();
    }

    /** Starts the SDK and logs a new account in through the game; its real name is asked first. */
    private MKServer.Account loginWithRealName(String device) throws Exception {
        startSdk();
        PlatformHelper.getInstance().accountLogin(device);
        ServerRule.awaitStarted(activity, com.android.mk.game.sdk.ui.MKUserRealNameActivity.class);
        // Verifies with an adult ID number directly. The account returned is the first one on the
        // server, so the test relies on it being the only one.
        MKCommplatformSDK.getInstance().goRealNameVerify("张三", "110101199001011234");
        ServerRule.await(() -> UnityPlayer.messages.stream().anyMatch(m -> m.startsWith("PlatformHelper.OnAccountLoginSuccess:")));
        return mk.server.accounts.values().iterator().next();
    }

    @Test
    public void enterGameSetsTheTaRoleAccountAndCountsThenAccountCenterOpens() throws Exception {
        loginWithRealName("dev-9");
        // dataType 3 is the role entering the game, and TA's account id is server id, underscore,
        // role id: 5 and r7 give 5_r7.
        PlatformHelper.getInstance().submitExtraData("{\"dataType\":3,\"roleId\":\"r7\",\"roleName\":\"Ann\",\"serverId\":5,\"serverName\":\"S5\"}");
        cn.thinkingdata.android.ThinkingAnalyticsSDK ta = cn.thinkingdata.android.ThinkingAnalyticsSDK.last;
        assertEquals("5_r7", ta.accountId);
        assertEquals(1, ta.userProfile.getInt("mj_activedays"));
        assertEquals(1, ta.userProfile.getInt("mj_total_login_num"));
        PlatformHelper.getInstance().submitExtraData("{\"dataType\":3,\"roleId\":\"r7\",\"serverId\":5}");
        // a second entry on the same day adds a login but no active day
        assertEquals(1, ta.userProfile.getInt("mj_activedays"));
        assertEquals(2, ta.userProfile.getInt("mj_total_login_num"));
        PlatformHelper.getInstance().showAccountCenter();
        // The account center opens in its landscape form.
        ServerRule.awaitStarted(activity, com.android.mk.game.sdk.ui.MKUserCenterLandscapeActivity.class);
    }

    @Test
    public void gameEventGoesToReyunAndVibrationPlaysThePattern() {
        com.reyun.tracking.sdk.Tracking.events.clear();
        // The inner eventData string is parsed into a map, so Reyun records the event id with
        // {lv=3}.
        PlatformHelper.getInstance().gameEvent("{\"eventID\":\"event_9\",\"eventData\":\"{\\\"lv\\\":3}\"}");
        assertEquals("[event event_9 {lv=3}]", com.reyun.tracking.sdk.Tracking.events.toString());
        // Four durations alternate wait and vibrate, and -1 means the pattern does not repeat.
        PlatformHelper.getInstance().StartVibrator(new long[]{0, 200, 100, 200}, -1);
        org.robolectric.shadows.ShadowVibrator vibrator = shadowOf((android.os.Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        assertEquals(4, vibrator.getPattern().length);
    }

    @Test
    public void pluginEntriesTheGameDoesNotCallAnswerTheirListeners() throws Exception {
        loginWithRealName("dev-10");
        java.util.List<String> got = new java.util.ArrayList<>();
        com.u8.sdk.MKSDK plugin = com.u8.sdk.MKSDK.getInstance();
        // Called without a login in progress, djAccountLogin answers with an empty account in
        // JSON.
        plugin.djAccountLogin(new com.u8.sdk.ad.DJAccountLoginListener() {
            @Override public void onAccountLoginSuccess(String result) { got.add(result); }
            @Override public void onAccountLoginFail(String msg) { got.add("fail"); }
        });
        com.u8.sdk.ad.OnRealNameVerifyListener verify = new com.u8.sdk.ad.OnRealNameVerifyListener() {
            @Override public void onRealNameVerifySuccess(int type) { got.add("verified:" + type); }
            @Override public void onRealNameVerifyFail(int code, String msg) { got.add("unverified:" + code); }
        };
        // An invalid number fails with code 9, and an adult number then succeeds with state 3.
        plugin.realNameVerify("李四", "123", verify);
        ServerRule.await(() -> got.contains("unverified:9"));
        plugin.realNameVerify("李四", "110101199001011234", verify);
        ServerRule.await(() -> got.contains("verified:3"));
        com.u8.sdk.ad.ShareInfo info = new com.u8.sdk.ad.ShareInfo();
        info.setShareMode(1);
        info.setShareText("hi");
        plugin.share(info, new com.u8.sdk.ad.OnShareListener() {
            @Override public void shareSuccess(String p) { got.add("shared:" + p); }
            @Override public void shareFail(String p, String msg) { got.add("share failed"); }
            @Override public void shareCancel(String p) { got.add("share cancelled"); }
            @Override public void shareStart(String p) { }
        });
        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wx);
        // With WeChat installed, the first row of the share screen is the one whose share
        // succeeds.
        android.app.Activity screen = Robolectric.buildActivity(com.android.mk.game.sdk.ui.MKShareActivity.class, ServerRule.awaitStarted(activity, com.android.mk.game.sdk.ui.MKShareActivity.class)).setup().get();
        clickRow(screen, 0);
        // Each listener answers once, in call order.
        assertEquals(java.util.List.of("{\"account\":\"\"}", "unverified:9", "verified:3", "shared:WEIXIN"), got);
        assertEquals("hi", com.umeng.socialize.ShareAction.last.text);
    }

    @Test
    public void switchAndBindOpenTheMkScreens() throws Exception {
        startSdk();
        PlatformHelper.getInstance().switchAccount();
        // Each getNextStartedActivity call takes the next started Intent, so the two checks follow
        // call order.
        assertEquals("com.android.mk.game.sdk.ui.MKSwitchAccountActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PlatformHelper.getInstance().bindVistorAccount();
        assertEquals("com.android.mk.game.sdk.ui.MKBindAccountActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void servicesWithoutAnIdAreSkipped() throws Exception {
        startSdk();
        assertEquals("topon-app", com.anythink.core.api.ATSDK.appId);
        com.anythink.core.api.ATSDK.appId = null;
        com.bytedance.applog.AppLog.config = null;
        com.reyun.tracking.sdk.Tracking.events.clear();
        UnityPlayer.messages.clear();
        // Blank ids for TopOn, TA, Reyun and the TT app log. Init still reports success to Unity,
        // but none of those services is started.
        initPluginWith("", "MK_TOPON_APPID", "MK_TA_APP_ID", "RY_APP_KEY", "TT_APP_ID");
        ServerRule.await(() -> UnityPlayer.messages.contains("PlatformHelper.OnSdkInitSuccess:"));
        assertEquals(null, com.anythink.core.api.ATSDK.appId);
        assertEquals(null, com.bytedance.applog.AppLog.config);
        assertTrue(com.reyun.tracking.sdk.Tracking.events.isEmpty());
    }

    @Test
    public void withTheAgreementOnTheSdkStartsOnlyOnceItIsAccepted() throws Exception {
        startSdk();
        UnityPlayer.messages.clear();
        initPluginWith("true", "MK_PRIVACY_OPEN");
        android.content.Intent page = ServerRule.awaitStarted(activity, com.android.mk.game.sdk.ui.MKPrivacyNewActivity.class);
        // With the agreement enabled, nothing reaches Unity until it is accepted.
        assertTrue(UnityPlayer.messages.isEmpty());
        android.app.Activity screen = Robolectric.buildActivity(com.android.mk.game.sdk.ui.MKPrivacyNewActivity.class, page).setup().get();
        // The third row is the accept button, after which init completes and reports success.
        clickRow(screen, 2);
        ServerRule.await(() -> UnityPlayer.messages.contains("PlatformHelper.OnSdkInitSuccess:"));
    }

    @Test
    public void sdkResultsBecomeUnityMessages() {
        activity.initSdk();
        UnityPlayer.messages.clear();
        // Code 10 passes its data as the bought order, and code 11 sends nothing, which is why the
        // bind message is second. Code 36 reports a bind, and code 37 reports its data as
        // id_card_state.
        U8SDK.getInstance().onResult(10, "order1");
        U8SDK.getInstance().onResult(11, "failed");
        U8SDK.getInstance().onResult(36, "");
        U8SDK.getInstance().onResult(37, "2");
        U8SDK.getInstance().onLoginResult("{\"platformUserName\":\"u42\"}");
        assertEquals("PlatformHelper.OnBuyItemSuccess:order1", UnityPlayer.messages.get(0));
        assertEquals("PlatformHelper.onAccountBindSuccess:", UnityPlayer.messages.get(1));
        assertEquals("PlatformHelper.onRealNameCallback:{\"id_card_state\":2}", UnityPlayer.messages.get(2));
        assertTrue(UnityPlayer.messages.get(3).startsWith("PlatformHelper.OnAccountLoginSuccess:"));
        assertTrue(UnityPlayer.messages.get(3).contains("\"login_type\":\"1\""));
        assertTrue(UnityPlayer.messages.get(3).contains("\"account\":\"u42\""));
        String token = PlatformHelper.getInstance().getU8Token();
        // The U8 token begins with the platform user name and an underscore.
        assertTrue(token.startsWith("u42_") && token.length() > 4);
    }

    @Test
    public void lifecycleIsForwardedToTheSdk() {
        final int[] calls = new int[2];
        U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override public void onPause() { calls[0]++; }
            @Override public void onResume() { calls[1]++; }
        });
        // One pause and one resume each reach the callback exactly once.
        controller.pause().resume();
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }

    @Test
    public void rotationKeepsTheGameAndReachesTheSdk() {
        final Configuration[] got = new Configuration[1];
        U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override public void onConfigurationChanged(Configuration c) { got[0] = c; }
        });
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The activity is not recreated on rotation, and the SDK receives the landscape
        // configuration.
        controller.configurationChange(turned);
        assertSame(activity, controller.get());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, got[0].orientation);
    }

    @Test
    public void permissionsAreRequestedAndAnswered() {
        // Without the permissions, both checks return false and request them with codes 100001 and
        // 100002.
        assertFalse(activity.checkAndRequestPermissions());
        assertEquals(100001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.checkAndRequestCameraPermission());
        assertEquals(100002, shadowOf(activity).getLastRequestedPermission().requestCode);
        UnityPlayer.messages.clear();
        activity.onRequestPermissionsResult(100001, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(100002, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        // An unknown request code sends nothing, while empty arrays for 100001 count as not
        // granted and send 0.
        activity.onRequestPermissionsResult(7, new String[0], new int[0]);
        activity.onRequestPermissionsResult(100001, new String[0], new int[0]);
        assertEquals("PlatformHelper.onRequestPermissionsResult:1", UnityPlayer.messages.get(0));
        assertEquals("PlatformHelper.onRequestCameraPermissionResult:0", UnityPlayer.messages.get(1));
        assertEquals("PlatformHelper.onRequestPermissionsResult:0", UnityPlayer.messages.get(2));
        assertEquals("a cancelled request is not a grant", "PlatformHelper.onRequestPermissionsResult:0", UnityPlayer.messages.get(3));

        // Once the permissions are granted, both checks return true without a new request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        assertTrue(activity.checkAndRequestPermissions());
        assertTrue(activity.checkAndRequestCameraPermission());
    }

    @Test
    public void notificationOfATypeReplacesTheEarlierOneAndIsPostedWhenDue() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        long before = System.currentTimeMillis();
        // A second notification of type 1 replaces the first, and the type 2 one lacks sub_title.
        // Only one alarm remains, due no sooner than the second interval of one hour.
        PlatformHelper.getInstance().sendNotify("{\"type\":1,\"sub_title\":\"s\",\"title\":\"t\",\"content\":\"c\",\"interval\":60000}");
        PlatformHelper.getInstance().sendNotify("{\"type\":1,\"sub_title\":\"s\",\"title\":\"T2\",\"content\":\"C2\",\"interval\":3600000}");
        PlatformHelper.getInstance().sendNotify("{\"type\":2,\"title\":\"no sub_title\",\"content\":\"c\",\"interval\":1}");
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 3600000);

        // Firing the alarm's PendingIntent and idling the main looper posts the notification
        // titled T2.
        alarm.operation.send();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        assertEquals("T2", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
        assertTrue(PlatformHelper.getInstance().isNotifyOpen());
        // opening the game again clears what was shown
        Robolectric.buildActivity(GameActivity.class).setup();
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void exitAsksFirstAndOpenNotifyShowsTheSettings() {
        // Quitting opens a confirmation dialog, which is showing.
        PlatformHelper.getInstance().quitApplication();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        PlatformHelper.getInstance().OpenNotify();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
