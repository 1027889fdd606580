package com.valmerix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class will contain topic id, name, details, status and its sub topics.
 * It is read from book_<language>.json and also used for the topic lists and bookmarks.
 */
public class Topic {
    /**
     * Bookmarks keep the subtopic id in status, and DatabaseManager.getBookmarkedList puts the
     * stored name in topicDetails.
     */
    @SerializedName("topic_id")
    @Expose
    private String topicId;
    @SerializedName("topic_name")
    @Expose
    private String topicName;
    @SerializedName("topic_details")
    @Expose
    private String topicDetails;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null, not empty, when the key is absent from the JSON.
     */
    @SerializedName("sub_topic_list")
    @Expose
    private List<SubTopic> subTopicList = null;

    public Topic() {

    }

    public Topic(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<SubTopic> getSubTopicList() {
        return subTopicList;
    }
}
