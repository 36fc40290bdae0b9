/*
 * Type wrapper around a raw Class: getType returns the class itself, and getAnnotations always
 * returns the shared empty list.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Collection;

public final class ReflectedType extends TypeBase {
    public final Class rawType;

    public ReflectedType(Class rawTypeClass) {
        super();
        this.rawType = rawTypeClass;
    }

    @Override
    public final Type getType() {
        return this.rawType;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }
}
