/*
 * Holds four lists of survey step records that Gson maps to and from the JSON keys step_1 through
 * step_4, with plain getters and setters for each list.
 */
package com.valmerix.survey.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SurveyData implements Serializable
{
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -7381562542470281377L;

    /**
     * A JSON document without a given step key leaves that list null, so callers must null-check.
     */
    @SerializedName("step_1")
    @Expose
    private List<Step1> step1 = null;
    @SerializedName("step_2")
    @Expose
    private List<Step2> step2 = null;
    @SerializedName("step_3")
    @Expose
    private List<Step3> step3 = null;

    @SerializedName("step_4")
    @Expose
    private List<Step4> step4 = null;

    /**
     * Getters hand back the stored list itself, so changes made through it alter this object.
     */
    public List<Step1> getStep1() {
        return step1;
    }

    public void setStep1(List<Step1> step1) {
        this.step1 = step1;
    }

    public List<Step2> getStep2() {
        return step2;
    }

    public void setStep2(List<Step2> step2) {
        this.step2 = step2;
    }

    public List<Step3> getStep3() {
        return step3;
    }

    public void setStep3(List<Step3> step3) {
        this.step3 = step3;
    }

    public List<Step4> getStep4() {
        return step4;
    }

    public void setStep4(List<Step4> step4) {
        this.step4 = step4;
    }
}
