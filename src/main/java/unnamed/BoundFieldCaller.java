/*
 * Reads one reflective field against a fixed receiver: call first checks the argument count
 * through ComposeHelpers2, then returns the field's current value.
 */
package unnamed;

import java.lang.reflect.Field;

public final class BoundFieldCaller extends FieldCallableBase implements ReflectiveCallableType {
    public final Object receiver;

    public BoundFieldCaller(Field field, Object obj) {
        super(field, false);
        this.receiver = obj;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException {
        ComposeHelpers2.checkArgumentCount(this, args);
        return ((Field) this.field).get(this.receiver);
    }
}
