/*
 * Holds a single shared SecureRandom, created once when the class is first loaded.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class RandomSource {
    public static final SecureRandom SECURE_RANDOM = new SecureRandom();
}
