package unnamed;

/** BitmapTransformation (Picasso's Transformation) under the name PhotoPicker uses. */
public interface BitmapTransform extends BitmapTransformation {
}
