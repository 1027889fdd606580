/*
 * Text view whose three constructors each apply an asset used by no other class in this package.
 * Drawing is inherited unchanged.
 */
package com.valmerix.customTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UniversLTStd extends AppCompatTextView {

    public UniversLTStd(Context context) {
        super(context);
        // Set after super so it replaces whatever typeface the attributes produced. A missing
        // asset throws from createFromAsset.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "UniversLTStd.otf"));
    }

    public UniversLTStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "UniversLTStd.otf"));
    }

    /**
     * The style constructor keeps defStyle, so themed attributes still apply except for the
     * typeface.
     */
    public UniversLTStd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "UniversLTStd.otf"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
