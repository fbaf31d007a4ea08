/*
 * Shows one message and one button that finishes the screen; it makes no server call itself.
 */
package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Account cancel, done. */
public class MKAccountCancelCompleteActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text("已提交注销申请");
        button("确定", close());
    }
}
