/*
 * Singleton ub2 for a declaration with no reflective Member, parameter types taken from tl5.a and
 * a void return type. b reports false, and call always throws UnsupportedOperationException.
 */
package unnamed;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public final class sxf implements ub2 {

    public static final sxf a = new sxf();

    @Override
    public final Member a() {
        return null;
    }

    @Override
    public final List getParameterTypes() {
        return tl5.a;
    }

    @Override
    public final Type getReturnType() {
        return Void.TYPE;
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final Object call(Object args[]) {
        throw new UnsupportedOperationException("call/callBy are not supported for this declaration.");
    }
}
