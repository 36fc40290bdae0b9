/*
 * Three slide directions, NONE meaning no slide.
 */
package unnamed;

public enum SlideDirection {
    NONE,
    LEFT,
    RIGHT;
}
