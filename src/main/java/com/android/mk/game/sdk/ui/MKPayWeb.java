package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** The pay page at the url extra; leaving it asks the server how the order ended. */
public class MKPayWeb extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        button("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdk().checkOrder(sdk().getMkOrderInfo().getGame_order_id(), MKPayWeb.this);
            }
        });
        web(getIntent().getStringExtra("url"));
    }
}
