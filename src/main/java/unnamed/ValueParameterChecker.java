/*
 * Checks value parameters in one of two modes, exposed as two shared instances. Mode 0 passes only
 * when KProperty<*> is a subtype of the second parameter's type with nullability removed. Any
 * other mode fails when a parameter passes DescriptorUtils.evaluateBoolean or has a vararg type.
 * isApplicable runs the check, getDescription gives the matching rule text, and describeViolation
 * hands off to a shared helper.
 */
package unnamed;

import java.util.List;

public final class ValueParameterChecker implements ParameterChecker {

    public static final ValueParameterChecker PROPERTY_PARAMETER = new ValueParameterChecker(0);
    public static final ValueParameterChecker VARARGS_PARAMETER = new ValueParameterChecker(1);
    /**
     * 0 selects the KProperty branches, and every other value falls to the default branches in all
     * three methods.
     */
    public final int mode;

    public ValueParameterChecker(int mode) {
        this.mode = mode;
    }

    @Override
    public final String describeViolation(CheckContext functionDispatchReceiver) {
        // Both branches call the same helper with this checker, so the mode changes nothing here.
        switch (mode) {
        case 0: {
                return CursorUtil.violationMessage(this, functionDispatchReceiver);
            }
        default: {
                return CursorUtil.violationMessage(this, functionDispatchReceiver);
            }
        }
    }

    @Override
    public final boolean isApplicable(CheckContext functionDispatchReceiver) {
        switch (mode) {
        case 0: {
                // Index 1 is the second parameter, so a list with fewer than two entries throws
                // here.
                VariableReference variableReference = (SymbolTypeAttribute) functionDispatchReceiver.getValueParameters().get(1);
                PropertyTypeFactory typeFactory = ReflectionTypesHolder.factory;
                variableReference.getClass();
                // Touches the utility class before the parameter's module is resolved.
                int token = DescriptorUtils.initToken;
                ModuleDescriptor moduleDescriptor = DescriptorModules.getModule(variableReference);
                moduleDescriptor.getClass();
                typeFactory.getClass();
                // Looks up the KProperty class in the parameter's own module. If it is absent,
                // propertyType stays null and the check returns false.
                ValueParameterHolder valueParameterHolder = ModuleClassFinder.findClass(moduleDescriptor, KnownClassIds.KPROPERTY);
                UnwrappedType propertyType;
                if (valueParameterHolder == null) {
                    propertyType = null;
                } else {
                    TypeSubstitutor.Companion.getClass();
                    TypeSubstitutor emptyAttributes = TypeSubstitutor.EMPTY;
                    List parameters = valueParameterHolder.getTypeConstructor().getParameters();
                    parameters.getClass();
                    Object single = ListUtils3.single(parameters);
                    single.getClass();
                    TypeParameterEntry typeParameter = (TypeParameterEntry) single;
                    // Builds a non-null KProperty<*> with empty attributes by giving the class's
                    // single type parameter a star projection.
                    propertyType = TypeFactory.createNotNullType(emptyAttributes, valueParameterHolder, CollectionFactory.listOf(new StarTypeProjection(typeParameter)));
                }

                boolean isAssignable = false;
                if (propertyType != null) {
                    KotlinType type = variableReference.getType();
                    type.getClass();
                    // Nullability is removed so that a nullable parameter such as KProperty<*>?
                    // also passes.
                    ResolvedType nonNullType = TypeNullability.withNullability(type, false);
                    // The argument order tests KProperty<*> as the subtype, which accepts the
                    // parameter type itself or any supertype.
                    isAssignable = TypeSubtypeChecker.instance.isSubtype(propertyType, nonNullType);
                }
                return isAssignable;
            }
        default: {
                List varargArgumentMapping = functionDispatchReceiver.getValueParameters();
                varargArgumentMapping.getClass();

                // An empty parameter list has nothing to reject and returns true.
                if (!varargArgumentMapping.isEmpty()) {
                    for (SymbolTypeAttribute parameter : (List<SymbolTypeAttribute>) varargArgumentMapping) {
                        parameter.getClass();
                        // Any single parameter that matches ends the loop with false.
                        if (DescriptorUtils.evaluateBoolean(parameter) || parameter.varargType != null) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
    }

    @Override
    public final String getDescription() {
        switch (mode) {
        case 0: {
                return "second parameter must be of type KProperty<*> or its supertype";
            }
        default: {
                return "should not have varargs or parameters with default values";
            }
        }
    }
}
