package unnamed;

import com.squareup.picasso.Transformation;

/** Picasso's Transformation under the name the project's code uses, with key() read as getKey(). */
public interface BitmapTransformation extends Transformation {

    String getKey();

    @Override
    default String key() {
        return getKey();
    }
}
