/*
 * Describes a reflected Java field as a getter-style signature: the JVM getter name for the field,
 * an empty parameter list "()" and the descriptor of the field type.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectedField extends PropertySignature {
    public final Field field;

    public ReflectedField(Field field) {
        field.getClass();
        this.field = field;
    }

    @Override
    public final String describe() {
        Field field = this.field;
        String name = field.getName();
        name.getClass();
        String strJvmGetterName = JvmAbi.getterName(name);
        Class<?> type = field.getType();
        type.getClass();
        return strJvmGetterName + "()" + ReflectClassUtilKt.getDesc(type);
    }
}
