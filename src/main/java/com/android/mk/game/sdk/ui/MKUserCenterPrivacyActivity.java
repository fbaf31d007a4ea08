package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Shows the user agreement (type 1) or the privacy policy (other types). */
public class MKUserCenterPrivacyActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getIntExtra("type", 1) == 1 ? sdk().getUserAgreement() : sdk().getPrivacyAgreement();
        text(url);
        button("关闭", close());
        web(url);
    }
}
