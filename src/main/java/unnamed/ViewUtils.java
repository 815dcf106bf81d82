/*
 * Static helpers that turn text typed into EditText and TextView fields into values for the rest
 * of the app. They map empty input to a default title, to null, or to zero, and turn a pack count
 * into a localized plural label.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetia.homerepair.R;

public class ViewUtils {

	/** TextValues as callers reach it through a field. */
	public static final TextValues input = new TextValues(), textValues = input, INSTANCE = input, Companion = input;

	public static String getTextOrDefaultTitle(Context context, EditText editNoteTitle) {
		String text = editNoteTitle.getText().toString();
		// Only an empty string counts as blank; whitespace-only text is returned unchanged.
		return text.length() > 0? text : context.getString(R.string.note_no_title);
	}

	public static String formatDimensions(EditText firstEditText, EditText secondEditText) {
		// For example, "3" and "4" give "3x4", and two empty fields give "x".
		String dimensions = firstEditText.getText().toString() + "x" + secondEditText.getText().toString();
		return dimensions;
	}
	
	public static final class TextValues {

		public static String getEditTextOrNull(EditText editText) {
			return editText.getText().toString().length() == 0? null : editText.getText().toString();
		}
		
		public static String getTextViewOrNull(TextView textView) {
			return textView.getText().toString().length() == 0? null : textView.getText().toString();
		}

		public static int getIntOrZero(EditText editText) {
			// Empty text gives 0; any other non-integer text makes parseInt throw
			// NumberFormatException.
			return editText.getText().toString().length() == 0? 0 : Integer.parseInt(editText.getText().toString());
		}

		/** Возвращает содержимое EditText при не-null значении и не empty -- иначе возвращает null */
		public static String getEditTextOrNullSafe(EditText editText) {
			if (editText != null) {
				return editText.getText().toString().length() == 0? null : editText.getText().toString();
			} else {
				return null;
			}
		}
	}

	public static String getPacksLabel(Context context, String laminateTextValue) {
		// Non-integer text throws NumberFormatException. The parsed count selects the plural form,
		// so 1 and 5 can produce different wording.
		int packAmount = Integer.parseInt(laminateTextValue);
		String packsText = context.getResources().getQuantityString(R.plurals.result_packs_laminate, packAmount);

		return packsText;
	}
}
