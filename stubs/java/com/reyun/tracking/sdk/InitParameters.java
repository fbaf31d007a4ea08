// Stand-in for the Reyun tracking SDK (an analytics service, not rebuilt):
// its start settings.
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
    public String oaid;
}
