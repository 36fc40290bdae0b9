/*
 * Enum with two progress units, PERCENT and INDEX.
 */
package unnamed;

public enum ProgressUnit {
    PERCENT,
    INDEX
}
