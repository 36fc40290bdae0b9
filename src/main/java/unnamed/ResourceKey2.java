/*
 * Immutable pairing of a ResourceId with an int position, plus a shared DEFAULT Lazy2.
 */
package unnamed;

public final class ResourceKey2 {
    public static final Lazy2 DEFAULT = new Lazy2(27);
    public final ResourceId key;
    public final int position;

    public ResourceKey2(ResourceId key, int i) {
        this.key = key;
        this.position = i;
    }
}
