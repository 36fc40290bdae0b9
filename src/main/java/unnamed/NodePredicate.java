/*
 * Element predicate chosen by kind. Kind 0 matches elements without children, including every
 * element that is not a container. Kind 1 matches elements without a parent. Any other kind
 * matches nothing and prints as "target".
 */
package unnamed;

public final class NodePredicate implements ElementMatcher {

    public final int kind;

    public NodePredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean matches(SvgElement element) {
        switch (kind) {
            case 0:
                return (element instanceof SvgContainer && ((SvgContainer) element).getChildren().size() != 0) ? false : true;
            case 1:
                return element.parent != null ? false : true;
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "empty";
            case 1:
                return "root";
            default:
                return "target";
        }
    }

}
