/*
 * Four levels; their ordinals run 0 (LOW) through 3 (IMMEDIATE).
 */
package unnamed;

public enum Priority4 {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
