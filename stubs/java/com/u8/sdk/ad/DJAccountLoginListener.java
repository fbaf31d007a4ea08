/* Stand-in for U8's DJAccountLoginListener (not the real one). */
package com.u8.sdk.ad;

public interface DJAccountLoginListener {
    void onAccountLoginSuccess(String result);
    void onAccountLoginFail(String msg);
}
