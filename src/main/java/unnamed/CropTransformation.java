/*
 * A Picasso transformation that scales a bitmap to targetWidth, keeping its aspect ratio. It then
 * cuts a band targetHeight pixels tall from the vertical middle. Picasso uses key() to tell cached
 * results apart.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.squareup.picasso.Transformation;

public final class CropTransformation implements Transformation {
	int targetWidth;
	int targetHeight;
	
	public CropTransformation(int targetWidth, int targetHeight) {
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
	}
	
	@Override
	public final Bitmap transform(Bitmap source) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		Log.i("sourceWidth x sourceHeight", sourceWidth + "x" + sourceHeight);
		
		// scale
		Bitmap result = source;
		// For example, a 400x300 source with a target width of 200 gives an xScale of 0.5, so the
		// scaled bitmap is 200x150. When the widths already match, no scaling happens and result
		// stays as source.
		float xScale = (float) targetWidth / sourceWidth;
		if (sourceWidth < targetWidth) {
			int dstHeight = Math.round(xScale * sourceHeight); 
			result = Bitmap.createScaledBitmap(source, Math.round(sourceWidth * xScale), dstHeight, false);
		} else if (sourceWidth > targetWidth) {
			int dstHeight = Math.round(xScale * sourceHeight); 
			result = Bitmap.createScaledBitmap(source, Math.round(sourceWidth * xScale), dstHeight, false);
		}

		// crop image by height
		int y = result.getHeight() / 2 - targetHeight / 2;
		Log.i("targetWidth x targetHeight", targetWidth + "x" + targetHeight);
		Bitmap cropImage = Bitmap.createBitmap(result, 0, y, targetWidth, targetHeight);
		// Picasso expects the input to be recycled when a different bitmap is returned. If
		// createBitmap hands back the source object itself, it must stay alive.
		if (cropImage != source) {
			source.recycle();
		}

		return cropImage;
	}
	
	@Override
    public final String key() {
        return "crop transformation";
    }
}
