// Stand-in for the JVerification one-key login SDK (a carrier sign-in service, not rebuilt):
// a custom view's tap callback.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
