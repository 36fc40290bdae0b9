/*
 * Function0 with two behaviours, chosen by the constructor. Kind 0 dispatches 1 on its scope
 * holder, then passes index to the stored Function1 and returns Unit. Kind 1 resolves the Java
 * type of the index-th type argument of the type supplied by the TypeHolder. For a parameterized
 * type it reads that argument from the lazily computed argument list.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;

public final class TypeArgumentResolver implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object block;
    public final int index;

    public TypeArgumentResolver(ScopeHolder2 scopeHolder2, Function1 function1, int i) {
        this.kind = 0;
        this.owner = scopeHolder2;
        this.block = function1;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ScopeHolderImpl scopeHolder = (ScopeHolderImpl) ((ScopeHolder2) this.owner);
                scopeHolder.dispatch(1);
                ((Function1) this.block).invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            default:
                TypeHolder typeHolder = (TypeHolder) this.owner;
                OnDemandValue arguments = (OnDemandValue) this.block;
                TypeSupplier typeSupplier = typeHolder.javaTypeSupplier;
                Type type = null;
                // With no supplier the value is null, matches none of the branches, and reaches
                // the non-generic failure.
                Type it2 = typeSupplier != null ? (Type) typeSupplier.invoke() : null;
                if (it2 instanceof Class) {
                    Class it3 = (Class) it2;
                    // For a raw class the index is ignored. An array class yields its component
                    // type, and any other class yields Object.
                    if (it3.isArray()) {
                        type = it3.getComponentType();
                    } else {
                        type = Object.class;
                    }
                } else if (it2 instanceof GenericArrayType) {
                    // A generic array has only one argument. If the failure helper returns for any
                    // other index, null is returned.
                    int i = this.index;
                    if (i == 0) {
                        type = ((GenericArrayType) it2).getGenericComponentType();
                    } else {
                        Logger5.failWithObjectPrefix(typeHolder, "Array type has been queried for a non-0th argument: ");
                    }
                } else if (it2 instanceof ParameterizedType) {
                    type = (Type) ((List) arguments.getValue()).get(this.index);
                    // Wildcards are reduced to one bound, lower first. For example, ? super
                    // Integer gives Integer, ? extends Number gives Number, and a bare ? gives its
                    // upper bound Object.
                    if (type instanceof WildcardType) {
                        WildcardType wildcardType = (WildcardType) type;
                        Type[] lowerBounds = wildcardType.getLowerBounds();
                        type = (Type) ArrayCopy.firstOrNull(lowerBounds);
                        if (type == null) {
                            Type[] upperBounds = wildcardType.getUpperBounds();
                            type = (Type) ArrayCopy.first(upperBounds);
                        }
                    }
                } else {
                    Logger5.failWithObjectPrefix(typeHolder, "Non-generic type has been queried for arguments: ");
                }
                return type;
        }
    }

    public TypeArgumentResolver(TypeHolder typeHolder, int i, OnDemandValue lazyValue3) {
        this.kind = 1;
        this.owner = typeHolder;
        this.index = i;
        this.block = lazyValue3;
    }
}
