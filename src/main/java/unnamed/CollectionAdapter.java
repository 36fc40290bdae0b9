/*
 * Adapts one element serializer to three collection shapes chosen by kind: 0 builds an ArrayList,
 * 1 a HashSet and 2 a LinkedHashSet. The constructor wraps the element serializer's descriptor in
 * a CollectionDescriptor whose second argument follows the same choice: 1, 2 or 3 for kinds 0, 1
 * and 2. During decoding, newBuilder creates the mutable collection, insertAt adds each element,
 * and builderSize reports how many are held. toResult then returns that same builder object, cast
 * to its collection type, as the finished value.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;

public final class CollectionAdapter extends CollectionSerializerBase {

    /**
     * Set once by the constructor; every switch below branches on it, and values outside 0 to 2
     * fall to each switch's default branch.
     */
    public final int kind;
    public final ListLikeDescriptor wrapper;

    public CollectionAdapter(ValueSerializer ktSerializer, int kind) {
        super(ktSerializer);
        this.kind = kind;
        // Objects.requireNonNull makes a null element descriptor fail here with
        // NullPointerException, before any descriptor is built.
        switch (kind) {
            case 1:
                this.wrapper = new CollectionDescriptor(Objects.requireNonNull(ktSerializer.descriptor()), 2);
                break;
            case 2:
                this.wrapper = new CollectionDescriptor(Objects.requireNonNull(ktSerializer.descriptor()), 3);
                break;
            default:
                this.wrapper = new CollectionDescriptor(Objects.requireNonNull(ktSerializer.descriptor()), 1);
                break;
        }
    }

    @Override
    public final TypeDescriptor descriptor() {
        return (CollectionDescriptor) this.wrapper;
    }

    @Override
    public final Object newBuilder() {
        switch (kind) {
            case 0:
                return new ArrayList<>();
            case 1:
                return new HashSet<>();
            default:
                return new LinkedHashSet<>();
        }
    }

    @Override
    public final int builderSize(Object builder) {
        switch (kind) {
            case 0:
                return ((ArrayList) builder).size();
            case 1:
                return ((HashSet) builder).size();
            default: {
                AbstractCollection collection = (LinkedHashSet) builder;
                return collection.size();
            }
        }
    }

    @Override
    public final Iterator iteratorOf(Object collection) {
        return ((Collection) collection).iterator();
    }

    @Override
    public final int sizeOf(Object collection) {
        return ((Collection) collection).size();
    }

    @Override
    public final Object toBuilder(Object partial) {
        switch (kind) {
            case 0:
                throw null;
            case 1:
                throw null;
            default:
                throw null;
        }
    }

    @Override
    public final Object toResult(Object builder) {
        switch (kind) {
            case 0:
                return (ArrayList) builder;
            case 1:
                return (HashSet) builder;
            default:
                return (LinkedHashSet) builder;
        }
    }

    @Override
    public final void insertAt(int index, Object collection, Object element) {
        switch (kind) {
            case 0:
                ((ArrayList) collection).add(index, element);
                return;
            case 1:
                ((HashSet) collection).add(element);
                return;
            default: {
                AbstractCollection linkedSet = (LinkedHashSet) collection;
                linkedSet.add(element);
                return;
            }
        }
    }
}
