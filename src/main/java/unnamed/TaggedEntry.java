/*
 * TagInfo built from a title and style, adding mutable selected, enabled and count fields that
 * start as false, false and 0.
 */
package unnamed;

public final class TaggedEntry extends TagInfo {
    public boolean selected;
    public boolean enabled;
    public int count;

    public TaggedEntry(String title, int style) {
        super(title, style);
    }
}
