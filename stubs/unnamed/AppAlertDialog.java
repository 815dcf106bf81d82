package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** appcompat's AlertDialog under the name NotesListFragment uses. */
public final class AppAlertDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
