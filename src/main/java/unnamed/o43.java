/*
 * Builds a modifier chain around one interaction source each time it is invoked. The value from
 * $composer2.M() is used unless it is fk3.a, in which case yp2.f supplies it. The chain starts
 * from rga.a via j88.a with field a, then appends an n43 given that source, b, c and d.
 */
package unnamed;

public final class o43 implements r27 {
    public final m88 a;
    public final boolean b;
    public final spd c;
    public final a27 d;

    public o43(m88 a, boolean b, spd c, a27 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final Object invoke(Object variables, Object context, Object stateField) {
        uga $this$composed = (uga) variables;
        gk3 $composer = (gk3) context;
        ((Number) stateField).intValue();
        a67 $composer2 = (a67) $composer;
        $composer2.Y(-1525724089);
        Object it$iv = $composer2.M();
        if (it$iv == fk3.a) {
            it$iv = yp2.f($composer2);
        }
        hra repeatInteractionSource1 = (hra) it$iv;
        uga materialize = j88.a(rga.a, repeatInteractionSource1, this.a);
        uga materialize2 = materialize.d(new n43(repeatInteractionSource1, null, false, this.b, null, this.c, this.d));
        $composer2.p(false);
        return materialize2;
    }
}
