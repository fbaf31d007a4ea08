package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** The pay page at the url extra. */
public class MKPayWeb extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        button("关闭", close());
        web(getIntent().getStringExtra("url"));
    }
}
