/*
 * Wraps a Measurable so that measuring it yields a placeable sized from the delegate's
 * intrinsic-size queries, not from a real measurement. Every query method forwards to the delegate
 * unchanged in all three cases; only L differs between them. caseIndex picks which enum pair
 * sizeMode and dimension are cast to (0, 1, or anything else) and is passed on to
 * FixedSizePlaceable. In L, the chosen axis takes the delegate's answer for the opposite
 * constraint's maximum, and the other axis takes that constraint's maximum, or 32767 when it is
 * unbounded.
 */
package unnamed;

public final class IntrinsicSizeMeasurer implements Measurable {
    /**
     * 0 treats sizeMode and dimension as IntrinsicMinMax and IntrinsicDimension, 1 as LayoutMinMax
     * and LayoutDimension, and anything else as NodeMinMax and NodeDimension; an enum of the wrong
     * type makes the cast in L throw ClassCastException.
     */
    public final int caseIndex;
    public final Measurable delegate;
    /**
     * Typed as Enum so one class can carry any of the three pairs; L compares it against the Max
     * constant.
     */
    public final Enum sizeMode;
    public final Enum dimension;

    public IntrinsicSizeMeasurer(Measurable measurable, Enum enumR, Enum enumR2, int i) {
        this.caseIndex = i;
        this.delegate = measurable;
        this.sizeMode = enumR;
        this.dimension = enumR2;
    }

    /**
     * All three branches forward to the delegate, and the same holds for F, I, b and j.
     */
    @Override
    public final int A(int i) {
        switch (this.caseIndex) {
            case 0:
                return this.delegate.A(i);
            case 1:
                return this.delegate.A(i);
            default:
                return this.delegate.A(i);
        }
    }

    @Override
    public final int F(int i) {
        switch (this.caseIndex) {
            case 0:
                return this.delegate.F(i);
            case 1:
                return this.delegate.F(i);
            default:
                return this.delegate.F(i);
        }
    }

    @Override
    public final int I(int i) {
        switch (this.caseIndex) {
            case 0:
                return this.delegate.I(i);
            case 1:
                return this.delegate.I(i);
            default:
                return this.delegate.I(i);
        }
    }

    @Override
    public final Placeable L(long j) {
        int intrinsicSize;
        int otherSize;
        switch (this.caseIndex) {
            case 0:
                // 32767 is used when the constraint is unbounded
                int unbounded = 32767;
                IntrinsicDimension dimension0 = (IntrinsicDimension) this.dimension;
                IntrinsicDimension width0 = IntrinsicDimension.Width;
                IntrinsicMinMax sizeMode0 = (IntrinsicMinMax) this.sizeMode;
                Measurable measurable = this.delegate;
                // Width case: the intrinsic value becomes the width, measured against the maximum
                // height. For example, with a bounded maxHeight of 400 in Max mode, L calls
                // I(400), and the placeable is I(400) wide by 400 high.
                if (dimension0 == width0) {
                    if (sizeMode0 == IntrinsicMinMax.Max) {
                        intrinsicSize = measurable.I(Constraints2.maxHeight(j));
                    } else {
                        intrinsicSize = measurable.F(Constraints2.maxHeight(j));
                    }
                    if (Constraints2.hasBoundedHeight(j)) {
                        otherSize = Constraints2.maxHeight(j);
                    } else {
                        otherSize = unbounded;
                    }
                    // Arguments are width then height; the trailing 0 matches this case's
                    // caseIndex.
                    return new FixedSizePlaceable(intrinsicSize, otherSize, 0);
                }
                // Height case: the intrinsic value becomes the height, measured against the
                // maximum width, using b for Max and A otherwise; the width is maxWidth when
                // bounded and 32767 when not.
                if (sizeMode0 == IntrinsicMinMax.Max) {
                    intrinsicSize = measurable.b(Constraints2.maxWidth(j));
                } else {
                    intrinsicSize = measurable.A(Constraints2.maxWidth(j));
                }
                if (Constraints2.hasBoundedWidth(j)) {
                    otherSize = Constraints2.maxWidth(j);
                } else {
                    otherSize = unbounded;
                }
                return new FixedSizePlaceable(otherSize, intrinsicSize, 0);
            // Same steps as case 0, but with LayoutMinMax and LayoutDimension, and 1 passed to
            // FixedSizePlaceable.
            case 1:
                int unbounded1 = 32767;
                LayoutDimension dimension1 = (LayoutDimension) this.dimension;
                LayoutDimension width1 = LayoutDimension.Width;
                LayoutMinMax sizeMode1 = (LayoutMinMax) this.sizeMode;
                Measurable measurable2 = this.delegate;
                if (dimension1 == width1) {
                    if (sizeMode1 == LayoutMinMax.Max) {
                        intrinsicSize = measurable2.I(Constraints2.maxHeight(j));
                    } else {
                        intrinsicSize = measurable2.F(Constraints2.maxHeight(j));
                    }
                    if (Constraints2.hasBoundedHeight(j)) {
                        otherSize = Constraints2.maxHeight(j);
                    } else {
                        otherSize = unbounded1;
                    }
                    return new FixedSizePlaceable(intrinsicSize, otherSize, 1);
                }
                if (sizeMode1 == LayoutMinMax.Max) {
                    intrinsicSize = measurable2.b(Constraints2.maxWidth(j));
                } else {
                    intrinsicSize = measurable2.A(Constraints2.maxWidth(j));
                }
                if (Constraints2.hasBoundedWidth(j)) {
                    otherSize = Constraints2.maxWidth(j);
                } else {
                    otherSize = unbounded1;
                }
                return new FixedSizePlaceable(otherSize, intrinsicSize, 1);
            // Same steps again for every caseIndex other than 0 or 1, using NodeMinMax and
            // NodeDimension and passing 2.
            default:
                int unbounded2 = 32767;
                NodeDimension dimension2 = (NodeDimension) this.dimension;
                NodeDimension width2 = NodeDimension.Width;
                NodeMinMax sizeMode2 = (NodeMinMax) this.sizeMode;
                Measurable measurable3 = this.delegate;
                if (dimension2 == width2) {
                    if (sizeMode2 == NodeMinMax.Max) {
                        intrinsicSize = measurable3.I(Constraints2.maxHeight(j));
                    } else {
                        intrinsicSize = measurable3.F(Constraints2.maxHeight(j));
                    }
                    if (Constraints2.hasBoundedHeight(j)) {
                        otherSize = Constraints2.maxHeight(j);
                    } else {
                        otherSize = unbounded2;
                    }
                    return new FixedSizePlaceable(intrinsicSize, otherSize, 2);
                }
                if (sizeMode2 == NodeMinMax.Max) {
                    intrinsicSize = measurable3.b(Constraints2.maxWidth(j));
                } else {
                    intrinsicSize = measurable3.A(Constraints2.maxWidth(j));
                }
                if (Constraints2.hasBoundedWidth(j)) {
                    otherSize = Constraints2.maxWidth(j);
                } else {
                    otherSize = unbounded2;
                }
                return new FixedSizePlaceable(otherSize, intrinsicSize, 2);
        }
    }

    @Override
    public final int b(int i) {
        switch (this.caseIndex) {
            case 0:
                return this.delegate.b(i);
            case 1:
                return this.delegate.b(i);
            default:
                return this.delegate.b(i);
        }
    }

    @Override
    public final Object j() {
        switch (this.caseIndex) {
            case 0:
                return this.delegate.j();
            case 1:
                return this.delegate.j();
            default:
                return this.delegate.j();
        }
    }
}
