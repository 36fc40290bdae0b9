/*
 * Adapts a LazyRequest into a no-argument function. invoke delegates to the source's get on each
 * call. Both target getters return the same source object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SupplierAdapter extends ReferenceAdapter implements NullaryFunction {

    @NotNull
    public final LazyRequest source;

    public SupplierAdapter(@NotNull LazyRequest source) {
        this.source = source;
    }

    @Override
    public final ReflectedCallable getTarget() {
        return this.source;
    }

    @Override
    public final Object invoke() {
        return this.source.get();
    }

    @Override
    public final ReflectedElement getOwnerTarget() {
        return this.source;
    }
}
