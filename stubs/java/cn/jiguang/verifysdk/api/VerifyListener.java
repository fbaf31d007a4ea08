// Stand-in for the JVerification one-key login SDK (a carrier sign-in service, not rebuilt):
// the login-auth callback.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
