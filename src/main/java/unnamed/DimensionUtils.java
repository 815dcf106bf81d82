/*
 * Converts dp values and dimension resources to whole pixels for the current display.
 */
package unnamed;

import android.content.Context;

public final class DimensionUtils {

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 2.625 gives 7.875, so 8.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getDimensionPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimenPx(Context context, int dimenRes) {
        return getDimensionPx(context, dimenRes);
    }
}
