/*
 * Survey record screen: each completed survey the SDK holds becomes one text line, followed by a
 * close button.
 */
package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

import com.android.mk.game.sdk.adapter.MKOldGiftModel;
import com.android.mk.game.sdk.adapter.MKOldSurveyModel;

/** The completed surveys with the gifts they gave. */
public class MKUserOldSurveyActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (MKOldSurveyModel m : sdk().getOldSurveyList()) {
            StringBuilder gifts = new StringBuilder();
            for (MKOldGiftModel g : m.giftList) {
                gifts.append(' ').append(g.giftNum);
            }
            // The line is the survey time followed by each gift count after a space, so a survey
            // with gifts of 5 and 10 reads as its time, a space, 5, a space and 10.
            text(m.surveyTime + gifts);
        }
        button("关闭", close());
    }
}
