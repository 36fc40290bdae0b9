/*
 * A parcelable shape item that pairs a fixed rectangle with a replaceable stroke. It writes the
 * rectangle's bounds followed by the stroke into a parcel, and its CREATOR comes from
 * CreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem3 extends ParcelableBase4 {

    public static final Parcelable.Creator<ParcelableItem3> CREATOR = new CreatorFactory(23);

    public final RectShape3 rect;

    /**
     * Replaceable through setStroke; it must be non-null when writeToParcel runs.
     */
    public Stroke stroke;

    public ParcelableItem3(RectShape3 rect, Stroke stroke) {
        super();
        this.rect = rect;
        this.stroke = stroke;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final ShapeSpec getShape() {
        return this.rect;
    }

    @Override
    public final Stroke getStroke() {
        return this.stroke;
    }

    @Override
    public final void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The creator has to read the fields back in this same order: bounds first, then the
        // stroke.
        parcel.writeParcelable(this.rect.bounds, i);
        this.stroke.writeToParcel(parcel, i);
    }
}
