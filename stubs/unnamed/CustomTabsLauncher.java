package unnamed;

import androidx.core.content.ContextCompat;

/** androidx ContextCompat under the name the project's code uses. */
public final class CustomTabsLauncher extends ContextCompat {
}
