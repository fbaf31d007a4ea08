// Stand-in for the JVerification one-key login SDK (a carrier sign-in service, not rebuilt):
// the pre-login callback.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
