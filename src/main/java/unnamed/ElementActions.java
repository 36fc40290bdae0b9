/*
 * Serializable value holding a map of actions, written by ElementActionsSerializer; EMPTY wraps
 * ComposeDefaults.EMPTY_MAP. Equality, hash and text all come from the map, so two instances with
 * equal maps compare equal and hash alike.
 */
package unnamed;

import java.util.Map;

@SerializedWith(with = ElementActionsSerializer.class)
public final class ElementActions {
    public static final ElementActionsCompanion Companion = new ElementActionsCompanion();
    public static final ElementActions EMPTY = new ElementActions(ComposeDefaults.EMPTY_MAP);
    public final Map actions;

    public ElementActions(Map actions) {
        // Rejects a null map with NullPointerException at construction.
        actions.getClass();
        this.actions = actions;
    }

    @Override
    public final boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof ElementActions)) {
            return false;
        }
        if(!MediaUtils2.areEqual(this.actions, ((ElementActions)o).actions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.actions.hashCode();
    }

    @Override
    public final String toString() {
        return "ElementActions(actions=" + this.actions + ")";
    }
}
