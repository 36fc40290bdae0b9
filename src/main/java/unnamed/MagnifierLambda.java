/*
 * One function object whose kind, fixed at construction, selects what invoke does. Kinds 0 to 5
 * convert a measured pixel height or width to Dp and write it into the shared state. Kind 6 builds
 * a magnifier modifier backed by a kind-7 instance. The default branch, reached by kind 7,
 * converts a Dp size back into a packed pixel size. Every branch except kind 6 returns the unit
 * value.
 */
package unnamed;

import android.os.Build;

public final class MagnifierLambda implements UnaryFunction {
    public final int kind;
    public final DensityConverter density;
    public final MutableState state;

    public MagnifierLambda(DensityConverter densityConverter, MutableState mutableState, int i) {
        this.kind = i;
        this.density = densityConverter;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        MutableState mutableState = this.state;
        DensityConverter density = this.density;
        switch (i) {
            case 0:
                PackedSize packedSize = (PackedSize) obj;
                // The state is written only while the stored Dp is zero or less, so the first
                // positive height sticks and later size changes are ignored.
                if (Dp.compare(((Dp) mutableState.getValue()).value, 0.0f) <= 0) {
                    // Packed sizes keep the height in the low 32 bits. For example, masking (100L
                    // << 32) | 48 yields 48.
                    long height = packedSize.packedValue & 0xffffffffL;
                    mutableState.setValue(new Dp(density.pxIntToDp((int) height)));
                }
                return unitValue;
            case 1:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) obj;
                layoutCoordinates.getClass();
                // Unlike kind 0, kinds 1, 2, 4 and 5 overwrite the state every time they are
                // invoked.
                long height1 = layoutCoordinates.getSize() & 0xffffffffL;
                mutableState.setValue(new Dp(density.pxIntToDp((int) height1)));
                return unitValue;
            case 2:
                LayoutCoordinates layoutCoordinates2 = (LayoutCoordinates) obj;
                layoutCoordinates2.getClass();
                long height2 = layoutCoordinates2.getSize() & 0xffffffffL;
                mutableState.setValue(new Dp(density.pxIntToDp((int) height2)));
                return unitValue;
            case 3:
                LayoutCoordinates layoutCoordinates3 = (LayoutCoordinates) obj;
                layoutCoordinates3.getClass();
                // Kind 3 stores the width instead, because shifting right by 32 keeps the high
                // half of the packed size.
                long width3 = layoutCoordinates3.getSize() >> 32;
                mutableState.setValue(new Dp(density.pxIntToDp((int) width3)));
                return unitValue;
            case 4:
                LayoutCoordinates layoutCoordinates4 = (LayoutCoordinates) obj;
                layoutCoordinates4.getClass();
                long height4 = layoutCoordinates4.getSize() & 0xffffffffL;
                mutableState.setValue(new Dp(density.pxIntToDp((int) height4)));
                return unitValue;
            case 5:
                LayoutCoordinates layoutCoordinates5 = (LayoutCoordinates) obj;
                layoutCoordinates5.getClass();
                long height5 = layoutCoordinates5.getSize() & 0xffffffffL;
                mutableState.setValue(new Dp(density.pxIntToDp((int) height5)));
                return unitValue;
            case 6:
                Function0 function0 = (Function0) obj;
                ViewActionLambda viewActionLambda = new ViewActionLambda(27, function0);
                // This kind-7 instance writes the magnifier's size, rounded to pixels, into the
                // same state.
                MagnifierLambda magnifierLambda = new MagnifierLambda(density, mutableState, 7);
                Object modifier;
                if (MagnifierSupport.isSupported()) {
                    // API 28 gets its own factory, and other supported levels use the default.
                    MagnifierFactory factory = Build.VERSION.SDK_INT == 28 ? MagnifierFactory.FOR_API_28 : MagnifierFactory.DEFAULT;
                    modifier = MagnifierSupport.isSupported() ? new MagnifierModifier(viewActionLambda, magnifierLambda, factory) : ModifierCompanion.INSTANCE;
                } else {
                    // On unsupported devices the error is reported and null is returned instead of
                    // a modifier.
                    ErrorReporter.report("Magnifier is only supported on API level 28 and higher.");
                    modifier = null;
                }
                return modifier;
            default:
                PointUtil point = (PointUtil) obj;
                // Both dimensions are rounded to whole pixels. If they round to 20 and 40, packed
                // becomes (20L << 32) | 40, and masking the height stops a negative value from
                // setting the high bits.
                int widthPx = density.roundDpToPx(PointUtil.width(point.packed));
                // width in the high 32 bits, height in the low 32 bits
                long packed = density.roundDpToPx(PointUtil.height(point.packed)) & 0xffffffffL | (long) widthPx << 32;
                mutableState.setValue(new PackedSize(packed));
                return unitValue;
        }
    }
}
