/*
 * Stand-in for the U8 SDK framework (not the real one): it holds the game's activity and channel,
 * reads SDKParams from the developer_config.properties asset, creates the channel plug-in named
 * by U8_PLUGIN (MKSDK) and calls its initSDK, forwards lifecycle and activity callbacks, and turns
 * the plug-in's results into calls on the game's U8InitListener. The U8 login server is not
 * rebuilt: a login keeps the channel's user id and gets a fresh local session token.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.u8.sdk.analytics.UDAgent;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.utils.U8SharedPreferencesUtil;
import com.u8.sdk.verify.UToken;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class U8SDK {

    private static U8SDK instance;

    private Activity context;
    private Application application;
    private SDKParams params;
    private Object plugin;
    private U8InitListener listener;
    private final List<ActivityCallbackAdapter> activityCallbacks = new ArrayList<>();
    private UToken uToken;
    private boolean isVisitor;
    private Boolean isCustomRealName = false;
    private int idCardState;
    private boolean needReyunDelay;
    private String reyunDeviceID;
    private int shareOpen;
    private String afID;

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    /** Reads the config asset, then creates the plug-in and hands it the parameters. */
    public void init(Activity activity, U8InitListener listener) {
        this.context = activity;
        this.application = activity.getApplication();
        this.listener = listener;
        Properties props = new Properties();
        try (InputStream in = activity.getAssets().open("developer_config.properties")) {
            props.load(in);
        } catch (Exception e) {
            Log.e("U8SDK", "developer_config.properties unreadable", e);
        }
        params = new SDKParams(props);
        try {
            plugin = Class.forName(params.getString("U8_PLUGIN")).getMethod("getInstance").invoke(null);
        } catch (Exception e) {
            Log.e("U8SDK", "plug-in not found", e);
            onResult(2, "plugin missing");
            return;
        }
        callPlugin("initSDK", params);
    }

    /** Calls the plug-in's public method of that name and arity; false when it has none. */
    public boolean callPlugin(String name, Object... args) {
        if (plugin == null) {
            return false;
        }
        for (Method m : plugin.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                try {
                    m.invoke(plugin, args);
                } catch (Exception e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The device's OAID service is a stand-in: its lookup answers with no id on the next turn of
     * the main looper, unless a test holds it and answers through onOaidResult itself.
     */
    public static boolean holdOaidLookup;

    /** Starts the analytics agent once the user has accepted the agreement, then looks up the OAID. */
    public void initOtherSDK(Context context) {
        UDAgent.getInstance().init(context);
        if (!holdOaidLookup) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onOaidResult("");
                }
            });
        }
    }

    /** End of the OAID lookup: a found id is kept for the channel, then the deferred Reyun init runs. */
    public void onOaidResult(String oaid) {
        if (oaid.length() > 0) {
            U8SharedPreferencesUtil.setParam(context, "sdk_oaid_" + getCurrChannel(), oaid);
        }
        if (needReyunDelay) {
            callPlugin("initReyunSDK");
        }
    }

    /** Codes: 1/2 init, 5 login failed, 10/11/33 pay, 36 bind, 37 real name (msg = id card state). */
    public void onResult(int code, String msg) {
        Log.d("U8SDK", "onResult " + code + " " + msg);
        if (listener == null) {
            return;
        }
        switch (code) {
            case 1:
            case 2:
                listener.onInitResult(code, msg);
                break;
            case 5:
                listener.onLoginResult(code, null);
                break;
            case 10:
            case 11:
            case 33:
                listener.onPayResult(code, msg);
                break;
            case 36:
                listener.onBindAccountResult(code, msg);
                break;
            case 37:
                listener.onRealNameResult(code, Integer.parseInt(msg));
                break;
            default:
                break;
        }
    }

    /** The plug-in's login JSON carries platformUserName; the game gets code 4 and the token. */
    public void onLoginResult(String result) {
        uToken = toToken(result);
        if (listener != null) {
            listener.onLoginResult(4, uToken);
        }
    }

    public void onSwitchAccount(String result) {
        uToken = toToken(result);
        if (listener != null) {
            listener.onSwitchAccount(uToken);
        }
    }

    private UToken toToken(String result) {
        String user;
        try {
            user = new JSONObject(safe(result)).optString("platformUserName");
        } catch (JSONException e) {
            user = "";
        }
        return new UToken(user, user, UUID.randomUUID().toString(), isVisitor);
    }

    private static String safe(String s) {
        return s == null || s.isEmpty() ? "{}" : s;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        activityCallbacks.add(callback);
    }

    public void onResume() {
        for (ActivityCallbackAdapter c : activityCallbacks) c.onResume();
    }

    public void onPause() {
        for (ActivityCallbackAdapter c : activityCallbacks) c.onPause();
    }

    public void onStart() {
        for (ActivityCallbackAdapter c : activityCallbacks) c.onStart();
    }

    public void onStop() {
        for (ActivityCallbackAdapter c : activityCallbacks) c.onStop();
    }

    public void onRestart() {
        for (ActivityCallbackAdapter c : activityCallbacks) c.onRestart();
    }

    public void onDestroy() {
        for (ActivityCallbackAdapter c : activityCallbacks) c.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        for (ActivityCallbackAdapter c : activityCallbacks) c.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityCallbackAdapter c : activityCallbacks) c.onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (ActivityCallbackAdapter c : activityCallbacks) c.onConfigurationChanged(newConfig);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityCallbackAdapter c : activityCallbacks) c.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }

    public int getCurrChannel() {
        return params == null ? 0 : params.getInt("U8_CHANNEL");
    }

    public String getSdkOaid() {
        return (String) U8SharedPreferencesUtil.getParam(context, "sdk_oaid_" + getCurrChannel(), "");
    }

    public String getSDKUserID() {
        return uToken == null ? "" : uToken.getSdkUserID();
    }

    public UToken getUToken() {
        return uToken;
    }

    public boolean getIsVisitor() {
        return isVisitor;
    }

    public void setIsVisitor(Boolean visitor) {
        isVisitor = visitor != null && visitor;
    }

    public void setIsCustomRealName(Boolean customRealName) {
        isCustomRealName = customRealName;
    }

    public void setIdCardState(int state) {
        idCardState = state;
    }

    public void setNeedReyunDelay(boolean delay) {
        needReyunDelay = delay;
    }

    public void setReyunDeviceID(String id) {
        reyunDeviceID = id;
    }

    public void setShareOpen(int open) {
        shareOpen = open;
    }

    public void setAfID(String id) {
        afID = id;
    }
}
