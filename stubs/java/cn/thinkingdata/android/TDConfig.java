// Stand-in for the ThinkingAnalytics SDK (an analytics service, not rebuilt): it keeps what it is
// given in memory. The project configuration.
package cn.thinkingdata.android;

import android.content.Context;

public class TDConfig {
    public final String appId;
    public final String serverUrl;

    private TDConfig(String appId, String serverUrl) {
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(appId, serverUrl);
    }
}
