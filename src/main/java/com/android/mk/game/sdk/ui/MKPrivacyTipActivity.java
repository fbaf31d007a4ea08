package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Shows the agreement page named by the pri_url extra. */
public class MKPrivacyTipActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text(getIntent().getStringExtra("pri_url"));
        button("关闭", close());
        web(getIntent().getStringExtra("pri_url"));
    }
}
