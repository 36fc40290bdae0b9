/*
 * An immutable captured simple type that holds annotations, a captured type constructor, a
 * delegate, attributes, a nullability flag and an error flag. Every change builds a new instance
 * instead of mutating this one. The int-flag constructor maps bits to overrides and always sets
 * errorType to false, so the copies made by setEnabled, withNullabilityImpl and refineType drop
 * it, while withAnnotationsImpl keeps it.
 */
package unnamed;

import java.util.List;

public final class CapturedSimpleType extends AbstractSimpleType implements CapturedTypeMarker {
    public final Annotations annotations;
    public final CapturedTypeConstructor projection;
    public final AbstractBuilder delegate;
    public final TypeSubstitutor attributes;
    public final boolean markedNullable;
    public final boolean errorType;

    public CapturedSimpleType(Annotations annotations, CapturedTypeConstructor projection, AbstractBuilder delegate, TypeSubstitutor attributes, boolean markedNullable, int flags) {
        // Bit 8 swaps the attributes for TypeSubstitutor.DEFAULT and bit 16 forces non-nullable;
        // callers here pass 32, which sets neither.
        this(annotations, projection, delegate, ((flags & 8) != 0) ? TypeSubstitutor.DEFAULT : attributes, (flags & 16) != 0 ? false : markedNullable, false);

    }

    public CapturedSimpleType(Annotations annotations, CapturedTypeConstructor projection, AbstractBuilder delegate, TypeSubstitutor attributes, boolean markedNullable, boolean errorType) {
        super();
        this.annotations = annotations;
        this.projection = projection;
        this.delegate = delegate;
        this.attributes = attributes;
        this.markedNullable = markedNullable;
        this.errorType = errorType;
    }

    @Override
    public final List getArguments() {
        // Captured types carry no type arguments here, so a shared empty list is returned.
        return EmptyListHolder.LIST;
    }


    @Override
    public final TypeSubstitutor getAttributes() {
        return this.attributes;
    }


    @Override
    public final FunctionDescriptor getConstructor() {
        return this.projection;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.markedNullable;
    }



    @Override
    public final AbstractBuilder setEnabled(boolean markedNullable) {
        return new CapturedSimpleType(this.annotations, this.projection, this.delegate, this.attributes, markedNullable, 32);

    }


    @Override
    public final AbstractBuilder setConfig(TypeRefiner refiner) {
        return this.refineType(refiner);
    }


    @Override
    public final AbstractSimpleType withNullabilityImpl(boolean newAttributes) {
        return new CapturedSimpleType(this.annotations, this.projection, this.delegate, this.attributes, newAttributes, 32);
    }


    @Override
    public final AbstractSimpleType withAnnotationsImpl(TypeSubstitutor newAttributes) {

        return new CapturedSimpleType(this.annotations, this.projection, this.delegate,newAttributes, this.markedNullable, this.errorType);
    }

    @Override
    public final CapturedSimpleType refineType(TypeRefiner refiner) {
        CapturedTypeConstructor current = this.projection;
        TypeProjection refinedProjection = current.typeProjection.refine(refiner);
        RefineLambda supertypes = current.supertypesSource != null ? new RefineLambda(19, current, refiner) : null;
        CapturedTypeConstructor original = current.original;
        CapturedTypeConstructor newOriginal = original == null ? current : original;
        TypeParameter typeParameter = current.typeParameter;
        CapturedTypeConstructor newProjection = new CapturedTypeConstructor(refinedProjection, supertypes, newOriginal, typeParameter);
        AbstractBuilder currentDelegate = this.delegate;
        // The delegate is passed through unchanged.
        AbstractBuilder newDelegate = currentDelegate != null ? currentDelegate : null;
        return new CapturedSimpleType(this.annotations, newProjection, newDelegate, this.attributes, this.markedNullable, 32);
    }

    @Override
    public final Sentinel2 getMemberScope() {
        // Member lookups on a captured type get an error scope of the captured-type kind.
        return ErrorTypes.createScope(ScopeKind.CAPTURED_TYPE_SCOPE, true);
    }
}
