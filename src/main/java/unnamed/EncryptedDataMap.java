/*
 * Pairs an ordered LinkedHashMap with a header string and gives the pair value-based equality: two
 * instances are equal when both maps and both headers are equal, and the hash combines the same
 * two fields.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EncryptedDataMap {

    public final LinkedHashMap encryptedMap;

    public final String header;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EncryptedDataMap)) {
            return false;
        }
        EncryptedDataMap other2 = (EncryptedDataMap) other;
        return this.encryptedMap.equals(other2.encryptedMap) && this.header.equals(other2.header);
    }

    @Override
    public final int hashCode() {
        // The hash is the map hash times 31 plus the header hash, so equal instances always hash
        // alike; a null map or header throws NullPointerException here and in equals.
        return this.header.hashCode() + (this.encryptedMap.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "EncryptedDataMap(encryptedMap=" + this.encryptedMap + ", header=" + this.header + ')';
    }

    public EncryptedDataMap(LinkedHashMap encryptedMap, String header) {
        this.encryptedMap = encryptedMap;
        this.header = header;
    }
}
