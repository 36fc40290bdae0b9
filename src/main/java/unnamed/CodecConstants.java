/*
 * Holds four shared DefaultValueHolder constants built once at class load: one around EmptyKClass,
 * one around an ImageSize pair, and ones for Boolean false and true.
 */
package unnamed;

public abstract class CodecConstants {

    public static final DefaultValueHolder nullCodec;

    public static final DefaultValueHolder pairCodec;

    public static final DefaultValueHolder falseCodec;

    public static final DefaultValueHolder trueCodec;

    static {
        nullCodec = new DefaultValueHolder(EmptyKClass.INSTANCE);
        // Each dimension of the pair is built from 4096 only after SheetDefaults.validate is
        // called on that value.
        SheetDefaults.validate(4096);
        FixedDimension first = new FixedDimension(4096);
        SheetDefaults.validate(4096);
        FixedDimension second = new FixedDimension(4096);
        pairCodec = new DefaultValueHolder(new ImageSize(first, second));
        falseCodec = new DefaultValueHolder(Boolean.FALSE);
        trueCodec = new DefaultValueHolder(Boolean.TRUE);
    }
}
