/*
 * Line styles SOLID and DASHED; a plain enum with no fields.
 */
package unnamed;

public enum StrokeLineStyle {
    SOLID,
    DASHED,;

    private StrokeLineStyle() {
    }
}
