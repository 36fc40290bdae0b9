/*
 * Maps a declaration to a handler by index. descriptors and impls are parallel arrays, and
 * createHandler returns the impl at the declaration's index only when the descriptor stored there
 * has the same identity.
 */
package unnamed;

public final class IndexedRouteSelector extends ContextPolicy {

    public final FlexibleTypeMarker2[] descriptors;

    public final TypeProjection[] impls;
    public final boolean exact;

    public IndexedRouteSelector(FlexibleTypeMarker2[] flexibleTypeMarker2Arr, TypeProjection[] typeProjectionArr, boolean z) {
        super();
        // getClass here rejects null arrays with a NullPointerException.
        flexibleTypeMarker2Arr.getClass();
        typeProjectionArr.getClass();
        this.descriptors = flexibleTypeMarker2Arr;
        this.impls = typeProjectionArr;
        this.exact = z;
    }

    @Override
    public final boolean isEmpty() {
        return this.impls.length == 0;
    }

    @Override
    public final boolean isBounded() {
        return this.exact;
    }

    @Override
    public final TypeProjection createHandler(ListenerRequest listenerRequest) {
        Declaration declaration = listenerRequest.getHolder().getDeclaration();
        if (declaration instanceof FlexibleTypeMarker2) {
            FlexibleTypeMarker2 descriptor = (FlexibleTypeMarker2) declaration;
            int index = descriptor.getIndex();
            // The bound check uses descriptors.length. For index 2 with three descriptors,
            // descriptors[2] is compared, and impls[2] is returned on a match.
            if (index < this.descriptors.length && MediaUtils2.areEqual(this.descriptors[index].identity(), descriptor.identity())) {
                return this.impls[index];
            }
        }
        // Also reached for declarations of any other type.
        return null;
    }
}
