package com.valmerix.helper;

public class Constant {

    //KEY_TITLE_POSITION -Is used for to display particular page to bookmark screen
    //KEY_TITLE - Is used for bookmark
    public static String KEY_TITLE = "title";
    public static String KEY_TITLE_POSITION = "position";

    /*SUPPORTIVE_PAGE_COUNT -Is used for Supportive PSEA Recycler pager page count*/
    public static int SUPPORTIVE_PAGE_COUNT = 1;

    /*The below variables are used for Bookmark selection*/
    public static int BOOKMARK_TOPIC_POSTION=-1;
    /**
     * Mutable statics shared across the whole process. They are lost when the process ends.
     */
    public static String BOOKMARK_TOPIC_NAME="";
    /**
     * -1 lies outside every list index.
     */
    public static int BOOKMARK_TOPIC_STEP_POSTION=-1;
    public static int BOOKMARK_SUPPORTING_TOPIC_POSTION=-1;


    //Language selection
    public static enum language{
        /**
         * Nine constants. Their ordinals follow this declaration order.
         */
        en,es,ar,fr,pt,ru,hy,km,ib
    }
}
