/*
 * Checks three widgets under Robolectric. TouchImageView zooms on a two-finger pinch yet treats a
 * plain tap as a click, HintedImageButton shows its content description as a short toast on long
 * press, and RadioButtonCentered centres its drawable when drawn. event builds multi-pointer
 * touches, and scale reads the x scale of a matrix.
 */
package com.beldetia.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.beldetia.homerepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.DisplayPrefsActivityTest;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

    /**
     * One pointer per x value, with ids 0, 1, … in argument order, all at y 200. Down time and
     * event time are the same moment.
     */
    private static MotionEvent event(int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float scale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only the x scale is read; the tests treat it as the zoom level.
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void zoomsOnAPinchAndClicksOnATap() {
        DisplayPrefsActivityTest.ImageActivity activity = Robolectric.buildActivity(DisplayPrefsActivityTest.ImageActivity.class).setup().get();
        TouchImageView view = activity.findViewById(R.id.note_image_view);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 400, 400);
        float fitted = scale(view.getImageMatrix());
        // A 100 × 100 bitmap in a 400 × 400 view fits at 400 / 100 = 4.
        assertEquals(4f, fitted, 0.01f);

        final boolean[] clicked = {false};
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 150));
        // The second pointer goes down at index 1, encoded into the action. The fingers start 100
        // px apart (150 and 250), then spread to 400 and 800 px, eight times wider. The test asks
        // only for more than 1.5 × the fitted scale.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 250));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 400));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, -200, 600));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -200, 600));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, -200));
        assertTrue(scale(view.getImageMatrix()) > fitted * 1.5f);
        // A pinch must not count as a click.
        assertTrue(!clicked[0]);

        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 200));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 200));
        assertTrue(clicked[0]);
    }

    @Test
    public void hintedImageButtonShowsItsHintOnLongPress() {
        DisplayPrefsActivityTest.ImageActivity activity = Robolectric.buildActivity(DisplayPrefsActivityTest.ImageActivity.class).setup().get();
        HintedImageButton button = new HintedImageButton(activity, null);
        button.setContentDescription("Add a door");
        // Returns true with no listener set, since the button handles the long press itself by
        // showing the toast.
        assertTrue(button.performLongClick());
        assertEquals("Add a door", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        button.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        assertTrue(button.performLongClick()); // handled, so lifting the finger is no click
    }

    @Test
    public void radioButtonCenteredDrawsItsDrawableWithoutALayoutPass() {
        DisplayPrefsActivityTest.ImageActivity activity = Robolectric.buildActivity(DisplayPrefsActivityTest.ImageActivity.class).setup().get();
        RadioButtonCentered button = new RadioButtonCentered(activity, null);
        ShapeDrawable dot = new ShapeDrawable();
        dot.setIntrinsicWidth(24);
        dot.setIntrinsicHeight(24);
        button.buttonDrawable = dot;
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.layout(0, 0, 100, 60);
        button.draw(new Canvas(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)));
        // The 24 × 24 drawable sits centred in the 100 × 60 button: left (100 − 24) / 2 = 38, top
        // (60 − 24) / 2 = 18, right 62, bottom 42.
        assertEquals(new Rect(38, 18, 62, 42), dot.getBounds());
        // Drawing must not request a layout.
        assertFalse(button.isLayoutRequested());
    }
}
