/*
 * Describes a type whose underlying value is computed only on first request, while annotations and
 * scope are fixed when it is built. getType reads a lazy holder built once in the constructor.
 */
package unnamed;

import java.util.Map;

public final class LazyTypeDescriptor implements ClassifierType {
    public final Map annotations;
    public final NodePath containingScope;
    public final OnDemandValue lazyType;
    public final BuiltInsModule outerType;

    public LazyTypeDescriptor(BuiltInsModule outerType, NodePath containingScope, Map annotations) {
        // Throws at once if outerType or containingScope is null; annotations is not checked.
        outerType.getClass();
        containingScope.getClass();
        this.outerType = outerType;
        this.containingScope = containingScope;
        this.annotations = annotations;
        this.lazyType = MediaUtils2.lazy(LazyMode.PUBLICATION, new DispatchingThunk(this, 7));
    }

    @Override
    public final Map getAnnotations() {
        return this.annotations;
    }

    @Override
    public final NodePath getContainingScope() {
        return this.containingScope;
    }

    @Override
    public final PanelDefaults getSource() {
        return PanelDefaults.defaultSpec;
    }

    @Override
    public final ListenerRequest getType() {
        Object value = this.lazyType.getValue();
        // A null lazy result throws NullPointerException here instead of being returned.
        value.getClass();
        return (ListenerRequest) value;
    }
}
