/*
 * Shows the agreement address from the SDK as text and loads it in a web view. Agreeing finishes
 * this screen and opens the info step.
 */
package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Account cancel, step 1: the server's cancel agreement. */
public class MKAccountCancelPrivacyActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = sdk().getDelete_user_policy();
        text("注销协议: " + url);
        button("同意", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().goUserCenterCancelInfoActivity();
        } });
        button("取消", close());
        // Added after the buttons, so the page fills the space beneath them; a null or empty
        // address leaves it blank.
        web(url);
    }
}
