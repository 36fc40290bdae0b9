/*
 * Holds four public, mutable strings as one value, with part-by-part equality, a hash built from
 * all four parts, and a text form with a space between parts. The no-argument constructor sets
 * every part to an empty string, and both constructors pass 1 to the base class.
 */
package unnamed;

public final class FourPartValue extends AbstractKeyTypeManager {
    public String firstPart, secondPart;
    public String thirdPart, fourthPart;

    public FourPartValue(String firstPart, String secondPart, String thirdPart, String fourthPart) {
        super(1);
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.thirdPart = thirdPart;
        this.fourthPart = fourthPart;
    }

    /**
     * Compares the parts in order, first to fourth, through MediaUtils2.areEqual, and returns
     * false at the first mismatch. Any object that is not a FourPartValue is unequal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FourPartValue)) {
            return false;
        }
        FourPartValue otherPart = (FourPartValue) other;
        if (!MediaUtils2.areEqual(this.firstPart, otherPart.firstPart)) {
            return false;
        }
        String string = this.secondPart;
        String string2 = otherPart.secondPart;
        if (!MediaUtils2.areEqual(string, string2)) {
            return false;
        }
        String string3 = this.thirdPart;
        String string4 = otherPart.thirdPart;
        if (!MediaUtils2.areEqual(string3, string4)) {
            return false;
        }
        String string5 = this.fourthPart;
        String string6 = otherPart.fourthPart;
        return MediaUtils2.areEqual(string5, string6);
    }

    public final int hashCode() {
        // firstPart and fourthPart must not be null, because hashCode is called on them directly.
        // Since the fields are public, changing a part after storing the object in a hash-based
        // collection changes its hash.
        String string = this.firstPart;
        int hash = ViewAndMathUtils.hashMixString(string.hashCode() * 31, 31, this.secondPart);
        String string2 = this.thirdPart;
        String string3 = this.fourthPart;
        return ViewAndMathUtils.hashMixString(hash, 31, string2) + string3.hashCode();
    }

    public final String toString() {
        String string = this.firstPart;
        String string2 = this.secondPart;
        String string3 = StringConcatHelper.concat(string, " ", string2, " ", this.thirdPart);
        String string4 = this.fourthPart;
        return ViewAndMathUtils.appendTwoStrings(string3, " ", string4);
    }

    public FourPartValue() {
        this("", "", "", "");
    }
}
