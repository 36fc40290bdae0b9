/*
 * An immutable value holding one block's placement: column, start, duration, width fraction,
 * horizontal slot, slot count and corner radius, with field-by-field equals, hashCode and
 * toString.
 */
package unnamed;

public final class TimeGridSkeletonBlock {
    public final int columnIndex;
    public final float cornerRadius;
    public final float durationHours;
    public final int horizontalSlot;
    public final float startHour;
    public final int totalSlots;
    public final float widthFraction;

    // The last argument is a bit mask selecting which values fall back to their defaults.
    public TimeGridSkeletonBlock(int i, float f, float f2, float f3, int i2, float f4, int i3) {
        // Bit 8 forces widthFraction to 1.0 and bit 16 forces horizontalSlot to 0; mask 24, for
        // example, yields 1.0 and 0 whatever f3 and i2 held.
        f3 = (i3 & 8) != 0 ? 1.0f : f3;
        i2 = (i3 & 16) != 0 ? 0 : i2;
        // totalSlots has no argument of its own: it is 2 unless bit 32 is set, then 1.
        int i4 = (i3 & 32) == 0 ? 2 : 1;
        this.columnIndex = i;
        this.startHour = f;
        this.durationHours = f2;
        this.widthFraction = f3;
        this.horizontalSlot = i2;
        this.totalSlots = i4;
        this.cornerRadius = f4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeGridSkeletonBlock)) {
            return false;
        }
        TimeGridSkeletonBlock timeGridSkeletonBlock = (TimeGridSkeletonBlock) obj;
        // Floats are compared with Float.compare, so NaN equals NaN while 0.0f and -0.0f differ;
        // cornerRadius goes through Dp.isEqual.
        return this.columnIndex == timeGridSkeletonBlock.columnIndex && Float.compare(this.startHour, timeGridSkeletonBlock.startHour) == 0 && Float.compare(this.durationHours, timeGridSkeletonBlock.durationHours) == 0 && Float.compare(this.widthFraction, timeGridSkeletonBlock.widthFraction) == 0 && this.horizontalSlot == timeGridSkeletonBlock.horizontalSlot && this.totalSlots == timeGridSkeletonBlock.totalSlots && Dp.isEqual(this.cornerRadius, timeGridSkeletonBlock.cornerRadius);
    }

    @Override
    public final int hashCode() {
        // Fields are mixed with factor 31 in the order equals checks them, and cornerRadius's
        // Float.hashCode is added last.
        int iHashMixFloat = ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(Integer.hashCode(this.columnIndex) * 31, this.startHour, 31), this.durationHours, 31), this.widthFraction, 31);
        int i = this.horizontalSlot;
        return Float.hashCode(this.cornerRadius) + ListUtil.hashMixInt(this.totalSlots, ListUtil.hashMixInt(i, iHashMixFloat, 31), 31);
    }

    @Override
    public final String toString() {
        // cornerRadius is formatted through Dp.toStringImpl rather than as plain float text.
        String cornerRadiusText = Dp.toStringImpl(this.cornerRadius);
        StringBuilder sb = new StringBuilder("TimeGridSkeletonBlock(columnIndex=");
        sb.append(this.columnIndex);
        sb.append(", startHour=");
        sb.append(this.startHour);
        sb.append(", durationHours=");
        sb.append(this.durationHours);
        sb.append(", widthFraction=");
        sb.append(this.widthFraction);
        sb.append(", horizontalSlot=");
        StringFormatter.appendIntPair(this.horizontalSlot, this.totalSlots, ", totalSlots=", ", cornerRadius=", sb);
        return ViewAndMathUtils.appendTwoStrings(sb, cornerRadiusText, ")");
    }
}
