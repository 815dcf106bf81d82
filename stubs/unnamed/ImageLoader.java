package unnamed;

import com.squareup.picasso.Picasso;

/** Picasso under the name the project's code uses. */
public final class ImageLoader {

    public static Picasso get() {
        return Picasso.get();
    }
}
