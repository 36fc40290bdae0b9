/*
 * Implements ValueListener3 with no members or state of its own.
 */
package unnamed;

public final class EmptyMarker8 implements ValueListener3 {
}
