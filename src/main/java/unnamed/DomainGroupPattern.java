/*
 * Value object pairing a prefix string with a grouped name; equals, hashCode and toString all use
 * both fields.
 */
package unnamed;

public final class DomainGroupPattern {
    public final String prefix;

    public final String groupedName;

    public DomainGroupPattern(String prefix, String groupedName) {

        this.prefix = prefix;
        this.groupedName = groupedName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DomainGroupPattern)) {
            return false;
        }
        DomainGroupPattern domainGroupPattern = (DomainGroupPattern) other;
        // Compares the fields by String value, so two separately built patterns with equal text
        // are equal. A null field on this object throws here.
        if (!this.prefix.equals(domainGroupPattern.prefix) || !this.groupedName.equals(domainGroupPattern.groupedName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31 times the prefix hash plus the name hash, so equal patterns share a hash; hashCode
        // throws if either field is null.
        return (this.prefix.hashCode() * 31) + this.groupedName.hashCode();
    }

    @Override
    public String toString() {
        return "DomainGroupPattern(prefix=" + this.prefix + ", groupedName=" + this.groupedName + ")";
    }
}
