/*
 * Holds the content of one info sheet: a topic title, plus an information block and a focal points
 * block, each with a title and a body string. Implementing Serializable lets the object travel
 * whole in an Intent extra or Bundle.
 */
package com.valmerix.model;

import java.io.Serializable;

/**
 * This class will contain info sheet content
 * displayed on InfoSheetActivity screen
 */
public class InfoSheet implements Serializable {
    /**
     * All fields are plain strings, and any field a constructor does not set stays null until its
     * setter runs.
     */
    private String topicTitle;
    private String titleInformation;
    private String informationString;
    private String titleFocalPoints;
    private String focalPointsString;

    public InfoSheet(){

    }
    /**
     * Sets only the three titles; both body strings stay null, so readers must handle null or fill
     * them in through the setters.
     */
    public InfoSheet(String topicTitle, String titleInformation, String titleFocalPoints) {
        super();
        this.topicTitle = topicTitle;
        this.titleInformation = titleInformation;
        this.titleFocalPoints = titleFocalPoints;
    }
    /**
     * The title arguments come before the bodies, which differs from the order the fields are
     * declared in.
     */
    public InfoSheet(String topicTitle, String titleInformation, String titleFocalPoints,
                     String informationString, String focalPointsString) {
        super();
        this.topicTitle = topicTitle;
        this.titleInformation = titleInformation;
        this.titleFocalPoints = titleFocalPoints;
        this.informationString = informationString;
        this.focalPointsString = focalPointsString;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTitleInformation() {
        return titleInformation;
    }

    public void setTitleInformation(String titleInformation) {
        this.titleInformation = titleInformation;
    }

    public String getTitleFocalPoints() {
        return titleFocalPoints;
    }

    public void setTitleFocalPoints(String titleFocalPoints) {
        this.titleFocalPoints = titleFocalPoints;
    }

    public String getInformationString() {
        return informationString;
    }

    public void setInformationString(String informationString) {
        this.informationString = informationString;
    }

    public String getFocalPointsString() {
        return focalPointsString;
    }

    public void setFocalPointsString(String focalPointsString) {
        this.focalPointsString = focalPointsString;
    }
}
