/*
 * Data-access layer over DatabaseHelper for three kinds of record. Topic bookmarks and chapter
 * reading marks each live in the table for the currently selected language; survey answers live in
 * one shared table. Every public method first calls openDataBase, then runs one insert, query,
 * update or delete on the db field. Language table names are rebuilt on each call from
 * PreferenceHelper, so changing the language switches tables at once. Insert and query methods
 * catch and print exceptions and fall back to a default result, while the execSQL-only methods let
 * exceptions reach the caller.
 */
package com.valmerix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valmerix.helper.PreferenceHelper;
import com.valmerix.model.Topic;
import com.valmerix.survey.model.Step;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {

    private Context context;
    private DatabaseHelper helper;
    /**
     * Set by openDataBase and shared by every operation. If the first open fails it stays null,
     * and methods without their own catch then throw NullPointerException.
     */
    private SQLiteDatabase db;

    public DatabaseManager(Context context) {

        this.context = context;
        helper = new DatabaseHelper(this.context);

    }

    /**
     * SQLiteOpenHelper returns its cached connection while it is still open, so calling this
     * before each operation does not reopen the file. A failure is printed and leaves db as it
     * was.
     */
    private void openDataBase() {
        try {
            db = helper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After this, the next openDataBase gets a fresh connection from the helper. A null db or
     * close error is printed and swallowed.
     */
    private void closeDatabase() {
        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no duplicate check, so saving a topic twice adds two rows, and getBookmarkStatus
     * then reports whichever row the cursor returns last. A failed insert returns -1 without
     * throwing.
     */
    public void saveTopicForBookmark(Topic topic) {
        openDataBase();
        try {
            ContentValues values = new ContentValues();
            values.put(DatabaseConstant.bookmark.topicId.name(), topic.getTopicId());
            values.put(DatabaseConstant.bookmark.topicName.name(), topic.getTopicName());
            values.put(DatabaseConstant.bookmark.status.name(), topic.getStatus());
            db.insert(DatabaseConstant.TABLE_BOOKMARK + PreferenceHelper.getSelectedLanguage(context), null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getBookmarkStatus(String topicId) {
        openDataBase();
        String status = "false";
        // The bare enum topicId prints as its name, so this matches the topicId column just as
        // name() would.
        try (Cursor cursor = db.rawQuery("select * from " + DatabaseConstant.TABLE_BOOKMARK + PreferenceHelper.getSelectedLanguage(context) +
                " where " + DatabaseConstant.bookmark.topicId + " = ?", new String[]{topicId})) {
            cursor.moveToFirst();
            // Walks every matching row and keeps the last status: rows "true" then "false" give
            // false. With no rows, the loop never runs and "false" stands.
            for (int i = 0; i < cursor.getCount(); i++) {
                status = cursor.getString(3);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // parseBoolean is true only for "true" in any letter case; null or any other text gives
        // false.
        return Boolean.parseBoolean(status);
    }

    /**
     * Deletes every row for topicId in the current language's table only; exceptions are not
     * caught here.
     */
    public void removeTopicForBookmark(String topicId) {
        openDataBase();
        String query = "DELETE FROM " + DatabaseConstant.TABLE_BOOKMARK + PreferenceHelper.getSelectedLanguage(context) + " WHERE " + DatabaseConstant.bookmark.topicId.name() + "=?";
        db.execSQL(query, new Object[]{topicId});
    }

    public List<Topic> getBookmarkedList() {
        openDataBase();
        List<Topic> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("select * from " + DatabaseConstant.TABLE_BOOKMARK + PreferenceHelper.getSelectedLanguage(context), null)) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                Topic topic = new Topic();
                // Index 1 is topicId. Index 2 is topicName, which is passed to setTopicDetails;
                // status at index 3 is not read.
                topic.setTopicId(cursor.getString(1));
                topic.setTopicDetails(cursor.getString(2));
                list.add(topic);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Empties only the current language's bookmark table; reading marks, other languages and the
     * survey table keep their rows.
     */
    public void truncateDatabase() {
        openDataBase();
        String query = "DELETE FROM " + DatabaseConstant.TABLE_BOOKMARK + PreferenceHelper.getSelectedLanguage(context);
        db.execSQL(query);
    }

    public int getMarkedContent() {
        int count = 0;
        openDataBase();
        try (Cursor cursor = db.rawQuery("select * from " + DatabaseConstant.TABLE_MARK_CONTENT + PreferenceHelper.getSelectedLanguage(context), null)) {
            // Counts rows without reading them; the result is 0 if the table is missing or the
            // query fails.
            count = cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public void saveChapters(String survivourType, String readingStatus, String readingPosition) {
        openDataBase();
        try {
            ContentValues values = new ContentValues();
            // Concatenating with "" turns null into the text "null", so these columns never hold
            // SQL NULL. A null position later comes back as "null", not "".
            values.put("survivour_type", "" + survivourType);
            values.put("readingStatus", "" + readingStatus);
            values.put("readingPosition", "" + readingPosition);
            db.insert(DatabaseConstant.TABLE_MARK_CONTENT + PreferenceHelper.getSelectedLanguage(context), null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getReadingStatusList(String type, String readingStatus) {
        String readingPosition = "";
        openDataBase();
        // The placeholders take readingStatus first, then type, which reverses the parameter
        // order.
        try (Cursor cursor = db.rawQuery("select * from " + DatabaseConstant.TABLE_MARK_CONTENT + PreferenceHelper.getSelectedLanguage(context) + " where readingStatus = ? AND survivour_type = ?", new String[]{readingStatus, type})) {
            cursor.moveToFirst();
            // The last matching row's position wins; with no match, the empty string is returned.
            for (int i = 0; i < cursor.getCount(); i++) {
                readingPosition = cursor.getString(cursor.getColumnIndex("readingPosition"));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readingPosition;
    }

    public void updateReadingStatus(String id, String survivour_type, String readingPosition, String readingStatus) {
        openDataBase();
        // The array follows the placeholder order (type, position, status, id), which differs from
        // the parameter order. An id that matches no row changes nothing.
        String query = "UPDATE " + DatabaseConstant.TABLE_MARK_CONTENT + PreferenceHelper.getSelectedLanguage(context) + " set survivour_type = ?, readingPosition = ?, readingStatus = ? WHERE id=?";
        db.execSQL(query, new Object[]{survivour_type, readingPosition, readingStatus, id});
    }

    /**
     * Because questionId is unique, saving an already answered question fails inside insert. It
     * returns -1 quietly and keeps the old optionIds; updateSurvey is what changes them.
     */
    public void saveSurvey(String step, String questionId, String optionIds) {
        openDataBase();
        try {
            ContentValues values = new ContentValues();
            values.put(DatabaseConstant.survey.step.name(), step);
            values.put(DatabaseConstant.survey.questionId.name(), questionId);
            values.put(DatabaseConstant.survey.optionIds.name(), optionIds);
            db.insert(DatabaseConstant.TABLE_SURVEY, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSurvey(String questionId, String optionIds) {
        openDataBase();
        // Only optionIds changes. A questionId with no saved row is not inserted, so nothing
        // happens.
        String query = "UPDATE " + DatabaseConstant.TABLE_SURVEY + " set optionIds = ? WHERE questionId=?";
        db.execSQL(query, new Object[]{optionIds, questionId});
    }

    public List<Step> getSurveyList() {
        openDataBase();
        List<Step> list = new ArrayList<>();
        // This table has no language suffix, so answers are shared across languages. Indexes 1 to
        // 3 are step, questionId and optionIds, as in the helper's schema.
        try (Cursor cursor = db.rawQuery("select * from " + DatabaseConstant.TABLE_SURVEY, null)) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                Step step = new Step();
                step.setStep(cursor.getString(1));
                step.setQuestionId(cursor.getString(2));
                step.setOptionIds(cursor.getString(3));
                list.add(step);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<Step> getSurveyStepList(String step) {
        openDataBase();
        List<Step> list = new ArrayList<>();
        // step is compared as text, so "1" and "01" count as different steps.
        try (Cursor cursor = db.rawQuery("select * from " + DatabaseConstant.TABLE_SURVEY + " where " +
                DatabaseConstant.survey.step + " = ?", new String[]{step})) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                Step s = new Step();
                s.setStep(cursor.getString(1));
                s.setQuestionId(cursor.getString(2));
                s.setOptionIds(cursor.getString(3));
                list.add(s);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public Step getStepQuestion(String questionId) {
        openDataBase();
        Step step = new Step();
        try (Cursor cursor = db.rawQuery("select * from " + DatabaseConstant.TABLE_SURVEY + " where " +
                DatabaseConstant.survey.questionId + " = ?", new String[]{questionId})) {
            // With no matching row, moveToFirst fails and getString throws; the catch prints it
            // and an empty Step with unset fields is returned. The unique questionId allows at
            // most one row.
            cursor.moveToFirst();
            step.setStep(cursor.getString(1));
            step.setQuestionId(cursor.getString(2));
            step.setOptionIds(cursor.getString(3));
            cursor.moveToNext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return step;
    }

    public void deleteSurvey(String questionId) {
        openDataBase();
        // Removes the row for questionId if there is one; exceptions propagate to the caller.
        String query = "delete from " + DatabaseConstant.TABLE_SURVEY +
                " WHERE " + DatabaseConstant.survey.questionId + "=?";
        db.execSQL(query, new Object[]{questionId});
    }


}
