/*
 * Tests the notebook database through the view models against Room and SQLite. The await helpers
 * observe a LiveData and run the main looper until a value passes a predicate, so asynchronous
 * loads and writes can be asserted in order. closeDatabase resets the database and repository
 * singletons after each test; the other test classes call it too. The tests cover the seeded
 * schema, saving and editing notes, sorting and filters, projects, one-time snackbar messages, and
 * the migration from version 6.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.beldetia.homerepair.data.db.NotebookDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/** The notebook database as the view models reach it: real Room, real SQLite, real tasks. */
@RunWith(RobolectricTestRunner.class)
public class NotebookDataTest {
    /**
     * Application context shared by every view model and DAO built in these tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The database and the repository are singletons: close them so each test starts afresh. */
    @After
    public void closeDatabase() throws Exception {
        for (Class<?> type : new Class<?>[]{NotebookDatabase.class, NotebookRepository.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            if (field.get(null) instanceof NotebookDatabase) {
                ((NotebookDatabase) field.get(null)).close();
            }
            field.set(null, null);
        }
    }

    static <T> T await(LiveData<T> data, Predicate<T> until) throws InterruptedException {
        // With no action, any value the LiveData already holds can pass at once.
        return await(data, null, until);
    }

    /**
     * Runs the action, if any, then the main looper until the LiveData gives a value (after the
     * action) that passes, or fails after 10 s.
     */
    static <T> T await(LiveData<T> data, Runnable action, Predicate<T> until) throws InterruptedException {
        AtomicReference<T> last = new AtomicReference<>();
        Observer<T> observer = last::set;
        // observeForever needs no lifecycle owner; the observer keeps only the latest value.
        data.observeForever(observer);
        try {
            if (action != null) {
                // Cleared before the action because an observed LiveData hands over its current
                // value at once, and that stale value must not pass the check.
                last.set(null);
                action.run();
            }
            // Sleeps 5 ms between passes so background Room threads can post, then idles the main
            // looper to deliver what they posted; gives up after 10 s of real time.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(5)) {
                shadowOf(Looper.getMainLooper()).idle();
                // Null values never reach the predicate, so a predicate may call methods on its
                // argument.
                if (last.get() != null && until.test(last.get())) {
                    return last.get();
                }
            }
            // The failure message shows the last value seen, or null if none arrived.
            throw new AssertionError("LiveData ended at " + last.get());
        } finally {
            // Removed even on failure, so later waits on the same LiveData do not add to a pile of
            // observers.
            data.removeObserver(observer);
        }
    }

    static List<NoteItem> notes(NoteViewModel model, int project, int order, int selection,
                                Predicate<List<NoteItem>> until) throws InterruptedException {
        // Project -1 lists all projects. In the tests, order 0 puts new notes first, order 1 puts
        // the oldest first, order 2 sorts by title, and order 3 sorts by project name with
        // project-less notes last; selection 1 keeps checked notes and 2 keeps unchecked ones.
        return await(model.notes, () -> model.loadNotes(project, order, selection), until);
    }

    static List<String> titles(List<? extends BaseEntity> items) {
        List<String> titles = new ArrayList<>();
        for (BaseEntity item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    static NoteViewModel seeded() throws InterruptedException {
        NoteViewModel model = new NoteViewModel(RuntimeEnvironment.getApplication());
        // The first database access creates and seeds it; waiting for exactly 7 notes means
        // seeding has finished.
        await(model.getNotesCount(), count -> count == 7);
        return model;
    }

    @Test
    public void createsSchemaVersion7AndSeedsSampleProjectsAndNotes() throws Exception {
        // The seeded project note counts, 4 + 1 + 1 + 0 = 6, leave one of the 7 notes with no
        // project.
        NoteViewModel model = seeded();
        ProjectViewModel projects = new ProjectViewModel(app);
        List<ProjectSummary> summaries = await(projects.repository.projectDao.getProjectSummaries(),
                list -> list.size() == 4);
        List<String> rows = new ArrayList<>();
        for (ProjectSummary summary : summaries) {
            rows.add(summary.title + " " + summary.notesCount);
        }
        assertEquals("[Room 4, Hall 1, Kitchen 1, Bathroom 0]", rows.toString());
        // The open helper reports the schema version Room created.
        assertEquals(7, NotebookDatabase.getInstance(app).getOpenHelper().getReadableDatabase().getVersion());
        List<NoteItem> all = notes(model, -1, 1, 0, list -> list.size() == 7);
        assertEquals("Laminate", all.get(0).getTitle());
        assertEquals(7, all.get(0).getSection());
        assertEquals("Room", all.get(0).projectName);
    }

    @Test
    public void noteIsSavedEditedTickedAndDeleted() throws Exception {
        NoteViewModel model = seeded();
        NoteEntity note = new NoteEntity(0, "Paint", "white", 2, 9, 2, "3", null, null, "20",
                null, null, null, "7,5", null, null, "22,5", "EUR", null, false, 1);
        model.save(note);
        await(model.getNotesCount(), count -> count == 8);
        NoteItem saved = notes(model, -1, 0, 0, list -> list.size() == 8).get(0);
        assertEquals("Paint Hall 9 white 3 20 7,5 22,5 EUR 1", saved.getName() + " " + saved.getShop() + " "
                + saved.getNoteId() + " " + saved.getComment() + " " + saved.getQuantity1() + " "
                + saved.getInput1() + " " + saved.getPrice1() + " " + saved.getCost() + " "
                + saved.getCurrency() + " " + saved.getUnits());

        saved.setResultValue("4");
        model.saveNote(saved);
        // saveNote updates the row in place; the wait ends once the first note in order 0 shows
        // result 4.
        notes(model, -1, 0, 0, list -> "4".equals(list.get(0).getResultValue()));
        saved.setChecked(true);
        model.updateNote(saved);
        // Selection 1 keeps only checked notes, so after the tick only Paint is listed.
        assertEquals("[Paint]", titles(notes(model, -1, 0, 1, list -> list.size() == 1)).toString());

        // The task deletes in the background; the count returning to 7 shows it ran.
        new NotebookRepository.DeleteNoteTask(model.repository.noteDao).execute(saved);
        await(model.getNotesCount(), count -> count == 7);
    }

    @Test
    public void editedNoteWithoutProjectKeepsNullProjectThroughParcel() throws Exception {
        NoteViewModel model = seeded();
        // In order 3 the note without a project comes last, at index 6.
        NoteItem ceiling = notes(model, -1, 3, 0, list -> list.size() == 7).get(6);
        assertEquals("Tiles ceiling", ceiling.getTitle());
        android.os.Parcel parcel = android.os.Parcel.obtain();
        ceiling.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NoteItem copy = NoteItem.CREATOR.createFromParcel(parcel);
        // The parcel round trip keeps equality, and the project's missing room width stays null
        // instead of becoming a default value.
        assertTrue(ceiling.equals(copy));
        assertNull(copy.getRoomWidth());
        copy.setCostValue("15");
        model.saveNote(copy);
        // Saving the copy must update the same stored note, which stays at index 6 with the new
        // cost.
        notes(model, -1, 3, 0, list -> "15".equals(list.get(6).getCost()));
    }

    @Test
    public void notesAreSortedAndFilteredWithinAProject() throws Exception {
        NoteViewModel model = seeded();
        // Order 2 sorts Room's four notes by title; order 0 gives a different order from the same
        // notes.
        assertEquals("[Laminate, Linoleum, Tiles floor, Wallpapers]",
                titles(notes(model, 1, 2, 0, list -> list.size() == 4)).toString());
        assertEquals("[Tiles floor, Linoleum, Wallpapers, Laminate]",
                titles(notes(model, 1, 0, 0, list -> list.size() == 4)).toString());
        NoteItem linoleum = notes(model, 1, 2, 0, list -> list.size() == 4).get(1);
        linoleum.setChecked(true);
        model.updateNote(linoleum);
        // Selections 1 and 2 split the project's notes into the one checked note and the three
        // unchecked ones.
        assertEquals("[Linoleum]", titles(notes(model, 1, 2, 1, list -> list.size() == 1)).toString());
        assertEquals("[Laminate, Tiles floor, Wallpapers]",
                titles(notes(model, 1, 2, 2, list -> list.size() == 3)).toString());
        List<NoteItem> byProject = notes(model, -1, 3, 0, list -> list.size() == 7);
        assertEquals("Hall Kitchen Room null", byProject.get(0).projectName + " " + byProject.get(1).projectName
                + " " + byProject.get(2).projectName + " " + byProject.get(6).projectName);
    }

    @Test
    public void projectIsAddedEditedAndDeletedWithItsNotes() throws Exception {
        NoteViewModel notes = seeded();
        ProjectViewModel model = new ProjectViewModel(app);
        NoteListDao dao = model.repository.projectDao;
        model.saveProject(new Project(0, "Garage", 0, "20", null, "10", null, "8", "3x7;", null, 900, 2));
        // getProjects(2) lists only Garage, the one project created with 2 as its last argument;
        // later, getProjects(1) lists the seeded ones.
        Project garage = await(dao.getProjects(2), list -> list.size() == 1).get(0);
        assertEquals("Garage 20 3x7; 900", garage.getTitle() + " " + garage.roomLength + " " + garage.doors
                + " " + garage.budget);
        // 4 seeded projects plus Garage give 5.
        assertEquals(5, await(dao.getAllProjects(), list -> list.size() == 5).size());

        garage.title = "Shed";
        model.updateProject(garage);
        // updateProject changes the same row, found again by its id.
        await(dao.getProjectById(garage.getId()), project -> "Shed".equals(project.getTitle()));

        Project room = await(dao.getProjectById(1), project -> true);
        new NotebookRepository.DeleteProjectTask(dao).execute(room);
        // Deleting project 1, Room, also deletes its 4 notes, so the count drops from 7 to 3.
        await(notes.getNotesCount(), count -> count == 3);
        assertEquals("[Hall, Kitchen, Bathroom]",
                titles(await(dao.getProjects(1), list -> list.size() == 3)).toString());
    }

    @Test
    public void snackbarMessageIsShownOnceAlsoWhenObservedAgain() {
        ProjectViewModel model = new ProjectViewModel(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> shown = new ArrayList<>();
        model.snackbarMessage.observe(activity, (SnackbarMessage.MessageListener) shown::add);
        model.showMessage(42);
        // The second observer is added after the message was sent, and it must not receive that
        // message again.
        model.snackbarMessage.observe(activity, (SnackbarMessage.MessageListener) shown::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[42]", shown.toString());
    }

    @Test
    public void upgradeFromVersion6KeepsNotesAndProjects() throws Exception {
        // Builds a version 6 database file under the name Room opens, so the view model below
        // migrates it instead of creating a new one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("notebook"), null);
        old.execSQL("CREATE TABLE projects (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT,"
                + " roomShape_type INTEGER NOT NULL, roomLength TEXT, roomLength2 TEXT, roomWidth TEXT,"
                + " roomWidth2 TEXT, roomHeight TEXT, doors TEXT, windows TEXT, budget INTEGER NOT NULL,"
                + " measures INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE notes (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT, comment TEXT,"
                + " category_id INTEGER NOT NULL, section INTEGER NOT NULL, project_id INTEGER, result1 TEXT,"
                + " result2 TEXT, result3 TEXT, field1 TEXT, field2 TEXT, field3 TEXT, field4 TEXT, price TEXT,"
                + " price2 TEXT, price3 TEXT, cost TEXT, currency TEXT, image_path TEXT, bought INTEGER NOT NULL,"
                + " measures INTEGER NOT NULL)");
        old.execSQL("INSERT INTO projects VALUES (5, 'Attic', 0, '6', NULL, '4', NULL, '2', '1x2;', NULL, 300, 2)");
        old.execSQL("INSERT INTO notes VALUES (3, 'Screed', NULL, 1, 8, 5, '12', NULL, NULL, NULL, NULL, NULL,"
                + " NULL, '4', NULL, NULL, '48', 'USD', NULL, 1, 2)");
        old.execSQL("INSERT INTO notes VALUES (4, 'Putty', NULL, 2, 15, 0, '1', NULL, NULL, NULL, NULL, NULL,"
                + " NULL, NULL, NULL, NULL, NULL, NULL, NULL, 0, 2)");
        // Version 6 makes Room run its upgrade to 7; no seeding follows, so only these two notes
        // are kept.
        old.setVersion(6);
        old.close();

        NoteViewModel model = new NoteViewModel(app);
        List<NoteItem> kept = notes(model, -1, 1, 0, list -> list.size() == 2);
        // Column bought = 1 reads as paid, measures 2 becomes the room unit, and project 5
        // supplies the name Attic.
        assertEquals("Screed 8 12 4 48 USD true 2 Attic", kept.get(0).getTitle() + " " + kept.get(0).getSection()
                + " " + kept.get(0).getResultValue() + " " + kept.get(0).getPriceValue() + " "
                + kept.get(0).getCost() + " " + kept.get(0).getCurrency() + " " + kept.get(0).isPaid() + " "
                + kept.get(0).getRoomUnit() + " " + kept.get(0).projectName);
        // The second note has project id 0, which no project has, so no room width is joined to
        // it.
        assertNull(kept.get(1).getRoomWidth());
        Project attic = await(model.repository.projectDao.getProjectById(5), project -> true);
        assertEquals("Attic 6 1x2; 300 2", attic.getTitle() + " " + attic.roomLength + " " + attic.doors + " "
                + attic.budget + " " + attic.measures);
    }
}
