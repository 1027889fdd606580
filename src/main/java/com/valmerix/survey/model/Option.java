package com.valmerix.survey.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer of a survey question. isChecked is not in the survey file; it holds the user's tick
 * and travels with the SURVEY_DATA extra.
 */
public class Option implements Serializable
{
    private static final long serialVersionUID = 1L;

    @SerializedName("option_id")
    @Expose
    private String optionId;
    @SerializedName("option")
    @Expose
    private String option;
    private boolean isChecked;

    public String getOptionId() {
        return optionId;
    }

    public String getOption() {
        return option;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
