/*
 * Compares parsed objects by the value of f() before deferring to the parent comparison.
 */
package unnamed;

import java.util.ArrayList;

public final class KeyedCLObject extends b12 {
    static {
        ArrayList sections = new ArrayList();
        sections.add("ConstraintSets");
        sections.add("Variables");
        sections.add("Generate");
        sections.add("Transitions");
        sections.add("KeyFrames");
        sections.add("KeyAttributes");
        sections.add("KeyPositions");
        sections.add("KeyCycles");
    }

    public KeyedCLObject(char[] cArr) {
        super(cArr);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two KeyedCLObjects with different f() values are never equal, and otherwise the parent's
        // equals decides.
        if ((obj instanceof KeyedCLObject) && !f().equals(((KeyedCLObject) obj).f())) {
            return false;
        }
        return super.equals(obj);
    }
}
