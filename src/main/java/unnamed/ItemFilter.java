/*
 * Predicate that decides whether an HtmlTagNode matches; implementations supply the test.
 */
package unnamed;

public interface ItemFilter {
   boolean matches(HtmlTagNode node);
}
