/*
 * Final class with no fields or methods beyond those inherited from Object.
 */
package unnamed;

public final class Placeholder3 {
}
