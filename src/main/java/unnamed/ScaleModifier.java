/*
 * Lays out a single child at a fixed width-to-height ratio given by scale, as a layout modifier
 * node. Each compute method derives the missing side from one side of the incoming constraints and
 * packs width into the upper 32 bits and height into the lower 32. It returns 0 when no usable
 * size results. measure tries these candidates in a fixed order, first requiring a fit to the
 * constraints and then without that check. It measures the child with exact constraints for the
 * first non-zero candidate, or with the original constraints if none gives one. The intrinsic
 * methods apply the same ratio to the size they are given.
 */
package unnamed;

public final class ScaleModifier extends ModifierNode implements MeasurePolicy2 {

    public float scale;

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        // An unbounded (Integer.MAX_VALUE) input is passed to the child; a bounded one is
        // converted through the ratio, for example 100 at scale 2 gives 200.
        if (i != Integer.MAX_VALUE) {
            return Math.round(i * this.scale);
        }
        return measurable.minIntrinsicWidth(i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        if (i != Integer.MAX_VALUE) {
            return Math.round(i * this.scale);
        }
        return measurable.maxIntrinsicWidth(i);
    }

    /**
     * Derives width from an exact height: height 50 at scale 2 packs width 100 with height 50;
     * when fixedHeight reports Integer.MAX_VALUE, the result is 0.
     */
    public final long computeWidthFromHeight(long j, boolean z) {
        int fixedHeight = Constraints2.fixedHeight(j);
        if (fixedHeight != Integer.MAX_VALUE) {
            int round = Math.round(fixedHeight * this.scale);
            // A rounded width of 0 or less gives 0, and when z is set the pair must also pass
            // BaseAuthHandler.isValidSize against the constraints.
            if (round > 0 && (!z || BaseAuthHandler.isValidSize(round, fixedHeight, j))) {
                // Each int is masked to 32 bits before shifting, so a sign bit cannot spill into
                // the other half.
                return ((round & 4294967295L) << 32) | (fixedHeight & 4294967295L);
            }
            return 0L;
        }
        return 0L;
    }

    public final long computeHeightFromWidth(long j, boolean z) {
        int fixedWidth = Constraints2.fixedWidth(j);
        if (fixedWidth != Integer.MAX_VALUE) {
            // Height from width divides by the ratio: width 90 at scale 1.5 gives height 60.
            int round = Math.round(fixedWidth / this.scale);
            if (round > 0 && (!z || BaseAuthHandler.isValidSize(fixedWidth, round, j))) {
                return ((fixedWidth & 4294967295L) << 32) | (round & 4294967295L);
            }
            return 0L;
        }
        return 0L;
    }

    public final long computeWidthFromMaxHeight(long j, boolean z) {
        int maxHeight = Constraints2.maxHeight(j);
        // This variant uses the maximum height whether or not the height is fixed.
        int round = Math.round(maxHeight * this.scale);
        if (round > 0 && (!z || BaseAuthHandler.isValidSize(round, maxHeight, j))) {
            return ((round & 4294967295L) << 32) | (maxHeight & 4294967295L);
        }
        return 0L;
    }

    public final long computeHeightFromMaxWidth(long j, boolean z) {
        int maxWidth = Constraints2.maxWidth(j);
        int round = Math.round(maxWidth / this.scale);
        if (round > 0 && (!z || BaseAuthHandler.isValidSize(maxWidth, round, j))) {
            return ((maxWidth & 4294967295L) << 32) | (round & 4294967295L);
        }
        return 0L;
    }

    @Override
    public final MeasureResult measure(ViewCreator scope, Measurable measurable, long j) {
        long j2;
        // Attempts run in this order: exact width, exact height, max width, max height, each first
        // with the fit check and then again without it; the first non-zero packed size wins.
        long computeHeightFromWidth = computeHeightFromWidth(j, true);
        if (PackedSize.packedEquals(computeHeightFromWidth, 0L)) {
            computeHeightFromWidth = computeWidthFromHeight(j, true);
            if (PackedSize.packedEquals(computeHeightFromWidth, 0L)) {
                computeHeightFromWidth = computeHeightFromMaxWidth(j, true);
                if (PackedSize.packedEquals(computeHeightFromWidth, 0L)) {
                    computeHeightFromWidth = computeWidthFromMaxHeight(j, true);
                    if (PackedSize.packedEquals(computeHeightFromWidth, 0L)) {
                        computeHeightFromWidth = computeHeightFromWidth(j, false);
                        if (PackedSize.packedEquals(computeHeightFromWidth, 0L)) {
                            computeHeightFromWidth = computeWidthFromHeight(j, false);
                            if (PackedSize.packedEquals(computeHeightFromWidth, 0L)) {
                                computeHeightFromWidth = computeHeightFromMaxWidth(j, false);
                                if (PackedSize.packedEquals(computeHeightFromWidth, 0L)) {
                                    computeHeightFromWidth = computeWidthFromMaxHeight(j, false);
                                    if (PackedSize.packedEquals(computeHeightFromWidth, 0L)) {
                                        computeHeightFromWidth = 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!PackedSize.packedEquals(computeHeightFromWidth, 0L)) {
            // To unpack, the upper 32 bits are the width and the lower 32 bits the height.
            int i = (int) (computeHeightFromWidth >> 32);
            int i2 = (int) (4294967295L & computeHeightFromWidth);
            if (!(i >= 0 && i2 >= 0)) {
                Failures.failIllegalArgument("width and height must be >= 0");
            }
            // Both bounds of each side get the same value, so the child is given one exact size.
            j2 = SizeHelper.createConstraints(i, i, i2, i2);
        } else {
            // If no candidate gives a size, the child sees the incoming constraints unchanged.
            j2 = j;
        }
        Dimensions2 measure = measurable.measure(j2);
        int width = measure.width;
        int height = measure.height;
        // The layout reports the child's measured width and height as its own size.
        return scope.create(width, height, ComposeDefaults.EMPTY, new PlacementLambdaFactory(measure, 3));
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        if (i != Integer.MAX_VALUE) {
            // Height divides by scale: width 200 at scale 2 gives 100.
            return Math.round(i / this.scale);
        }
        return measurable.minIntrinsicHeight(i);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        if (i != Integer.MAX_VALUE) {
            return Math.round(i / this.scale);
        }
        return measurable.maxIntrinsicHeight(i);
    }
}
