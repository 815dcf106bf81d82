package unnamed;

import android.content.DialogInterface;

/** "Never" in the rate dialog: it is not shown again. */
public final class RateDialog$4 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceHolder.preferences.edit().putBoolean("show_rate_dialog", false).apply();
    }
}
