package unnamed;

/**
 * A TypeHolder that returns the source it was given and always uses the default registry.
 */
public final class DelegatingTypeHolder extends TypeHolder {
    public final TypeSource source;

    public DelegatingTypeHolder(TypeSource source) {
        this.source = source;
    }

    @Override
    public final TypeSource getSource() {
        return this.source;
    }

    @Override
    public final TypeRegistry getRegistry() {
        return DefaultFactories.defaultRegistry;
    }

    @Override
    public final Object resolve(TypeRegistry typeRegistry) {
        // The registry passed in must be a TypeEntry, or the cast throws ClassCastException.
        TypeEntry entry = (TypeEntry) typeRegistry;
        return entry.getType();
    }
}
