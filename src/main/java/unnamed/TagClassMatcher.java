/*
 * Matches a non-null HTML node whose tag equals tagName and whose whole class attribute exactly
 * equals cssClass.
 */
package unnamed;

public final class TagClassMatcher implements NodeMatcher {
    public String cssClass;
    public String tagName;

    @Override
    public final boolean matches(HtmlTagNode htmlTagNode) {
        String name = this.tagName;
        if (htmlTagNode == null) {
            return false;
        }
        // A null or empty tagName accepts any tag.
        if (name != null && name.length() > 0 && !name.equals(htmlTagNode.getName())) {
            return false;
        }
        String attribute = htmlTagNode.getAttribute("class");
        return attribute != null && attribute.equals(this.cssClass);
    }
}
