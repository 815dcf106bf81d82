/*
 * Keeps settings as strings through getPref and putPref: a measures number, and the last version
 * name seen.
 */
package unnamed;

import android.content.Context;

public final class AppSettings extends BasePrefs {

	/**
	 * Unset gives -1; a non-numeric stored string makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public static int getMeasuresSetting() {
		String setting = getPref("settings_measures", "-1");
		return Integer.valueOf(setting);
	}

	public static void setMeasuresSetting(int measures) {
		putPref("settings_measures", String.valueOf(measures));
	}

	/**
	 * Returns true on the first call after the version name changes, compared case-insensitively,
	 * and saves the new name.
	 */
	@Deprecated
	public static boolean checkAndUpdateVersion(Context context) {
		String prefVersion = getPref("version", "1");
		String currentVersion = AppInfo.getVersionName(context);
		if (!prefVersion.equalsIgnoreCase(currentVersion)) {
			putPref("version", currentVersion);
		}

		return !prefVersion.equalsIgnoreCase(currentVersion);
	}
}
