/*
 * Value holder that pairs a required PrivacyContext with an optional ProductIdOrigin, with
 * equality, hashing and text built from both.
 */
package unnamed;

public final class ComplianceData extends ComplianceDataBase {
    public final PrivacyContext privacyContext;
    public final ProductIdOrigin productIdOrigin;

    public ComplianceData(PrivacyContext privacyContext, ProductIdOrigin productIdOrigin) {
        this.privacyContext = privacyContext;
        this.productIdOrigin = productIdOrigin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ComplianceDataBase is cast to ComplianceData. privacyContext must match, and
        // productIdOrigin matches when both are null or equal.
        if (obj instanceof ComplianceDataBase) {
            ComplianceData complianceData = (ComplianceData) ((ComplianceDataBase) obj);
            if (this.privacyContext.equals(complianceData.privacyContext)) {
                ProductIdOrigin origin = this.productIdOrigin;
                ProductIdOrigin otherOrigin = complianceData.productIdOrigin;
                if (origin == null) {
                    if (otherOrigin == null) {
                        return true;
                    }
                } else if (origin.equals(otherOrigin)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With a privacyContext hash of 0 and a null origin, the result is 1000003 times 1000003
        // wrapped to int, which is -721379959.
        int hash = (this.privacyContext.hashCode() ^ 1000003) * 1000003;
        ProductIdOrigin origin = this.productIdOrigin;
        return hash ^ (origin == null ? 0 : origin.hashCode());
    }

    @Override
    public final String toString() {
        return "ComplianceData{privacyContext=" + String.valueOf(this.privacyContext) + ", productIdOrigin=" + String.valueOf(this.productIdOrigin) + "}";
    }
}
