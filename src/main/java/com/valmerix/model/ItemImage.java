/*
 * Holds the text for one list item: a topic name plus optional order number, sub names, type and
 * details. Each constructor fills a different subset of fields and leaves the rest null, so
 * readers must know which constructor built the item.
 */
package com.valmerix.model;

/**
 * This class will contain dynamic image content
 * displayed on screen
 */
public class ItemImage {
    private String topicName;
    private String orderNumber;
    private String topicSubName;
    /**
     * A second sub name, set only by the four-argument constructor or its setter.
     */
    private String topicSubName1;
    private String topicType;
    private String topicDetails;

    public String getTopicSubName1() {
        return topicSubName1;
    }

    public void setTopicSubName1(String topicSubName1) {
        this.topicSubName1 = topicSubName1;
    }

    public ItemImage(String topicName) {
        this.topicName = topicName;
    }

    /**
     * Sets the name, order number and both sub names; type and details stay null.
     */
    public ItemImage(String topicName, String orderNumber, String topicSubName, String topicSubName1) {
        this.topicName = topicName;
        this.orderNumber = orderNumber;
        this.topicSubName = topicSubName;
        this.topicSubName1 = topicSubName1;
    }

    /**
     * Sets only the name and order number.
     */
    public ItemImage(String topicName, String orderNumber) {
        this.topicName = topicName;
        this.orderNumber = orderNumber;
    }

    /**
     * The argument order is name, details, type; it shares the name-first shape of the other
     * constructors, so swapping the two trailing strings compiles silently.
     */
    public ItemImage(String topicName, String topicDetails, String topicType) {
        this.topicName = topicName;
        this.topicDetails = topicDetails;
        this.topicType = topicType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getTopicSubName() {
        return topicSubName;
    }

    public void setTopicSubName(String topicSubName) {
        this.topicSubName = topicSubName;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicDetails() {
        return topicDetails;
    }

    public void setTopicDetails(String topicDetails) {
        this.topicDetails = topicDetails;
    }
}
