/*
 * Record pairing a host string with a string of trusted hosts and the time they were last fetched,
 * with value equality across all three fields and a readable toString.
 */
package unnamed;

public final class TrustedAccountsDomainsTable {
    public final String dcHost;
    public final long lastFetchedAt;
    public final String trustedHosts;

    public TrustedAccountsDomainsTable(String str, long j, String str2) {
        // getClass() on each string throws NullPointerException for null, so both strings are
        // non-null afterwards; the constructor takes lastFetchedAt between them, unlike the field
        // order.
        str.getClass();
        str2.getClass();
        this.dcHost = str;
        this.trustedHosts = str2;
        this.lastFetchedAt = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrustedAccountsDomainsTable)) {
            return false;
        }
        TrustedAccountsDomainsTable trustedAccountsDomainsTable = (TrustedAccountsDomainsTable) obj;
        return MediaUtils2.areEqual(this.dcHost, trustedAccountsDomainsTable.dcHost) && MediaUtils2.areEqual(this.trustedHosts, trustedAccountsDomainsTable.trustedHosts) && this.lastFetchedAt == trustedAccountsDomainsTable.lastFetchedAt;
    }

    public final int hashCode() {
        // The hash mixes dcHost's hash times 31 with trustedHosts, then adds the hash of
        // lastFetchedAt.
        return Long.hashCode(this.lastFetchedAt) + ViewAndMathUtils.hashMixString(this.dcHost.hashCode() * 31, 31, this.trustedHosts);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TrustedAccountsDomainsTable(dcHost=");
        sb.append(this.dcHost);
        sb.append(", trustedHosts=");
        sb.append(this.trustedHosts);
        sb.append(", lastFetchedAt=");
        return ObjectUtils.appendLongAndChar(sb, this.lastFetchedAt, ')');
    }
}
