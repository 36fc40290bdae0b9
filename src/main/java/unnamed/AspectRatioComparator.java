/*
 * Orders values in one of several ways, picked by the constructor that built the comparator. In
 * mode 0 it ranks aspect ratios by fitting each one inside the rectangle of the full (sensor)
 * ratio and comparing the result with the rectangle fitted for a target ratio: a candidate that
 * covers the target beats one that does not, the smaller of two covering candidates wins, and
 * between two non-covering candidates the larger overlap wins. In other modes a primary comparator
 * decides, and ties are broken by each item's end time minus its start time, read through the
 * delegate's getters. The two Object fields hold different types per mode, so every cast in
 * compare depends on which constructor was used.
 */
package unnamed;

import android.graphics.RectF;
import android.util.Rational;

import java.util.Comparator;
import java.util.Date;

public final class AspectRatioComparator implements Comparator {

    public final Object base; // target bounds in mode 0, otherwise the primary comparator
    public final Object reference; // full aspect ratio in mode 0, otherwise the date delegate
    /**
     * 0 selects aspect-ratio ordering and is set only by the ratio constructor; 1 and any other
     * value select the comparator-then-duration ordering.
     */
    public final int mode;

    /**
     * Null sensor ratio falls back to 4:3.
     */
    public AspectRatioComparator(Rational targetRatio, Rational sensorAspectRatio) {
        this.mode=0;
        reference = (sensorAspectRatio == null)
                ? new Rational(4, 3)
                : sensorAspectRatio;
        // Must come after reference is assigned, because computeBounds reads reference.
        base = computeBounds(targetRatio);
    }

    /**
     * Returns an origin-anchored rectangle with the shape of aspectRatio, as large as fits inside
     * a rectangle whose width is the full ratio's numerator and whose height is its denominator.
     * Example with full 4:3: 16:9 is wider (1.78 > 1.33), so width 4 and height 9*4/16 = 2.25; 1:1
     * is narrower, so height 3 and width 1*3/1 = 3.
     */
    public RectF computeBounds(Rational aspectRatio) {
        // Fits the given ratio inside the rectangle of the full aspect ratio.
        Rational rational = (Rational) reference;

        // Same shape as the full ratio: the whole reference rectangle is returned.
        if (aspectRatio.floatValue() == rational.floatValue()) {
            return new RectF(0, 0,
                    rational.getNumerator(), rational.getDenominator());
        } else if (aspectRatio.floatValue() > rational.floatValue()) {
            // Wider than the full ratio: width is capped and height is scaled down.
            return new RectF(0, 0, rational.getNumerator(),
                    (float) aspectRatio.getDenominator() * rational.getNumerator() / aspectRatio
                            .getNumerator());
        } else {
            // Narrower than the full ratio: height is capped and width is scaled down.
            return new RectF(0, 0,
                    (float) aspectRatio.getNumerator() * rational.getDenominator() / aspectRatio
                            .getDenominator(),
                    rational.getDenominator());
        }
    }

    public AspectRatioComparator(Comparator comparator, Delegate delegate, int mode) {
        this.mode= mode;
        base = comparator;
        reference = delegate;
    }

    /**
     * Both rectangles start at the origin, so their overlap is simply the smaller width times the
     * smaller height; for 4x2.25 and 3x3 that is 3*2.25 = 6.75.
     */
    public static float intersectionArea(RectF a, RectF b) {
        float left = a.width() < b.width() ? a.width() : b.width();
        float top = a.height() < b.height() ? a.height() : b.height();
        return left * top;
    }
    @Override
    public final int compare(Object left,Object right) {
        switch(mode){
            case 0: {
                Rational aRatio = (Rational) left;
                Rational bRatio2 = (Rational) right;
                RectF bounds = (RectF) base;

                int result = 0;
                // Equal ratios compare as 0 without computing any bounds.
                if (!aRatio.equals(bRatio2)) {
                    RectF b2 = computeBounds(aRatio);
                    RectF d2 = computeBounds(bRatio2);
                    // A candidate covers only if it is at least as wide and at least as tall as
                    // the target bounds. Example with full 4:3 and target 4:3 (bounds 4x3): a 4:3
                    // candidate (4x3) covers it, while 16:9 (4x2.25) does not, so 4:3 sorts first
                    // with -1.
                    boolean bExceedsRequiredDimensions = (b2.width() >= bounds.width()
                            && b2.height() >= bounds.height());
                    boolean dExceedsRequiredDimensions = (d2.width() >= bounds.width()
                            && d2.height() >= bounds.height());
                    if (bExceedsRequiredDimensions && dExceedsRequiredDimensions) {
                        // When both cover the target bounds, the smaller one comes first.
                        result = (int) Math.signum((b2.width() * b2.height()) -
                                (d2.width() * d2.height()));
                    } else if (bExceedsRequiredDimensions) {
                        // If only B exceeds the required dimensions, prefer B.
                        result = -1;
                    } else if (dExceedsRequiredDimensions) {
                        // If only D exceeds the required dimensions, prefer D.
                        result = 1;
                    } else {
                        // If neither covers the target bounds, prefer the larger overlap with them.
                        result = -(int) Math.signum(AspectRatioComparator.intersectionArea(b2, bounds) -
                                AspectRatioComparator.intersectionArea(d2, bounds));
                    }
                }
                return result;
            }
            case 1:
                // The duration only matters when the primary comparator reports a tie.
                int comparison = ((ItemComparator) base).compare(left, right);
                if (comparison != 0) {
                    return comparison;
                }
                // Duration is end minus start in milliseconds for each item, and the shorter one
                // sorts first; for example, 3600000 against 7200000 gives -1.
                return ((Comparable)
                        Long.valueOf(
                                ((Date) ((RangeDelegate) reference).endDateGetter().invoke(left)).getTime() -
                                        ((Date) ((RangeDelegate) reference).startDateGetter().invoke(left)).getTime())).compareTo(
                        Long.valueOf(((Date) ((RangeDelegate) reference).endDateGetter().invoke(right)).getTime() -
                                ((Date) ((RangeDelegate) reference).startDateGetter().invoke(right)).getTime()));
            // Same ordering as mode 1, but the getters are read through the Delegate type.
            default:
                comparison = ((ItemComparator) base).compare(left, right);
                if (comparison != 0) {
                    return comparison;
                }
                return ((Comparable)
                        Long.valueOf(
                                ((Date) ((Delegate) reference).endDateGetter().invoke(left)).getTime() -
                                        ((Date) ((Delegate) reference).startDateGetter().invoke(left)).getTime())).compareTo(
                        Long.valueOf(((Date) ((Delegate) reference).endDateGetter().invoke(right)).getTime() -
                                ((Date) ((Delegate) reference).startDateGetter().invoke(right)).getTime()));
        }
    }
}
