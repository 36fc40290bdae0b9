/*
 * Pairs a SourceOwner with an int kind as a SourceProvider; both are fixed at construction.
 */
package unnamed;

public final class KindedHolder implements SourceProvider {

    public final int kind;
    public final SourceOwner owner;

    public KindedHolder(final SourceOwner owner, final int n) {
        this.kind = n;
        this.owner = owner;
    }
}
