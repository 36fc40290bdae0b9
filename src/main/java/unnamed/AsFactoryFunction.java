/*
 * Supplies a shared no-argument function whose every invoke builds a new FunctionTarget; the
 * singleton carries the constructor's name and descriptor for reflective use.
 */
package unnamed;

/**
 * Constructor reference that creates a new {@link FunctionTarget}.
 */
 public final class AsFactoryFunction extends FunctionReference2 implements NoArgFunction {

    public static final AsFactoryFunction INSTANCE = new AsFactoryFunction(0, 0, FunctionTarget.class, "<init>", "<init>()V");

    @Override
    public final Object invoke() {
        return new FunctionTarget();
    }

    public AsFactoryFunction(int i, int i2, Class cls, String str, String str2) {
        super(i, i2, cls, str, str2);
    }
}
