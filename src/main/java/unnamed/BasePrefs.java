/*
 * Static helpers over one SharedPreferences instance. The string getters and setters all route
 * through getPref and putPref, while the boolean and int calls use the preferences directly.
 * PreferenceHolder.preferences must be set before the first call. Every write uses apply, so
 * readers see it at once and it is saved to disk in the background.
 */
package unnamed;

/** Reads and writes the settings in the default shared preferences held by PreferenceHolder. */
public class BasePrefs {

    static String getPref(String key, String defaultValue) {
        // Asking for a string under a key stored with another type throws ClassCastException, as
        // SharedPreferences does.
        return PreferenceHolder.preferences.getString(key, defaultValue);
    }

    static void putPref(String key, String value) {
        PreferenceHolder.preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getPref(key, defaultValue);
    }

    public static void setString(String key, String value) {
        putPref(key, value);
    }

    public static String getStringSetting(String key, String defaultValue) {
        return getPref(key, defaultValue);
    }

    public static String getStringPref(String key, String defaultValue) {
        return getPref(key, defaultValue);
    }

    public static String getPreference(String key, String defaultValue) {
        return getPref(key, defaultValue);
    }

    public static void putString(String key, String value) {
        putPref(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceHolder.preferences.getBoolean(key, defaultValue);
    }

    public static boolean getBooleanSetting(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    /**
     * Always stores true; nothing here sets the flag back to false.
     */
    public static void markIntroShown(String key) {
        PreferenceHolder.preferences.edit().putBoolean(key, true).apply();
    }

    public static int getInt(String key) {
        // A key never written reads as 0.
        return PreferenceHolder.preferences.getInt(key, 0);
    }

    public static int getIntSetting(String key) {
        return getInt(key);
    }

    public static void putInt(String key, int value) {
        PreferenceHolder.preferences.edit().putInt(key, value).apply();
    }

    public static void setIntSetting(String key, int value) {
        putInt(key, value);
    }
}
