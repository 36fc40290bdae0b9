/*
 * Turns raw Java type usages into types whose arguments are replaced by erased upper bounds.
 * createHandler is the entry point: it erases the given type with COMMON usage attributes and
 * wraps the result in a projection. eraseTypeParameter follows type parameters to their erased
 * upper bound, and for class types it converts the lower and upper anchors separately through
 * convertClassifierType. The Boolean in that method's result says whether arguments were actually
 * replaced. Two shared attribute sets, differing only in flexibility mode, mark which anchor is
 * being converted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RawSubstitution extends ContextPolicy {
    public static final JavaTypeAttributes flexibleLowerBound;
    public static final JavaTypeAttributes flexibleUpperBound;
    /**
     * Supplies the erased upper bounds of type parameters to both methods.
     */
    public final CustomizationInfo typeMapper;

    static {
        // Both attribute sets start from the same default scope for COMMON usage and differ only
        // in the flexibility mode they set.
        TypeUsage typeUsage = TypeUsage.COMMON;
        flexibleLowerBound = FormUtils.createDefaultScope(typeUsage, false, null, 5).withFlexibility(FlexibilityMode.FLEXIBLE_LOWER_BOUND);
        flexibleUpperBound = FormUtils.createDefaultScope(typeUsage, false, null, 5).withFlexibility(FlexibilityMode.FLEXIBLE_UPPER_BOUND);
    }

    public RawSubstitution() {
        PageFetchHelper pageFetchHelper = new PageFetchHelper(21);
        this.typeMapper = new CustomizationInfo(pageFetchHelper);
    }

    /**
     * Returns the converted type paired with TRUE only when arguments were replaced by erased
     * bounds; parameterless, array and error types come back paired with FALSE.
     */
    public final Pair3 convertClassifierType(AbstractSimpleType abstractSimpleType, ValueParameterHolder valueParameterHolder, JavaTypeAttributes javaTypeAttributes) {
        // A constructor with no parameters leaves nothing to erase, so the type is returned
        // unchanged.
        if (abstractSimpleType.getConstructor().getParameters().isEmpty()) {
            return new Pair3(abstractSimpleType, Boolean.FALSE);
        }
        // For an array only the first argument is erased, keeping its variance and the array's
        // nullability.
        if (BuiltInsModule.isArray(abstractSimpleType)) {
            TypeProjection typeProjection = (TypeProjection) abstractSimpleType.getArguments().get(0);
            Variance variance = typeProjection.getVariance();
            ListenerRequest type = typeProjection.getType();
            ListenerRequest erasedType = eraseTypeParameter(type, javaTypeAttributes);
            List arguments = ListUtils4.listOf(new TypeArgumentProjection(erasedType, variance));
            AbstractSimpleType replacedType = ApiRequestHelper.replaceArguments(abstractSimpleType.getAttributes(), abstractSimpleType.getConstructor(), arguments, abstractSimpleType.isMarkedNullable());
            return new Pair3(replacedType, Boolean.FALSE);
        }
        // An error type becomes a raw-type error carrying the constructor's text.
        if (ErrorDataHolder.isError(abstractSimpleType)) {
            ErrorType errorType = ErrorTypes.createErrorType(ErrorTypeKind.ERROR_RAW_TYPE, abstractSimpleType.getConstructor().toString());
            return new Pair3(errorType, Boolean.FALSE);
        }
        Sentinel2 memberScope = valueParameterHolder.getMemberScope(this);
        TypeSubstitutor attributes = abstractSimpleType.getAttributes();
        FunctionDescriptor typeConstructor = valueParameterHolder.getTypeConstructor();
        Iterable parameters = valueParameterHolder.getTypeConstructor().getParameters();
        // One argument per declared parameter of the holder's constructor, each captured from that
        // parameter's erased upper bound under the given attributes.
        ArrayList arrayList = new ArrayList(CollectionUtil2.collectionSizeOrDefault(parameters, 10));
        Iterator it = parameters.iterator();
        while (it.hasNext()) {
            FlexibleTypeMarker2 flexibleTypeMarker2 = (FlexibleTypeMarker2) it.next();
            CustomizationInfo customizationInfo = this.typeMapper;
            arrayList.add(PageFetchHelper.captureTypeArgument(flexibleTypeMarker2, javaTypeAttributes, customizationInfo, customizationInfo.getErasedUpperBound(flexibleTypeMarker2, javaTypeAttributes)));
        }
        // The rebuilt type keeps the original attributes and nullability, takes the holder's
        // member scope for this substitution and gets a RawTypeRefiner built from the same inputs.
        AbstractSimpleType rawType = ApiRequestHelper.simpleTypeWithScope(attributes, typeConstructor, arrayList, abstractSimpleType.isMarkedNullable(), memberScope, new RawTypeRefiner(valueParameterHolder, this, abstractSimpleType, javaTypeAttributes));
        return new Pair3(rawType, Boolean.TRUE);
    }

    /**
     * Recurses through type parameters until it reaches a class declaration; any other declaration
     * kind goes to Assertions.fail and null is returned.
     */
    public final ListenerRequest eraseTypeParameter(ListenerRequest listenerRequest, JavaTypeAttributes javaTypeAttributes) {
        ModifierNode2 descriptor = listenerRequest.getConstructor().getDeclarationDescriptor();
        if (descriptor instanceof FlexibleTypeMarker2) {
            FlexibleTypeMarker2 flexibleTypeMarker2 = (FlexibleTypeMarker2) descriptor;
            // The bound is looked up with a copy of the attributes whose flag is set to true, but
            // the recursion continues with the original attributes.
            return eraseTypeParameter(this.typeMapper.getErasedUpperBound(flexibleTypeMarker2, JavaTypeAttributes.copy(javaTypeAttributes, null, true, null, null, 59)), javaTypeAttributes);
        }
        if (!(descriptor instanceof ValueParameterHolder)) {
            Assertions.fail(descriptor, "Unexpected declaration kind: ");
            return null;
        }
        ModifierNode2 upperDescriptor = ArgumentChecker.getEndAnchor(listenerRequest).getConstructor().getDeclarationDescriptor();
        if (upperDescriptor instanceof ValueParameterHolder) {
            // Each anchor is converted with its own attribute set; if either comes back raw the
            // pair forms a RawTypeImpl, otherwise a plain flexible type.
            Pair3 lowerResult = convertClassifierType(ArgumentChecker.getStartAnchor(listenerRequest), (ValueParameterHolder) descriptor, flexibleLowerBound);
            AbstractSimpleType abstractSimpleType = (AbstractSimpleType) lowerResult.first;
            boolean lowerIsRaw = ((Boolean) lowerResult.second).booleanValue();
            Pair3 upperResult = convertClassifierType(ArgumentChecker.getEndAnchor(listenerRequest), (ValueParameterHolder) upperDescriptor, flexibleUpperBound);
            AbstractSimpleType abstractSimpleType2 = (AbstractSimpleType) upperResult.first;
            boolean upperIsRaw = ((Boolean) upperResult.second).booleanValue();
            return (lowerIsRaw || upperIsRaw) ? new RawTypeImpl(abstractSimpleType, abstractSimpleType2) : ApiRequestHelper.flexibleType(abstractSimpleType, abstractSimpleType2);
        }
        // Reached when the upper anchor's declaration is not a class; it is passed to Logger8.fail
        // and null is returned.
        Logger8.fail("For some reason declaration for upper bound is not a class but \"", upperDescriptor, "\" while for lower it's \"", descriptor, 34);
        return null;
    }

    @Override
    public final TypeProjection createHandler(ListenerRequest listenerRequest) {
        return new TypeArgumentProjection(eraseTypeParameter(listenerRequest, new JavaTypeAttributes(TypeUsage.COMMON, false, false, null, 62)));
    }
}
