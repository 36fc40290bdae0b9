/*
 * Camera event asking to close the given camera handle. Equality, hashing and the string form all
 * depend only on activeCamera.
 */
package unnamed;

public final class RequestClose extends CameraEvent {
    public final CameraHandle activeCamera;

    public RequestClose(CameraHandle cameraHandle) {
        this.activeCamera = cameraHandle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RequestClose)) {
            return false;
        }
        // Two RequestClose events are equal when their handles are equal under areEqual, which
        // matches hashCode.
        return KotlinChecks.areEqual(this.activeCamera, ((RequestClose) obj).activeCamera);
    }

    @Override
    public final int hashCode() {
        return this.activeCamera.hashCode();
    }

    @Override
    public final String toString() {
        return "RequestClose(activeCamera=" + this.activeCamera + ")";
    }
}
