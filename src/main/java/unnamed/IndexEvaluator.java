/*
 * Evaluates sibling position for a selector. Mode 0 matches an element whose sibling index equals
 * the stored index, mode 1 one whose index is greater, and any other mode one whose index is
 * smaller. toString renders the same choice as :eq, :gt or :lt with the index.
 */
package unnamed;

public final class IndexEvaluator extends PositionEvaluator {
    public final int index;
    public final int mode;

    public IndexEvaluator(int i, int f) {
        super();
        this.mode = f;
        this.index = i;
    }

    @Override
    public final boolean matches(HtmlElement htmlElement, HtmlElement htmlElement2) {
        int i = this.mode;
        boolean z = false;
        int i2 = this.index;
        switch (i) {
            case 0:
                if (htmlElement2.siblingIndex() == i2) {
                    z = true;
                }
                return z;
            case 1:
                if (htmlElement2.siblingIndex() > i2) {
                    z = true;
                }
                return z;
            default:
                // Only the less-than mode rejects the case where both arguments are the same
                // element, unless allowSelf is set. With index 2, siblings at 0 and 1 match.
                if (this.allowSelf || htmlElement != htmlElement2) {

                    if (htmlElement2.siblingIndex() < i2) {
                        z = true;
                    }
                }
                return z;
        }
    }

    @Override
    public final String toString() {
        int i = this.mode;
        int i2 = this.index;
        switch (i) {
            case 0:
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(i2);
                String format = String.format(":eq(%d)", objArr);
                return format;
            case 1:
                Object[] objArr2 = new Object[1];
                objArr2[0] = Integer.valueOf(i2);
                String format2 = String.format(":gt(%d)", objArr2);
                return format2;
            default:
                Object[] objArr3 = new Object[1];
                objArr3[0] = Integer.valueOf(i2);
                String format3 = String.format(":lt(%d)", objArr3);
                return format3;
        }
    }
}
