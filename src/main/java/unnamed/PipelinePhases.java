/*
 * Selects one of four fixed sequences of phase objects by kind and hands it to the PipelineBase
 * constructor. Every phase is a static ChatAgentChangeSet built from a label and the argument 3,
 * and labels repeat, so beforeFirst, beforeSecond and beforeThird are separate objects that all
 * carry "Before". Field initializers and the static block run in textual order during class
 * initialization, so every phase exists before any constructor can run.
 */
package unnamed;

public final class PipelinePhases extends PipelineBase {
    public static final ChatAgentChangeSet afterFirst;
    public static final ChatAgentChangeSet afterSecond;
    public static final ChatAgentChangeSet beforeFirst;
    public static final ChatAgentChangeSet beforeSecond;
    public static final ChatAgentChangeSet beforeThird;
    public static final ChatAgentChangeSet enginePhase;
    /**
     * The kind given at construction, read again by isEnabled; values outside 0 to 3 are stored as
     * given.
     */
    public final int kind;
    public final boolean isFinal;
    public static final ChatAgentChangeSet monitoringPhase = new ChatAgentChangeSet("Monitoring", 3);
    public static final ChatAgentChangeSet parsePhase = new ChatAgentChangeSet("Parse", 3);
    public static final ChatAgentChangeSet receivePhase = new ChatAgentChangeSet("Receive", 3);
    public static final ChatAgentChangeSet receiveSecond = new ChatAgentChangeSet("Receive", 3);
    public static final ChatAgentChangeSet renderPhase = new ChatAgentChangeSet("Render", 3);
    public static final ChatAgentChangeSet sendPhase = new ChatAgentChangeSet("Send", 3);
    public static final ChatAgentChangeSet stateFirst = new ChatAgentChangeSet("State", 3);
    public static final ChatAgentChangeSet stateFourth = new ChatAgentChangeSet("State", 3);
    public static final ChatAgentChangeSet stateSecond = new ChatAgentChangeSet("State", 3);
    public static final ChatAgentChangeSet stateThird = new ChatAgentChangeSet("State", 3);
    public static final ChatAgentChangeSet transformPhase = new ChatAgentChangeSet("Transform", 3);
    public static final ChatAgentChangeSet transformSecond = new ChatAgentChangeSet("Transform", 3);

    static {
        ChatAgentChangeSet chatAgentChangeSet = new ChatAgentChangeSet("Before", 3);
        beforeFirst = chatAgentChangeSet;
        ChatAgentChangeSet chatAgentChangeSet2 = new ChatAgentChangeSet("After", 3);
        afterFirst = chatAgentChangeSet2;
        ChatAgentChangeSet chatAgentChangeSet3 = new ChatAgentChangeSet("Before", 3);
        beforeSecond = chatAgentChangeSet3;
        ChatAgentChangeSet chatAgentChangeSet4 = new ChatAgentChangeSet("After", 3);
        afterSecond = chatAgentChangeSet4;
        ChatAgentChangeSet chatAgentChangeSet5 = new ChatAgentChangeSet("Before", 3);
        beforeThird = chatAgentChangeSet5;
        ChatAgentChangeSet chatAgentChangeSet6 = new ChatAgentChangeSet("Engine", 3);
        enginePhase = chatAgentChangeSet6;
    }

    public PipelinePhases(int kind) {
        // phasesFor must be static because super() runs before instance fields such as kind are
        // assigned.
        super(phasesFor(kind));
        this.kind = kind;
        this.isFinal = true;
    }

    private static ChatAgentChangeSet[] phasesFor(int kind) {
        // Any kind other than 1, 2 or 3 falls to the kind 0 list; for example kind 2 yields
        // receivePhase, parsePhase, transformSecond, stateThird, afterSecond, and kind 9 yields
        // beforeFirst, stateFirst, afterFirst.
        switch (kind) {
            case 0:
            default:
                return new ChatAgentChangeSet[]{beforeFirst, stateFirst, afterFirst};
            case 1:
                return new ChatAgentChangeSet[]{beforeSecond, stateSecond, transformPhase, renderPhase, sendPhase};
            case 2:
                return new ChatAgentChangeSet[]{receivePhase, parsePhase, transformSecond, stateThird, afterSecond};
            case 3:
                return new ChatAgentChangeSet[]{beforeThird, stateFourth, monitoringPhase, enginePhase, receiveSecond};
        }
    }

    @Override // unnamed.PipelineBase
    public final boolean isEnabled() {
        // Every branch returns isFinal, which the constructor always sets to true, so the result
        // does not depend on kind.
        switch (this.kind) {
            case 0:
            default:
                return this.isFinal;
            case 1:
                return this.isFinal;
            case 2:
                return this.isFinal;
            case 3:
                return this.isFinal;
        }
    }
}
