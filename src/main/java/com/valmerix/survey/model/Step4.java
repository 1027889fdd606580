package com.valmerix.survey.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Step 4 question, answered with checkboxes or one radio choice as type says.
 */
public class Step4 implements Serializable
{
    private static final long serialVersionUID = 1L;

    @SerializedName("question_id")
    @Expose
    private String questionId;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * true lets several options be ticked; false (also when the key is absent) allows one.
     */
    @SerializedName("type")
    @Expose
    private boolean type;
    @SerializedName("options")
    @Expose
    private List<Option> options = null;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isType() {
        return type;
    }

    /**
     * Returns the stored list itself, so ticking an option changes this object.
     */
    public List<Option> getOptions() {
        return options;
    }
}
