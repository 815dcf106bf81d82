/*
 * Decides tablet layout from the smallest screen width, which does not change with rotation.
 */
package unnamed;

import android.content.Context;

public final class DeviceUtils {

    /** A tablet is a screen at least 600 dp wide on its shorter side. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
