/*
 * Plain mutable holder for a label, a title and a timestamp.
 */
package unnamed;

public final class CachedEntry {
    public String label;
    public String title;
    public long timestamp;
}
