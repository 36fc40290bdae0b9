package unnamed;

/**
 * Holds one text state that starts empty.
 */
public final class StringStateHolder extends ClosableViewModel {
    public final ListStateBuilder text = StateFactory.stateOf("");
}
