/*
 * Pairs a SharedPreferences instance, which the getClass() check requires to be non-null, with a
 * key set, which is not checked and may be null.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceSnapshot {
    public final Set keys;
    public final SharedPreferences prefs;

    public PreferenceSnapshot(SharedPreferences sharedPrefs, Set set) {
        sharedPrefs.getClass();
        this.prefs = sharedPrefs;
        this.keys = set;
    }
}
