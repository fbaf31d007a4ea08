// Stand-in for the AppLog (Ocean Engine) reporting SDK (an analytics service, not rebuilt):
// reported events are kept in memory.
package com.bytedance.applog.game;

import java.util.ArrayList;
import java.util.List;

public class GameReportHelper {
    public static final List<String> events = new ArrayList<>();

    public static void onEventRegister(String method, boolean success) {
        events.add("register " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        events.add("purchase " + id + " " + amount + " " + currency + " " + success);
    }
}
