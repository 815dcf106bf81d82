/*
 * Tests the note editor opened from a card. editor reads a seeded note and starts EditNoteActivity
 * with it as a parcel. The tests check that the editor recomputes cost and saves an update in
 * place, that the photo button asks for storage permission before it offers a chooser, and that a
 * gallery result with no usable picture leaves the saved note without a photo.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowActivity;

/** A note's editor: EditNoteActivity with the editor of the note's calculator. */
@RunWith(RobolectricTestRunner.class)
public class NoteEditTest {

    @After
    public void closeDatabase() throws Exception {
        // Closes the database singletons so each test gets a freshly seeded database.
        new NotebookDataTest().closeDatabase();
    }

    /** Opens the editor as a card's edit button does, for the seeded note at index (oldest first). */
    static Activity editor(NoteViewModel model, int index) throws InterruptedException {
        // Waits for all 7 seeded notes in order 1, so index 0 is the oldest note.
        NoteItem note = NotebookDataTest.notes(model, -1, 1, 0, list -> list.size() == 7).get(index);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class)
                .putExtra("fid", note.getNoteId()).putExtra("PARCELABLE", note);
        return Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
    }

    /**
     * The note at index 1 has result 12 and belongs to Room; a price of 2.5 gives a cost of 12 ×
     * 2.5 = 30.
     */
    @Test
    public void editorOfTheNotesCalculatorRecomputesCostAndSavesAnUpdate() throws Exception {
        NoteViewModel model = NotebookDataTest.seeded();
        Activity activity = editor(model, 1);
        assertEquals("12", ((EditText) activity.findViewById(R.id.note_result)).getText().toString());
        assertEquals("Room", ((TextView) activity.findViewById(R.id.project_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.note_title)).setText("Hall paper");
        ((EditText) activity.findViewById(R.id.price)).setText("2.5");
        assertEquals("30", ((EditText) activity.findViewById(R.id.cost)).getText().toString());

        activity.findViewById(R.id.fab).performClick();
        // Saving returns result code 3 and closes the editor.
        assertEquals(3, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Waits until the stored note at index 1 shows the new cost; a list size of still 7 shows
        // the save updated that note rather than adding one.
        NoteItem saved = NotebookDataTest.notes(model, -1, 1, 0, list -> "30".equals(list.get(1).getCost())).get(1);
        assertEquals("Hall paper 2.5 7", saved.getTitle() + " " + saved.getPrice1() + " " + model.notes.getValue().size());
    }

    @Test
    public void photoIsTakenAfterThePermissionIsGrantedRemovedAndSavedWithTheNote() throws Exception {
        NoteViewModel model = NotebookDataTest.seeded();
        Activity activity = editor(model, 0);
        View photo = activity.findViewById(R.id.image_action);
        // The first tap asks for storage permission, since it has not been granted yet.
        photo.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 0 is PERMISSION_GRANTED, so the activity goes on to start a chooser for a result.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // An OK result with no data is taken as a camera photo, so the remove option appears.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_remove).getVisibility());

        // With a photo set, the button shows the choose option instead of starting the chooser
        // straight away.
        photo.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_choose).getVisibility());
        photo.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        activity.findViewById(R.id.fab).performClick();
        String path = NotebookDataTest.notes(model, -1, 1, 0, list -> list.get(0).getImagePath() != null).get(0).getImagePath();
        // The saved path names a camera file: IMG_, eight digits, an underscore, six digits, then
        // .jpg.
        assertTrue(path, path.matches(".*DCIM/Camera/IMG_\\d{8}_\\d{6}\\.jpg"));
    }

    @Test
    public void galleryResultWithoutAPictureOrWithoutACursorLeavesTheNoteWithoutAPhoto() throws Exception {
        NoteViewModel model = NotebookDataTest.seeded();
        Activity activity = editor(model, 0);
        // Permission is granted up front, so the first tap goes straight to the chooser.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View photo = activity.findViewById(R.id.image_action);
        photo.performClick();
        // An OK result whose intent carries no data gives the note no picture.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        photo.performClick();
        photo.performClick();
        // The media store here has no row for this picture, so the query gives an empty cursor.
        Intent picked = new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7"));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        ((EditText) activity.findViewById(R.id.note_title)).setText("No photo");
        activity.findViewById(R.id.fab).performClick();
        // Neither result set a path, so the note saved under the new title still has a null image
        // path.
        assertEquals(null, NotebookDataTest.notes(model, -1, 1, 0, list -> "No photo".equals(list.get(0).getTitle())).get(0).getImagePath());
    }
}
