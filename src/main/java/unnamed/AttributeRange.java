/*
 * Immutable pair of two position spans over a shared IntStack, printed as first=second. Positions
 * are checked to be non-negative, except in EMPTY, which uses -1 for all four to mean unset.
 */
package unnamed;

public final class AttributeRange {
    public static final AttributeRange EMPTY = new AttributeRange();
    public final IntStack attributeSource;
    public final int endOne;
    public final int endTwo;
    public final int startOne;
    public final int startTwo;

    public AttributeRange() {
        this.attributeSource = AttributeSpan.EMPTY_STACK;
        this.startOne = -1;
        this.endOne = -1;
        this.startTwo = -1;
        this.endTwo = -1;
    }

    public AttributeRange(IntStack intStack, int i, int i2, int i3, int i4) {
        this.attributeSource = intStack;
        // Any negative position is rejected, so -1 can only come from the no-argument constructor.
        if (i < 0 || i2 < 0 || i3 < 0 || i4 < 0) {
            Logger8.illegalArgument("Attribute range positions must be non-negative");
            throw null;
        }
        this.startOne = i;
        this.endOne = i2;
        this.startTwo = i3;
        this.endTwo = i4;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AttributeRange attributeRange = (AttributeRange) obj;
        // Only the four positions are compared and the IntStack is ignored, which keeps equals
        // consistent with hashCode.
        return this.startOne == attributeRange.startOne && this.endOne == attributeRange.endOne && this.startTwo == attributeRange.startTwo && this.endTwo == attributeRange.endTwo;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Polynomial hash with base 31; positions 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.startOne * 31) + this.endOne) * 31) + this.startTwo) * 31) + this.endTwo;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder b = TextBuilders.obtain();
        // Both halves print UNSET when startOne is -1; otherwise each half is an AttributeSpan
        // over the same source.
        b.append(this.startOne != -1 ? new AttributeSpan(this.attributeSource, this.startOne, this.endOne) : AttributeSpan.UNSET);
        b.append('=');
        b.append(this.startOne != -1 ? new AttributeSpan(this.attributeSource, this.startTwo, this.endTwo) : AttributeSpan.UNSET);
        return TextBuilders.release(b);
    }
}
