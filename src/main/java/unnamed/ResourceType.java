/*
 * Lists the kinds of typed resource value, from plain ints through colors to references.
 */
package unnamed;

public enum ResourceType {
    INT_TYPE,
    FLOAT_TYPE,
    COLOR_TYPE,
    COLOR_DRAWABLE_TYPE,
    STRING_TYPE,
    BOOLEAN_TYPE,
    DIMENSION_TYPE,
    REFERENCE_TYPE
}
