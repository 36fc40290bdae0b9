/*
 * Gson ObjectConstructor that builds an instance for a fixed Type by delegating to one of two
 * ConstructorConstructor static helpers: kind 0 selects d and any other kind selects b.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class TypeConstructorFactory implements ObjectConstructor {
    public final int kind;
    public final Type type;

    public TypeConstructorFactory(int aKind, Type aType) {
        this.kind = aKind;
        this.type = aType;
    }

    @Override
    public final Object construct() {
        int kind = this.kind;
        Type localType = this.type;

        // kind and type are fixed at construction, so an instance always calls the same helper
        // with the same Type.
        if (kind == 0) {
            return ConstructorConstructor.d(localType);
        } else {
            return ConstructorConstructor.b(localType);
        }
    }
}
