/*
 * Describes a type parameter built from a stored prototype and the context around it. The
 * constructor works out the name, variance, reified flag and id up front, while annotations and
 * upper bounds are read from outerContext when asked for. That one outerContext supplies the
 * storage, name resolver, type table and type resolver.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DeserializedTypeParameter extends LazyTypeDescriptor {

    public final AppSummary outerContext;
    public final FooterSpec protoParameter;
    public final AnnotationList annotationsLazy;

    public DeserializedTypeParameter(AppSummary outerContext, FooterSpec protoParameter, int id) {
        super(
                ((ComponentBundle) outerContext.components).storage,
                (PairArg) outerContext.containingDeclaration,
                Counter6.DEFAULT,
                DurationFactory.resolveName((ResourceProvider) outerContext.nameResolver, protoParameter.nameIndex),
                toVariance(protoParameter.variance),
                protoParameter.reified,
                id,
                TypeParameter.TYPE_8
        );
        this.outerContext = outerContext;
        this.protoParameter = protoParameter;
        annotationsLazy = new AnnotationList(
                ((ComponentBundle) outerContext.components).storage,
                new SelectorLambda(this, 14));
    }

    private static Variance toVariance(ProtoVariance variance) {
        // The variance ordinal goes through a switch table, where results 1, 2 and 3 give in, out
        // and invariant. Any other result reaches noBranchMatched and never yields a variance.
        switch (lqc.$SwitchMap$unnamed$i33[variance.ordinal()]) {
            case 1: return Variance.IN_VARIANCE;
            case 2: return Variance.OUT_VARIANCE;
            case 3: return Variance.INVARIANT;
            default:
                ErrorLogger.noBranchMatched();
                throw null;
        }
    }

    @Override
    public final Annotations getAnnotations() {
        return annotationsLazy;
    }

    @Override
    public final List getUpperBounds() {
        ClosedCaptionTracks typeTable = (ClosedCaptionTracks) outerContext.typeTable;
        List upperBounds = protoParameter.upperBounds;
        // An empty direct list counts the same as no list, so the id lookup can take over.
        if (upperBounds.isEmpty()) {
            upperBounds = null;
        }
        // Fall back to resolving the bounds through their ids in the type table
        if (upperBounds == null) {
            Iterable upperBoundIds = protoParameter.upperBoundIds;
            ArrayList arrayList = new ArrayList(CollectionUtil2.sizeOrDefault(upperBoundIds, 10));
            upperBounds = arrayList;
            for (Integer boundId : (Iterable<Integer>) upperBoundIds) {
                arrayList.add(typeTable.getTrack(boundId.intValue()));
            }
        }
        // If neither direct bounds nor ids exist, the list is still empty here and one default
        // bound is returned instead. Otherwise each entry is resolved in turn: for example, no
        // direct bounds and ids [3, 7] give two table entries and so two types. A new list is
        // built on every call.
        if (upperBounds.isEmpty()) {
            return ListUtils4.listOf(DescriptorUtils.getFqName(this).getDefaultBound());
        }
        TypeResolver typeResolver = (TypeResolver) outerContext.typeResolver;
        ArrayList arrayList2 = new ArrayList(CollectionUtil2.sizeOrDefault(upperBounds, 10));
        for (Object bound : upperBounds) {
            arrayList2.add(typeResolver.resolveType((TypeProto) bound));
        }
        return arrayList2;
    }
}
