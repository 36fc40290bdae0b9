/*
 * Plain mutable holder of public anchor, length, scroll, selection, style and flag fields, with no
 * logic of its own.
 */
package unnamed;

public final class LayoutState {
    public int anchorIndex;
    public int maxLength;
    public int scrollOffset;
    public boolean isFocused;
    public boolean isEnabled;
    public int selectionEnd;
    public StyleSpec style;
    public int selectionStart;
    public int scrollLimit;
    public boolean isVisible;
    public boolean isDragging;
}
