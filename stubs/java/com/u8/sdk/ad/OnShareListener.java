/* Stand-in for U8's OnShareListener (not the real one). */
package com.u8.sdk.ad;

public interface OnShareListener {
    void shareSuccess(String platform);
    void shareFail(String platform, String msg);
    void shareCancel(String platform);
    void shareStart(String platform);
}
