/*
 * Stand-in for SlidingRootNavBuilder of the sliding-root-nav library, which cannot be had here.
 * Written for this project; covers the builder calls MainActivity and MainMenuActivity chain:
 * withMenuLayout, withGravity, withMenuOpened, withContentClickableWhenMenuOpened, withSavedState,
 * addDragListener and inject. inject() moves the activity's content view into a SlidingRootNavLayout
 * that holds the inflated menu underneath the content, so activity.findViewById finds the menu's
 * views as well as the content's.
 */
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yarolegovich.slidingrootnav.callback.DragListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavBuilder {

    /**
     * How far the content slides aside when the menu is open; the menu is this wide.
     */
    private static final int DRAG_DISTANCE_DP = 240;

    private final Activity activity;
    private final List<DragListener> dragListeners = new ArrayList<>();
    private int menuLayoutRes;
    private SlideGravity gravity = SlideGravity.LEFT;
    private boolean menuOpened;
    private boolean contentClickableWhenMenuOpened;
    private Bundle savedState;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutResource) {
        menuLayoutRes = layoutResource;
        return this;
    }

    public SlidingRootNavBuilder withGravity(SlideGravity gravity) {
        this.gravity = gravity;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        menuOpened = opened;
        return this;
    }

    /**
     * When false, a tap on the content while the menu is open only closes the menu.
     */
    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        contentClickableWhenMenuOpened = clickable;
        return this;
    }

    /**
     * The activity's saved state. When it is not null, the menu is opened again on restore if it
     * was open when the state was saved.
     */
    public SlidingRootNavBuilder withSavedState(Bundle state) {
        savedState = state;
        return this;
    }

    public SlidingRootNavBuilder addDragListener(DragListener listener) {
        dragListeners.add(listener);
        return this;
    }

    /**
     * Call after setContentView.
     */
    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);

        float dragDistance = DRAG_DISTANCE_DP * activity.getResources().getDisplayMetrics().density;
        SlidingRootNavLayout root = new SlidingRootNavLayout(activity, gravity, dragDistance,
                contentClickableWhenMenuOpened, dragListeners, savedState != null);
        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, root, false);
        root.setViews(menu, content);
        contentParent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.setMenuOpenedAtOnce(menuOpened);
        return root;
    }
}
