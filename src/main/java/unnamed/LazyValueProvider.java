/*
 * Computes one of seven unrelated values on demand. index chooses both the branch and how source
 * is cast, so a source of the wrong type fails with ClassCastException only when invoke runs.
 */
package unnamed;

import java.util.List;

public final class LazyValueProvider implements Function0 {
    public final int index;
    public final Object source;

    public LazyValueProvider(Object source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return (FactoryResult) ((FactoryHolder) source).factory.invoke(EmptyArgument.INSTANCE);
            case 1:
                return TypeMappers.map((TypeDescriptor) ((TypeHolder) source).type);
            case 2:
                {
                    Scope scope = ((ScopeWrapper) source).scope;
                    return new ScopeWrapper(scope);
                }
            case 3:
                {
                    TypeScope typeScope = (TypeScope) source;
                    return typeScope.resolve(ScopeUtils.collect(typeScope.owner, null, 3));
                }
            case 4:
                {
                    // The error type is created with a single argument, the type parameter's
                    // string form.
                    String[] args = new String[1];
                    TypeParameterRef parameter = (TypeParameterRef) source;
                    ErrorKind kind = ErrorKind.CANNOT_COMPUTE_ERASED_BOUND;
                    args[0] = parameter.toString();
                    return ErrorTypes.create(kind, args);
                }
            case 5:
                return (List) ((LazyListOwner) source).itemsLazy.getValue();
            default:
                // Index 6 and above, as well as negatives, yields a new ParameterSlot array as
                // long as the source array, with every element null.
                return new ParameterSlot[((ParameterEntry[]) source).length];
        }
    }
}
