/*
 * Describes a flex layout as an immutable value. A bit mask passed to the constructor picks which
 * arguments are kept and which fields fall back to defaults, and equals, hashCode and toString
 * cover all six fields.
 */
package unnamed;

@SerializableMarker
public final class Flex {
    public static final FlexCompanion Companion = new FlexCompanion();
    /**
     * Holds one lazily built serializer holder per field in declaration order, using publication
     * mode; the first slot, for gap, is null.
     */
    public static final OnDemandValue[] childSerializers = {
            null,
            DragCallback.lazy(LazyMode.PUBLICATION, new SerializerSupplier(26)),
            DragCallback.lazy(LazyMode.PUBLICATION, new SerializerSupplier(27)),
            DragCallback.lazy(LazyMode.PUBLICATION, new SerializerSupplier(28)),
            DragCallback.lazy(LazyMode.PUBLICATION, new SerializerSupplier(29)),
            DragCallback.lazy(LazyMode.PUBLICATION, new ValueFactory(0))
    };

    public final String gap;
    public final LayoutAlignment align;
    public final FlexWrap wrap;
    public final LayoutAxis direction;
    public final Alignment2 crossAxisHAlignment;
    public final JustifyVertical crossAxisVAlignment;

    public Flex(int mask, String gap, LayoutAlignment align, FlexWrap wrap, LayoutAxis direction, Alignment2 alignment, JustifyVertical justifyVertical) {
        // Bit 0 keeps gap, bit 1 align, bit 2 wrap, bit 3 direction, bit 4 the horizontal
        // cross-axis alignment and bit 5 the vertical one; a cleared bit uses the default. For
        // example, mask 5 keeps gap and wrap, while align becomes TopLeft, direction becomes Row
        // and both cross-axis fields become null.
        if ((mask & 0b00000000000000000000000000000001) == 0) {
            this.gap = "0";
        } else {
            this.gap = gap;
        }

        if ((mask & 0b00000000000000000000000000000010) == 0) {
            this.align = LayoutAlignment.TopLeft;
        } else {
            this.align = align;
        }

        if ((mask & 0b00000000000000000000000000000100) == 0) {
            this.wrap = FlexWrap.NoWrap;
        } else {
            this.wrap = wrap;
        }

        if ((mask & 0b00000000000000000000000000001000) == 0) {
            this.direction = LayoutAxis.Row;
        } else {
            this.direction = direction;
        }

        if ((mask & 0b00000000000000000000000000010000) == 0) {
            // The cross-axis alignments have no default value and stay null when their bit is
            // clear.
            this.crossAxisHAlignment = null;
        } else {
            this.crossAxisHAlignment = alignment;
        }

        if ((mask & 0b00000000000000000000000000100000) == 0) {
            this.crossAxisVAlignment = null;
        } else {
            this.crossAxisVAlignment = justifyVertical;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Flex)) return false;
        Flex flex = (Flex) other;
        // gap is compared by content through MediaUtils2.areEqual; the other fields are compared
        // by reference.
        if (!MediaUtils2.areEqual(gap, flex.gap)) return false;
        if (align != flex.align) return false;
        if (wrap != flex.wrap) return false;
        if (direction != flex.direction) return false;
        if (crossAxisHAlignment != flex.crossAxisHAlignment) return false;
        return crossAxisVAlignment == flex.crossAxisVAlignment;
    }

    @Override
    public final int hashCode() {
        int result = gap.hashCode();
        result = result * 31 + align.hashCode();
        result = result * 31 + wrap.hashCode();
        result = result * 31 + direction.hashCode();
        Alignment2 hAlign = crossAxisHAlignment;
        // Null cross-axis alignments contribute 0. This keeps hashCode in step with equals, which
        // treats two nulls as equal.
        result = result * 31 + (hAlign == null ? 0 : hAlign.hashCode());
        JustifyVertical vAlign = crossAxisVAlignment;
        return result * 31 + (vAlign == null ? 0 : vAlign.hashCode());
    }

    @Override
    public final String toString() {
        return "Flex(gap=" + gap + ", align=" + align + ", wrap=" + wrap +
                ", direction=" + direction +
                ", crossAxisHAlignment=" + crossAxisHAlignment +
                ", crossAxisVAlignment=" + crossAxisVAlignment + ")";
    }
}
