/*
 * Fills in AddEditProjectActivity through its widgets, presses the save button and reads the
 * stored project back from the project DAO. New projects are started without extras. Edits are
 * started with a "fid" of 402 and the project under "PARCELABLE". The activity answers with result
 * code 4 after adding and 5 after updating. stored() waits for the database to hold a project with
 * the given title, so each save can be checked once its write has landed. The third case also
 * checks that the room shape survives an activity recreation and an edit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.projects.AddEditProjectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Adding and editing a project through AddEditProjectActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProjectEditTest {

    @After
    public void closeDatabase() throws Exception {
        new NotebookDataTest().closeDatabase();
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until the list of all projects contains the title and then returns the project with
     * exactly that title. It returns null if none matches exactly.
     */
    static Project stored(ProjectViewModel model, String title) throws InterruptedException {
        for (Project project : NotebookDataTest.await(model.repository.projectDao.getAllProjects(),
                list -> NotebookDataTest.titles(list).contains(title))) {
            if (title.equals(project.getTitle())) {
                return project;
            }
        }
        return null;
    }

    @Test
    public void newProjectIsValidatedAndStoredWithItsShapeDoorsAndBudget() throws Exception {
        NotebookDataTest.seeded();
        ProjectViewModel model = new ProjectViewModel(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(AddEditProjectActivity.class).setup().get();
        View save = activity.findViewById(R.id.fab);
        type(activity, R.id.roomLength, "5");
        // A length alone is not enough to save, so the activity stays open.
        save.performClick();
        assertFalse(activity.isFinishing());

        type(activity, R.id.title, "Garage");
        ((android.widget.RadioButton) activity.findViewById(R.id.radio_2)).setChecked(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.room_length2_block).getVisibility());
        type(activity, R.id.roomLength2, "2");
        type(activity, R.id.roomWidth, "4");
        type(activity, R.id.roomWidth2, "1");
        type(activity, R.id.roomHeight, "2.5");
        type(activity, R.id.project_budget, "900");
        ((EditText) activity.findViewById(R.id.root).findViewWithTag("doorWidth1")).setText("0.8");
        ((EditText) activity.findViewById(R.id.root).findViewWithTag("doorHeight1")).setText("2");
        save.performClick();
        // Adding a project ends with result code 4.
        assertEquals(4, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Project garage = stored(model, "Garage");
        assertEquals("1 5 2 4 1 2.5 0.8x2; 900", garage.roomShapeType + " " + garage.roomLength + " "
                + garage.roomLength2 + " " + garage.roomWidth + " " + garage.roomWidth2 + " "
                + garage.roomHeight + " " + garage.doors + " " + garage.budget);
    }

    @Test
    public void editedProjectIsRefilledAndUpdated() throws Exception {
        NotebookDataTest.seeded();
        ProjectViewModel model = new ProjectViewModel(RuntimeEnvironment.getApplication());
        // Attic is stored with one 0.9x2 door and one 1x1.2 window. The edit screen must refill
        // them into the tagged fields.
        model.saveProject(new Project(0, "Attic", 0, "6", null, "4", null, "2", "0.9x2;", "1x1.2;", 300, 1));
        Project attic = stored(model, "Attic");
        // "PARCELABLE" carries the project to edit; fid 402 is the same value the project card's
        // edit button passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditProjectActivity.class)
                .putExtra("fid", 402).putExtra("PARCELABLE", attic);
        Activity activity = Robolectric.buildActivity(AddEditProjectActivity.class, intent).setup().get();
        assertEquals("6", ((TextView) activity.findViewById(R.id.roomLength)).getText().toString());
        assertEquals("0.9", ((TextView) activity.findViewById(R.id.root).findViewWithTag("doorWidth1")).getText().toString());
        assertEquals("1.2", ((TextView) activity.findViewById(R.id.root).findViewWithTag("windowHeight1")).getText().toString());
        type(activity, R.id.title, "Loft");
        type(activity, R.id.project_budget, "450");
        activity.findViewById(R.id.root).findViewWithTag("windowBlockRemove1").performClick();
        // Lets the main looper run 2 seconds of queued work, so the window block's removal has
        // completed before saving.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        activity.findViewById(R.id.fab).performClick();
        // An update ends with result code 5. It keeps the same id, changes the budget, keeps the
        // doors and leaves an empty windows string.
        assertEquals(5, shadowOf(activity).getResultCode());
        Project loft = stored(model, "Loft");
        assertEquals(attic.getId() + " 450 0.9x2; ", loft.getId() + " " + loft.budget + " " + loft.doors
                + " " + loft.windows);
    }

    @Test
    public void thirdRoomShapeIsKeptThroughARotationASaveAndAnEdit() throws Exception {
        NotebookDataTest.seeded();
        ProjectViewModel model = new ProjectViewModel(RuntimeEnvironment.getApplication());
        org.robolectric.android.controller.ActivityController<AddEditProjectActivity> add =
                Robolectric.buildActivity(AddEditProjectActivity.class).setup().recreate();
        Activity activity = add.get();
        assertEquals(1, ((AddEditProjectActivity) activity).getSupportFragmentManager().getFragments().size());
        type(activity, R.id.title, "Loft");
        ((android.widget.RadioButton) activity.findViewById(R.id.radio_3)).setChecked(true);
        for (int id : new int[]{R.id.roomLength, R.id.roomLength2, R.id.roomWidth, R.id.roomWidth2, R.id.roomHeight}) {
            type(activity, id, "3");
        }
        activity.findViewById(R.id.fab).performClick();
        Project loft = stored(model, "Loft");
        assertEquals(2, loft.roomShapeType);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditProjectActivity.class)
                .putExtra("fid", 402).putExtra("PARCELABLE", loft);
        activity = Robolectric.buildActivity(AddEditProjectActivity.class, intent).setup().get();
        // On edit, shape type 2 selects the third radio button again. Switching to the second and
        // back must still save type 2.
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.radio_3)).isChecked());
        ((android.widget.RadioButton) activity.findViewById(R.id.radio_2)).setChecked(true);
        ((android.widget.RadioButton) activity.findViewById(R.id.radio_3)).setChecked(true);
        type(activity, R.id.title, "Attic");
        activity.findViewById(R.id.fab).performClick();
        assertEquals(2, stored(model, "Attic").roomShapeType);
    }
}
