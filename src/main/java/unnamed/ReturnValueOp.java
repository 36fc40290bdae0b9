/*
 * Operation whose c takes the first element of m as a v57, passes it through value.c and hands the
 * result to value.l; DEFAULT is built with (0, 1, 1).
 */
package unnamed;

public final class ReturnValueOp extends zg6 {
    public static final ReturnValueOp DEFAULT = new ReturnValueOp(0, 1, 1);

    public ReturnValueOp(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void c(p23 m, dq0 tableId, yse value, z84 rows, mpb handler) {
        v57 v = (v57) m.g(0);
        v.getClass();
        value.l(value.c(v));
    }
}
