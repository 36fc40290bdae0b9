/*
 * Base for predicates that decide whether a Surface2 is accepted.
 */
package unnamed;

public abstract class ItemFilter3 {
    public ItemFilter3() {
    }

    public abstract boolean accepts(Surface2 surface);
}
