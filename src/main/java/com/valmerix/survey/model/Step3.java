package com.valmerix.survey.model;

/**
 * Step 3 question, answered with one radio choice; the same fields as Step1.
 */
public class Step3 extends Step1
{
    private static final long serialVersionUID = 1L;
}
