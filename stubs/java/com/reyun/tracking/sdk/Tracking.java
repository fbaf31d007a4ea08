// Stand-in for the Reyun tracking SDK (an analytics service, not rebuilt):
// events are kept in memory as text lines.
package com.reyun.tracking.sdk;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Tracking {
    public static final List<String> events = new ArrayList<>();
    private static String deviceId;

    public static void initWithKeyAndChannelId(Application application, InitParameters parameters) {
        deviceId = UUID.randomUUID().toString();
        events.add("init " + parameters.appKey + " " + parameters.channelId + " " + parameters.oaid);
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setRegisterWithAccountID(String account) {
        events.add("register " + account);
    }

    public static void setLoginSuccessBusiness(String account) {
        events.add("login " + account);
    }

    public static void setEvent(String eventId, Map<String, Object> values) {
        events.add("event " + eventId + " " + values);
    }

    public static void setOrder(String orderId, String currency, int amount, Map<String, ?> values) {
        events.add("order " + orderId + " " + currency + " " + amount);
    }

    public static void setAdShow(String network, String sourceId, String result) {
        events.add("adShow " + network + " " + sourceId + " " + result);
    }

    public static void setAdClick(String network, String sourceId) {
        events.add("adClick " + network + " " + sourceId);
    }
}
