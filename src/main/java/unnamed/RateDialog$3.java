package unnamed;

import android.content.DialogInterface;

/** "Later" in the rate dialog: it comes back on a later start. */
public final class RateDialog$3 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
