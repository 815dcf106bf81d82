package androidx.appcompat.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beldetia.homerepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity2Test;

@RunWith(RobolectricTestRunner.class)
public class ToggleGroupTest {

    private static ToggleButton toggle(Activity activity, String on, String off) {
        return new ToggleButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textOn, on).addAttribute(R.attr.textOff, off).build());
    }

    @Test
    public void groupKeepsOneToggleCheckedAndReportsIt() {
        Activity activity = Robolectric.buildActivity(BaseActivity2Test.ImageActivity.class).setup().get();
        ToggleGroup group = new ToggleGroup(activity, null);
        ToggleButton withReserve = toggle(activity, "With reserve", "with reserve?");
        ToggleButton noReserve = toggle(activity, "No reserve", "no reserve?");
        assertEquals("with reserve?", withReserve.getText().toString());
        group.addView(withReserve);
        group.addView(noReserve);
        final List<int[]> reported = new ArrayList<>();
        group.setOnCheckedChangeListener(new ToggleGroup.c() {
            @Override
            public void a(int[] checkedIds) {
                reported.add(checkedIds);
            }
        });

        withReserve.performClick();
        assertTrue(withReserve.isChecked());
        assertEquals("With reserve", withReserve.getText().toString());
        noReserve.performClick();
        assertFalse(withReserve.isChecked());
        assertEquals("with reserve?", withReserve.getText().toString());
        noReserve.performClick();
        assertTrue(noReserve.isChecked());
        assertEquals(2, reported.size());
        assertArrayEquals(new int[]{noReserve.getId()}, reported.get(1));
    }
}
