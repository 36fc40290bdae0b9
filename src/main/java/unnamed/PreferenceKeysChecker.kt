/*
 * Checks an upstream value against a suspending predicate and then checks whether the named
 * SharedPreferences file holds any watched key. LazyValue opens the preferences on first use, so
 * nothing is opened when the predicate fails.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

internal class PreferenceKeysChecker(
    private val context: Context,
    private val prefsName: String,
    prefKeys: Set<String>,
    private val predicate: suspend (Any) -> Boolean,
    private val dataStore: PreferenceStore
) {
    private val prefs: LazyValue<SharedPreferences> =
        LazyValue(PrefsInitializer(3, context, prefsName))

    // The shared "all keys" set means every stored preference counts
    private val keys = if (prefKeys === PreferenceKeySets.allKeys) null else ListUtils3.toSet(prefKeys)

    suspend fun hasMatchingPreference(upstream: Any): Boolean {
        if (!predicate(upstream)) {
            return false
        }

        val preferences = prefs.value

        // With no key set, any stored entry counts, and an empty file gives false.
        return if (keys != null) {
            keys.any { preferences.contains(it) }
        } else {
            preferences.all.isNotEmpty()
        }
    }
}
