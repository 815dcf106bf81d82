package unnamed;

/** Reads and writes the settings in the default shared preferences held by PreferenceHolder. */
public class BasePrefs {

    static String getPref(String key, String defaultValue) {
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
}
