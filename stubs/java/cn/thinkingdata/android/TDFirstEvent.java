// Stand-in for the ThinkingAnalytics SDK (an analytics service, not rebuilt): it keeps what it is
// given in memory. An event counted once per device.
package cn.thinkingdata.android;

import org.json.JSONObject;

public class TDFirstEvent extends ThinkingAnalyticsEvent {
    public TDFirstEvent(String eventName, JSONObject properties) {
        super(eventName, properties);
    }
}
