/*
 * Shows a snackbar for a view in one call, and any nonzero duration goes to Snackbar.make
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHelper {

    /** Shows text for duration ms; 0 means Snackbar.LENGTH_LONG. */
    public static void show(View view, String text, int duration) {
        Snackbar.make(view, text, duration == 0 ? Snackbar.LENGTH_LONG : duration).show();
    }
}
