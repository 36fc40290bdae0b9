/*
 * Serves a member scope from one lazily computed descriptor list. Subclasses supply the list
 * through computeDescriptors, and a storage-backed lazy value holds it. Every lookup reads that
 * value and then filters it. The by-name lookups return a new list holding only matching Entry or
 * PropertyEntry items. The descriptor query returns either the whole cached list or the shared
 * tl5.a result.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class AbstractDescriptorScope extends AbstractMemberScope {
    /**
     * Holds one property reference, used as the key whenever the allDescriptors lazy value is
     * read; index 0 is the only slot.
     */
    public static final SourceProvider4[] descriptors = {ImplementationLoader.implementation.h(new PropertyRef(AbstractDescriptorScope.class, "allDescriptors", "getAllDescriptors()Ljava/util/List;", 0))};
    public final ContainingClass components;
    public final StorageLazyValue allDescriptors;

    public AbstractDescriptorScope(ModuleName storageManager, ContainingClass components) {
        // getClass serves as a null check, so a null storage manager throws here before the lazy
        // value is built with it.
        storageManager.getClass();
        this.components = components;
        this.allDescriptors = new StorageLazyValue(storageManager, new IndexedAction(this, 18));
    }

    public abstract List computeDescriptors();

    @Override
    public final Collection getContributedFunctions(Surface2 name, LookupSite location) {
        name.getClass();
        location.getClass();
        SourceProvider4 property = descriptors[0];
        StorageLazyValue lazyDescriptors = this.allDescriptors;
        List list = (List) PositionProviderFactory.k(lazyDescriptors, property);
        // An empty descriptor list returns the shared tl5.a result without allocating a new list.
        if (list.isEmpty()) {
            return tl5.a;
        }
        NonNullList nonNullList = new NonNullList();
        for (Object obj : list) {
            // Keeps only Entry items whose name equals the requested name; every other item is
            // skipped, and the order of the cached list is preserved.
            if ((obj instanceof Entry) && MediaUtils2.areEqual(((Entry) obj).getName(), name)) {
                nonNullList.add(obj);
            }
        }
        return nonNullList;
    }

    @Override
    public final Collection getContributedVariables(Surface2 name, LookupSite location) {
        name.getClass();
        location.getClass();
        SourceProvider4 property = descriptors[0];
        StorageLazyValue lazyDescriptors = this.allDescriptors;
        List list = (List) PositionProviderFactory.k(lazyDescriptors, property);
        if (list.isEmpty()) {
            return tl5.a;
        }
        NonNullList nonNullList = new NonNullList();
        for (Object obj : list) {
            // Uses the same filtering as getContributedFunctions, but the type check here selects
            // PropertyEntry items.
            if ((obj instanceof PropertyEntry) && MediaUtils2.areEqual(((PropertyEntry) obj).getName(), name)) {
                nonNullList.add(obj);
            }
        }
        return nonNullList;
    }

    @Override
    public final Collection getContributedDescriptors(KindFilter kindFilter, UnaryFunction nameFilter) {
        kindFilter.getClass();
        // nameFilter is not consulted. If the kind filter rejects KindFilter.n.b, the method
        // returns tl5.a; otherwise it returns the full cached list.
        return !kindFilter.a(KindFilter.n.b) ? tl5.a : (List) PositionProviderFactory.k(this.allDescriptors, descriptors[0]);
    }
}
