package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.notes.edit.EditNoteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A note's editor: EditNoteActivity with the editor of the note's calculator. */
@RunWith(RobolectricTestRunner.class)
public class NoteEditTest {

    @After
    public void closeDatabase() throws Exception {
        new NotebookDataTest().closeDatabase();
    }

    @Test
    public void editorOfTheNotesCalculatorRecomputesCostAndSavesAnUpdate() throws Exception {
        NoteViewModel model = NotebookDataTest.seeded();
        NoteItem wallpapers = NotebookDataTest.notes(model, -1, 1, 0, list -> list.size() == 7).get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class)
                .putExtra("fid", wallpapers.getNoteId()).putExtra("PARCELABLE", wallpapers);
        Activity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        assertEquals("12", ((EditText) activity.findViewById(R.id.note_result)).getText().toString());
        assertEquals("Room", ((TextView) activity.findViewById(R.id.project_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.note_title)).setText("Hall paper");
        ((EditText) activity.findViewById(R.id.price)).setText("2.5");
        assertEquals("30", ((EditText) activity.findViewById(R.id.cost)).getText().toString());

        activity.findViewById(R.id.fab).performClick();
        assertEquals(3, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        NoteItem saved = NotebookDataTest.notes(model, -1, 1, 0, list -> "30".equals(list.get(1).getCost())).get(1);
        assertEquals("Hall paper 2.5 7", saved.getTitle() + " " + saved.getPrice1() + " " + model.notes.getValue().size());
    }
}
