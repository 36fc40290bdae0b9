/*
 * Shared singleton of FieldEquivalence, adding no members of its own.
 */
package unnamed;

public final class DefaultElement extends FieldEquivalence {
    public static final DefaultElement INSTANCE = new DefaultElement();
}
