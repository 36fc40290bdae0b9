package unnamed;

/**
 * Pairs a source flow with state that starts as an empty list.
 */
public final class StateHolder {
    public final Flow2 source;
    public final MutableState2 state;

    public StateHolder(Flow2 flow2) {
        this.source = flow2;
        this.state = StateFactory.mutableStateOf(EmptyList.INSTANCE);
    }
}
