// Stand-in for the ThinkingAnalytics SDK (an analytics service, not rebuilt): it keeps what it is
// given in memory. An event with its name and properties.
package cn.thinkingdata.android;

import org.json.JSONObject;

public abstract class ThinkingAnalyticsEvent {
    public final String eventName;
    public final JSONObject properties;

    ThinkingAnalyticsEvent(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
    }
}
