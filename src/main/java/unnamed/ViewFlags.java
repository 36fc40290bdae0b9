/*
 * Mutable holder of six independent view-state booleans, all false on construction.
 */
package unnamed;

public final class ViewFlags {
    public boolean clickable;
    public boolean enabled;
    public boolean pressed;
    public boolean focusable;
    public boolean checked;
    public boolean selected;
}
