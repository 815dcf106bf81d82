package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** "Rate" in the rate dialog: opens the app's store page and does not ask again. */
public final class RateDialog$5 implements DialogInterface.OnClickListener {
    final Activity activity;

    public RateDialog$5(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceHolder.preferences.edit().putBoolean("show_rate_dialog", false).apply();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
