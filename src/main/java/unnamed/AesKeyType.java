/*
 * Holds a key alias and a secret key, and gives them value equality, hashing and a readable form.
 * Both fields are compared through MediaUtils2.areEqual. The string form also prints fixed null
 * placeholders for a key string and a key array.
 */
package unnamed;

import java.util.Arrays;

import javax.crypto.SecretKey;

public final class AesKeyType {

    public String keyAlias;

    public SecretKey keySpec;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AesKeyType)) {
            return false;
        }
        AesKeyType aesKeyType = (AesKeyType) other;
        return MediaUtils2.areEqual(this.keyAlias, aesKeyType.keyAlias) && MediaUtils2.areEqual(this.keySpec, aesKeyType.keySpec);
    }

    @Override
    public final int hashCode() {
        // The alias hash is multiplied by 29791, which is 31 cubed, and the key hash is added to
        // it. For example, a null alias and a null key give 0.
        String str = this.keyAlias;
        // The always-null keyString and keyArray add nothing between the two factors of 31
        int hashCode = (str == null ? 0 : str.hashCode()) * 29791;
        SecretKey secretKey = this.keySpec;
        return hashCode + (secretKey != null ? secretKey.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.keyAlias;
        // Arrays.toString of a null array returns the text "null", so the keyArray part never
        // shows any bytes.
        String arrays = Arrays.toString((byte[]) null);
        SecretKey secretKey = this.keySpec;
        StringBuilder builder = new StringBuilder("AESKeyType(keyAlias=").append(str).append(", keyString=null, keyArray=").append(arrays).append(", keySpec=");
        builder.append(secretKey);
        builder.append(")");
        return builder.toString();
    }
}
