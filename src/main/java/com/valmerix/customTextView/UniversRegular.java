/*
 * Text view sharing the light-normal asset with UniversCondensed, UniversCondensedLight and
 * UniversNormal. The asset is applied in all three constructors, and otherwise the view behaves as
 * its parent.
 */
package com.valmerix.customTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UniversRegular extends AppCompatTextView {

    public UniversRegular(Context context) {
        super(context);
        // The typeface is applied after super, so it overrides XML font attributes.
        // createFromAsset throws if the asset is absent.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "Univers-light-normal.otf"));
    }

    public UniversRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "Univers-light-normal.otf"));
    }

    public UniversRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "Univers-light-normal.otf"));
    }

    /**
     * Inherits drawing unchanged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
