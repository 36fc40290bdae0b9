/*
 * Unbound mutable property reference: get and set go through the getter and setter delegates of
 * the reflected property, which computeReflected obtains from ImplementationLoader.
 */
package unnamed;

public class ReflectiveMutableProperty extends ReflectiveProperty implements MutablePropertyLike {
    public ReflectiveMutableProperty(Class cls, String str, String str2, int i) {
        // NO_RECEIVER leaves the reference unbound, so each get, set and invoke takes the receiver
        // as its argument.
        super(CallableReference.NO_RECEIVER, cls, str, str2, i);
    }

    @Override
    public final Getter getterDelegate() {
        return ((MutablePropertyLike) getReflected()).getterDelegate();
    }

    @Override
    public final State setterDelegate() {
        return ((MutablePropertyLike) getReflected()).setterDelegate();
    }

    @Override
    public final ReflectiveFunction2 computeReflected() {
        return ImplementationLoader.implementation.reflect(this);
    }

    @Override
    public void set(Object obj, Object obj2) {
        setterDelegate().call(obj, obj2);
    }

    @Override
    public Object get(Object obj) {
        return getterDelegate().call(obj);
    }

    @Override
    public final Object invoke(Object obj) {
        // Calling the reference as a function reads the property.
        return get(obj);
    }
}
