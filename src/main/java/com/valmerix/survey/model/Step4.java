package com.valmerix.survey.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Step 4 question, answered with checkboxes or one radio choice as type says.
 */
public class Step4 extends Step1
{
    private static final long serialVersionUID = 1L;

    /**
     * true lets several options be ticked; false (also when the key is absent) allows one.
     */
    @SerializedName("type")
    @Expose
    private boolean type;

    public boolean isType() {
        return type;
    }
}
