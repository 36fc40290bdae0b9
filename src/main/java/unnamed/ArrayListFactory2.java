/*
 * Singleton function reference that builds a new, empty ArrayList on every invoke, described by
 * ArrayList.class, the name "<init>" and the signature "<init>()V".
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayListFactory2 extends FunctionReference2 implements Function0 {
    public static final ArrayListFactory2 arrayListConstructor = new ArrayListFactory2(0, 0, ArrayList.class, "<init>", "<init>()V");

    public ArrayListFactory2(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }

    @Override
    public final Object invoke() {
        return new ArrayList<>();
    }
}
