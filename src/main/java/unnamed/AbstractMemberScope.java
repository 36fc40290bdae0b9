package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Skeleton implementation of a {@link Sentinel2}.
 * <p>
 * The {@code getContributedXXX()} methods return an empty collection, and the name sets are collected
 * from the contributed descriptors.
 */
public abstract class AbstractMemberScope implements Sentinel2 {
    /**
     * {@inheritDoc}
     * <p>
     * This implementation always returns {@code null} by default.
     */
    @Override
    public Set getClassifierNames() {
        // Null means the class names are not listed, which is not the same as an empty set.
        return null;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation returns an empty collection by default.
     */
    @Override
    public Collection getContributedVariables(Surface2 name, LookupLocation location) {
        // Arguments are still null-checked even though they are unused, so callers get the same
        // failure as with real scopes.
        name.getClass();
        location.getClass();
        return EmptyList.INSTANCE;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation returns an empty collection by default.
     */
    @Override
    public Collection getContributedFunctions(Surface2 name, LookupLocation location) {
        name.getClass();
        location.getClass();
        return EmptyList.INSTANCE;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation returns an empty collection by default.
     */
    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, UnaryFunction nameFilter) {
        // The name filter is not checked and may be null here.
        kindFilter.getClass();
        return EmptyList.INSTANCE;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation collects the names of the named descriptors contributed for functions.
     */
    @Override
    public Set getFunctionNames() {
        // Subclasses only need to override getContributedDescriptors; with the defaults this set
        // is empty.
        Iterable iterable = (Iterable) getContributedDescriptors(DescriptorKindFilter.FUNCTIONS, ScopeFactory.ALL_NAMES);
        LinkedHashSet set = new LinkedHashSet<>();
        for (Object o : iterable) {
            // Descriptors without names are skipped; the LinkedHashSet drops duplicate names and
            // keeps first-seen order.
            if (o instanceof NamedDescriptor) {
                Surface2 name = ((NamedDescriptor) o).getName();
                set.add(name);
            }
        }
        return set;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation collects the names of the named descriptors contributed for variables.
     */
    @Override
    public Set getVariableNames() {
        // Same as getFunctionNames but with the variables kind filter.
        Iterable iterable = (Iterable) getContributedDescriptors(DescriptorKindFilter.VARIABLES, ScopeFactory.ALL_NAMES);
        LinkedHashSet set = new LinkedHashSet<>();
        for (Object o : iterable) {
            if (o instanceof NamedDescriptor) {
                Surface2 name = ((NamedDescriptor) o).getName();
                set.add(name);
            }
        }
        return set;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation always returns {@code null} by default.
     */
    @Override
    public ModifierNode2 getContributedClassifier(Surface2 name, LookupLocation location) {
        name.getClass();
        location.getClass();
        return null;
    }
}
