/*
 * Works on the fields array, which callers assign before calling validate or addWatchers. validate
 * marks an EditTextWithError through its own setError and a plain EditText with the field_required
 * message. The watchers undo only the first kind, resetting the widget's error state and the
 * colour filter on it or on its EditTextUnitWithError parent.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.beldetia.homerepair.R;
import com.beldetia.library.widget.EditTextUnitWithError;
import com.beldetia.library.widget.EditTextWithError;

/**
 * Checks that none of its fields is empty. validate marks each empty field; addWatchers clears
 * the mark as soon as the field gets text.
 */
public final class FormValidator {

    public EditText[] fields;
    private final Context context;

    public FormValidator(Context context) {
        this.context = context;
    }

    public boolean validate() {
        boolean valid = true;
        for (EditText field : fields) {
            // Spaces count as text, so only a field with no characters at all fails.
            if (field.getText().length() == 0) {
                // The loop goes on after the first empty field, so every empty field is marked in
                // one pass.
                valid = false;
                if (field instanceof EditTextWithError) {
                    ((EditTextWithError) field).setError((Drawable) null);
                } else {
                    field.setError(context.getString(R.string.field_required));
                }
            }
        }
        return valid;
    }

    public void addWatchers() {
        // Each call adds a further watcher to every field.
        for (final EditText field : fields) {
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Acts only when the field now has text and shows an error, so a field that is
                    // still empty keeps its mark.
                    if (s.length() > 0 && field instanceof EditTextWithError && ((EditTextWithError) field).errorShown) {
                        clearError((EditTextWithError) field);
                    }
                }
            });
        }
    }

    private static void clearError(EditTextWithError field) {
        field.errorShown = false;
        field.errorPending = false;
        if (field.getParent() instanceof EditTextUnitWithError) {
            EditTextUnitWithError parent = (EditTextUnitWithError) field.getParent();
            parent.hasError = false;
            parent.getBackground().clearColorFilter();
        } else {
            field.getBackground().clearColorFilter();
        }
        field.setRequired((Drawable) null);
    }
}
