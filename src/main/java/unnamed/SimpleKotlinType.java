/*
 * Immutable simple type made of a type constructor, its arguments, a nullability flag, a member
 * scope and an optional refiner function. The constructor refuses error scopes; refine and
 * setConfig pass a TypeRefiner to the refiner and fall back to this type; the with-methods return
 * this when nothing changes and a wrapper otherwise.
 */
package unnamed;

import java.util.List;

public final class SimpleKotlinType extends AbstractSimpleType {
    public final List arguments;
    public final Sentinel2 delegate;
    public final boolean nullable;
    public final FunctionDescriptor typeConstructor;
    public final UnaryFunction refiner;

    public SimpleKotlinType(
        FunctionDescriptor constructor,
        List arguments,
        boolean nullable,
        Sentinel2 memberScope,
        UnaryFunction refiner
    ) {
        super();

        // Constructor, arguments and member scope must be non-null, since getClass throws
        // NullPointerException; nullable and refiner are not checked.
        constructor.getClass();
        arguments.getClass();
        memberScope.getClass();

        this.typeConstructor = constructor;
        this.arguments = arguments;
        this.nullable = nullable;
        this.delegate = memberScope;
        this.refiner = refiner;

        // An ErrorMemberScope is accepted only when it is also a ThrowingMemberScope; any other
        // error scope throws IllegalStateException naming the scope and the constructor.
        if (this.delegate instanceof ErrorMemberScope) {

            Sentinel2 type = this.delegate;

            if (!(type instanceof ThrowingMemberScope)) {
                throw new IllegalStateException(
                    "SimpleTypeImpl should not be created for error type: "
                        + this.delegate + "\n" + this.typeConstructor);
            }
        }
    }

    @Override
    public List getArguments() {
        return this.arguments;
    }

    @Override
    public TypeSubstitutor getAnnotations2() {
        // Touches the Companion, then returns the shared EMPTY instance; this type always reports
        // no annotations of its own.
        TypeSubstitutor.Companion.getClass();
        return TypeSubstitutor.EMPTY;
    }

    @Override
    public FunctionDescriptor getConstructor() {
        return this.typeConstructor;
    }

    @Override
    public boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public ListenerRequest refine(
        TypeRefiner kotlinTypeRefiner
    ) {
        TypeRefiner refiner = kotlinTypeRefiner;

        refiner.getClass();

        // A null refiner result means no refined form, so this same instance is returned;
        // setConfig below follows the same rule.
        ListenerRequest ret = (AbstractSimpleType) this.refiner
            .invoke(refiner);

        if (ret == null) {
            ret = this;
        }

        return ret;
    }

    @Override
    public AbstractBuilder setConfig(
        TypeRefiner kotlinTypeRefiner
    ) {
        TypeRefiner refiner = kotlinTypeRefiner;

        refiner.getClass();

        AbstractBuilder ret = (AbstractSimpleType) this.refiner
            .invoke(refiner);

        if (ret == null) {
            ret = this;
        }

        return ret;
    }

    @Override
    public AbstractSimpleType withNullabilityImpl(boolean newNullabilityFlag) {
        AbstractSimpleType type1;

        boolean preserve = newNullabilityFlag;
        boolean nullabilityFlag = this.nullable;

        // Example: a non-nullable type asked for true gets new ToggleState2(this, 1), asked for
        // false returns itself; 0 is the mode used when clearing nullability.
        if (preserve == nullabilityFlag) {
            type1 = this;
        } else if (preserve) {
            type1 = new ToggleState2(this, 1);
        } else {
            type1 = new ToggleState2(this, 0);
        }

        return type1;
    }

    @Override
    public AbstractSimpleType withAnnotationsImpl(TypeSubstitutor newAnnotations) {

        TypeSubstitutor attributes = newAnnotations;
        AbstractSimpleType result;

        attributes.getClass();

        // Empty attributes return this instance, so no wrapper is built for a no-op.
        if (attributes.isEmpty()) {
            result = this;
        } else {
            result = new AnnotatedSimpleType(this, attributes);
        }

        return result;
    }

    @Override
    public Sentinel2 getMemberScope() {
        return this.delegate;
    }
}
