package unnamed;

import android.content.Context;
import android.net.Uri;

/** Stand-in for the Custom Tabs sample's fallback: what opens a page when no Custom Tab can. */
public interface CustomTabsFallback {

    interface FallbackCallback {
        void openUri(Context context, Uri uri);
    }
}
