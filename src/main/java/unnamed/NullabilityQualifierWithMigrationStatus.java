/*
 * Immutable value pairing a nullability qualifier with a flag saying whether it only produces
 * warnings. It has field-based equality, hashing and a readable toString. The copy$default helper
 * builds a modified copy, keeping any field whose mask bit is set.
 */
package unnamed;

public final class NullabilityQualifierWithMigrationStatus {
    public final boolean isForWarningOnly;
    public final NullabilityQualifier qualifier;

    public NullabilityQualifierWithMigrationStatus(NullabilityQualifier nullabilityQualifier, boolean z) {
        // The getClass call makes a null qualifier fail immediately with a NullPointerException.
        nullabilityQualifier.getClass();
        this.qualifier = nullabilityQualifier;
        this.isForWarningOnly = z;
    }

    /**
     * Bit 1 of the mask keeps the source's qualifier and bit 2 keeps its flag; the passed value is
     * used otherwise. For example, mask 2 with qualifier q returns an object holding q and the
     * source's isForWarningOnly.
     */
    public static NullabilityQualifierWithMigrationStatus copy$default(NullabilityQualifierWithMigrationStatus nullabilityQualifierWithMigrationStatus, NullabilityQualifier nullabilityQualifier, boolean z, int i) {
        if ((i & 1) != 0) {
            nullabilityQualifier = nullabilityQualifierWithMigrationStatus.qualifier;
        }
        if ((i & 2) != 0) {
            z = nullabilityQualifierWithMigrationStatus.isForWarningOnly;
        }
        nullabilityQualifierWithMigrationStatus.getClass();
        nullabilityQualifier.getClass();
        return new NullabilityQualifierWithMigrationStatus(nullabilityQualifier, z);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        boolean z2 = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullabilityQualifierWithMigrationStatus)) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            return false;
        }
        NullabilityQualifierWithMigrationStatus nullabilityQualifierWithMigrationStatus = (NullabilityQualifierWithMigrationStatus) obj;
        // Qualifiers are compared by reference with !=, not with equals, so two distinct but equal
        // qualifier objects count as different.
        if (this.qualifier != nullabilityQualifierWithMigrationStatus.qualifier) {
            z2 = false;
        }
        if (!z2 || this.isForWarningOnly != nullabilityQualifierWithMigrationStatus.isForWarningOnly) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a qualifier hashing to 5 with the flag true gives 5 * 31 + 1231 = 1386, since
        // Boolean.hashCode(true) is 1231.
        return Boolean.hashCode(this.isForWarningOnly) + (this.qualifier.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NullabilityQualifierWithMigrationStatus(qualifier=");
        sb.append(this.qualifier);
        sb.append(", isForWarningOnly=");
        // The builder, the flag and the closing ')' are handed to appendBooleanAndChar to finish
        // the string.
        return ViewAndMathUtils.appendBooleanAndChar(sb, this.isForWarningOnly, ')');
    }
}
