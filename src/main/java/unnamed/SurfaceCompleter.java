/*
 * Stores a future completer on a surface config under the config's lock and returns a debug label
 * that names the surface. Mode 0 stores it as the termination completer; any other mode stores it
 * as the close completer.
 */
package unnamed;

public final class SurfaceCompleter implements Transformer2 {

    public SurfaceCompleter(ConfigBase2 configbase, int i) {
        mode = i;
        surface = configbase;
    }

    @Override
    public final Object transform(final FutureCompleterHolder completer) {
        switch (mode) {
        case 0:
            // The lock covers only the field write. The label is built afterwards from the
            // surface's toString without holding the lock.
            synchronized (surface.lock) {
                surface.termination = completer;
            }
            return (new StringBuilder("DeferrableSurface-termination(")).append(surface)
                    .append(")").toString();

        default:
            synchronized (surface.lock) {
                surface.closeFuture = completer;
            }
            return (new StringBuilder("DeferrableSurface-close(")).append(surface).
                    append(")").toString();
        }
    }

    public final int mode;
    public final ConfigBase2 surface;
}
