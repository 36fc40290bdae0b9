/*
 * Parcelable value of eight strings. They are written to a Parcel in field order, compared field
 * by field, hashed with a chain using multiplier 31, and rendered as a comma-separated list.
 * Instances are rebuilt from a Parcel through the static CREATOR field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EightStringParcel implements Parcelable {
    /**
     * The fields are set once by the constructor. hashCode dereferences first and eighth, and
     * toString dereferences the first six, so a null in any of those makes the call throw
     * NullPointerException.
     */
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final String sixth;
    public final String seventh;
    public final String eighth;

    public EightStringParcel(final String first, final String second, final String third, final String fourth, final String fifth, final String sixth, final String seventh, final String eighth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    @Override
    public final int describeContents() {
        // Returning 0 reports that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // Whatever reads the parcel back must consume the eight strings in exactly this order.
        out.writeString(this.first);
        out.writeString(this.second);
        out.writeString(this.third);
        out.writeString(this.fourth);
        out.writeString(this.fifth);
        out.writeString(this.sixth);
        out.writeString(this.seventh);
        out.writeString(this.eighth);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof EightStringParcel)) return false;

        EightStringParcel other = (EightStringParcel) o;

        if (!ObjectChecks.areEqual(this.first, other.first)) return false;
        if (!ObjectChecks.areEqual(this.second, other.second)) return false;
        if (!ObjectChecks.areEqual(this.third, other.third)) return false;
        if (!ObjectChecks.areEqual(this.fourth, other.fourth)) return false;
        if (!ObjectChecks.areEqual(this.fifth, other.fifth)) return false;
        if (!ObjectChecks.areEqual(this.sixth, other.sixth)) return false;
        if (!ObjectChecks.areEqual(this.seventh, other.seventh)) return false;
        if (!ObjectChecks.areEqual(this.eighth, other.eighth)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from first's hash times 31 and folds second through seventh with hashStep and
        // multiplier 31. Eighth's hash is added at the end with no final multiply.
        int hash = this.first.hashCode() * 31;
        hash = ViewAndMathUtils.hashStep(hash, 31, this.second);
        hash = ViewAndMathUtils.hashStep(hash, 31, this.third);
        hash = ViewAndMathUtils.hashStep(hash, 31, this.fourth);
        hash = ViewAndMathUtils.hashStep(hash, 31, this.fifth);
        hash = ViewAndMathUtils.hashStep(hash, 31, this.sixth);
        hash = ViewAndMathUtils.hashStep(hash, 31, this.seventh);
        return this.eighth.hashCode() + hash;
    }

    // Joins the first six non-empty values with ", "
    @Override
    public final String toString() {
        String result = "";
        // Seventh and eighth are never shown, and a separator is added only once result is
        // non-empty. For example, first "", second "a", third "b" and the rest empty gives "a, b".
        if (this.first.length() > 0) result = StringHelpers.concat("", this.first);
        if (this.second.length() > 0) result = ViewAndMathUtils.concatStrings(result, result.length() > 0 ? StringHelpers.concat(", ", this.second) : this.second);
        if (this.third.length() > 0) result = ViewAndMathUtils.concatStrings(result, result.length() > 0 ? StringHelpers.concat(", ", this.third) : this.third);
        if (this.fourth.length() > 0) result = ViewAndMathUtils.concatStrings(result, result.length() > 0 ? StringHelpers.concat(", ", this.fourth) : this.fourth);
        if (this.fifth.length() > 0) result = ViewAndMathUtils.concatStrings(result, result.length() > 0 ? StringHelpers.concat(", ", this.fifth) : this.fifth);
        if (this.sixth.length() > 0) result = ViewAndMathUtils.concatStrings(result, result.length() > 0 ? StringHelpers.concat(", ", this.sixth) : this.sixth);
        return result;
    }

    /**
     * Parcelable lookup reads this static field to recreate instances.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator();
}
