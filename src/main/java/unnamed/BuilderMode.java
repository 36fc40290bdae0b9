/*
 * Enum with two constants, DEFAULT and BUILDER, and no fields or methods.
 */
package unnamed;

public enum BuilderMode {
    DEFAULT,
    BUILDER
}
