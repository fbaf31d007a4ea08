// Stand-in for the ThinkingAnalytics SDK (an analytics service, not rebuilt): it keeps what it is
// given in memory: tracked events as "name properties" lines, and the user profile.
package cn.thinkingdata.android;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ThinkingAnalyticsSDK {
    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK, APP_CRASH }

    public static long calibratedTime;
    /** The instance made last, for a reader of what was tracked. */
    public static ThinkingAnalyticsSDK last;
    public final TDConfig config;
    public final List<String> tracked = new ArrayList<>();
    public final JSONObject superProperties = new JSONObject();
    public final JSONObject userProfile = new JSONObject();
    public final List<AutoTrackEventType> autoTrack = new ArrayList<>();
    private String distinctId = UUID.randomUUID().toString();
    public String accountId;

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    public static ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        last = new ThinkingAnalyticsSDK(config);
        return last;
    }

    /**
     * Does nothing here, whereas the real SDK calibrates event time against the given NTP server.
     */
    public static void calibrateTimeWithNtp(String server) {
    }

    public static void calibrateTime(long timestamp) {
        calibratedTime = timestamp;
    }

    public void setSuperProperties(JSONObject properties) {
        copy(properties, superProperties, false);
    }

    public void identify(String id) {
        distinctId = id;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrack.addAll(types);
    }

    /**
     * Only appends a line to tracked, whereas the real SDK reports the event to the configured
     * server.
     */
    public void track(String eventName, JSONObject properties) {
        tracked.add(eventName + " " + properties);
    }

    public void track(ThinkingAnalyticsEvent event) {
        track(event.eventName, event.properties);
    }

    public void user_set(JSONObject properties) {
        copy(properties, userProfile, false);
    }

    public void user_setOnce(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!userProfile.has(key)) {
                try {
                    userProfile.put(key, properties.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public void user_add(JSONObject properties) {
        copy(properties, userProfile, true);
    }

    private static void copy(JSONObject from, JSONObject to, boolean add) {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, add ? to.optDouble(key, 0) + from.optDouble(key, 0) : from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
