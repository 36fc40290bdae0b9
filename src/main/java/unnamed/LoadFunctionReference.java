/*
 * Two-argument function reference that calls MemberLoader.loadFunction with a FunctionProto.
 * LOAD_FUNCTION is the shared instance, and its strings give the target's name and JVM signature.
 */
package unnamed;

public final class LoadFunctionReference extends FunctionReference2 implements TwoArgFunction {
    public static final LoadFunctionReference LOAD_FUNCTION = new LoadFunctionReference(2, 0, MemberLoader.class, "loadFunction", "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;");

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unchecked casts make wrong argument types fail with ClassCastException, and the getClass
        // calls reject nulls.
        MemberLoader p0 = (MemberLoader) obj;
        FunctionProto p1 = (FunctionProto) obj2;
        p0.getClass();
        p1.getClass();
        return p0.loadFunction(p1);
    }

    public LoadFunctionReference(int i, int i2, Class cls, String str, String str2) {
        super(i, i2, cls, str, str2);
    }
}
