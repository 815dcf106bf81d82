/*
 * One provider instance is created for each entry the package manager lists, in the listed order.
 */
package com.beldetia.homerepair;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

/**
 * Robolectric starts the app with this Application (the app's own, found by its name): after the
 * app's onCreate it creates the manifest's content providers, as the host does when the app's
 * process starts (Picasso takes its context from its provider).
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS).providers) {
                // Each provider is built from its class name and given its ProviderInfo, so it
                // receives its manifest entry.
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // Lookup and reflection failures become an unchecked exception, since onCreate cannot
            // throw checked ones; startup then stops.
            throw new IllegalStateException(e);
        }
    }
}
