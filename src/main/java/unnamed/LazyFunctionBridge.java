/*
 * Adapts a lazy holder to a three-argument callback. Each call takes the holder's lazily created
 * value, calls it with the three arguments and returns the unit value. The same holder also serves
 * as the function delegate and as the callable.
 */
package unnamed;

public final class LazyFunctionBridge extends LambdaBase implements TriArgCallback {
    public final LazyHolder holder;

    public LazyFunctionBridge(LazyHolder holder) {
        this.holder = holder;
    }

    @Override
    public final CallableTarget getFunctionDelegate() {
        return this.holder;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        ((LazyFunctionBridge) this.holder.lazy.getValue()).call(arg1, arg2, arg3);
        return UnitValue.INSTANCE;
    }

    @Override
    public final CallableOwner getCallable() {
        return this.holder;
    }
}
