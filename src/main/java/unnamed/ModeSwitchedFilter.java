/*
 * Chooses between two abstract matching strategies by a mode number fixed at construction. Mode 0
 * uses matchesWithRoot, which also receives the surrounding element. Other modes use matchesSingle
 * on the node alone. Mode 1 also makes handlesNodes report true.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class ModeSwitchedFilter extends NodeFilter {
    public final int mode;

    public ModeSwitchedFilter(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final boolean matches(@NotNull HtmlElement element, @NotNull HtmlElement attribute) {
        // Only mode 0 passes the element on; every other mode ignores it.
        switch (this.mode) {
            case 0:
                return this.matchesWithRoot(element, attribute);
            default:
                return this.matchesSingle(attribute);
        }
    }

    @Override
    public final boolean matchesNode(@NotNull HtmlElement element, @NotNull DocumentTypeNode node) {
        switch (this.mode) {
            case 0:
                // In mode 0, any node that is not a ProcessingInstruction is rejected without
                // calling a subclass method.
                if (node instanceof ProcessingInstruction) {
                    return this.matchesWithRoot(element, (ProcessingInstruction) node);
                }
                return false;
            case 1:
                return this.matchesSingle(node);
            default:
                return this.matchesSingle(node);
        }
    }

    @Override
    public boolean handlesNodes() {
        // Only mode 1 forces true; mode 0 and any other value defer to the inherited answer.
        switch (this.mode) {
            case 1:
                return true;
            default:
                return super.handlesNodes();
        }
    }

    public abstract boolean matchesWithRoot(final HtmlElement element, final HtmlAttributeNode node);

    public abstract boolean matchesSingle(final HtmlAttributeNode node);
}
