/*
 * Robolectric tests that drive the MK SDK end to end against the server held by ServerRule. Each
 * test logs in, verifies a real name, binds, pays or walks a chain of screens. It then checks the
 * callbacks recorded in events, the server's accounts, SMS codes, orders and sessions, and the
 * values saved in preferences. Setup sets a device id and runs init, and every test starts only
 * after initSuccess. Screens are driven by awaiting the Intent the SDK starts and building that
 * activity from it. The test then types into EditTexts by position and clicks Buttons by their
 * exact text. Most flows need a prior login, usually a tourist one verified by ID number.
 */
package com.android.mk.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.mk.game.sdk.api.OnInitListener;
import com.android.mk.game.sdk.api.OnInitAgreementListener;
import com.android.mk.game.sdk.api.OnLoginStateListener;
import com.android.mk.game.sdk.api.OnRealNameVerifyListener;
import com.android.mk.game.sdk.entity.MKOrderInfo;
import com.android.mk.game.sdk.api.OnShareStateListener;
import com.android.mk.game.sdk.entity.MKShareInfo;
import com.android.mk.game.sdk.ui.MKAccountCancelAgainTipActivity;
import com.android.mk.game.sdk.ui.MKAccountCancelCompleteActivity;
import com.android.mk.game.sdk.ui.MKAccountCancelInfoActivity;
import com.android.mk.game.sdk.ui.MKAccountCancelPrivacyActivity;
import com.android.mk.game.sdk.ui.MKAccountCancelTipActivity;
import com.android.mk.game.sdk.ui.MKBindAccountActivity;
import com.android.mk.game.sdk.ui.MKBindAccountPhoneActivity;
import com.android.mk.game.sdk.ui.MKCodeVerifyWeb;
import com.android.mk.game.sdk.ui.MKLoginInvalidActivity;
import com.android.mk.game.sdk.ui.MKPrivacyActivity;
import com.android.mk.game.sdk.ui.MKOneKeyLoginLoadingActivity;
import com.android.mk.game.sdk.ui.MKShareActivity;
import com.android.mk.game.sdk.ui.MKUserCenterPrivacyActivity;
import com.android.mk.game.sdk.ui.MKUserCenterPrivacyNewActivity;
import com.android.mk.game.sdk.ui.MKUserOldSurveyActivity;
import com.android.mk.game.sdk.ui.MKUserRealInfoWeb;
import com.android.mk.game.sdk.ui.MKSwitchAccountActivity;
import com.android.mk.game.sdk.ui.MKUserCenterActivity;
import com.android.mk.game.sdk.ui.MKUserCenterLandscapeActivity;
import com.android.mk.game.sdk.ui.MKFCMOneTipActivity;
import com.android.mk.game.sdk.ui.MKFCMTwoTipActivity;
import com.android.mk.game.sdk.ui.MKPayWeb;
import com.android.mk.game.sdk.ui.MKPrivacyNewActivity;
import com.android.mk.game.sdk.ui.MKPrivacyTipActivity;
import com.android.mk.game.sdk.ui.MKSwitchAccountPhoneActivity;
import com.android.mk.game.sdk.ui.MKSwitchAccountTipActivity;
import com.android.mk.game.sdk.ui.MKSwitchAccountTouristTipActivity;
import com.android.mk.game.sdk.ui.MKUserOldNoSurveyActivity;
import com.android.mk.game.sdk.ui.MKUserRealNameActivity;
import com.android.mk.game.sdk.ui.MKUserSurveyActivity;
import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mkserver.MKServer;
import mkserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MKCommplatformSDKTest {
    @Rule
    public ServerRule mk = new ServerRule();

    /**
     * Ordered log of SDK callbacks as short strings such as "login:name:false" or "nameAuth:3". It
     * is filled from setup onward, so entries from init come first, and tests match entries
     * exactly or by prefix.
     */
    private final List<String> events = new ArrayList<>();
    private final MKCommplatformSDK sdk = MKCommplatformSDK.getInstance();
    /**
     * Host activity the SDK starts its screens from. It is replaced on each initWithKey, so
     * screens awaited after a re-init are looked up on the new one.
     */
    private Activity activity;

    @Before
    public void init() throws Exception {
        // The device id is set before init. The third-party ids asserted in the WeChat and QQ
        // tests carry this same value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        initWithKey("login-key");
        // Every test body runs only after init has reported success, so a failing init surfaces
        // here rather than in the test.
        ServerRule.await(() -> events.contains("initSuccess"));
    }

    /**
     * Builds a fresh host activity and inits the SDK with game id 1001, the given key and a fixed
     * secret. Init and login callbacks append their names to events, and the analytics listener
     * appends "ta:" plus the event id.
     */
    private void initWithKey(String key) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", "1001");
        params.put("game_key", key);
        params.put("game_secret", "pay-key");
        sdk.initMKSDK(activity, params, 1, new OnInitListener() {
            @Override public void initSuccess() { events.add("initSuccess"); }
            @Override public void initFail() { events.add("initFail"); }
            @Override public void exitAppCallBack() { events.add("exit"); }
        }, new OnLoginStateListener() {
            @Override public void loginSuccess(String showName, Boolean isVisitor) { events.add("login:" + showName + ":" + isVisitor); }
            @Override public void loginFail() { events.add("loginFail"); }
            @Override public void bindSuccess(int type) { events.add("bind:" + type); }
            @Override public void switchLoginSuccess(String showName) { events.add("switch:" + showName); }
            @Override public void nameAuthSuccessCallBack(int idCardState) { events.add("nameAuth:" + idCardState); }
            @Override public void registerSuccess(String account) { events.add("register:" + account); }
        }, (type, eventID, properties) -> events.add("ta:" + eventID));
    }

    /**
     * Waits until the host activity has started the given screen and returns the Intent it used,
     * so tests can read its extras.
     */
    private Intent awaitStarted(Class<?> screen) throws Exception {
        return ServerRule.awaitStarted(activity, screen);
    }

    /**
     * Adds v and then its descendants depth first, parent before children, and returns the same
     * list. This order fixes which EditText counts as field 0 in type.
     */
    private static List<View> views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Sets the text of the field-th EditText in tree order, counting from 0. Thanks to the
     * short-circuit, n grows only on EditTexts, so field 1 is the second EditText even when other
     * views sit between them. An out-of-range field types nothing.
     */
    private static void type(Activity screen, int field, String text) {
        int n = 0;
        for (View v : views(screen.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof EditText && n++ == field) {
                ((EditText) v).setText(text);
            }
        }
    }

    /**
     * Clicks the first Button whose text equals label exactly and stops there. A missing label
     * fails the test at once instead of leaving a later await to time out.
     */
    private static void click(Activity screen, String label) {
        for (View v : views(screen.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof Button && label.contentEquals(((Button) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * Looks up the server's record for the uuid the SDK saved in preferences, so assertions see
     * what the server stored for the logged-in account.
     */
    private MKServer.Account account() {
        return mk.server.accounts.get(MKSharedPreferencesUtil.getParam(activity, "uuid", ""));
    }

    /** Tourist login, the real-name form it asks for, then verification by ID card number. */
    private void touristLoginWithId(String idcard) throws Exception {
        sdk.goLogin(activity);
        verifyRealName(idcard);
    }

    /**
     * Fills the real-name form with a name and the ID number, submits it, then waits for any
     * nameAuth callback. The reported state is left for the caller to assert.
     */
    private void verifyRealName(String idcard) throws Exception {
        Activity screen = open(MKUserRealNameActivity.class);
        type(screen, 0, "张三");
        type(screen, 1, idcard);
        click(screen, "提交");
        ServerRule.await(() -> events.stream().anyMatch(e -> e.startsWith("nameAuth:")));
    }

    @Test
    public void touristLoginVerifiesRealNameThenAutoLoginKeepsTheAccount() throws Exception {
        // The birthday asserted below is read from the ID number, and its holder is an adult,
        // which the test expects to be reported as state 3.
        touristLoginWithId("110101199001011234");
        assertTrue(events.contains("nameAuth:3"));
        String uuid = account().uuid;
        assertEquals("1990-01-01", account().birthday);
        // A second goLogin must reuse the saved account: the uuid in preferences is unchanged and
        // the server still holds a single account.
        sdk.goLogin(activity);
        ServerRule.await(() -> events.stream().anyMatch(e -> e.startsWith("login:")));
        assertEquals(uuid, MKSharedPreferencesUtil.getParam(activity, "uuid", ""));
        assertEquals(1, mk.server.accounts.size());
    }

    @Test
    public void wrongGameKeyFailsInit() throws Exception {
        events.clear();
        // Events are cleared and the SDK is marked activated before init runs again with a bad
        // key, so the awaited initFail can only come from this init.
        MKSharedPreferencesUtil.setParam(activity, "MKSDKActivate", true);
        initWithKey("wrong-key");
        ServerRule.await(() -> events.contains("initFail"));
    }

    @Test
    public void phoneScreenSendsTheSmsCodeAndLogsIn() throws Exception {
        // The screen is started directly rather than through the SDK.
        Activity screen = Robolectric.buildActivity(MKSwitchAccountPhoneActivity.class).setup().get();
        // Clicking login with both fields empty must not reach the server, so no account exists
        // yet.
        click(screen, "登录");
        assertTrue(mk.server.accounts.isEmpty());
        type(screen, 0, "13800000000");
        click(screen, "获取验证码");
        ServerRule.await(() -> mk.server.smsCodes.containsKey("13800000000"));
        // Types a code that cannot be the one sent: if the server's code is 000000 the test types
        // 111111, otherwise it types 000000.
        type(screen, 1, "000000".equals(mk.server.smsCodes.get("13800000000")) ? "111111" : "000000");
        click(screen, "登录");
        // The wrong attempt still removes the sent code on the server and creates no account, so a
        // fresh code must be requested.
        ServerRule.await(() -> !mk.server.smsCodes.containsKey("13800000000"));
        assertTrue(mk.server.accounts.isEmpty());
        click(screen, "获取验证码");
        ServerRule.await(() -> mk.server.smsCodes.containsKey("13800000000"));
        type(screen, 1, mk.server.smsCodes.get("13800000000"));
        click(screen, "登录");
        // A new phone account lands on the switch tip, reports registerSuccess with its uuid,
        // keeps the number and saves login type 6. The expired-login test uses the same value for
        // a phone login.
        Activity tip = open(MKSwitchAccountTipActivity.class);
        assertTrue(events.contains("register:" + account().uuid));
        assertEquals("13800000000", account().mobile);
        assertEquals(6, MKSharedPreferencesUtil.getParam(activity, "third_login_type", 0));
        // the new account enters the game from the tip, through its real name first
        click(tip, "进入游戏");
        awaitStarted(MKUserRealNameActivity.class);
    }

    @Test
    public void bindScreenBindsThePhoneUnlessAnotherAccountHoldsIt() throws Exception {
        // The current account is a verified tourist. Another account is seeded holding
        // 13900000000, so the first bind attempt in the loop must be refused.
        touristLoginWithId("110101199001011234");
        MKServer.Account other = new MKServer.Account();
        other.mobile = "13900000000";
        mk.server.accounts.put(other.uuid, other);
        Activity screen = Robolectric.buildActivity(MKBindAccountPhoneActivity.class).setup().get();
        // Each pass requests a code, types it and binds, then waits for the server to consume the
        // code. Only the second, free number may end up on the account.
        for (String phone : new String[]{"13900000000", "13800000001"}) {
            type(screen, 0, phone);
            click(screen, "获取验证码");
            ServerRule.await(() -> mk.server.smsCodes.containsKey(phone));
            type(screen, 1, mk.server.smsCodes.get(phone));
            click(screen, "绑定");
            ServerRule.await(() -> !mk.server.smsCodes.containsKey(phone));
        }
        // The successful bind reports type 0, and getBindPhone then returns 1.
        ServerRule.await(() -> events.contains("bind:0"));
        assertEquals("13800000001", account().mobile);
        assertEquals(1, sdk.getBindPhone());
    }

    @Test
    public void payChecksRealNameAndMinorLimitsBeforeThePayPage() throws Exception {
        MKOrderInfo order = new MKOrderInfo();
        order.setGame_order_id("g1");
        order.setPay_money(60);
        // Login without verification stops at the real-name screen, so the account is still
        // unverified when pay is called.
        sdk.goLogin(activity);
        awaitStarted(MKUserRealNameActivity.class);
        // Paying while unverified, even with no order, opens the second FCM tip instead of the pay
        // page.
        sdk.pay(activity, null, null);
        awaitStarted(MKFCMTwoTipActivity.class);
        sdk.pay(activity, order, (state, info) -> events.add("pay:" + state));
        // The tip's real-name button opens the same form that verifyRealName fills. The birth year
        // is derived from the current year with a Jan 1 birthday, so the holder is 15 whenever the
        // test runs.
        click(open(MKFCMTwoTipActivity.class), "去实名认证");

        // verifying as a 15-year-old resumes the pay, which the minor's limit of 50 then stops
        verifyRealName("110101" + (java.time.LocalDate.now().getYear() - 15) + "01011234");
        assertTrue(events.contains("nameAuth:2"));
        // The pending order of 60 is over the minor's limit, so the first FCM tip opens with a
        // message naming 50 instead of the pay page.
        assertTrue(awaitStarted(MKFCMOneTipActivity.class).getStringExtra("fcm_tip_msg").contains("50"));
        order.setPay_money(30);
        sdk.pay(activity, order, (state, info) -> events.add("pay:" + state));
        // 30 fits within the limit, so the pay page opens with a URL that carries the game order
        // id and a sign parameter.
        String url = awaitStarted(MKPayWeb.class).getStringExtra("url");
        assertTrue(url.contains("game_order_id=g1") && url.contains("sign="));
    }

    @Test
    public void bindsThatFailOnTheNetworkShowTheError() throws Exception {
        // Nothing answers on port 1, so each of the three bind calls fails on connect, and the
        // test expects one toast per call.
        System.setProperty("mk.server.url", "http://localhost:1");
        sdk.goThreadBind("t", "c", 4);
        sdk.goThreadPhoneBind(activity, "13800000000", "000000");
        sdk.goThreadOneKeyTokenBind(activity, "token");
        ServerRule.await(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 3);
    }

    @Test
    public void checkOrderMapsTheServerStatusToThePayState() throws Exception {
        touristLoginWithId("110101199001011234");
        // Seeds orders with statuses 0, 1 and 6. The expected log below maps them, in that order,
        // to pay states 1, 2 and 3.
        mk.server.orders.put("o0", 0);
        mk.server.orders.put("o1", 1);
        mk.server.orders.put("o6", 6);
        sdk.setOnMKPayStateListener((state, info) -> events.add("pay:" + state));
        int before = events.size();
        for (String id : new String[]{"o0", "o1", "o6"}) {
            // Each check waits for one new event before the next call, so the states are logged in
            // call order.
            int n = events.size();
            sdk.checkOrder(id, activity);
            ServerRule.await(() -> events.size() > n);
        }
        // An unknown order must report nothing. With no event to await, the test sleeps and drains
        // the main looper, then the exact sublist proves that no fourth entry arrived.
        sdk.checkOrder("missing", activity);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("pay:1", "pay:2", "pay:3"), events.subList(before, events.size()));
    }

    @Test
    public void sessionWebsocketOpensForAVerifiedMinorAndShowsTheFcmTip() throws Exception {
        // A 12-year-old's ID makes the tourist a verified minor, for whom a session opens on the
        // server under the account's uuid.
        touristLoginWithId("110101" + (java.time.LocalDate.now().getYear() - 12) + "01011234");
        ServerRule.await(() -> mk.server.sessions.contains(account().uuid));
        // Pause followed by resume opens a second session, so the server then counts two.
        sdk.onPause();
        sdk.onResume();
        ServerRule.await(() -> mk.server.sessions.size() == 2);
        // The pushed online time raises the first FCM tip, and confirming it saves needFcmTip as
        // true.
        mk.server.pushOnlineTime(0, 1);
        click(open(MKFCMOneTipActivity.class), "确定");
        assertEquals(true, MKSharedPreferencesUtil.getParam(activity, "needFcmTip", false));
    }

    @Test
    public void privacyScreenAcceptStoresItAndDeclineFails() throws Exception {
        // Entry 0 of events is from setup, so this listener's reports land from index 1.
        OnInitAgreementListener listener = new OnInitAgreementListener() {
            @Override public void initAgreemenSuccess() { events.add("agree"); }
            @Override public void initAgreemenFail() { events.add("decline"); }
        };
        sdk.initMKAgreement(activity, 1, "http://localhost/u", "http://localhost/p", listener);
        // Declining shows a tip, and going back returns to the agreement. Declining again and
        // quitting from the tip then reports a single decline.
        click(open(MKPrivacyNewActivity.class), "不同意");
        click(open(MKPrivacyTipActivity.class), "返回");
        click(open(MKPrivacyNewActivity.class), "不同意");
        click(open(MKPrivacyTipActivity.class), "退出游戏");
        // The agreement is shown again on the next call, and accepting reports agree, so entries 1
        // and 2 are decline then agree.
        sdk.initMKAgreement(activity, 1, "http://localhost/u", "http://localhost/p", listener);
        click(open(MKPrivacyNewActivity.class), "同意");
        assertEquals(List.of("decline", "agree"), events.subList(1, 3));
        // Once accepted, the agreement is not shown again: agree is reported straight away and no
        // screen is started.
        sdk.initMKAgreement(activity, 1, "http://localhost/u", "http://localhost/p", listener);
        assertEquals("agree", events.get(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void userCenterOpensTheSurveyScreenAndAnEmptyHistory() throws Exception {
        touristLoginWithId("110101199001011234");
        // Registers a survey for role r1 on server s1 before the user center opens.
        sdk.initUserSurvey("r1", "s1");
        sdk.goUserCenterActivity(0);
        // The survey button opens the survey screen with goUserSurvey set to 1, and the SDK's
        // first survey entry carries the time 600.
        click(openUserCenter(), "问卷调查");
        assertEquals(1, awaitStarted(MKUserSurveyActivity.class).getIntExtra("goUserSurvey", 0));
        assertEquals("600", sdk.getSurveyList().get(0).surveyTime);
        // With no completed surveys, the history call opens the empty-history screen.
        sdk.getUserOldSurvey();
        awaitStarted(MKUserOldNoSurveyActivity.class);
        // The server keeps a submitted role as server id, colon, role id, and submitting it must
        // not trigger loginFail.
        sdk.submitCreateRoleInfo("r1", "s1");
        ServerRule.await(() -> account().roles.contains("s1:r1"));
        assertFalse(events.contains("loginFail"));
    }

    /**
     * Builds the awaited screen from the very Intent that started it, so the activity sees the
     * extras the SDK put there.
     */
    private Activity open(Class<? extends Activity> screen) throws Exception {
        return Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get();
    }

    /**
     * The SDK's screen orientation picks the class: 0 opens the portrait user center, and any
     * other value opens the landscape one.
     */
    private Activity openUserCenter() throws Exception {
        return open(sdk.getScreenOrientation() == 0 ? MKUserCenterActivity.class : MKUserCenterLandscapeActivity.class);
    }

    @Test
    public void accountCancelChainWalksEveryStep() throws Exception {
        sdk.goUserCenterCancelActivity();
        Activity agreement = open(MKAccountCancelPrivacyActivity.class);
        // The cancellation agreement shows the server's delete-policy URL. Each button below leads
        // to the next screen of the chain, ending at the completion screen.
        assertTrue(shows(agreement, mk.server.httpUrl() + "/policy/delete"));
        click(agreement, "同意");
        click(open(MKAccountCancelInfoActivity.class), "下一步");
        click(open(MKAccountCancelTipActivity.class), "确定");
        click(open(MKAccountCancelAgainTipActivity.class), "确定注销");
        open(MKAccountCancelCompleteActivity.class);
    }

    @Test
    public void phoneBoundFromTheUserCenterRedrawsItThenSwitchOpens() throws Exception {
        touristLoginWithId("110101199001011234");
        sdk.goUserCenterActivity();
        Activity center = openUserCenter();
        // A tourist's user center shows the tourist label until a phone is bound.
        assertTrue(shows(center, "游客"));
        click(center, "绑定账号");
        Activity bind = open(MKBindAccountActivity.class);
        click(bind, "绑定手机号");
        Activity phone = open(MKBindAccountPhoneActivity.class);
        type(phone, 0, "13800000002");
        click(phone, "获取验证码");
        // Waits for the code-sent message on the phone screen before reading the code from the
        // server.
        ServerRule.await(() -> shows(phone, "验证码已发送"));
        type(phone, 1, mk.server.smsCodes.get("13800000002"));
        click(phone, "绑定");
        // Binding updates the still-open user center with the number and marks the phone as bound
        // on the bind screen, without reopening either.
        ServerRule.await(() -> shows(center, "13800000002"));
        assertTrue(shows(bind, "手机号 已绑定"));
        // Switching away from a tourist account passes through the tourist tip before the switch
        // screen.
        click(center, "切换账号");
        click(open(MKSwitchAccountTouristTipActivity.class), "切换");
        click(open(MKSwitchAccountActivity.class), "手机号登录");
        open(MKSwitchAccountPhoneActivity.class);
    }

    /**
     * Registers the package with the shadow package manager, so the SDK sees that app as
     * installed. The WeChat, QQ and share tests depend on this.
     */
    private void install(String pkg) {
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(app);
    }

    @Test
    public void weChatLoginFromTheSwitchScreenEntersTheGameAsThatAccount() throws Exception {
        // Seeds an adult-verified account of login type 4 whose third-party id under key 4 carries
        // the device id from setup. This is the id the WeChat login is expected to present.
        MKServer.Account wx = new MKServer.Account();
        wx.loginType = 4;
        wx.thirdIds.put(4, "weixin-a1b2c3d4e5f60718");
        wx.idCardState = 3;
        mk.server.accounts.put(wx.uuid, wx);
        // Without this package, the WeChat button reports a missing client instead of logging in.
        install("com.tencent.mm");
        sdk.goSwitchAccountActivity();
        click(open(MKSwitchAccountActivity.class), "微信登录");
        open(MKOneKeyLoginLoadingActivity.class);
        // The login finds the seeded account rather than creating one, reports a switch to it and
        // saves its uuid.
        ServerRule.await(() -> events.contains("switch:" + wx.uuid));
        assertEquals(wx.uuid, MKSharedPreferencesUtil.getParam(activity, "uuid", ""));
    }

    @Test
    public void qqBoundFromTheBindScreenShowsAsBound() throws Exception {
        touristLoginWithId("110101199001011234");
        install("com.tencent.mobileqq");
        sdk.goBindAccountActivity();
        Activity bind = open(MKBindAccountActivity.class);
        click(bind, "绑定QQ");
        open(MKOneKeyLoginLoadingActivity.class);
        ServerRule.await(() -> shows(bind, "QQ 已绑定"));
        assertTrue(events.contains("bind:0"));
        // The QQ bind stores, under key 5, an id built from the device id set in setup, and the
        // bind screen redraws to show QQ as bound.
        assertEquals("qq-a1b2c3d4e5f60718", account().thirdIds.get(5));
    }

    @Test
    public void weChatLoginWithoutTheAppShowsTheMissingClient() throws Exception {
        // The WeChat app is not installed here, so the loading screen shows the missing-client
        // message and no account is created.
        sdk.goMobileInputLoginActivity();
        click(open(MKSwitchAccountPhoneActivity.class), "微信登录");
        assertTrue(shows(open(MKOneKeyLoginLoadingActivity.class), "未安装客户端"));
        assertTrue(mk.server.accounts.isEmpty());
    }

    @Test
    public void shareReachesAnInstalledPlatformOnly() throws Exception {
        MKShareInfo info = new MKShareInfo();
        // Mode 1 with only text set. Per the server's config, the screen offers Weibo but not QQ.
        info.setShareMode(1);
        info.setShareText("hello");
        sdk.share(info, new OnShareStateListener() {
            @Override public void shareStart(String p) { events.add("start:" + p); }
            @Override public void shareSuccess(String p) { events.add("share:" + p); }
            @Override public void shareFail(String p, String msg) { events.add("fail:" + p); }
            @Override public void shareCancel(String p) { events.add("cancel:" + p); }
        });
        Activity screen = open(MKShareActivity.class);
        // the server's config has WeChat, QQ and Weibo; QQ takes no text-only share
        assertTrue(shows(screen, "SINA") && !shows(screen, "QQ"));
        // Before WeChat is installed, clicking it must not report a share, and after installing it
        // the same click succeeds.
        click(screen, "WEIXIN");
        assertFalse(events.contains("share:WEIXIN"));
        install("com.tencent.mm");
        click(screen, "WEIXIN");
        assertTrue(events.contains("share:WEIXIN"));
        // ShareAction.last holds the last share action built, whose text must be the one given.
        assertEquals("hello", com.umeng.socialize.ShareAction.last.text);
    }

    @Test
    public void expiredPhoneLoginOpensLoginInvalidThenSwitch() throws Exception {
        // A uuid the server does not know, a stale token and phone login type 6 make the automatic
        // login fail. That opens the login-invalid screen, and logging in again from it leads to
        // the switch screen.
        MKSharedPreferencesUtil.setParam(activity, "uuid", "gone");
        MKSharedPreferencesUtil.setParam(activity, "token", "stale");
        MKSharedPreferencesUtil.setParam(activity, "third_login_type", 6);
        sdk.goLogin(activity);
        click(open(MKLoginInvalidActivity.class), "重新登录");
        open(MKSwitchAccountActivity.class);
    }

    @Test
    public void partnerRealNamePageIsSignedAndClosingItEndsVerification() throws Exception {
        touristLoginWithId("110101199001011234");
        // Clearing events ensures the nameAuth:3 checked below comes from closing the page, not
        // from the earlier verification.
        events.clear();
        sdk.goVerifyNameActivity();
        Activity page = open(MKUserRealInfoWeb.class);
        // The partner page's URL arrives in the mk_url extra and must carry a sign parameter.
        assertTrue(page.getIntent().getStringExtra("mk_url").contains("sign="));
        click(page, "关闭");
        assertTrue(events.contains("nameAuth:3"));
    }

    @Test
    public void codeVerifyPageSendsTheSmsCodeWithItsTicket() throws Exception {
        sdk.goCodeVerifyActivity("13700000000", "1");
        Activity page = open(MKCodeVerifyWeb.class);
        // Confirming with the ticket field empty sends nothing, while with ticket t1 typed the
        // code is sent to that phone.
        click(page, "确定");
        assertTrue(mk.server.smsCodes.isEmpty());
        type(page, 0, "t1");
        click(page, "确定");
        ServerRule.await(() -> mk.server.smsCodes.containsKey("13700000000"));
    }

    @Test
    public void phoneLoginToAnotherExistingAccountSwitches() throws Exception {
        touristLoginWithId("110101199001011234");
        MKServer.Account other = new MKServer.Account();
        other.mobile = "13600000000";
        other.loginType = 6;
        other.idCardState = 3;
        mk.server.accounts.put(other.uuid, other);
        // The seeded account is a verified phone account (type 6). Requesting a code for its
        // number and logging in with it while the tourist is logged in switches to it and saves
        // its uuid.
        sdk.mobileSend("13600000000", "1", "", "");
        ServerRule.await(() -> mk.server.smsCodes.containsKey("13600000000"));
        sdk.goThreadPhoneLogin(activity, "13600000000", mk.server.smsCodes.get("13600000000"));
        ServerRule.await(() -> events.contains("switch:" + other.uuid));
        assertEquals(other.uuid, MKSharedPreferencesUtil.getParam(activity, "uuid", ""));
    }

    /**
     * True when any TextView in the window, Buttons and EditTexts included, contains text as a
     * substring.
     */
    private static boolean shows(Activity screen, String text) {
        for (View v : views(screen.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof android.widget.TextView && String.valueOf(((android.widget.TextView) v).getText()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void agreementAndSurveyHistoryScreensShowTheirContent() throws Exception {
        // The privacy screen shows the URL it was given. The user-center agreement button opens
        // the user agreement with the URL set through setUserAgreement.
        sdk.showPrivacyActivity("http://localhost/p1");
        assertTrue(shows(open(MKPrivacyActivity.class), "http://localhost/p1"));
        sdk.setUserAgreement("http://localhost/u1");
        sdk.goUserCenterPrivacyNewActivity();
        click(open(MKUserCenterPrivacyNewActivity.class), "用户协议");
        assertTrue(shows(open(MKUserCenterPrivacyActivity.class), "http://localhost/u1"));
        touristLoginWithId("110101199001011234");
        // One completed survey is recorded on the server, and the history screen is expected to
        // list it followed by " 10".
        account().completedSurveys.add("2026-12-01");
        sdk.getUserOldSurvey();
        assertTrue(shows(open(MKUserOldSurveyActivity.class), "2026-12-01 10"));
    }

    @Test
    public void oneKeyBindAndLoginUseTheSimNumberAndFallBackWithoutOne() throws Exception {
        // With no SIM number, one-key login falls back to the phone input screen.
        sdk.oneKeyLoginActivity();
        open(MKSwitchAccountPhoneActivity.class);
        shadowOf((android.telephony.TelephonyManager) activity.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setLine1Number("13500000000");
        // Re-init after setting the number. events already holds initSuccess, so awaiting it would
        // return at once, and the test sleeps instead.
        initWithKey("login-key");
        Thread.sleep(1500);
        touristLoginWithId("110101199001011234");
        sdk.goBindAccountActivity();
        // With the number present, binding a phone goes through the one-key loading screen and
        // binds that number to the account.
        click(open(MKBindAccountActivity.class), "绑定手机号");
        open(MKOneKeyLoginLoadingActivity.class);
        ServerRule.await(() -> "13500000000".equals(account().mobile));
        // a one-key login to the number now bound finds the same account
        sdk.oneKeyLoginActivity();
        open(MKOneKeyLoginLoadingActivity.class);
        // A second one-key login finds the account now holding the number: the switch tip's extra
        // is 0 and no second account is made.
        assertEquals(0, awaitStarted(MKSwitchAccountTipActivity.class).getIntExtra("switch_account_tip", 1));
        assertEquals(1, mk.server.accounts.size());
    }

    @Test
    public void gameRealNameVerifyReportsFailureThenTheMinorState() throws Exception {
        // The login stops at the real-name screen, leaving the account unverified for the
        // game-side checks below.
        sdk.goLogin(activity);
        awaitStarted(MKUserRealNameActivity.class);
        OnRealNameVerifyListener listener = new OnRealNameVerifyListener() {
            @Override public void onRealNameVerifySuccess(int type) { events.add("cp:" + type); }
            @Override public void onRealNameVerifyFail(int code, String msg) { events.add("cpFail:" + code); }
        };
        // An invalid ID number fails with code 9. A 10-year-old's number then succeeds with state
        // 2, the minor state.
        sdk.goCPRealNameVerify("李四", "123", listener);
        ServerRule.await(() -> events.contains("cpFail:9"));
        sdk.goCPRealNameVerify("李四", "110101" + (java.time.LocalDate.now().getYear() - 10) + "01011234", listener);
        ServerRule.await(() -> events.contains("cp:2"));
    }
}
