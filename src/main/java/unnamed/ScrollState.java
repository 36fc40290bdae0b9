/*
 * Plain mutable record of a helper reference plus offset, position, count and flags values, with
 * no behavior.
 */
package unnamed;

public final class ScrollState {
    public androidx.recyclerview.widget.i helper;
    public int offset;
    public int position;
    public int count;
    public int flags;
}
