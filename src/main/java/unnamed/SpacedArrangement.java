/*
 * Lays out items along one axis with a fixed dp spacing, clamping each item and gap so nothing
 * passes the total size. arrangeSpaced converts the spacing to pixels and fills outPositions
 * either from the end (mirrored) or from the start. When an alignment is set and space remains, it
 * then shifts all positions by one offset. arrange always uses left-to-right direction.
 */
package unnamed;

public final class SpacedArrangement implements Arrangement, ArrangementWithDirection {

    public final float spacing;
    public final boolean isLeftToRight;
    public final Unreachable alignment;
    public final float spacingCopy;

    public SpacedArrangement(float spacing, boolean isLeftToRight, Unreachable alignment) {
        this.spacing = spacing;
        this.isLeftToRight = isLeftToRight;
        this.alignment = alignment;
        // spacingCopy always equals spacing and is the value getSpacing reports.
        this.spacingCopy = spacing;
    }

    @Override
    public final float getSpacing() {
        return this.spacingCopy;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpacedArrangement)) return false;
        SpacedArrangement other = (SpacedArrangement) o;
        if (!Dp.isEqual(this.spacing, other.spacing)) return false;
        if (this.isLeftToRight != other.isLeftToRight) return false;
        return MediaUtils2.areEqual(this.alignment, other.alignment);
    }

    @Override
    public final void arrangeSpaced(DensityConverter density, int totalSize, int[] sizes, TextDirection direction, int[] outPositions) {
        int remainingSpace;
        if (sizes.length == 0) {
            return;
        }
        int spacingPx = density.roundDpToPx(this.spacing);
        // Mirroring happens only when the flag is set and the direction is Rtl; with the flag
        // clear, Rtl still runs the start-first loop below.
        boolean shouldArrangeRtl = this.isLeftToRight && direction == TextDirection.Rtl;
        if (shouldArrangeRtl) {
            // Each item is placed before the previous one, starting from the end
            int reversedIndex = 0;
            int previousReversedSpacing = 0;
            for (int size : sizes) {
                // For total 100, sizes [30, 20] and spacing 10px, the positions are 70 then 40.
                // Each gap is clamped so the total never drops below 0, and the remaining space
                // ends as 40, the last position.
                outPositions[reversedIndex] = Math.max(0, totalSize - size);
                previousReversedSpacing = Math.min(spacingPx, outPositions[reversedIndex]);
                totalSize = outPositions[reversedIndex] - previousReversedSpacing;
                reversedIndex++;
            }
            remainingSpace = totalSize + previousReversedSpacing;
        } else {
            int nextPosition = 0;
            int occupiedSpace = 0;
            int count = sizes.length;
            int sizeIndex = 0;
            int previousSpacing = 0;
            while (sizeIndex < count) {
                int size = sizes[sizeIndex];
                // Each position is the running cursor, pulled back so the item fits, and the gap
                // is cut to whatever is left. Total 100, sizes [30, 20] and spacing 10 give 0 and
                // 40, used space 60 (last gap excluded) and remaining 40. previousSpacing advances
                // with sizeIndex and serves as the write index.
                outPositions[previousSpacing] = Math.min(nextPosition, totalSize - size);
                occupiedSpace = Math.min(spacingPx, (totalSize - outPositions[previousSpacing]) - size);
                nextPosition = outPositions[previousSpacing] + size + occupiedSpace;
                sizeIndex++;
                previousSpacing++;
            }
            int usedSpace = nextPosition - occupiedSpace;
            remainingSpace = totalSize - usedSpace;
        }
        // Only whether an alignment is present is checked. Ltr direction yields offset 0, and
        // mirrored Rtl yields remainingSpace minus itself, also 0. Rtl without the flag shifts
        // every position by the full remaining space, so 0 and 40 become 40 and 80.
        if (this.alignment != null && remainingSpace > 0) {
            float directionFactor = direction == TextDirection.Ltr ? -1.0f : 1.0f;
            int rawOffset = Math.round((1.0f + directionFactor) * (((float) remainingSpace) / 2.0f));
            int offset = shouldArrangeRtl ? rawOffset - remainingSpace + 0 : 0 + rawOffset;
            if (offset != 0) {
                int length = outPositions.length;
                for (int index = 0; index < length; index++) {
                    outPositions[index] = outPositions[index] + offset;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Mixes spacing and the direction flag, then adds the alignment's hash, or 0 when it is
        // absent, covering the same three fields equals compares.
        int hashCode = RawValue.hashMixBoolean(Float.hashCode(this.spacing) * 31, 31, this.isLeftToRight);
        Unreachable unreachable = this.alignment;
        return hashCode + (unreachable == null ? 0 : unreachable.hashCode());
    }

    @Override
    public final void arrange(DensityConverter density, int totalSize, int[] sizes, int[] outPositions) {
        arrangeSpaced(density, totalSize, sizes, TextDirection.Ltr, outPositions);
    }

    @Override
    public final String toString() {
        // The Absolute prefix appears only when the flag is clear.
        StringBuilder append = new StringBuilder().append(this.isLeftToRight ? "" : "Absolute").append("Arrangement#spacedAligned(").append(Dp.formatDp(this.spacing)).append(", ");
        return append.append(this.alignment).append(")").toString();
    }
}
