/*
 * Value wrapper around a map of file-field errors; its equality, hash and string form all come
 * from that map.
 */
package unnamed;

import java.util.HashMap;

public final class MultiFileFieldErrorValue extends ComposableLambdaFactory {
    public final HashMap errorMap;

    public MultiFileFieldErrorValue(HashMap errorMap) {
        this.errorMap = errorMap;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two instances are equal when their maps hold equal entries, even if the maps are
            // distinct objects.
            return (obj instanceof MultiFileFieldErrorValue) && this.errorMap.equals(((MultiFileFieldErrorValue) obj).errorMap);
        }
        return true;
    }

    public final int hashCode() {
        return this.errorMap.hashCode();
    }

    public final String toString() {
        return "MultiFileFieldErrorValue(errorMap=" + this.errorMap + ')';
    }
}
