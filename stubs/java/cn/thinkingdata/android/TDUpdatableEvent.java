// Stand-in for the ThinkingAnalytics SDK (an analytics service, not rebuilt): it keeps what it is
// given in memory. An event that a later one with the same id updates.
package cn.thinkingdata.android;

import org.json.JSONObject;

public class TDUpdatableEvent extends ThinkingAnalyticsEvent {
    public final String eventId;

    public TDUpdatableEvent(String eventName, JSONObject properties, String eventId) {
        super(eventName, properties);
        this.eventId = eventId;
    }
}
