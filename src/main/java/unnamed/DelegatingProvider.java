package unnamed;

/**
 * Provider that either holds its own {@link ComputedValueHolder} (kind 0) or passes a
 * converter to the value providers it creates (kind 1).
 */
public final class DelegatingProvider extends ProviderBase {

    /** 0 = backed by a computed value holder, 1 = backed by a converter. */
    public final int kind;
    public final Object delegate;

    public DelegatingProvider(NoArgFunction provideEngine) {
        super(provideEngine);
        this.kind = 1;
        this.delegate = OfflineFormUtils.typeEight;
    }

    public DelegatingProvider(UnaryFunction function) {
        super(new LocalProviderFactory(29));
        this.kind = 0;
        this.delegate = new ComputedValueHolder(function);
    }

    @Override
    public HolderBase createHolder() {
        switch (this.kind) {
            case 0:
                // Kind 0 always returns the same holder instance, so every call shares one
                // computed value.
                return (ComputedValueHolder) this.delegate;
            default:
                return super.createHolder();
        }
    }

    @Override
    public final ValueProvider3 createValueProvider(Object storeUpdater) {
        switch (this.kind) {
            case 0: {
                // Kind 0 passes no converter; a null storeUpdater sets the flag in the third
                // argument.
                ValueProvider3 valueProvider = new ValueProvider3(this, storeUpdater, storeUpdater == null, null, null, true);
                return valueProvider;
            }
            default:
                return new ValueProvider3(this, storeUpdater, storeUpdater == null, (ValueConverter) this.delegate, null, true);
        }
    }
}
