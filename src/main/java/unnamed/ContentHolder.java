/*
 * Wraps one ActionCallback2 as an immutable content value that can be passed around as a unit.
 */
package unnamed;

public final class ContentHolder {

    public final ActionCallback2 content;

    public ContentHolder(ActionCallback2 content) {
        this.content = content;
    }
}
