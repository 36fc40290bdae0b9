/*
 * HTML element that also keeps its own list of child nodes. removeChild drops a node from both the
 * base element and this list. prune first filters the list with a FilterPredicate and then prunes
 * the base, and finish runs prune before returning itself. The copy methods cast the base copy
 * back to this type. At class load, the ending list is joined with commas and validated, with a
 * flag for whether the system-property query mode is Web.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class TrackedCollection extends HtmlElement {
    public final ArrayList children;

    static {
        String[] endings = EndingLists.ENDING;
        String[] defaults = Strings.defaults;
        String joined = Strings.join(Arrays.asList(endings), ", ");
        char[] buffer = Chars.BUFFER;
        Chars.validate(joined, QueryMode.readFromSystemProperty() == QueryMode.Web);
    }

    public TrackedCollection(NodeFactory factory, ParentScope scope) {
        super(factory, null, scope);
        this.children = new ArrayList();
    }

    @Override
    public final void removeChild(TreeNode node) {
        super.removeChild(node);
        this.children.remove(node);
    }

    @Override
    public final Object clone() {
        return (TrackedCollection) super.copy();
    }

    @Override
    public final HtmlElement copy() {
        return (TrackedCollection) super.copy();
    }

    @Override
    public final HtmlElement prune() {
        this.children.removeIf(new FilterPredicate(this, 1));
        super.prune();
        return this;
    }

    @Override
    public final TreeNode finish() {
        prune();
        return this;
    }

    @Override
    public final TreeNode copyTyped() {
        return (TrackedCollection) super.copy();
    }
}
