/*
 * Stores on/off flags for a few SessionRequest kinds in insertion order and answers whether any of
 * them is on.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PreferenceMap {
    public final LinkedHashMap preferences = new LinkedHashMap<>(3);

    /**
     * A slot that was never set returns null, not false.
     */
    public final Boolean getPreference(SessionRequest slot) {
        return (Boolean) this.preferences.get(slot);
    }

    public final boolean hasAnyEnabled() {
        Map preferences = this.preferences;
        if (preferences.isEmpty()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) preferences.entrySet()) {
            // The unboxing relies on non-null values, which holds because setPreference only
            // stores primitive booleans.
            if ((Boolean) entry.getValue()) {
                return true;
            }
        }
        return false;
    }

    public final void setPreference(SessionRequest slot, boolean enabled) {
        // Only RECORD_MENTIONS, APPROVAL and BLUE_PRINT_TRANSITION are stored; any other slot is
        // ignored and still reads as null.
        switch (slot) {
            case RECORD_MENTIONS:
            case APPROVAL:
            case BLUE_PRINT_TRANSITION:
                {
                    this.preferences.put(slot, enabled);
                    return;
                }
            default:
                return;
        }
    }
}
