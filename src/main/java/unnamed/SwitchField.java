package unnamed;

/**
 * Group node whose kind string is "switch".
 */
public final class SwitchField extends GroupNode {
    @Override
    public final String getKind() {
        return "switch";
    }
}
