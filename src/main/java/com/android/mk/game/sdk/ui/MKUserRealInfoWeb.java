package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** The partner's real-name page at the mk_url extra; closing it ends the verification window. */
public class MKUserRealInfoWeb extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        button("关闭", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().closeWindowNotice();
        } });
        web(getIntent().getStringExtra("mk_url"));
    }
}
