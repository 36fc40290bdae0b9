package unnamed;

/**
 * Wraps a surface for use as a key; equality and hashing use the surface only.
 */
public final class SurfaceKey {
    /**
     * cameraInfo is carried along but ignored by equals and hashCode, so two keys for the same
     * surface with different camera details collide as one key.
     */
    public final SurfaceRef surface;
    public final CameraDetails cameraInfo;

    public SurfaceKey(SurfaceRef surface, CameraDetails cameraInfo) {
        this.surface = surface;
        this.cameraInfo = cameraInfo;
    }

    @Override
    public final int hashCode() {
        // A null surface throws here, although equals would accept it.
        return this.surface.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof SurfaceKey) {
            return Equality.areEqual(this.surface, ((SurfaceKey) other).surface);
        } else {
            return false;
        }
    }
}
