/* Stand-in for U8's RewardVideoAdInfo (not the real one): what a rewarded video asks for. */
package com.u8.sdk.ad;

public class RewardVideoAdInfo {

    private String rewardVideoAdID;
    private String rewardVideoName;
    private int rewardVideoAccount;
    private int orientation;
    private String userId;
    private String mediaExtra;
    private String extra;

    public String getRewardVideoAdID() { return rewardVideoAdID; }
    public void setRewardVideoAdID(String rewardVideoAdID) { this.rewardVideoAdID = rewardVideoAdID; }
    public String getRewardVideoName() { return rewardVideoName; }
    public void setRewardVideoName(String rewardVideoName) { this.rewardVideoName = rewardVideoName; }
    public int getRewardVideoAccount() { return rewardVideoAccount; }
    public void setRewardVideoAccount(int rewardVideoAccount) { this.rewardVideoAccount = rewardVideoAccount; }
    public int getOrientation() { return orientation; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getMediaExtra() { return mediaExtra; }
    public void setMediaExtra(String mediaExtra) { this.mediaExtra = mediaExtra; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
