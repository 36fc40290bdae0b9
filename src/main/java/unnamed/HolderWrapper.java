/*
 * Wraps a single Holder so it can be passed wherever a HolderProvider is expected.
 */
package unnamed;

public final class HolderWrapper implements HolderProvider {
    public final Holder holder;

    public HolderWrapper(Holder holder) {
        this.holder = holder;
    }
}
