/*
 * Holds a game SDK's shared state as one lazily created instance: configuration, caller listeners,
 * login and payment flags, and share settings. initMKAgreement checks a stored consent flag and
 * either reports success at once or opens the privacy screen. initMKSDK stores the parameters and
 * listeners, may start crash reporting, runs activation, initializes phone-number verification,
 * and after a one-second delay pre-fetches the phone number on a background thread. checkOrder
 * asks the server about an order, turns the answer into message 1, 2 or 3 on payDoneHandler, which
 * reports that state and mkOrderInfo to onMKPayStateListener, and then closes the SDK's activities
 * through MKActivityManager. The static context and paramsMap are shared by every call, and
 * isGetPhoneNumber is written from verification callbacks.
 *
 * Holds the SDK-wide settings fetched from the server and drives sharing and the user survey that
 * depend on them. initSettingParams posts the init request and, on success, copies anti-addiction
 * switches and limits, the open login providers, picture-verification and policy settings, and
 * per-platform share keys into instance fields. It then sets up Umeng sharing when the server
 * enables it and calls initSuccess, while a missing section, a non-zero error, a JSON failure or a
 * network failure goes to initFail. share stores the content and listener before goShareActivity,
 * and shareContent later reads that stored content, so share must run first. initUserSurvey stores
 * the ids that getUserSurvey sends, and getUserSurvey parses the reply into surveyList.
 *
 * Drives the login flows of a game SDK: it reads the saved uuid, token and device id from shared
 * preferences, then chooses between re-login with the saved token and a device-based tourist
 * login; it also handles third-party logins and a per-role survey lookup. Each flow posts a
 * request object whose MKLoadingHandler callback parses a JSON reply shaped as an error code plus
 * a data object. On success the callback writes the returned credentials back to preferences and
 * fills the in-memory profile fields and isLogin. The static context must be set by goLogin or
 * goDJLogin before goAutoLogin, getUserOldSurvey or any callback runs, because they all read
 * preferences and resources through it. Results reach the host through the optional listener
 * fields, each checked for null before use.
 *
 * Signs a user in by phone, either with an SMS code or with a one-key verify token, and both
 * methods follow the same steps. Each posts a request and parses the JSON reply, saving uuid,
 * token, names and login type to shared preferences and the rest to instance fields. It then picks
 * a screen flow from two things: whether the returned uuid equals the stored one, and the
 * isLoginInvaildIn flag. Error replies and parse failures go to switchLoginFail, and network
 * failures show a toast. Both callbacks read the static context, so it must be set before either
 * method runs.
 *
 * Binds a third-party, phone-code or one-key phone token account to the current user by posting
 * one of three HTTP requests. Each request takes the stored uuid and token plus the account,
 * roleID and serverID fields of this object. On an error code of 0 with a data object, the handler
 * saves the returned credentials to shared preferences and parses the bound-type list. It then
 * closes the one-key screen, notifies whichever listeners are set, shows a success toast and
 * reports an analytics event. The static context must be set before any call, since both the
 * requests and the callbacks read preferences and resources through it.
 *
 * Runs the SDK's real-name verification and payment flows and reports their results to listeners
 * supplied by the game. Verification posts a name and ID number along with the saved uuid and
 * token. On success it stores the returned session in shared preferences, caches idCardState and
 * related fields, and fires the certificate tracking event. It then finishes login through
 * loginSuccess or switchLoginSuccess. pay either opens the MKPayWeb page directly or first asks
 * the server through MKPayFcmCheckMethod. If that check requires verification, it sets
 * isPayRealNameVerify, and a later successful goRealNameVerify repeats the same pay call. Every
 * method reads the static context and paramsMap.
 *
 * Launches the SDK's screens from one shared Activity held in a static field: anti-addiction tips,
 * privacy, account binding and switching, user center, account cancellation, surveys and one-key
 * login. It also sends a few account requests over HTTP. Most screen methods build an explicit
 * Intent with FLAG_ACTIVITY_NEW_TASK and start it from that Activity, so the static context must
 * be assigned before they run. Several entry points first report an analytics event through
 * onSubmitTADataListener when one is registered. Survey state links the methods: isUserSurveyOpen
 * caches the role and server IDs that goUserCenterActivity(int) later sends, and both requests
 * store the server's is_open value in userSurveyOpen. One-key flows pass the token from
 * JVerificationInterface to the one-key loading screen, or fall back to manual phone entry.
 *
 * Builds the two portrait dialog layouts that the JVerification SDK shows for one-tap phone login
 * and for one-tap phone binding, and closes that authorization page again. Both builders start
 * from the same 303 by 303 dialog styling and clause text. They then add their own views: a close
 * icon, a title, a divider caption, one or two third-party icons and a button for entering another
 * phone number. The instance fields qqOpenState, weixinOpenState, bindWeixin, bindQQ and
 * loginTypeSetting decide which icons appear, their left and right order, their images and what a
 * tap does. Icon taps call goOneKeyLoginLoadingActivity with a first argument of 1 for login or 2
 * for binding and a second of 1 for weixin or 2 for QQ.
 *
 * Holds one game session's shared state and routes login outcomes. That state covers login status,
 * id card state, fcm switches, bind flags, listeners and order data, and the routing sends each
 * login outcome into a real-name popup or into listener callbacks plus a "mj_login_account" event.
 * Nearly every method reads the static Activity `context` for preferences, resources, toasts or
 * the UI thread. `idCardState`, `cp_real_verify_open` and `fcmOpen` must be set before
 * `loginSuccess` or `switchLoginSuccess`, because those values pick the branch. The websocket
 * opened by `runWebsocket` is reopened in `onResume` and torn down in `onPause`, and
 * `runOnMainThead` turns its JSON messages into fcm tip screens.
 *
 * Holds the platform SDK's mutable settings and session state as plain fields with getters and
 * setters and no other logic. The fields cover agreements, verification, survey, gift, login-type,
 * share and switch-account values. Each setter stores the given reference as is, and each getter
 * returns the stored reference, so lists and arrays passed in or out are shared with this holder
 * rather than copied. No method checks its input, so null, empty, zero or negative values are
 * stored unchanged. Defaults apply only until a setter replaces them. Listener fields are only
 * stored and returned here; nothing in this class invokes them.
 */
package com.android.mk.game.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import com.android.mk.game.sdk.adapter.MKGiftModel;
import com.android.mk.game.sdk.adapter.MKOldGiftModel;
import com.android.mk.game.sdk.adapter.MKOldSurveyModel;
import com.android.mk.game.sdk.adapter.MKSurveyModel;
import com.android.mk.game.sdk.api.OnAFDataCommitListener;
import com.android.mk.game.sdk.api.OnInitAgreementListener;
import com.android.mk.game.sdk.api.OnInitListener;
import com.android.mk.game.sdk.api.OnInitUserSurveyListener;
import com.android.mk.game.sdk.api.OnLoginStateListener;
import com.android.mk.game.sdk.api.OnMKPayStateListener;
import com.android.mk.game.sdk.api.OnMKQQLoginSuccessListener;
import com.android.mk.game.sdk.api.OnMKWXLoginSuccessListener;
import com.android.mk.game.sdk.api.OnMKWXPayStatusListener;
import com.android.mk.game.sdk.api.OnRealNameVerifyListener;
import com.android.mk.game.sdk.api.OnRefreshBindAccountUIListener;
import com.android.mk.game.sdk.api.OnRefreshPhoneCodeUIListener;
import com.android.mk.game.sdk.api.OnRefreshUserCenterUIListener;
import com.android.mk.game.sdk.api.OnShareStateListener;
import com.android.mk.game.sdk.api.OnSubmitTADataListener;
import com.android.mk.game.sdk.entity.MKOrderInfo;
import com.android.mk.game.sdk.entity.MKShareInfo;
import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.http.MKLoadingHandler;
import com.android.mk.game.sdk.http.api.MKActivateMethod;
import com.android.mk.game.sdk.http.api.MKAutoLoginMethod;
import com.android.mk.game.sdk.http.api.MKCheckOrderMethod;
import com.android.mk.game.sdk.http.api.MKCreateRoleMethod;
import com.android.mk.game.sdk.http.api.MKInitMethod;
import com.android.mk.game.sdk.http.api.MKMobileBindMethod;
import com.android.mk.game.sdk.http.api.MKMobileLoginMethod;
import com.android.mk.game.sdk.http.api.MKMobileSendMethod;
import com.android.mk.game.sdk.http.api.MKMobileTokenBindMethod;
import com.android.mk.game.sdk.http.api.MKMobileTokenLoginMethod;
import com.android.mk.game.sdk.http.api.MKPayFcmCheckMethod;
import com.android.mk.game.sdk.http.api.MKRealNameVerifyMethod;
import com.android.mk.game.sdk.http.api.MKThreadBindMethod;
import com.android.mk.game.sdk.http.api.MKThreadLoginMethod;
import com.android.mk.game.sdk.http.api.MKTouristLoginMethod;
import com.android.mk.game.sdk.http.api.MKUserOldSurveyMethod;
import com.android.mk.game.sdk.http.api.MKUserSurveyInitMethod;
import com.android.mk.game.sdk.http.api.MKUserSurveyMethod;
import com.android.mk.game.sdk.ui.MKAccountCancelAgainTipActivity;
import com.android.mk.game.sdk.ui.MKAccountCancelCompleteActivity;
import com.android.mk.game.sdk.ui.MKAccountCancelInfoActivity;
import com.android.mk.game.sdk.ui.MKAccountCancelPrivacyActivity;
import com.android.mk.game.sdk.ui.MKAccountCancelTipActivity;
import com.android.mk.game.sdk.ui.MKBindAccountActivity;
import com.android.mk.game.sdk.ui.MKBindAccountPhoneActivity;
import com.android.mk.game.sdk.ui.MKCodeVerifyWeb;
import com.android.mk.game.sdk.ui.MKFCMOneTipActivity;
import com.android.mk.game.sdk.ui.MKFCMTwoTipActivity;
import com.android.mk.game.sdk.ui.MKLoginInvalidActivity;
import com.android.mk.game.sdk.ui.MKOneKeyLoginLoadingActivity;
import com.android.mk.game.sdk.ui.MKPayWeb;
import com.android.mk.game.sdk.ui.MKPrivacyActivity;
import com.android.mk.game.sdk.ui.MKPrivacyNewActivity;
import com.android.mk.game.sdk.ui.MKPrivacyTipActivity;
import com.android.mk.game.sdk.ui.MKShareActivity;
import com.android.mk.game.sdk.ui.MKSwitchAccountActivity;
import com.android.mk.game.sdk.ui.MKSwitchAccountPhoneActivity;
import com.android.mk.game.sdk.ui.MKSwitchAccountTipActivity;
import com.android.mk.game.sdk.ui.MKSwitchAccountTouristTipActivity;
import com.android.mk.game.sdk.ui.MKUserCenterActivity;
import com.android.mk.game.sdk.ui.MKUserCenterLandscapeActivity;
import com.android.mk.game.sdk.ui.MKUserCenterPrivacyActivity;
import com.android.mk.game.sdk.ui.MKUserCenterPrivacyNewActivity;
import com.android.mk.game.sdk.ui.MKUserOldNoSurveyActivity;
import com.android.mk.game.sdk.ui.MKUserOldSurveyActivity;
import com.android.mk.game.sdk.ui.MKUserRealInfoWeb;
import com.android.mk.game.sdk.ui.MKUserRealNameActivity;
import com.android.mk.game.sdk.ui.MKUserSurveyActivity;
import com.android.mk.game.sdk.util.MKActivityManager;
import com.android.mk.game.sdk.util.MKHttpUtil;
import com.android.mk.game.sdk.util.MKLogger;
import com.android.mk.game.sdk.util.MKMobileUtil;
import com.android.mk.game.sdk.util.MKResourceUtil;
import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;
import com.android.mk.game.sdk.util.WebSocketUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MKCommplatformSDK {


    /**
     * Log tag passed to every MKLogger call in this class.
     */
    /**
	 * Log tag used only by the dismiss callback in closeOneKeyActivity.
	 */
    /**
	  * Log tag shared by all three handlers; every success is logged with the same "goThreadBind:"
	  * prefix, so one log search finds all three flows.
	  */
    /**
     * Log tag used by every Log and MKLogger call in this class.
     */
    private static String TAG = "MKSDK";

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static MKCommplatformSDK instance = null;

    public static final int CODE_LOGIN_SUCCESS = 6000;

    public static final int CODE_LOGIN_FAILED = 6001;

    public static final int CODE_LOGIN_CANCELD = 6002;

    /**
     * Static, so every instance shares one Activity; preference reads, resource lookups, toasts,
     * runOnUiThread and the websocket all use it.
     */
    /**
	 * Static, so it is shared by every instance; both builders create each ImageView, TextView and
	 * Button with it and pass it to dp2Pix, so it must hold a live Activity before either builder
	 * is called.
	 */
    /**
     * Shared Activity used for every Intent, preference read and toast in the non-tip methods.
     * Because it is static, all instances share it, and those methods throw a NullPointerException
     * while it is null.
     */
    /**
     * Static Activity used for shared preferences, toasts, resource lookup and starting screens
     * wherever a method has no context argument of its own.
     */
    /**
     * Static, so it is shared by every instance; it supplies preferences, resources and toasts,
     * and a null value would throw inside both the request setup and the callbacks.
     */
    /**
	 * Static, so it is shared by every instance. The reply handlers use it for preference access
	 * and toasts instead of the activity argument.
	 */
    /**
     * Static, so every instance shares it; the init handlers and shareContent dereference it, so
     * it must hold a live Activity before they run.
     */
    /**
     * Static, so the Activity passed most recently to initMKAgreement or initMKSDK replaces the
     * one before; activation and the verification calls read it.
     */
    private static Activity context;

    /**
     * Static map shared by all instances; `getParamsMap` returns this same map, and `runWebsocket`
     * reads its "game_id" entry.
     */
    /**
     * Static request parameters. pay reads game_secret and goVerifyNameActivity reads game_key,
     * each passed to MKHttpUtil.makeRquest. A key that is absent yields null.
     */
    /**
     * initMKSDK replaces this with the caller's own map object, so later changes the caller makes
     * to that map show up here.
     */
    private static HashMap<String, String> paramsMap = new HashMap<>();

    private OnInitAgreementListener onInitAgreementListener;

    private OnInitListener onInitListener;

    /**
     * Receives nameAuthSuccessCallBack with the current idCardState after verification, when the
     * window closes, or when goNameAuthActivity finds the user already verified.
     */
    /**
     * Each listener is null-checked before use, so any of them may be left unset and its
     * notification is simply skipped.
     */
private OnLoginStateListener onLoginStateListener;

    //防沉迷类
private OnRefreshUserCenterUIListener onRefreshUserCenterUIListener;

    /**
     * Notified only after a code-send response with error 0, so a phone-code screen can refresh
     * its UI.
     */
private OnRefreshPhoneCodeUIListener onRefreshPhoneCodeUIListener;

    private OnRefreshBindAccountUIListener onRefreshBindAccountUIListener;

    /**
     * Read by `commitPayInitOrder`, which expects it to be set.
     */
    /**
     * Order from the latest pay call, replayed when verification completes a pending payment.
     */
private MKOrderInfo mkOrderInfo;

    /**
     * Set by share and read by shareContent; null until share has been called.
     */
private MKShareInfo mkShareInfo;

    /**
     * Kept from the latest pay call, so a payment resumed after verification reports to the same
     * listener.
     */
private OnMKPayStateListener onMKPayStateListener;

    private OnMKWXPayStatusListener onMKWXPayStatusListener;

    private OnAFDataCommitListener afDataCommitListener;

    /**
     * A value of 1 selects the test websocket endpoint in `runWebsocket`.
     */
    /**
     * A value of 1 selects the pre host for the verification web page; any other value selects the
     * production host.
     */
private int is_test = 0;

        // 用户调查
private int userSurveyNum;
    /**
     * Set from the survey array length; oldSurveyList is replaced only when that length is
     * non-zero, so a reply with zero entries leaves the list from an earlier call in place.
     */
private int userOldSurveyNum;

    /**
     * Compared against 0 and 3 throughout. A value of 0 sends login into the verification branches
     * and is required for them. A value of 3 makes `runOnMainThead` return at once and skips the
     * `need22_8FcmTip` reset in `onResume`.
     */
    /**
     * Identity status from the last verification response. A value of 0 makes goNameAuthActivity
     * open the verification screen; 3 sets the age flag in tracking events and lets pay skip the
     * server check.
     */
    /**
	 * Taken from the reply's idCardState; optInt gives 0 when the key is absent.
	 */
    /**
     * idCardState, birthDay and fcm_uid are overwritten from the data object of every successful
     * tourist, auto or third-party login reply; fcm_uid always copies the returned uuid.
     */
private int idCardState;

    private String[] userOldSurveyTime;

    /**
     * These strings start as null and stay null until their setters run, so readers must handle
     * null before the values are configured.
     */
    /**
	 * roleID and serverID are sent as-is with the survey request.
	 */
private String roleID;
    /**
     * Cached by isUserSurveyOpen and reused by goUserCenterActivity(int). It is null until
     * isUserSurveyOpen has run.
     */
private String serverID;
    private String order_money;
    /**
     * Both stay null until set, independent of pic_code_open; enabling the flag does not fill them
     * in.
     */
private String pic_code_url;
        // 图片验证相关
private String pic_code_platform_id;

    private int screenOrientation = 0;

    /**
     * Open states count as enabled only when equal to 1; the default 2 keeps a provider out of the
     * login lists until a third_login entry sets open to 1.
     */
private int phoneOpenState = 2;

    	/**
	 * Only the value 1 turns the QQ option on; any other value, including this default of 2,
	 * counts as off.
	 */
private int qqOpenState = 2;
    	/**
	 * Same rule as qqOpenState for weixin: only 1 turns it on, and the default 2 leaves it off.
	 */
private int weixinOpenState = 2;
    /**
     * A value of 0 means not bound; `jxBindThirdData` writes 1, 2 and 3 for phone, WeChat and QQ,
     * so the values differ per channel.
     */
private int bindPhone = 0;

    	/**
	 * In the bind dialog exactly 2 means weixin is already bound, which selects the bound image
	 * and makes taps do nothing; the default 0 counts as unbound.
	 */
private int bindWeixin = 0;

    	/**
	 * Unlike bindWeixin, QQ counts as already bound at 3; the default 0 counts as unbound.
	 */
private int bindQQ = 0;

    private String android_id;

    /**
     * Uid handed to `runWebsocket`; `onResume` reconnects only when it is non-null and non-empty.
     */
    /**
     * Written only by the goThreadBind success path, from the returned uuid; the phone and token
     * binds leave it unchanged.
     */
private String fcm_uid;

    /**
     * Sent as user_name in the pay check request.
     */
    /**
     * Read when a bind method runs, not when it is set; account is sent as user_name only by the
     * phone and token binds.
     */
    // 刷新用户中心界面监听器
	/**
	 * Sent as user_name with the SMS login; it stays null unless assigned elsewhere.
	 */
private String account;

    private  Application application;

    private String weixinAppID;
    private String weixinAppKey;
    // 用户注销条款
private String qqAppID;

    private String MKWeixinAppid;
    private String MKWeixinAppkey;
    private String MKQQAppid;
    private String MKQQAppkey;
    private String MKWeiboAppid;
    private String MKWeiboAppkey;
    private String MKDouyinAppid;
    private String MKDouyinAppkey;
    private String MKUmengAppkey;

        // 分享相关
private int share_open;

        	/**
	 * When true, a success is treated as a full login: all activities close and loginSuccess runs.
	 * When false, it is handled as an account switch inside the running session.
	 */
    /**
     * Boxed flags that start false and are unboxed in conditions. isLoginInvaildIn picks the
     * branch in goThreadLogin, isSwitchAccountPhone makes that branch close one extra activity,
     * and isAndroidIDException is raised by goLogin for an unusable device id.
     */
private Boolean isLoginInvaildIn = false;

    /**
     * Defaults to 0 until setCurrent_timestamp is called, so 0 means the value was never set.
     */
private long current_timestamp;
    /**
     * Added to the message's onlinetime in `runOnMainThead`, and the sum is checked against
     * `fcmTime`.
     */
private int total_online_time;

    /**
     * Read only when the server reports order status 6: "1" maps to message 3, "2" to 2, "0" to 1,
     * and anything else, including "", to 3. After that checkOrder resets it to "".
     */
    private String payStatus;

    /**
     * Set false by `loginSuccess` and true by `switchLoginSuccess`, even when those methods then
     * divert into a verification screen.
     */
    /**
     * Chooses how login completes after verification: switchLoginSuccess with showName and
     * displayName when true, otherwise loginSuccess with showName.
     */
private Boolean isSwitchLogin = false;

    /**
     * Together with `fcm_uid`, gates the reconnect in `onResume`.
     */
    // 是否是用户没有登录或登录失效登录成功的回调
private Boolean isLogin = false;

    private Boolean needFcmTip = true;
    /**
     * Set back to true by `onResume` when the user is logged in and `idCardState` is neither 0 nor
     * 3; the two tour flags below are set back to true when it is 0.
     */
private Boolean need22_8FcmTip = true;

    private Boolean tourNeedFcmTip = true;
    private Boolean tour2NeedFcmTip = true;

    /**
     * While this is 2, `runOnMainThead` returns before parsing anything.
     */
    // 防沉迷相关
private int fcmOnlineTimeOpen = 2;

    /**
     * Must be 1 for either login verification branch, or for the custom real-name flag; a value of
     * 2 also stops `runOnMainThead` early.
     */
    /**
     * pay runs the server check only when both this field and fcmPayOpen differ from 2. With the
     * initial value of 2, payment opens directly.
     */
private int fcmOpen = 2;
    private int fcmPayOpen = 2;
    /**
     * Set to true each time refreshSsid applies a verification result.
     */
private Boolean isRealNameVerify = false;

    /**
     * Set when the pay check answers 10001. pay clears it at each call, and goRealNameVerify
     * consumes it by repeating pay with mkOrderInfo.
     */
private Boolean isPayRealNameVerify = false;

    private Boolean isFCMRealNameVerify = false;

    private String fcmMsg = "未成年玩家可在周五、周六、周日和法定节假日的20时至21时登录游戏，其他时间无法进行游戏";

    /**
     * Defaults to 3600 until setFcmTime replaces it; no bound is enforced, so 0 or a negative
     * value is kept.
     */
    /**
     * Threshold that the sum of onlinetime and `total_online_time` is compared to in
     * `runOnMainThead`.
     */
    /**
     * Defaults to 3600 (1 * 60 * 60) and is replaced by fcm_limit_time only when the server sends
     * a non-empty value.
     */
private int fcmTime = 3600;

    /**
     * Chooses one-key verification (true) or manual phone entry (false) in oneKeyLoginActivity and
     * oneKeyBindActivity. It starts as false, so the manual screens are used by default.
     */
    /**
     * Set to true when verification init or pre-login returns code 7000, and set to false when the
     * device or network does not support verification.
     */
    private Boolean isGetPhoneNumber = false;

    /**
     * Survey flag taken from the server's data.is_open. Both survey requests write it, and they
     * set it to 0 when the response carries a nonzero error or no data object. isUserSurveyOpen
     * treats only the value 1 as open.
     */
private int userSurveyOpen = 0;

    /**
     * Holds the last value passed to goUserCenterActivity(int).
     */
private int isEnterGame = 0;

    /**
     * Start as empty lists, so their getters return an empty list rather than null until a setter
     * passes null.
     */
private List<String[]> giftOldIcon = new ArrayList<>();

    private List<String[]> giftOldNum = new ArrayList<>();

    /**
     * Replaced by a new list on each parsed survey reply, so it holds only the latest surveys;
     * userSurveyNum holds their count.
     */
private List<MKSurveyModel> surveyList;
    /**
     * Unlike the gift, login and share lists, the survey lists and userOldSurveyTime start as
     * null, so callers must null-check before iterating them.
     */
private List<MKOldSurveyModel> oldSurveyList;

    /**
     * A value of 0 selects the default popup, 2 selects the template screen, and 1 marks
     * `isCustomRealName`. A value of 0 also sets `isNeedFCM` on any path.
     */
    // 用户调查开关，默认为关闭
private int cp_real_verify_open = 0;

    // 注册和登录的协议
private String delete_user_policy;
    private String user_policy;

    private Boolean isCustomRealName = false;

    /**
     * Gates the websocket reconnect in `onResume`; this class only ever assigns true to it.
     */
    /**
     * Set to true after a successful goCPRealNameVerify.
     */
private Boolean isNeedFCM = false;

    	/**
	 * Only the positions of "微信" and "qq" in this list are read, through indexOf, to decide which
	 * icon sits on the left when both options are on.
	 */
    // cp实名验证开关，默认为0
    // 支持的登陆方式
private ArrayList<String> loginTypeSetting = new ArrayList<>();

        // 支持的手机登陆方式
private ArrayList<String> phoneLoginTypeSetting = new ArrayList<>();

    	/**
	 * Only read in the SMS path: when true and the same account logs in again, one more activity
	 * is finished.
	 */
private Boolean isSwitchAccountPhone = false;

    /**
     * Overwritten on each successful init; it becomes 0 when pic_code_open is absent, because
     * optInt falls back to 0.
     */
private int pic_code_open = 2;

        //图形验证码是否开启
    /**
     * These flags are Boolean wrappers defaulting to false, but their setters accept null;
     * unboxing a null getter result in a condition throws NullPointerException.
     */
    /**
     * Kept in step with `bindPhone` by `jxBindThirdData`.
     */
private Boolean isBindedPhone = false;

    private Boolean isAndroidIDException = false;

    /**
     * Platform keys enabled for image shares; the text and video lists below hold the subsets
     * offered for text-only and video shares.
     */
private ArrayList<String> shareModeList = new ArrayList<>();
    private ArrayList<String> shareModeTextList = new ArrayList<>();
    private ArrayList<String> shareModeVideoList = new ArrayList<>();
    /**
     * Reset and set while parsing share_config, then read by initUmeng to choose which platform
     * keys to register.
     */
private Boolean isWeixinShareOpen = false;
    private Boolean isQQShareOpen = false;
    private Boolean isWeiboShareOpen = false;
    private Boolean isDouyinShareOpen = false;
    /**
     * 1 when the last successful init had share_open equal to 1, otherwise 0.
     */
private int isShareOpen = 0;

    /**
     * String defaults that hold until their setters replace them; a later set to null is stored as
     * null.
     */
    /**
     * Reported as the mj_change_role_entrance property when the switch-account screen opens. Its
     * default is "game_call".
     */
private String switchAccountEntrance = "game_call";

    /**
     * Records which verification screen login chose: "default" or "formwork". The initial
     * "customize" remains until one of them runs.
     */
    /**
     * Reported as mj_certificate_mode in every mj_certificate_submit event built here.
     */
private String certificateMode = "customize";

    private OnMKWXLoginSuccessListener onMKWXLoginSuccessListener;
    private OnMKQQLoginSuccessListener onMKQQLoginSuccessListener;

    private String userAgreement;
    private String privacyAgreement;


    //分享结果的监听器

    private OnShareStateListener onShareStateListener;

    /**
     * Receives the "mj_order_init" and "mj_login_account" events with type 0; each send is skipped
     * when this is null.
     */
    /**
     * Optional analytics sink. Every use is null-checked, so events are skipped when no listener
     * is set.
     */
    /**
     * Receives the mj_certificate_popup and mj_certificate_submit events. Wherever the af event_7
     * call is nested under a check of this field, a null here suppresses event_7 as well.
     */
private OnSubmitTADataListener onSubmitTADataListener;

    /**
     * Passes each share event to onShareStateListener as platform.toString(). When no listener is
     * registered, the event is only logged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.w(TAG, "onStart" + platform);
            if (onShareStateListener != null) {
                onShareStateListener.shareStart(platform.toString());
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.w(TAG, "onResult" + platform);
            if (onShareStateListener != null) {
                onShareStateListener.shareSuccess(platform.toString());
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.w(TAG, "onError" + platform + t.getMessage());
            if (onShareStateListener != null) {
                // The error text is the Throwable's message and can be null.
                onShareStateListener.shareFail(platform.toString(), t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.w(TAG, "onCancel" + platform);
            if (onShareStateListener != null) {
                onShareStateListener.shareCancel(platform.toString());
            }
        }
    };

    /**
     * Cached copy of the "play_time" preference, refreshed inside `runOnMainThead`.
     */
private int storedPlayTime = 0;

    /**
     * Package-private, so code outside the package can get an instance only through getInstance.
     */
    MKCommplatformSDK() {
    }

    /**
     * Sends the stored uuid and token with the order id. Both fall back to "" when they were never
     * saved.
     */
    public void checkOrder(final String order_id, Activity nActivity) {
        MKCheckOrderMethod method = new MKCheckOrderMethod();
        String uuid = (String) MKSharedPreferencesUtil.getParam(MKCommplatformSDK.getContext(), "uuid", "");
        String ssid = (String) MKSharedPreferencesUtil.getParam(MKCommplatformSDK.getContext(), "token", "");
        method.uuid = uuid;
        method.ssid = ssid;
        method.order_id = order_id;
        method.post(MKCommplatformSDK.getContext(), new MKAsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "==checkOrder==" + data);
                JSONObject jsonObject = null;
                // When the response is not valid JSON, jsonObject stays null, so no pay callback
                // is sent and the flow goes straight to finishAllActivity.
                try {
                    jsonObject = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsonObject != null) {
                    // A nonzero error shows the server message, closes the activities and returns
                    // early, which skips the later finishAllActivity call.
                    if (jsonObject.optInt("error") != 0) {
                        Toast.makeText(MKCommplatformSDK.getContext(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                        MKActivityManager.getAppManager().finishAllActivity();
                        return;
                    } else {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        // When the data object is missing, no pay state is reported, but the
                        // activities are still closed below.
                        if (dataObject != null) {
                            int status = dataObject.optInt("status");
                            Log.d(TAG, "==checkOrder1==" + status);
                            // Status 0 sends message 1, so the listener gets payStateCallBack(1,
                            // mkOrderInfo). Status 1 sends 2. Any other status except 6, for
                            // example 4, sends 3.
                            if (status == 0) {
                                payDoneHandler.sendEmptyMessage(1);
                            } else if (status == 1) {
                                payDoneHandler.sendEmptyMessage(2);
                            } else if (status == 6) {
                                // 按记录的支付状态决定回调结果
                                if ("1".equals(payStatus)) {
                                    payDoneHandler.sendEmptyMessage(3);
                                } else if ("2".equals(payStatus)) {
                                    payDoneHandler.sendEmptyMessage(2);
                                } else if ("0".equals(payStatus)) {
                                    payDoneHandler.sendEmptyMessage(1);
                                } else {
                                    payDoneHandler.sendEmptyMessage(3);
                                }
                                //还原默认的回调状态
                                setPayStatus("");
                            } else {
                                payDoneHandler.sendEmptyMessage(3);
                            }

                        }
                    }
                }

                // Reached on every parsed or unparsed success path except the server-error branch.
                MKActivityManager.getAppManager().finishAllActivity();
            }

            @Override
            public void onFailure(Throwable error) {
                // A network failure reports no pay state at all and only closes the activities.
                MKActivityManager.getAppManager().finishAllActivity();
            }
        });
    }

    public static MKCommplatformSDK getInstance() {
        if (instance == null) {
            instance = new MKCommplatformSDK();
        }
        return instance;
    }

    /**
     * 初始化MKSDK的隐私协议
     * @param context
     * @param screen_orientation 游戏横竖屏设置
     * @param user_agreement 用户协议地址
     * @param privacy_agreement 隐私协议地址
     * @param onInitAgreementListener 初始化成功或则失败的监听
     */
    public void initMKAgreement(final Activity context, int screen_orientation,  String user_agreement, String privacy_agreement, OnInitAgreementListener onInitAgreementListener) {
        // This instance-style assignment writes the static context field.
        this.context = context;
        this.userAgreement = user_agreement;
        this.privacyAgreement = privacy_agreement;
        this.screenOrientation = screen_orientation;
        this.onInitAgreementListener = onInitAgreementListener;
        // The flag defaults to false, so until something stores true the privacy screen opens and
        // initAgreemenSuccess is not called here.
        boolean UserPolicyActivate = (boolean) MKSharedPreferencesUtil.getParam(context, "UserPolicyActivate", false);
        if (UserPolicyActivate) {
            // Called synchronously, so onInitAgreementListener must not be null on this path.
            onInitAgreementListener.initAgreemenSuccess();
        } else {
            Intent intent = new Intent();
            intent.setClass(context, MKPrivacyNewActivity.class);
            // Needed to start the privacy Activity in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 初始化MKSDK
     * @param context
     * @param params 初始化参数
     * @param screen_orientation 游戏横竖屏设置
     * @param onInitListener 初始化成功或则失败的监听
     * @param onLoginStateListener 登录状态的监听
     * @param onSubmitTADataListener 上报用户数据的监听
     */
    public void initMKSDK(final Activity context, HashMap<String, String> params, int screen_orientation, OnInitListener onInitListener, OnLoginStateListener onLoginStateListener, OnSubmitTADataListener onSubmitTADataListener) {
        this.context = context;
        // params must not be null, because the bugly_appid lookup below would then throw a
        // NullPointerException.
        paramsMap = params;
        this.onInitListener = onInitListener;
        this.screenOrientation = screen_orientation;
        this.onLoginStateListener = onLoginStateListener;
        this.onSubmitTADataListener = onSubmitTADataListener;
        // Crash reporting starts, with debug off, only when bugly_appid is present and not empty.
        if (params.get("bugly_appid") != null && params.get("bugly_appid").length() > 0) {
            CrashReport.initCrashReport(context, params.get("bugly_appid"), false);
        }
        // Activation runs before verification init. The phone-number pre-fetch is started last, on
        // a background thread.
        activate();
        initOneKeyInit();
        // Sleeps 1000 ms after init has been requested before pre-fetching. If the sleep is
        // interrupted, the pre-fetch still runs.
        new Thread(){
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                initOneKeyLoginInfo();//延迟后在后台预取号
            }
        }.start();
    }

    private void initOneKeyInit(){
        // Turns on the verification library's debug mode on every init.
        JVerificationInterface.setDebugMode(true);
        JVerificationInterface.init(context, new RequestCallback<String>() {
            @Override
            public void onResult(int code, final String result) {
                //此处可处理初始化结果
                MKLogger.e(TAG,"onResult: code="+code+"=="+result);
                // Only code 7000 sets the flag. Other codes leave whatever value it already has.
                if(code==7000){
                    isGetPhoneNumber = true;
                }
            }
        });
    }

    /**
     * pre预取号
     */
    private void initOneKeyLoginInfo(){
        // If the environment does not support verification, the flag is cleared even when init had
        // set it to true, and no pre-login is tried.
        boolean VerifyEnable = JVerificationInterface.checkVerifyEnable(context);//检测当前网络环境是否支持本机认证
        MKLogger.e(TAG,"initOneKeyLoginInfo="+VerifyEnable);
        if (!VerifyEnable) {
            isGetPhoneNumber = false;
            return;
        }
        // Pre-login with a 5000 ms timeout. Its result can only set the flag to true, never back
        // to false.
        JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                MKLogger.e(TAG,"onResult: code="+code+content);
                if(code==7000){
                    isGetPhoneNumber = true;
                }
            }
        });
    }

    /**
     * 激活 SDK
     */
    private void activate() {
        MKLogger.i(TAG, "activate");
        // Once "MKSDKActivate" is stored as true, later initMKSDK calls skip the network request
        // and go straight to initSettingParams.
        boolean isActivated = (boolean) MKSharedPreferencesUtil.getParam(context, "MKSDKActivate", false);
        if (!isActivated) {
            new MKActivateMethod().post(new MKAsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String data) {
                    // initSettingParams runs on every path. On success it runs before the response
                    // is parsed, again if parsing fails, on failure, and when the SDK is already
                    // activated.
                    super.onSuccess(data);
                    initSettingParams();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                    } catch (JSONException e) {
                        initSettingParams();
                    }
                    if (jsonObject != null) {
                        // On a server error the flag is not stored, so the next initMKSDK call
                        // posts activation again.
                        if (jsonObject.optInt("error") != 0) {
                            return;
                        } else {
                            // Stored through the static context, which is the Activity given to
                            // the latest init call.
                            MKSharedPreferencesUtil.setParam(MKCommplatformSDK.context, "MKSDKActivate", true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    initSettingParams();
                }
            });
        } else {
            initSettingParams();
        }
    }

    /**
     * Created by the no-argument Handler constructor when the instance is built, so it binds to
     * the Looper of the thread that first calls getInstance, and that thread must have a Looper.
     * Messages 1 to 3 are passed on as the pay state. Other values, and any message that arrives
     * while no listener is set, are dropped.
     */
    public Handler payDoneHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if(onMKPayStateListener != null){
                switch (message.what){
                    case 1:
                        onMKPayStateListener.payStateCallBack(1, mkOrderInfo);
                        break;
                    case 2:
                        onMKPayStateListener.payStateCallBack(2, mkOrderInfo);
                        break;
                    case 3:
                        onMKPayStateListener.payStateCallBack(3, mkOrderInfo);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * SDK初始化参数
     */
    private void initSettingParams() {
        // Tells the Tencent SDK that permission is granted before the QQ login settings are
        // loaded.
        Tencent.setIsPermissionGranted(true);
        // Cleared first so a repeated init rebuilds the login lists instead of appending
        // duplicates.
        loginTypeSetting.clear();
        phoneLoginTypeSetting.clear();
        new MKInitMethod().post(new MKAsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // 响应中含有分享平台密钥，只记录长度
                MKLogger.i(TAG, "initSettingParams: length=" + (response == null ? 0 : response.length()));
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject != null) {
                        // Only error 0 is parsed; any other code calls initFail, as does a missing
                        // data, game_cfg or game_other_cfg object.
                        if (jsonObject.optInt("error") == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data == null) {
                                initFail();
                                return;
                            }
                            JSONObject others = data.optJSONObject("game_other_cfg");
                            JSONObject game_cfg = data.optJSONObject("game_cfg");
                            if (game_cfg == null) {
                                initFail();
                                return;
                            }
                            if (others == null) {
                                initFail();
                                return;
                            }

                            // Unlike the settings below, fcm_enable is applied whenever the key
                            // exists, even when empty, where optInt yields 0.
                            if (game_cfg.has("fcm_enable")) {
                                fcmOpen = game_cfg.optInt("fcm_enable");
                            }

                            // These four settings change only when present and non-empty;
                            // optString returns an empty string for a missing key, so the earlier
                            // or default value stays.
                            if (game_cfg.optString("online_time_open") != null
                                    && game_cfg.optString("online_time_open").length() > 0) {
                                fcmOnlineTimeOpen = game_cfg.optInt("online_time_open");
                            }

                            if (game_cfg.optString("pay_fcm_enable") != null
                                    && game_cfg.optString("pay_fcm_enable").length() > 0) {
                                fcmPayOpen = game_cfg.optInt("pay_fcm_enable");
                            }

                            if (game_cfg.optString("fcm_limit_time") != null
                                    && game_cfg.optString("fcm_limit_time").length() > 0) {
                                fcmTime = game_cfg.optInt("fcm_limit_time");
                            }

                            // Non-empty tips also reset the stored play_time value to 0.
                            if (game_cfg.optString("fcm_tips") != null && game_cfg.optString("fcm_tips").length() > 0) {
                                fcmMsg = game_cfg.optString("fcm_tips");
                                MKSharedPreferencesUtil.setParam(context, "play_time", 0);
                            }
                            // Maps the string value: "1" gives 1, "2" gives 2, anything else such
                            // as "3" or "" gives 0; without the key the earlier value stays.
                            if (game_cfg.has("cp_real_verify_open")) {
                                if (game_cfg.optString("cp_real_verify_open").equals("1")) {
                                    cp_real_verify_open = 1;
                                } else if (game_cfg.optString("cp_real_verify_open").equals("2")) {
                                    cp_real_verify_open = 2;
                                } else {
                                    cp_real_verify_open = 0;
                                }
                            }
                            // Becomes 0 when the server omits current_timestamp.
                            current_timestamp = game_cfg.optLong("current_timestamp");

                            // Each entry carries a provider name and an open flag; providers other
                            // than jiguang, qq and weixin are ignored.
                            JSONArray jsonArray = others.optJSONArray("third_login");
                            String provider;
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                provider = ((JSONObject) jsonArray.get(i)).optString("provider");
                                // Phone login adds its label only to loginTypeSetting, while qq
                                // and weixin go into both lists; with all three open in that
                                // order, loginTypeSetting is [手机, qq, 微信] and
                                // phoneLoginTypeSetting is [qq, 微信].
                                if ("jiguang".equals(provider)) {
                                    phoneOpenState = ((JSONObject) jsonArray.get(i)).optInt("open");
                                    if (phoneOpenState == 1) {
                                        loginTypeSetting.add("手机");
                                    }
                                } else if ("qq".equals(provider)) {
                                    qqAppID = ((JSONObject) jsonArray.get(i)).optString("appid");
                                    // The appid is passed through baseDecode before it is stored
                                    // and logged.
                                    qqAppID = baseDecode(qqAppID);
                                    MKLogger.d(TAG, "=qqAppID=" + qqAppID);
                                    qqOpenState = ((JSONObject) jsonArray.get(i)).optInt("open");
                                    if (qqOpenState == 1) {
                                        loginTypeSetting.add(provider);
                                        phoneLoginTypeSetting.add(provider);
                                    }
                                } else if ("weixin".equals(provider)) {
                                    weixinAppID = ((JSONObject) jsonArray.get(i)).optString("appid");
                                    weixinAppID = baseDecode(weixinAppID);
                                    MKLogger.d(TAG, "=weixinAppID=" + weixinAppID);
                                    weixinOpenState = ((JSONObject) jsonArray.get(i)).optInt("open");
                                    if (weixinOpenState == 1) {
                                        loginTypeSetting.add("微信");
                                        phoneLoginTypeSetting.add("微信");
                                    }
                                }
                            }

                            pic_code_open = others.optInt("pic_code_open");
                            pic_code_platform_id = others.optString("pic_platform_id");
                            pic_code_url = others.optString("pic_verify_url");

                            // Both policy texts are also persisted to shared preferences under the
                            // same key names.
                            user_policy = others.optString("user_policy");
                            MKSharedPreferencesUtil.setParam(context, "user_policy", user_policy);
                            delete_user_policy = others.optString("delete_user_policy");
                            MKSharedPreferencesUtil.setParam(context, "delete_user_policy", delete_user_policy);

                            share_open = others.optInt("share_open");
                            // Any share_open other than 1 only sets isShareOpen to 0 and leaves
                            // earlier share lists and keys as they were.
                            if (share_open == 1) {
                                isShareOpen = 1;
                                shareModeList.clear();
                                shareModeTextList.clear();
                                shareModeVideoList.clear();
                                MKUmengAppkey = others.optString("share_umeng_appid");
                                JSONObject share_config = others.optJSONObject("share_config");
                                if (share_config == null) {
                                    share_config = new JSONObject();
                                }

                                // Flags are reset before parsing so a platform dropped from
                                // share_config is not registered again by initUmeng.
                                isWeixinShareOpen = false;
                                isQQShareOpen = false;
                                isWeiboShareOpen = false;
                                isDouyinShareOpen = false;

                                // 只记录平台名，不记录密钥
                                MKLogger.i(TAG, "share_config:" + (share_config != null ? share_config.names() : null));

                                if (share_config.has("weixin")) {
                                    JSONObject weixinProvider = share_config.optJSONObject("weixin");
                                    MKWeixinAppid = weixinProvider.optString("app_id");
                                    MKWeixinAppkey = weixinProvider.optString("app_secret");
                                    isWeixinShareOpen = true;
                                    shareModeList.add("weixin");
                                    shareModeTextList.add("weixin");
                                    shareModeVideoList.add("weixin");
                                }

                                // pengyouquan writes the same weixin id and secret fields, so when
                                // both are present the later entry wins; kongjian likewise
                                // overwrites the QQ pair.
                                if (share_config.has("pengyouquan")) {
                                    JSONObject pengyouquanProvider = share_config.optJSONObject("pengyouquan");
                                    MKWeixinAppid = pengyouquanProvider.optString("app_id");
                                    MKWeixinAppkey = pengyouquanProvider.optString("app_secret");
                                    isWeixinShareOpen = true;
                                    shareModeList.add("pengyouquan");
                                    shareModeTextList.add("pengyouquan");
                                    shareModeVideoList.add("pengyouquan");
                                }

                                // qq and douyin are not added to shareModeTextList; weixin plus qq
                                // gives shareModeList [weixin, qq], shareModeTextList [weixin] and
                                // shareModeVideoList [weixin, qq].
                                if (share_config.has("qq")) {
                                    JSONObject qqProvider = share_config.optJSONObject("qq");
                                    MKQQAppid = qqProvider.optString("app_id");
                                    MKQQAppkey = qqProvider.optString("app_secret");
                                    isQQShareOpen = true;
                                    shareModeList.add("qq");
                                    shareModeVideoList.add("qq");
                                }
                                if (share_config.has("kongjian")) {
                                    JSONObject qqProvider = share_config.optJSONObject("kongjian");
                                    MKQQAppid = qqProvider.optString("app_id");
                                    MKQQAppkey = qqProvider.optString("app_secret");
                                    isQQShareOpen = true;
                                    // The kongjian config is listed under the mode name qzone.
                                    shareModeList.add("qzone");
                                    shareModeTextList.add("qzone");
                                    shareModeVideoList.add("qzone");
                                }

                                if (share_config.has("weibo")) {
                                    JSONObject weiboProvider = share_config.optJSONObject("weibo");
                                    MKWeiboAppid = weiboProvider.optString("app_id");
                                    MKWeiboAppkey = weiboProvider.optString("app_secret");
                                    isWeiboShareOpen = true;
                                    shareModeList.add("weibo");
                                    shareModeTextList.add("weibo");
                                    shareModeVideoList.add("weibo");
                                }

                                if (share_config.has("douyin")) {
                                    JSONObject douyinProvider = share_config.optJSONObject("douyin");
                                    MKDouyinAppid = douyinProvider.optString("app_id");
                                    MKDouyinAppkey = douyinProvider.optString("app_secret");
                                    isDouyinShareOpen = true;
                                    shareModeList.add("douyin");
                                    shareModeVideoList.add("douyin");
                                }

                                // 友盟初始化
                                initUmeng();

                            } else {
                                isShareOpen = 0;
                            }
                            // Reached only after every setting, including the Umeng setup, has
                            // been stored.
                            initSuccess();
                        } else {
                            initFail();
                        }
                    }
                } catch (JSONException e) {
                    initFail();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                initFail();
                // The message is looked up by the resource name mk_network_error through
                // MKResourceUtil, which needs context to be non-null.
                mkToast(context, context.getApplication().getApplicationContext().getResources()
                        .getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error"))).show();
            }

        });
    }

    /**
     * Must run after the share fields are parsed, as it reads the app key and per-platform flags;
     * preInit is followed by init with the same key and channel name.
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(context, this.MKUmengAppkey, "umeng");
        UMConfigure.init(context, this.MKUmengAppkey, "umeng", 1, "");
        if (isWeixinShareOpen) {
            PlatformConfig.setWeixin(this.MKWeixinAppid, this.MKWeixinAppkey);
            // Each file provider authority is the package name plus .fileprovider, which has to
            // match a FileProvider declared in the host app's manifest.
            PlatformConfig.setWXFileProvider(MKMobileUtil.getPackageName() + ".fileprovider");
        }
        if (isQQShareOpen) {
            PlatformConfig.setQQZone(this.MKQQAppid, this.MKQQAppkey);
            PlatformConfig.setQQFileProvider(MKMobileUtil.getPackageName() + ".fileprovider");
        }
        if (isWeiboShareOpen) {
            PlatformConfig.setSinaWeibo(this.MKWeiboAppid, this.MKWeiboAppkey, "http://sns.whalecloud.com");
            PlatformConfig.setSinaFileProvider(MKMobileUtil.getPackageName() + ".fileprovider");
        }
        if (isDouyinShareOpen) {
            PlatformConfig.setBytedance(this.MKDouyinAppid, this.MKDouyinAppid, this.MKDouyinAppkey,
                    MKMobileUtil.getPackageName() + ".fileprovider");
        }

    }

    /**
     * 分享
     */
    public void share(MKShareInfo mkShareInfo, OnShareStateListener onShareStateListener) {
        // Both values are stored before goShareActivity so that the later shareContent call can
        // read them.
        this.onShareStateListener = onShareStateListener;
        this.mkShareInfo = mkShareInfo;
        goShareActivity();
    }

    /**
     * 分享
     */
    public void shareContent(SHARE_MEDIA platform) {
        // 先判断是否安装对应应用
        if (platform.equals(SHARE_MEDIA.WEIXIN) && !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
            mkToast(context, "您还未安装此应用，请安装之后重试").show();
        } else if (platform.equals(SHARE_MEDIA.QQ) && !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)) {
            mkToast(context, "您还未安装此应用，请安装之后重试").show();
        } else if (platform.equals(SHARE_MEDIA.SINA) && !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.SINA)) {
            mkToast(context, "您还未安装此应用，请安装之后重试").show();
        } else if (platform.equals(SHARE_MEDIA.BYTEDANCE)
                && !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.BYTEDANCE)) {
            mkToast(context, "您还未安装此应用，请安装之后重试").show();
        } else {
            // Reached when the app is installed, or when the platform is not one of the four
            // checked above, such as QZONE; the current activity is finished before the share
            // starts.
            MKActivityManager.getAppManager().finishActivity();
            // Mode 0 sends text with an image, 1 sends text only and 2 sends a video; any other
            // mode sends nothing.
            if (mkShareInfo.getShareMode() == 0) {

                UMImage image = null;
                // Picture type picks the image source: 0 uses getPicUrl, 1 getPicFileName, 2 a
                // drawable resolved from getPicName, 3 getPicBitmap and 4 getPicByte.
                if (mkShareInfo.getSharePicType() == 0) {
                    image = new UMImage(context, mkShareInfo.getPicUrl());
                } else if (mkShareInfo.getSharePicType() == 1) {
                    image = new UMImage(context, mkShareInfo.getPicFileName());
                } else if (mkShareInfo.getSharePicType() == 2) {
                    image = new UMImage(context, MKResourceUtil.getDrawable(context, mkShareInfo.getPicName()));
                } else if (mkShareInfo.getSharePicType() == 3) {
                    image = new UMImage(context, mkShareInfo.getPicBitmap());
                } else if (mkShareInfo.getSharePicType() == 4) {
                    image = new UMImage(context, mkShareInfo.getPicByte());
                }

                // The thumbnail is a drawable resolved by name and is set only when that name is
                // non-empty.
                if (mkShareInfo.getThumb() != null && mkShareInfo.getThumb().length() > 0) {
                    image.setThumb(
                            new UMImage(context, MKResourceUtil.getDrawable(context, mkShareInfo.getThumb())));
                }
                image.compressStyle = UMImage.CompressStyle.SCALE;

                new ShareAction(context).withText(mkShareInfo.getShareText()).setPlatform(platform).withMedia(image)
                        .setCallback(shareListener).share();
            } else if (mkShareInfo.getShareMode() == 1) {
                new ShareAction(context).withText(mkShareInfo.getShareText()).setPlatform(platform)
                        .setCallback(shareListener).share();
            } else if (mkShareInfo.getShareMode() == 2) {
                // The video thumbnail, unlike the image thumbnail, goes as a string straight to
                // UMImage instead of being resolved as a drawable.
                UMVideo video = new UMVideo(mkShareInfo.getShareVideourl());
                video.setTitle(mkShareInfo.getShareTitle());
                if (mkShareInfo.getShareVideoThumb() != null && mkShareInfo.getShareVideoThumb().length() > 0) {
                    video.setThumb(new UMImage(context, mkShareInfo.getShareVideoThumb()));
                }
                video.setDescription(mkShareInfo.getShareDesc());
                new ShareAction(context).withText(mkShareInfo.getShareText()).setPlatform(platform).withMedia(video)
                        .setCallback(shareListener).share();
            }
        }
    }

    /**
     * 初始化用户调查
     */
    public void initUserSurvey(String roleID, String serverID) {
        // Must be called before getUserSurvey, which sends these ids; until then both are null.
        this.serverID = serverID;
        this.roleID = roleID;
    }

    /**
     * 获取用户调查信息
     */
    public void getUserSurvey(Activity context) {
        // Nothing is requested while userSurveyOpen is 0, its default.
        if (this.userSurveyOpen == 0) {
            return;
        }
        MKUserSurveyMethod mkUserSurveyMethod = new MKUserSurveyMethod();
        mkUserSurveyMethod.server_id = this.serverID;
        mkUserSurveyMethod.role_id = this.roleID;
        // Token and uuid come from shared preferences and default to empty strings when not
        // stored.
        mkUserSurveyMethod.token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
        mkUserSurveyMethod.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        // The loading handler is built on the Activity argument, not on the static context field.
        mkUserSurveyMethod.post(new MKLoadingHandler(context) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MKLogger.i(TAG, "getUserSurvey:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject != null) {
                        // Error 0 goes straight to parsing; any code other than 0 or 1 ends
                        // handling with no callback.
                        if (jsonObject.optInt("error") != 0) {
                            if (jsonObject.optInt("error") != 1) {
                                return;
                            }
                            // error为1时先通知，随后仍解析返回的调查数据
                            goUserSurveyActivity(0);
                        }
                        JSONObject otherCfg = jsonObject.optJSONObject("data");
                        if (otherCfg == null) {
                            return;
                        }
                        // getJSONArray and getString throw JSONException when a key is missing,
                        // which stops parsing and is only logged, so goUserSurveyActivity(1) is
                        // skipped.
                        JSONArray arrayObject = otherCfg.getJSONArray("survey");
                        userSurveyNum = arrayObject.length();
                        surveyList = new ArrayList<MKSurveyModel>();
                        for (int i = 0; i < arrayObject.length(); i++) {
                            JSONObject surveyJSONObject = arrayObject.getJSONObject(i);
                            MKSurveyModel mkSurveyModel = new MKSurveyModel();
                            mkSurveyModel.surveyTime = surveyJSONObject.getString("countdown");
                            mkSurveyModel.surveyUrl = surveyJSONObject.getString("survey_url");
                            JSONArray arrayGiftArray = surveyJSONObject.getJSONArray("gift_content");
                            // Each gift in gift_content is appended to the survey's giftList in
                            // array order.
                            for (int j = 0; j < arrayGiftArray.length(); j++) {
                                MKGiftModel mkGiftModel = new MKGiftModel();
                                JSONObject giftJSONObject = arrayGiftArray.getJSONObject(j);
                                mkGiftModel.giftImage = giftJSONObject.getString("icon_url");
                                mkGiftModel.giftNum = giftJSONObject.getString("gift_num");
                                mkSurveyModel.giftList.add(mkGiftModel);
                            }
                            surveyList.add(mkSurveyModel);
                        }
                        // Called only after all surveys parse; error 1 with two surveys calls
                        // goUserSurveyActivity(0), then goUserSurveyActivity(1) with userSurveyNum
                        // 2.
                        goUserSurveyActivity(1);
                    }
                } catch (JSONException e) {
                    MKLogger.i(TAG, "exception:" + e);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Failure only runs the loading handler's own failure handling; no survey callback
                // follows.
                super.onFailure(error);
            }

        });
    }
    private String birthDay;

    /**
     * Requests survey history for serverID, roleID and the saved uuid. A reply with error 0 and a
     * non-empty survey array builds oldSurveyList and opens the survey screen. An error reply, an
     * empty array or malformed JSON opens the no-survey screen instead. A reply with error 0 but
     * no data object returns without opening either screen.
     */
    public void getUserOldSurvey() {
        MKUserOldSurveyMethod userOldSurveyMethod = new MKUserOldSurveyMethod();
        userOldSurveyMethod.server_id = serverID;
        userOldSurveyMethod.role_id = roleID;
        // Falls back to an empty uuid when no login has been saved yet.
        userOldSurveyMethod.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        userOldSurveyMethod.post(new MKLoadingHandler(context) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                MKLogger.i(TAG, "getUserOldSurvey:" + content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject != null) {
                        // optInt yields 0 when the key is missing, so a reply without an error
                        // field is handled as a success.
                        if (jsonObject.optInt("error") == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data == null) {
                                return;
                            }
                            // getJSONArray throws when the survey key is missing; the catch below
                            // then opens the no-survey screen.
                            JSONArray survey = data.getJSONArray("survey");
                            userOldSurveyNum = survey.length();
                            if (userOldSurveyNum != 0) {
                                oldSurveyList = new ArrayList<>();
                                // Each survey entry becomes one model holding its gift list; for
                                // example, two entries with three gifts each give two models
                                // carrying three gift models apiece.
                                for (int i = 0; i < survey.length(); i++) {
                                    MKOldSurveyModel surveyModel = new MKOldSurveyModel();
                                    JSONObject jsonObject1 = survey.getJSONObject(i);
                                    // A missing complete_time, gift_content, icon_url or gift_num
                                    // throws and aborts the whole parse, so oldSurveyList keeps
                                    // any entries already added and the no-survey screen opens.
                                    surveyModel.surveyTime = jsonObject1.getString("complete_time");
                                    JSONArray gift_content = jsonObject1.getJSONArray("gift_content");
                                    for (int j = 0; j < gift_content.length(); j++) {
                                        MKOldGiftModel giftModel = new MKOldGiftModel();
                                        JSONObject jsonObject2 = gift_content.getJSONObject(j);
                                        giftModel.giftImage = jsonObject2.getString("icon_url");
                                        giftModel.giftNum = jsonObject2.getString("gift_num");
                                        surveyModel.giftList.add(giftModel);
                                    }
                                    oldSurveyList.add(surveyModel);
                                }
                                // Runs only after the loop, so the screen is opened once the list
                                // is fully built.
                                goUserOldSurveyActivity();
                            } else {
                                goUserOldNoSurveyActivity();
                            }
                        } else {
                            goUserOldNoSurveyActivity();
                        }
                    }
                } catch (JSONException e) {
                    goUserOldNoSurveyActivity();
                }

            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A network failure only shows the network-error toast; no survey screen is
                // opened.
                mkToast(context, context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error"))).show();
            }
        });
    }

	/**
	 * Entry point for device-id login: stores the Activity, makes sure an Android ID is cached in
	 * preferences, then re-logs in with the saved token when a uuid exists and otherwise starts a
	 * tourist login with the Android ID.
	 */
	public void goLogin(Activity activity) {
		this.context = activity;
        String uuid = (String) MKSharedPreferencesUtil.getParam(activity, "uuid", "");
        MKLogger.i(TAG, "uuid=" + uuid);

        // The Android ID is read from the device only when none is cached, and is then saved, so
        // later calls reuse the stored value.
        android_id = (String) MKSharedPreferencesUtil.getParam(activity, "android_id", "");
        if (android_id == null || android_id.length() == 0) {
            android_id = MKMobileUtil.getAndroidId();
            MKSharedPreferencesUtil.setParam(activity, "android_id", android_id);
        }

        MKLogger.i(TAG, "android_id:" + android_id);
        MKLogger.i(TAG, "save_androidid:" + MKSharedPreferencesUtil.getParam(activity, "android_id", ""));

        // A saved uuid means an earlier login stored a token that goAutoLogin can try.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 1) {
            goAutoLogin(android_id);
        } else {
            // An id that begins with five zeros is not used for a tourist login; the flag is
            // raised and the user is sent to account switching instead.
            if (android_id.startsWith("00000")) {
                isAndroidIDException = true;
                goSwitchAccountActivity();
            } else {
                goTouristLogin(activity, android_id);
            }
        }

	}

	/**
	 * Login keyed by a caller-supplied device id. Every branch saves device_id as the stored
	 * account before posting. Token re-login happens only when a uuid is saved and device_id
	 * matches the previously stored account; for example, a stored account A with a uuid present
	 * and a call with B starts a fresh tourist login for B.
	 */
	public void goDJLogin(Activity activity, String device_id) {
		this.context = activity;
        account = device_id;
		String localAccount = (String) MKSharedPreferencesUtil.getParam(activity, "account", "");
		String uuid = (String) MKSharedPreferencesUtil.getParam(activity, "uuid", "");

		MKLogger.i(TAG, "uuid=" + uuid);
		if (!TextUtils.isEmpty(uuid) && uuid.length() >= 1) {
			if (device_id.equals(localAccount)) {
                MKSharedPreferencesUtil.setParam(context, "account", device_id);
                goAutoLogin(device_id);
            } else {
                MKSharedPreferencesUtil.setParam(context, "account", device_id);
                goTouristLogin(activity, device_id);
            }
		} else {
            MKSharedPreferencesUtil.setParam(context, "account", device_id);
            goTouristLogin(activity, device_id);
		}
	}

	/**
	 * Posts the device id for a tourist login. On error 0 with a data object it saves the
	 * credentials, fills the profile fields, sets isLogin, parses the bound login types, fires the
	 * registration events for new accounts, and then calls loginSuccess and showWelcome. Any other
	 * reply, malformed JSON or a network failure ends in loginFail.
	 */
	public void goTouristLogin(final Activity activity, String device_id) {
		MKTouristLoginMethod touristLoginMethod = new MKTouristLoginMethod();
		touristLoginMethod.device_id = device_id;
		touristLoginMethod.post(new MKLoadingHandler(activity) {

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				MKLogger.i(TAG, "goTouristLogin=content:" + content);
				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject != null) {
						if (jsonObject.optInt("error") == 0) {
							JSONObject data = jsonObject.optJSONObject("data");
							if (data == null) {
								loginFail();
								return;
							}
							// Credentials are saved before any listener is called, so listeners
							// that read preferences see the new account.
							MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
							MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
							MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
							MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
                            MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));
                            birthDay = data.optString("birthday");
                            idCardState = data.optInt("idCardState");
                            JSONArray jsonArray = data.optJSONArray("bind_third_login_type");
                            fcm_uid = data.optString("uuid");
							isLogin = true;

                            jxBindThirdData(jsonArray);

                            // third_login_type 0 marks the account as a guest registration when it
                            // is passed to loginSuccess.
                            Boolean isGuestReg = false;
                            if (data.optInt("third_login_type") == 0) {
                                isGuestReg = true;
                            }

                            // For a new account (isNew 1) the order is: the attribution event,
                            // registerSuccess with the show name, then two TA submissions.
                            if (data.optInt("isNew") == 1) {
                                if (afDataCommitListener != null) {
                                    afDataCommitListener.afDataCommit("af_account_register");
                                }
                                if (onLoginStateListener != null) {
                                    onLoginStateListener.registerSuccess(data.optString("showName"));
                                }

                                if (onSubmitTADataListener != null) {
                                    try {
                                        JSONObject jsonObjectAr = new JSONObject();
                                        jsonObjectAr.put("mj_register_time", getTime());
                                        // The first submission passes 1 with no name and the
                                        // register-time property; the second passes 0 with the
                                        // account-creation event name and an empty object.
                                        onSubmitTADataListener.submitTAUserInfo(1, "", jsonObjectAr);
                                        onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account", new JSONObject());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // loginSuccess runs after the registration events and before the
                            // welcome message.
                            loginSuccess(data.optString("showName"), isGuestReg);
                            showWelcome(data.optString("displayName"));
						} else {
							loginFail();
						}
					} else {
						loginFail();
					}
				} catch (JSONException e) {
					loginFail();
				}
			}

			@Override
			public void onFailure(Throwable error) {
                loginFail();
				MKLogger.i(TAG, "onFailure:" + error.toString());
			}
		});
	}

	/**
	 * Re-logs in with the saved uuid and token and records device_id as the account. It needs the
	 * static context already set. An error reply falls back to a tourist login for guests and to
	 * the login-invalid screen otherwise. A missing data object or malformed JSON shows the
	 * login-invalid screen. A network failure calls loginFail and shows a toast.
	 */
	public void goAutoLogin(final String device_id) {
        account = device_id;
		MKAutoLoginMethod autoLogin = new MKAutoLoginMethod();
		autoLogin.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
		autoLogin.token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
		autoLogin.post(new MKLoadingHandler(context) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				MKLogger.i(TAG, "goAutoLogin:" + content);
				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject != null) {
						if (jsonObject.optInt("error") == 0) {
							JSONObject data = jsonObject.optJSONObject("data");
							if (data == null) {
								showLoginInvalidActivity(device_id);
								return;
							}
							MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
							MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
                            MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
                            MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
                            birthDay = data.optString("birthday");
                            idCardState = data.optInt("idCardState");

                            fcm_uid = data.optString("uuid");
							isLogin = true;
                            Boolean isGuestReg = false;
                            if (data.optInt("third_login_type") == 0) {
                                isGuestReg = true;
                            }
							// Unlike the tourist path, loginSuccess fires here before
							// third_login_type and the bound types are saved, so anything it
							// triggers still sees the previous values of those two.
							loginSuccess(data.optString("showName"), isGuestReg);
							MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));
                            JSONArray jsonArray = data.optJSONArray("bind_third_login_type");
                            jxBindThirdData(jsonArray);

							showWelcome(data.optString("displayName"));
						} else {
                            // The default of 0 means a device that never stored a login type
                            // counts as a guest; for example, a rejected token with nothing stored
                            // retries as a tourist login with the same device_id.
                            if ((int) MKSharedPreferencesUtil.getParam(context, "third_login_type", 0) == 0) {
                                goTouristLogin(context, device_id);
                            } else {
                                showLoginInvalidActivity(device_id);
                            }
                        }
					} else {
						showLoginInvalidActivity(device_id);
					}
				} catch (JSONException e) {
					showLoginInvalidActivity(device_id);
				}

			}

			@Override
			public void onFailure(Throwable error) {
				loginFail();
				mkToast(context, context.getApplication().getApplicationContext().getResources()
                        .getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error"))).show();
			}
		});
	}

    /**
     * Third-party login: sends the open id, token, channel code and login type. On success the
     * path depends on whether the returned uuid matches the saved one and whether the call came
     * from the login-invalid screen. An error reply passes the server message to switchLoginFail.
     */
    public void goThreadLogin(Activity activity, final String openID, String token, String channel, final int type) {
        MKThreadLoginMethod method = new MKThreadLoginMethod();
        method.open_id = openID;
        method.token = token;
        method.code = channel;
        // The int type is sent as its decimal text, for example 4 becomes "4".
        method.type = type + "";
        method.post(new MKLoadingHandler(activity) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                MKLogger.i(TAG, "==goThreadLogin==" + content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject != null) {
                        if (jsonObject.optInt("error") == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data == null) {
                                switchLoginFail("");
                                return;
                            }
                            String uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
                            // Same account as before and not a re-login after an invalid session.
                            // The top activity is closed, plus one more when isSwitchAccountPhone
                            // is set. Tip 0 is shown before the credentials are rewritten, and the
                            // user center is refreshed. loginSuccess is not called on this path.
                            if (uuid.equals(data.optString("uuid")) && !isLoginInvaildIn) {
                                MKActivityManager.getAppManager().finishActivity();
                                if (isSwitchAccountPhone) {
                                    MKActivityManager.getAppManager().finishActivity();
                                }
                                goSwitchAccountTipActivity(0);
                                MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
                                MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
                                MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
                                MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
                                MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));
                                birthDay = data.optString("birthday");
                                idCardState = data.optInt("idCardState");

                                fcm_uid = data.optString("uuid");
                                isLogin = true;
                                JSONArray jsonArray = data.optJSONArray("bind_third_login_type");
                                jxBindThirdData(jsonArray);

                                closeOneKeyActivity();
                                if (onRefreshUserCenterUIListener != null) {
                                    onRefreshUserCenterUIListener.refreshUI(0);
                                }
                            } else {
                                // A different account, or a re-login after an invalid session:
                                // credentials are saved first, before either sub-branch notifies
                                // anyone.
                                MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
                                MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
                                MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
                                MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
                                MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));
                                birthDay = data.optString("birthday");
                                idCardState = data.optInt("idCardState");

                                fcm_uid = data.optString("uuid");
                                isLogin = true;
                                JSONArray jsonArray = data.optJSONArray("bind_third_login_type");
                                jxBindThirdData(jsonArray);
                                closeOneKeyActivity();

                                // After an invalid session the whole activity stack is cleared,
                                // the welcome shows, new-account events fire, and loginSuccess
                                // runs last with the guest flag.
                                if (isLoginInvaildIn) {
                                    MKActivityManager.getAppManager().finishAllActivity();
                                    showWelcome(data.optString("displayName"));
                                    Boolean isGuestReg = false;
                                    if (data.optInt("third_login_type") == 0) {
                                        isGuestReg = true;
                                    }
                                    if (data.optInt("isNew") == 1) {
                                        if (afDataCommitListener != null) {
                                            afDataCommitListener.afDataCommit("af_account_register");
                                        }
                                        if (onLoginStateListener != null) {
                                            onLoginStateListener.registerSuccess(data.optString("showName"));
                                        }

                                        if (onSubmitTADataListener != null) {
                                            try {
                                                JSONObject jsonObjectAr = new JSONObject();
                                                jsonObjectAr.put("mj_register_time", getTime());
                                                onSubmitTADataListener.submitTAUserInfo(1, "", jsonObjectAr);
                                                onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account", new JSONObject());

                                                // Picks the bind label from third_login_type: 6 and
                                                // 4 get their own labels, while 5 and any other
                                                // value get the default label.
                                                String account_name = "QQ";
                                                if (data.optInt("third_login_type") == 6) {
                                                    account_name = "Phone";
                                                } else if (data.optInt("third_login_type") == 4) {
                                                    account_name = "Wechat";
                                                } else if (data.optInt("third_login_type") == 5) {
                                                    account_name = "QQ";
                                                }
                                                JSONObject jsonObjectBind = new JSONObject();
                                                jsonObjectBind.put("mj_bind_name", account_name);
                                                onSubmitTADataListener.submitTAUserInfo(0, "mj_bind_account", jsonObjectBind);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    loginSuccess(data.optString("showName"), isGuestReg);
                                } else {
                                    // Switching from the user center: refresh the UI and close the
                                    // top activity. A new account sends the registration events
                                    // and shows tip 1; an existing account clears all activities
                                    // and reports switchLoginSuccess with both names.
                                    if (onRefreshUserCenterUIListener != null) {
                                        onRefreshUserCenterUIListener.refreshUI(0);
                                    }

                                    MKActivityManager.getAppManager().finishActivity();
                                    if (data.optInt("isNew") == 1) {
                                        if (afDataCommitListener != null) {
                                            afDataCommitListener.afDataCommit("af_account_register");
                                        }
                                        if (onLoginStateListener != null) {
                                            onLoginStateListener.registerSuccess(data.optString("showName"));
                                        }

                                        if (onSubmitTADataListener != null) {
                                            try {
                                                JSONObject jsonObjectAr = new JSONObject();
                                                jsonObjectAr.put("mj_register_time", getTime());
                                                onSubmitTADataListener.submitTAUserInfo(1, "", jsonObjectAr);
                                                onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account", new JSONObject());

                                                String account_name = "QQ";
                                                if (data.optInt("third_login_type") == 6) {
                                                    account_name = "Phone";
                                                } else if (data.optInt("third_login_type") == 4) {
                                                    account_name = "Wechat";
                                                } else if (data.optInt("third_login_type") == 5) {
                                                    account_name = "QQ";
                                                }

                                                JSONObject jsonObjectBind = new JSONObject();
                                                jsonObjectBind.put("mj_bind_name", account_name);
                                                onSubmitTADataListener.submitTAUserInfo(0, "mj_bind_account", jsonObjectBind);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        goSwitchAccountTipActivity(1);
                                    } else {
                                        MKActivityManager.getAppManager().finishAllActivity();
                                        switchLoginSuccess(data.optString("showName"), data.optString("displayName"));
                                    }
                                }
                            }
                        } else {
                            // The server's msg text is passed on; a missing data object or
                            // malformed JSON passes an empty message instead.
                            switchLoginFail(jsonObject.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    switchLoginFail("");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A network failure only logs and shows a toast; switchLoginFail is not called, so
                // the switch screens stay as they were.
                MKLogger.i(TAG, "===" + error.toString());
                mkToast(context, context.getApplication().getApplicationContext().getResources()
                        .getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error"))).show();
            }
        });
    }

	/**
	 * The SMS code path. The result arrives asynchronously in onSuccess or onFailure, and nothing
	 * is returned to the caller.
	 */
	public void goThreadPhoneLogin(final Activity activity, String mobile, String code) {
		MKMobileLoginMethod mkMobileLoginMethod = new MKMobileLoginMethod();
		mkMobileLoginMethod.mobile = mobile;
		mkMobileLoginMethod.code = code;
		mkMobileLoginMethod.user_name = account;
		mkMobileLoginMethod.post(new MKAsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						MKLogger.i(TAG, "==goThreadLogin==" + content);
						try {
							JSONObject jsonObject = new JSONObject(content);
							if (jsonObject != null) {
								// optInt gives 0 for a missing key, so a reply with no error field
								// is handled as a success.
								int error = jsonObject.optInt("error");
								if (error != 0) {
									switchLoginFail(jsonObject.optString("msg"));
									return;
								}
								JSONObject jsonData = jsonObject.optJSONObject("data");
								// A success reply without a data object counts as a failure with
								// an empty message.
								if (jsonData == null) {
									switchLoginFail("");
									return;
								}
								// Falls back to an empty stored uuid, so a first login never
								// matches a non-empty returned uuid and takes the else branch.
								String uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
								// Example: stored uuid "abc", reply uuid "abc" and
								// isLoginInvaildIn false means the same account signed in again,
								// so only the tip and a UI refresh follow. Reply uuid "xyz" takes
								// the else branch instead.
								if (uuid.equals(jsonData.optString("uuid")) && !isLoginInvaildIn) {
									MKActivityManager.getAppManager().finishActivity();
									if (isSwitchAccountPhone) {
										MKActivityManager.getAppManager().finishActivity();
									}
									// 切换账号登录成功
									goSwitchAccountTipActivity(0);

									MKSharedPreferencesUtil.setParam(context, "uuid", jsonData.optString("uuid"));
									MKSharedPreferencesUtil.setParam(context, "token", jsonData.optString("token"));
									MKSharedPreferencesUtil.setParam(context, "showName", jsonData.optString("showName"));
									MKSharedPreferencesUtil.setParam(context, "displayName",jsonData.optString("displayName"));
									MKSharedPreferencesUtil.setParam(context,"third_login_type",jsonData.optInt("third_login_type"));
									birthDay = jsonData.optString("birthday");
									idCardState = jsonData.optInt("idCardState");
									fcm_uid = jsonData.optString("uuid");
									isLogin = true;
									// 切换账号登录成功的同时为绑定的平台登录分发数据
									JSONArray jsonArray = jsonData.optJSONArray("bind_third_login_type");
									// Passes bind_third_login_type on; optJSONArray gives null
									// when the key is missing or not an array.
									jxBindThirdData(jsonArray);

									// Runs on both branches after the fields are filled, so the
									// one-key screen closes whatever the later flow is.
									MKCommplatformSDK.this.closeOneKeyActivity();
									if (onRefreshUserCenterUIListener != null) {
										onRefreshUserCenterUIListener.refreshUI(0);
									}
								} else {
									MKSharedPreferencesUtil.setParam(context, "uuid", jsonData.optString("uuid"));
									MKSharedPreferencesUtil.setParam(context, "token", jsonData.optString("token"));
									MKSharedPreferencesUtil.setParam(context, "showName", jsonData.optString("showName"));
									MKSharedPreferencesUtil.setParam(context, "displayName",jsonData.optString("displayName"));
									MKSharedPreferencesUtil.setParam(context,"third_login_type",jsonData.optInt("third_login_type"));
									birthDay = jsonData.optString("birthday");
									idCardState = jsonData.optInt("idCardState");
									fcm_uid = jsonData.optString("uuid");
									isLogin = true;
									// 切换账号登录成功的同时为绑定的平台登录分发数据
									JSONArray jsonArray = jsonData.optJSONArray("bind_third_login_type");
									jxBindThirdData(jsonArray);

									MKCommplatformSDK.this.closeOneKeyActivity();
									// Choosing here between a full login and an in-session switch
									// decides whether every activity or only the top one is
									// finished.
									if (isLoginInvaildIn) {
										MKActivityManager.getAppManager().finishAllActivity();
										showWelcome(jsonData.optString("displayName"));

										// 统计渠道
										Boolean ischannelUser = false;
										// A third_login_type of 0, or a missing one since optInt
										// defaults to 0, marks the user as a channel user for
										// loginSuccess.
										if (jsonData.optInt("third_login_type") == 0) {
											ischannelUser = true;
										}

										// Registration callbacks fire only when isNew is exactly
										// 1; any other value, or a missing key, skips them.
										if (jsonData.optInt("isNew") == 1) {
											if (afDataCommitListener != null) {
												afDataCommitListener.afDataCommit("af_account_register");
											}

											if (onLoginStateListener != null) {
												onLoginStateListener.registerSuccess(jsonData.optString("showName"));
											}

											if (onSubmitTADataListener != null) {
												try {
													// 新用户注册
													JSONObject mapProperties = new JSONObject();
													mapProperties.put("mj_register_time", getTime());
													// Type 1 with an empty event name carries the
													// register time as user properties; the two type 0
													// calls below record named events.
													onSubmitTADataListener.submitTAUserInfo(1, "", mapProperties);

													onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account",
															new JSONObject());

													// 新用户绑定渠道
													String bindName = "QQ";
													if (jsonData.optInt("third_login_type") == 6) {
														bindName = "Phone";
													} else if (jsonData.optInt("third_login_type") == 4) {
														bindName = "Wechat";
													} else if (jsonData.optInt("third_login_type") == 5) {
														bindName = "QQ";
													}
													JSONObject properties = new JSONObject();
													properties.put("mj_bind_name", bindName);
													onSubmitTADataListener.submitTAUserInfo(0, "mj_bind_account",
															properties);
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}
										}
										// Called after the register events, so listeners see
										// registration before the login result.
										loginSuccess(jsonData.optString("showName"), ischannelUser);
									} else {
										// In-session switch: the user center refreshes before the
										// top activity closes.
										if (onRefreshUserCenterUIListener != null) {
											onRefreshUserCenterUIListener.refreshUI(0);
										}

										MKActivityManager.getAppManager().finishActivity();

										if (jsonData.optInt("isNew") == 1) {
											if (afDataCommitListener != null) {
												afDataCommitListener.afDataCommit("af_account_register");
											}

											if (onLoginStateListener != null) {
												onLoginStateListener.registerSuccess(jsonData.optString("showName"));
											}

											// 记录用户注册的时间
											if (onSubmitTADataListener != null) {
												try {
													// 新用户注册
													JSONObject mapProperties = new JSONObject();
													mapProperties.put("mj_register_time", getTime());
													onSubmitTADataListener.submitTAUserInfo(1, "", mapProperties);
													onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account",
															new JSONObject());
													// 新用户绑定渠道
													String bindName = "QQ";
													if (jsonData.optInt("third_login_type") == 6) {
														bindName = "Phone";
													} else if (jsonData.optInt("third_login_type") == 4) {
														bindName = "Wechat";
													} else if (jsonData.optInt("third_login_type") == 5) {
														bindName = "QQ";
													}
													JSONObject properties = new JSONObject();
													properties.put("mj_bind_name", bindName);
													onSubmitTADataListener.submitTAUserInfo(0, "mj_bind_account",
															properties);
												} catch (JSONException e) {
													e.printStackTrace();
												}

											}
											// A new account gets the tip screen with code 1, while
											// an existing account goes through switchLoginSuccess
											// with every activity closed.
											goSwitchAccountTipActivity(1);
										} else {
											MKActivityManager.getAppManager().finishAllActivity();
											switchLoginSuccess(jsonData.optString("showName"),
													jsonData.optString("displayName"));
										}
									}
								}
							}
						} catch (JSONException e) {
							// Only a malformed reply or a failed JSON put reaches here; the inner
							// catches handle put failures in the tracking blocks.
							switchLoginFail("");
						}
					}

					@Override
					public void onFailure(Throwable error) {
						MKLogger.i(TAG, "goThreadBind:onFailure");

						// The message is looked up by resource name through MKResourceUtil, so the
						// network error string must exist in the app's resources.
						mkToast(context,
								context.getApplication().getApplicationContext().getResources().getString(
										MKResourceUtil.getString(context.getApplication(), "mk_network_error"))).show();
					}
				});

	}

	/**
	 * Same flow as the SMS path, with three differences: it sends only the verify token, its
	 * handler is built with the calling activity, and isSwitchAccountPhone is never read here.
	 */
	public void goThreadOneKeyTokenLogin(final Activity activity, String value) {
		MKMobileTokenLoginMethod mkMobileTokenLoginMethod = new MKMobileTokenLoginMethod();
		mkMobileTokenLoginMethod.verify_token = value;
		mkMobileTokenLoginMethod.post(new MKLoadingHandler(activity) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				MKLogger.i(TAG, "==goThreadLogin==" + content);
				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject != null) {
						int error = jsonObject.optInt("error");
						if (error != 0) {
							switchLoginFail(jsonObject.optString("msg"));
							return;
						}
						JSONObject jsonData = jsonObject.optJSONObject("data");
						if (jsonData == null) {
							switchLoginFail("");
							return;
						}
						
						String uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
						// Same comparison as the SMS path: a matching uuid with isLoginInvaildIn
						// false is a repeat login of the current account.
						if (uuid.equals(jsonData.optString("uuid")) && !isLoginInvaildIn) {
							// A single finishActivity call here, whatever the state of
							// isSwitchAccountPhone.
							MKActivityManager.getAppManager().finishActivity();
							// 切换账号登录成功
							goSwitchAccountTipActivity(0);
							MKSharedPreferencesUtil.setParam(context, "uuid", jsonData.optString("uuid"));
							MKSharedPreferencesUtil.setParam(context, "token", jsonData.optString("token"));
							MKSharedPreferencesUtil.setParam(context, "showName", jsonData.optString("showName"));
							MKSharedPreferencesUtil.setParam(context, "displayName",jsonData.optString("displayName"));
							MKSharedPreferencesUtil.setParam(context,"third_login_type",jsonData.optInt("third_login_type"));
							birthDay = jsonData.optString("birthday");
							idCardState = jsonData.optInt("idCardState");
							fcm_uid = jsonData.optString("uuid");
							isLogin = true;
							// 切换账号登录成功的同时为绑定的平台登录分发数据
							JSONArray jsonArray = jsonData.optJSONArray("bind_third_login_type");
							jxBindThirdData(jsonArray);
							// closeOneKeyActivity runs again a few lines below, after the refresh
							// callback.
							MKCommplatformSDK.this.closeOneKeyActivity();
							if (onRefreshUserCenterUIListener != null) {
								onRefreshUserCenterUIListener.refreshUI(0);
							}
							MKCommplatformSDK.this.closeOneKeyActivity();
						} else {
							MKSharedPreferencesUtil.setParam(context, "uuid", jsonData.optString("uuid"));
							MKSharedPreferencesUtil.setParam(context, "token", jsonData.optString("token"));
							MKSharedPreferencesUtil.setParam(context, "showName", jsonData.optString("showName"));
							MKSharedPreferencesUtil.setParam(context, "displayName",jsonData.optString("displayName"));
							MKSharedPreferencesUtil.setParam(context,"third_login_type",jsonData.optInt("third_login_type"));
							birthDay = jsonData.optString("birthday");
							idCardState = jsonData.optInt("idCardState");
							fcm_uid = jsonData.optString("uuid");
							isLogin = true;
							JSONArray jsonArray = jsonData.optJSONArray("bind_third_login_type");
							jxBindThirdData(jsonArray);
							MKCommplatformSDK.this.closeOneKeyActivity();
							// 登录或登陆失效的時候切換帳號
							if (isLoginInvaildIn) {
								MKActivityManager.getAppManager().finishAllActivity();
								showWelcome(jsonData.optString("displayName"));

								// 统计渠道
								Boolean ischannelUser = false;
								if (jsonData.optInt("third_login_type") == 0) {
									ischannelUser = true;
								}

								if (jsonData.optInt("isNew") == 1) {
									if (afDataCommitListener != null) {
										afDataCommitListener.afDataCommit("af_account_register");
									}

									if (onLoginStateListener != null) {
										onLoginStateListener.registerSuccess(jsonData.optString("showName"));
									}

									// This block has no inner catch, so a JSONException from put
									// escapes to the outer catch and ends in switchLoginFail.
									if (onSubmitTADataListener != null) {
										// 新用户注册
										JSONObject mapProperties = new JSONObject();
										mapProperties.put("mj_register_time", getTime());
										onSubmitTADataListener.submitTAUserInfo(1, "", mapProperties);
										onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account", new JSONObject());
										// 新用户绑定渠道
										String bindName = "QQ";
										if (jsonData.optInt("third_login_type") == 6) {
											bindName = "Phone";
										} else if (jsonData.optInt("third_login_type") == 4) {
											bindName = "Wechat";
										} else if (jsonData.optInt("third_login_type") == 5) {
											bindName = "QQ";
										}
										JSONObject properties = new JSONObject();
										properties.put("mj_bind_name", bindName);
										onSubmitTADataListener.submitTAUserInfo(0, "mj_bind_account", properties);
									}
								}

								loginSuccess(jsonData.optString("showName"), ischannelUser);
							} else {
								if (onRefreshUserCenterUIListener != null) {
									onRefreshUserCenterUIListener.refreshUI(0);
								}

								MKActivityManager.getAppManager().finishActivity();

								if (jsonData.optInt("isNew") == 1) {
									if (afDataCommitListener != null) {
										afDataCommitListener.afDataCommit("af_account_register");
									}
									if (onLoginStateListener != null) {
										onLoginStateListener.registerSuccess(jsonData.optString("showName"));
									}
									// 记录用户注册的时间
									if (onSubmitTADataListener != null) {
										// In the in-session switch, a new account records only the
										// register time and the create-account event, with no
										// bind-label event.
										try {
											JSONObject mapProperties = new JSONObject();
											mapProperties.put("mj_register_time", getTime());
											onSubmitTADataListener.submitTAUserInfo(1, "", mapProperties);
											onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account",
													new JSONObject());
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									// The tip screen with code 1 appears only for new accounts,
									// after the register events are sent.
									goSwitchAccountTipActivity(1);
								} else {
									// Existing accounts close every activity and then report
									// through switchLoginSuccess with both names.
									MKActivityManager.getAppManager().finishAllActivity();
									switchLoginSuccess(jsonData.optString("showName"),
											jsonData.optString("displayName"));
								}
							}
						}
					}
				} catch (JSONException e) {
					switchLoginFail("");
				}
			}

			@Override
			public void onFailure(Throwable error) {
				// Logs the throwable's text before showing the same resource-based network error
				// toast as the SMS path.
				MKLogger.i(TAG, "===" + error.toString());
				mkToast(context,
						context.getApplication().getApplicationContext().getResources().getString(
								MKResourceUtil.getString(context.getApplication(), "mk_network_error"))).show();
			}
		});
	}
    /**
     * The int type is turned into a string by concatenation, so 2 is sent as "2".
     */
    public  void goThreadBind(String third_token, String code, int type) {
    final MKThreadBindMethod httpMethod = new MKThreadBindMethod();
        httpMethod.third_token = third_token;
        httpMethod.type = type+"";
        httpMethod.code = code;
        // Missing preferences fall back to "", so a user with no stored session sends empty uuid
        // and token; the cast assumes the stored value is a String.
        httpMethod.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        httpMethod.token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
        httpMethod.serverID=serverID;
        httpMethod.roleID=roleID;
        // The outcome arrives only through the handler's callbacks, which update preferences and
        // listeners.
        httpMethod.post(new MKAsyncHttpResponseHandler() {



            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                MKLogger.i(TAG, "goThreadBind:" + content);
                try {
                    // Unparseable content throws JSONException, and the catch below reports it as
                    // a bind failure with an empty message.
                    JSONObject object = new JSONObject(content);
                    if (object != null) {
                        // optInt returns 0 when "error" is absent, so a response without that key
                        // takes the success branch.
                        switch (object.optInt("error")) {
                        case 0:
                            JSONObject data = object.optJSONObject("data");
                            // A success code without a data object is still treated as a failure.
                            if (data == null) {
                                bindAccountFail("");
                            } else {
                                // The stored credentials are replaced before any listener runs, so
                                // listeners that read preferences see the new session; optString
                                // stores "" for a missing key.
                                MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
                                MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
                                MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
                                MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
                                // Saved as an int and passed to bindSuccess below; optInt yields 0
                                // when the key is missing.
                                MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));
                                fcm_uid = data.optString("uuid");
                                JSONArray bindThirdLoginTypeArr = data.optJSONArray("bind_third_login_type");
                                // optJSONArray returns null when "bind_third_login_type" is
                                // absent, so the parser may receive null.
                                jxBindThirdData(bindThirdLoginTypeArr);
                                closeOneKeyActivity();
                         
                                // The user-center refresh is always given 0 on this path.
                                if(onRefreshUserCenterUIListener!=null){
                                    onRefreshUserCenterUIListener.refreshUI(0);
                                }

                                if(onRefreshBindAccountUIListener!=null){
                                    onRefreshBindAccountUIListener.refreshUI();
                                }
                                
                                if(onLoginStateListener!=null){
                                    onLoginStateListener.bindSuccess(data.optInt("third_login_type"));
                                }
                                // The message resource is looked up by name at run time through
                                // MKResourceUtil rather than by a compiled ID.
                                mkToast(context, context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_bind_success"))).show();
								String type;
                                // Maps the stored switch_type to the analytics label: 1 gives
                                // "Phone", 2 gives "Wechat", and any other value falls to "QQ".
                                // For example, 0 (the default when unset) also yields "QQ".
                                if ((int)MKSharedPreferencesUtil.getParam(context, "switch_type", 0) == 1) {
                                    type = "Phone";
                                } else if ((int)MKSharedPreferencesUtil.getParam(context, "switch_type", 0) == 2){
                                    type = "Wechat";
                                }else if ((int)MKSharedPreferencesUtil.getParam(context, "switch_type", 0) == 3){
                                    type = "QQ";
                                }else{
                                    type = "QQ";
                                }
                                // Sends event "mj_bind_account" with a single property
                                // mj_bind_name; the event is skipped when no listener is
                                // registered.
                                if(onSubmitTADataListener!=null){
                                    JSONObject eventData = new JSONObject();
                                    eventData.put("mj_bind_name", type);
                                    onSubmitTADataListener.submitTAUserInfo(0,"mj_bind_account",eventData);
                                }
                            }
                            break;
                         
                        default:
                            // Codes 10 and 11 both show the "already bound" text with a prefix
                            // naming the account kind chosen by switch_type 1, 2 or 3. For any
                            // other switch_type, nothing is shown and bindAccountFail is not
                            // called.
                            if(object.optInt("error")==11||object.optInt("error")==10){
                                if ((int)MKSharedPreferencesUtil.getParam(context, "switch_type", 0) ==  1) {
                                    mkToast(context, "该手机" +context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_bind_account_binded"))).show();
                                }else if ((int)MKSharedPreferencesUtil.getParam(context, "switch_type", 0) ==  2){
                                    mkToast(context, "该微信" +context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_bind_account_binded"))).show();
                                } else if((int)MKSharedPreferencesUtil.getParam(context, "switch_type", 0) ==  3){
                                    mkToast(context, "该QQ" +context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_bind_account_binded"))).show();
								}
                            }else {
								// Any other non-zero code passes the server's msg to
								// bindAccountFail; optString gives "" when msg is missing.
								bindAccountFail(object.optString("msg"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    bindAccountFail("");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Transport failures only log and build a network-error toast; no listener is
                // notified and stored credentials stay as they were.
                MKLogger.i(TAG, "goThreadBind:onFailure");
                mkToast(context, context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error"))).show();
            }
        });
    }
    
    
    /**
     * Binds a phone number with its verification code; the request reads preferences through the
     * static context.
     */
    public  void goThreadPhoneBind(Activity activity, String phone, String code) {
        final MKMobileBindMethod httpMethod = new MKMobileBindMethod();
        httpMethod.mobile = phone;
        httpMethod.code = code;
        httpMethod.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        httpMethod.token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
        // account becomes user_name, so it must be set beforehand or null is sent.
        httpMethod.user_name = account;
        httpMethod.serverID=serverID;
        httpMethod.roleID=roleID;
        httpMethod.post(new MKAsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // Logs under the same "goThreadBind:" prefix as the third-party bind.
                MKLogger.i(TAG, "goThreadBind:" + content);
                try {
                    JSONObject object = new JSONObject(content);
                    if (object != null) {
                        // Here only 0 counts as success; code 11 has its own message, and every
                        // other code, including 10, goes to bindAccountFail.
                        if(object.optInt("error") == 0){
                            JSONObject data = object.optJSONObject("data");
                            if (data == null) {
                                bindAccountFail("");
                            } else {
                                // Same credential overwrite as the third-party bind, done before
                                // listeners and UI changes so they read the new session.
                                MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
                                MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
                                MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
                                MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
                                MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));

                                // Unlike goThreadBind, this path does not update fcm_uid.
                                JSONArray bindThirdLoginTypeArr = data.optJSONArray("bind_third_login_type");
                                jxBindThirdData(bindThirdLoginTypeArr);
                                closeOneKeyActivity();

                                if(onRefreshUserCenterUIListener!=null){
                                    onRefreshUserCenterUIListener.refreshUI(0);
                                }

                                if(onRefreshBindAccountUIListener!=null){
                                    onRefreshBindAccountUIListener.refreshUI();
                                }

                                // The stored third_login_type value is echoed to the login
                                // listener as the bound type.
                                if(onLoginStateListener!=null){
                                    onLoginStateListener.bindSuccess(data.optInt("third_login_type"));
                                }
                                // Beyond closeOneKeyActivity, this path also asks
                                // MKActivityManager to finish an activity after the listeners have
                                // run and before the toast appears.
                                MKActivityManager.getAppManager().finishActivity();
                                mkToast(context,  context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_bind_success"))).show();
								String type;
                                // Same label mapping as the other binds: 1 gives "Phone", 2 gives
                                // "Wechat", and anything else gives "QQ".
                                if ((int)MKSharedPreferencesUtil.getParam(context, "switch_type", 0) ==  1) {
                                    type = "Phone";
                                } else if ((int)MKSharedPreferencesUtil.getParam(context, "switch_type", 0) ==  2){
                                    type = "Wechat";
                                }else if ((int)MKSharedPreferencesUtil.getParam(context, "switch_type", 0) ==  3){
                                    type = "QQ";
                                }else{
                                    type = "QQ";
                                }
                                if(onSubmitTADataListener!=null){
                                    JSONObject eventData = new JSONObject();
                                    eventData.put("mj_bind_name", type);
                                    onSubmitTADataListener.submitTAUserInfo(0,"mj_bind_account",eventData);
                                }
                            }
                        }else {
                            // Code 11 always uses the phone prefix, whatever switch_type holds.
                            if(object.optInt("error") == 11){
                                mkToast(context, "该手机" + context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_bind_account_binded"))).show();
                            }else {
                                // The server's msg, or "" when absent, is handed to
                                // bindAccountFail.
                                bindAccountFail(object.optString("msg"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response body ends as a failure with no message.
                    bindAccountFail("");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A network failure leaves the preferences and listeners untouched.
                MKLogger.i(TAG, "goThreadBind:onFailure");
                mkToast(context, context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error"))).show();
            }
        });
    }


    /**
     * Binds a phone through a one-key verification token rather than a typed code.
     */
    public void goThreadOneKeyTokenBind(Activity activity, String token) {
        final MKMobileTokenBindMethod httpMethod = new MKMobileTokenBindMethod();
        // The caller's token travels as verify_token, separately from the stored session token
        // sent as token.
        httpMethod.verify_token = token;
        // The verification channel is fixed for every call of this method.
        httpMethod.verify_channel = "jiguang";
        httpMethod.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        httpMethod.token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
        // Carries the same account, server and role context as the phone bind.
        httpMethod.user_name = account;
        httpMethod.serverID=serverID;
        httpMethod.roleID=roleID;
        httpMethod.post(new MKAsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                MKLogger.i(TAG, "goThreadBind:" + content);
                try {
                    JSONObject object = new JSONObject(content);
                    if (object != null) {
                        // The success and error rules match goThreadPhoneBind: 0 succeeds, 11
                        // means already bound, and any other code fails.
                        if(object.optInt("error") == 0){
                            JSONObject data = object.optJSONObject("data");
                            if (data == null) {
                                bindAccountFail("");
                            } else {
                                // Overwrites the stored session with the values the server
                                // returns, defaulting to "" for each missing key.
                                MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
                                MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
                                MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
                                MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
                                MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));

                                // The bound-type list is parsed before any listener is notified,
                                // as in the other two binds.
                                JSONArray bindThirdLoginTypeArr = data.optJSONArray("bind_third_login_type");
                                jxBindThirdData(bindThirdLoginTypeArr);
                                // The one-key screen is closed here, but unlike the phone bind,
                                // MKActivityManager.finishActivity is not called.
                                closeOneKeyActivity();

                                if(onRefreshUserCenterUIListener!=null){
                                    onRefreshUserCenterUIListener.refreshUI(0);
                                }

                                if(onRefreshBindAccountUIListener!=null){
                                    onRefreshBindAccountUIListener.refreshUI();
                                }

                                // bindSuccess receives the returned third_login_type, or 0 when
                                // the key is missing.
                                if(onLoginStateListener!=null){
                                    onLoginStateListener.bindSuccess(data.optInt("third_login_type"));
                                }
                                mkToast(context, context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_bind_success"))).show();
                                String type;
                                // switch_type picks the analytics label, so "Phone" is reported
                                // only if it holds 1, even for this phone-token bind.
                                if ((int)MKSharedPreferencesUtil.getParam(context, "switch_type", 0) ==  1) {
                                    type = "Phone";
                                } else if ((int)MKSharedPreferencesUtil.getParam(context, "switch_type", 0) ==  2){
                                    type = "Wechat";
                                }else if ((int)MKSharedPreferencesUtil.getParam(context, "switch_type", 0) ==  3){
                                    type = "QQ";
                                }else{
                                    type = "QQ";
                                }
                                // Without a registered analytics listener, the bind still
                                // completes but no event is recorded.
                                if(onSubmitTADataListener!=null){
                                    JSONObject eventData = new JSONObject();
                                    eventData.put("mj_bind_name", type);
                                    onSubmitTADataListener.submitTAUserInfo(0,"mj_bind_account",eventData);
                                }
                            }
                        }else {
                            // The phone prefix is fixed here, matching the phone-code bind.
                            if(object.optInt("error") == 11){
                                mkToast(context, "该手机" + context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_bind_account_binded"))).show();
                            }else {
                                bindAccountFail(object.optString("msg"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSON parse failure is reported through bindAccountFail with an empty
                    // message.
                    bindAccountFail("");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A transport failure logs with the shared prefix and builds the network-error
                // toast from resources.
                MKLogger.i(TAG, "goThreadBind:onFailure");
                mkToast(context, context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error"))).show();
            }
        });
    }



    /**
     * 实名认证
     * */
    public void goRealNameVerify(String name, String idcard) {
        // The request is asynchronous, so this method returns before the server answers. Every
        // outcome, including login completion and a resumed payment, happens inside the handler
        // below.
        final MKRealNameVerifyMethod method = new MKRealNameVerifyMethod();
        method.idcard = idcard;
        method.name = name;
        // The empty defaults mean a user with no saved session sends an empty uuid and token.
        method.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        method.token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
        method.post(new MKAsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                MKLogger.i(TAG, "goThreadBind:onSuccess");

                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject != null) {
                        // There are three outcomes. Error 0 with a data object is success. Error 0
                        // without data only reports a failed submit event, with no toast. Any
                        // other error shows the server msg and reports failure.
                        if (jsonObject.optInt("error") == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                // The returned uuid and token replace the stored session, so later
                                // requests such as the pay check send the new values.
                                MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
                                MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
                                MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
                                MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
                                MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));

                                birthDay = data.optString("birthday");
                                // For example, idCardState 3 gives mj_certificate_age true below,
                                // while 1 or any other value gives false.
                                idCardState = data.optInt("idCardState");

                                fcm_uid = data.optString("uuid");

                                mkToast(context, "认证成功").show();
                                // Closes the activities tracked by MKActivityManager before
                                // notifying the game, so the verification screen is gone when the
                                // callbacks run.
                                MKActivityManager.getAppManager().finishAllActivity();
                                if (onLoginStateListener != null) {
                                    onLoginStateListener.nameAuthSuccessCallBack(idCardState);
                                }
                                if (onSubmitTADataListener !=null){
                                    Boolean age = false;
                                    if (idCardState == 3){
                                        age = true;
                                    }
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("mj_certificate_success",true);
                                    jsonObject1.put("mj_certificate_age",age);
                                    jsonObject1.put("mj_certificate_mode",certificateMode);
                                    onSubmitTADataListener.submitTAUserInfo(0,"mj_certificate_submit",jsonObject1);
                                    // Nested inside the tracking check, so event_7 is sent only
                                    // when onSubmitTADataListener is also set.
                                    if (afDataCommitListener !=null){
                                        afDataCommitListener.afDataCommit("event_7");
                                    }
                                }

                                // Login completion reads showName and displayName back from
                                // preferences, which here are the values just saved above.
                                if (isSwitchLogin) {
                                    switchLoginSuccess((String) MKSharedPreferencesUtil.getParam(context, "showName", ""), (String) MKSharedPreferencesUtil.getParam(context, "displayName", ""));
                                } else {
                                    loginSuccess((String) MKSharedPreferencesUtil.getParam(context, "showName", ""), false);
                                }
                                // The flag is cleared before pay runs so the resumed payment is
                                // not resumed again. pay clears it too, and sets it once more only
                                // if the check still answers 10001.
                                if (isPayRealNameVerify){
                                    isPayRealNameVerify = false;
                                    pay(context,mkOrderInfo,onMKPayStateListener);
                                }

                            } else {
                                if (onSubmitTADataListener !=null){
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("mj_certificate_success",false);
                                    jsonObject1.put("mj_certificate_age",false);
                                    jsonObject1.put("mj_certificate_mode",certificateMode);
                                    onSubmitTADataListener.submitTAUserInfo(0,"mj_certificate_submit",jsonObject1);
                                }
                            }
                        } else {
                            // A reply without msg shows an empty toast and still sends the
                            // failure event.
                            mkToast(context, jsonObject.optString("msg")).show();
                            if (onSubmitTADataListener !=null){
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("mj_certificate_success",false);
                                jsonObject1.put("mj_certificate_age",false);
                                jsonObject1.put("mj_certificate_mode",certificateMode);
                                onSubmitTADataListener.submitTAUserInfo(0,"mj_certificate_submit",jsonObject1);
                            }
                        }
                    }
                } catch (JSONException e) {
                }
            }

            // On a network failure, sends a failed submit event and shows a toast built from the
            // mk_network_error string resource.
            @Override
            public void onFailure(Throwable error) {
                MKLogger.i(TAG, "goThreadBind:onFailure");
                if (onSubmitTADataListener !=null){
                    JSONObject jsonObject1 = new JSONObject();
                    try {
                        jsonObject1.put("mj_certificate_success",false);
                        jsonObject1.put("mj_certificate_age",false);
                        jsonObject1.put("mj_certificate_mode",certificateMode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onSubmitTADataListener.submitTAUserInfo(0,"mj_certificate_submit",jsonObject1);
                }
                // The resource id is looked up by name through MKResourceUtil on the application,
                // then resolved to text from the application context's resources.
                mkToast(context, context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error"))).show();
            }
        });
    }

    /**
     * 实名认证
     * */
    public void goCPRealNameVerify(String name, String idcard, final OnRealNameVerifyListener onRealNameVerifyListener) {
        // Sends the same request as goRealNameVerify, but results go to the caller's listener. It
        // does not finish activities, toast server errors, complete login, or resume a pending
        // pay.
        final MKRealNameVerifyMethod method = new MKRealNameVerifyMethod();
        method.idcard = idcard;
        method.name = name;
        method.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        method.token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
        method.post(new MKAsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                MKLogger.i(TAG, "goCPRealNameVerify:onSuccess");

                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject != null) {
                        if (jsonObject.optInt("error") == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
                                MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
                                MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
                                MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
                                MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));

                                birthDay = data.optString("birthday");
                                idCardState = data.optInt("idCardState");

                                fcm_uid = data.optString("uuid");
                                // Unlike goRealNameVerify, this success path sets isNeedFCM and,
                                // after both listeners, passes the new uuid to runWebsocket.
                                isNeedFCM = true;
                                if (onSubmitTADataListener !=null){
                                    Boolean age = false;
                                    if (idCardState == 3){
                                        age = true;
                                    }
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("mj_certificate_success",true);
                                    jsonObject1.put("mj_certificate_age",age);
                                    jsonObject1.put("mj_certificate_mode",certificateMode);
                                    onSubmitTADataListener.submitTAUserInfo(0,"mj_certificate_submit",jsonObject1);
                                }
                                if (onRealNameVerifyListener != null) {
                                    onRealNameVerifyListener.onRealNameVerifySuccess(idCardState);
                                }

                                runWebsocket(fcm_uid);

                            } else {
                                // Error 0 without data is still reported as a failure. For
                                // example, {"error":0,"msg":"x"} leads to onRealNameVerifyFail(0,
                                // "x").
                                if (onRealNameVerifyListener != null) {
                                    onRealNameVerifyListener.onRealNameVerifyFail(jsonObject.optInt("error"), jsonObject.optString("msg"));
                                }
                                if (onSubmitTADataListener !=null){
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("mj_certificate_success",false);
                                    jsonObject1.put("mj_certificate_age",false);
                                    jsonObject1.put("mj_certificate_mode",certificateMode);
                                    onSubmitTADataListener.submitTAUserInfo(0,"mj_certificate_submit",jsonObject1);
                                }
                            }
                        } else {
                            // optInt and optString are used here, so a response without msg yields
                            // an empty message instead of an exception.
                            if (onRealNameVerifyListener != null) {
                                onRealNameVerifyListener.onRealNameVerifyFail(jsonObject.optInt("error"), jsonObject.optString("msg"));
                            }
                            if (onSubmitTADataListener !=null){
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("mj_certificate_success",false);
                                jsonObject1.put("mj_certificate_age",false);
                                jsonObject1.put("mj_certificate_mode",certificateMode);
                                onSubmitTADataListener.submitTAUserInfo(0,"mj_certificate_submit",jsonObject1);
                            }
                        }
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(Throwable error) {
                MKLogger.i(TAG, "goThreadBind:onFailure");
                if (onSubmitTADataListener !=null){
                    JSONObject jsonObject1 = new JSONObject();
                    try {
                        jsonObject1.put("mj_certificate_success",false);
                        jsonObject1.put("mj_certificate_age",false);
                        jsonObject1.put("mj_certificate_mode",certificateMode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onSubmitTADataListener.submitTAUserInfo(0,"mj_certificate_submit",jsonObject1);
                }
                mkToast(context, context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error"))).show();
            }
        });
    }

    /**
     * 支付接口
     * @param activity 用于打开支付页面的上下文
     * @param orderInfo 传入的参数类，用于传入金额,商品名等信息
     * @param onMKPayStateListener 回调给游戏的内容
     */
    public void pay(final Context activity,final MKOrderInfo orderInfo,OnMKPayStateListener onMKPayStateListener) {
        // The listener and order are stored before any request, so a payment resumed after
        // verification can reuse them.
        this.onMKPayStateListener = onMKPayStateListener;
        mkOrderInfo = orderInfo;
        // Drops any pending resume from an earlier attempt; only a 10001 answer to this call sets
        // it again.
        isPayRealNameVerify = false;
        // For example, idCardState 1 with fcmOpen and fcmPayOpen both 1 posts the check.
        // idCardState 3, or either switch at 2, goes straight to the else branch.
        if (idCardState != 3 && fcmOpen != 2 && fcmPayOpen != 2) {
            MKPayFcmCheckMethod method = new MKPayFcmCheckMethod();
            method.user_name = account;
            method.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
            method.token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
            // The amount is sent as its string form through concatenation; a null order sends
            // none, as the page address below tolerates it too.
            method.pay_money = orderInfo != null ? orderInfo.getPay_money()+"" : "";
            // MKLoadingHandler is built on the static context, while the pay page itself starts
            // from the activity argument.
            method.postOrder(new MKLoadingHandler(context) {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    Log.e(TAG,content);
                    // A body that is not JSON leaves jsonObject null, and the handler then does
                    // nothing.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null) {

                        String msg = jsonObject.optString("msg");
                        // Error 0 means the check passed. The page address is then built the same
                        // way as on the direct branch below.
                        if (jsonObject.optInt("error") == 0) {
                            String regUrl = "";
                            if (orderInfo != null) {
                                final String url = "https://and.api.sdk-host.example/order/android/paypage/v161";
                                // makeRquest combines the order's data map with game_secret into
                                // the query string that follows '?'.
                                String params = MKHttpUtil.makeRquest(orderInfo.getData(), paramsMap.get("game_secret"));
                                regUrl = url + "?" + params;
                            } else {
                                Log.w(TAG, "订单信息为空");
                                final String url = "https://and.api.sdk-host.example/order/android/paypage/v161";
                                String params = MKHttpUtil.makeRquest(new HashMap<String, String>(), paramsMap.get("game_secret"));
                                regUrl = url + "?" + params;
                            }
                            if (!TextUtils.isEmpty(regUrl)) {
                                Intent intent = new Intent();
                                intent.setClass(activity, MKPayWeb.class);
                                intent.putExtra("url", regUrl);
                                // NEW_TASK is required because activity is typed as a Context.
                                // Starting an activity from a non-Activity context without this
                                // flag throws.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }

                        } else if (jsonObject.optInt("error") == 10002 || jsonObject.optInt("error") == 10003 || jsonObject.optInt("error") == 10004) {
                            // Codes 10002, 10003 and 10004 all open the first tip screen with the
                            // server msg, passing 0 for both numeric arguments.
                            goFcmTipOneActivity(activity, msg,0,0);

                        } else if (jsonObject.optInt("error") == 10001){
                            // 需要先实名，认证成功后重新发起支付
                            isPayRealNameVerify = true;
                            goFcmTipTwoActivity(context,"",0,0);
                        } else {
                            // Any other non-zero code only shows msg as a toast; no page opens and
                            // the listener is not called.
                            mkToast(context, msg).show();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    // Any network failure of the check shows this same fixed message.
                    Toast.makeText(activity, "登录态已失效,请重新登录", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            // Direct path, taken when no check is needed. The isEmpty test below always passes
            // here because the base address is non-empty.
            String regUrl = "";
            if (orderInfo != null) {
                final String url = "https://and.api.sdk-host.example/order/android/paypage/v161";
                String params = MKHttpUtil.makeRquest(orderInfo.getData(), paramsMap.get("game_secret"));
                regUrl = url + "?" + params;
                Log.e(TAG,regUrl);
            } else {
                final String url = "https://and.api.sdk-host.example/order/android/paypage/v161";
                // A null order still opens the page, with a query built from an empty map.
                String params = MKHttpUtil.makeRquest(new HashMap<String, String>(), paramsMap.get("game_secret"));
                regUrl = url + "?" + params;
            }

            if (!TextUtils.isEmpty(regUrl)) {
                Intent intent = new Intent();
                intent.setClass(activity, MKPayWeb.class);
                intent.putExtra("url", regUrl);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    }


    /**
     * Applies a verification result given as the bare data object, without the error and data
     * wrapper. It saves and reports the same fields as goRealNameVerify but does not close
     * activities, show a toast, or resume a pay.
     */
    public void refreshSsid(String content){
        isRealNameVerify = true;
        Log.e(TAG,"refreshSsid");
        try {
            // If the content is not valid JSON, the exception is printed and nothing is saved or
            // reported.
            JSONObject data = new JSONObject(content);
            MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
            MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
            MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
            MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
            MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));

            birthDay = data.optString("birthday");
            idCardState = data.optInt("idCardState");

            fcm_uid = data.optString("uuid");
            if (onSubmitTADataListener !=null){
                Boolean age = false;
                if (idCardState == 3){
                    age = true;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mj_certificate_success",true);
                jsonObject.put("mj_certificate_age",age);
                jsonObject.put("mj_certificate_mode",certificateMode);
                onSubmitTADataListener.submitTAUserInfo(0,"mj_certificate_submit",jsonObject);
                if (afDataCommitListener !=null){
                    afDataCommitListener.afDataCommit("event_7");
                }
            }
            // Here the tracking events fire before nameAuthSuccessCallBack, the reverse of the
            // order in goRealNameVerify.
            if (onLoginStateListener != null) {
                onLoginStateListener.nameAuthSuccessCallBack(idCardState);
            }

            if (isSwitchLogin) {
                switchLoginSuccess((String) MKSharedPreferencesUtil.getParam(context, "showName", ""), (String) MKSharedPreferencesUtil.getParam(context, "displayName", ""));
            } else {
                loginSuccess((String) MKSharedPreferencesUtil.getParam(context, "showName", ""), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 弹出实名认证界面
     * @param context  用于打开界面的上下文
     */
    public void goNameAuthActivity(Context context) {
        // The context parameter hides the static field, so the screen starts from the caller's
        // context. Only state 0 opens it; any other value is reported back at once.
        if (this.idCardState == 0) {
            if (onSubmitTADataListener !=null){
                onSubmitTADataListener.submitTAUserInfo(0,"mj_certificate_popup",new JSONObject());
            }
            if (afDataCommitListener !=null){
                afDataCommitListener.afDataCommit("af_verified");
                afDataCommitListener.afDataCommit("event_6");
            }
            Intent intent = new Intent();
            intent.setClass(context, MKUserRealNameActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (onLoginStateListener != null) {
                onLoginStateListener.nameAuthSuccessCallBack(idCardState);
            }
        }
    }

    /**
     *跳转实名认证界面
     * */
    public void goVerifyNameActivity(){

        // Opens the web verification page whatever idCardState is. The af events fire before the
        // popup tracking event, the reverse of goNameAuthActivity.
        if (afDataCommitListener !=null){
            afDataCommitListener.afDataCommit("af_verified");
            afDataCommitListener.afDataCommit("event_6");
        }
        if (onSubmitTADataListener !=null){
            onSubmitTADataListener.submitTAUserInfo(0,"mj_certificate_popup",new JSONObject());
        }
        // Only uuid and token go into the query. makeRquest pairs them with game_key, not the
        // game_secret that pay uses.
        HashMap map = new HashMap();
        String uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        String token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
        map.put("uuid",uuid);
        map.put("token",token);
        String params = MKHttpUtil.makeRquest(map, paramsMap.get("game_key"));
        String final_url;
        // With is_test at 1, the page loads from the pre host over plain http.
        if (is_test ==1){
            final_url = "http://pre-sdk-front.sdk-host.example/certification" + "?" + params;
        }else {
            final_url = "https://sdk-front.sdk-host.example/certification" + "?" + params;
        }
        Intent intent = new Intent();
        intent.setClass(context, MKUserRealInfoWeb.class);
        // The address travels under the extra key mk_url, whereas MKPayWeb receives it under url.
        intent.putExtra("mk_url",final_url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 防沉迷弹窗关闭通知游戏
     */
    public void closeWindowNotice() {

        try {
            // Treats the window closing as completed verification. It reports the cached
            // idCardState, sends a submit event and completes login without any request.
            if (onLoginStateListener != null) {
              onLoginStateListener.nameAuthSuccessCallBack(idCardState);
            }
            if (onSubmitTADataListener !=null){
                Boolean age = false;
                if (idCardState == 3){
                    age = true;
                }
                JSONObject jsonObject = new JSONObject();
                // Success is always reported as true here; only the age flag depends on state. For
                // example, idCardState 2 gives success true and age false.
                jsonObject.put("mj_certificate_success",true);
                jsonObject.put("mj_certificate_age",age);
                jsonObject.put("mj_certificate_mode",certificateMode);
                onSubmitTADataListener.submitTAUserInfo(0,"mj_certificate_submit",jsonObject);
                if (afDataCommitListener !=null){
                    afDataCommitListener.afDataCommit("event_7");
                }
            }
            // The same login completion as after verification. The branch depends only on
            // isSwitchLogin, not on idCardState.
            if (isSwitchLogin) {
                switchLoginSuccess((String) MKSharedPreferencesUtil.getParam(context, "showName", ""), (String) MKSharedPreferencesUtil.getParam(context, "displayName", ""));
            } else {
                loginSuccess((String) MKSharedPreferencesUtil.getParam(context, "showName", ""), false);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Uses the caller's Context instead of the static Activity. FLAG_ACTIVITY_NEW_TASK lets the
     * start succeed even when that Context is not an Activity. The mj_prevent event is sent before
     * the tip screen opens, and the screen reads the three extras.
     */
    public void goFcmTipOneActivity(Context mContext, String msg, int fcmState, int fcmType) {
        if (onSubmitTADataListener != null) {
            onSubmitTADataListener.submitTAUserInfo(0, "mj_prevent", new JSONObject());
        }
        Intent intent = new Intent();
        intent.setClass(mContext, MKFCMOneTipActivity.class);
        intent.putExtra("mk_fcm_state", fcmState);
        intent.putExtra("mk_fcm_type", fcmType);
        intent.putExtra("fcm_tip_msg", msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    /**
     * Same flow as the first tip method but opens MKFCMTwoTipActivity. Both report the same
     * mj_prevent event, so the analytics data does not show which tip was shown.
     */
    public void goFcmTipTwoActivity(Context mContext,String msg,int fcmState,int fcmType){
        if (onSubmitTADataListener != null) {
            onSubmitTADataListener.submitTAUserInfo(0, "mj_prevent", new JSONObject());
        }
        Intent intent=new Intent();
        intent.setClass(mContext, MKFCMTwoTipActivity.class);
        intent.putExtra("mk_fcm_state",fcmState);
        intent.putExtra("mk_fcm_type",fcmType);
        intent.putExtra("fcm_tip_msg",msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void showPrivacyActivity(String url) {
        // Reads the persisted UserPolicyActivate flag, which defaults to false. Once it is true,
        // the popup is skipped and initSuccess runs at once. The return keeps both the popup and
        // its analytics event from firing.
        Boolean userPolicyCheck = (Boolean) MKSharedPreferencesUtil.getParam(context, "UserPolicyActivate", false);
        if (userPolicyCheck) {
            initSuccess();
            return;
        }
        if (onSubmitTADataListener != null) {
            // The agreement-popup event is sent only on the path where the popup is about to be
            // shown.
            onSubmitTADataListener.submitTAUserInfo(0, "mj_agreement_popup", new JSONObject());
        }
        Intent intent = new Intent();
        intent.setClass(context, MKPrivacyActivity.class);
        // The caller's URL reaches the privacy screen as the pri_url extra.
        intent.putExtra("pri_url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void showPrivacyTipActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKPrivacyTipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public void showLoginInvalidActivity(String msg) {
        // third_login_type defaults to 0 when it was never stored. A value of 0 routes to
        // goTouristLogin with msg. Any other value opens MKLoginInvalidActivity, which does not
        // receive msg.
        int type = (Integer) MKSharedPreferencesUtil.getParam(context, "third_login_type", 0);
        if (type == 0) {
            goTouristLogin(context, msg);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, MKLoginInvalidActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    public void goBindAccountActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKBindAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goMobileInputBindActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKBindAccountPhoneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goMobileInputLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKSwitchAccountPhoneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goSwitchAccountActivity() {
        // A JSONException from put is swallowed here, so a failure to build the event never stops
        // the switch-account screen from opening.
        try {
            if (onSubmitTADataListener != null) {
                JSONObject properties = new JSONObject();
                properties.put("mj_change_role_entrance", switchAccountEntrance);
                onSubmitTADataListener.submitTAUserInfo(0, "mj_change_account", properties);
            }
        } catch (JSONException e) {
        }
        Intent intent = new Intent();
        intent.setClass(context, MKSwitchAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goSwitchAccountTipActivity(int type) {
        Intent intent = new Intent();
        intent.setClass(context, MKSwitchAccountTipActivity.class);
        // The caller's type reaches the tip screen as the switch_account_tip extra.
        intent.putExtra("switch_account_tip", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goSwitchAccountTouristTipActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKSwitchAccountTouristTipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goShareActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKShareActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goCodeVerifyActivity(String mobile, String type) {
        Intent intent = new Intent();
        intent.setClass(context, MKCodeVerifyWeb.class);
        // The mobile number and code type are forwarded as the phoneNumber and type extras to the
        // web verification screen.
        intent.putExtra("phoneNumber", mobile);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goUserCenterActivity() {
        // The user center opens only when a non-empty uuid is stored. The default is "", so
        // nothing happens when no uuid was saved.
        String uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        if (uuid != null && uuid.length() > 0) {
            int screenOrientation = getScreenOrientation();
            // An orientation of 0 opens MKUserCenterActivity. Any other value opens
            // MKUserCenterLandscapeActivity.
            if (screenOrientation == 0) {
                Intent intent = new Intent();
                intent.setClass(context, MKUserCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(context, MKUserCenterLandscapeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }
    }

    /**
     * Posts a code-send request with the caller's mobile, type, ticket and randstr, plus the
     * stored uuid and token ("" when absent). The outcome is shown as a toast. The refresh
     * listener is told only when error is 0.
     */
    public void mobileSend(String mobile, String type, String ticket, String randstr) {
        MKMobileSendMethod mobileSendMethod = new MKMobileSendMethod();
        mobileSendMethod.mobile = mobile;
        mobileSendMethod.type = type;
        mobileSendMethod.ticket = ticket;
        mobileSendMethod.randstr = randstr;
        mobileSendMethod.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        mobileSendMethod.token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
        // MKLoadingHandler is built with the shared Activity. Each override calls super so that
        // the base handling still runs.
        mobileSendMethod.post(new MKLoadingHandler(context) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                JSONObject json = null;
                try {
                    json = new JSONObject(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the body is not valid JSON, json stays null and no toast or refresh happens.
                // optInt returns 0 for a missing key, so a body without an error field counts as
                // success. For example, {"error":0} gives the success toast and refreshUI, while
                // {"error":1,"msg":"x"} toasts "x" and returns before the refresh.
                if (json != null) {
                    int error = json.optInt("error");
                    if (error != 0) {
                        getInstance().mkToast(context, json.optString("msg")).show();
                        return;
                    } else {
                        getInstance().mkToast(context, context.getResources().getString(MKResourceUtil.getString(context, "sendcode_success"))).show();
                    }
                    if (onRefreshPhoneCodeUIListener != null) {
                        onRefreshPhoneCodeUIListener.refreshUI();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // On a transport failure, a network-error toast is shown before the base failure
                // handling.
                getInstance().mkToast(context, context.getResources().getString(MKResourceUtil.getString(context, "mk_network_error"))).show();
                super.onFailure(error);
            }
        });
    }

    /**
     * When isEnterGame is 0, fetches the survey status first and opens the user center when the
     * response arrives. Any other value opens it at once. The request sends the roleID and
     * serverID cached by isUserSurveyOpen together with the stored token and uuid.
     */
    public void goUserCenterActivity(int isEnterGame) {
        this.isEnterGame = isEnterGame;
        if (isEnterGame==0) {
            MKUserSurveyInitMethod userSurveyInitMethod = new MKUserSurveyInitMethod();
            userSurveyInitMethod.role_id = roleID;
            userSurveyInitMethod.server_id = serverID;
            userSurveyInitMethod.token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
            userSurveyInitMethod.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
            userSurveyInitMethod.post(new MKAsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    MKLogger.i(TAG, "initUserSurvey:" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json != null) {
                            int error = json.optInt("error");
                            // A server error or a missing data object clears the survey flag, but
                            // the user center still opens.
                            if (error != 0) {
                                userSurveyOpen=0;
                                goUserCenterActivity();
                                return;
                            } else {
                                JSONObject data = json.optJSONObject("data");
                                if (data == null) {
                                    userSurveyOpen=0;
                                    goUserCenterActivity();
                                    return;
                                }
                                // A missing is_open key yields 0 from optInt.
                                userSurveyOpen = data.optInt("is_open");
                                goUserCenterActivity();
                            }
                        }

                    } catch (JSONException e) {
                        // On a parse failure the user center still opens, and userSurveyOpen keeps
                        // its previous value.
                        goUserCenterActivity();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    super.onFailure(error);
                    // As on a server error, the user center still opens.
                    goUserCenterActivity();
                }
            });
        }else{
            goUserCenterActivity();
        }
    }

    /**
     * Caches roleID and serverID for goUserCenterActivity(int), then asks the server whether the
     * survey is open. Unlike that method, this request sends no token. The listener gets true only
     * when is_open equals 1. Every other path gets false: server error, no data, bad JSON or
     * transport failure. The listener may be null.
     */
    public void isUserSurveyOpen(String roleID, String serverID, final OnInitUserSurveyListener onInitUserSurveyListener) {
        this.serverID = serverID;
        this.roleID = roleID;
        MKUserSurveyInitMethod userSurveyInitMethod = new MKUserSurveyInitMethod();
        userSurveyInitMethod.role_id = roleID;
        userSurveyInitMethod.server_id = serverID;
        userSurveyInitMethod.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        userSurveyInitMethod.post(new MKAsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MKLogger.i(TAG, "isUserSurveyOpen:" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    if (json != null) {
                        int error = json.optInt("error");
                        if (error != 0) {
                            if (onInitUserSurveyListener != null) {
                                onInitUserSurveyListener.initUserSurvey(false);
                            }
                            return;
                        } else {
                            JSONObject data = json.optJSONObject("data");
                            if (data == null) {
                                if (onInitUserSurveyListener != null) {
                                    onInitUserSurveyListener.initUserSurvey(false);
                                }
                                return;
                            }
                            // Also stored in the field, so a later user-center visit can see the
                            // same value.
                            userSurveyOpen = data.optInt("is_open");
                            if (userSurveyOpen == 1) {
                                if (onInitUserSurveyListener != null) {
                                    onInitUserSurveyListener.initUserSurvey(true);
                                }
                            } else {
                                if (onInitUserSurveyListener != null) {
                                    onInitUserSurveyListener.initUserSurvey(false);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    if (onInitUserSurveyListener != null) {
                        onInitUserSurveyListener.initUserSurvey(false);
                    }
                }

            }

            // Transport failures are logged, passed to the base handler, and reported to the
            // listener as false.
            @Override
            public void onFailure(Throwable error) {
                MKLogger.i(TAG, error.toString());
                super.onFailure(error);
                if (onInitUserSurveyListener != null) {
                    onInitUserSurveyListener.initUserSurvey(false);
                }
            }
        });
    }

    /**
     * Sends the created role with the stored uuid and token as a GET request rather than a POST.
     * The response is only logged, so callers get no result back.
     */
    public void submitCreateRoleInfo(String roleID, String serverID) {
        MKCreateRoleMethod createRoleMethod = new MKCreateRoleMethod();
        createRoleMethod.role_id = roleID;
        createRoleMethod.server_id = serverID;
        createRoleMethod.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        createRoleMethod.token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
        createRoleMethod.get(new MKAsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MKLogger.i(TAG, "submitCreateRoleInfo:" + response);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    public void goUserCenterPrivacyActivity(int goUrlType) {
        // Reports mj_agreement_entry before opening the privacy screen. goUrlType reaches that
        // screen as the type extra.
        if (onSubmitTADataListener != null) {
            onSubmitTADataListener.submitTAUserInfo(0, "mj_agreement_entry", new JSONObject());
        }
        Intent intent = new Intent();
        intent.setClass(context, MKUserCenterPrivacyActivity.class);
        intent.putExtra("type", goUrlType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goUserCenterPrivacyNewActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKUserCenterPrivacyNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goUserSurveyActivity(int type) {
        Intent intent = new Intent();
        intent.setClass(context, MKUserSurveyActivity.class);
        // The caller's type reaches the survey screen as the goUserSurvey extra.
        intent.putExtra("goUserSurvey", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens MKAccountCancelPrivacyActivity, the account-cancellation privacy screen.
     */
    public void goUserCenterCancelActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKAccountCancelPrivacyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goUserOldNoSurveyActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKUserOldNoSurveyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goUserCenterCancelInfoActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKAccountCancelInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goUserOldSurveyActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKUserOldSurveyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goAccountCancelAgainTipActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKAccountCancelAgainTipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goAccountCancelCompleteActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKAccountCancelCompleteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goAccountCancelTipActivity() {
        Intent intent = new Intent();
        intent.setClass(context, MKAccountCancelTipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The caller sets type, login_type and verify_token explicitly. The one-key callbacks below
     * set only type and verify_token.
     */
    public void goOneKeyLoginLoadingActivity(int type, int loginType, String verifyToken) {
        Intent intent = new Intent();
        intent.setClass(context, MKOneKeyLoginLoadingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("login_type", loginType);
        intent.putExtra("verify_token", verifyToken);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * When one-key verification is enabled, a login config is built for each of the two UI-config
     * arguments before authentication starts. Otherwise the flow falls back to the manual
     * phone-input login screen.
     */
    public void oneKeyLoginActivity() {
        if (isGetPhoneNumber) {
            JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfigLogin(), getDialogPortraitConfigLogin());
            JVerificationInterface.loginAuth(context, true, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator) {
                    Log.e(TAG, "onResult: code=" + code + ",operator=" + operator);
                    // Only result code 6000 continues. It passes the returned content as
                    // verify_token with type 1. Any other code is only logged and does not fall
                    // back to manual input.
                    if (code == CODE_LOGIN_SUCCESS) {
                        Intent intent = new Intent();
                        intent.setClass(context, MKOneKeyLoginLoadingActivity.class);
                        intent.putExtra("verify_token", content);
                        intent.putExtra("type", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            goMobileInputLoginActivity();
        }
    }

    /**
     * Mirrors oneKeyLoginActivity but uses the bind config. Its fallback is the phone-input bind
     * screen.
     */
    public void oneKeyBindActivity() {
        if (isGetPhoneNumber) {
            JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfigBind(), getDialogPortraitConfigBind());
            JVerificationInterface.loginAuth(context, true, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator) {
                    Log.e(TAG, "onResult: code=" + code + ",operator=" + operator);
                    // Only code 6000 continues, sending the token with type 2 so the loading
                    // screen runs the bind path instead of login. Other codes are only logged.
                    if (code == CODE_LOGIN_SUCCESS) {
                        Intent intent = new Intent();
                        intent.setClass(context, MKOneKeyLoginLoadingActivity.class);
                        intent.putExtra("verify_token", content);
                        intent.putExtra("type", 2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            goMobileInputBindActivity();
        }
    }

	// 一键登录竖屏
	private JVerifyUIConfig getDialogPortraitConfigLogin() {

		// The open states and loginTypeSetting are read while the views are built, so they must be
		// set before this call, and the config has to be built again after they change.
		PrivacyBean bean1 = new PrivacyBean("示例相关条款", "http://image.vendor.example/protocol/hand_travel_agreement.html", "、");
		List<PrivacyBean> privacyBeanList = new ArrayList<PrivacyBean>();
		privacyBeanList.add(bean1);

		JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
				.setDialogTheme(303, 303, 0, 0, false);// dialog布局属性
		// setPrivacyState(true) combined with a hidden checkbox makes the clause start out
		// accepted, with no checkbox the user can change.
		builder.setAuthBGImgPath("mk_background_shape")
				.setNumFieldOffsetY(63)
				.setNumberColor(-9408400)
				.setNumberSize(20)
				.setNumberFieldHeight(28)
				.setNumberFieldWidth(128)
				.setNumFieldOffsetX(88)
				.setSloganHidden(true)
				.setLogoHidden(true) // logo
				.setLogBtnOffsetY(101)
				.setLogBtnOffsetX(24)
				.setLogBtnImgPath("mk_btn1_selector") // 登陆按钮图片
				.setLogBtnText("本机一键登录") // 登陆按钮文字
				.setLogBtnTextColor(-1) // 登陆按钮文字颜色
				.setLogBtnHeight(36)
				.setLogBtnWidth(255)
				.setPrivacyState(true) // 条款勾选框
				.setPrivacyCheckboxHidden(true)
				.setAppPrivacyColor(-6250336, Color.BLACK).setAppPrivacyOne("示例相关条款", "http://image.vendor.example/protocol/hand_travel_agreement.html") // 条款文字
				.setPrivacyText("我已同意", "并使用本机号码登录").setPrivacyNameAndUrlBeanList(privacyBeanList) // 条款文字
				.setPrivacyTextWidth(255)
				.setPrivacyWithBookTitleMark(false)// 隐私页面标题是否带
													// 书名号
													// 《》
				.setPrivacyTextBold(true).setNeedCloseAnim(false)
				.setNeedStartAnim(false).setPrivacyTextSize(11)
				.setPrivacyOffsetX(24).setPrivacyOffsetY(10)
				.setPrivacyUnderlineText(true).setPrivacyNavColor(-1);

		// 条款h5返回按钮
		ImageView returnImage = new ImageView(context);
		LayoutParams returnImageParams = new LayoutParams(48, 48);
		returnImageParams.setMargins(dp2Pix(context, 20), dp2Pix(context, 20), 0, 0);
		returnImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		returnImage.setLayoutParams(returnImageParams);
		returnImage.setImageResource(MKResourceUtil.getDrawable(context, "mk_back_btn"));

		// h5界面的自定义配置
		builder.setPrivacyNavReturnBtn(returnImage)
				.setPrivacyNavColor(-1) // 顶部导航栏背景
				.setPrivacyNavTitleTextColor(-16777216)
				.setPrivacyNavTitleTextSize(18)
				.setAppPrivacyNavTitle1("EXAMPLE相关条款")
				.setPrivacyStatusBarHidden(true);

		// 添加一键登录界面的关闭按钮
		ImageView closeImage = new ImageView(context);
		LayoutParams closeImageParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeImageParams.setMargins(0, dp2Pix(context, 14), dp2Pix(context, 14), 0);
		closeImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		closeImageParams
				.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		closeImage.setLayoutParams(closeImageParams);
		closeImage.setImageResource(MKResourceUtil.getDrawable("mk_close_btn"));
		// The true flag has the SDK close the authorization page when this icon is tapped, which
		// is why no callback is passed.
		builder.addCustomView(closeImage, true, null);

		// 登录标题
		TextView accountLogin = new TextView(context);
		LayoutParams linearLayoutAccount = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutAccount.setMargins(0, dp2Pix(context, 24), 0, 0);
		linearLayoutAccount.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		linearLayoutAccount.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		accountLogin.setLayoutParams(linearLayoutAccount);
		accountLogin.setText("账号登录");
		accountLogin.setTextColor(Color.BLACK);
		accountLogin.setTextSize(18);
		// With false and a null callback, tapping the title neither closes the page nor runs any
		// code.
		builder.addCustomView(accountLogin, false, null);
		// 分割线
		TextView recbandtxt = new TextView(context);
		LayoutParams linearLayoutrecband = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Top margins through dp2Pix place the title at 24, the other-phone button at 145, this
		// caption at 195 and the third-party icons at 225. The SDK itself places the number field
		// at offset 63 and the login button at offset 101.
		linearLayoutrecband.setMargins(0, dp2Pix(context, 195), 0, 0);
		linearLayoutrecband
				.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		recbandtxt.setLayoutParams(linearLayoutrecband);
		recbandtxt.setText("— 其他登录方式 —");
		recbandtxt.setTextColor(-9408400);
		recbandtxt.setTextSize(14);
		builder.addCustomView(recbandtxt, false, null);

		// qq微信都开
		if (qqOpenState == 1 && weixinOpenState == 1) {
			//微信在前
			if ( loginTypeSetting.indexOf("微信") < loginTypeSetting.indexOf("qq") ) {

				ImageView weixinLoginImg = new ImageView(context);
				weixinLoginImg
						.setImageResource(MKResourceUtil.getDrawable("mk_weixin"));
				// Each icon is 32 by 32 through dp2Pix. The first is anchored to the left edge and
				// the second to the right edge, each inset by 100, so the pair sits symmetrically.
				LayoutParams weixinLoginImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				weixinLoginImgP.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
						RelativeLayout.TRUE);
				weixinLoginImgP.setMargins(dp2Pix(context, 100), dp2Pix(context, 225), 0, 0);
				weixinLoginImg.setLayoutParams(weixinLoginImgP);
				builder.addCustomView(weixinLoginImg, false,
						new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								 // The first argument 1 selects login here; the bind dialog passes
								 // 2 in the same place.
								 goOneKeyLoginLoadingActivity(1, 1, "");//微信
							}
						});

				ImageView qqLoginImg = new ImageView(context);
				qqLoginImg.setImageResource(MKResourceUtil.getDrawable("mk_qq"));
				LayoutParams qqLoginImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				qqLoginImgP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				qqLoginImgP.setMargins(0, dp2Pix(context, 225), dp2Pix(context, 100), 0);
				qqLoginImg.setLayoutParams(qqLoginImgP);
				builder.addCustomView(qqLoginImg, false,
						new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								 goOneKeyLoginLoadingActivity(1, 2, "");//qq
							}
						});
			}else{
				// Mirror of the branch above with QQ on the left and weixin on the right; each
				// callback stays tied to its own image, not to its side.
				ImageView qqLoginImg = new ImageView(context);
				qqLoginImg.setImageResource(MKResourceUtil.getDrawable("mk_qq"));
				LayoutParams qqLoginImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				qqLoginImgP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				qqLoginImgP.setMargins(dp2Pix(context, 100), dp2Pix(context, 225), 0, 0);
				qqLoginImg.setLayoutParams(qqLoginImgP);
				builder.addCustomView(qqLoginImg, false, new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								goOneKeyLoginLoadingActivity(1, 2, "");//qq
							}
						});

				ImageView weixinLoginImg = new ImageView(context);
				weixinLoginImg
						.setImageResource(MKResourceUtil.getDrawable("mk_weixin"));
				LayoutParams weixinLoginImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				weixinLoginImgP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
						RelativeLayout.TRUE);
				weixinLoginImgP.setMargins(0, dp2Pix(context, 225), dp2Pix(context, 100), 0);
				weixinLoginImg.setLayoutParams(weixinLoginImgP);
				builder.addCustomView(weixinLoginImg, false, new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								goOneKeyLoginLoadingActivity(1, 1, "");//微信
							}
						});

			}
		} else {// 只开启qq或微信其中一个或全不开
			// When neither state is 1, the weixin test fails and the QQ image is used, so this
			// branch always adds exactly one icon.
			ImageView ohterapplyloginImg = new ImageView(context);
			if (weixinOpenState == 1) {
				ohterapplyloginImg.setImageResource(MKResourceUtil
						.getDrawable("mk_weixin"));
			} else {
				ohterapplyloginImg.setImageResource(MKResourceUtil
						.getDrawable("mk_qq"));
			}
			LayoutParams otherapplyImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
			otherapplyImgP.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			otherapplyImgP.setMargins(0, dp2Pix(context, 225), 0, 0);
			ohterapplyloginImg.setLayoutParams(otherapplyImgP);
			builder.addCustomView(ohterapplyloginImg, false,
					new JVerifyUIClickCallback() {
						@Override
						public void onClicked(Context context, View view) {
							// weixinOpenState is read again at tap time rather than captured at
							// build time. If it changes after the build, the action switches while
							// the image stays as it was built.
							if (weixinOpenState == 1) {
								 goOneKeyLoginLoadingActivity(1, 1, "");//微信
							} else {
								 goOneKeyLoginLoadingActivity(1, 2, "");//qq
							}
						}
					});
		}

		// 手机登录
		Button otherphoneloginbtn = new Button(context);
		otherphoneloginbtn.setText("其他手机登录");
		otherphoneloginbtn.setTextSize(14);
		otherphoneloginbtn.setTextColor(-1748141);
		otherphoneloginbtn
				.setBackgroundResource(MKResourceUtil.getDrawable("mk_btn2_selector"));
		LayoutParams otherphoneloginLP = new LayoutParams(dp2Pix(context, 255),
				dp2Pix(context, 38));
		// 24 + 255 + 24 = 303, the dialog width, and it uses the same 24 inset and 255 width as
		// the SDK login button, so the two buttons line up.
		otherphoneloginLP.setMargins(dp2Pix(context, 24), dp2Pix(context, 145), dp2Pix(context, 24), 0);
		otherphoneloginbtn.setLayoutParams(otherphoneloginLP);
		builder.addCustomView(otherphoneloginbtn, false,
				new JVerifyUIClickCallback() {
					@Override
					public void onClicked(Context context, View view) {
						 goMobileInputLoginActivity();//手机号登录
					}
				});

		// Each call creates new views, so the returned config never shares view objects with one
		// built earlier.
		return builder.build();
	}

	// 一键绑定手机竖屏
	private JVerifyUIConfig getDialogPortraitConfigBind() {

		// Uses the same base dialog, clause and layout as the login config, with binding texts.
		// Each third-party icon also switches to a bound image and ignores taps when its bind
		// field says it is already bound.
		PrivacyBean bean1 = new PrivacyBean("示例相关条款", "http://image.vendor.example/protocol/hand_travel_agreement.html", "、");
		List<PrivacyBean> privacyBeanList = new ArrayList<PrivacyBean>();
		privacyBeanList.add(bean1);

		JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
				.setDialogTheme(303, 303, 0, 0, false);// dialog布局属性
		builder.setAuthBGImgPath("mk_background_shape")
				.setNumFieldOffsetY(63)
				.setNumberColor(-9408400)
				.setNumberSize(20)
				.setNumberFieldHeight(28)
				.setNumberFieldWidth(128)
				.setNumFieldOffsetX(88)
				.setSloganHidden(true)
				.setLogoHidden(true) // logo
				.setLogBtnOffsetY(101)
				.setLogBtnOffsetX(24)
				.setLogBtnImgPath("mk_btn1_selector") // 登陆按钮图片
				.setLogBtnText("本机一键绑定") // 登陆按钮文字
				.setLogBtnTextColor(-1) // 登陆按钮文字颜色
				.setLogBtnHeight(36)
				.setLogBtnWidth(255)
				.setPrivacyState(true) // 条款勾选框
				.setPrivacyCheckboxHidden(true)
				.setAppPrivacyColor(-6250336, Color.BLACK).setAppPrivacyOne("示例相关条款", "http://image.vendor.example/protocol/hand_travel_agreement.html") // 条款文字
				.setPrivacyText("我已同意", "并使用本机号码登录").setPrivacyNameAndUrlBeanList(privacyBeanList) // 条款文字
				.setPrivacyTextWidth(255)
				.setPrivacyWithBookTitleMark(false)// 隐私页面标题是否带
													// 书名号
													// 《》
				.setPrivacyTextBold(true).setNeedCloseAnim(false)
				.setNeedStartAnim(false).setPrivacyTextSize(11)
				.setPrivacyOffsetX(24).setPrivacyOffsetY(10)
				.setPrivacyUnderlineText(true).setPrivacyNavColor(-1);

		// 条款h5返回按钮
		ImageView returnImage = new ImageView(context);
		LayoutParams returnImageParams = new LayoutParams(48, 48);
		returnImageParams.setMargins(dp2Pix(context, 20), dp2Pix(context, 20), 0, 0);
		returnImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		returnImage.setLayoutParams(returnImageParams);
		returnImage.setImageResource(MKResourceUtil.getDrawable(context, "mk_back_btn"));

		// h5界面的自定义配置
		builder.setPrivacyNavReturnBtn(returnImage)
				.setPrivacyNavColor(-1) // 顶部导航栏背景
				.setPrivacyNavTitleTextColor(-16777216)
				.setPrivacyNavTitleTextSize(18)
				.setAppPrivacyNavTitle1("EXAMPLE相关条款")
				.setPrivacyStatusBarHidden(true);

		// 添加一键绑定界面的关闭按钮
		ImageView closeImage = new ImageView(context);
		LayoutParams closeImageParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeImageParams.setMargins(0, dp2Pix(context, 14), dp2Pix(context, 14), 0);
		closeImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		closeImageParams
				.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		closeImage.setLayoutParams(closeImageParams);
		closeImage.setImageResource(MKResourceUtil.getDrawable("mk_close_btn"));
		builder.addCustomView(closeImage, true, null);

		// 绑定标题
		TextView accountbinding = new TextView(context);
		LayoutParams linearLayoutAccount = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutAccount.setMargins(0, dp2Pix(context, 24), 0, 0);
		linearLayoutAccount.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		linearLayoutAccount.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		accountbinding.setLayoutParams(linearLayoutAccount);
		accountbinding.setText("账号绑定");
		accountbinding.setTextColor(Color.BLACK);
		accountbinding.setTextSize(18);
		builder.addCustomView(accountbinding, false, null);
		// 分割线
		TextView recbandtxt = new TextView(context);
		LayoutParams linearLayoutrecband = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutrecband.setMargins(0, dp2Pix(context, 195), 0, 0);
		linearLayoutrecband
				.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		recbandtxt.setLayoutParams(linearLayoutrecband);
		recbandtxt.setText("— 其他绑定方式 —");
		recbandtxt.setTextColor(-9408400);
		recbandtxt.setTextSize(14);
		builder.addCustomView(recbandtxt, false, null);

		// qq微信都开
		if (qqOpenState == 1 && weixinOpenState == 1) {
			// 微信在前
			if (loginTypeSetting.indexOf("微信") < loginTypeSetting.indexOf("qq")) {

				ImageView weixinBindImg = new ImageView(context);
				// bindWeixin picks the image here at build time and is checked again inside the
				// callback at tap time, so the two checks can disagree if the field changes in
				// between.
				if (bindWeixin == 2) {
					weixinBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_weixin_binded"));// 已绑定
				} else {
					weixinBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_weixin"));// 微信
				}
				LayoutParams weixinBindImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				weixinBindImgP.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
						RelativeLayout.TRUE);
				weixinBindImgP.setMargins(dp2Pix(context, 100), dp2Pix(context, 225), 0, 0);
				weixinBindImg.setLayoutParams(weixinBindImgP);
				builder.addCustomView(weixinBindImg, false,
						new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								// For an already bound account, the tap only turns off the view's
								// clickability and returns, so no binding action starts and the
								// icon stops reporting clicks.
								if (bindWeixin == 2) {
									view.setClickable(false);
									return;
								}
								// 2 selects binding and 1 selects weixin, matching the login
								// dialog's second-argument values.
								goOneKeyLoginLoadingActivity(2, 1, "");
							}
						});

				ImageView qqBindImg = new ImageView(context);

				// QQ counts as bound at 3, not at the 2 used for weixin.
				if (bindQQ == 3) {
					qqBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_qq_binded"));// 已绑定
				} else {
					qqBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_qq"));// QQ
				}
				LayoutParams qqBindImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				qqBindImgP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
						RelativeLayout.TRUE);
				qqBindImgP.setMargins(0, dp2Pix(context, 225), dp2Pix(context, 100), 0);
				qqBindImg.setLayoutParams(qqBindImgP);
				builder.addCustomView(qqBindImg, false,
						new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								if (bindQQ == 3) {
									view.setClickable(false);
									return;
								}
								goOneKeyLoginLoadingActivity(2, 2, "");
							}
						});
			} else {
				// Mirror of the branch above with QQ on the left and weixin on the right, each
				// keeping its own bound check.
				ImageView qqBindImg = new ImageView(context);

				if (bindQQ == 3) {
					qqBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_qq_binded"));// 已绑定
				} else {
					qqBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_qq"));// QQ
				}
				LayoutParams qqBindImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				qqBindImgP.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
						RelativeLayout.TRUE);
				qqBindImgP.setMargins(dp2Pix(context, 100), dp2Pix(context, 225), 0, 0);
				qqBindImg.setLayoutParams(qqBindImgP);
				builder.addCustomView(qqBindImg, false,
						new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								if (bindQQ == 3) {
									view.setClickable(false);
									return;
								}
								goOneKeyLoginLoadingActivity(2, 2, "");
							}
						});

				ImageView weixinBindImg = new ImageView(context);

				if (bindWeixin == 2) {
					weixinBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_weixin_binded"));// 已绑定
				} else {
					weixinBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_weixin"));// 微信
				}
				LayoutParams weixinBindImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				weixinBindImgP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
						RelativeLayout.TRUE);
				weixinBindImgP.setMargins(0, dp2Pix(context, 225), dp2Pix(context, 100), 0);
				weixinBindImg.setLayoutParams(weixinBindImgP);
				builder.addCustomView(weixinBindImg, false,
						new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								if (bindWeixin == 2) {
									view.setClickable(false);
									return;
								}
								goOneKeyLoginLoadingActivity(2, 1, "");
							}
						});
			}
		} else {// 只开启qq或微信其中一个或全不开
			// With a single icon, weixin is chosen when weixinOpenState is 1, otherwise QQ. The
			// bound test then uses the chosen service's field: bindWeixin == 2 or bindQQ == 3.
			ImageView bindImg = new ImageView(context);
			if (weixinOpenState == 1) {
				if (bindWeixin == 2) {
					bindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_weixin_binded"));// 已绑定
				} else {
					bindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_weixin"));// 微信
				}
			} else if (bindQQ == 3) {
				bindImg.setImageResource(MKResourceUtil
						.getDrawable("mk_qq_binded"));// 已绑定
			} else {
				bindImg.setImageResource(MKResourceUtil.getDrawable("mk_qq"));// QQ
			}
			LayoutParams otherapplyImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
			otherapplyImgP.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			otherapplyImgP.setMargins(0, dp2Pix(context, 225), 0, 0);
			bindImg.setLayoutParams(otherapplyImgP);
			builder.addCustomView(bindImg, false, new JVerifyUIClickCallback() {
						@Override
						public void onClicked(Context context, View view) {
							// Both the service and its bound state are read at tap time, so
							// changes made after the build change the action but not the image.
							if (weixinOpenState == 1) {
								if (bindWeixin == 2) {
									view.setClickable(false);
									return;
								}
								goOneKeyLoginLoadingActivity(2, 1, "");
							} else {
								if (bindQQ == 3) {
									view.setClickable(false);
									return;
								}
								goOneKeyLoginLoadingActivity(2, 2, "");
							}
						}
					});
		}

		// 手机绑定
		Button recretbutton = new Button(context);
		recretbutton.setText("其他手机绑定");
		recretbutton.setTextSize(14);
		recretbutton.setTextColor(-1748141);
		recretbutton
				.setBackgroundResource(MKResourceUtil.getDrawable("mk_btn2_selector"));
		LayoutParams recretLP = new LayoutParams(dp2Pix(context, 255),
				dp2Pix(context, 38));
		// Same 24 + 255 + 24 = 303 sizing as the login dialog's phone button, aligned with the SDK
		// bind button.
		recretLP.setMargins(dp2Pix(context, 24), dp2Pix(context, 145), dp2Pix(context, 24), 0);
		recretbutton.setLayoutParams(recretLP);
		builder.addCustomView(recretbutton, false,
				new JVerifyUIClickCallback() {
					@Override
					public void onClicked(Context context, View view) {
						goMobileInputBindActivity();
					}
				});

		return builder.build();
	}

	// 关闭一键登录界面
	public void closeOneKeyActivity(){
		JVerificationInterface.clearPreLoginCache();
		JVerificationInterface.dismissLoginAuthActivity(false,new RequestCallback<String>() {
			@Override
			public void onResult(int code, String content) {
				Log.i(TAG, "[dismissLoginAuthActivity] code = " + code + " desc = " + content);
			}
		});
	}

    /**
     * Scales dp by screen density and adds 0.5 so the int cast rounds, e.g. 10dp at density 2.75
     * gives 27.5 + 0.5 = 28px. If reading the density throws, the dp value is returned unscaled
     * and truncated.
     */
    private int dp2Pix(Context context, float dp) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }

        return (int) (dp * scale + 0.5f);
    }

    @SuppressLint("WrongConstant")
    public void showWelcome(String mobile) {
        // The stored third_login_type picks the prefix: 6 gives "手机:", 5 gives "QQ:", 4 gives
        // "微信:", and any other value keeps "玩家:".
        int login_type = (int) MKSharedPreferencesUtil.getParam(context, "third_login_type", 0);
        String loginMethod = "玩家:";
        if (login_type == 6) {
            loginMethod = "手机:";
        } else if (login_type == 5) {
            loginMethod = "QQ:";
        } else if (login_type == 4) {
            loginMethod = "微信:";
        }
        // An empty or null mobile shows nothing. Otherwise the text is prefix + mobile + "," + the
        // mk_welcome string, e.g. type 5 with "abc" gives "QQ:abc," followed by that string.
        if (!TextUtils.isEmpty(mobile)) {
            // Inflated with the application context, so the toast does not hold the Activity.
            View view = LayoutInflater.from(context.getApplication().getApplicationContext()).inflate(MKResourceUtil.getLayout(context.getApplication(), "mk_welcome_tips"), null);
            TextView tv = view.findViewById(MKResourceUtil.getId(context.getApplication(), "mk_tips_tv"));
            tv.setText(loginMethod + mobile + "," + context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_welcome")));
            tv.setTextSize(14);
            view.setPadding(10, 25, 10, 25);
            Toast toast = new Toast(context.getApplication().getApplicationContext());
            // Takes a raw 2000 where Toast expects LENGTH_SHORT or LENGTH_LONG, which is why the
            // method carries the WrongConstant suppression.
            toast.setDuration(2000);
            //设置toast显示的位置
            toast.setView(view);
            // Pinned to the top centre, 30px down.
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 30);

            //显示toast
            toast.show();
        }
    }


    @SuppressLint("WrongConstant")
    public Toast mkToast(Context mContext, String content) {
        Toast toast = new Toast(mContext);
        toast.setDuration(2000);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout ll = new LinearLayout(mContext);
        TextView tv = new TextView(mContext);
        tv.setText(content);
        tv.setTextColor(Color.WHITE);//文本颜色
        tv.setTextSize(14);
        tv.setPadding(32, 22, 32, 22);
        tv.setGravity(Gravity.CENTER);
        ll.addView(tv);
        ll.setBackgroundResource(MKResourceUtil.getDrawable("mk_toast_shape"));
        toast.setView(ll);
        return toast;
    }


    /**
     * Sends an "mj_order_init" event made from the current `mkOrderInfo` plus `realResult` as the
     * receipt id. When a listener is set, `setMkOrderInfo` must have been called first, because
     * the fields are read straight from that object. A JSONException is only printed, and nothing
     * is sent.
     */
    public void commitPayInitOrder(String realResult) {
        MKLogger.e(TAG, "=====commitPayInitOrder======" );
        if (onSubmitTADataListener != null) {

            try {
                JSONObject object = new JSONObject();
                object.put("mj_product_id",mkOrderInfo.getProduct_id());
                object.put("mj_receipt_id",realResult);
                object.put("mj_num",mkOrderInfo.getPay_money());
                object.put("mj_u8_order_id",mkOrderInfo.getGame_order_id());
                onSubmitTADataListener.submitTAUserInfo(0,"mj_order_init",object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs only for a logged-in user with a non-empty `fcm_uid`. It re-arms the tip flags for the
     * current `idCardState` and reopens the websocket if `isNeedFCM` is set, which pairs with
     * `onPause` closing it, so the connection lives only while the game is in the foreground.
     */
    public void onResume() {


        MKLogger.e(TAG, "==onResume==");
        if (fcm_uid != null && fcm_uid.length() > 0 && isLogin) {

            if (idCardState == 0) {
                tourNeedFcmTip = true;
                tour2NeedFcmTip = true;
            }
            if (idCardState != 0 && idCardState != 3) {
                need22_8FcmTip = true;
            }
            if (isNeedFCM) {
                runWebsocket(fcm_uid);
            }
        }
    }

    public void onPause() {

        MKLogger.e(TAG, "==onPause==");
        // Closes the singleton's connection every time, whether or not one was opened.
        WebSocketUtil.getInstance().onDestory();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to Umeng's UMShareAPI, which needs them to finish
        // authorizations it started from this Activity.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    public void initSuccess() {
        if (onInitListener != null) {
            onInitListener.initSuccess();
        }
    }

    private void initFail() {
        if (onInitListener != null) {
            onInitListener.initFail();
        }
    }

    public void loginFail() {
        // The one-key activity is closed only when a login listener is registered, because the
        // close call sits inside the null check.
        if (onLoginStateListener != null) {
            onLoginStateListener.loginFail();
            closeOneKeyActivity();
        }
    }

    /**
     * Picks one of three paths. With `idCardState` 0 and `fcmOpen` 1, a `cp_real_verify_open` of 0
     * opens the default name-auth screen and a value of 2 opens the template screen; neither path
     * notifies the listener or sends the event. Any other case finishes the login, e.g.
     * `idCardState` 2 with `cp_real_verify_open` 1 gives `isCustomRealName` false, starts the
     * websocket, calls `loginSuccess` and sends "mj_login_account".
     */
    public void loginSuccess(String showName, Boolean isVisitor) {

        isSwitchLogin = false;
        if (idCardState == 0 && cp_real_verify_open == 0 && fcmOpen == 1) {
            //cp未进行实名认证，使用sdk默认的弹窗
            isNeedFCM = true;
            certificateMode = "default";
            goNameAuthActivity(context);

        } else if (idCardState == 0 && cp_real_verify_open == 2 && fcmOpen == 1) {
            //cp未进行实名认证，不使用sdk默认,弹出模版的弹窗
            isNeedFCM = true;
            certificateMode = "formwork";
            goVerifyNameActivity();

        } else {
            // Only the default mode enables fcm here; modes 1 and 2 leave the flag as it was.
            if (cp_real_verify_open == 0) {
                isNeedFCM = true;
            }
            if (idCardState == 0 && cp_real_verify_open == 1 && fcmOpen == 1) {
                //cp未在登录后验证身份，并且使用传回数据自定义的
                isCustomRealName = true;
            } else {
                isCustomRealName = false;
            }
            // Unverified users (`idCardState` 0) get no websocket on this path.
            if (idCardState != 0) {
                runWebsocket(fcm_uid);
            }
            if (onLoginStateListener != null) {
                onLoginStateListener.loginSuccess(showName, isVisitor);
            }
            // Types 6, 5 and 4 map to Phone, QQ and Wechat. Any other value still sends the event,
            // but with an empty object.
            int loginType =(int) MKSharedPreferencesUtil.getParam(context,"third_login_type",0);
            try {
                JSONObject object = new JSONObject();
                if(loginType == 6){
                    object.put("mj_login_method","Phone");
                }else if(loginType == 5){
                    object.put("mj_login_method","QQ");
                }else if(loginType == 4){
                    object.put("mj_login_method","Wechat");
                }

                if (onSubmitTADataListener != null) {
                    onSubmitTADataListener.submitTAUserInfo(0, "mj_login_account", object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Same branching as `loginSuccess`, so changes to one usually belong in both. The differences
     * are that it marks a switch login, reports the show name through `switchLoginSuccess`, and
     * shows the welcome toast for `displayName`, only on the completing path.
     */
    public void switchLoginSuccess(String showName,String displayName) {
        isSwitchLogin = true;
        if (idCardState == 0 && cp_real_verify_open == 0 && fcmOpen == 1) {
            //cp未进行实名认证，使用sdk默认的弹窗
            isNeedFCM = true;
            certificateMode = "default";
            goNameAuthActivity(context);

        } else if (idCardState == 0 && cp_real_verify_open == 2 && fcmOpen == 1) {
            //cp未进行实名认证，不使用sdk默认
            isNeedFCM = true;
            certificateMode = "formwork";
            goVerifyNameActivity();

        } else {
            if (cp_real_verify_open == 0) {
                isNeedFCM = true;
            }
            if (idCardState == 0 && cp_real_verify_open == 1 && fcmOpen == 1) {
                //cp未在登录后验证身份，并且使用传回数据自定义的
                isCustomRealName = true;
            } else {
                isCustomRealName = false;
            }
            if (idCardState != 0) {
                runWebsocket(fcm_uid);
            }

            if (onLoginStateListener != null) {
                onLoginStateListener.switchLoginSuccess(showName);
            }
            showWelcome(displayName);
            int loginType =(int) MKSharedPreferencesUtil.getParam(context,"third_login_type",0);
            try {
                JSONObject object = new JSONObject();
                if(loginType == 6){
                    object.put("mj_login_method","Phone");
                }else if(loginType == 5){
                    object.put("mj_login_method","QQ");
                }else if(loginType == 4){
                    object.put("mj_login_method","Wechat");
                }

                if (onSubmitTADataListener != null) {
                    onSubmitTADataListener.submitTAUserInfo(0, "mj_login_account", object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * A non-empty `msg` is shown as is. Otherwise the stored switch_type picks a prefix (1 phone,
     * 2 WeChat, 3 QQ, anything else empty) that is placed before mk_switch_account_fail. The
     * preference is re-read for each comparison.
     */
    public void switchLoginFail(String msg) {
        String loginTip = "";
        if ((int) MKSharedPreferencesUtil.getParam(context, "switch_type", 0) == 1) {
            loginTip = "手机";
        } else if ((int) MKSharedPreferencesUtil.getParam(context, "switch_type", 0) == 2) {
            loginTip = "微信";
        } else if ((int) MKSharedPreferencesUtil.getParam(context, "switch_type", 0) == 3) {
            loginTip = "QQ";

        }
        if (msg != null && msg.length() > 0) {
            mkToast(context, msg).show();
        } else {

            mkToast(context, loginTip + context.getResources().getString(MKResourceUtil.getString("mk_switch_account_fail"))).show();
        }

    }

    /**
     * Builds its message like `switchLoginFail`, with "该"-prefixed names and mk_bind_account_fail.
     * Unlike `loginFail`, it always closes the one-key activity afterwards.
     */
    public void bindAccountFail(String msg) {
        String bindTip = "";
        if ((int) MKSharedPreferencesUtil.getParam(context, "switch_type", 0) == 1) {
            bindTip = "该手机";
        } else if ((int) MKSharedPreferencesUtil.getParam(context, "switch_type", 0) == 2) {
            bindTip = "该微信";
        } else if ((int) MKSharedPreferencesUtil.getParam(context, "switch_type", 0) == 3) {
            bindTip = "该QQ";
        }
        if (msg != null && msg.length() > 0) {
            mkToast(context, msg).show();
        } else {

            mkToast(context, bindTip + context.getResources().getString(MKResourceUtil.getString("mk_bind_account_fail"))).show();
        }

        closeOneKeyActivity();
    }

    // Decodes Base64 and strips six padding characters from each end
    private String baseDecode(String encoded) {
        String decoded = new String(Base64.decode(encoded, Base64.DEFAULT));
        // The decoded text must be at least 12 characters long, or substring throws; exactly 12
        // characters yield an empty string. Bytes are turned into text with the platform default
        // charset.
        return decoded.substring(6, decoded.length() - 6);
    }

    public String getTime() {
        // A new formatter on each call, because SimpleDateFormat is not safe to share across
        // threads. The output uses the pattern yyyy-MM-dd HH:mm:ss.SSS in the China locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }

    public void openBrowser(Context mContext, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // FLAG_ACTIVITY_NEW_TASK lets this start the viewer from a non-Activity context as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }



    public static Activity getContext() {
        return context;
    }

    public static HashMap<String, String> getParamsMap() {
        return paramsMap;
    }

    public OnInitListener getOnInitListener() {
        return onInitListener;
    }

    public void setOnInitListener(OnInitListener onInitListener) {
        this.onInitListener = onInitListener;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }


    public OnRefreshUserCenterUIListener getOnRefreshUserCenterUIListener() {
        return onRefreshUserCenterUIListener;
    }

    public void setOnRefreshUserCenterUIListener(OnRefreshUserCenterUIListener onRefreshUserCenterUIListener) {
        this.onRefreshUserCenterUIListener = onRefreshUserCenterUIListener;
    }


    public OnRefreshBindAccountUIListener getOnRefreshBindAccountUIListener() {
        return onRefreshBindAccountUIListener;
    }

    public void setOnRefreshBindAccountUIListener(OnRefreshBindAccountUIListener onRefreshBindAccountUIListener) {
        this.onRefreshBindAccountUIListener = onRefreshBindAccountUIListener;
    }

    public Boolean getLoginInvaildIn() {
        return isLoginInvaildIn;
    }

    public void setLoginInvaildIn(Boolean loginInvaildIn) {
        isLoginInvaildIn = loginInvaildIn;
    }

    public int getPhoneOpenState() {
        return phoneOpenState;
    }

    public void setPhoneOpenState(int phoneOpenState) {
        this.phoneOpenState = phoneOpenState;
    }

    public int getQqOpenState() {
        return qqOpenState;
    }

    public void setQqOpenState(int qqOpenState) {
        this.qqOpenState = qqOpenState;
    }

    public int getWeixinOpenState() {
        return weixinOpenState;
    }

    public void setWeixinOpenState(int weixinOpenState) {
        this.weixinOpenState = weixinOpenState;
    }

    /**
     * Clears all four bind fields first, so a null or empty array leaves everything unbound. Each
     * entry is then mapped by type: 6 to phone, 4 to WeChat, 5 to QQ. For example, [4, 6] gives
     * bindPhone 1, bindWeixin 2, bindQQ 0 and isBindedPhone true. A JSONException stops the loop
     * and keeps whatever was set by earlier entries.
     */
    private void jxBindThirdData(JSONArray bindThirdData) {
        bindQQ = 0;
        bindWeixin = 0;
        bindPhone = 0;
        isBindedPhone = false;
        if (bindThirdData == null || bindThirdData.length() == 0) {
            return;
        }
        try {
            for (int i = 0; i < bindThirdData.length(); i++) {
                int type = (int) bindThirdData.get(i);
                if (type == 6) {
                    bindPhone = 1;
                    isBindedPhone = true;
                } else if (type == 4) {
                    bindWeixin = 2;
                } else if (type == 5) {
                    bindQQ = 3;
                }
            }
        } catch (JSONException e) {


        }


    }

    public int getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(int bindPhone) {
        this.bindPhone = bindPhone;
    }

    public int getBindWeixin() {
        return bindWeixin;
    }

    public void setBindWeixin(int bindWeixin) {
        this.bindWeixin = bindWeixin;
    }

    public int getBindQQ() {
        return bindQQ;
    }

    public void setBindQQ(int bindQQ) {
        this.bindQQ = bindQQ;
    }

    public String getQqAppID() {
        return qqAppID;
    }

    public void setQqAppID(String qqAppID) {
        this.qqAppID = qqAppID;
    }

    public String getWeixinAppID() {
        return weixinAppID;
    }

    public void setWeixinAppID(String weixinAppID) {
        this.weixinAppID = weixinAppID;
    }

    public Boolean getLogin() {
        return isLogin;
    }

    public void setLogin(Boolean login) {
        isLogin = login;
    }


    public void setIdCardState(int idCardState) {
        this.idCardState = idCardState;
    }

    public int getIdCardState() {
        return idCardState;
    }


    /**
     * Sends a JSON of platform_id "5", the uid and game_id from `paramsMap` as the connect
     * payload. An `is_test` of 1 selects the test endpoint; any other value selects production.
     * Any exception is printed and swallowed. With org.json, a null uid or game_id leaves that key
     * out.
     */
    public void runWebsocket(String uid) {
        try {
            JSONObject params = new JSONObject();

            params.put("platform_id", "5");
            params.put("uid", uid);
            params.put("game_id", paramsMap.get("game_id"));
            MKLogger.e(TAG, "=====runWebsocket======" + is_test);
            if (is_test == 1) {
                WebSocketUtil.getInstance().wsInit(context, "ws://anti-indulgence-test.example", params.toString());

            } else {
                WebSocketUtil.getInstance().wsInit(context, "ws://anti-indulgence.example:9012", params.toString());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one websocket JSON message. It returns at once when `idCardState` is 3 or either fcm
     * switch is 2. An onlinetime of 0 stores needFcmTip true, and a playtime of 4 stores play_time
     * 4. Each tip is posted to the UI thread with runOnUiThread, so this may be called from any
     * thread.
     */
    public void runOnMainThead(String jsonStr) {
        if (idCardState == 3 || fcmOnlineTimeOpen == 2 || fcmOpen == 2) {
            return;
        }
        JSONObject data = null;
        try {
            data = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int onlinetime = data.optInt("onlinetime");
        int playtime = data.optInt("playtime");
        if (onlinetime == 0) {
            MKSharedPreferencesUtil.setParam(context, "needFcmTip", true);
        }
        if (playtime == 4) {
            MKSharedPreferencesUtil.setParam(context, "play_time", 4);
        }

        // Reloaded from preferences with a default of false, so a message with onlinetime 0 takes
        // effect in this same call.
        needFcmTip = (Boolean) MKSharedPreferencesUtil.getParam(context, "needFcmTip", false);


        // The first branch covers non-zero, non-3 users whose playtime is not 4. If an earlier
        // message stored play_time 4 and this playtime differs, the message switches to
        // mk_fcm_text_10 before the tip opens.
        if (idCardState != 0 && idCardState != 3 && playtime != 4) {


            storedPlayTime = (int) MKSharedPreferencesUtil.getParam(context, "play_time", 0);
            if (storedPlayTime == 4 && playtime != storedPlayTime) {
                fcmMsg = context.getResources().getString(MKResourceUtil.getString(context, "mk_fcm_text_10"));
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goFcmTipOneActivity(context, fcmMsg, 0, 1);
                    }

                });
            } else {

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goFcmTipOneActivity(context, fcmMsg, 0, 1);
                    }

                });
            }

        } else if (idCardState != 0 && idCardState != 3 && onlinetime + total_online_time >= fcmTime) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goFcmTipOneActivity(context, fcmMsg, 0, 1);
                }

            });
        }

    }


    public OnMKPayStateListener getOnMKPayStateListener() {
        return onMKPayStateListener;
    }

    public void setOnMKPayStateListener(OnMKPayStateListener onMKPayStateListener) {
        this.onMKPayStateListener = onMKPayStateListener;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public MKOrderInfo getMkOrderInfo() {
        return mkOrderInfo;
    }

    public void setMkOrderInfo(MKOrderInfo mkOrderInfo) {
        this.mkOrderInfo = mkOrderInfo;
    }

    public String getWeixinAppKey() {
        return weixinAppKey;
    }

    public void setWeixinAppKey(String weixinAppKey) {
        this.weixinAppKey = weixinAppKey;
    }

    public OnMKWXPayStatusListener getOnMKWXPayStatusListener() {
        return onMKWXPayStatusListener;
    }

    public void setOnMKWXPayStatusListener(OnMKWXPayStatusListener onMKWXPayStatusListener) {
        this.onMKWXPayStatusListener = onMKWXPayStatusListener;
    }

    public OnMKWXLoginSuccessListener getOnMKWXLoginSuccessListener() {
        return onMKWXLoginSuccessListener;
    }

    public void setOnMKWXLoginSuccessListener(OnMKWXLoginSuccessListener onMKWXLoginSuccessListener) {
        this.onMKWXLoginSuccessListener = onMKWXLoginSuccessListener;
    }

    public OnMKQQLoginSuccessListener getOnMKQQLoginSuccessListener() {
        return onMKQQLoginSuccessListener;
    }

    public void setOnMKQQLoginSuccessListener(OnMKQQLoginSuccessListener onMKQQLoginSuccessListener) {
        this.onMKQQLoginSuccessListener = onMKQQLoginSuccessListener;
    }

    public String getOrder_money() {

        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public int getIs_test() {
        return is_test;
    }

    public void setIs_test(int is_test) {
        this.is_test = is_test;
    }

    public Boolean getPayRealNameVerify() {
        return isPayRealNameVerify;
    }

    public void setPayRealNameVerify(Boolean payRealNameVerify) {
        isPayRealNameVerify = payRealNameVerify;
    }

    public Boolean getRealNameVerify() {
        return isRealNameVerify;
    }

    public void setRealNameVerify(Boolean realNameVerify) {
        isRealNameVerify = realNameVerify;
    }

    /**
     * Returns the wrapper itself, which is null only if setFCMRealNameVerify was given null.
     */
    public Boolean getFCMRealNameVerify() {
        return isFCMRealNameVerify;
    }

    public void setFCMRealNameVerify(Boolean FCMRealNameVerify) {
        isFCMRealNameVerify = FCMRealNameVerify;
    }

    public String getFcmMsg() {
        return fcmMsg;
    }

    public void setFcmMsg(String fcmMsg) {
        this.fcmMsg = fcmMsg;
    }

    public int getFcmTime() {
        return fcmTime;
    }

    /**
     * Overwrites the 3600 default with any int, unchecked.
     */
    public void setFcmTime(int fcmTime) {
        this.fcmTime = fcmTime;
    }

    public Boolean getSwitchLogin() {
        return isSwitchLogin;
    }

    public void setSwitchLogin(Boolean switchLogin) {
        isSwitchLogin = switchLogin;
    }

    public OnSubmitTADataListener getOnSubmitTADataListener() {
        return onSubmitTADataListener;
    }

    public void setOnSubmitTADataListener(OnSubmitTADataListener onSubmitTADataListener) {
        this.onSubmitTADataListener = onSubmitTADataListener;
    }

    public long getCurrent_timestamp() {
        return current_timestamp;
    }

    public void setCurrent_timestamp(long current_timestamp) {
        this.current_timestamp = current_timestamp;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes what every later
     * caller sees.
     */
    public List<String[]> getGiftOldIcon() {
        return giftOldIcon;
    }

    /**
     * Keeps the caller's list by reference; later edits to that list show up here, and passing
     * null replaces the empty default with null.
     */
    public void setGiftOldIcon(List<String[]> giftOldIcon) {
        this.giftOldIcon = giftOldIcon;
    }

    public List<String[]> getGiftOldNum() {
        return giftOldNum;
    }

    public void setGiftOldNum(List<String[]> giftOldNum) {
        this.giftOldNum = giftOldNum;
    }

    public int getUserOldSurveyNum() {
        return userOldSurveyNum;
    }

    public void setUserOldSurveyNum(int userOldSurveyNum) {
        this.userOldSurveyNum = userOldSurveyNum;
    }

    /**
     * The array itself is returned, so writing to an element changes the stored state; it is null
     * until setUserOldSurveyTime is called.
     */
    public String[] getUserOldSurveyTime() {
        return userOldSurveyTime;
    }

    public void setUserOldSurveyTime(String[] userOldSurveyTime) {
        this.userOldSurveyTime = userOldSurveyTime;
    }

    public int getUserSurveyOpen() {
        return userSurveyOpen;
    }

    public void setUserSurveyOpen(int userSurveyOpen) {
        this.userSurveyOpen = userSurveyOpen;
    }

    public int getIsEnterGame() {
        return isEnterGame;
    }

    public void setIsEnterGame(int isEnterGame) {
        this.isEnterGame = isEnterGame;
    }

    public int getUserSurveyNum() {
        return userSurveyNum;
    }
    public void setUserSurveyNum(int userSurveyNum) {
        this.userSurveyNum = userSurveyNum;
    }

    /**
     * Returns null until setSurveyList is called, since the field has no initializer.
     */
    public List<MKSurveyModel> getSurveyList() {
        return surveyList;
    }
    public void setSurveyList(List<MKSurveyModel> surveyList) {
        this.surveyList = surveyList;
    }
    public String getDelete_user_policy() {
        return delete_user_policy;
    }
    public void setDelete_user_policy(String delete_user_policy) {
        this.delete_user_policy = delete_user_policy;
    }

    public List<MKOldSurveyModel> getOldSurveyList() {
        return oldSurveyList;
    }
    /**
     * Stores the list by reference with no copy or null check.
     */
    public void setOldSurveyList(List<MKOldSurveyModel> oldSurveyList) {
        this.oldSurveyList = oldSurveyList;
    }

    public OnAFDataCommitListener getAfDataCommitListener() {
        return afDataCommitListener;
    }

    public void setAfDataCommitListener(OnAFDataCommitListener afDataCommitListener) {
        this.afDataCommitListener = afDataCommitListener;
    }

    /**
     * Defaults to 0; any int is accepted by the setter.
     */
    public int getCp_real_verify_open() {
        return cp_real_verify_open;
    }

    public void setCp_real_verify_open(int cp_real_verify_open) {
        this.cp_real_verify_open = cp_real_verify_open;
    }

    public Boolean getCustomRealName() {
        return isCustomRealName;
    }

    /**
     * Stores the argument as is, including null.
     */
    public void setCustomRealName(Boolean custonRealName) {
        isCustomRealName = custonRealName;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }
    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }
    public OnInitAgreementListener getOnInitAgreementListener() {
        return onInitAgreementListener;
    }

    public void setOnInitAgreementListener(OnInitAgreementListener onInitAgreementListener) {
        this.onInitAgreementListener = onInitAgreementListener;
    }

    /**
     * Returns the concrete ArrayList held in the field, so callers can mutate the stored login
     * types directly.
     */
    public ArrayList<String> getLoginTypeSetting() {
        return loginTypeSetting;
    }

    /**
     * Replaces the whole list reference; the previous list is no longer reachable through this
     * holder.
     */
    public void setLoginTypeSetting(ArrayList<String> loginTypeSetting) {
        this.loginTypeSetting = loginTypeSetting;
    }

    public ArrayList<String> getPhoneLoginTypeSetting() {
        return phoneLoginTypeSetting;
    }

    /**
     * Same sharing rule as setLoginTypeSetting: the caller's list becomes the stored one.
     */
    public void setPhoneLoginTypeSetting(ArrayList<String> phoneLoginTypeSetting) {
        this.phoneLoginTypeSetting = phoneLoginTypeSetting;
    }

    public Boolean getSwitchAccountPhone() {
        return isSwitchAccountPhone;
    }

    public void setSwitchAccountPhone(Boolean switchAccountPhone) {
        isSwitchAccountPhone = switchAccountPhone;
    }

    public int getPic_code_open() {
        return pic_code_open;
    }

    /**
     * Overwrites the default of 2 with any int, unchecked.
     */
    public void setPic_code_open(int pic_code_open) {
        this.pic_code_open = pic_code_open;
    }

    public String getPic_code_platform_id() {
        return pic_code_platform_id;
    }

    public void setPic_code_platform_id(String pic_code_platform_id) {
        this.pic_code_platform_id = pic_code_platform_id;
    }

    public String getPic_code_url() {
        return pic_code_url;
    }

    public void setPic_code_url(String pic_code_url) {
        this.pic_code_url = pic_code_url;
    }

    /**
     * Returns null until a listener is registered, so callers must check before invoking it.
     */
    public OnRefreshPhoneCodeUIListener getOnRefreshPhoneCodeUIListener() {
        return onRefreshPhoneCodeUIListener;
    }

    public void setOnRefreshPhoneCodeUIListener(OnRefreshPhoneCodeUIListener onRefreshPhoneCodeUIListener) {
        this.onRefreshPhoneCodeUIListener = onRefreshPhoneCodeUIListener;
    }

    public Boolean getBindedPhone() {
        return isBindedPhone;
    }

    public void setBindedPhone(Boolean bindedPhone) {
        isBindedPhone = bindedPhone;
    }

    public Boolean getAndroidIDException() {
        return isAndroidIDException;
    }

    public void setAndroidIDException(Boolean androidIDException) {
        isAndroidIDException = androidIDException;
    }

    /**
     * Defaults to 0 until setShareOpen is called.
     */
    public int getShareOpen() {
        return isShareOpen;
    }

    public void setShareOpen(int shareOpen) {
        isShareOpen = shareOpen;
    }

    /**
     * The three share lists start empty and are returned live; mutations through a getter alter
     * the stored list.
     */
    public ArrayList<String> getShareModeList() {
        return shareModeList;
    }

    public void setShareModeList(ArrayList<String> shareModeList) {
        this.shareModeList = shareModeList;
    }

    public ArrayList<String> getShareModeTextList() {
        return shareModeTextList;
    }

    public void setShareModeTextList(ArrayList<String> shareModeTextList) {
        this.shareModeTextList = shareModeTextList;
    }

    public ArrayList<String> getShareModeVideoList() {
        return shareModeVideoList;
    }

    public void setShareModeVideoList(ArrayList<String> shareModeVideoList) {
        this.shareModeVideoList = shareModeVideoList;
    }

    /**
     * Null until setMkShareInfo is called, since the field has no initializer.
     */
    public MKShareInfo getMkShareInfo() {
        return mkShareInfo;
    }

    public void setMkShareInfo(MKShareInfo mkShareInfo) {
        this.mkShareInfo = mkShareInfo;
    }

    /**
     * Returns "game_call" until setSwitchAccountEntrance replaces it.
     */
    public String getSwitchAccountEntrance() {
        return switchAccountEntrance;
    }

    public void setSwitchAccountEntrance(String switchAccountEntrance) {
        this.switchAccountEntrance = switchAccountEntrance;
    }

    public String getCertificateMode() {
        return certificateMode;
    }

    /**
     * Replaces the "customize" default with whatever string is given, including null.
     */
    public void setCertificateMode(String certificateMode) {
        this.certificateMode = certificateMode;
    }

}
