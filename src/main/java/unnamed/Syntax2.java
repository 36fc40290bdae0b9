package unnamed;

/**
 * Syntax variants of a .proto definition.
 */
public enum Syntax2 {
    /**
     * Order matters wherever ordinal values are used.
     */
    PROTO2,
    PROTO3,
    EDITIONS;

    Syntax2() {}
}
