/*
 * Plain holder for a marked survivor entry: a name, a position and a recycler number, all as
 * strings. It has only the default constructor, so every field is null until its setter runs.
 */
package com.valmerix.model;

/**
 * This class will contain content for favorite survivor
 * name, position and recycler number
 */
public class MarkedContentModel {
    private String survivour_name;
    private String survivour_position;
    private String recycler_number;

    public String getSurvivour_name() {
        return survivour_name;
    }

    public void setSurvivour_name(String survivour_name) {
        this.survivour_name = survivour_name;
    }

    public String getSurvivour_position() {
        return survivour_position;
    }

    public void setSurvivour_position(String survivour_position) {
        this.survivour_position = survivour_position;
    }

    public String getRecycler_number() {
        return recycler_number;
    }

    public void setRecycler_number(String recycler_number) {
        this.recycler_number = recycler_number;
    }
}
