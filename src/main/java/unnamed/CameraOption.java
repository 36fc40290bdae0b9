/*
 * Holds a string id, a required value class and an optional CaptureRequest.Key token as an
 * immutable key. Equality and hashing cover all three fields, and a null token matches only
 * another null token.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

public final class CameraOption {
    public final String optionId;
    public final Class valueType;
    public final Object token;

    public CameraOption(String id, Class valueClass, CaptureRequest.Key token) {
        this.optionId = id;

        // A null valueClass is rejected with a NullPointerException. optionId is not checked here,
        // so a null id fails later, in equals or hashCode.
        if (valueClass == null) {
            InsetsMarginHelper.throwNullPointer("Null valueClass");
            throw null;
        }
        this.valueType = valueClass;

        this.token = token;
    }

    @Override
    public final boolean equals(Object o) {

        if (o == this) {
            return true;
        }

        if (!(o instanceof CameraOption)) {
            return false;
        }

        CameraOption option = (CameraOption) o;
        return optionId.equals(option.optionId) && valueType.equals(option.valueType)
                && (token == null ? option.token == null : token.equals(option.token));
    }

    @Override
    public final int hashCode() {
        // Before each field's hash is xored in, the running value is multiplied by 1000003. A null
        // token contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= optionId.hashCode();
        h *= 1000003;
        h ^= valueType.hashCode();
        h *= 1000003;
        h ^= (token == null) ? 0 : token.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "Option{id=" + optionId + ", valueClass=" + valueType + ", token=" + token + "}";
    }
}
