/*
 * Maps the two hash algorithms to the string codes "1" and "2".
 */
package unnamed;

public enum HashAlgorithm {
    SHA1("1"),
    SHA256("2");

    private String mValue;

    HashAlgorithm(String mValue) {
        this.mValue = mValue;
    }

    public final String getValue() {
        return this.mValue;
    }

    /**
     * Matches the code exactly and case-sensitively. An unknown or null value falls back to SHA1,
     * so "3" gives SHA1.
     */
    public static HashAlgorithm fromValue(String value) {
        for (HashAlgorithm hashAlgorithm : values()) {
            if (hashAlgorithm.mValue.equals(value)) {
                return hashAlgorithm;
            }
        }
        return SHA1;
    }
}
