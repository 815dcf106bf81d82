package unnamed;

import androidx.core.view.ViewCompat;

/** androidx ViewCompat under the name the project's code uses. */
public final class ViewHelper extends ViewCompat {
}
