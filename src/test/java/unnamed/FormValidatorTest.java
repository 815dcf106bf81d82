/*
 * Checks that FormValidator fails while any field is empty, shows an error and end icon only on
 * the empty field, and clears that error as soon as the field is filled.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.beldetia.library.widget.EditTextUnitWithError;
import com.beldetia.library.widget.EditTextWithError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Builds its fields on an ImageActivity from the display prefs test, so they get a real themed
 * context.
 */
@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {

    @Test
    public void emptyFieldsFailAndShowTheirErrorUntilFilled() {
        DisplayPrefsActivityTest.ImageActivity activity = Robolectric.buildActivity(DisplayPrefsActivityTest.ImageActivity.class).setup().get();
        EditTextUnitWithError unitField = new EditTextUnitWithError(activity, null);
        EditTextWithError field = new EditTextWithError(activity, null);
        FormValidator validator = new FormValidator(activity);
        // A unit field joins the form through its inner EditText; the plain field joins as itself.
        validator.fields = new EditText[]{unitField.editText, field};
        // Must come before the typing below, because the watchers are what clear an error while
        // the user types, with no new validate call.
        validator.addWatchers();

        unitField.editText.setText("12");
        assertFalse(validator.validate());
        assertFalse(unitField.hasError);
        assertTrue(field.errorShown);
        // Index 2 of the relative compound drawables is the end icon, which is set while the error
        // shows.
        assertNotNull(field.getCompoundDrawablesRelative()[2]);

        unitField.editText.setText("");
        field.setText("3");
        assertFalse(validator.validate());
        assertTrue(unitField.hasError);
        assertNotNull(unitField.editText.getCompoundDrawablesRelative()[2]);
        assertFalse(field.errorShown);
        assertNull(field.getCompoundDrawablesRelative()[2]);

        // Typing alone clears the unit field's error, through the watcher, before validate passes.
        unitField.editText.setText("4");
        assertFalse(unitField.hasError);
        assertTrue(validator.validate());
    }
}
