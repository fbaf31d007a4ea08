// Stand-in for the JVerification one-key login SDK (a carrier sign-in service, not rebuilt):
// the result callback.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
