/*
 * Selector condition that accepts an element only when none of its conditions match it; an empty
 * list accepts every element.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class NotCondition implements ElementMatcher {
    public List conditions;

    @Override
    public final boolean accept(SvgElement node) {
        // Stops at the first condition that matches.
        Iterator it = this.conditions.iterator();
        while (it.hasNext()) {
            if (FontInfo.matches((SelectorCondition) it.next(), node)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        return "not(" + this.conditions + ")";
    }
}
