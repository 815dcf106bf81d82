/*
 * Dialog click handler that asks the activity for write-storage permission with request code 10.
 * This is the same code that PermissionUtils.isWriteStorageGranted checks.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
	final Activity activity;

	public PermissionRequestListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.requestPermissions(new String[] {
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		}, 10);
	}
}
