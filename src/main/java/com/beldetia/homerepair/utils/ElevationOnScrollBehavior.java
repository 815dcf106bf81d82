/*
 * Raises the scrolling child to a 4dp elevation once vertical scrolling moves content past its
 * start, and drops it back to zero when scrolling returns to the top. It keeps a running sum of
 * pre-scroll deltas in scrollOffset and an elevated flag, so the animated elevation change only
 * starts when the state flips between flat and raised. Any layout change of the CoordinatorLayout
 * resets both to the flat state. The layout listener is registered in the same call that records
 * the child, so dependentView is already set when any reset runs.
 */
package com.beldetia.homerepair.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.transition.TransitionManager;

import com.google.android.material.appbar.AppBarLayout;

public class ElevationOnScrollBehavior extends AppBarLayout.ScrollingViewBehavior implements View.OnLayoutChangeListener {

    /**
     * The child this behavior is attached to, captured in layoutDependsOn so the layout-change
     * reset knows which view to flatten.
     */
    private View dependentView;
    /**
     * Running total of vertical scroll deltas in pixels; kept at zero or above and capped at the
     * nested scroll target's bottom.
     */
    private int scrollOffset = 0;
    /**
     * Whether the 4dp elevation is currently applied; gates the transition so it only starts on a
     * change of state.
     */
    private boolean elevated;

    public ElevationOnScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

        // hook onto layout listener
        parent.addOnLayoutChangeListener(this);

        // save dependent view for later usage
        dependentView = child;

        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Claims every purely vertical nested scroll so onNestedPreScroll sees its deltas; other
        // axes fall through to the parent behavior.
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL) || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        // Positive dy means content moves up. Example: pre-scrolls of +20, +20, -50 give 20, 40,
        // then -10, which takes the flat branch and is clamped to 0.
        scrollOffset += dy;

        if (scrollOffset <= 0) {

            if (elevated) {

                ViewGroup parent = (ViewGroup) child.getParent();

                if (parent != null) {
                    // Animates the elevation drop within the parent; skipped when the child is
                    // detached, though the flags below still reset.
                    TransitionManager.beginDelayedTransition(parent);
                    ViewCompat.setElevation(child, 0f);
                }

            }

            scrollOffset = 0;
            elevated = false;

        } else {

            if (!elevated) {

                ViewGroup parent = (ViewGroup) child.getParent();

                if (parent != null) {
                    TransitionManager.beginDelayedTransition(parent);
                    // 4dp converted to pixels for this display, e.g. 8px at density 2.
                    ViewCompat.setElevation(child, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, child.getContext().getResources().getDisplayMetrics()));
                }

            }

            // Capping the total keeps a long downward scroll from needing an equally long upward
            // scroll before the offset reaches zero.
            if (scrollOffset > target.getBottom()) {
                scrollOffset = target.getBottom();
            }

            elevated = true;
        }

        // super
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // reset
        scrollOffset = 0;
        // Any layout pass of the parent drops the accumulated offset and removes elevation at
        // once, with no transition.
        elevated = false;
        ViewCompat.setElevation(dependentView, 0f);
    }


}
