/*
 * Predicate that asks the owner matcher whether the tested object matches the fixed element: mode
 * 0 treats it as an attribute node and any other mode as an element, so an object of the wrong
 * type fails with ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

public final class SelectorPredicate implements Predicate {

    public final int mode;
    public final ElementMatcher owner;
    public final HtmlElement argument;

    public SelectorPredicate(ElementMatcher elementMatcher, HtmlElement htmlElement, int i) {
        this.mode = i;
        this.owner = elementMatcher;
        this.argument = htmlElement;
    }

    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return this.owner.matchesAttribute(this.argument, (HtmlAttributeNode) obj);
            default:
                return this.owner.matchesElement(this.argument, (HtmlElement) obj);
        }
    }
}
