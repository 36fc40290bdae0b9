/*
 * Parcelable value for a stroke, made of a colour, a line style and a width in dp. Equality and
 * hashing use all three fields. The parcel holds the colour, then the style's enum name, then the
 * width, and StrokeCreator must read them back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Stroke implements Parcelable {

    public static final Parcelable.Creator<Stroke> CREATOR = new StrokeCreator(29);
    public int strokeColor;
    public StrokeLineStyle type;
    public int strokeWidthDp;

    /**
     * Returns a new Stroke with the same three values, so later changes to the copy's public
     * fields do not touch the original.
     */
    public static Stroke copy(Stroke stroke) {
        int strokeColor = stroke.strokeColor;
        StrokeLineStyle type = stroke.type;
        int strokeWidthDp = stroke.strokeWidthDp;
        return new Stroke(strokeColor, type, strokeWidthDp);
    }

    public Stroke(int i, StrokeLineStyle borderStyle, int i2) {
        this.strokeColor = i;
        this.type = borderStyle;
        this.strokeWidthDp = i2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Stroke)) {
            return false;
        }
        Stroke stroke = (Stroke) obj;
        // The type is compared by reference, which is enough for enum constants.
        if (this.strokeColor != stroke.strokeColor || this.type != stroke.type || this.strokeWidthDp != stroke.strokeWidthDp) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination. For colour 1, a type hash h and width 2, the
        // result is (h + 31) * 31 + 2. A null type throws here.
        return Integer.hashCode(this.strokeWidthDp) + ((this.type.hashCode() + (Integer.hashCode(this.strokeColor) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Stroke(strokeColor=");
        builder.append(this.strokeColor);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", strokeWidthDp=");
        return StringFormatter.appendAndClose(builder, this.strokeWidthDp, ')');
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.strokeColor);
        // The style is written by name, so the reader must map the name back to an enum constant.
        // A null type throws here.
        out.writeString(this.type.name());
        out.writeInt(this.strokeWidthDp);
    }
}
