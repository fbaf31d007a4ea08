/*
 * Runs the SDK's real-name verification and payment flows and reports their results to listeners
 * supplied by the game. Verification posts a name and ID number along with the saved uuid and
 * token. On success it stores the returned session in shared preferences, caches idCardState and
 * related fields, and fires the certificate tracking event. It then finishes login through
 * loginSuccess or switchLoginSuccess. pay either opens the MKPayWeb page directly or first asks
 * the server through MKPayFcmCheckMethod. If that check requires verification, it sets
 * isPayRealNameVerify, and a later successful goRealNameVerify repeats the same pay call. Every
 * method reads the static context and paramsMap.
 */
package com.android.mk.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import com.android.mk.game.sdk.api.OnAFDataCommitListener;
import com.android.mk.game.sdk.api.OnLoginStateListener;
import com.android.mk.game.sdk.api.OnMKPayStateListener;
import com.android.mk.game.sdk.api.OnRealNameVerifyListener;
import com.android.mk.game.sdk.api.OnSubmitTADataListener;
import com.android.mk.game.sdk.entity.MKOrderInfo;
import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.http.MKLoadingHandler;
import com.android.mk.game.sdk.http.api.MKPayFcmCheckMethod;
import com.android.mk.game.sdk.http.api.MKRealNameVerifyMethod;
import com.android.mk.game.sdk.ui.MKPayWeb;
import com.android.mk.game.sdk.ui.MKUserRealInfoWeb;
import com.android.mk.game.sdk.ui.MKUserRealNameActivity;
import com.android.mk.game.sdk.util.MKActivityManager;
import com.android.mk.game.sdk.util.MKHttpUtil;
import com.android.mk.game.sdk.util.MKLogger;
import com.android.mk.game.sdk.util.MKResourceUtil;
import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：MKCommplatformSDK.java类
 * 功能：SDK的操作类
 */
public class MKCommplatformSDK {

    /**
     * Kept from the latest pay call, so a payment resumed after verification reports to the same
     * listener.
     */
    private OnMKPayStateListener onMKPayStateListener;
    /**
     * Receives the mj_certificate_popup and mj_certificate_submit events. Wherever the af event_7
     * call is nested under a check of this field, a null here suppresses event_7 as well.
     */
    private OnSubmitTADataListener onSubmitTADataListener;

    /**
     * Receives nameAuthSuccessCallBack with the current idCardState after verification, when the
     * window closes, or when goNameAuthActivity finds the user already verified.
     */
    private OnLoginStateListener onLoginStateListener;
    private OnAFDataCommitListener afDataCommitListener;

    /**
     * Static Activity used for shared preferences, toasts, resource lookup and starting screens
     * wherever a method has no context argument of its own.
     */
    private static Activity context;
    private static String TAG = "MKSDK";
    private String birthDay;
    /**
     * Identity status from the last verification response. A value of 0 makes goNameAuthActivity
     * open the verification screen; 3 sets the age flag in tracking events and lets pay skip the
     * server check.
     */
    private int idCardState;



    /**
     * Static request parameters. pay reads game_secret and goVerifyNameActivity reads game_key,
     * each passed to MKHttpUtil.makeRquest. A key that is absent yields null.
     */
    private static HashMap<String, String> paramsMap = new HashMap<String, String>();
    /**
     * Sent as user_name in the pay check request.
     */
    private String account;

    /**
     * A value of 1 selects the pre host for the verification web page; any other value selects the
     * production host.
     */
    private int is_test = 0 ;

    private String fcm_uid;

    /**
     * Chooses how login completes after verification: switchLoginSuccess with showName and
     * displayName when true, otherwise loginSuccess with showName.
     */
    private Boolean isSwitchLogin = false;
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

    /**
     * Set to true after a successful goCPRealNameVerify.
     */
    private Boolean isNeedFCM = false;

    /**
     * Reported as mj_certificate_mode in every mj_certificate_submit event built here.
     */
    private String certificateMode = "customize";

    /**
     * Order from the latest pay call, replayed when verification completes a pending payment.
     */
    private MKOrderInfo mkOrderInfo;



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
                            // getString throws when msg is absent, and the catch below then ends
                            // the handler without sending the failure event.
                            mkToast(context, jsonObject.getString("msg")).show();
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
            // The amount is sent as its string form through concatenation.
            method.pay_money = orderInfo.getPay_money()+"";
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

}
