/*
 * Mutable pair of floats written to a Parcel as x then y. CREATOR, a TypedParcelableCreator built
 * with 0, supplies the reading side, which must read the two values in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FloatPairParcelable implements Parcelable {
    public static final Parcelable.Creator<FloatPairParcelable> CREATOR = new TypedParcelableCreator(0);
    public float x;
    public float y;

    public FloatPairParcelable(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A null parcel throws NullPointerException here before anything is written.
        dest.getClass();
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
    }
}
