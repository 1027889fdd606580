/*
 * Stand-in for com.shockwave.pdfium.util.Size of the pdfium-android library, which cannot run here.
 * Written for this project: a page size in whole pixels, as the PDF viewer reads it.
 */
package com.shockwave.pdfium.util;

public class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
