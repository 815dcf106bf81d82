/*
 * Checks under Robolectric that a ToggleButton whose texts come from an attribute set starts
 * unchecked with its off text, shows its on text after a click, and returns to the off text on
 * setChecked(false).
 */
package androidx.appcompat.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.beldetia.homerepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DisplayPrefsActivityTest;

@RunWith(RobolectricTestRunner.class)
public class ToggleGroupTest {

    /**
     * Passes textOn and textOff through a built attribute set, so the XML attribute path is what
     * gets tested rather than the setters.
     */
    private static ToggleButton toggle(Activity activity, String on, String off) {
        return new ToggleButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textOn, on).addAttribute(R.attr.textOff, off).build());
    }

    @Test
    public void toggleShowsItsOnAndOffText() {
        Activity activity = Robolectric.buildActivity(DisplayPrefsActivityTest.ImageActivity.class).setup().get();
        ToggleButton toggle = toggle(activity, "With reserve", "Without");
        assertEquals("Without", toggle.getText().toString());
        toggle.performClick();
        assertEquals("With reserve", toggle.getText().toString());
        toggle.setChecked(false);
        assertEquals("Without", toggle.getText().toString());
    }
}
