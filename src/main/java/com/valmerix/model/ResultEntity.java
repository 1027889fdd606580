package com.valmerix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top level of book_<language>.json: the list of topics.
 */
public class ResultEntity {
    @SerializedName("topic_list")
    @Expose
    private List<Topic> topicList = null;

    public List<Topic> getTopicList() {
        return topicList;
    }
}
