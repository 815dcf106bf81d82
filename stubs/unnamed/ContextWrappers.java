package unnamed;

import android.content.Context;

import androidx.appcompat.widget.TintContextWrapper;

/** appcompat's TintContextWrapper under the name the toggle button uses. */
public final class ContextWrappers {

    public static Context wrap(Context context) {
        return TintContextWrapper.wrap(context);
    }
}
