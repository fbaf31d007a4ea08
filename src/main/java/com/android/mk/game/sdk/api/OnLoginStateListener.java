package com.android.mk.game.sdk.api;

/** Told of each login, switch, bind, real-name and register. */
public interface OnLoginStateListener {
    void loginSuccess(String showName, Boolean isVisitor);
    void loginFail();
    void bindSuccess(int type);
    void switchLoginSuccess(String showName);
    void nameAuthSuccessCallBack(int idCardState);
    void registerSuccess(String account);
}
