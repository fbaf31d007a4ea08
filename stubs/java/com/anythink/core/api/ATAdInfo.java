// Stand-in for the TopOn ad SDK (an ad service, not rebuilt):
// the shown ad's network and source.
package com.anythink.core.api;

public class ATAdInfo {
    private final int networkFirmId;
    private final String adsourceId;

    public ATAdInfo(int networkFirmId, String adsourceId) {
        this.networkFirmId = networkFirmId;
        this.adsourceId = adsourceId;
    }

    public int getNetworkFirmId() { return networkFirmId; }

    public String getAdsourceId() { return adsourceId; }
}
