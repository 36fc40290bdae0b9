/*
 * Five choices of where to open content, from the same window to an iframe.
 */
package unnamed;

public enum OpenTarget {
    SAME_WINDOW,
    NEW_WINDOW,
    POPUP_WINDOW,
    PARENT_WINDOW,
    IFRAME
}
