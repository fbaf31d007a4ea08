package com.android.mk.game.sdk.adapter;

import java.util.ArrayList;
import java.util.List;

/** A completed survey: when it was completed and the gifts it gave. */
public class MKOldSurveyModel {
    public String surveyTime;
    public List<MKOldGiftModel> giftList = new ArrayList<>();
}
