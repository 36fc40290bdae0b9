/*
 * Wraps one string as a value object. Two instances are equal when MediaUtils2.areEqual holds for
 * their strings, and the text form comes from the static toString.
 */
package unnamed;

/**
 * Identifier for a camera backend.
 */
public final class CameraBackendId {
    public final String value;

    public CameraBackendId(String value) {
        this.value = value;
    }

    public static String toString(String value) {
        return StringConcat.withSuffix(')', "CameraBackendId(value=", value);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof CameraBackendId)) {
            return false;
        }
        if (!MediaUtils2.areEqual(value, ((CameraBackendId) other).value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing dereferences value, so an instance holding null throws NullPointerException
        // here.
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return toString(value);
    }
}
