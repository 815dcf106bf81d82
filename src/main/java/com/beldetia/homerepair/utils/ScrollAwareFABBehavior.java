/*
 * Hides a FloatingActionButton while content scrolls down and shows it again when content scrolls
 * up, reacting only to vertical nested scrolls. When a scroll stops on a NestedScrollView whose
 * content sits at its very end, the button is shown again even if the last movement was downward.
 */
package com.beldetia.homerepair.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    public ScrollAwareFABBehavior() {
        super();
    }

    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Only vertical scrolls are accepted; other axes return false, so the later callbacks
        // never fire for them.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // Uses the consumed delta, so overscroll the target could not absorb doesn't toggle the
        // button.
        if (dyConsumed > 0 && child.isShown()) {

            // if is shown, then hide, and set visibility to INVISIBLE
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public final void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // INVISIBLE keeps the button's space in the layout instead of removing it once
                    // the hide animation ends.
                    fab.setVisibility(View.INVISIBLE);
                }
            });

        } else if (dyConsumed < 0 && !child.isShown()) {

            // scroll up, show if hidden
            child.show();

        }

    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton fab, @NonNull View target, int type) {

        super.onStopNestedScroll(coordinatorLayout, fab, target, type);

        if (target instanceof NestedScrollView) {

            NestedScrollView v = (NestedScrollView) target;

            // True when the bottom of the single scrolled child equals viewport height plus scroll
            // position; e.g. child bottom 2000, height 800, scrollY 1200 means the end is reached.
            if (v.getChildAt(0).getBottom() == (v.getHeight() + v.getScrollY())) {

                if (!fab.isShown()) {
                    fab.show();
                }

            }

        }

    }

}
