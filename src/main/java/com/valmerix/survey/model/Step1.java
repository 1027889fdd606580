package com.valmerix.survey.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Step 1 question, answered with checkboxes.
 */
public class Step1 implements Serializable
{
    private static final long serialVersionUID = 1L;

    @SerializedName("question_id")
    @Expose
    private String questionId;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("options")
    @Expose
    private List<Option> options = null;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Returns the stored list itself, so ticking an option changes this object.
     */
    public List<Option> getOptions() {
        return options;
    }
}
