package unnamed;

import com.google.android.filament.Engine;

/**
 * Wraps the Engine so that it is only reached through a lazy value.
 */
public final class FilamentResources {

    public final LazyValue lazyEngine;

    public FilamentResources(Engine engine) {
        // Throws at once on a null engine.
        engine.getClass();
        this.lazyEngine = new LazyValue(new LazyArProvider(engine, 5));
        // These two lazy values are created but never stored.
        new LazyValue(new ResourceFactory(this, 0));
        new LazyValue(new ResourceFactory(this, 1));
    }
}
