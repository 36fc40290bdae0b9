/*
 * Places a dropdown popup inside an available area next to an anchor rectangle and publishes which
 * point of the popup faces the anchor. resolveOffset adds the pixel content offset to candidates
 * from the anchor's horizontal and vertical resolvers and keeps the first that fits; otherwise it
 * clamps the last candidate or centres the popup. It returns x and y packed into one long and also
 * writes origin fractions into positionState. equals and hashCode leave positionState out.
 */
package unnamed;

public final class DropdownMenuPositionProvider implements DimensionResolver {
    public final long contentOffset;
    public final DensityConverter density;
    public final DialogHelper anchor;
    public final int verticalMargin;
    public final ComposeKey onPositionCalculated;
    public final MutableState2 positionState;

    public DropdownMenuPositionProvider(long contentOffset, DensityConverter density) {
        DialogHelper dialogHelper = DialogHelper.DEFAULT;
        float f = MenuDefaults.SmallSpacing;
        // 48dp rounded to pixels at this density, e.g. 96 at density 2, which is kept clear above
        // and below the popup.
        int i = density.roundDpToPx(48.0f);
        ComposeKey composeKey = new ComposeKey(15);
        this.contentOffset = contentOffset;
        this.density = density;
        this.anchor = dialogHelper;
        this.verticalMargin = i;
        this.onPositionCalculated = composeKey;
        this.positionState = StateFactory.createState(new FractionUtils(FractionUtils.DEFAULT));
    }

    @Override
    public final long resolveOffset(long j, long j2, ScrollCaptureRect scrollCaptureRect, TextDirection textDirection) {
        ScheduleSlot scheduleSlot = new ScheduleSlot(j, j2, scrollCaptureRect, textDirection);
        DialogHelper dialogHelper = this.anchor;
        ItemSizes resolveHorizontal = (ItemSizes) ((RichTextActionHandler) dialogHelper.horizontalResolver).invoke(scheduleSlot);
        ItemSizes resolveVertical = (ItemSizes) ((RichTextActionHandler) dialogHelper.verticalResolver).invoke(scheduleSlot);
        long j3 = this.contentOffset;
        float unpackX = PackedDpOffset.unpackX(j3);
        DensityConverter density = this.density;
        // The x offset changes sign outside Ltr: 8dp at density 2 gives 16px, or -16px for Rtl.
        int roundDpToPx = density.roundDpToPx(unpackX) * (textDirection == TextDirection.Ltr ? 1 : -1);
        int roundDpToPx2 = density.roundDpToPx(PackedDpOffset.unpackY(j3));
        // Candidate indices run from 0 to size - 1; with no candidates the loop is skipped and x
        // is 0.
        IntSpan horizontalRange = ButtonContent.until(0, resolveHorizontal.size);
        int s0 = horizontalRange.first;
        int lastHorizontal = horizontalRange.last;
        int i;
        horizontal: {
            if (s0 <= lastHorizontal) {
                while (true) {
                    i = resolveHorizontal.get(s0) + roundDpToPx;
                    // A candidate is taken only if the popup stays wholly inside the area: width
                    // 400, popup 150 and candidate 316 fail because 316 + 150 > 400.
                    if (i >= 0 && ((int) (j2 >> 32)) + i <= ((int) (j >> 32))) {
                        break horizontal;
                    }
                    // Last candidate and still no fit: a popup at least as wide as the area is
                    // centred, giving x <= 0; otherwise x is clamped to [0, 400 - 150], so 316
                    // becomes 250.
                    if (s0 == resolveHorizontal.size - 1) {
                        int i2 = (int) (j2 >> 32);
                        int i3 = (int) (j >> 32);
                        i = i2 >= i3
                                ? Math.round((1.0f + (textDirection == TextDirection.Ltr ? 0.0f : -0.0f)) * ((i3 - i2) / 2.0f))
                                : ButtonContent.coerceIn(i, 0, i3 - i2);
                        break horizontal;
                    }
                    if (s0 == lastHorizontal) {
                        break;
                    }
                    s0++;
                }
            }
            i = 0;
        }
        IntSpan verticalRange = ButtonContent.until(0, resolveVertical.size);
        int s02 = verticalRange.first;
        int lastVertical = verticalRange.last;
        int i4;
        vertical: {
            if (s02 <= lastVertical) {
                while (true) {
                    i4 = resolveVertical.get(s02) + roundDpToPx2;
                    int i5 = this.verticalMargin;
                    // Same test as for x, but margin pixels must stay clear at both ends: height
                    // 800, margin 96 and popup 300 accept y from 96 to 404.
                    if (i4 >= i5 && ((int) (j2 & 4294967295L)) + i4 <= ((int) (j & 4294967295L)) - i5) {
                        break vertical;
                    }
                    if (s02 == resolveVertical.size - 1) {
                        int i6 = (int) (j2 & 4294967295L);
                        int i7 = (int) (j & 4294967295L);
                        // Centring applies only when popupHeight >= height - 2 * margin; otherwise
                        // y is clamped into [margin, height - margin - popupHeight].
                        i4 = i6 >= i7 - (i5 * 2)
                                ? Math.round(((i7 - i6) / 2.0f) * 1.0f)
                                : ButtonContent.coerceIn(i4, i5, (i7 - i5) - i6);
                        break vertical;
                    }
                    if (s02 == lastVertical) {
                        break;
                    }
                    s02++;
                }
            }
            i4 = 0;
        }
        // x in the high 32 bits, y in the low 32 bits
        long IntOffset = (long) i << 32 | i4 & 4294967295L;
        ScrollCaptureRect intRectFromLongs = CreatorUtils.toIntRectFromLongs(IntOffset, j2);
        float f3 = MenuDefaults.SmallSpacing;
        int i9 = intRectFromLongs.left;
        int i12 = intRectFromLongs.bottom;
        int i8 = intRectFromLongs.right;
        int i13 = intRectFromLongs.top;
        int i10 = scrollCaptureRect.right;
        int i15 = scrollCaptureRect.top;
        int i14 = scrollCaptureRect.bottom;
        int i11 = scrollCaptureRect.left;
        float f4;
        // The x fraction is 1 when the popup lies wholly left of the anchor and 0 when it starts
        // at or past the anchor's right edge. Otherwise it is the midpoint of their overlap,
        // measured from the popup's left edge over its width: popup 100..300 and anchor 150..250
        // give ((250 + 150) / 2 - 100) / 200 = 0.5.
        if (i9 < i10) {
            if (i8 <= i11) {
                f4 = 1.0f;
            } else if (intRectFromLongs.width() != 0) {
                int max = Math.max(i11, i9);
                f4 = (float) ((Math.min(scrollCaptureRect.right, i8) + max) / 2 - i9) / intRectFromLongs.width();
            } else {
                f4 = 0.0f;
            }
        } else {
            f4 = 0.0f;
        }
        float f5;
        // The y fraction uses the same rule: 1 when the popup lies wholly above the anchor, 0 when
        // it starts at or below the anchor's bottom.
        if (i13 < i14) {
            if (i12 <= i15) {
                f5 = 1.0f;
            } else if (intRectFromLongs.height() != 0) {
                int max = Math.max(i15, i13);
                f5 = (float) ((Math.min(i14, i12) + max) / 2 - i13) / intRectFromLongs.height();
            } else {
                f5 = 0.0f;
            }
        } else {
            f5 = 0.0f;
        }
        FractionUtils fractionUtils = new FractionUtils(ComposeUtilsKt2.packFloats(f4, f5));
        MutableState2 mutableState2 = this.positionState;
        // This is written on every call, so readers of positionState see the origin for the latest
        // placement.
        mutableState2.setValue(fractionUtils);
        this.onPositionCalculated.getClass();
        return IntOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DropdownMenuPositionProvider)) {
            return false;
        }
        DropdownMenuPositionProvider dropdownMenuPositionProvider = (DropdownMenuPositionProvider) obj;
        if (this.contentOffset != dropdownMenuPositionProvider.contentOffset || !MediaUtils2.areEqual(this.density, dropdownMenuPositionProvider.density) || !MediaUtils2.areEqual(this.anchor, dropdownMenuPositionProvider.anchor) || this.verticalMargin != dropdownMenuPositionProvider.verticalMargin) {
            return false;
        }
        ComposeKey composeKey = dropdownMenuPositionProvider.onPositionCalculated;
        return MediaUtils2.areEqual(this.onPositionCalculated, composeKey);
    }

    @Override
    public final int hashCode() {
        return this.onPositionCalculated.hashCode() + ListUtil.mixHash(0, ListUtil.mixHash(this.verticalMargin, (this.anchor.hashCode() + ((this.density.hashCode() + (Long.hashCode(this.contentOffset) * 31)) * 31)) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // horizontalMargin is printed as a fixed 0, since no field holds it.
        return "DropdownMenuPositionProvider(contentOffset=" + PackedDpOffset.formatPacked(this.contentOffset) + ", density=" + this.density + ", dropdownMenuAnchorPosition=" + this.anchor + ", verticalMargin=" + this.verticalMargin + ", horizontalMargin=0, onPositionCalculated=" + this.onPositionCalculated + ')';
    }
}
