/*
 * Scope in which every lookup yields error placeholders instead of real declarations. The message
 * is built by formatting the given parameters into the error kind's pattern. All name sets and the
 * descriptor list are empty, yet a classifier lookup returns a new error class named from the
 * request. A function lookup returns a new single error function, and a variable lookup returns
 * the shared error names set. The contributed-function and contributed-variable lookups delegate
 * to getFunctions and getVariables.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;

public class ErrorScope implements Sentinel2 {
    public final String message;

    public ErrorScope(ErrorFormatter errorTypeKind, String... formatParams) {
        // The parameters fill the kind's format pattern in order, and a copy of the array is
        // passed instead of the caller's own array.
        this.message = String.format(errorTypeKind.getPattern(), Arrays.copyOf(formatParams.clone(), formatParams.length));
    }

    @Override
    public Set getClassifierNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public Collection getContributedFunctions(NameHolder name, ContextKeyInstance location) {
        return (Collection) getFunctions(name, location);
    }

    @Override
    public ClassDeclaration getContributedClassifier(NameHolder name, ContextKeyInstance location) {
        name.getClass();
        location.getClass();
        // The requested name is substituted into the error class format, so each lookup creates a
        // new, distinctly named error class.
        NameHolder errorClassName = NameHolder.identifier(String.format(ErrorEntityKind.ERROR_CLASS.getFormat(), Arrays.copyOf(new Object[]{name}, 1)));
        return new ErrorClassDescriptor(errorClassName);
    }

    @Override
    public Collection getContributedVariables(NameHolder name, ContextKeyInstance location) {
        return (Collection) getVariables(name, location);
    }

    @Override
    public Collection getContributedDescriptors(KindFilter kindFilter, NameFilter nameFilter) {
        kindFilter.getClass();
        return EmptyList.INSTANCE;
    }

    @Override
    public Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public Set getVariableNames() {
        return EmptySet.INSTANCE;
    }

    public Set getFunctions(NameHolder name, ContextKeyInstance location) {
        name.getClass();
        location.getClass();
        // A new error function is built on every call, owned by the unknown error class and named
        // from the error function format.
        Entry errorFunction = new NoOpExpression(Objects.requireNonNull(ErrorTypes.unknownClassType), null, AnnotationsHolder.EMPTY, NameHolder.identifier(ErrorEntityKind.ERROR_FUNCTION.getFormat()), MemberKind.DECLARATION, PanelDefaults.defaultSpec);
        // Initialized with no receivers and empty parameter lists, an error return type, open
        // modality and the default visibility.
        errorFunction.initialize(null, null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, ErrorTypes.createErrorType(ErrorTypeCategory.RETURN_TYPE_FOR_FUNCTION), Modality.OPEN, CacheFactory.defaultVisibility);
        return ImageSourceFactory.setOf(errorFunction);
    }

    public Set getVariables(NameHolder name, ContextKeyInstance location) {
        name.getClass();
        location.getClass();
        ErrorTypes errorTypes = ErrorTypes.INSTANCE;
        // Every variable lookup returns the same shared set, whatever name is asked for.
        Set errorVariable = ErrorTypes.errorNames;
        return errorVariable;
    }

    public String toString() {
        return LayoutMath.appendWithSuffix(new StringBuilder("ErrorScope{"), message, '}');
    }
}
