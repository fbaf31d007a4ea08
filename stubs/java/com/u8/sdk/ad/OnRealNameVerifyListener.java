/* Stand-in for U8's OnRealNameVerifyListener (not the real one). */
package com.u8.sdk.ad;

public interface OnRealNameVerifyListener {
    void onRealNameVerifySuccess(int type);
    void onRealNameVerifyFail(int code, String msg);
}
