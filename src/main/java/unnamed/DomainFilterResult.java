/*
 * Immutable value type holding the result of a domain filter check: whether the host is allowed,
 * the reason, and the pattern that matched, if any. Equality and hashing both cover all three
 * fields, so two results with the same contents compare equal.
 */
package unnamed;

public final class DomainFilterResult {
    public final boolean isAllowed;
    public final HostFilterResult reason;
    public final String matchedPattern;

    public DomainFilterResult(boolean isAllowed, HostFilterResult reason, String matchedPattern) {
        this.isAllowed = isAllowed;
        this.reason = reason;
        this.matchedPattern = matchedPattern;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DomainFilterResult)) {
            return false;
        } else {
            DomainFilterResult result = (DomainFilterResult) other;
            // Reason is compared with ==, so two results match only when they hold the same reason
            // instance. matchedPattern may be null on either side.
            return this.isAllowed == result.isAllowed && this.reason == result.reason
                    && Intrinsics.areEqual(this.matchedPattern, result.matchedPattern);
        }
    }

    @Override
    public final int hashCode() {
        int allowedHash = Boolean.hashCode(this.isAllowed);
        int reasonHash = this.reason.hashCode();
        int patternHash;
        if (this.matchedPattern == null) {
            patternHash = 0;
        } else {
            patternHash = this.matchedPattern.hashCode();
        }

        // Computed as (31*allowed + reason)*31 + pattern, with a null pattern counting as 0. For
        // example, true (1231), reason hash 5 and a null pattern give (38161 + 5)*31 = 1183146.
        return (reasonHash + allowedHash * 31) * 31 + patternHash;
    }

    @Override
    public final String toString() {
        return TextFormat.appendWithSuffix(new StringBuilder("DomainFilterResult(isAllowed=").append(this.isAllowed)
                .append(", reason=").append(this.reason).append(", matchedPattern="), this.matchedPattern, ")");
    }
}
