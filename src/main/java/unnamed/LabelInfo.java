/*
 * Mutable record of a priority number with label and description strings, all unset until
 * assigned.
 */
package unnamed;

public final class LabelInfo {
    public int priority;
    public String label;
    public String description;
}
