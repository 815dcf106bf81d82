/*
 * Immutable pair of strings; the timestamp is kept as text, not as a number.
 */
package unnamed;

/** One PrefsCache value: when the key was stored and in which language. */
final class CacheEntry {
    final String timestamp;
    final String lang;

    CacheEntry(String timestamp, String lang) {
        this.timestamp = timestamp;
        this.lang = lang;
    }
}
