/*
 * Tests HTML tag nodes against the mutable target string, comparing it with the node's id or its
 * tag name depending on mode.
 */
package unnamed;

public final class NodeMatcher implements NodePredicate {
    public String target;
    public final int mode;

    public NodeMatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean matches(HtmlTagNode htmlTagNode) {
        boolean z;
        // Mode 0 needs an exact, case-sensitive id match, and any other mode compares the tag name
        // ignoring case. A null node never matches.
        switch (this.mode) {
            case 0:
                if (htmlTagNode == null) {
                    return false;
                }
                String attribute = htmlTagNode.getAttribute("id");
                if (attribute != null && attribute.equals(this.target)) {
                    z = true;
                    return z;
                }
                z = false;
                return z;
            default:{
                if (htmlTagNode != null && this.target.equalsIgnoreCase(htmlTagNode.tagName())) {
                    z = true;
                    return z;
                }else{
                    z = false;
                    return z;
                }
            }

        }
    }

}
