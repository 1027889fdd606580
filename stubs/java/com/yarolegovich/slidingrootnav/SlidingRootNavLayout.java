/*
 * Part of the stand-in for the sliding-root-nav library, which cannot be had here. Written for this
 * project. The root view that SlidingRootNavBuilder.inject() puts in place of the activity's
 * content: the menu lies underneath on the side the gravity names, the content on top. Opening
 * slides the content aside by the drag distance (to the right for LEFT, to the left for RIGHT) in
 * a short animation and reports the progress, 0 to 1, to the drag listeners; closing slides it
 * back. Whether the menu is open is kept in the view's saved state. No finger dragging.
 */
package com.yarolegovich.slidingrootnav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragListener;

import java.util.List;

class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    /**
     * Fixed so that the saved state finds this view again after the activity is recreated. Outside
     * the ranges of aapt's ids (0x7f..., 0x01...) and of View.generateViewId (below 0x01000000).
     */
    private static final int ROOT_ID = 0x0e5d0001;

    private static final long ANIMATION_MS = 250;

    private final SlideGravity gravity;
    private final float dragDistance;
    private final boolean contentClickableWhenMenuOpened;
    private final List<DragListener> dragListeners;
    private final boolean restoreSavedState;

    private View menuView;
    private ContentHolder contentHolder;
    private boolean menuOpened;
    private float progress;
    private ValueAnimator animator;

    SlidingRootNavLayout(Context context, SlideGravity gravity, float dragDistance,
                         boolean contentClickableWhenMenuOpened, List<DragListener> dragListeners,
                         boolean restoreSavedState) {
        super(context);
        this.gravity = gravity;
        this.dragDistance = dragDistance;
        this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
        this.dragListeners = dragListeners;
        this.restoreSavedState = restoreSavedState;
        setId(ROOT_ID);
    }

    void setViews(View menu, View content) {
        menuView = menu;
        FrameLayout.LayoutParams menuParams = (FrameLayout.LayoutParams) menu.getLayoutParams();
        menuParams.width = (int) dragDistance;
        menuParams.gravity = gravity == SlideGravity.RIGHT ? Gravity.RIGHT : Gravity.LEFT;
        addView(menu, menuParams);

        contentHolder = new ContentHolder(getContext());
        contentHolder.addView(content, content.getLayoutParams());
        addView(contentHolder, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the state without animation.
     */
    void setMenuOpenedAtOnce(boolean opened) {
        if (animator != null) {
            animator.cancel();
        }
        menuOpened = opened;
        applyProgress(opened ? 1f : 0f);
        // The first layout must hide a closed menu even though no progress changed.
        menuView.setVisibility(opened ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean isMenuOpened() {
        return menuOpened;
    }

    @Override
    public void openMenu() {
        menuOpened = true;
        animateTo(1f);
    }

    @Override
    public void closeMenu() {
        menuOpened = false;
        animateTo(0f);
    }

    private void animateTo(final float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (progress == target) {
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(ANIMATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end is reported as exactly 0 or 1, whatever the last frame gave.
                if (!cancelled) {
                    applyProgress(target);
                }
            }
        });
        animator.start();
    }

    private void applyProgress(float value) {
        if (value == progress) {
            return;
        }
        progress = value;
        float direction = gravity == SlideGravity.RIGHT ? -1f : 1f;
        contentHolder.setTranslationX(direction * dragDistance * value);
        // Hidden when closed, so that it does not show through content without a background.
        menuView.setVisibility(value > 0f ? VISIBLE : INVISIBLE);
        for (DragListener listener : dragListeners) {
            listener.onDrag(value);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.menuOpened = menuOpened;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        if (restoreSavedState && saved.menuOpened) {
            setMenuOpenedAtOnce(true);
        }
    }

    /**
     * Holds the activity's content. It takes the taps its children leave, so that none reaches the
     * menu underneath, and while the menu is open without clickable content a tap closes the menu.
     */
    private class ContentHolder extends FrameLayout {

        ContentHolder(Context context) {
            super(context);
            setClickable(true);
            TypedValue background = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true)) {
                if (background.resourceId != 0) {
                    setBackgroundResource(background.resourceId);
                } else if (background.type >= TypedValue.TYPE_FIRST_COLOR_INT
                        && background.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    setBackgroundColor(background.data);
                }
            }
        }

        private boolean blocksContent() {
            return menuOpened && !contentClickableWhenMenuOpened;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return blocksContent() || super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (blocksContent()) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    closeMenu();
                }
                return true;
            }
            return super.onTouchEvent(event);
        }
    }

    static class SavedState extends BaseSavedState {

        boolean menuOpened;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel source) {
            super(source);
            menuOpened = source.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(menuOpened ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
