/*
 * Holds a kind code and, for most kinds, an ordered list of ExpressionChain parts. buildMatcher
 * turns the parts into one SelectorMatcher, and toString joins the parts with ", " for kind 1.
 */
package unnamed;

import java.util.ArrayList;

public final class CompositeOperator {

    public final int kind;

    public ArrayList parts;

    public CompositeOperator(int kind) {
        this.kind = kind;
        // Kind 2 leaves parts null, and every other kind starts with an empty list.
        switch (kind) {
            case 2:
                break;
            case 3:
                this.parts = new ArrayList();
                break;
            default:
                this.parts = new ArrayList();
                break;
        }
    }

    /**
     * Requires at least one part, because get(0) runs first. A chain with a non-zero combinator
     * gets a PseudoSelectorEvaluator(9), and one with a zero combinator gets null. A single part
     * returns its matcher directly, without wrapping.
     */
    public final SelectorMatcher buildMatcher() {
        SelectorMatcher matcher;
        ArrayList arrayList = this.parts;
        ExpressionChain firstChain = (ExpressionChain) arrayList.get(0);
        if (firstChain.combinator != 0) {
            matcher = firstChain.createMatcher(new PseudoSelectorEvaluator(9));
        } else {
            matcher = firstChain.createMatcher(null);
        }
        if (arrayList.size() == 1) {
            return matcher;
        }
        ArrayList matchers = new ArrayList(arrayList.size());
        // Only the first matcher is flattened when it is a CombinedMatcher. Matchers from the
        // later chains are added as they are.
        if (matcher instanceof CombinedMatcher) {
            matchers.addAll(((CombinedMatcher) matcher).matchers);
        } else {
            matchers.add(matcher);
        }
        for (int i = 1; i < arrayList.size(); i++) {
            ExpressionChain chain = (ExpressionChain) arrayList.get(i);
            if (chain.combinator != 0) {
                matchers.add(chain.createMatcher(new PseudoSelectorEvaluator(9)));
            } else {
                matchers.add(chain.createMatcher(null));
            }
        }
        return new CombinedMatcher(matchers);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return TextJoiner.join(this.parts, ", ");
            default:
                return super.toString();
        }
    }

    /**
     * Always kind 1; the given list is stored by reference.
     */
    public CompositeOperator(ArrayList parts) {
        this.kind = 1;
        this.parts = parts;
    }
}
