/*
 * Adapts a reflective field or method to a call that takes an argument array. The field
 * constructor leaves mode 0, declares a void return with the field's generic type as the single
 * parameter type, and takes the declaring class as receiver only when z2 is set. call then writes
 * the value into the field. The method constructors set mode 1, take the method's return and
 * parameter types, and set voidReturn when the method returns void, so invokeOn yields the unit
 * value for such methods.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Arrays;

public abstract class ReflectiveProperty extends ReflectiveBase {
    public final boolean voidReturn;
    public int mode = 0;

    public ReflectiveProperty(Field field, boolean z, boolean z2) {
        super(field, void.class, z2 ? field.getDeclaringClass() : null, new Type[]{field.getGenericType()});
        this.voidReturn = z;
    }

    @Override
    public void checkArguments(Object[] objArr) {
        switch (this.mode) {
            case 0:
                objArr.getClass();
                // Mode 0 checks the argument count itself instead of using the base check that
                // mode 1 relies on.
                ComposeHelpers2.checkArgumentCount(this, objArr);
                // A null value for a voidReturn property is rejected before the call goes
                // ahead.
                if (this.voidReturn && ArgArrays.valueArg(objArr) == null) {
                    throw new IllegalArgumentException("null is not allowed as a value for this property.");
                }
                return;
            default:
                super.checkArguments(objArr);
                return;
        }
    }

    @Override
    public Object call(Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        objArr.getClass();
        // checkArguments runs first, so a wrong count or a rejected null stops the write. With no
        // receiver class the target is null, which Field.set ignores for a static field.
        checkArguments(objArr);
        ((Field) this.member).set(this.receiverClass != null ? ArgArrays.receiverArg(objArr) : null, ArgArrays.valueArg(objArr));
        return UnitValue.INSTANCE;
    }

    public Object invokeOn(Object[] objArr, Object obj) throws IllegalAccessException, InvocationTargetException {
        objArr.getClass();
        // The arguments reach Method.invoke as a copy of the array.
        Object invoke = ((Method) this.member).invoke(obj, Arrays.copyOf(objArr, objArr.length));
        return this.voidReturn ? UnitValue.INSTANCE : invoke;
    }

    /**
     * For example, i = 2 gives false for a static method and true for an instance method, whatever
     * z is, while i = 0 keeps z as passed.
     */
    public ReflectiveProperty(Method method, boolean z, int i) {
        // Bit 2 of the mask selects the default: non-static methods take a receiver.
        this(method, (i & 2) != 0 ? !Modifier.isStatic(method.getModifiers()) : z, method.getGenericParameterTypes());
    }

    public ReflectiveProperty(Method method, boolean z, Type[] typeArr) {
        super(method, method.getGenericReturnType(), z ? method.getDeclaringClass() : null, typeArr);
        this.mode = 1;
        this.voidReturn = method.getGenericReturnType().equals(Void.TYPE);
    }
}
