/*
 * KotlinType subclass that also stores a LazyValue built from a supplied provider; copy rebuilds
 * the descriptor for a new owner and index.
 */
package unnamed;

import java.util.Objects;

public final class FunctionCopyDescriptor extends KotlinType {
    public final LazyValue wrapper;

    public FunctionCopyDescriptor(FlexibleTypeMarker flexibleType, KotlinType delegate, int index, Annotations annotations, Surface2 surface, ListenerRequest type, boolean nullable, boolean notNull, boolean extra, ListenerRequest type1, PanelDefaults defaults, Function0 provider) {
        super(flexibleType, delegate, index, annotations, surface, type, nullable, notNull, extra, type1, defaults);
        this.wrapper = new LazyValue(provider);
    }

    @Override
    public final KotlinType copy(TypeSubstitutingDescriptor substitutor, Surface2 owner, int index) {
        // requireNonNull makes copy throw NullPointerException when annotations or type are null.
        // The copy passes null as its delegate and a LazyValueProvider bound to this as its
        // provider.
        Annotations annotations = Objects.requireNonNull(getAnnotations());
        ListenerRequest type = Objects.requireNonNull(getType());
        boolean nullable = isNullable();
        LazyValueProvider provider = new LazyValueProvider(this, 5);
        return new FunctionCopyDescriptor(substitutor, null, index, annotations, owner, type, nullable, this.notNull, this.extra, this.secondaryType, PanelDefaults.defaultSpec, provider);
    }
}
