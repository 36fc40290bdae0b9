/*
 * Answers configuration lookups from its own ResourceRegistry. Index lookups return the registry's
 * result directly, while name lookups wrap it in a new RegistrySource.
 */
package unnamed;

public final class ResourceLookup implements ConfigSource {
    public final ResourceRegistry registry = new ResourceRegistry();

    @Override
    public ImmutableObjectArrayList getByIndex(int i) {
        return this.registry.getByIndex(i);
    }

    @Override
    public ByteBufferSource2 getByName(String str) throws LookupException {
        return new RegistrySource(this.registry.getByName(str));
    }
}
