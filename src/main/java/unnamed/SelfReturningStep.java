package unnamed;

/**
 * transform ignores both density and data and returns this same node.
 */
public final class SelfReturningStep extends ModifierNode implements ResultTransform {
    public ConfigState state;

    @Override
    public final Object transform(DensityConverter density, Object data) {
        return this;
    }
}
