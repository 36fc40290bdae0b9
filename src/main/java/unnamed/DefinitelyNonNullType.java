/*
 * Wraps a simple type so that it reads as its definitely non-null form. It never reports itself as
 * marked nullable, and it prints as the delegate followed by " & Any". Changing the annotations or
 * replacing the delegate builds a new wrapper that keeps the same nullable flag, and that flag is
 * also passed on when a serializer is created.
 */
package unnamed;

public final class DefinitelyNonNullType extends TypeWrapper implements CodecCallbacks, TypeAttributeHolder {
    public final AbstractSimpleType delegate;
    public final boolean nullable;

    public DefinitelyNonNullType(AbstractSimpleType delegate, boolean nullable) {
        this.delegate = delegate;
        this.nullable = nullable;
    }

    @Override
    public boolean isMarkedNullable() {
        // The answer is false whatever the nullable field holds, because the wrapper itself stands
        // for the non-null form.
        return false;
    }

    @Override
    public boolean isEnabled() {
        AbstractSimpleType type = this.delegate;
        type.resolve();
        // The wrapper is enabled only when the delegate's resolved type is a FlexibleTypeMarker2.
        if(type.resolve().getType() instanceof FlexibleTypeMarker2) {
            return true;
        }

        return false;
    }

    @Override
    public AbstractSimpleType withNullabilityImpl(boolean newNullability) {
        AbstractSimpleType result;
        // Asking for the nullable form drops the wrapper and returns the delegate's nullable form.
        // Asking for the non-null form returns this unchanged, since it is already non-null.
        if(newNullability) {
            result = this.delegate.withNullabilityImpl(newNullability);
        }
        else {
            result = this;
        }

        return result;
    }

    @Override
    public AbstractSimpleType withAnnotationsImpl(TypeAnnotationSet newAnnotations) {
        newAnnotations.getClass();
        // The delegate gets the new annotations and is wrapped again, so the wrapper is never lost
        // on an annotation change.
        return new DefinitelyNonNullType(this.delegate.withAnnotationsImpl(newAnnotations), this.nullable);
    }

    @Override
    public AbstractBuilder createListener(ListenerRequest config) {
        config.getClass();
        // The nullable flag, not isMarkedNullable, decides the serializer that TypeSerializers
        // builds.
        return TypeSerializers.create(config.getConfig(), this.nullable);
    }

    @Override
    public AbstractSimpleType getDelegate() {
        return this.delegate;
    }

    @Override
    public TypeWrapper replaceDelegate(AbstractSimpleType delegate) {
        return new DefinitelyNonNullType(delegate, this.nullable);
    }

    @Override
    public String toString() {
        return new StringBuilder().append(this.delegate).append(" & Any").toString();
    }
}
