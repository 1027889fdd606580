package com.valmerix.model;

import java.io.Serializable;

/**
 * This class will contain other content displayed on the screen
 * like title
 */
public class OtherResources implements Serializable {
    private String otherResourcesTitle;

    /**
     * The only constructor takes the title, so every instance is created with it set, possibly to
     * null.
     */
    public OtherResources(String otherResourcesTitle) {
        super();
        this.otherResourcesTitle = otherResourcesTitle;

    }

    public String getOtherResourcesTitle() {
        return otherResourcesTitle;
    }

    public void setOtherResourcesTitle(String otherResourcesTitle) {
        this.otherResourcesTitle = otherResourcesTitle;
    }
}
