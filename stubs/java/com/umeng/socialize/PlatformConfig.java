// Stand-in for the Umeng SDK (a share service, not rebuilt):
// the configured platforms' keys, by platform.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    public static final Map<String, String> keys = new HashMap<>();

    /**
     * Only the app id is kept and the secret is ignored, while Umeng's PlatformConfig stores both.
     */
    public static void setWeixin(String appId, String secret) { keys.put("weixin", appId); }

    public static void setWXFileProvider(String authority) { keys.put("weixin.provider", authority); }

    public static void setQQZone(String appId, String key) { keys.put("qq", appId); }

    public static void setQQFileProvider(String authority) { keys.put("qq.provider", authority); }

    public static void setSinaWeibo(String appId, String key, String redirect) { keys.put("sina", appId); }

    public static void setSinaFileProvider(String authority) { keys.put("sina.provider", authority); }

    public static void setBytedance(String appId, String clientKey, String secret, String authority) {
        keys.put("bytedance", appId);
    }
}
