package com.valmerix.survey.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the SURVEY table: the step, the question and its chosen option ids joined by
 * commas, e.g. "3,7". The upload sends a list of these.
 */
public class Step {
    @SerializedName("step")
    @Expose
    private String step;
    @SerializedName("question_id")
    @Expose
    private String questionId;
    @SerializedName("option_ids")
    @Expose
    private String optionIds;

    public void setStep(String step) {
        this.step = step;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(String optionIds) {
        this.optionIds = optionIds;
    }
}
