package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.notes.NoteImageActivity;
import com.beldetia.library.widget.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A note's photo: cropped for the note page and the card, and shown full screen. */
@RunWith(RobolectricTestRunner.class)
public class NotePhotoTest {

    @Test
    public void photoIsCroppedFromTheMiddleOfTheScaledImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPicker picker = new PhotoPicker(activity, null, new android.widget.FrameLayout(activity));
        Bitmap tall = Bitmap.createBitmap(400, 1200, Bitmap.Config.ARGB_8888);
        Bitmap cropped = picker.new CropTransform(200, 100).transform(tall);
        assertEquals(200 + "x" + 100, cropped.getWidth() + "x" + cropped.getHeight());
        Bitmap card = new CropTransformation(200, 100).transform(Bitmap.createBitmap(400, 1200, Bitmap.Config.ARGB_8888));
        assertEquals(200 + "x" + 100, card.getWidth() + "x" + card.getHeight());
    }

    @Test
    public void photoOpensFullScreenAndClosesOnTap() throws Exception {
        File file = File.createTempFile("note", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteImageActivity.class)
                .putExtra("image_path", file.getPath());
        Activity activity = Robolectric.buildActivity(NoteImageActivity.class, intent).setup().get();
        TouchImageView image = activity.findViewById(R.id.note_image_view);
        assertEquals(30, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertFalse(activity.isFinishing());
        image.performClick();
        assertTrue(activity.isFinishing());
    }
}
