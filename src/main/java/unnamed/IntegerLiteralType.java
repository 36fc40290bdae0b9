/*
 * Function descriptor for an integer literal whose type is one of possibleTypes. Its overridden
 * descriptors come lazily from SupertypesProvider on first request. Its return type is null, its
 * parameter list is empty and isSuspend is false.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class IntegerLiteralType implements FunctionDescriptor {
    public final LazyValue lazyCollection;
    public final Set possibleTypes;

    public IntegerLiteralType(Set possibleTypes) {
        TypeSubstitutor.companion.getClass();
        TypeSubstitutor typeSubstitutor = TypeSubstitutor.empty;
        typeSubstitutor.getClass();
        ApiRequestHelper.buildErrorType(ErrorTypes.createScope(ErrorScopeKind.INTEGER_LITERAL_TYPE_SCOPE, true, "unknown integer literal type"), typeSubstitutor, this, EmptyList.INSTANCE, false);
        SupertypesProvider lazyInit = new SupertypesProvider(this);
        this.lazyCollection = new LazyValue(lazyInit);
        this.possibleTypes = possibleTypes;
    }

    @Override
    public final ModifierNode2 getReturnType() {
        return null;
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        return (List) this.lazyCollection.getValue();
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final BuiltInsModule getDispatchReceiverParameter() {
        // There is no dispatch receiver to return: throw null raises a NullPointerException on
        // every call.
        throw null;
    }

    @Override
    public final List getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final String toString() {
        // Renders as IntegerLiteralType[...], with each possible type formatted by
        // ScopeFactory.typeToString and joined by commas.
        return "IntegerLiteralType".concat("[" + ListUtils3.joinToString((Iterable) this.possibleTypes, ",", null, null, ScopeFactory.typeToString, 30) + "]");
    }
}
