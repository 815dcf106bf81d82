/*
 * Adds only getMeasuresSetting, which passes straight to AppSettings. getBoolean and the rest come
 * from BasePrefs.
 */
package unnamed;

/** The settings (BasePrefs, AppSettings) under the name some screens use. */
public final class Prefs extends BasePrefs {

    public static int getMeasuresSetting() {
        return AppSettings.getMeasuresSetting();
    }
}
