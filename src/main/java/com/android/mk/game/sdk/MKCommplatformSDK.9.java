/*
 * Holds one game session's shared state and routes login outcomes. That state covers login status,
 * id card state, fcm switches, bind flags, listeners and order data, and the routing sends each
 * login outcome into a real-name popup or into listener callbacks plus a "mj_login_account" event.
 * Nearly every method reads the static Activity `context` for preferences, resources, toasts or
 * the UI thread. `idCardState`, `cp_real_verify_open` and `fcmOpen` must be set before
 * `loginSuccess` or `switchLoginSuccess`, because those values pick the branch. The websocket
 * opened by `runWebsocket` is reopened in `onResume` and torn down in `onPause`, and
 * `runOnMainThead` turns its JSON messages into fcm tip screens.
 */
package com.android.mk.game.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.android.mk.game.sdk.api.OnInitListener;
import com.android.mk.game.sdk.api.OnLoginStateListener;
import com.android.mk.game.sdk.api.OnMKPayStateListener;
import com.android.mk.game.sdk.api.OnMKQQLoginSuccessListener;
import com.android.mk.game.sdk.api.OnMKWXLoginSuccessListener;
import com.android.mk.game.sdk.api.OnMKWXPayStatusListener;
import com.android.mk.game.sdk.api.OnRefreshBindAccountUIListener;
import com.android.mk.game.sdk.api.OnRefreshUserCenterUIListener;
import com.android.mk.game.sdk.api.OnSubmitTADataListener;
import com.android.mk.game.sdk.entity.MKOrderInfo;
import com.android.mk.game.sdk.util.MKLogger;
import com.android.mk.game.sdk.util.MKResourceUtil;
import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;
import com.android.mk.game.sdk.util.WebSocketUtil;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MKCommplatformSDK {
    /**
     * Log tag passed to every MKLogger call in this class.
     */
    private static String TAG = "MKSDK";
    /**
     * Static, so every instance shares one Activity; preference reads, resource lookups, toasts,
     * runOnUiThread and the websocket all use it.
     */
    private static Activity context;
    /**
     * Uid handed to `runWebsocket`; `onResume` reconnects only when it is non-null and non-empty.
     */
    private String fcm_uid;
    /**
     * Compared against 0 and 3 throughout. A value of 0 sends login into the verification branches
     * and is required for them. A value of 3 makes `runOnMainThead` return at once and skips the
     * `need22_8FcmTip` reset in `onResume`.
     */
    private int idCardState;

    /**
     * Added to the message's onlinetime in `runOnMainThead`, and the sum is checked against
     * `fcmTime`.
     */
    private int total_online_time;

    /**
     * While this is 2, `runOnMainThead` returns before parsing anything.
     */
    private int fcmOnlineTimeOpen = 2;
    /**
     * Must be 1 for either login verification branch, or for the custom real-name flag; a value of
     * 2 also stops `runOnMainThead` early.
     */
    private int fcmOpen = 2;

    private OnLoginStateListener onLoginStateListener;
    /**
     * Receives the "mj_order_init" and "mj_login_account" events with type 0; each send is skipped
     * when this is null.
     */
    private OnSubmitTADataListener onSubmitTADataListener;
    /**
     * Set false by `loginSuccess` and true by `switchLoginSuccess`, even when those methods then
     * divert into a verification screen.
     */
    private Boolean isSwitchLogin = false;
    /**
     * Set back to true by `onResume` when the user is logged in and `idCardState` is neither 0 nor
     * 3; the two tour flags below are set back to true when it is 0.
     */
    private Boolean need22_8FcmTip = true;
    private Boolean tourNeedFcmTip = true;
    private Boolean tour2NeedFcmTip = true;
    /**
     * A value of 0 selects the default popup, 2 selects the template screen, and 1 marks
     * `isCustomRealName`. A value of 0 also sets `isNeedFCM` on any path.
     */
    private int cp_real_verify_open = 0;
    private Boolean isCustomRealName = false;
    /**
     * Gates the websocket reconnect in `onResume`; this class only ever assigns true to it.
     */
    private Boolean isNeedFCM = false;
    /**
     * Kept in step with `bindPhone` by `jxBindThirdData`.
     */
    private Boolean isBindedPhone = false;
    /**
     * Records which verification screen login chose: "default" or "formwork". The initial
     * "customize" remains until one of them runs.
     */
    private String certificateMode = "customize";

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
            TextView tv = (TextView) view.findViewById(MKResourceUtil.getId(context.getApplication(), "mk_tips_tv"));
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
     * Cached copy of the "play_time" preference, refreshed inside `runOnMainThead`.
     */
    private int playTime1 = 0;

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
    public void loginSuccess(String uid, Boolean isRegister) {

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
                onLoginStateListener.loginSuccess(uid, isRegister);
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
     * are that it marks a switch login, reports the token through `switchLoginSuccess`, and shows
     * the welcome toast for `user_mobile`, only on the completing path.
     */
    public void switchLoginSuccess(String token,String user_mobile) {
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
                onLoginStateListener.switchLoginSuccess(token);
            }
            showWelcome(user_mobile);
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

    /**
     * Static map shared by all instances; `getParamsMap` returns this same map, and `runWebsocket`
     * reads its "game_id" entry.
     */
    private static HashMap<String, String> paramsMap = new HashMap<>();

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

    private int screenOrientation = 0;
    private OnInitListener onInitListener;

    private OnRefreshUserCenterUIListener onRefreshUserCenterUIListener;

    private OnRefreshBindAccountUIListener onRefreshBindAccountUIListener;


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

    private Boolean isLoginInvaildIn = false;

    public Boolean getLoginInvaildIn() {
        return isLoginInvaildIn;
    }

    public void setLoginInvaildIn(Boolean loginInvaildIn) {
        isLoginInvaildIn = loginInvaildIn;
    }

    private int phoneOpenState = 2;
    private int qqOpenState = 2;
    private int weixinOpenState = 2;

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
     * A value of 0 means not bound; `jxBindThirdData` writes 1, 2 and 3 for phone, WeChat and QQ,
     * so the values differ per channel.
     */
    private int bindPhone = 0;
    private int bindWeixin = 0;
    private int bindQQ = 0;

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

    /**
     * Together with `fcm_uid`, gates the reconnect in `onResume`.
     */
    private Boolean isLogin = false;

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

    private String qqAppID;
    private String weixinAppID;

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


            playTime1 = (int) MKSharedPreferencesUtil.getParam(context, "play_time", 0);
            if (playTime1 == 4 && playtime != playTime1) {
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

    private OnMKPayStateListener onMKPayStateListener;

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    private String payStatus;

    public MKOrderInfo getMkOrderInfo() {
        return mkOrderInfo;
    }

    public void setMkOrderInfo(MKOrderInfo mkOrderInfo) {
        this.mkOrderInfo = mkOrderInfo;
    }

    /**
     * Read by `commitPayInitOrder`, which expects it to be set.
     */
    private MKOrderInfo mkOrderInfo;

    public String getWeixinAppKey() {
        return weixinAppKey;
    }

    public void setWeixinAppKey(String weixinAppKey) {
        this.weixinAppKey = weixinAppKey;
    }

    private String weixinAppKey;

    public OnMKWXPayStatusListener getOnMKWXPayStatusListener() {
        return onMKWXPayStatusListener;
    }

    public void setOnMKWXPayStatusListener(OnMKWXPayStatusListener onMKWXPayStatusListener) {
        this.onMKWXPayStatusListener = onMKWXPayStatusListener;
    }

    private OnMKWXPayStatusListener onMKWXPayStatusListener;

    public OnMKWXLoginSuccessListener getOnMKWXLoginSuccessListener() {
        return onMKWXLoginSuccessListener;
    }

    public void setOnMKWXLoginSuccessListener(OnMKWXLoginSuccessListener onMKWXLoginSuccessListener) {
        this.onMKWXLoginSuccessListener = onMKWXLoginSuccessListener;
    }

    private OnMKWXLoginSuccessListener onMKWXLoginSuccessListener;

    public OnMKQQLoginSuccessListener getOnMKQQLoginSuccessListener() {
        return onMKQQLoginSuccessListener;
    }

    public void setOnMKQQLoginSuccessListener(OnMKQQLoginSuccessListener onMKQQLoginSuccessListener) {
        this.onMKQQLoginSuccessListener = onMKQQLoginSuccessListener;
    }

    private OnMKQQLoginSuccessListener onMKQQLoginSuccessListener;

    public String getOrder_money() {

        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    private String order_money;

    public int getIs_test() {
        return is_test;
    }

    public void setIs_test(int is_test) {
        this.is_test = is_test;
    }

    /**
     * A value of 1 selects the test websocket endpoint in `runWebsocket`.
     */
    private int is_test = 0;
    private Boolean needFcmTip = true;
    /**
     * Threshold that the sum of onlinetime and `total_online_time` is compared to in
     * `runOnMainThead`.
     */
    private int fcmTime = 3600;

    private Boolean isPayRealNameVerify = false;
    private Boolean isRealNameVerify = false;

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
}
