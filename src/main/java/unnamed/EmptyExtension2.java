/*
 * Subclass of AggregateModifier with no members of its own.
 */
package unnamed;

public final class EmptyExtension2 extends AggregateModifier {
}
