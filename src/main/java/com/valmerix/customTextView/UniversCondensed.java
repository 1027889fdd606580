/*
 * Text view that sets the same light-normal asset as UniversCondensedLight, UniversNormal and
 * UniversRegular. The four classes differ only in name. The asset is applied in every constructor,
 * and drawing is unchanged.
 */
package com.valmerix.customTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UniversCondensed extends AppCompatTextView {

    public UniversCondensed(Context context) {
        super(context);
        // Setting the typeface after super overrides any XML font. If the asset is missing,
        // createFromAsset throws and layout inflation fails.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "Univers-light-normal.otf"));
    }

    public UniversCondensed(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "Univers-light-normal.otf"));
    }

    /**
     * defStyle is passed through, so style attributes resolve before the typeface is replaced.
     */
    public UniversCondensed(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "Univers-light-normal.otf"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
