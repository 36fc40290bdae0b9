/*
 * Holds the HolderItem array exactly as passed to the varargs constructor, without copying.
 */
package unnamed;

public final class ItemArrayHolder {
    public final HolderItem[] entries;

    public ItemArrayHolder(HolderItem... entries) {
        this.entries = entries;
    }
}
