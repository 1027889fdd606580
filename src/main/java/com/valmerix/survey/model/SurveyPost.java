package com.valmerix.survey.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the survey upload and of its reply. The request fills deviceId, surveyDate and
 * surveyData; the reply carries code and message.
 */
public class SurveyPost
{
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("survey_date")
    @Expose
    private String surveyDate;
    @SerializedName("survey_data")
    @Expose
    private List<Step> surveyData = null;
    /**
     * Callers compare it with the string "200".
     */
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSurveyDate(String surveyDate) {
        this.surveyDate = surveyDate;
    }

    public void setSurveyData(List<Step> surveyData) {
        this.surveyData = surveyData;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
