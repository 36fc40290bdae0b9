/*
 * Immutable pairing of a resource handle with a launcher holder, both set once.
 */
package unnamed;

public final class ResourcePair {
    public final ResourceHandle resource;
    public final ContextLauncherHolder timing;

    public ResourcePair(ResourceHandle resourceHandle, ContextLauncherHolder contextLauncherHolder) {
        this.resource = resourceHandle;
        this.timing = contextLauncherHolder;
    }
}
