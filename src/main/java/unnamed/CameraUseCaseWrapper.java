/*
 * Wraps a CameraInfoSource. Bounds, visibility and the implementation come from the source held
 * here, while streaming and paused states come from the inherited delegate. The constructor
 * prepares the settings and reads two flag options, each defaulting to false.
 */
package unnamed;

public final class CameraUseCaseWrapper extends CameraInfoForwarder {
    public final CameraInfoSource implementation;
    public final CameraSettings cameraProperties;

    public CameraUseCaseWrapper(CameraInfoSource implementation, CameraSettings cameraProperties) {
        super(implementation);
        this.implementation = implementation;
        this.cameraProperties = cameraProperties;
        // Must run before the option reads below.
        cameraProperties.prepare();
        CameraOption primaryOption = CameraSettings.PRIMARY_FLAG;
        Boolean defaultValue = Boolean.FALSE;
        // Both options are read only to make sure they resolve to a value
        ((Boolean) cameraProperties.retrieveOption(primaryOption, defaultValue)).getClass();
        ((Boolean) cameraProperties.retrieveOption(CameraSettings.SECONDARY_FLAG, defaultValue)).getClass();
    }

    @Override
    public final CameraBounds getBounds() {
        return this.implementation.getBounds();
    }

    @Override
    public final boolean isStreaming() {
        // Reads the inherited delegate, not the implementation field.
        return this.delegate.isStreaming();
    }

    @Override
    public final CameraInfoSource getImplementation() {
        return this.implementation;
    }

    @Override
    public final boolean isVisible() {
        return this.implementation.isVisible();
    }

    @Override
    public final boolean isPaused() {
        return this.delegate.isPaused();
    }
}
