/*
 * List node built from a config, with a new RuleSet created with 7 and the default dispatcher from
 * DispatcherDefaults.
 */
package unnamed;

public final class ListenerHolder extends ListNode {
    public final RuleSet rules;
    public final ComposableLambda3 dispatcher;

    public ListenerHolder(HolderConfig config) {
        super(config);
        this.rules = new RuleSet(7);
        this.dispatcher = DispatcherDefaults.DEFAULT;
    }
}
