/*
 * Returns the provider given at construction, and builds a fresh holder factory and binder
 * delegate on each call. Both create methods throw when items is null, but only the binder
 * delegate receives items.
 */
package unnamed;

public final class ProviderAdapter extends BaseFragmentProvider {

    public final ProviderFactory provider;

    public ProviderAdapter(ProviderFactory provider) {
        super(2);
        this.provider = provider;
    }

    @Override
    public final ViewHolderFactory createHolder(ToolbarOptions items) {
        items.getClass();
        return new ProviderHolderFactory();
    }

    @Override
    public final BindingCallback getProvider() {
        return this.provider;
    }

    @Override
    public final ViewHolderDelegate createBinder(ToolbarOptions items) {
        items.getClass();
        return new ProviderBinderDelegate(items);
    }
}
