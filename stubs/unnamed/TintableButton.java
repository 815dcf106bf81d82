package unnamed;

import androidx.core.widget.TintableCompoundButton;

/** androidx TintableCompoundButton under the name the toggle button uses. */
public interface TintableButton extends TintableCompoundButton {
}
