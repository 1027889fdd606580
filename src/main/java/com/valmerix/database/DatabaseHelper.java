/*
 * Defines and maintains the SQLite schema for one database file. The schema has a shared survey
 * table plus, per language, a bookmark table and a reading-mark table, each named as a base name
 * followed directly by a language suffix. On first creation, onCreate builds the survey table and
 * eight language pairs. A version change runs onUpgrade, which drops all of those and calls
 * onCreate again. onOpen runs after either path and on every later open, adding three more pairs
 * only when absent, so those pairs outlive upgrades. DatabaseManager reads rows by column
 * position, so the column order here is part of its contract.
 */
package com.valmerix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valmerix.helper.Constant;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open. That discards
     * every bookmark, reading mark and survey answer held in the tables onUpgrade drops.
     */
    private static int version = 5;
    /**
     * Name of the file in the app's private databases directory. Changing it starts a new, empty
     * database and leaves the old file in place.
     */
    private static String name = "pocketGuide.db";

    /**
     * No cursor factory is passed, so default cursors are used. The file itself is opened lazily,
     * on the first getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, name, null, version);
    }

    /**
     * Runs when the file has no schema yet, and again from onUpgrade after the drops.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // questionId is unique, so a second insert for the same question fails;
        // SQLiteDatabase.insert reports this by returning -1 rather than throwing. The column
        // order is id, step, questionId, optionIds, which DatabaseManager reads as indexes 0 to 3.
        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_SURVEY + "(" +
                DatabaseConstant.survey.id.name() + " integer primary key autoincrement, " +
                DatabaseConstant.survey.step.name() + " text, " +
                DatabaseConstant.survey.questionId.name() + " text unique, " +
                DatabaseConstant.survey.optionIds.name() + " text );");

        // Column names come from each enum constant's name(), so renaming a constant changes the
        // column only in newly created files. The order id, topicId, topicName, status matters
        // because DatabaseManager reads indexes 1, 2 and 3. The table name is TABLE_BOOKMARK with
        // the language value appended, with no separator.
        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.en + "(" +
                DatabaseConstant.bookmark.id.name() + " integer primary key autoincrement, " +
                DatabaseConstant.bookmark.topicId.name() + " text, " +
                DatabaseConstant.bookmark.topicName.name() + " text, " +
                DatabaseConstant.bookmark.status.name() + " text );");

        // Same schema for each language. A bookmark saved under one language can't be seen while
        // another is selected, because every lookup picks its table by the current language.
        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.es + "(" +
                DatabaseConstant.bookmark.id.name() + " integer primary key autoincrement, " +
                DatabaseConstant.bookmark.topicId.name() + " text, " +
                DatabaseConstant.bookmark.topicName.name() + " text, " +
                DatabaseConstant.bookmark.status.name() + " text );");

        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.fr + "(" +
                DatabaseConstant.bookmark.id.name() + " integer primary key autoincrement, " +
                DatabaseConstant.bookmark.topicId.name() + " text, " +
                DatabaseConstant.bookmark.topicName.name() + " text, " +
                DatabaseConstant.bookmark.status.name() + " text );");

        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.ar + "(" +
                DatabaseConstant.bookmark.id.name() + " integer primary key autoincrement, " +
                DatabaseConstant.bookmark.topicId.name() + " text, " +
                DatabaseConstant.bookmark.topicName.name() + " text, " +
                DatabaseConstant.bookmark.status.name() + " text );");

        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.pt + "(" +
                DatabaseConstant.bookmark.id.name() + " integer primary key autoincrement, " +
                DatabaseConstant.bookmark.topicId.name() + " text, " +
                DatabaseConstant.bookmark.topicName.name() + " text, " +
                DatabaseConstant.bookmark.status.name() + " text );");

        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.ru + "(" +
                DatabaseConstant.bookmark.id.name() + " integer primary key autoincrement, " +
                DatabaseConstant.bookmark.topicId.name() + " text, " +
                DatabaseConstant.bookmark.topicName.name() + " text, " +
                DatabaseConstant.bookmark.status.name() + " text );");

        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.hy + "(" +
                DatabaseConstant.bookmark.id.name() + " integer primary key autoincrement, " +
                DatabaseConstant.bookmark.topicId.name() + " text, " +
                DatabaseConstant.bookmark.topicName.name() + " text, " +
                DatabaseConstant.bookmark.status.name() + " text );");

        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.km + "(" +
                DatabaseConstant.bookmark.id.name() + " integer primary key autoincrement, " +
                DatabaseConstant.bookmark.topicId.name() + " text, " +
                DatabaseConstant.bookmark.topicName.name() + " text, " +
                DatabaseConstant.bookmark.status.name() + " text );");

        // Reading-mark tables use literal column names rather than enums. The spelling
        // survivour_type must stay identical here and in DatabaseManager's inserts and queries, or
        // those statements stop matching.
        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.en + " ( id integer primary key autoincrement, survivour_type text, readingStatus text, readingPosition text );");
        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.es + " ( id integer primary key autoincrement, survivour_type text, readingStatus text, readingPosition text );");
        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.fr + " ( id integer primary key autoincrement, survivour_type text, readingStatus text, readingPosition text );");
        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.ar + " ( id integer primary key autoincrement, survivour_type text, readingStatus text, readingPosition text );");
        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.pt + " ( id integer primary key autoincrement, survivour_type text, readingStatus text, readingPosition text );");
        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.ru + " ( id integer primary key autoincrement, survivour_type text, readingStatus text, readingPosition text );");
        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.hy + " ( id integer primary key autoincrement, survivour_type text, readingStatus text, readingPosition text );");
        sqLiteDatabase.execSQL("create table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.km + " ( id integer primary key autoincrement, survivour_type text, readingStatus text, readingPosition text );");

    }

    /**
     * Both version arguments are ignored. An upgrade from 1 to 5 and one from 4 to 5 drop and
     * rebuild the same tables, so all their data is lost either way.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Plain drop table has no if exists clause. Each table named here must therefore already
        // exist, or execSQL throws and the open fails.
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_SURVEY);

        // Only the eight onCreate languages are dropped. The ib, sh and nd tables made in onOpen
        // are not touched, so their rows survive an upgrade.
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.en);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.es);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.fr);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.ar);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.pt);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.ru);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.hy);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_BOOKMARK + Constant.language.km);

        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.en);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.es);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.fr);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.ar);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.pt);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.ru);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.hy);
        sqLiteDatabase.execSQL("drop table " + DatabaseConstant.TABLE_MARK_CONTENT + Constant.language.km);

        // Recreates the schema after the drops; onOpen then runs and finds its three pairs still
        // present.
        onCreate(sqLiteDatabase);
    }

    /**
     * The language sheet also saves ib, sh and nd. Their tables are created here, on every open,
     * only where missing, so existing installs get them without a version bump (onUpgrade would
     * wipe all saved data).
     */
    @Override
    public void onOpen(SQLiteDatabase sqLiteDatabase) {
        // Each code is appended to the base names exactly as written, giving BOOKMARKib,
        // MARK_CONTENTib and so on. The language value PreferenceHelper returns must equal one of
        // these strings for DatabaseManager to reach the table.
        for (String code : new String[]{"ib", "sh", "nd"}) {
            // With if not exists, this does nothing on every open after the first. The columns
            // mirror onCreate's bookmark tables, so index-based reads behave the same.
            sqLiteDatabase.execSQL("create table if not exists " + DatabaseConstant.TABLE_BOOKMARK + code + "(" +
                    DatabaseConstant.bookmark.id.name() + " integer primary key autoincrement, " +
                    DatabaseConstant.bookmark.topicId.name() + " text, " +
                    DatabaseConstant.bookmark.topicName.name() + " text, " +
                    DatabaseConstant.bookmark.status.name() + " text );");
            // Same schema as the onCreate reading-mark tables, so inserts and the name lookup of
            // readingPosition work unchanged.
            sqLiteDatabase.execSQL("create table if not exists " + DatabaseConstant.TABLE_MARK_CONTENT + code + " ( id integer primary key autoincrement, survivour_type text, readingStatus text, readingPosition text );");
        }
    }

}
