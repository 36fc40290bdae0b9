/*
 * TypeProviderBase subclass whose createValid turns a ModuleDescriptor into a ListenerRequest
 * through the mapper given at construction. It returns that mapped value on every path.
 */
package unnamed;

import java.util.List;

public class ValidatedProvider extends TypeProviderBase {
    public final UnaryFunction mapper;

    public ValidatedProvider(List providers, UnaryFunction mapper) {
        super(providers);
        this.mapper = mapper;
    }

    @Override
    public final ListenerRequest createValid(ModuleDescriptor moduleDescriptor) {
        ListenerRequest simpleType = (ListenerRequest) this.mapper.invoke(moduleDescriptor);
        // A skipped type is returned at once. Otherwise, a type whose owner lookupOwner finds is
        // also returned as mapped, and the function-kind checks after that do not alter the
        // result.
        if (!BuiltInsModule.isSkipped(simpleType)) {
            ModifierNode2 descriptor = simpleType.typeOwner().descriptor();
            if (descriptor != null && BuiltInsModule.lookupOwner(descriptor) != null) {
                return simpleType;
            }
            if (!BuiltInsModule.matchesKind(simpleType, TypeKinds.FUNCTION.id) && !BuiltInsModule.matchesKind(simpleType, TypeKinds.SUSPEND_FUNCTION.id) && !BuiltInsModule.matchesKind(simpleType, TypeKinds.REFLECT_FUNCTION.id)) {
                BuiltInsModule.matchesKind(simpleType, TypeKinds.REFLECT_SUSPEND_FUNCTION.id);
            }
        }
        return simpleType;
    }
}
