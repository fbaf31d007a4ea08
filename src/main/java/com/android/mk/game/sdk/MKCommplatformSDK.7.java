/*
 * Launches the SDK's screens from one shared Activity held in a static field: anti-addiction tips,
 * privacy, account binding and switching, user center, account cancellation, surveys and one-key
 * login. It also sends a few account requests over HTTP. Most screen methods build an explicit
 * Intent with FLAG_ACTIVITY_NEW_TASK and start it from that Activity, so the static context must
 * be assigned before they run. Several entry points first report an analytics event through
 * onSubmitTADataListener when one is registered. Survey state links the methods: isUserSurveyOpen
 * caches the role and server IDs that goUserCenterActivity(int) later sends, and both requests
 * store the server's is_open value in userSurveyOpen. One-key flows pass the token from
 * JVerificationInterface to the one-key loading screen, or fall back to manual phone entry.
 */
package com.android.mk.game.sdk;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.VerifyListener;
import com.android.mk.game.sdk.api.OnInitUserSurveyListener;
import com.android.mk.game.sdk.api.OnRefreshPhoneCodeUIListener;
import com.android.mk.game.sdk.api.OnSubmitTADataListener;
import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.http.MKLoadingHandler;
import com.android.mk.game.sdk.http.api.MKCreateRoleMethod;
import com.android.mk.game.sdk.http.api.MKMobileSendMethod;
import com.android.mk.game.sdk.http.api.MKUserSurveyInitMethod;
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
import com.android.mk.game.sdk.ui.MKPrivacyActivity;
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
import com.android.mk.game.sdk.ui.MKUserSurveyActivity;
import com.android.mk.game.sdk.util.MKLogger;
import com.android.mk.game.sdk.util.MKResourceUtil;
import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏SDK统一入口类
 */
public class MKCommplatformSDK {
    /**
     * Survey flag taken from the server's data.is_open. Both survey requests write it, and they
     * set it to 0 when the response carries a nonzero error or no data object. isUserSurveyOpen
     * treats only the value 1 as open.
     */
    private int userSurveyOpen = 0;
    /**
     * Optional analytics sink. Every use is null-checked, so events are skipped when no listener
     * is set.
     */
    private OnSubmitTADataListener onSubmitTADataListener;
    /**
     * Shared Activity used for every Intent, preference read and toast in the non-tip methods.
     * Because it is static, all instances share it, and those methods throw a NullPointerException
     * while it is null.
     */
    private static Activity context;
    /**
     * Notified only after a code-send response with error 0, so a phone-code screen can refresh
     * its UI.
     */
    private OnRefreshPhoneCodeUIListener onRefreshPhoneCodeUIListener;
    /**
     * Reported as the mj_change_role_entrance property when the switch-account screen opens. Its
     * default is "game_call".
     */
    private String switchAccountEntrance = "game_call";
    /**
     * Cached by isUserSurveyOpen and reused by goUserCenterActivity(int). It is null until
     * isUserSurveyOpen has run.
     */
    private String serverID;
    private String roleID;
    /**
     * Chooses one-key verification (true) or manual phone entry (false) in oneKeyLoginActivity and
     * oneKeyBindActivity. It starts as false, so the manual screens are used by default.
     */
    private Boolean isGetPhoneNumber = false;
    /**
     * Holds the last value passed to goUserCenterActivity(int).
     */
    private int isEnterGame = 0;
    private static String TAG = "MKSDK";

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
                    if (code == 6000) {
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
                    if (code == 6000) {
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


}
