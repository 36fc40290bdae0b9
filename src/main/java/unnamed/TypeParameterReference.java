/*
 * Describes a single type parameter named PluginConfigT with a given variance, tied to a container
 * object. Its identity is the pair of name and container, used by both equals and hashCode.
 * toString prints the variance prefix followed by the name.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Type parameter named "PluginConfigT" whose upper bounds are resolved lazily.
 */
public final class TypeParameterReference implements NamedBoundedType {
    /**
     * The upper bounds of this type parameter, computed on first access.
     */
    public volatile List upperBoundsCache;

    public final Object container;

    public final OnDemandValue lazyUpperBounds;

    public final String typeName;

    public final Variance2 variance;

    public TypeParameterReference(Object container, Variance2 variance) {
        this.container = container;
        this.lazyUpperBounds = ColorResources.lazy(LazyMode.PUBLICATION, new MultiCaseLambda2(this, 23));
        this.typeName = "PluginConfigT";
        this.variance = variance;
    }

    @Override
    public final String getName() {
        return typeName;
    }

    @Override
    public final Variance2 getFillStyle() {
        return variance;
    }

    @Override
    public final List getUpperBounds() {
        // Read and write go through the volatile field without locking. Concurrent first calls may
        // each build a list, and later calls return whichever list was written last.
        List cache = upperBoundsCache;
        if (cache == null) {
            TypeFactory typeFactory = ImplementationLoader.factory;
            // The single upper bound is built from Object's class with no type arguments and the
            // flag true.
            cache = ListUtils4.listOf(typeFactory.typeOf(typeFactory.kotlinClass(Object.class), Collections.emptyList(), true));
            upperBoundsCache = cache;
        }
        return cache;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Variance2 variance = getFillStyle();
        // INVARIANT prints just the name, IN gives "in PluginConfigT" and OUT gives "out
        // PluginConfigT". Any other value goes to noMatch and the method returns null.
        switch (variance) {
            case INVARIANT:
                // do nothing
                break;
            case IN:
                sb.append("in ");
                break;
            case OUT:
                sb.append("out ");
                break;
            default:
                WhenBranches.noMatch();
                return null;
        }
        sb.append(getName());

        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // container must be non-null here, since its hashCode is called directly.
        int result = container.hashCode();
        result = 31 * result + typeName.hashCode();
        return result;
    }

    /**
     * Two type parameters are equal when their names and containers are equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TypeParameterReference)) {
            return false;
        }
        TypeParameterReference o = (TypeParameterReference) other;
        return MediaUtils2.areEqual(this.typeName, o.typeName) && MediaUtils2.areEqual(container, o.container);
    }
}
