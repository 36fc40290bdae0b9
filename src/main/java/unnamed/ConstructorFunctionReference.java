/*
 * Builds a reference to the no-argument constructor of AppInfoParser, with arity 0.
 */
package unnamed;

public final class ConstructorFunctionReference extends n37 implements a27 {
    public static final int ARITY;

    static {
        ARITY = 0;
        new ConstructorFunctionReference(0, 0, AppInfoParser.class, "<init>", "<init>()V");
    }

    public ConstructorFunctionReference(int i, int i2, Class cls, String str, String str2) {
        super(i, i2, cls, str, str2);
    }

    @Override
    public final Object invoke() {
        AppInfoParser obj = new AppInfoParser(0);
        new DelayContinuation(2, null);
        ComposeKey context = new ComposeKey(obj);
        new Density2(context, 7);
        return obj;
    }
}
