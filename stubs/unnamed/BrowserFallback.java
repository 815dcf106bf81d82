package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the Custom Tabs sample's fallback that opens the page in a browser. */
public final class BrowserFallback implements CustomTabsFallback.FallbackCallback {

    @Override
    public void openUri(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
