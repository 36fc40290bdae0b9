/*
 * Requirement marker whose static field holds the BoringCrypto algorithm requirement type.
 */
package unnamed;

public final class BoringCryptoRequirement implements Requirement {
    public static final RequirementType requirement;
    static {
        requirement = RequirementType.ALGORITHM_REQUIRES_BORINGCRYPTO;
    }
}
