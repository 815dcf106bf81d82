/*
 * Tests a note's photo: its cropping for the editor and the card, the full-screen viewer, and how
 * a recycled card is rebound. png writes real image files to load, and note builds a note item
 * with or without a photo path. Photo loading is asynchronous, so the last test advances the main
 * looper's clock until both images are drawn.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.notes.NoteImageActivity;
import com.beldetia.homerepair.ui.notes.edit.EditNoteActivity;
import com.beldetia.library.widget.TouchImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** A note's photo: cropped for the note page and the card, and shown full screen. */
@RunWith(RobolectricTestRunner.class)
public class NotePhotoTest {

    @After
    public void closeDatabase() throws Exception {
        // Closes the database singletons, since the editor activities here open the database.
        new NotebookDataTest().closeDatabase();
    }

    @Test
    public void photoIsCroppedFromTheMiddleOfTheScaledImage() {
        // Covering 200 × 100 from 400 × 1200 takes a scale of 0.5, giving 200 × 600, from which
        // 200 × 100 is kept; only the final size is checked.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPicker picker = new PhotoPicker(activity, null, new android.widget.FrameLayout(activity));
        Bitmap tall = Bitmap.createBitmap(400, 1200, Bitmap.Config.ARGB_8888);
        // CropTransform is an inner class, so it is created through a PhotoPicker instance.
        Bitmap cropped = picker.new CropTransform(200, 100).transform(tall);
        assertEquals(200 + "x" + 100, cropped.getWidth() + "x" + cropped.getHeight());
        // The card's CropTransformation is a separate class and must give the same size.
        Bitmap card = new CropTransformation(200, 100).transform(Bitmap.createBitmap(400, 1200, Bitmap.Config.ARGB_8888));
        assertEquals(200 + "x" + 100, card.getWidth() + "x" + card.getHeight());
    }

    @Test
    public void photoOpensFullScreenAndClosesOnTap() throws Exception {
        // Halved twice, the photo still covers the 470 px screen; halved once more it would not.
        File file = png(2000, 1000);
        // The viewer reads the file path from the "image_path" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteImageActivity.class)
                .putExtra("image_path", file.getPath());
        Activity activity = Robolectric.buildActivity(NoteImageActivity.class, intent).setup().get();
        TouchImageView image = activity.findViewById(R.id.note_image_view);
        // The 2000 px photo is loaded halved twice, giving a 500 px width.
        assertEquals(500, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertFalse(activity.isFinishing());
        // A tap on the image finishes the viewer.
        image.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recycledCardDropsThePreviousPhotoAndTakesClicksAgainForTheNextOne() throws Exception {
        File file = png(400, 300);
        // The activity is built but never created, so the theme is set by hand before views are
        // inflated with it.
        Activity activity = Robolectric.buildActivity(EditNoteActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        NoteCardAdapter adapter = new NoteCardAdapter(activity, null);
        // The first note has a photo and the second has none.
        adapter.submitList(new java.util.ArrayList<>(java.util.Arrays.asList(note(file.getPath()), note(null))));
        NoteViewHolder card = (NoteViewHolder) adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), 7);
        adapter.onBindViewHolder(card, 0);
        // Gives the card a drawable, so binding it to the photo-less note must clear it.
        card.image.setImageBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        adapter.onBindViewHolder(card, 1);
        assertEquals(null, card.image.getDrawable());
        // With no photo, the image frame stops taking clicks; rebinding to the photo note turns
        // clicks back on.
        assertFalse(card.imageFrame.isClickable());
        adapter.onBindViewHolder(card, 0);
        assertTrue(card.imageFrame.isClickable());
    }

    @Test
    public void photoShowsInTheEditorAndOnTheCard() throws Exception {
        File file = png(400, 300);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class)
                .putExtra("fid", 7).putExtra("PARCELABLE", note(file.getPath()));
        Activity editor = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        NoteCardAdapter adapter = new NoteCardAdapter(editor, null);
        adapter.submitList(new java.util.ArrayList<>(java.util.Arrays.asList(note(file.getPath()))));
        NoteViewHolder card = (NoteViewHolder) adapter.onCreateViewHolder(new android.widget.FrameLayout(editor), 7);
        adapter.onBindViewHolder(card, 0);
        ImageView preview = editor.findViewById(R.id.image);
        // Unlike NotesListTest.until, the clock moves on: Picasso delivers its batches 200 ms late.
        for (long end = System.currentTimeMillis() + 10000; preview.getDrawable() == null || card.image.getDrawable() == null; Thread.sleep(5)) {
            assertTrue("no photo drawn", System.currentTimeMillis() < end);
            // Moves the looper clock forward 250 ms each pass, longer than Picasso's 200 ms delay,
            // and fails after 10 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** A PNG file of the given size, as a picked photo. */
    private static File png(int width, int height) throws Exception {
        // A temporary file holds a blank ARGB_8888 bitmap; PNG is lossless, so the quality
        // argument of 100 is ignored.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static NoteItem note(String photo) {
        // The id is 2 without a photo and 1 with one, so the two notes in one list differ.
        return new NoteItem(photo == null ? 2 : 1, "Laminate", null, 203, 7, null, "3", null, null, null, null,
                null, null, null, null, null, null, "USD", photo, false, 1, null);
    }
}
