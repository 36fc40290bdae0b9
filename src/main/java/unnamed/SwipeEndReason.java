/*
 * Declares four constants, Up, Drag, Timeout and Cancel, with ordinals 0 to 3.
 */
package unnamed;

public enum SwipeEndReason {
    Up, Drag, Timeout, Cancel
}
