/*
 * Abstract condition with a list of children, two tests of a SlotEntry (normal and strict) and a
 * copy operation, all left to subclasses.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ConditionGroup {
    public ArrayList children;

    public abstract boolean accepts(SlotEntry slot);

    public abstract boolean acceptsStrict(SlotEntry slot);

    public abstract ConditionGroup copy();
}
