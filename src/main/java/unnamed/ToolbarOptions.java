/*
 * Immutable set of a label plus enabled, visible and clickable flags. The constructor takes the
 * label first, then the flags in that order.
 */
package unnamed;

public final class ToolbarOptions {
    public final boolean clickable;
    public final boolean enabled;
    public final String label;
    public final boolean visible;

    public ToolbarOptions(String label, boolean enabled, boolean visible, boolean clickable) {
        this.enabled = enabled;
        this.visible = visible;
        this.clickable = clickable;
        this.label = label;
    }
}
