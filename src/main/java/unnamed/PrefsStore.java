/*
 * Wraps the app's default SharedPreferences for string reads and writes. Each call fetches the
 * preferences object again instead of holding one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class PrefsStore {

    Context context;

    PrefsStore(Context context) {
        this.context = context;
    }

    final String getPrefsName() {
        // Package name plus "_preferences", the file name the default SharedPreferences uses.
        // PrefsCache prefixes its keys with it.
        return context.getPackageName() + "_preferences";
    }

    final boolean saveString(String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString(key, value);
            // commit writes synchronously and its result is ignored, so true only means the
            // preferences were found.
            editor.commit();

            return true;
        } else {
            return false;
        }
    }

    final String getString(String key, String defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        if (prefs != null) {
            return prefs.getString(key, defaultValue);
        } else {
            // With no preferences object the caller's default comes back unchanged.
            return defaultValue;
        }
    }
}
