/*
 * Answers type-projection lookups from one of two sources chosen by kind. With kind 0 the source
 * is an ArrayList of keys; otherwise it is a Map from key to projection. Kind 1 also reports
 * itself as non-nullable, and as empty exactly when its map is empty. Other kinds defer those two
 * answers to TypeProjectionBase.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class TypeLookup extends TypeProjectionBase {
    public final int kind;
    public final Object source;

    public /* synthetic */ TypeLookup(Object obj, int i) {
        super();
        this.kind = i;
        this.source = obj;
    }

    @Override
    public boolean isNullable() {
        switch (this.kind) {
            case 1:
                return false;
            default:
                return super.isNullable();
        }
    }

    @Override
    public boolean isEmpty3() {
        switch (this.kind) {
            case 1:
                return ((Map) this.source).isEmpty();
            default:
                return super.isEmpty3();
        }
    }

    @Override
    public final TypeProjection findTypeProjection(FunctionDescriptor key) {
        switch (this.kind) {
            case 0:
                TypeProjection typeProjection = null;
                // A key missing from the list gives null. A listed key whose return type is null
                // throws NullPointerException at getClass, and a return type that is not a
                // ParameterDescriptor throws ClassCastException.
                if (((ArrayList) this.source).contains(key)) {
                    ModifierNode2 type = key.getReturnType();
                    type.getClass();
                    typeProjection = ProjectionFactory.createProjection((ParameterDescriptor) type);
                }
                return typeProjection;
            default:
                // Any kind other than 0, including kinds above 1, casts the source to Map; an
                // absent key gives null.
                return (TypeProjection) ((Map) this.source).get(key);
        }
    }
}
