/*
 * Wraps a simple type to mark it as not nullable: asking for the nullable form unwraps to the
 * delegate made nullable, while asking for the non-null form returns this. Annotation changes
 * rebuild the wrapper around the updated delegate. createListener turns the type held by a request
 * into its non-null form, wrapping only where TypeChecks.needsWrapping says so.
 */
package unnamed;

public final class DefinitelyNotNullType extends TypeWrapper implements CodecCallbacks {
    public final AbstractSimpleType delegate;

    public DefinitelyNotNullType(AbstractSimpleType delegate) {
        // getClass throws NullPointerException on a null delegate before the field is set.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final AbstractSimpleType getDelegate() {
        return this.delegate;
    }

    @Override
    public final TypeWrapper wrapDelegate(AbstractSimpleType abstractSimpleType) {
        return new DefinitelyNotNullType(abstractSimpleType);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final AbstractBuilder createListener(ListenerRequest request) {
        request.getClass();
        AbstractBuilder type = request.getEquivalenceKey();
        // A type that neither needs wrapping nor is nullable is returned unchanged.
        if (!TypeChecks.needsWrapping(type) && !TypeChecks.isNullable(type)) {
            return type;
        }
        if (type instanceof AbstractSimpleType) {
            AbstractSimpleType abstractSimpleType = (AbstractSimpleType) type;
            AbstractSimpleType withNullabilityImpl = abstractSimpleType.withNullabilityImpl(false);
            // A simple type is made non-null and wrapped only if the original needed wrapping;
            // otherwise the plain non-null type is returned.
            return TypeChecks.needsWrapping(abstractSimpleType) ? new DefinitelyNotNullType(withNullabilityImpl) : withNullabilityImpl;
        } else if (type instanceof DelegatingTypeBase) {
            // A type with two bounds has each bound made non-null and wrapped as needed; the
            // results are then combined by commonSupertype and rewrapped with the original type's
            // delegate.
            DelegatingTypeBase flexible = (DelegatingTypeBase) type;
            AbstractSimpleType abstractSimpleType2 = flexible.primary;
            AbstractSimpleType withNullabilityImpl2 = abstractSimpleType2.withNullabilityImpl(false);
            if (TypeChecks.needsWrapping(abstractSimpleType2)) {
                withNullabilityImpl2 = new DefinitelyNotNullType(withNullabilityImpl2);
            }
            AbstractSimpleType abstractSimpleType3 = flexible.secondary;
            AbstractSimpleType withNullabilityImpl3 = abstractSimpleType3.withNullabilityImpl(false);
            if (TypeChecks.needsWrapping(abstractSimpleType3)) {
                withNullabilityImpl3 = new DefinitelyNotNullType(withNullabilityImpl3);
            }
            return SyncUtils.wrapInternal(ApiRequestHelper.commonSupertype(withNullabilityImpl2, withNullabilityImpl3), SyncUtils.toDelegate(type));
        } else {
            ErrorLogger.throwUnsupported();
            return null;
        }
    }

    @Override
    public final AbstractBuilder setStyle(TypeSubstitutor substitutor) {
        substitutor.getClass();
        return new DefinitelyNotNullType(this.delegate.withAnnotationsImpl(substitutor));
    }

    @Override
    public final AbstractSimpleType withNullabilityImpl(boolean z) {
        // true returns the delegate made nullable, and false returns this because the wrapper is
        // already non-null.
        return z ? getDelegate().withNullabilityImpl(true) : this;
    }

    @Override
    public final AbstractSimpleType withAnnotationsImpl(TypeSubstitutor substitutor) {
        substitutor.getClass();
        return new DefinitelyNotNullType(getDelegate().withAnnotationsImpl(substitutor));
    }

    @Override
    public final boolean canBeSpecialized() {
        return false;
    }
}
