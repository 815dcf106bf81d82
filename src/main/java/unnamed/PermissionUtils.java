package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
	
	/** 
	 * Checks whether {@link Manifest.permission#WRITE_EXTERNAL_STORAGE} permission
	 * has been granted.
	 * @return True if has permission
	 */
	public static boolean hasWriteStoragePermission(Activity activity) {
		return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}
	
	/**
	 * Determines whether requested permission has been granted.
	 * @param requestCode Request code, passed to @link {@link Activity#onRequestPermissionsResult(int, String[], int[])}
	 * @param grantResults Grant results, passed to @link {@link Activity#onRequestPermissionsResult(int, String[], int[])}
	 * @return True if permission was granted
	 */
	public static boolean isWriteStorageGranted(int requestCode, int[] grantResults) {
		// Request code 10 must match the one sent by PermissionRequestListener. Only the first
		// result is checked, since that request asks for a single permission. An empty array, as
		// after a cancelled request, gives false.
		return requestCode == 10
				&& grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
	}
}
