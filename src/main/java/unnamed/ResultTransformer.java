/*
 * A modifier node that, on each transform, reuses the cached value if it is an ItemTagHolder or
 * else creates a new one. It then sets the holder's layoutData to a new LayoutContextAdapter over
 * the current dataSource.
 */
package unnamed;

public final class ResultTransformer extends ModifierNode implements ResultTransform {
	public LayoutContext dataSource;

	@Override
	public final Object transform(DensityConverter measure, Object cachedValue) {
		ItemTagHolder layoutIdModifierElement = cachedValue instanceof ItemTagHolder ? (ItemTagHolder) cachedValue : null;
		if (layoutIdModifierElement == null) {
			layoutIdModifierElement = new ItemTagHolder();
		}
		LayoutContext dataSource = this.dataSource;
		layoutIdModifierElement.layoutData = new LayoutContextAdapter(dataSource);
		return layoutIdModifierElement;
	}
}
