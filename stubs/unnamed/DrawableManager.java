package unnamed;

import androidx.appcompat.widget.AppCompatDrawableManager;

/** appcompat's AppCompatDrawableManager under the name ColorStateListLoader uses. */
public final class DrawableManager {

    public static AppCompatDrawableManager get() {
        return AppCompatDrawableManager.get();
    }
}
