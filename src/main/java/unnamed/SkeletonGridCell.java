/*
 * Value holder for one cell of a date grid: the day number, whether the cell is in the current
 * month, whether it is today, and a list of bars. equals, hashCode and toString all cover these
 * four fields.
 */
package unnamed;

import java.util.List;

public final class SkeletonGridCell {
    public final int dateNumber;

    public final List bars;
    public final boolean isCurrentMonth;
    public final boolean isToday;

    public SkeletonGridCell(final int dateNumber, final boolean isCurrentMonth, final boolean isToday, final List bars) {
        super();
        this.dateNumber = dateNumber;
        this.isCurrentMonth = isCurrentMonth;
        this.isToday = isToday;
        this.bars = bars;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SkeletonGridCell)) {
            return false;
        }
        final SkeletonGridCell skeletonGridCell = (SkeletonGridCell)o;
        // bars is compared with equals, so it must not be null. Two cells whose lists are distinct
        // but equal count as equal.
        return this.dateNumber == skeletonGridCell.dateNumber && this.isCurrentMonth == skeletonGridCell.isCurrentMonth && this.isToday == skeletonGridCell.isToday && this.bars.equals(skeletonGridCell.bars);
    }

    @Override
    public final int hashCode() {
        // The hash of dateNumber times 31 is mixed with both flags, and then the list's hash is
        // added.
        return this.bars.hashCode() + ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixBoolean(Integer.hashCode(this.dateNumber) * 31, 31, this.isCurrentMonth), 31, this.isToday);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SkeletonGridCell(dateNumber=");
        sb.append(this.dateNumber);
        sb.append(", isCurrentMonth=");
        sb.append(this.isCurrentMonth);
        sb.append(", isToday=");
        sb.append(this.isToday);
        sb.append(", bars=");
        sb.append(this.bars);
        sb.append(")");
        return sb.toString();
    }
}
