package com.valmerix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class will contain sub topic name, details and type
 * listed on the search screen
 */
public class SubTopic {
    @SerializedName("sub_topic_name")
    @Expose
    private String subTopicName;
    @SerializedName("sub_topic_details")
    @Expose
    private String subTopicDetails;
    /**
     * Fully qualified class name of the screen the row opens, e.g.
     * com.valmerix.activitySurvivorsSupport.PLLLActivity.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getSubTopicName() {
        return subTopicName;
    }

    public String getSubTopicDetails() {
        return subTopicDetails;
    }

    public String getType() {
        return type;
    }
}
