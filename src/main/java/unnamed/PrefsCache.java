/*
 * Keeps a map from key to CacheEntry (a timestamp and an optional lang), stored as one delimited
 * string in the default SharedPreferences under the prefs name plus cacheName. A companion version
 * key holds the time of the last save in milliseconds. hasEntry, getEntry and addIfMissing first
 * call reloadIfStale. That method reloads the map when the persisted version differs from the one
 * this instance last loaded or wrote, so saves made by other instances are picked up.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

final class PrefsCache extends PrefsStore {

    /**
     * Changes made directly to this map are not persisted until save runs.
     */
    HashMap<String, CacheEntry> cache;

    private String cacheName;

    private String storedVersion;

    PrefsCache(Context context, String cacheName) {
        super(context);
        cache = new HashMap<String, CacheEntry>();
        this.cacheName = cacheName;

        // load needs cacheName already set, because it builds the storage key from it.
        this.load();
    }

    private String getCacheKey() {
        return this.getPrefsName() + this.cacheName;
    }

    private String getVersionKey() {
        return this.getCacheKey() + ".version";
    }

    // Entries are stored as key>>>>>timestamp>>>>>lang, separated by #####
    private void load() {
        String cacheString;
        cacheString = this.getString(this.getCacheKey(), "");

        // split takes a regex, so quoting makes the delimiter match literally. An empty stored
        // string yields a single empty piece, which is then skipped.
        final String[] pairs = cacheString.split(Pattern.quote("#####"));

        for (String pair : pairs) {
            if (!TextUtils.isEmpty(pair)) {
                String[] parts = pair.split(Pattern.quote(">>>>>"));

                // A piece with no ">>>>>" separator is dropped, and any fields past the third are
                // ignored.
                if (parts.length > 2) {
                    cache.put(parts[0], new CacheEntry(parts[1], parts[2]));
                } else if (parts.length > 1) {
                    cache.put(parts[0], new CacheEntry(parts[1], null));
                }
            }
        }

        // Records the persisted version, or "0" when none has been saved yet.
        this.storedVersion = this.readVersion();
    }

    final void save() {

        final ArrayList<String> parts = new ArrayList<String>();

        for (String key : cache.keySet()) {
            CacheEntry value = cache.get(key);
            // Keys or values containing ">>>>>" or "#####" break parsing on reload. A null lang is
            // left out, so the entry reads back with no lang.
            String part = key + ">>>>>" + value.timestamp + (value.lang != null ? ">>>>>" + value.lang : "");
            parts.add(part);
        }

        final String cacheString = TextUtils.join("#####", parts);

        this.saveString(this.getCacheKey(), cacheString);

        // The version is written after the data. Two saves in the same millisecond produce the
        // same version string.
        storedVersion = Long.toString(new Date().getTime());

        this.saveString(getVersionKey(), storedVersion);
    }

    final boolean hasEntry(String key) {
        this.reloadIfStale();
        return cache.containsKey(key);
    }

    final CacheEntry getEntry(String key) {
        this.reloadIfStale();
        CacheEntry entry = null;
        if (cache.containsKey(key)) {
            entry = cache.get(key);
        }

        return entry;
    }

    /**
     * An existing key is never overwritten. Each new key rewrites the whole map and bumps the
     * version.
     */
    final void addIfMissing(String key, String timestamp, String lang) {

        this.reloadIfStale();

        if (!cache.containsKey(key)) {
            cache.put(key, new CacheEntry(timestamp, lang));
            this.save();
        }
    }

    private String readVersion() {
        return this.getString(this.getVersionKey(), "0");
    }

    // Reloads the entries when another instance has saved a newer version
    final void reloadIfStale() {
        final String persistedVersion = this.readVersion();

        // The versions are digit strings, so the case-insensitive comparison acts as plain
        // equality.
        if (!this.storedVersion.equalsIgnoreCase(persistedVersion)) {
            this.cache.clear();
            this.load();
        }
    }

    @Override
    public final String toString() {
        return TextUtils.join(", ", this.cache.keySet());
    }

}
