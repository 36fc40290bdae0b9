/*
 * Function-reference object that exposes CharSetter.typeToString as a one-argument function,
 * casting its argument to java.lang.reflect.Type.
 */
package unnamed;

import java.lang.reflect.Type;

public final class TypeToStringFunction extends FunctionReference2 implements Function1 {
    /**
     * Shared instance. The constructor arguments record arity 1, the flags, the owner class, the
     * name and the JVM signature as the reference's metadata.
     */
    public static final TypeToStringFunction INSTANCE = new TypeToStringFunction(1, 1, CharSetter.class, "typeToString", "typeToString(Ljava/lang/reflect/Type;)Ljava/lang/String;");

    @Override
    public final Object invoke(Object p0) {
        Type p = (Type) p0;
        return CharSetter.typeToString(p);
    }

    public TypeToStringFunction(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }
}
