/*
 * Checks that a DisplayPrefsActivity subclass is given the layout its getLayoutId returns.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.beldetia.homerepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayPrefsActivityTest {

    /** An activity on DisplayPrefsActivity that names its layout the way MainActivity does. */
    public static class ImageActivity extends DisplayPrefsActivity {
        /**
         * Final override, so the nested ImageActivity cannot pick a different layout.
         */
        @Override
        public final int getLayoutId() {
            return R.layout.activity_note_image;
        }
    }

    @Test
    public void activityGetsTheLayoutItsGetLayoutIdNames() {
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
        // The image view comes only from the named layout; a null content_frame shows no other
        // layout was used instead.
        assertNotNull(activity.findViewById(R.id.note_image_view));
        assertNull(activity.findViewById(R.id.content_frame));
    }
}
