/*
 * A member scope whose function and property lists are built on first use by LazyValue suppliers
 * and then filtered by name on lookup. Classifier lookup returns null, and descriptor lookup
 * returns every property followed by every function. Function and variable lookups return the
 * entries whose name equals the requested one.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class LazyMemberScope extends AbstractMemberScope {
    /**
     * Property references used as keys for the lazy reads: index 0 pairs with functionsLazy and
     * index 1 with propertiesLazy.
     */
    public static final SourceProvider4[] DELEGATED_PROPERTIES = {ImplementationLoader.implementation.property(new PropertyRef(LazyMemberScope.class, "functions", "getFunctions()Ljava/util/List;", 0)), ChildViews.propertyRef(LazyMemberScope.class, "properties", "getProperties()Ljava/util/List;", 0, ImplementationLoader.implementation)};
    public final boolean isGlobal;
    public final AccountInfo owner;
    public final LazyValue functionsLazy;
    public final LazyValue propertiesLazy;

    @Override
    public final ModifierNode2 getContributedClassifier(Surface2 surface2, NameLocation location) {
        return null;
    }

    @Override
    public final Collection getContributedDescriptors(KindFilter kindFilter, UnaryFunction nameFilter) {
        // Kind and name filters are not applied; the result is the property list followed by the
        // function list.
        return ListUtils3.plus((List) PositionProviderFactory.getValue(this.propertiesLazy, DELEGATED_PROPERTIES[1]), (List) PositionProviderFactory.getValue(this.functionsLazy, DELEGATED_PROPERTIES[0]));
    }

    @Override
    public final Collection getContributedFunctions(Surface2 surface2, NameLocation location) {
        Iterable<Entry> iterable = (List) PositionProviderFactory.getValue(this.functionsLazy, DELEGATED_PROPERTIES[0]);
        // Matches are collected in a NonNullList, so with no entry of that name the returned
        // collection is empty.
        Collection nonNullList = new NonNullList();
        for (Entry entry : iterable) {
            if (MediaUtils2.areEqual(entry.getName(), surface2)) {
                nonNullList.add(entry);
            }
        }
        return nonNullList;
    }

    @Override
    public final Collection getContributedVariables(Surface2 surface2, NameLocation location) {
        Iterable<VariableEntry> iterable = (List) PositionProviderFactory.getValue(this.propertiesLazy, DELEGATED_PROPERTIES[1]);
        Collection nonNullList = new NonNullList();
        for (VariableEntry variableEntry : iterable) {
            if (MediaUtils2.areEqual(variableEntry.getName(), surface2)) {
                nonNullList.add(variableEntry);
            }
        }
        return nonNullList;
    }

    public LazyMemberScope(ModuleName moduleName, AccountInfo accountInfo, boolean z) {
        super();
        this.owner = accountInfo;
        this.isGlobal = z;
        // FlowSupplier selector 0 supplies the functions and selector 1 the properties; both lazy
        // values are created with the same moduleName.
        this.functionsLazy = new LazyValue(moduleName, new FlowSupplier(this, 0));
        this.propertiesLazy = new LazyValue(moduleName, new FlowSupplier(this, 1));
    }
}
