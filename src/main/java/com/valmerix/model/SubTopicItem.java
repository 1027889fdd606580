/*
 * Serializable holder for one sub-topic item's id, name and details, all kept as strings. It has
 * only the default constructor, so every field is null until set, and being Serializable lets the
 * item be passed whole between screens.
 */
package com.valmerix.model;

import java.io.Serializable;

/**
 * This class will contain sub topic item id, name and details which are
 * displayed on Item detail
 */
public class SubTopicItem implements Serializable {
    private String subTopicItemId;
    private String subTopicItemName;
    private String subTopicItemDetails;

    public String getSubTopicItemId() {
        return subTopicItemId;
    }

    public void setSubTopicItemId(String subTopicItemId) {
        this.subTopicItemId = subTopicItemId;
    }

    public String getSubTopicItemName() {
        return subTopicItemName;
    }

    public void setSubTopicItemName(String subTopicItemName) {
        this.subTopicItemName = subTopicItemName;
    }

    public String getSubTopicItemDetails() {
        return subTopicItemDetails;
    }

    public void setSubTopicItemDetails(String subTopicItemDetails) {
        this.subTopicItemDetails = subTopicItemDetails;
    }

}
