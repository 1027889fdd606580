/*
 * Holds the table base names and the enum column names. The helper and the manager append language
 * codes to the bookmark and mark-content bases.
 */
package com.valmerix.database;

public class DatabaseConstant {

    public static String TABLE_BOOKMARK = ("BOOKMARK");
    public static String TABLE_MARK_CONTENT = ("MARK_CONTENT");
    public static String TABLE_SURVEY = ("SURVEY");

    public enum bookmark {id, topicId, topicName, status}
    public enum survey {id, step, questionId, optionIds}


}
