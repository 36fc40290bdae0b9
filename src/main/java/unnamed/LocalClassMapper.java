/*
 * Maps class identifiers to class objects for a FeatureCoordinator context. Kind 0 wraps a ClassId
 * in a ModeSwitchedBase over the context's value vector. Other kinds resolve a ClassRequest into a
 * ResolvedClass, walking outward through the enclosing classes.
 */
package unnamed;

import java.util.List;

public final class LocalClassMapper implements UnaryFunction {
    public final FeatureCoordinator context;
    public final int kind;

    public LocalClassMapper(FeatureCoordinator context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        // Used as the last ResolvedClass argument when firstOrNull on the type arguments gives
        // null.
        int defaultCount = 0;
        switch (this.kind) {
            case 0:
                ClassId it = (ClassId) value;
                return new ModeSwitchedBase((ValueVector) context.valueVector, it, 0);
            default:
                ClassRequest request = (ClassRequest) value;
                PlatformClassId classId = request.classId;
                List typeArguments = request.typeArguments;
                ResolvedClass resolved;
                if (!classId.isLocal) {
                    PlatformClassId outerClassId = classId.getOuter();
                    // A nested class resolves its parent recursively through
                    // context.invokeRequest, using the outer id and the type arguments after
                    // dropFirst. A top-level class looks up its parent by classIdValue in
                    // velocityVector.
                    ClassLike parentClass = outerClassId != null
                            ? context.invokeRequest(outerClassId, ListHelpers.dropFirst(typeArguments))
                            : (ClassLike) ((ClassLookup) context.velocityVector).invoke(classId.classIdValue);
                    boolean isArray = classId.isArray();
                    Integer count;
                    resolved = new ResolvedClass((ModuleName) context.host, parentClass, classId.getPrefix(), isArray,
                            (count = (Integer) ListHelpers.firstOrNull(typeArguments)) != null ? count.intValue() : defaultCount);
                } else {
                    // Local classes are rejected here with the message "Unresolved local class: ".
                    InspectorUtils.throwUnsupported(classId, "Unresolved local class: ");
                    resolved = null;
                }

                return resolved;
        }
    }
}
