/* Stand-in for U8's U8InitListener (not the real one): the results the game receives. */
package com.u8.sdk.platform;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.verify.UToken;

import java.util.List;

public interface U8InitListener {
    void onInitResult(int code, String msg);
    void onLoginResult(int code, UToken data);
    void onLogout();
    void onPayResult(int code, String msg);
    void onShareResult(int code, String msg);
    void onProductQueryResult(List<ProductQueryResult> result);
    void onSwitchAccount(UToken data);
    void onRealNameResult(int code, int state);
    void onBindAccountResult(int code, String msg);
}
