/*
 * Pairs a parameter list with a return list. toString prints the parameters joined by ", "
 * followed by the returns joined by ";" in parentheses, so [a, b] and [x] give "a, b(x)".
 */
package unnamed;

import java.util.List;

public final class Signature2 {
    public final List parameters;
    public final List returns;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(ListUtils3.joinToString(this.parameters, ", ", null, null, null, 62));
        sb.append('(');
        return ChildViews.appendClosing(sb, ListUtils3.joinToString(this.returns, ";", null, null, null, 62), ')');
    }

    public Signature2(List argumentTypes, List signature) {
        this.parameters = argumentTypes;
        this.returns = signature;
    }
}
