/*
 * Three resource origins: the source, a transformed form, or none.
 */
package unnamed;

public enum ResourceSource {
    SOURCE,
    TRANSFORMED,
    NONE
}
