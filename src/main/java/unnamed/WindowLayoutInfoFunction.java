/*
 * Function reference that forwards each WindowLayoutInfo it receives to the bound
 * MulticastConsumer through accept and returns the unit value; the constructor passes its
 * arguments unchanged to FunctionReference2.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.extensions.MulticastConsumer;

public final class WindowLayoutInfoFunction extends FunctionReference2 implements UnaryFunction {
    public WindowLayoutInfoFunction(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, flags, owner, receiver, name, signature);
    }

    @Override
    public final Object invoke(Object obj) {
        WindowLayoutInfo info = (WindowLayoutInfo) obj;
        ((MulticastConsumer) this.receiver).accept(info);
        return UnitValue.INSTANCE;
    }
}
