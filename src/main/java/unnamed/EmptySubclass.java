/*
 * Adds nothing to FieldEquivalence and gives it a final concrete subtype.
 */
package unnamed;

public final class EmptySubclass extends FieldEquivalence {}
