/*
 * Parcelable rectangle shape around a RectF. copy builds a new shape over a new RectF with the
 * same bounds, offset moves the rect in place, and setRect copies bounds only from another
 * RectShape3 and logs for any other shape.
 */
package unnamed;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public final class RectShape3 extends AbstractShape {
    public static final Parcelable.Creator<RectShape3> CREATOR = new RectShapeCreator(22);
    public final RectF rect;

    @Override
    public final boolean equals(Object obj) {
        // Equality is by identity while hashCode uses the rect's bounds, so two shapes with equal
        // bounds are still unequal.
        return this == obj;
    }

    @Override
    public final AbstractShape copy() {
        return new RectShape3(new RectF(this.rect));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final RectF getRect() {
        // Returns the live RectF, so a caller's changes move this shape.
        return this.rect;
    }

    @Override
    public final int hashCode() {
        return this.rect.hashCode();
    }

    @Override
    public final void offset(float f, float f2) {
        this.rect.offset(f, f2);
    }

    @Override
    public final void setRect(AbstractShape abstractShape) {
        abstractShape.getClass();
        if (abstractShape instanceof RectShape3) {
            this.rect.set(abstractShape.getRect());
        } else {
            Logger8.logMessage("Rect shape is expected..");
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        parcel.writeParcelable(this.rect, i);
    }

    public RectShape3(RectF rectF) {
        rectF.getClass();
        this.rect = rectF;
    }
}
