/*
 * Reads the set of module names stored under modules_to_uninstall_if_emulated in the private
 * playcore_split_install_internal preferences file, returning an empty set when the value is
 * missing or the read throws.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class EmulatedModulesStore {
    public final Context context;

    public EmulatedModulesStore(Context context) {
        this.context = context;
    }

    public final Set getModulesToUninstall() {
        Set<String> stringSet;
        // Locking on the class object serializes these reads across every instance of the store.
        synchronized (EmulatedModulesStore.class) {
            try {
                stringSet = context.getSharedPreferences("playcore_split_install_internal", Context.MODE_PRIVATE)
                        .getStringSet("modules_to_uninstall_if_emulated", new HashSet<>());
                if (stringSet == null) {
                    stringSet = new HashSet<>();
                }
            } catch (Exception e) {
                stringSet = new HashSet<>();
            }
        }
        return stringSet;
    }
}
