/*
 * Describes a type parameter read from a Java type variable, using the context held by the
 * EmojiCompatHelper. computeSupertypes wraps the variable's reflected bounds as JavaBoundType
 * values. It turns a lone Object bound, or no bounds, into a single bounds type spanning Any to
 * nullable Any, and otherwise resolves each bound through the helper's listener. resolveBounds
 * runs each given bound through the context's type resolver unless TypeChecks calls it trivial.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LazyTypeParameter extends LazyTypeDescriptor {
    public final EmojiCompatHelper outerContext;
    public final TypeParameterInfo typeParameter;

    public LazyTypeParameter(EmojiCompatHelper emojiCompatHelper, TypeParameterInfo typeParameterInfo, int index, SourceProvider sourceProvider) {
        // Variance is fixed as invariant. Storage and the containing declaration come from the
        // helper's primary context, which must be a ContextHolder.
        super(((ContextHolder) emojiCompatHelper.primary).storage, sourceProvider, new LazyAnnotations(emojiCompatHelper, typeParameterInfo, false), NameFactory.identifier(typeParameterInfo.typeVariable.getName()), TypeVariance.INVARIANT, false, index, ((ContextHolder) emojiCompatHelper.primary).containingDeclaration);
        typeParameterInfo.getClass();
        this.outerContext = emojiCompatHelper;
        this.typeParameter = typeParameterInfo;
    }

    @Override // unnamed.LazyTypeDescriptor
    public final List computeSupertypes() {
        Type[] bounds = this.typeParameter.typeVariable.getBounds();
        bounds.getClass();
        ArrayList arrayList = new ArrayList(bounds.length);
        List boundTypes = arrayList;
        for (Type type : bounds) {
            arrayList.add(new JavaBoundType(type));
        }
        JavaBoundType javaBoundType = (JavaBoundType) ListHelpers.firstOrNull(boundTypes);
        // Reflection reports an unbounded variable such as <T> as the single bound Object, so a
        // lone Object bound counts as no bound at all.
        if (boundTypes.size() == 1 && EqualityUtils.areEqual(javaBoundType != null ? javaBoundType.type : null, Object.class)) {
            boundTypes = EmptyLists.INSTANCE;
        }
        EmojiCompatHelper emojiCompatHelper = this.outerContext;
        // No bounds yield one bounds type from Any to nullable Any rather than an empty supertype
        // list.
        if (boundTypes.isEmpty()) {
            return SingletonLists.singletonList(ApiRequestHelper.createBoundsType(((ContextHolder) emojiCompatHelper.primary).moduleData.getBuiltIns().getAnyType(), ((ContextHolder) emojiCompatHelper.primary).moduleData.getBuiltIns().getNullableAnyType()));
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(boundTypes, 10));
        for (JavaBoundType javaBoundType2 : (List<JavaBoundType>) boundTypes) {
            TypeResolutionMode typeResolutionMode = TypeResolutionMode.COMMON;
            // Each bound is resolved by the helper's listener, which must be a ThemeWrapper, in a
            // COMMON-mode default scope that refers back to this parameter.
            arrayList2.add(((ThemeWrapper) emojiCompatHelper.listener).resolveType(javaBoundType2, FormUtils.createDefaultScope(typeResolutionMode, false, this, 3)));
        }
        return arrayList2;
    }

    @Override // unnamed.LazyTypeDescriptor
    public final List resolveBounds(List list) {
        EmojiCompatHelper emojiCompatHelper = this.outerContext;
        TypeVisitor typeVisitor = ((ContextHolder) emojiCompatHelper.primary).typeResolver;
        typeVisitor.getClass();
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ListenerRequest listenerRequest = (ListenerRequest) it.next();
            ProjectionSettings options = ProjectionSettings.DEFAULT;
            listenerRequest.getClass();
            // Bounds that TypeChecks reports as trivial skip the visitor. Others are visited in a
            // type-parameter-bounds context, and a null visit keeps the original bound, so the
            // result has one entry per input, in input order.
            if (!TypeChecks.isTrivialBound(listenerRequest, options, null)) {
                ChipSelectionManager chipSelectionManager = new ChipSelectionManager(this, false, emojiCompatHelper, TypeUsageKind.TYPE_PARAMETER_BOUNDS, false);
                ListenerRequest resolved = typeVisitor.visitType(chipSelectionManager, listenerRequest, EmptyLists.INSTANCE, null, false);
                if (resolved != null) {
                    listenerRequest = resolved;
                }
            }
            arrayList.add(listenerRequest);
        }
        return arrayList;
    }
}
