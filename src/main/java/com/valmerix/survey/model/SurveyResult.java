/*
 * Gson maps the file's survey_data object into SurveyData, and the getter returns null when that
 * key is absent.
 */
package com.valmerix.survey.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Top level of survey_<language>.json.
 */
public class SurveyResult
{
    @SerializedName("survey_data")
    @Expose
    private SurveyData surveyData;

    public SurveyData getSurveyData() {
        return surveyData;
    }
}
