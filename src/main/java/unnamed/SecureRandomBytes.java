/*
 * Returns a new array of the requested length, filled by the SecureRandom obtained from the shared
 * ThreadLocalPool.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandomBytes {

    public static final ThreadLocalPool randomSource = new ThreadLocalPool(11);

    public static final byte[] randomBytes(int length) {
        // Length 0 yields an empty array. A negative length throws NegativeArraySizeException.
        byte[] bytes = new byte[length];
        ((SecureRandom) randomSource.get()).nextBytes(bytes);
        return bytes;
    }
}
