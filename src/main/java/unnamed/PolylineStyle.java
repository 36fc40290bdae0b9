/*
 * A Parcelable that pairs a LineStyle with the number of polyline segments it covers. The
 * constructor refuses counts of zero or less. writeToParcel writes a framed object: field 2 holds
 * the style and field 3 holds the count as a double.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PolylineStyle extends AbstractParcelable {

    public static final Parcelable.Creator<PolylineStyle> CREATOR = new ParcelCreator(9);
    public final LineStyle style;
    public final double segments;

    public PolylineStyle(LineStyle style, double segments) {
        // The check runs before any field is set. The throw null ends construction even if the
        // Logger8 call returns.
        if (segments <= 0.0) {
            Logger8.throwArgumentError("A style must be applied to some segments on a polyline.");
            throw null;
        }
        this.style = style;
        this.segments = segments;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is needed later by finishObjectHeader to close the frame.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 2, style, flags, false);
        // The header for field 3 declares 8 bytes, the size of the double written next.
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeDouble(segments);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
