/*
 * Stand-in for com.shockwave.pdfium.util.SizeF of the pdfium-android library, which cannot run
 * here. Written for this project: a size in fractional pixels, as the PDF viewer computes it.
 */
package com.shockwave.pdfium.util;

public class SizeF {

    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
