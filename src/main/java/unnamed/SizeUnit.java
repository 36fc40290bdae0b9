/*
 * Lists three size units, PX, EM and PERCENTAGE, with ordinals 0 to 2.
 */
package unnamed;

public enum SizeUnit {
    PX,
    EM,
    PERCENTAGE;

    SizeUnit() {}
}
