/*
 * Modifier node holding a SizeState and two Flow2 specs; transform ignores the density and input
 * it is given and returns the node itself.
 */
package unnamed;

public final class ScopedTransformer extends ModifierNode implements ResultTransform {
    public SizeState owner;
    public Flow2 widthSpec;
    public Flow2 heightSpec;

    @Override
    public final Object transform(DensityConverter density, Object obj) {
        return this;
    }
}
