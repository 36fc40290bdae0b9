/*
 * Enumerates the kinds of layer a value can take, ending with UNKNOWN.
 */
package unnamed;

public enum LayerType {
    PRE_COMP,
    SOLID,
    IMAGE,
    NULL,
    SHAPE,
    TEXT,
    UNKNOWN;

    LayerType() {}
}
