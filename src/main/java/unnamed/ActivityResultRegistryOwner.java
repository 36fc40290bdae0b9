package unnamed;

/**
 * Provides an activity result registry.
 */
public interface ActivityResultRegistryOwner {

    /**
     * Returns the registry used to dispatch activity results.
     */
    ActivityResultRegistry getActivityResultRegistry();
}
