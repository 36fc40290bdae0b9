/*
 * Wraps another inset provider and passes through only the sides whose bit is set in sides,
 * returning 0 for the rest. Top uses bit 16 and bottom uses bit 32. Start and end pick their bit
 * by layout direction. equals and hashCode both use the wrapped provider and the mask.
 */
package unnamed;

public final class InsetsSidesModifier implements IntrinsicMeasurable {
    public final IntrinsicMeasurable inner;
    public final int sides;

    public InsetsSidesModifier(IntrinsicMeasurable intrinsicMeasurable, int i) {
        this.inner = intrinsicMeasurable;
        this.sides = i;
    }

    @Override
    public final int getTop(DensityConverter density) {
        if ((this.sides & 16) != 0) {
            return this.inner.getTop(density);
        }
        return 0;
    }

    @Override
    public final int getStart(DensityConverter density, TextDirection direction) {
        // Under Ltr, start checks bit 4, otherwise bit 1. Example: sides = 4 | 16 gives the inner
        // start and top in Ltr, but a start of 0 in Rtl because bit 1 is clear.
        int i = 4;
        if (direction != TextDirection.Ltr) {
            i = 1;
        }
        if ((this.sides & i) != 0) {
            return this.inner.getStart(density, direction);
        }
        return 0;
    }

    @Override
    public final int getBottom(DensityConverter density) {
        if ((this.sides & 32) != 0) {
            return this.inner.getBottom(density);
        }
        return 0;
    }

    @Override
    public final int getEnd(DensityConverter density, TextDirection direction) {
        // End checks bit 8 under Ltr and bit 2 otherwise.
        int i = 8;
        if (direction != TextDirection.Ltr) {
            i = 2;
        }
        if ((this.sides & i) != 0) {
            return this.inner.getEnd(density, direction);
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof InsetsSidesModifier) {
            InsetsSidesModifier insetsSidesModifier = (InsetsSidesModifier) obj;
            return MediaUtils2.areEqual(this.inner, insetsSidesModifier.inner) && this.sides == insetsSidesModifier.sides;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computed as inner.hashCode() * 31 + sides, from the same two fields equals compares.
        return Integer.hashCode(this.sides) + (this.inner.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = this.sides;
        // A name is appended for each side whose constant's bits are all present in sides; the
        // list is then wrapped in WindowInsetsSides( and ).
        int i2 = InsetSides.START;
        if ((i & i2) == i2) {
            InsetSides.appendSide(sb, "Start");
        }
        int i3 = InsetSides.LEFT;
        if ((i & i3) == i3) {
            InsetSides.appendSide(sb, "Left");
        }
        if ((i & 16) == 16) {
            InsetSides.appendSide(sb, "Top");
        }
        int i4 = InsetSides.END;
        if ((i & i4) == i4) {
            InsetSides.appendSide(sb, "End");
        }
        int i5 = InsetSides.RIGHT;
        if ((i & i5) == i5) {
            InsetSides.appendSide(sb, "Right");
        }
        if ((i & 32) == 32) {
            InsetSides.appendSide(sb, "Bottom");
        }
        return "(" + this.inner + " only " + StringFormatter.surround("WindowInsetsSides(", sb.toString(), ")") + ")";
    }
}
