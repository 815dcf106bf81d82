/*
 * A one-method shortcut that forwards getEditTextOrNull to ViewUtils.TextValues and returns its
 * result unchanged.
 */
package unnamed;

import android.widget.EditText;

/** ViewUtils and its TextValues under the name several screens use. */
public final class TextValues extends ViewUtils {

	public static String getEditTextOrNull(EditText editText) {
		return ViewUtils.TextValues.getEditTextOrNull(editText);
	}
}
