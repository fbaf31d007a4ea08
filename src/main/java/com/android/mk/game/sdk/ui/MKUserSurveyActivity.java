/*
 * Open survey screen: when the goUserSurvey extra is nonzero and the SDK has surveys, each survey
 * gets a line of its time and gift counts. Each also gets a button that opens its address in a
 * browser through the SDK.
 */
package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

import com.android.mk.game.sdk.adapter.MKGiftModel;
import com.android.mk.game.sdk.adapter.MKSurveyModel;

import java.util.List;

/** The open surveys (goUserSurvey 1) with their gifts, each opening its page; 0 means none. */
public class MKUserSurveyActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<MKSurveyModel> list = sdk().getSurveyList();
        // A missing extra reads as 0, and a null or empty list also falls back to the empty
        // message, so the loop never runs on null.
        if (getIntent().getIntExtra("goUserSurvey", 0) == 0 || list == null || list.isEmpty()) {
            text("暂无问卷");
        } else {
            for (final MKSurveyModel m : list) {
                StringBuilder gifts = new StringBuilder();
                for (MKGiftModel g : m.giftList) {
                    gifts.append(' ').append(g.giftNum);
                }
                text(m.surveyTime + gifts);
                // The loop variable is final, so each click opens its own survey's address.
                button("填写问卷", new View.OnClickListener() { @Override public void onClick(View v) { sdk().openBrowser(MKUserSurveyActivity.this, m.surveyUrl); } });
            }
        }
        button("关闭", close());
    }
}
