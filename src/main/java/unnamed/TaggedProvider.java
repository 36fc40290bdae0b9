/*
 * Holds a provider and tag fixed at construction, and a mutable callback that stays null until
 * assigned.
 */
package unnamed;

public final class TaggedProvider implements ContentSource {
    public Callback2 callback;
    public final ProviderConfig provider;
    public final String tag;

    public TaggedProvider(ProviderConfig provider, String str) {
        this.provider = provider;
        this.tag = str;
    }
}
