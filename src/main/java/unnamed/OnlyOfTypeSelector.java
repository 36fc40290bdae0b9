/*
 * Decides whether an SVG element is the only child of its parent (only-child) or the only sibling
 * with a given tag name (only-of-type), and renders the matching selector text.
 */
package unnamed;

import java.util.List;

public final class OnlyOfTypeSelector implements PseudoClassMatcher {
    public final boolean useTypeName;
    public final String typeName;

    @Override
    public final boolean matches(SvgElement element) {
        boolean value = useTypeName;
        String typeName = this.typeName;
        int count = 0;

        // With useTypeName set and no name given, the element's own tag is used. For example, a
        // rect with one rect sibling counts 2 and fails, while an element with no parent counts as
        // 1 and matches.
        if (value && typeName == null) {
            typeName = element.getTagName();
        }

        SvgContainer parent = element.parent;

        if (parent != null) {
            List children = parent.getChildren();
            for (Object node : children) {
                SvgElement child = (SvgElement) node;
                if (typeName == null || child.getTagName().equals(typeName)) {
                    count += 1;
                }
            }
        } else {
            count = 1;
        }

        if (count == 1) {
            return true;
        }

        return false;
    }

    @Override
    public final String toString() {
        if (useTypeName) {
            return StringUtils2.concat("only-of-type <", typeName, ">");
        }

        return "only-child";
    }

    public OnlyOfTypeSelector(String typeName, boolean z) {
        super();
        useTypeName = z;
        this.typeName = typeName;
    }
}
