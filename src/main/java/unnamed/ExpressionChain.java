/*
 * Holds a flat chain of operand nodes joined by single-character operators, with an optional
 * prefix character. It folds the chain left to right into one node through
 * ExpressionParser.combine and can print it back as text. Operands must have one more element than
 * operators.
 */
package unnamed;

import java.util.List;

public final class ExpressionChain {
    public final ExpressionParser converter;
    public final List operands;
    public final List operators;
    public final char prefix;



    public ExpressionChain(ExpressionParser converter, List operands, List operators, char prefix) {
        this.converter = converter;
        this.operands = operands;
        this.operators = operators;
        this.prefix = prefix;
    }

    /**
     * Folds left: operands [a,b,c] with operators ['+','*'] give combine(combine(a,'+',b),'*',c).
     * A non-null initial is joined in front using prefix, or a space when prefix is the zero char.
     * An empty operands list throws on get(0).
     */
    public final ExpressionNode evaluate(ExpressionNode initial) {
        ExpressionNode result = (ExpressionNode) operands.get(0);
        if (initial != null) {
            result = ExpressionParser.combine(initial, prefix == 0 ? ' ' : prefix, result);
        }
        for (int i = 0; i < operators.size(); i++) {
            result = ExpressionParser.combine(result, ((Character) operators.get(i)).charValue(), (ExpressionNode) operands.get(i + 1));
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // A zero prefix is left out. A space operator prints as one space between operands, so
        // [a,b] with ' ' prints "a b".
        if (prefix != 0) {
            sb.append(prefix);
            sb.append(' ');
        }
        sb.append(operands.get(0));
        while (i < operators.size()) {
            char charValue = ((Character) operators.get(i)).charValue();
            sb.append(' ');
            int i2 = i + 1;
            if (charValue != ' ') {
                sb.append(charValue);
                sb.append(' ');
            }
            sb.append(operands.get(i2));
            i = i2;
        }
        return sb.toString();
    }
}
