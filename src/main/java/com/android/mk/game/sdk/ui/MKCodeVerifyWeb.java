package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/** The picture check before an SMS code: the check page, then the code is sent for phoneNumber and type. */
public class MKCodeVerifyWeb extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String phone = getIntent().getStringExtra("phoneNumber");
        final String type = getIntent().getStringExtra("type");
        final EditText ticket = edit("图形验证码");
        button("确定", new View.OnClickListener() { @Override public void onClick(View v) {
            if (filled(ticket)) {
                sdk().mobileSend(phone, type, ticket.getText().toString().trim(), "");
                finish();
            }
        } });
        web(sdk().getPic_code_url());
    }
}
