/*
 * Element node that collects child elements in a list and keeps a title and several id sets for
 * the FilterSet contract. The sets are stored by reference as given and stay null until set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class NamedSetNode extends ElementNode implements ChildContainer, FilterSet {
    public List children = new ArrayList();
    public HashSet keys = null;
    public String name = null;
    public HashSet filters = null;
    public HashSet flags = null;

    /**
     * Not final, so subclasses can override it and throw NodeParseException.
     */
    @Override
    public void addChild(NodeElement point) throws NodeParseException {
        this.children.add(point);
    }

    @Override
    public final List getChildren() {
        return this.children;
    }

    @Override
    public final String getTitle() {
        return this.name;
    }

    @Override
    public final void setTitle(String str) {
        this.name = str;
    }

    @Override
    public final void setSelectedIds(HashSet set) {
        this.keys = set;
    }

    @Override
    public final Set getSelectedIds() {
        return this.keys;
    }

    /**
     * Stores into filters, which is the set getExcludedIds returns.
     */
    @Override
    public final void removeIds(HashSet set) {
        this.filters = set;
    }

    /**
     * Always returns null, since no optional set is kept.
     */
    @Override
    public final Set getOptionalIds() {
        return null;
    }

    @Override
    public final Set getExcludedIds() {
        return this.filters;
    }

    /**
     * Ignores its argument, so excluded ids change only through removeIds.
     */
    @Override
    public final void setExcludedIds(HashSet set) {
    }

    /**
     * Stores into flags, which getAllIds returns.
     */
    @Override
    public final void addIds(HashSet set) {
        this.flags = set;
    }

    @Override
    public final Set getAllIds() {
        return this.flags;
    }
}
