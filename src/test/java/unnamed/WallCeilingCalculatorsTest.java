/*
 * Each test opens CalculationsActivity through Robolectric, fills page 0, then reads page 1 and
 * the stored note. The helpers share the activity field and must run in order: open, then type or
 * opening, then calculate, then save. calculate leaves the pager on page 1, and save presses the
 * FABs of pages 1 and 2 from there. The main looper is idled after every action so that work the
 * action posted has run before the next view lookup.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.calcs.CalculationsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each wall and ceiling calculator as the menu opens it: inputs typed on page 0, the counts on
 * page 1 checked against the formula, then the note saved from page 2.
 */
@RunWith(RobolectricTestRunner.class)
public class WallCeilingCalculatorsTest {

    /**
     * Holds the activity built by the latest open(). Every page lookup reads this one, so a second
     * open() in a test replaces the first activity and starts again with empty fields.
     */
    private CalculationsActivity activity;

    @Before
    public void metric() {
        // Runs before each activity is built, because every expected number below assumes the
        // units that this setting picks.
        AppSettings.setMeasuresSetting(1);
    }

    @After
    public void closeDatabase() throws Exception {
        // Uses NotebookDataTest's own teardown to close the database after every test, including
        // tests that never saved a note.
        new NotebookDataTest().closeDatabase();
    }

    private void open(int fid, int cid) {
        // fid and cid pick the calculator. They come back in the saved note as section and
        // category: open(1, 202) stores "202 1 ...".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculationsActivity.class)
                .putExtra("fid", fid).putExtra("cid", cid);
        // setup() takes the activity through create, start, resume and visible. The idle that
        // follows lets the pager's page fragments attach before page() looks for them.
        activity = Robolectric.buildActivity(CalculationsActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        // Runs every task now queued on the main looper, such as click handlers' posted work and
        // observer updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View page(int position) {
        // Uses the tag that a FragmentPagerAdapter gives each page: "android:switcher:" + pager id
        // + ":" + item id. That item id equals the position while the adapter keeps its default
        // item ids. A page the adapter has not created yet is not found, and getView() then fails
        // on null.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    /** Types the values into page 0's fields, given as id, text, id, text, ... */
    private void type(Object... idsAndTexts) {
        // Walks the arguments in pairs: an id, then its text. An odd count throws
        // ArrayIndexOutOfBoundsException, and a pair given in the wrong order fails its cast.
        // Every id is looked up on page 0 only.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) page(0).findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Adds a door or window block on page 0 and types its size. */
    private void opening(String kind, String width, String height) {
        // Any kind other than "door" adds a window. The size fields are then found by the tag
        // ending in 1, so this always fills the first block of that kind.
        page(0).findViewById(kind.equals("door") ? R.id.door_add : R.id.window_add).performClick();
        // Lets the click's posted work run before the new block's fields are searched for.
        idle();
        ((EditText) page(0).findViewWithTag(kind + "Width1")).setText(width);
        ((EditText) page(0).findViewWithTag(kind + "Height1")).setText(height);
    }

    private void fab(int position) {
        // Every page has its own FAB with the same id, so the lookup is limited to that page's
        // view.
        page(position).findViewById(R.id.fab).performClick();
        idle();
    }

    /** Presses page 0's FAB and returns page 1's result, result2, result3 and cost. */
    private String calculate() {
        fab(0);
        // Pressing page 0's FAB must move the pager to page 1; otherwise page 1's results would be
        // read stale.
        assertEquals(1, activity.viewPager.getCurrentItem());
        StringBuilder texts = new StringBuilder();
        // Joins the four texts with one space each and trims the end. Empty views therefore leave
        // doubled spaces inside: "8   40" means result2 and result3 are empty. Trailing empties
        // vanish, so "4" means only result is set.
        for (int id : new int[]{R.id.result, R.id.result2, R.id.result3, R.id.result_cost}) {
            texts.append(((TextView) page(1).findViewById(id)).getText()).append(' ');
        }
        return texts.toString().trim();
    }

    /**
     * Goes on to page 2, saves the note and returns its category, calculator, results, fields,
     * prices and cost as stored.
     */
    private String save() throws InterruptedException {
        // Waits until the notes count reaches at least 7 and keeps that value. The new note is
        // then recognised by the list growing by exactly one.
        NoteViewModel model = new NoteViewModel(RuntimeEnvironment.getApplication());
        int before = NotebookDataTest.await(model.getNotesCount(), count -> count >= 7);
        // Page 1's FAB moves on to page 2, and page 2's FAB saves the note.
        fab(1);
        fab(2);
        // After saving, the activity must have set result code 2.
        assertEquals(2, shadowOf(activity).getResultCode());
        // Taking get(0) as the new note relies on NotebookDataTest.notes returning the list with
        // that note first.
        NoteItem n = NotebookDataTest.notes(model, -1, 0, 0, list -> list.size() == before + 1).get(0);
        // Concatenation prints each unset field as "null". In "202 1 8 null null 10x0.5 null null
        // null 5 null null 40", quantity1 is 8, input1 holds the roll size, price1 is 5 and the
        // cost is 40.
        return n.getCategory() + " " + n.getSection() + " " + n.getQuantity1() + " " + n.getQuantity2()
                + " " + n.getQuantity3() + " " + n.getInput1() + " " + n.getInput2() + " " + n.getInput3()
                + " " + n.getInput4() + " " + n.getPrice1() + " " + n.getPrice2() + " " + n.getPrice3()
                + " " + n.getCost();
    }

    @Test
    public void wallpaperRollsLessTheDoorPlusThePieceAboveIt() throws InterruptedException {
        open(1, 202);
        type(R.id.float_roomLength, "4", R.id.float_roomWidth, "3", R.id.float_roomHeight, "2.5",
                R.id.float_rollLength, "10", R.id.float_rollWidth, "0.5", R.id.price, "5");
        opening("door", "0.8", "2");
        // 4 strips a roll; ceil((14 - 0.8) / 0.5) = 27 strips, 27 / 4 = 6.75 rolls; above the door
        // 0.5 m x 2 strips = 1 m, one more roll: 8.
        assertEquals("8   40", calculate());
        // The cost of 40 is 8 rolls times the price of 5.
        assertEquals("202 1 8 null null 10x0.5 null null null 5 null null 40", save());
    }

    @Test
    public void wallpaperWithRapportAddsOneRapportAndTheAllowanceToEachStrip() throws InterruptedException {
        open(9, 202);
        type(R.id.float_roomLength, "4", R.id.float_roomWidth, "3", R.id.float_roomHeight, "2.5",
                R.id.float_rollLength, "10", R.id.float_rollWidth, "0.5", R.id.float_rapport, "50");
        // Strips of 2.5 + 0.5 + 0.1 = 3.1 m, 3 a roll; 28 strips / 3 = 9.33: 10 rolls.
        assertEquals("10", calculate());
        // No price was typed, so price1 and the cost stay null. The rapport appears in none of the
        // stored inputs.
        assertEquals("202 9 10 null null 10x0.5 null null null null null null null", save());
    }

    @Test
    public void ceilingWallpaperForAPickedLShapedRoomCountsBothParts() throws InterruptedException {
        // Waits for the same notes count as save() does before a project is added.
        NotebookDataTest.await(new NoteViewModel(RuntimeEnvironment.getApplication()).getNotesCount(), n -> n >= 7);
        new ProjectViewModel(RuntimeEnvironment.getApplication())
                .saveProject(new Project(0, "Hall", 2, "4", "2", "5", "3", "2.5", "", "", 0, 1)); // mirrored L
        open(18, 201);
        Spinner projects = page(0).findViewById(R.id.spinner_project);
        // The saved project reaches the spinner only later, so this polls every 5 ms, idling each
        // time, until the last item is "Hall". The assertTrue fails the test once 10 seconds pass.
        for (long end = System.currentTimeMillis() + 10000; !"Hall".equals(
                ((Project) projects.getAdapter().getItem(projects.getCount() - 1)).getTitle()); Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            idle();
        }
        // Selecting the last item picks Hall. The idle lets the selection's work run before the
        // roll size is typed.
        projects.setSelection(projects.getCount() - 1);
        idle();
        // Only the roll size is typed here; the room's size comes from the picked project.
        type(R.id.float_rollLength, "10", R.id.float_rollWidth, "0.5");
        // 4 x 3 and 2 x (5 - 3): 6 strips of 4.1 m, 2 a roll: 3 rolls; 4 strips of 2.1 m, 4 a roll: 1.
        assertEquals("4", calculate());
        assertEquals("201 18 4 null null 10x0.5 null null null null null null null", save());
    }

    @Test
    public void ceilingWallpaperRollsRoundUp() {
        // Width 3.2 with 0.5 m strips needs 7 strips, one more than a whole 3 m would.
        open(18, 201);
        type(R.id.float_roomLength, "4", R.id.float_roomWidth, "3.2", R.id.float_rollLength, "10",
                R.id.float_rollWidth, "0.5");
        // 7 strips of 4.1 m, 2 a roll: 4 rolls.
        assertEquals("4", calculate());
        // Opens a fresh activity, so nothing typed into the first one carries over.
        open(18, 201);
        type(R.id.float_roomLength, "10", R.id.float_roomWidth, "3", R.id.float_rollLength, "10",
                R.id.float_rollWidth, "0.5");
        // No 10.1 m strip fits a 10 m roll: the count runs to the int limit, as a zero divisor
        // does in the other calculators.
        assertEquals(String.valueOf(Integer.MAX_VALUE), calculate());
    }

    @Test
    public void ceilingPaintAddsEachFurtherCoat() throws InterruptedException {
        open(6, 201);
        type(R.id.float_surface_length, "4", R.id.float_surface_width, "3", R.id.float_paint_coverage, "10",
                R.id.float_paint_coats, "2", R.id.pack_size, "2.5", R.id.price, "10");
        // 12 / 10 = 1.2 kg, the second coat 1.6 / 2 of it: 2.16, 3 kg in 2 cans.
        assertEquals("2 3  20", calculate());
        // The cost of 20 is 2 cans times 10. Input2 holds a paint type that was never typed, so it
        // comes from the page itself.
        assertEquals("201 6 2 3 null 12 Water-based emulsion 10 2.5 10 null null 20", save());
    }

    @Test
    public void wallPaintLeavesOutTheWindow() throws InterruptedException {
        open(16, 202);
        type(R.id.float_roomLength, "4", R.id.float_roomWidth, "3", R.id.float_roomHeight, "2.5",
                R.id.float_paint_coverage, "10", R.id.float_paint_coats, "1", R.id.pack_size, "2");
        opening("window", "1.5", "1.2");
        // 35 - 1.8 = 33.2 m²: 3.32, 4 kg in 2 cans.
        assertEquals("2 4", calculate());
        // The net area of 33.2 m² is stored as input1, and a coat count of 1 adds nothing to the
        // 3.32 kg.
        assertEquals("202 16 2 4 null 33.2 Water-based emulsion 10 2 null null null null", save());
    }

    @Test
    public void wallTilesCountWholeTilesWithTheJointAndTheReserve() throws InterruptedException {
        open(4, 202);
        type(R.id.float_roomLength, "2", R.id.float_roomWidth, "1.5", R.id.float_roomHeight, "2",
                R.id.float_tileLength, "20", R.id.float_tileWidth, "30", R.id.float_joint, "2",
                R.id.pack_size, "1.5");
        // 14 m² / (0.202 x 0.302) = 229.5: 230 tiles, 13.8 m²; +5 %: 10 packs, 15 m².
        assertEquals("10 15", calculate());
        // The stored inputs are the area of 14, the tile size "20x30" and the pack size of 1.5.
        assertEquals("202 4 10 15 null 14 20x30 1.5 null null null null null", save());
    }

    @Test
    public void ceilingTilesInWholePacks() throws InterruptedException {
        open(17, 201);
        type(R.id.float_roomLength, "4", R.id.float_roomWidth, "3");
        // 48 tiles of the first preset, 50 x 50 cm, in packs of 2 m² (the default): 6 packs.
        assertEquals("6", calculate());
        // Only the room's size was typed, yet the tile size "50x50" and the pack size of 2 are
        // stored from the defaults.
        assertEquals("201 17 6 null null 12 50x50 2 null null null null null", save());
    }

    @Test
    public void kitchenApronTilesHaveNoExtraSurface() throws InterruptedException {
        open(22, 202);
        type(R.id.d_apron_length, "3", R.id.d_apron_height, "0.6", R.id.float_tileLength, "10",
                R.id.float_tileWidth, "10", R.id.float_joint, "2", R.id.pack_size, "1");
        // 1.8 m² / (0.102 x 0.102) = 173.01: 174 tiles, 1.74 m²; +5 %: 1.83, 2 packs.
        assertEquals("2 2", calculate());
        // Only the apron's area of 1.8 m² is stored; there is no extra surface.
        assertEquals("202 22 2 2 null 1.8 10x10 1 null null null null null", save());
    }

    @Test
    public void wallTileGroutFromTheJointVolume() throws InterruptedException {
        open(14, 202);
        type(R.id.float_roomLength, "2", R.id.float_roomWidth, "1.5", R.id.float_roomHeight, "2",
                R.id.float_tileLength, "20", R.id.float_tileWidth, "30", R.id.pack_size, "2");
        // 6 mm tiles, 3 mm joints (the defaults): 500 / (200 x 300) x 3 x 6 x 1.8 = 0.27 kg/m²;
        // 14 m² need 3.78: 4 kg in 2 packs.
        assertEquals("2 4", calculate());
        assertEquals("202 14 2 4 null 2 null null null null null null null", save());
    }

    @Test
    public void drywallWallsWithTheWasteForTheirArea() throws InterruptedException {
        open(20, 202);
        type(R.id.float_roomLength, "4", R.id.float_roomWidth, "3", R.id.float_roomHeight, "2.5",
                R.id.price, "8", R.id.price2, "2", R.id.price3, "3");
        // The first preset sheet, 2500 x 1200 mm, and 3 m profiles (the default).
        // 35 m² over 3 m² sheets x 1.1: 13 sheets; UD 28 m / 3 m: 10; CD ceil(14 / 0.6 - 1): 23.
        assertEquals("13 10 23 193", calculate());
        // The cost of 193 is 13 × 8 + 10 × 2 + 23 × 3, which is 104 + 20 + 69. The three prices
        // are stored as 8, 2 and 3.
        assertEquals("202 20 13 10 23 35 2500x1200 3 3 8 2 3 193", save());
    }

    @Test
    public void drywallWallsFrameTheDoorOnEachSide() {
        // Nothing is saved here; only the counts with the door are checked.
        open(20, 202);
        type(R.id.float_roomLength, "4", R.id.float_roomWidth, "3", R.id.float_roomHeight, "2.5");
        opening("door", "0.8", "2");
        // 33.4 m² over 3 m² sheets x 1.1: 13; UD (28 + 2 x (0.8 + 2)) / 3: 12;
        // CD (22.33 x 3 - 0.8 / 0.6 x 2) / 3: 22.
        assertEquals("13 12 22", calculate());
    }

    @Test
    public void drywallCeilingCountsTheExtraSurface() throws InterruptedException {
        open(21, 201);
        type(R.id.float_roomLength, "4", R.id.float_roomWidth, "3", R.id.float_additLength, "2",
                R.id.float_additWidth, "1", R.id.d_sheet_length, "2500", R.id.d_sheet_width, "1200",
                R.id.d_cd_spacing, "60");
        // 14 m² / 3: 5 sheets; UD (7 x 2 + 1 x 2) / 3: 6; CD (16 + 17 + 1.33 + 2.33) / 3: 13.
        assertEquals("5 6 13", calculate());
        // No prices were typed, so all three prices and the cost are null.
        assertEquals("201 21 5 6 13 14 2500x1200 3 3 null null null null", save());
    }

    @Test
    public void plasterPerTenMillimetres() throws InterruptedException {
        open(11, 202);
        type(R.id.float_roomLength, "4", R.id.float_roomWidth, "3", R.id.float_layer, "20",
                R.id.float_consumption, "9", R.id.pack_size, "30", R.id.price, "6");
        // 12 m² x 9 kg x 20 / 10 = 216 kg: 8 bags.
        assertEquals("8 216  48", calculate());
        // 216 kg in 30 kg bags is 7.2, which rounds up to 8. The cost of 48 is 8 bags times 6.
        assertEquals("202 11 8 216 null 12 20 9 30 6 null null 48", save());
    }

    @Test
    public void puttyPerMillimetre() throws InterruptedException {
        open(10, 202);
        type(R.id.float_roomLength, "4", R.id.float_roomWidth, "3", R.id.float_layer, "2",
                R.id.pack_size, "20");
        // 12 m² x 0.9 kg (the default) x 2 = 21.6: 22 kg in 2 bags.
        assertEquals("2 22", calculate());
        // The default consumption of 0.9 is stored as input3, even though it was never typed.
        assertEquals("202 10 2 22 null 12 2 0.9 20 null null null null", save());
    }
}
