/*
 * Immutable value that describes a key by status, numeric id, type and prefix, with value-based
 * equality and a readable text form.
 */
package unnamed;

import java.util.Objects;

public final class KeyInfo {
    public final KeyStatus status;
    public final int keyId;
    public final String keyType;
    public final String keyPrefix;

    public KeyInfo(KeyStatus keyStatus, int i, String str, String str2) {
        this.status = keyStatus;
        this.keyId = i;
        this.keyType = str;
        this.keyPrefix = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof KeyInfo) {
            KeyInfo keyInfo = (KeyInfo) obj;
            // status is compared by reference and the two strings by content; any other type, null
            // included, is unequal.
            if (this.status == keyInfo.status && this.keyId == keyInfo.keyId && this.keyType.equals(keyInfo.keyType) && this.keyPrefix.equals(keyInfo.keyPrefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        KeyStatus keyStatus = this.status;
        Integer valueOf = Integer.valueOf(this.keyId);
        String str = this.keyType;
        String str2 = this.keyPrefix;
        // Hashes the same four fields that equals compares, so equal instances hash alike.
        return Objects.hash(keyStatus, valueOf, str, str2);
    }

    @Override
    public final String toString() {
        // The two string fields are printed inside single quotes.
        return "(status=" + this.status + ", keyId=" + this.keyId + ", keyType='" + this.keyType + "', keyPrefix='" + this.keyPrefix + "')";
    }
}
