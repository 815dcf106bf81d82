/*
 * Button listeners for the rate prompt. Rate and Never store show_rate_dialog as false through
 * PreferenceHolder.preferences. Later writes nothing, so the flag keeps its previous value.
 * PreferenceHolder.preferences must already be set when Rate or Never is clicked.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Buttons of the dialog that asks the user to rate the app. */
public final class RateDialog {

    /** "Rate" in the rate dialog: opens the app's store page and does not ask again. */
    public static final class RateClickListener implements DialogInterface.OnClickListener {
        final Activity activity;

        public RateClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The flag is written before the store is opened, so it stays off even if
            // startActivity throws.
            PreferenceHolder.preferences.edit().putBoolean("show_rate_dialog", false).apply();
            // The market: URI targets this app's own package. If no installed app handles it,
            // startActivity throws ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }

    /** "Never" in the rate dialog: it is not shown again. */
    public static final class NeverClickListener implements DialogInterface.OnClickListener {

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            PreferenceHolder.preferences.edit().putBoolean("show_rate_dialog", false).apply();
        }
    }

    /** "Later" in the rate dialog: it comes back on a later start. */
    public static final class LaterClickListener implements DialogInterface.OnClickListener {

        @Override
        public final void onClick(DialogInterface dialog, int which) {
        }
    }
}
