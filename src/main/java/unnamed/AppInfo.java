/*
 * Reads versionName from the package manager for the app's own package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's version as the manifest's versionName. */
public final class AppInfo {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands in when the manager cannot find the package.
            return "";
        }
    }
}
