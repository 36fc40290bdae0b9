/*
 * Normalizes type markers in three ways. Captured types become captured simple types for
 * subtyping, nullable intersections get non-nullable members, and flexible types have both bounds
 * prepared. prepareType unwraps the marker, sends simple types to prepareType2 and flexible types
 * through both of their bounds. It then attaches a prepared delegate when one exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

public final class TypePreparer {
    public static final TypePreparer INSTANCE = new TypePreparer();

    /**
     * Only captured constructors, and intersection constructors on a nullable type, are rewritten.
     * Every other type comes back as the same object, which the identity check in prepareType
     * relies on.
     */
    public static AbstractSimpleType prepareType2(AbstractSimpleType type) {
        FunctionDescriptor constructor = type.getConstructor();
        if (constructor instanceof CapturedTypeConstructor) {
            CapturedTypeConstructor capturedTypeConstructor = (CapturedTypeConstructor) constructor;
            AbstractBuilder lowerType = null;
            TypeProjection projection = capturedTypeConstructor.projection;
            // Only an IN projection supplies a lower type
            TypeProjection inProjection = projection.getVariance() == Variance.IN_VARIANCE ? projection : null;
            ListenerRequest t;
            if (inProjection != null && (t = inProjection.getType()) != null) {
                lowerType = t.getEquivalenceKey();
            }
            // The supertypes are built once from the equivalence keys of the bound types and
            // cached on the constructor, so later calls reuse them.
            if (capturedTypeConstructor.superTypes == null) {
                Iterable iterable = (Iterable) capturedTypeConstructor.getBoundTypes();
                ArrayList destination = new ArrayList<>(CollectionUtil2.sizeOrDefault(iterable, 10));
                for (ListenerRequest bound : (Iterable<ListenerRequest>) iterable) {
                    destination.add(bound.getEquivalenceKey());
                }
                capturedTypeConstructor.superTypes = new CapturedSupertypes(projection, new ListSupplier(destination, 1), null, 8);
            }
            // Keeps the original type's question-mark and marked-nullable flags while switching to
            // the FOR_SUBTYPING capture status.
            return new CapturedSimpleType(CaptureStatus.FOR_SUBTYPING, Objects.requireNonNull(capturedTypeConstructor.superTypes), lowerType, type.getHasQuestionMark(), type.isMarkedNullable(), 32);
        }
        if (constructor instanceof IntersectionConstructor && type.isMarkedNullable()) {
            IntersectionConstructor intersectionTypeConstructorMarker = (IntersectionConstructor) constructor;
            Iterable iterable2 = intersectionTypeConstructorMarker.intersectedTypes;
            ArrayList destination2 = new ArrayList<>(CollectionUtil2.sizeOrDefault(iterable2, 10));
            boolean z = false;
            // z records whether the intersection had any member; with none, the original
            // constructor is kept.
            for (ListenerRequest t : (Iterable<ListenerRequest>) iterable2) {
                destination2.add(StateFactory.makeNotNullable(t));
                z = true;
            }
            IntersectionConstructor newConstructor = null;
            if (z) {
                ListenerRequest alternativeType = intersectionTypeConstructorMarker.alternativeType;
                AbstractBuilder newAlternative = alternativeType != null ? StateFactory.makeNotNullable(alternativeType) : null;
                destination2.isEmpty();
                // The LinkedHashSet drops members that became equal once made non-nullable and
                // keeps them in first-seen order.
                LinkedHashSet set = new LinkedHashSet<>(destination2);
                set.hashCode();
                newConstructor = new IntersectionConstructor(set);
                newConstructor.alternativeType = newAlternative;
            }
            // Builds the new type from the rewritten constructor when there is one, otherwise from
            // the original constructor.
            type = (newConstructor != null ? newConstructor : intersectionTypeConstructorMarker).createType();
        }
        return type;
    }

    public final AbstractBuilder prepareType(TypeMarker type) {
        // Any marker that is not a ListenerRequest fails the requirement and yields null.
        if (!(type instanceof ListenerRequest)) {
            Logger8.requireFailed("Failed requirement.");
            return null;
        }
        ListenerRequest listenerRequest = (ListenerRequest) type;
        AbstractBuilder unwrap = listenerRequest.getEquivalenceKey();
        AbstractBuilder preparedType;
        if (unwrap instanceof AbstractSimpleType) {
            preparedType = prepareType2((AbstractSimpleType) unwrap);
        } else {
            // An unwrapped type must be simple or a DelegatingTypeBase with two bounds; anything
            // else ends in noBranchMatched and null.
            if (!(unwrap instanceof DelegatingTypeBase)) {
                WhenChecks.noBranchMatched();
                return null;
            }
            DelegatingTypeBase flexibleType = (DelegatingTypeBase) unwrap;
            AbstractSimpleType upperBound = flexibleType.upperBound;
            AbstractSimpleType lowerBound = flexibleType.lowerBound;
            AbstractSimpleType preparedLower = prepareType2(lowerBound);
            AbstractSimpleType preparedUpper = prepareType2(upperBound);
            // When reference equality shows that neither bound changed, the unwrapped type is
            // reused; otherwise ApiRequestHelper.commonSupertype joins the two prepared bounds.
            preparedType = preparedLower == lowerBound && preparedUpper == upperBound ? unwrap : ApiRequestHelper.commonSupertype(preparedLower, preparedUpper);
        }
        DraftSelectionReference function = new DraftSelectionReference(1, this, TypePreparer.class, "prepareType", "prepareType(Lorg/jetbrains/kotlin/types/model/KotlinTypeMarker;)Lorg/jetbrains/kotlin/types/UnwrappedType;", 0, 12);
        ListenerRequest unwrappedFlexible = SyncUtils.toDelegate(unwrap);
        // When SyncUtils.toDelegate finds a delegate for the unwrapped type, the reference naming
        // prepareType is applied to that delegate. SyncUtils.wrapInternal then attaches the result
        // to the prepared type, receiving null when there is no delegate.
        return SyncUtils.wrapInternal(preparedType, unwrappedFlexible != null ? (ListenerRequest) function.invoke(unwrappedFlexible) : null);
    }
}
