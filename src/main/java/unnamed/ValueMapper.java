/*
 * Packs thirty single-argument functions into one class. Each static instance stores a case index,
 * and invoke switches on that index to cast the argument and build the result. Several cases only
 * check their argument and return the shared UnitValue or a Boolean constant. Others convert
 * between value types: a packed long to a FloatPair and back, a color to its channels, and a File
 * to its canonical path. Any Throwable raised inside, checked or not, leaves invoke unchanged
 * through sneakyThrow.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;

public final class ValueMapper extends AbstractFunctionBase implements UnaryFunction {
    public static final ValueMapper StyleMapper = new ValueMapper(1, 0);
    public static final ValueMapper IdentityMapper = new ValueMapper(1, 1);
    public static final ValueMapper NullMapper = new ValueMapper(1, 2);
    public static final ValueMapper BooleanMapper = new ValueMapper(1, 3);
    public static final ValueMapper ToggleMapper = new ValueMapper(1, 4);
    public static final ValueMapper VisibilityMapper = new ValueMapper(1, 5);
    public static final ValueMapper EnabledMapper = new ValueMapper(1, 6);
    public static final ValueMapper CameraPositionMapper = new ValueMapper(1, 7);
    public static final ValueMapper InsetsMapper = new ValueMapper(1, 8);
    public static final ValueMapper PassThroughMapper = new ValueMapper(1, 9);
    public static final ValueMapper OffsetMapper = new ValueMapper(1, 10);
    public static final ValueMapper OffsetInverseMapper = new ValueMapper(1, 11);
    public static final ValueMapper PaddingMapper = new ValueMapper(1, 12);
    public static final ValueMapper SizeMapper = new ValueMapper(1, 13);
    public static final ValueMapper SizeCopyMapper = new ValueMapper(1, 14);
    public static final ValueMapper EmptyPathMapper = new ValueMapper(1, 15);
    public static final ValueMapper FilePathMapper = new ValueMapper(1, 16);
    public static final ValueMapper StyleCodeMapper = new ValueMapper(1, 17);
    public static final ValueMapper LatLngMapper = new ValueMapper(1, 18);
    public static final ValueMapper LatLngCameraMapper = new ValueMapper(1, 19);
    public static final ValueMapper LocationMapper = new ValueMapper(1, 20);
    public static final ValueMapper CameraMapper = new ValueMapper(1, 21);
    public static final ValueMapper SourceMapper = new ValueMapper(1, 22);
    public static final ValueMapper SourceUpdateMapper = new ValueMapper(1, 23);
    public static final ValueMapper StringFlagMapper = new ValueMapper(1, 24);
    public static final ValueMapper LatLngBoundsMapper = new ValueMapper(1, 25);
    public static final ValueMapper LatLngTargetMapper = new ValueMapper(1, 26);
    public static final ValueMapper LocationTargetMapper = new ValueMapper(1, 27);
    public static final ValueMapper CameraTargetMapper = new ValueMapper(1, 28);
    public static final ValueMapper DefaultFlagMapper = new ValueMapper(1, 29);

    /**
     * Selects the case in invoke. DefaultFlagMapper's 29 and any index without its own case fall
     * to default.
     */
    public final int index;

    public ValueMapper(int i, int j) {
        super(i);
        this.index = j;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int i = this.index;
            // The shared result for the cases that only check their argument.
            UnitValue unit = UnitValue.INSTANCE;

            switch (i) {
                // The argument is only cast. Each call builds a new combination of a fadeIn plus
                // scaleIn transition with a fadeOut transition.
                case 0: {
                    Transformer transformer = (Transformer) obj;
                    return DrawableLoader.combine(
                            TransitionFactory.fadeIn(AnimationSpecFactory.tween(220, 4, null), 2)
                                    .plus(TransitionFactory.scaleIn(AnimationSpecFactory.tween(220, 4, null), 0.92f, 4)),
                            TransitionFactory.fadeOut(AnimationSpecFactory.tween(90, 6, null), 2));
                }
                // Cases 1 and 9 return the argument unchanged, null included.
                case 1:
                    return obj;
                case 2: {
                    Transformer transformer = (Transformer) obj;
                    // The cast still runs, so an argument of another type throws
                    // ClassCastException before null is returned.
                    return null;
                }
                // In cases 3 to 6, booleanValue forces a non-null Boolean by throwing
                // NullPointerException on null; the same object is returned.
                case 3: {
                    Boolean value = (Boolean) obj;
                    value.booleanValue();
                    return value;
                }
                case 4: {
                    Boolean value = (Boolean) obj;
                    value.booleanValue();
                    return value;
                }
                case 5: {
                    Boolean value = (Boolean) obj;
                    value.booleanValue();
                    return value;
                }
                case 6: {
                    Boolean value = (Boolean) obj;
                    value.booleanValue();
                    return value;
                }
                case 7: {
                    CameraPosition position = (CameraPosition) obj;
                    position.getClass();
                    return new MapStateHolder(position);
                }
                case 8: {
                    // The color is first converted to ColorSpaceSet.conversionSpace, then its
                    // channels are read and passed with alpha first.
                    long color = ColorValue.convert(((ColorValue) obj).value, ColorSpaceSet.conversionSpace);
                    float red = ColorValue.red(color);
                    float green = ColorValue.green(color);
                    float blue = ColorValue.blue(color);
                    float alpha = ColorValue.alpha(color);
                    return new AnimationParams(alpha, red, green, blue);
                }
                case 9:
                    return obj;
                case 10: {
                    // The packed long is split into its first and second floats. Case 11 goes the
                    // other way, packing a FloatPair through FloatPacking.pack.
                    long packed = ((FractionUtils) obj).packed;
                    return new FloatPair(FractionUtils.unpackFirst(packed), FractionUtils.unpackSecond(packed));
                }
                case 11: {
                    FloatPair pair = (FloatPair) obj;
                    long packed = FloatPacking.pack(pair.first, pair.second);
                    return new FractionUtils(packed);
                }
                case 12: {
                    SpecValue spec = (SpecValue) obj;
                    // The spec argument is ignored; every call returns a new spring spec built
                    // from the same fixed arguments.
                    return AnimationSpecFactory.springSpec(0.0f, null, 0.0f, 7);
                }
                case 13: {
                    ((PackedSize) obj).getClass();
                    // The size is only null-checked; the result is always LongValue(0), whatever
                    // the input.
                    return new LongValue(0L);
                }
                case 14: {
                    long value = ((PackedSize) obj).value;
                    return new PackedSize(value);
                }
                case 15: {
                    SpecValue spec = (SpecValue) obj;
                    // The argument is ignored and the shared TransitionFactory.EMPTY is returned.
                    return TransitionFactory.EMPTY;
                }
                case 16: {
                    File file = (File) obj;
                    file.getClass();
                    // Canonicalizing resolves the path against the working directory and removes
                    // "." and ".." parts. For example, "a/../b.txt" under /w becomes "/w/b.txt".
                    // An IOException from this call reaches the caller through sneakyThrow.
                    String absolutePath = file.getCanonicalFile().getAbsolutePath();
                    absolutePath.getClass();
                    return new LockedCounter(absolutePath);
                }
                case 17: {
                    ((MapStyle) obj).getClass();
                    return unit;
                }
                case 18: {
                    ((LatLng) obj).getClass();
                    return unit;
                }
                case 19: {
                    ((LatLng) obj).getClass();
                    return unit;
                }
                case 20: {
                    ((Location) obj).getClass();
                    return unit;
                }
                case 21: {
                    ((MapCameraEvent) obj).getClass();
                    return unit;
                }
                case 22: {
                    DrawingScope drawScope = (DrawingScope) obj;
                    return unit;
                }
                case 23:
                    // Draws a black rectangle on the given scope with the fixed arguments shown,
                    // then returns unit.
                    DrawingScope.drawRect((DrawingScope) obj, ColorValue.BLACK, 0L, 0L, 0.0f, null, null, 0, 126);
                    return unit;
                case 24: {
                    ((String) obj).getClass();
                    // Any non-null String gives TRUE.
                    return Boolean.TRUE;
                }
                case 25: {
                    ((LatLng) obj).getClass();
                    return unit;
                }
                case 26: {
                    ((LatLng) obj).getClass();
                    return unit;
                }
                case 27: {
                    ((Location) obj).getClass();
                    return unit;
                }
                case 28: {
                    ((MapCameraEvent) obj).getClass();
                    return unit;
                }
                default: {
                    ((FilterTarget) obj).getClass();
                    return Boolean.FALSE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this throw never completes. It exists so the compiler
            // sees every path ending and needs no throws clause on invoke.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased at runtime,
        // so the original Throwable object is thrown as it is.
        throw (T) thrown;
    }
}
