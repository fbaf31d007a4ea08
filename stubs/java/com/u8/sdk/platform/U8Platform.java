/*
 * Stand-in for U8's U8Platform (not the real one): each call of the game is routed through
 * U8SDK.callPlugin to the channel plug-in's method that does the job.
 */
package com.u8.sdk.platform;

import android.app.Activity;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.ad.RewardVideoAdInfo;
import com.u8.sdk.ad.RewardVideoAdListener;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class U8Platform {

    private static U8Platform instance;

    public static U8Platform getInstance() {
        if (instance == null) {
            instance = new U8Platform();
        }
        return instance;
    }

    public void init(Activity activity, U8InitListener listener) {
        U8SDK.getInstance().init(activity, listener);
    }

    /** The channel plug-in has no exit screen of its own, so the game's dialog is asked for. */
    public void exitSDK(U8ExitListener listener) {
        listener.onGameExit();
    }

    public void gameRewardVideoAd(Activity activity, RewardVideoAdInfo info, RewardVideoAdListener listener) {
        U8SDK.getInstance().callPlugin("gameRewardVideoAd", activity, info, listener);
    }

    public void djChannelAccount(String extra) {
        U8SDK.getInstance().callPlugin("djChannelAccount", extra);
    }

    public void submitExtraData(UserExtraData data) {
        U8SDK.getInstance().callPlugin("submitExtraData", data);
    }

    /** Stands in for the U8 server's order creation: an order id is given when there is none. */
    public void pay(Activity activity, PayParams params) {
        if (params.getOrderID() == null) {
            params.setOrderID(UUID.randomUUID().toString().replace("-", ""));
        }
        U8SDK.getInstance().callPlugin("pay", params);
    }

    public void switchLogin(Activity activity) {
        U8SDK.getInstance().callPlugin("switchLogin");
    }

    public void showAccountCenter() {
        U8SDK.getInstance().callPlugin("showAccountCenter");
    }

    public void bindAccount(Activity activity) {
        U8SDK.getInstance().callPlugin("bindAccount");
    }

    public void submitTAUserInfo(int eventType, String eventID, JSONObject data) {
        U8SDK.getInstance().callPlugin("submitTAUserInfo1", eventType, eventID, data);
    }

    public void gameEvent(String eventId, Map<String, Object> eventValues) {
        U8SDK.getInstance().callPlugin("gameEvent", eventId, eventValues);
    }
}
