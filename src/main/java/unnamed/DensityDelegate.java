/*
 * Reports density and font scale by rereading the density of whatever LayoutScope source holds,
 * which starts as DefaultLayoutScope.INSTANCE. createNode wraps a block in a new
 * ImageResultCallback2 and keeps it as currentNode.
 */
package unnamed;

public final class DensityDelegate implements DensityConverter {

    public ImageResultCallback2 currentNode;

    public LayoutScope source = DefaultLayoutScope.INSTANCE;

    public final ImageResultCallback2 createNode(UnaryFunction block) {
        ImageResultCallback2 preferredDensityNode =
            new ImageResultCallback2();
        preferredDensityNode.callback = block;
        currentNode = preferredDensityNode;
        return preferredDensityNode;
    }

    @Override
    public final float getDensity() {
        return source.getDensity().getDensity();
    }

    @Override
    public final float getFontScale() {
        return source.getDensity().getFontScale();
    }
}
