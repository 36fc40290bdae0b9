package unnamed;

/**
 * An interface for a provider of a {@link CameraXConfig} object.
 */
public interface CameraXConfigProvider {

    /**
     * Retrieves the CameraXConfig attached to the object implementing the interface.
     *
     * @return The CameraXConfig for customizing operations.
     */
    CameraXConfig getCameraXConfig();
}
