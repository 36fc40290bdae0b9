/*
 * Implements a selector that succeeds when any of its entries finds a matching node relative to
 * the element under test. Entries are tried in list order, and the first hit ends the search. Each
 * entry's flags choose the start node and the direction of the walk, and entries with iterate set
 * borrow a pooled FilteredTreeIterator to test whole subtrees. Specificity and the relative flag
 * are fixed from the entries in the constructor, and toString renders the stored name inside
 * :has().
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HasSelector extends Selector {
    public final boolean relative;
    public final List selectors;
    public final int specificity;
    public final String pseudoName;

    public HasSelector(String str, ArrayList arrayList) {
        this.pseudoName = str;
        // The list is copied before it is wrapped, so later changes to the caller's ArrayList do
        // not reach selectors.
        this.selectors = Collections.unmodifiableList(new ArrayList(arrayList));
        boolean z = false;
        int i = 0;
        for (SelectorEntry selectorEntry : (ArrayList<SelectorEntry>) arrayList) {
            z |= selectorEntry.selector.isRelative();
            i += selectorEntry.selector.getSpecificity();
        }
        this.relative = z;
        // Specificity is ten times the sum of the entries' specificities. For example, entries
        // scoring 1 and 10 give (1 + 10) * 10 = 110. relative is true if any entry is relative.
        this.specificity = i * 10;
    }

    @Override // unnamed.Selector
    public final int getSpecificity() {
        return this.specificity;
    }

    @Override // unnamed.Selector
    public final boolean matches(HtmlElement htmlElement, HtmlElement htmlElement2) {
        // When scoped, a document argument is replaced by its root element, and a missing root
        // fails the match. Each test then gets the first argument as anchor. When not scoped, the
        // anchor is the second argument.
        boolean z = this.scoped;
        HtmlElement htmlElement3 = htmlElement2;
        if (z) {
            if (htmlElement2 instanceof HtmlDocument) {
                htmlElement3 = htmlElement2.getRootElement();
            }
            if (htmlElement3 == null) {
                return false;
            }
        }
        HtmlElement anchor = !z ? htmlElement3 : htmlElement;
        int i = 0;
        while (true) {
            List list = this.selectors;
            if (i >= list.size()) {
                return false;
            }
            SelectorEntry selectorEntry = (SelectorEntry) list.get(i);
            boolean z2 = selectorEntry.fallback;
            boolean z3 = selectorEntry.immediate;
            Selector selector = selectorEntry.selector;
            MultiRoleHolder multiRoleHolder = SelectorEntry.pool;
            boolean z4 = false;
            boolean z5 = selectorEntry.iterate;
            boolean z6 = selectorEntry.reverse;
            HtmlAttributeNode firstChild;
            // Choosing the start node: without reverse, it is the first child, or the element
            // itself when iterate is set and it has a child. With reverse, it is the next sibling
            // when iterate or fallback is set and immediate is not, and the previous sibling in
            // every other case.
            if (!z6) {
                firstChild = htmlElement3.getFirstChild();
                if (z5 && firstChild != null) {
                    firstChild = htmlElement3;
                }
            } else if (!z3 && (z5 || z2)) {
                firstChild = htmlElement3.getNextSibling();
            } else {
                firstChild = htmlElement3.getPreviousSibling();
            }
            if (firstChild != null) {
                // The iterator is borrowed only for iterate entries. The finally block returns it
                // to the pool and calls releaseAll on the entry's selector, even when a test
                // throws or a match breaks out early.
                FilteredTreeIterator filteredTreeIterator = z5 ? (FilteredTreeIterator) multiRoleHolder.obtainFromPool() : null;
                try {
                    search:
                    while (firstChild != null) {
                        if (filteredTreeIterator != null) {
                            Class cls = filteredTreeIterator.typeFilter;
                            if (cls.isInstance(firstChild)) {
                                filteredTreeIterator.typedMatch = (HtmlAttributeNode) cls.cast(firstChild);
                            }
                            filteredTreeIterator.start = firstChild;
                            filteredTreeIterator.current = firstChild;
                            filteredTreeIterator.root = firstChild;
                            filteredTreeIterator.hasChildren = firstChild.hasChildNodes();
                            // Each candidate becomes the iterator's root. Without reverse, one
                            // next() is consumed here, so the first node the iterator yields is
                            // never passed to test.
                            if (!z6) {
                                filteredTreeIterator.next();
                            }
                        }
                        do {
                            if (selector.test(anchor, filteredTreeIterator != null ? filteredTreeIterator.next() : firstChild, htmlElement3)) {
                                z4 = true;
                                break search;
                            }
                        } while (filteredTreeIterator != null && filteredTreeIterator.hasNext());
                        // Step to the next candidate node, or stop when only one node is checked.
                        if (z3 || (z5 && !z6)) {
                            // immediate limits the search to one candidate, and iterate without
                            // reverse limits it to the single subtree rooted at the element.
                            firstChild = null;
                        } else if (z6 && !z5 && !z2) {
                            firstChild = firstChild.getPreviousSibling();
                        } else {
                            firstChild = firstChild.getNextSibling();
                        }
                    }
                } finally {
                    if (filteredTreeIterator != null) {
                        multiRoleHolder.recycle(filteredTreeIterator);
                    }
                    selector.releaseAll();
                }
            }
            // A match in any entry returns true at once. false comes back only after every entry
            // has failed.
            if (z4) {
                return true;
            }
            i++;
        }
    }

    @Override // unnamed.Selector
    public final void releaseAll() {
        Iterator it = this.selectors.iterator();
        while (it.hasNext()) {
            ((SelectorEntry) it.next()).selector.releaseAll();
        }
    }

    @Override // unnamed.Selector
    public final boolean isRelative() {
        return this.relative;
    }

    @Override // unnamed.Selector
    public final String toString() {
        StringBuilder m = new StringBuilder(":has(");
        m.append(this.pseudoName);
        m.append(')');
        return m.toString();
    }
}
