/*
 * Holds one ChatAgentViewModel, set at construction and never reassigned.
 */
package unnamed;

public final class SourceHolder3 {
    public final ChatAgentViewModel source;

    public SourceHolder3(ChatAgentViewModel source) {
        this.source = source;
    }
}
