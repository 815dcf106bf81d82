package androidx.appcompat.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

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
        View root = LayoutInflater.from(activity).inflate(R.layout.result_layout, null);
        ToggleGroup group = root.findViewById(R.id.toggleGroup_result);
        ToggleButton withReserve = root.findViewById(R.id.toggle_with_reserve);
        ToggleButton noReserve = root.findViewById(R.id.toggle_no_reserve);
        final List<int[]> reported = new ArrayList<>();
        group.setOnCheckedChangeListener(new ToggleGroup.c() {
            @Override
            public void a(int[] checkedIds) {
                reported.add(checkedIds);
            }
        });

        withReserve.performClick();
        assertTrue(withReserve.isChecked());
        noReserve.performClick();
        assertFalse(withReserve.isChecked());
        noReserve.performClick();
        assertTrue(noReserve.isChecked());
        assertEquals(2, reported.size());
        assertArrayEquals(new int[]{R.id.toggle_no_reserve}, reported.get(1));
    }

    @Test
    public void toggleShowsItsOnAndOffText() {
        Activity activity = Robolectric.buildActivity(BaseActivity2Test.ImageActivity.class).setup().get();
        ToggleButton toggle = toggle(activity, "With reserve", "Without");
        assertEquals("Without", toggle.getText().toString());
        toggle.performClick();
        assertEquals("With reserve", toggle.getText().toString());
        toggle.setChecked(false);
        assertEquals("Without", toggle.getText().toString());
    }
}
