/*
 * Entry subtype whose overrides do next to nothing. bind forwards to initialize and returns
 * itself, while initialize and createResult return the same instance unchanged. resolve yields
 * null, collectInto adds nothing and isSuspend is false. The only object it creates is a
 * ResponseHandler wrapping itself.
 */
package unnamed;

import java.util.Collection;

public final class NoOpExpression extends Entry {

    public NoOpExpression(Declaration function, Entry returnType, AnnotationSet valueParameterNames, Surface2 flags, SubstitutionContext offset,
                          PanelDefaults newSlotTable) {
        super(function, returnType, valueParameterNames, flags, offset, newSlotTable);
    }

    @Override
    public final TypeSubstitution bind(ValueParameterHolder parent, VarianceKind variance, CachedValue ownerKeyword,
            SubstitutionContext contextReceivers) {
        // Because initialize is overridden here to ignore its arguments, binding leaves this
        // instance unchanged.
        this.initialize(parent, variance, ownerKeyword, contextReceivers);
        return this;
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final void collectInto(final Collection c) {
    }

    @Override
    public final Object resolve(EvaluationKey eval) {
        return null;
    }

    @Override
    public final ResponseSource createHandler() {
        return new ResponseHandler(this);
    }

    @Override
    public final Entry initialize(Declaration value, VarianceKind firstArgument, CachedValue cachedValue, SubstitutionContext context) {
        return this;
    }

    @Override
    public final EntryResult createResult(AnnotationSet first, SubstitutionContext substitutionContext,
            Declaration blueSink, CallableDecl additionalInfo,
            Surface2 computationState, PanelDefaults blueActor) {
        return this;
    }
}
