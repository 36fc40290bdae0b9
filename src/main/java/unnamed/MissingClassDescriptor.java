/*
 * Builds an error-kind class descriptor for a given name: an open class with one constructor whose
 * return type is an ERROR_CLASS type, and whose scopes come from ErrorTypes. Both refinement
 * methods return this same instance, and toString prints only the name.
 */
package unnamed;

public final class MissingClassDescriptor extends BaseClassDescriptor {
    /**
     * The scope is built from this class's name and the policy's string form.
     */
    public final NameInfo getErrorScope(ContextPolicy contextPolicy, Transformer3 th2) {
        return ErrorTypes.createScopeNoFlag(ErrorScopeKind.SCOPE_FOR_ERROR_CLASS, getName().identifier, contextPolicy.toString());
    }

    public MissingClassDescriptor(NameHolder name) {
        super(ErrorTypes.errorScope, name, ModalityKind.OPEN, ClassKindType.CLASS, EmptyItems.INSTANCE, StorageDefaults.DEFAULT);
        // The constructor gets no value parameters and default visibility; its return type is an
        // ERROR_CLASS type over an error scope named after the constructor.
        ErrorConstructorDescriptor constructor = new ErrorConstructorDescriptor(this, null, AnnotationDefaults.EMPTY, true,
                MemberKind.DECLARATION, SourceInfo.defaultSpec);
        constructor.initializeParameters(EmptyItems.INSTANCE, VisibilityDefaults.DEFAULT);
        ErrorScope errorScope = ErrorTypes.createScopeNoFlag(ErrorScopeKind.SCOPE_FOR_ERROR_CLASS, constructor.getName().identifier, "");
        ErrorTypeKind typeKind = ErrorTypeKind.ERROR_CLASS;
        constructor.returnType = new ErrorTypeInstance(ErrorTypes.createErrorTypeConstructor(typeKind), errorScope, typeKind,
                EmptyItems.INSTANCE, false);
        // The constructor is passed both inside the one-element member set and as the separate
        // constructor argument.
        initializeMembers(errorScope, SetUtils.setOf(constructor), constructor);
    }

    @Override
    public String toString() {
        String str = getName().asString();
        return str;
    }

    @Override
    public DeclarationDescriptor refineType(RefinerType refiner) {
        return this;
    }

    @Override
    public ClassDescriptor refineTypeDefault(RefinerType refiner) {
        return this;
    }
}
