/*
 * Provider built with base argument 6 whose createDelegate returns a DefaultDoneCallback for kind
 * 0 and a FallbackDoneCallback for any other kind, each given this factory.
 */
package unnamed;

public final class KindedFactory extends BaseFragmentProvider {

    public final int kind;

    public KindedFactory(int i) {
        super(6);
        this.kind = i;
    }

    public final OnDoneCallback createDelegate() {
        switch (this.kind) {
            case 0:
                return new DefaultDoneCallback(this);
            default:
                return new FallbackDoneCallback(this);
        }
    }
}
