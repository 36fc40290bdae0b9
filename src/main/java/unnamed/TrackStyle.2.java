/*
 * Immutable style value for a track: a filled colour string plus background and border styles,
 * each of which may be null. The constructor takes a bit mask saying which fields were supplied,
 * and any field without its bit becomes null. Equality, hash code and text form all cover the same
 * three fields.
 */
package unnamed;

@SerializableEntity
public final class TrackStyle {
    public static final TrackStyleCompanion Companion = new TrackStyleCompanion();
    public final String filledColor;
    public final BackgroundStyle background;
    public final BorderStyle4 border;

    public TrackStyle(int i2, String str, BackgroundStyle backgroundStyle, BorderStyle4 borderStyle4) {
        // Bit 1 marks filledColor, bit 2 background and bit 4 border. Example: mask 5 keeps the
        // colour and border and stores null for background even if one was passed.
        if ((i2 & 1) == 0) {
            this.filledColor = null;
        } else {
            this.filledColor = str;
        }
        if ((i2 & 2) == 0) {
            this.background = null;
        } else {
            this.background = backgroundStyle;
        }
        if ((i2 & 4) == 0) {
            this.border = null;
        } else {
            this.border = borderStyle4;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackStyle)) {
            return false;
        }
        TrackStyle trackStyle = (TrackStyle) obj;
        // Fields compare with null-aware equality, so two null values count as equal.
        if (!Intrinsics.areEqual(this.filledColor, trackStyle.filledColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.background, trackStyle.background)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.border, trackStyle.border)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.filledColor;
        // Combines the fields with a multiplier of 31, counting nulls as 0; for example, all three
        // fields null give a hash of 0.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        BackgroundStyle backgroundStyle = this.background;
        int iHashCode2 = (iHashCode + (backgroundStyle == null ? 0 : backgroundStyle.hashCode())) * 31;
        BorderStyle4 borderStyle4 = this.border;
        return iHashCode2 + (borderStyle4 != null ? borderStyle4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TrackStyle(filledColor=" + this.filledColor + ", background=" + this.background + ", border=" + this.border + ")";
    }
}
