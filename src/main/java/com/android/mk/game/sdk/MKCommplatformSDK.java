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
 */
package com.android.mk.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import com.android.mk.game.sdk.adapter.MKOldSurveyModel;
import com.android.mk.game.sdk.adapter.MKSurveyModel;
import com.android.mk.game.sdk.api.OnAFDataCommitListener;
import com.android.mk.game.sdk.api.OnInitAgreementListener;
import com.android.mk.game.sdk.api.OnInitListener;
import com.android.mk.game.sdk.api.OnLoginStateListener;
import com.android.mk.game.sdk.api.OnMKPayStateListener;
import com.android.mk.game.sdk.api.OnMKQQLoginSuccessListener;
import com.android.mk.game.sdk.api.OnMKWXLoginSuccessListener;
import com.android.mk.game.sdk.api.OnMKWXPayStatusListener;
import com.android.mk.game.sdk.api.OnRefreshBindAccountUIListener;
import com.android.mk.game.sdk.api.OnRefreshPhoneCodeUIListener;
import com.android.mk.game.sdk.api.OnRefreshUserCenterUIListener;
import com.android.mk.game.sdk.api.OnShareStateListener;
import com.android.mk.game.sdk.api.OnSubmitTADataListener;
import com.android.mk.game.sdk.entity.MKOrderInfo;
import com.android.mk.game.sdk.entity.MKShareInfo;
import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.http.api.MKActivateMethod;
import com.android.mk.game.sdk.http.api.MKCheckOrderMethod;
import com.android.mk.game.sdk.ui.MKPrivacyNewActivity;
import com.android.mk.game.sdk.util.MKActivityManager;
import com.android.mk.game.sdk.util.MKLogger;
import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class MKCommplatformSDK {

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
     * Static, so the Activity passed most recently to initMKAgreement or initMKSDK replaces the
     * one before; activation and the verification calls read it.
     */
    private static Activity context;

    /**
     * initMKSDK replaces this with the caller's own map object, so later changes the caller makes
     * to that map show up here.
     */
    private static HashMap<String, String> paramsMap = new HashMap<>();

    private OnInitAgreementListener onInitAgreementListener;

    private OnInitListener onInitListener;

    private OnLoginStateListener onLoginStateListener;

    private OnRefreshUserCenterUIListener onRefreshUserCenterUIListener;

    private OnRefreshPhoneCodeUIListener onRefreshPhoneCodeUIListener;

    private OnRefreshBindAccountUIListener onRefreshBindAccountUIListener;

    private MKOrderInfo mkOrderInfo;

    private MKShareInfo mkShareInfo;

    private OnMKPayStateListener onMKPayStateListener;

    private OnMKWXPayStatusListener onMKWXPayStatusListener;

    private OnAFDataCommitListener afDataCommitListener;

    private int is_test = 0;

    private int userSurveyNum;
    private int userOldSurveyNum;

    private int idCardState;

    private String[] userOldSurveyTime;

    private String roleID;
    private String serverID;
    private String order_money;
    private String pic_code_url;
    private String pic_code_platform_id;

    private int screenOrientation = 0;

    private int phoneOpenState = 2;

    private int qqOpenState = 2;
    private int weixinOpenState = 2;
    private int bindPhone = 0;

    private int bindWeixin = 0;

    private int bindQQ = 0;

    private String android_id;

    private String fcm_uid;

    private String account;

    private  Application application;

    private String weixinAppID;
    private String weixinAppKey;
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

    private int share_open;

    private Boolean isLoginInvaildIn = false;

    private long current_timestamp;
    private int total_online_time;

    /**
     * Read only when the server reports order status 6: "1" maps to message 3, "2" to 2, "0" to 1,
     * and anything else, including "", to 3. After that checkOrder resets it to "".
     */
    private String payStatus;

    private Boolean isSwitchLogin = false;

    private Boolean isLogin = false;

    private Boolean needFcmTip = true;
    private Boolean need22_8FcmTip = true;

    private Boolean tourNeedFcmTip = true;
    private Boolean tour2NeedFcmTip = true;

    private int fcmOnlineTimeOpen = 2;

    private int fcmOpen = 2;
    private int fcmPayOpen = 2;
    private Boolean isRealNameVerify = false;

    private Boolean isPayRealNameVerify = false;

    private Boolean isFCMRealNameVerify = false;

    private String fcmMsg = "未成年玩家可在周五、周六、周日和法定节假日的20时至21时登录游戏，其他时间无法进行游戏";

    private int fcmTime = 3600;

    /**
     * Set to true when verification init or pre-login returns code 7000, and set to false when the
     * device or network does not support verification.
     */
    private Boolean isGetPhoneNumber = false;

    private int userSurveyOpen = 0;

    private int isEnterGame = 0;

    private List<String[]> giftOldIcon = new ArrayList<>();

    private List<String[]> giftOldNum = new ArrayList<>();

    private List<MKSurveyModel> surveyList;
    private List<MKOldSurveyModel> oldSurveyList;

    private int cp_real_verify_open = 0;

    private String delete_user_policy;
    private String user_policy;

    private Boolean isCustomRealName = false;

    private Boolean isNeedFCM = false;

    private ArrayList<String> loginTypeSetting = new ArrayList<>();

    private ArrayList<String> phoneLoginTypeSetting = new ArrayList<>();

    private Boolean isSwitchAccountPhone = false;

    private int pic_code_open = 2;

    private Boolean isBindedPhone = false;

    private Boolean isAndroidIDException = false;

    private ArrayList<String> shareModeList = new ArrayList<>();
    private ArrayList<String> shareModeTextList = new ArrayList<>();
    private ArrayList<String> shareModeVideoList = new ArrayList<>();
    private Boolean isWeixinShareOpen = false;
    private Boolean isQQShareOpen = false;
    private Boolean isWeiboShareOpen = false;
    private Boolean isDouyinShareOpen = false;
    private int isShareOpen = 0;

    private String switchAccountEntrance = "game_call";

    private String certificateMode = "customize";

    private OnMKWXLoginSuccessListener onMKWXLoginSuccessListener;
    private OnMKQQLoginSuccessListener onMKQQLoginSuccessListener;

    private String userAgreement;
    private String privacyAgreement;


    //分享结果的监听器

    private OnShareStateListener onShareStateListener;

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

    private int playTime1 = 0;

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

}
