package unnamed;

import androidx.transition.TransitionManager;

/** androidx TransitionManager under the name the project's code uses. */
public final class TransitionHelper extends TransitionManager {
}
