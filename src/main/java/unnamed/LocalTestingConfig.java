/*
 * Immutable pair of an optional default split-install error code and a map of error codes by
 * module, compared by value. DEFAULT has no default code and an unmodifiable empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LocalTestingConfig {
    public static final LocalTestingConfig DEFAULT;
    public final Integer defaultSplitInstallErrorCode;
    public final Map map;

    static {
        // Wraps a new empty map, so DEFAULT's map cannot be modified through this reference.
        Map map = Collections.unmodifiableMap(new HashMap());
        if (map == null) {
            ErrorHelper.throwNullPointer("Null splitInstallErrorCodeByModule");
        }
        DEFAULT = new LocalTestingConfig(null, map);
    }

    public LocalTestingConfig(Integer num, Map map) {
        this.defaultSplitInstallErrorCode = num;
        this.map = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LocalTestingConfig)) {
            return false;
        }
        LocalTestingConfig localTestingConfig = (LocalTestingConfig) obj;
        Integer num = localTestingConfig.defaultSplitInstallErrorCode;
        Integer num2 = this.defaultSplitInstallErrorCode;
        // The code is compared null-safely: two null codes are equal. The map is compared with
        // Map.equals.
        return (num2 == null ? num == null : num2.equals(num)) && this.map.equals(localTestingConfig.map);
    }

    @Override
    public final int hashCode() {
        Integer num = this.defaultSplitInstallErrorCode;
        int hashCode = num == null ? 0 : num.hashCode();
        // The multiply overflows and wraps. For DEFAULT, a null code and an empty map with hash 0
        // give 1000003 * 1000003, which wraps to -721379959.
        return this.map.hashCode() ^ ((hashCode ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {

        return "LocalTestingConfig{defaultSplitInstallErrorCode=" + this.defaultSplitInstallErrorCode + ", splitInstallErrorCodeByModule=" + String.valueOf(this.map) + "}";
    }
}
