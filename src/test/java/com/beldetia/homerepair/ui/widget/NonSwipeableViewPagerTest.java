/*
 * Checks that NonSwipeableViewPager stays on its page through a full left drag, yet still changes
 * page when told to in code.
 */
package com.beldetia.homerepair.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NonSwipeableViewPagerTest {

    @Test
    public void ignoresASwipeAndMovesOnSetCurrentItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NonSwipeableViewPager pager = new NonSwipeableViewPager(activity, null);
        // A bare three-page adapter: each page is an empty view added to the container and
        // returned, so isViewFromObject can match by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        activity.setContentView(pager);
        // Without a layout the pager has no width and no drag could change the page, so the test
        // would pass for the wrong reason.
        pager.layout(0, 0, 400, 400);

        long t = SystemClock.uptimeMillis();
        // Down at x 350, then moves from 300 to 0 in steps of 50 at t+50 to t+350 ms, then up at 0
        // at t+400. That is a 350 px leftward drag over most of the 400 px width.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 350, 200, 0));
        for (int x = 300; x >= 0; x -= 50) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 350 - x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 0, 200, 0));
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }
}
