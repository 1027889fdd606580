/*
 * Stand-in for DragListener of the sliding-root-nav library, which cannot be had here. Written for
 * this project: told how far the menu is open, from 0 (closed) to 1 (fully open).
 */
package com.yarolegovich.slidingrootnav.callback;

public interface DragListener {

    void onDrag(float progress);
}
