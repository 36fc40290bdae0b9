/*
 * r68 builder whose add returns itself for chaining; build sets flag c, then passes b and the
 * backing array to x68.p.
 */
package unnamed;

public final class ListBuilder extends r68 {
    public ListBuilder(int i) {
        super(i);
    }

    @Override
    public final r68 a(Object element) {
        b(element);
        return this;
    }

    public final y8d build() {
        this.c = true;
        Object[] array = this.a;
        return x68.p(this.b, array);
    }
}
