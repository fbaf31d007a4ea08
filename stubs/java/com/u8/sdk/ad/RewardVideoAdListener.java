/* Stand-in for U8's RewardVideoAdListener (not the real one). */
package com.u8.sdk.ad;

public interface RewardVideoAdListener {
    void onRequestADSuccess();
    void onRequestADFail(int code);
    void onRewardVideoAdComplete();
    void onRewardVideoAdCancel();
    void onRewardVideoAdSkipped();
    void onRewardVideoAdClose();
}
