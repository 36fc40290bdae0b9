/*
 * Holds one static TaggedLogger that is created once, when the class loads.
 */
package unnamed;

public abstract class VerificationUtils {
    public static final TaggedLogger logger = new TaggedLogger("PhoneskyVerificationUtils", 4);
}
