/*
 * Immutable success result that pairs the active camera lens with a completion token, so callers
 * can read both fields directly.
 */
package unnamed;

public final class ActiveCameraResult implements CameraResult2 {
    public final CameraLens activeCamera;
    public final CompletionToken token;

    public ActiveCameraResult(CameraLens activeCamera, CompletionToken token) {
        this.activeCamera = activeCamera;
        this.token = token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveCameraResult)) {
            return false;
        }
        ActiveCameraResult other = (ActiveCameraResult) obj;
        // Both fields are compared by reference, so results holding equal but distinct lens or
        // token objects are unequal; a null field makes hashCode throw.
        return activeCamera == other.activeCamera && token == other.token;
    }

    @Override
    public final int hashCode() {
        return token.hashCode() + (activeCamera.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success(activeCamera=" + activeCamera + ", token=" + token + ')';
    }
}
