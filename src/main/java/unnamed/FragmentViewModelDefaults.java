/*
 * Deferred accessor for a fragment's view-model defaults, chosen by kind and read from the
 * fragment only when invoked.
 */
package unnamed;

public final class FragmentViewModelDefaults extends AbstractFunctionBase implements NoArgFunction {
    public final int kind;
    public final androidx.fragment.app.Fragment owner;

    public FragmentViewModelDefaults(androidx.fragment.app.Fragment owner, int i) {
        super(0);
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        androidx.fragment.app.Fragment owner = this.owner;
        // Kind 0 gives the creation extras; any other kind gives the provider factory.
        switch (kind) {
            case 0:
                return owner.getDefaultViewModelCreationExtras();
            default:
                return owner.getDefaultViewModelProviderFactory();
        }
    }
}
