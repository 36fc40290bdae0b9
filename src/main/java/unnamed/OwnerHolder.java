/*
 * Adds a final ChatAgentChangeSet, given at construction, to a ViewMetadataBuilder.
 */
package unnamed;

public final class OwnerHolder extends ViewMetadataBuilder {
    public final ChatAgentChangeSet owner;

    public OwnerHolder(ChatAgentChangeSet chatAgentChangeSet) {
        super();
        this.owner = chatAgentChangeSet;
    }
}
