/*
 * An immutable pair of an encrypted LinkedHashMap and its headers, with value equality and a hash
 * taken from both fields. Its toString prints the label MapPayloadEncryptionResultModel, not the
 * class name.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EncryptedMapPayload {
    public final LinkedHashMap encryptedMap;
    public final BackingMap headers;

    public EncryptedMapPayload(LinkedHashMap linkedHashMap, BackingMap backingMap) {
        this.encryptedMap = linkedHashMap;
        this.headers = backingMap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EncryptedMapPayload)) {
            return false;
        }
        EncryptedMapPayload encryptedMapPayload =
                (EncryptedMapPayload) other;
        if (this.encryptedMap.equals(encryptedMapPayload.encryptedMap)
                && this.headers.equals(encryptedMapPayload.headers)
        ) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses headers.hashCode() + 31 * encryptedMap.hashCode(), so a map hash of 2 and a headers
        // hash of 7 give 7 + 62 = 69; objects equal under equals() get the same hash.
        return this.headers.hashCode()
                + (this.encryptedMap.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MapPayloadEncryptionResultModel(encryptedMap=" + this.encryptedMap + ", headers=" + this.headers + ")";
    }


}
