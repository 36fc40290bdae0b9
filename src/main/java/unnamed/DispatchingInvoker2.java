/*
 * Casts its argument to msd and forwards it with nextChain to one of owner's members: h.F for
 * variant 0, k.z for any other variant.
 */
package unnamed;

public final class DispatchingInvoker2 implements c27 {
    public final int variant;
    public final vlh owner;
    public final wlh nextChain;

    public DispatchingInvoker2(vlh owner, wlh nextChain, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.nextChain = nextChain;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-msd argument fails here with ClassCastException.
        msd conn = (msd) obj;
        switch (this.variant) {
            case 0:
                return this.owner.h.F(conn, this.nextChain);
            default:
                return this.owner.k.z(conn, this.nextChain);
        }
    }
}
