/*
 * Binds a third-party, phone-code or one-key phone token account to the current user by posting
 * one of three HTTP requests. Each request takes the stored uuid and token plus the account,
 * roleID and serverID fields of this object. On an error code of 0 with a data object, the handler
 * saves the returned credentials to shared preferences and parses the bound-type list. It then
 * closes the one-key screen, notifies whichever listeners are set, shows a success toast and
 * reports an analytics event. The static context must be set before any call, since both the
 * requests and the callbacks read preferences and resources through it.
 */
package com.android.mk.game.sdk;
import android.app.Activity;
import com.android.mk.game.sdk.api.OnLoginStateListener;
import com.android.mk.game.sdk.api.OnRefreshBindAccountUIListener;
import com.android.mk.game.sdk.api.OnRefreshUserCenterUIListener;
import com.android.mk.game.sdk.api.OnSubmitTADataListener;
import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.http.api.MKMobileBindMethod;
import com.android.mk.game.sdk.http.api.MKMobileTokenBindMethod;
import com.android.mk.game.sdk.http.api.MKThreadBindMethod;
import com.android.mk.game.sdk.util.MKActivityManager;
import com.android.mk.game.sdk.util.MKLogger;
import com.android.mk.game.sdk.util.MKResourceUtil;
import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MKCommplatformSDK {
	
	 /**
	  * Log tag shared by all three handlers; every success is logged with the same "goThreadBind:"
	  * prefix, so one log search finds all three flows.
	  */
	 private static String TAG = "MKSDK";
    /**
     * Static, so it is shared by every instance; it supplies preferences, resources and toasts,
     * and a null value would throw inside both the request setup and the callbacks.
     */
    private static Activity context;
    

 
    /**
     * Written only by the goThreadBind success path, from the returned uuid; the phone and token
     * binds leave it unchanged.
     */
    private String fcm_uid;

    /**
     * Each listener is null-checked before use, so any of them may be left unset and its
     * notification is simply skipped.
     */
    private OnLoginStateListener onLoginStateListener;

    private OnRefreshBindAccountUIListener onRefreshBindAccountUIListener;

    private OnRefreshUserCenterUIListener onRefreshUserCenterUIListener;

 
    private OnSubmitTADataListener onSubmitTADataListener;

 
    /**
     * Read when a bind method runs, not when it is set; account is sent as user_name only by the
     * phone and token binds.
     */
    private String account;
    private String roleID;
    private String serverID;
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
                mkToast(context, context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error")));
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
                mkToast(context, context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error")));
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
                mkToast(context, context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error")));
            }
        });
    }
     
     
}
