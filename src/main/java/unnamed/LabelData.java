/*
 * Plain holder of a title, a description and an integer priority, all public and mutable.
 */
package unnamed;

public final class LabelData {
    public String title;
    public String description;
    public int priority;
}
