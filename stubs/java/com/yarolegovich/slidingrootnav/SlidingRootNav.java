/*
 * Stand-in for SlidingRootNav of the sliding-root-nav library, which cannot be had here. Written
 * for this project; covers the calls the app makes on the menu: isMenuOpened, openMenu, closeMenu.
 */
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {

    boolean isMenuOpened();

    void openMenu();

    void closeMenu();
}
