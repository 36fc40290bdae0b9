/*
 * Supplies one object from a ProviderContainer, chosen by caseIndex: 0 gives the surface
 * controller, 1 the selection holder, and any other value the fallback holder. Each invoke calls
 * get on the chosen provider again.
 */
package unnamed;

public final class ProviderSupplier implements Function0 {
    public final int caseIndex;
    public final ProviderContainer container;

    public ProviderSupplier(ProviderContainer providerContainer, int i) {
        this.caseIndex = i;
        this.container = providerContainer;
    }

    public final Object invoke() {
        int i = this.caseIndex;
        ProviderContainer providerContainer = this.container;
        switch (i) {
            case 0:
                return (SurfaceSessionController) providerContainer.surfaceController.get();
            case 1:
                return (SelectionStateHolder) providerContainer.selectionHolder.get();
            default:
                return (FallbackHolder) providerContainer.fallbackHolder.get();
        }
    }
}
