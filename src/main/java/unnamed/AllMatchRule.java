/*
 * Combines child match rules with logical AND: matchesIn, matchesAttribute and matches each ask
 * the first count entries of sortedChildren in turn. Each returns false at the first child that
 * fails, skipping the rest, and returns true when none fails, which includes count being zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class AllMatchRule extends CompositeSizer {
    public AllMatchRule(ArrayList list) {
        super(list);
    }

    public AllMatchRule(MatchRule... rules) {
        super(Arrays.asList(rules));
    }

    @Override
    public boolean matchesIn(MatchNode node, MatchContext context) {
        for (int i = 0; i < this.count; i++) {
            if (!((MatchRule) this.sortedChildren.get(i)).matchesIn(node, context)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean matchesAttribute(MatchNode node, HtmlAttributeNode attribute, MatchNode other) {
        for (int i = 0; i < this.count; i++) {
            if (!((MatchRule) this.sortedChildren.get(i)).matchesAttribute(node, attribute, other)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean matches(MatchNode node, MatchNode other) {
        for (int i = 0; i < this.count; i++) {
            if (!((MatchRule) this.sortedChildren.get(i)).matches(node, other)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // The text is built from children rather than sortedChildren, joined with no separator, so
        // the result is the children's texts back to back.
        return StringJoining.join(this.children, "");
    }
}
