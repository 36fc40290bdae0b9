package unnamed;

/**
 * Decides where rows overflow and whether an expand or collapse indicator fits, using sizes packed
 * as two 32-bit halves in a long: high half is the main axis, low half is the cross axis.
 */
public final class IndicatorVisibilityResolver {
    public final int endIndex;
    public final OverflowLayout layout;
    public final long offset;
    public final int startIndex;

    public IndicatorVisibilityResolver(OverflowLayout overflowLayout, long j, int i, int i2) {
        this.layout = overflowLayout;
        this.offset = j;
        this.startIndex = i;
        this.endIndex = i2;
    }

    public final IndicatorPlacement resolveIndicator(OfflineInfo offlineInfo, boolean z, int i, int i2, int i3, int i4) {
        PackedIntPair packedIntPair;
        IndicatorPlacement placement = null;
        if (offlineInfo.hasOverflow) {
            OverflowLayout overflowLayout = this.layout;
            OverflowType overflowType = overflowLayout.type;
            switch (overflowType) {
                case Visible:
                case Clip:
                    break;
                case ExpandIndicator:
                case ExpandOrCollapseIndicator:
                    if (z) {
                        Measurable measurable = overflowLayout.expandIndicator;
                        if (measurable != null) {
                            packedIntPair = overflowLayout.expandIndicatorSize;
                            Dimensions2 dimensions2 = overflowLayout.expandIndicatorSpec;
                            packedIntPair.getClass();
                            placement = new IndicatorPlacement(measurable, dimensions2, packedIntPair.value);
                            break;
                        }
                    } else {
                        // The collapse indicator is offered only when i is at least -1 and i2 is
                        // non-negative.
                        Measurable measurable2 = (i < -1 || i2 < 0) ? null : overflowLayout.collapseIndicator;
                        if (measurable2 != null) {
                            packedIntPair = overflowLayout.collapseIndicatorSize;
                            Dimensions2 dimensions22 = overflowLayout.collapseIndicatorSpec;
                            packedIntPair.getClass();
                            placement = new IndicatorPlacement(measurable2, dimensions22, packedIntPair.value);
                            break;
                        }
                    }
                    break;
                default:
                    ErrorLogger.throwUnexpected();
                    return null;
            }
            if (placement != null) {
                boolean visible = true;
                // The indicator is hidden when i is negative or when, with i4 non-zero, its width
                // is larger than the remaining space i3.
                if (i < 0 || (i4 != 0 && i3 - ((int) (placement.size >> 32)) < 0 || i4 >= Integer.MAX_VALUE)) {
                    visible = false;
                }
                placement.visible = visible;
            }
        }
        return placement;
    }

    public final OfflineInfo resolveRange(boolean z, int i, long j, PackedIntPair packedIntPair, int i2, int i3, int i4, boolean z2, boolean z3) {
        PackedIntPair packedIntPair2;
        int i6 = i3 + i4;
        // A missing item size is treated as overflow.
        if (packedIntPair == null) {
            return new OfflineInfo(true, true);
        }
        long j2 = packedIntPair.value;
        OverflowLayout overflowLayout = this.layout;
        if (overflowLayout.type != OverflowType.Visible) {
            // Overflow is reported once the cross-axis size of the item is larger than the
            // available cross size, unless overflow is Visible.
            if (i2 >= Integer.MAX_VALUE || ((int) (j & 4294967295L)) - ((int) (4294967295L & j2)) < 0) {
                return new OfflineInfo(true, true);
            }
        }
        int i7 = this.startIndex;
        int i8 = this.endIndex;
        long j3 = this.offset;
        // When the item does not fit on the main axis, it retries once on a new line, with the
        // cross space reduced by the used extent and the spacing, and a flag set so it cannot
        // recurse again.
        if (i != 0 && (i >= Integer.MAX_VALUE || ((int) (j >> 32)) - ((int) (j2 >> 32)) < 0)) {
            if (z2) {
                return new OfflineInfo(true, true);
            }
            long jPack = PackedIntPair.pack(Constraints2.getMaxWidth(j3), (((int) (j & 4294967295L)) - i8) - i4);
            OfflineInfo offlineInfoResolveRange = resolveRange(z, 0, jPack, new PackedIntPair(PackedIntPair.pack(((int) (j2 >> 32)) - i7, (int) (j2 & 4294967295L))), i2 + 1, i6, 0, true, false);
            return new OfflineInfo(true, offlineInfoResolveRange.hasOverflow);
        }
        int iMax = i3 + Math.max(i4, (int) (j2 & 4294967295L));
        if (z3) {
            packedIntPair2 = null;
        } else {
            packedIntPair2 = overflowLayout.getIndicatorSize(i2, iMax, z);
        }
        if (packedIntPair2 != null) {
            // When the indicator does not fit beside the item, it retries once on the next line;
            // the result from that retry decides both flags.
            if (i + 1 >= Integer.MAX_VALUE || ((((int) (j >> 32)) - ((int) (j2 >> 32))) - i7) - ((int) (packedIntPair2.value >> 32)) < 0) {
                if (z3) {
                    return new OfflineInfo(true, true);
                }
                OfflineInfo offlineInfoResolveRange2 = resolveRange(false, 0, PackedIntPair.pack(Constraints2.getMaxWidth(j3), (((int) (j & 4294967295L)) - i8) - Math.max(i4, (int) (j2 & 4294967295L))), packedIntPair2, i2 + 1, iMax, 0, true, true);
                return new OfflineInfo(offlineInfoResolveRange2.hasOverflow, offlineInfoResolveRange2.hasOverflow);
            }
        }
        return new OfflineInfo(false, false);
    }
}
