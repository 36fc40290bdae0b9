/*
 * Parcelable record of a tag, a token, a rank and a level. Two instances are equal when rank, tag
 * and level match and their tokens are either both null or give equal qfb.f results on their a
 * fields. writeToParcel writes the four values as numbered fields 2 to 5 between a kmi.t0 header
 * and its closing kmi.w0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class TokenParcel extends uj {
    public static final Parcelable.Creator<TokenParcel> CREATOR = new ParcelDispatchCreator(15);
    public String tag;
    public sl1 token;
    public int rank;
    public int level;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenParcel)) {
            return false;
        }
        TokenParcel tokenParcel = (TokenParcel) obj;
        sl1 token = this.token;
        sl1 otherToken = tokenParcel.token;
        if (this.rank == tokenParcel.rank && Objects.equals(this.tag, tokenParcel.tag) && this.level == tokenParcel.level) {
            // Exactly one null token makes the instances unequal; two null tokens count as a
            // match.
            if (token == null && otherToken != null || token != null && otherToken == null) {
                return false;
            }
            if (token != null && otherToken != null) {
                return Objects.equals(qfb.f(token.a), qfb.f(otherToken.a));
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.tag, this.token, Integer.valueOf(this.rank));
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = kmi.t0(parcel, 20293);
        kmi.m0(parcel, 2, this.tag, false);
        sl1 token = this.token;
        kmi.i0(parcel, 3, token == null ? null : token.a.asBinder());
        int i2 = this.rank;
        // Each int field is preceded by kmi.s0 with its field number and 4.
        kmi.s0(parcel, 4, 4);
        parcel.writeInt(i2);
        int i3 = this.level;
        kmi.s0(parcel, 5, 4);
        parcel.writeInt(i3);
        kmi.w0(parcel, headerStart);
    }
}
