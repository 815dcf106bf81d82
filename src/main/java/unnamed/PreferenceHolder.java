/*
 * Holds one static SharedPreferences, which RateDialog's listeners write through. It is null until
 * something assigns it.
 */
package unnamed;

import android.content.SharedPreferences;

/** The app's default shared preferences, set first thing in Application.onCreate. */
public final class PreferenceHolder {
    public static SharedPreferences preferences;
}
