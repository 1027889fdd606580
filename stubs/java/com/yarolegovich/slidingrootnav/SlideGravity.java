/*
 * Stand-in for SlideGravity of the sliding-root-nav library, which cannot be had here. Written for
 * this project: the side the menu is revealed from.
 */
package com.yarolegovich.slidingrootnav;

public enum SlideGravity {
    LEFT, RIGHT
}
