/*
 * Lazy factory keyed by kind that builds providers for a deserialized member's return type. Kinds
 * 0 and 1 wrap a new instance of this class, with kind 2 or 3, in a LazyValue over the container's
 * module, which defers the real work. Kinds 2 and 3 build an item context from the owner's
 * declaration and ask the container's ProviderFactory for a single or a many provider.
 */
package unnamed;

public final class ClassFunctionProvider implements NullaryFunction {
    public final DeserializedTypeAlias method;
    public final DescriptorContext owner;
    public final ProtoMessage resolver;
    /**
     * Kinds 0 and 2 lead to createForSingle. Kinds 1 and 3, and any other value, lead to
     * createForMany.
     */
    public final int kind;

    public ClassFunctionProvider(DescriptorContext owner, ProtoMessage resolver, DeserializedTypeAlias method, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.resolver = resolver;
        this.method = method;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ModuleName module = ((ComponentContainer) owner.summary.container).module;
                // Kind 0 defers to kind 2, so the single provider is only built when the LazyValue
                // asks for it.
                ClassFunctionProvider provider = new ClassFunctionProvider(owner, resolver, method, 2);
                return new LazyValue(module, provider);
            }
            case 1: {
                ModuleName module = ((ComponentContainer) owner.summary.container).module;
                ClassFunctionProvider provider = new ClassFunctionProvider(owner, resolver, method, 3);
                return new LazyValue(module, provider);
            }
            case 2: {
                AppSummary summary = owner.summary;
                ItemContext itemContext = owner.createItemContext((Declaration) summary.declaration);
                ProviderFactory providers = ((ComponentContainer) summary.container).providers;
                // Only the return type of the method feeds the provider, together with the
                // resolver and the fresh item context.
                ListenerRequest returnType = method.getReturnType();
                return providers.createForSingle(itemContext, resolver, returnType);
            }
            default: {
                AppSummary summary = owner.summary;
                ItemContext itemContext = owner.createItemContext((Declaration) summary.declaration);
                ProviderFactory providers = ((ComponentContainer) summary.container).providers;
                ListenerRequest returnType = method.getReturnType();
                return providers.createForMany(itemContext, resolver, returnType);
            }
        }
    }
}
