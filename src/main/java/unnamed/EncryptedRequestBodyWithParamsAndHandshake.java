/*
 * Value object that pairs an encrypted payload, which may be null, with its handshake response,
 * and gives them value-based equality, hashing and a string form.
 */
package unnamed;

public final class EncryptedRequestBodyWithParamsAndHandshake {
    public final EncryptedPayload encryptedData;
    public final HandshakeResponse handshake;

    public EncryptedRequestBodyWithParamsAndHandshake(EncryptedPayload encryptedData, HandshakeResponse handshake) {
        this.encryptedData = encryptedData;
        this.handshake = handshake;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EncryptedRequestBodyWithParamsAndHandshake)) {
            return false;
        }
        EncryptedRequestBodyWithParamsAndHandshake that = (EncryptedRequestBodyWithParamsAndHandshake) other;
        // The payload goes through MediaUtils2.areEqual, but the handshake is called directly, so
        // a null handshake throws NullPointerException here.
        return MediaUtils2.areEqual(this.encryptedData, that.encryptedData) && this.handshake.equals(that.handshake);
    }

    @Override
    public final int hashCode() {
        // Computed as handshakeHash + 31 * payloadHash, with a null payload counting as 0; for
        // example, hashes 5 and 2 give 5 + 62 = 67.
        return this.handshake.hashCode() + (this.encryptedData == null ? 0 : this.encryptedData.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "EncryptedRequestBodyWithParamsAndHandshake(encryptedData=" + this.encryptedData + ", handshake=" + this.handshake + ")";
    }
}
