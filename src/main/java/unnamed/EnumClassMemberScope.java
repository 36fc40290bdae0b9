/*
 * Supplies a reflected class's members to name lookup and adds synthetic members when the class is
 * an enum. Name sets combine the class's member index, the static scope found for the owner and,
 * for enums, the valueOf, values or entries names. Lookups by name gather candidates from the
 * owner and whatever ReachableSetCollector reaches. They then resolve overrides against what the
 * caller already holds, using the resolver context's error sink and overriding rules, and finally
 * append synthetic enum members. This scope never contributes classifiers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EnumClassMemberScope extends StaticScopeBase {
    public static final int DEFAULT_FLAGS;
    /**
     * Its klass's isEnum result decides whether synthetic enum names and members are added.
     */
    public final ReflectedClass classDescriptor;
    /**
     * Used for every lookup, override resolution and synthetic member creation, and returned by
     * getSourceDescriptor.
     */
    public final OwnerDescriptor ownerDescriptor;

    static {
        DEFAULT_FLAGS = 0;
    }

    public EnumClassMemberScope(EmojiCompatHelper emojiCompatHelper, ReflectedClass reflectedClass, OwnerDescriptor owner) {
        super(emojiCompatHelper, null);
        reflectedClass.getClass();
        this.classDescriptor = reflectedClass;
        this.ownerDescriptor = owner;
    }

    /**
     * Follows fake overrides down to the declarations behind them. A non-fake member is returned
     * as is. Otherwise each overridden member is resolved recursively, duplicates are collapsed
     * through a set, and the single remaining declaration is returned. For example, a fake
     * override of two fake overrides that both lead to declaration D resolves to D.
     */
    public static PropertyMember resolveFakeOverride(PropertyMember member) {
        MemberKind kind = member.getKind();
        kind.getClass();
        if (kind != MemberKind.FAKE_OVERRIDE) {
            return member;
        }
        Collection overriddenMembers = member.getOverriddenMembers();
        overriddenMembers.getClass();
        Iterable iterable = (Iterable) overriddenMembers;
        ArrayList arrayList = new ArrayList(CollectionUtil2.sizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            PropertyMember overridden = (PropertyMember) it.next();
            overridden.getClass();
            arrayList.add(resolveFakeOverride(overridden));
        }
        return (PropertyMember) ListUtils3.single(ListUtils3.toList(ListUtils3.toMutableSet(arrayList)));
    }

    /**
     * Returns null for any name and location; the arguments are only null-checked.
     */
    @Override
    public final ModifierNode2 getContributedClassifier(Surface2 surface2, LookupReason location) {
        surface2.getClass();
        location.getClass();
        return null;
    }

    /**
     * Returns an empty set for every filter.
     */
    @Override
    public final Set getFunctionNames(KindFilter kindFilter, UnaryFunction unaryFunction) {
        kindFilter.getClass();
        return EmptySet.INSTANCE;
    }

    /**
     * Builds the set from the member index's method names, plus the function names of the owner's
     * static scope when one is found, plus valueOf and values for enums.
     */
    @Override
    public final Set getVariableNames(KindFilter kindFilter, ScopeFactory scopeFactory) {
        kindFilter.getClass();
        Iterable iterable = (Iterable) ((MemberIndex) declaredMemberIndex.invoke()).getMethodNames();
        Set names = ListUtils3.toMutableSet(iterable);
        StaticScope staticScope = SectionContent.findContainingFile(this.ownerDescriptor);
        Set staticNames = staticScope != null ? staticScope.functionNames() : null;
        if (staticNames == null) {
            staticNames = EmptySet.INSTANCE;
        }
        names.addAll(staticNames);
        if (this.classDescriptor.klass.isEnum()) {
            names.addAll((Collection) ListUtils4.listOf(new Surface2[]{EnumMemberNames.VALUE_OF, EnumMemberNames.VALUES}));
        }
        EmojiCompatHelper emojiCompatHelper = this.resolverContext;
        ((PageFetchHelper) ((ContextHolder2) emojiCompatHelper.primary).syntheticParts).getClass();
        this.ownerDescriptor.getClass();
        emojiCompatHelper.getClass();
        names.addAll(new ArrayList());
        return names;
    }

    @Override
    public final void recordFunctionName(Surface2 surface2, ArrayList arrayList) {
        surface2.getClass();
        EmojiCompatHelper emojiCompatHelper = this.resolverContext;
        ((PageFetchHelper) ((ContextHolder2) emojiCompatHelper.primary).syntheticParts).getClass();
        this.ownerDescriptor.getClass();
        surface2.getClass();
        emojiCompatHelper.getClass();
    }

    /**
     * Builds a new DeclaredMemberIndex over the reflected class on each call, filtered by
     * ScopeFactory.MEMBER_FILTER.
     */
    @Override
    public final MemberIndex getMemberScope() {
        return new DeclaredMemberIndex(this.classDescriptor, ScopeFactory.MEMBER_FILTER);
    }

    /**
     * Adds the static scope's functions with this name after resolving them against the set's
     * current contents. For an enum it then adds the synthetic valueOf or values whose name
     * matches.
     */
    @Override
    public final void collectDescriptorsFor(LinkedHashSet linkedHashSet, Surface2 surface2) {
        surface2.getClass();
        StaticScope staticScope = SectionContent.findContainingFile(this.ownerDescriptor);
        // With no static scope found, there are no candidates.
        Collection collection = (Collection) (staticScope == null ? EmptySet.INSTANCE : ListUtils3.toMutableList((Iterable) staticScope.contributedFunctions(surface2, LookupReason.WHEN_GET_SUPER_MEMBERS)));
        ContextHolder2 contextHolder2 = (ContextHolder2) this.resolverContext.primary;
        ErrorSink errorSink = contextHolder2.errorSink;
        OverridingRules overridingRules = ((TypeCheckerHolder) contextHolder2.typeChecker).overridingRules;
        OwnerDescriptor owner = this.ownerDescriptor;
        Collection resolved = BaseRecordQuery.resolveOverrides(errorSink, owner, surface2, overridingRules, linkedHashSet, collection);
        linkedHashSet.addAll(resolved);
        if (this.classDescriptor.klass.isEnum()) {
            if (surface2.equals(EnumMemberNames.VALUE_OF)) {
                linkedHashSet.add(AccountMapper.createValueOf(owner));
            } else if (surface2.equals(EnumMemberNames.VALUES)) {
                linkedHashSet.add(AccountMapper.createValues(owner));
            }
        }
    }

    @Override
    public final void collectFunctions(Surface2 surface2, ArrayList arrayList) {
        surface2.getClass();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        VariableLookup variableLookup = new VariableLookup(surface2, 20);
        OwnerDescriptor owner = this.ownerDescriptor;
        // Candidates with this name are gathered into linkedHashSet from the owner and from what
        // ReachableSetCollector visits from it.
        BaseAuthHandler.visitAll(ListUtils4.singletonList(owner), CreatorFormHelper.KIND_4, new ReachableSetCollector(owner, linkedHashSet, variableLookup));
        // With an empty result list, candidates are resolved group by group, so members tracing
        // back to one declaration are resolved together. Otherwise all candidates are resolved at
        // once against the existing list.
        if (arrayList.isEmpty()) {
            // Group the collected members by their original declaration before resolving overrides
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Object obj : linkedHashSet) {
                Object objResolveFakeOverride = resolveFakeOverride((PropertyMember) obj);
                Object obj2 = linkedHashMap.get(objResolveFakeOverride);
                if (obj2 == null) {
                    obj2 = new ArrayList();
                    linkedHashMap.put(objResolveFakeOverride, obj2);
                }
                ((List) obj2).add(obj);
            }
            ArrayList arrayList2 = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                Collection collection = (Collection) entry.getValue();
                ContextHolder2 contextHolder2 = (ContextHolder2) this.resolverContext.primary;
                ErrorSink errorSink = contextHolder2.errorSink;
                OverridingRules containingDeclaration = ((TypeCheckerHolder) contextHolder2.typeChecker).overridingRules;
                // Results are held in arrayList2 until every group is done, so each group is
                // resolved against the same contents of arrayList.
                ListAppend.appendAll(BaseRecordQuery.resolveOverrides(errorSink, this.ownerDescriptor, surface2, containingDeclaration, arrayList, collection), arrayList2);
            }
            arrayList.addAll(arrayList2);
        } else {
            ContextHolder2 contextHolder22 = (ContextHolder2) this.resolverContext.primary;
            ErrorSink errorSink2 = contextHolder22.errorSink;
            OverridingRules containingDeclaration2 = ((TypeCheckerHolder) contextHolder22.typeChecker).overridingRules;
            arrayList.addAll(BaseRecordQuery.resolveOverrides(errorSink2, this.ownerDescriptor, surface2, containingDeclaration2, arrayList, linkedHashSet));
        }
        // For an enum, a request for the entries name adds the synthetic entries property when
        // createEntries returns one.
        if (this.classDescriptor.klass.isEnum() && surface2.equals(EnumMemberNames.ENTRIES)) {
            PropertyMemberImpl entriesProperty = AccountMapper.createEntries(owner);
            if (entriesProperty != null) {
                arrayList.add(entriesProperty);
            }
        }
    }

    /**
     * Starts from the member index's field names, adds the names ReachableSetCollector reaches
     * from the owner with NAMES_SELECTOR, and adds entries for enums.
     */
    @Override
    public final Set getClassifierNames(KindFilter kindFilter) {
        kindFilter.getClass();
        Set names = ListUtils3.toMutableSet((Iterable) ((MemberIndex) declaredMemberIndex.invoke()).getFieldNames());
        ScopeFactory scopeFactory = ScopeFactory.NAMES_SELECTOR;
        OwnerDescriptor owner = this.ownerDescriptor;
        BaseAuthHandler.visitAll(ListUtils4.singletonList(owner), CreatorFormHelper.KIND_4, new ReachableSetCollector(owner, names, scopeFactory));
        if (this.classDescriptor.klass.isEnum()) {
            names.add(EnumMemberNames.ENTRIES);
        }
        return names;
    }

    @Override
    public final PairArg getSourceDescriptor() {
        return this.ownerDescriptor;
    }
}
