/*
 * Renders two strings joined into one TextView, styling only one part through spans. The "first
 * string" methods style the leading name, with null treated as empty. The "second string" methods
 * style from the end of the first string to the end of the text. All methods build a fresh
 * SpannableString and set it on the view, replacing earlier text.
 */
package com.valmerix.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.valmerix.R;

/**
 * Text style helper class whose method Display the dynamic content on screen
 * by set ColorSpan and typefaces to that dynamic information
 */
public class TextStyleHelper {
    /**************
     * first string apply color and type face span
     *************/
    public static void doColorSpanForFirstString(Context context, String name, String string, TextView tv) {

        // A null name becomes empty, giving a zero-length span, so only the body text appears; a
        // null string, by contrast, is concatenated as the text "null".
        String header = name != null ? name : "";
        String mData = header + string;
        Spannable spanRange1 = new SpannableString(mData);
        //  apply color span to first string
        spanRange1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.itemColor)), 0, header.length(), 0);
        spanRange1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, header.length(), 0);
        tv.setText(spanRange1);
    }

    /*************
     * second string apply type face span
     ***********/
    public static void doColorSpanForSecondString(Context context, String string1, String string2, TextView tv) {

        // The separator space is added after string1, and the span starts at string1's length, so
        // the space itself falls inside the styled range; "Age" and "30" give "Age 30" with
        // indices 3 to 6 bold italic.
        String mData = string1 + " " + (string2 != null ? string2 : "");
        Spannable spanRange1 = new SpannableString(mData);
        // String.valueOf turns a null string1 into "null", whose length 4 matches the "null" that
        // the concatenation produced, so the span indices stay aligned.
        spanRange1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), String.valueOf(string1).length(), mData.length(), 0);
        spanRange1.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), String.valueOf(string1).length(), mData.length(), 0);
        tv.setText(spanRange1);
    }

    public static void doSizeSpanForSecondString(Context context, String string1, String string2, TextView tv) {
        String mData = string1 + " " + (string2 != null ? string2 : "");
        Spannable spanRange1 = new SpannableString(mData);
        //  apply color span to second string
        spanRange1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.itemColor)), String.valueOf(string1).length(), mData.length(), 0);
        // A relative size of 1 keeps the text at its normal size; only the color and the bold
        // style change its look.
        spanRange1.setSpan(new RelativeSizeSpan(1), String.valueOf(string1).length(), mData.length(), 0);
        spanRange1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), String.valueOf(string1).length(), mData.length(), 0);
        tv.setText(spanRange1);
    }

    public static void doSizeSpanForFirstString(Context context, String name, String string, TextView tv) {
        String header = name != null ? name : "";
        String mData = header + string;
        Spannable spanRange1 = new SpannableString(mData);
        //  apply color span to first string
        spanRange1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.itemColor)), 0, header.length(), 0);
        // The header is drawn at 1.5 times the view's text size while the body keeps the normal
        // size.
        spanRange1.setSpan(new RelativeSizeSpan(1.5f), 0, header.length(), 0);
        tv.setText(spanRange1);
    }


    public static void doStyleSpanForFirstString(String name, String string, TextView tv) {

        String header = name != null ? name : "";
        String mData = header + string;
        Spannable spanRange1 = new SpannableString(mData);
        //  apply bold style to first string
        spanRange1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, header.length(), 0);
        tv.setText(spanRange1);
    }

    public static void doStyleSpanForSecondString(String string1, String string2, TextView tv) {

        // Unlike the other second-string methods, no space is inserted, so callers must include
        // any separator themselves.
        String mData = string1 + (string2 != null ? string2 : "");
        Spannable spanRange1 = new SpannableString(mData);
        spanRange1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), String.valueOf(string1).length(), mData.length(), 0);
        tv.setText(spanRange1);
    }
}
