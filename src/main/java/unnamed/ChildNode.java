/*
 * Child node stored in its parent's children map; removal deletes its entry by key, or by
 * fallbackKey when key is null. getParent() returns null even when a parent is set.
 */
package unnamed;

public final class ChildNode extends HtmlTagNode {
    public PrimaryKey key;
    public FallbackKey fallbackKey;

    public HtmlTagNode parent;

    @Override
    public final HtmlTagNode getParent() {
        return null;
    }

    @Override
    public final void removeFromParent() {
        HtmlTagNode p = this.parent;
        NodeKey key = this.key;
        if (key == null) key = this.fallbackKey;
        // Throws NullPointerException if parent was never set.
        p.children.remove(key);
    }

    public ChildNode(String name, boolean flag) {
        super(name, flag);
    }
}
