package unnamed;

/**
 * Border styles, solid or dashed.
 */
public enum BorderStyle3 {
    SOLID,
    DASHED,;

    private BorderStyle3() {
    }
}
