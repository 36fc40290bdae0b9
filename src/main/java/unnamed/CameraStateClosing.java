/*
 * A closing camera state that holds an optional error code, with value equality on that code.
 */
package unnamed;

public final class CameraStateClosing extends CameraState {
    public final CameraErrorCode errorCode;

    public CameraStateClosing(CameraErrorCode cameraErrorCode) {
        this.errorCode = cameraErrorCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraStateClosing)) {
            return false;
        }
        CameraStateClosing cameraStateClosing = (CameraStateClosing) obj;
        // Equality depends only on the error code, so two closing states with equal codes are
        // interchangeable as map keys.
        if (!MediaUtils2.areEqual(this.errorCode, cameraStateClosing.errorCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        CameraErrorCode cameraErrorCode = this.errorCode;
        // A null code hashes to 0. Otherwise the hash is that of the code's int field, never of
        // the whole object.
        if (cameraErrorCode == null) {
            return 0;
        }
        return Integer.hashCode(cameraErrorCode.code);
    }

    @Override
    public final String toString() {
        return "CameraStateClosing(cameraErrorCode=" + this.errorCode + ")";
    }
}
