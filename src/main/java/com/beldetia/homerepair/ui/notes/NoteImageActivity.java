/*
 * Full-screen viewer for an image file whose path comes in the "image_path" extra. It decodes the
 * file scaled down by a power of two to about screen size, turns it upright from its EXIF
 * orientation tag, and shows it in a zoomable TouchImageView. The toolbar's AppBarLayout loses its
 * background and the title gets a black style, and a tap on the image closes the screen.
 */
package com.beldetia.homerepair.ui.notes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.beldetia.homerepair.R;
import com.beldetia.library.widget.TouchImageView;
import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;

import unnamed.ActionBarHelper;
import unnamed.BaseActivity;

public class NoteImageActivity extends BaseActivity {

	@Override
	public final void onPreCreate() {
		super.onPreCreate();
		useToolbar = true;
		useNavigation = true;
		useTitle = true;
	}

	@Override
	public final int getLayoutResource() {
		return R.layout.activity_note_image;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBarHelper ab = new ActionBarHelper(this, true);
		ab.setTitle(R.string.note_image);
		TextViewCompat.setTextAppearance(
				(TextView) ab.toolbar.findViewById(R.id.toolbar_title),
				R.style.App_Widget_Toolbar_Title_Black);

		// The toolbar must sit directly in an AppBarLayout, whose background is removed; any other
		// parent stops creation with a ClassCastException.
		ViewParent parent = ab.toolbar.getParent();
        if (parent instanceof AppBarLayout) {
			AppBarLayout layout = (AppBarLayout) parent;
			layout.setBackground(null);
		} else {
        	throw new ClassCastException("Toolbar's parent view is not AppBarLayout!");
		}

		TouchImageView imageView = (TouchImageView) findViewById(R.id.note_image_view);

		String path = getIntent().getStringExtra("image_path");
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The size is read first, and the sample size halves the image as long as the result still
		// covers the screen's longer side: a 4000x3000 photo on a 1920 px screen decodes at
		// 2000x1500.
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
		// outHeight.
		BitmapFactory.decodeFile(path, options);
		int screen = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
		options.inSampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= screen)
			options.inSampleSize *= 2;
		// This must be reset, or the second decode would again return only the bounds and no
		// bitmap.
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(
					android.media.ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			// Only the three pure rotations are handled; mirrored orientations and any
			// unrecognised value fall to default, and the bitmap stays as decoded.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				bitmap = rotateBitmap(bitmap, 90);
				break;
			case android.media.ExifInterface.ORIENTATION_ROTATE_180:
				bitmap = rotateBitmap(bitmap, 180);
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				bitmap = rotateBitmap(bitmap, 270);
				break;
			case ExifInterface.ORIENTATION_NORMAL:
			default:
				break;
			}

		} catch (IOException e) {
			// If the EXIF data can't be read, the bitmap is still shown, just without rotation.
			e.printStackTrace();
		}

		imageView.setImageBitmap(bitmap);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}

	/**
	 * Returns a new bitmap rotated clockwise by angle degrees; createBitmap sizes the result to
	 * the rotated bounds, so 90 and 270 swap width and height, and the true argument turns on
	 * filtering.
	 */
	private static Bitmap rotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

}
