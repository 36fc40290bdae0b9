/*
 * A paged provider whose behavior depends on kind, which the chosen constructor sets. The setup
 * constructor sets kind 0 and stores a setup fragment in extra. The other two constructors set
 * kind 1, and extra then holds a fallback config or stays null. Kind 0 builds a setup view holder
 * delegate from the fragment, and kind 1 returns the stored fallback when one is present. All
 * constructors pass 2 to the base.
 */
package unnamed;

import java.util.Objects;

public class PagedFragmentProvider extends PagedProviderBase {

    // 0 for the offline setup variant, 1 otherwise
    public final int kind;

    public final BindingCallback callback;

    /**
     * The type of extra depends on kind, and the casts in getFallback and createPaged rely on that
     * pairing.
     */
    public Object extra;

    public PagedFragmentProvider(BindingCallback bindingCallback, FallbackConfig fallbackConfig) {
        super(2);
        this.kind = 1;
        this.callback = bindingCallback;
        this.extra = fallbackConfig;
    }

    @Override
    public FallbackConfig getFallback() {
        switch (this.kind) {
            case 1:
                FallbackConfig fallback = (FallbackConfig) this.extra;
                // The single-argument constructor leaves extra null, so that variant always defers
                // to the base fallback.
                if (fallback == null) {
                    return super.getFallback();
                }
                return fallback;
            default:
                return super.getFallback();
        }
    }

    @Override
    public final BindingCallback getSource() {
        switch (this.kind) {
            case 0:
                // The cast holds because only the setup constructor sets kind 0, and it takes a
                // SetupBindingCallback.
                return (SetupBindingCallback) this.callback;
            default:
                return this.callback;
        }
    }

    @Override
    public ViewHolderDelegate createPaged(ToolbarOptions toolbarOptions) {
        switch (this.kind) {
            case 0:
                // Throws NullPointerException if the fragment's setupHelper is still null when a
                // page is created.
                return new SetupViewHolderDelegate(Objects.requireNonNull(((OfflineSetupFragment2) this.extra).setupHelper), toolbarOptions);
            default:
                return super.createPaged(toolbarOptions);
        }
    }

    public PagedFragmentProvider(SimpleBindingCallback bindingCallback) {
        super(2);
        this.kind = 1;
        this.callback = bindingCallback;
    }

    public PagedFragmentProvider(SetupBindingCallback setupCallback, OfflineSetupFragment2 fragment) {
        super(2);
        this.kind = 0;
        this.callback = setupCallback;
        this.extra = fragment;
    }
}
