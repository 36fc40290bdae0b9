/*
 * Matches nodes whose tag name equals name, ignoring case.
 */
package unnamed;

public final class NameMatcher implements ItemFilter {
   public String name;

   @Override
   public final boolean matches(HtmlTagNode node) {
      return node.getTagName().equalsIgnoreCase(name);
   }
}
