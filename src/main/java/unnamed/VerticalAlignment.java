/*
 * Three vertical positions; the ordinals are BOTTOM 0, CENTER 1 and TOP 2.
 */
package unnamed;

public enum VerticalAlignment {
    BOTTOM,
    CENTER,
    TOP
}
