package com.android.mk.game.sdk.adapter;

import java.util.ArrayList;
import java.util.List;

/** An open survey: its countdown, its page and its gifts. */
public class MKSurveyModel {
    public String surveyTime;
    public String surveyUrl;
    public List<MKGiftModel> giftList = new ArrayList<>();
}
