/*
 * A table from ShapeStyle ordinal to switch case number: Solid maps to 1, Outline to 2, and any
 * other constant to 0.
 */
package unnamed;

public abstract class ShapeStyleMapping {
	public static final int[] $SwitchMap$unnamed$ShapeStyle;

	static {
		int[] is = new int[ShapeStyle.values().length];
		try {
			is[ShapeStyle.Solid.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			is[ShapeStyle.Outline.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$ShapeStyle = is;
	}
}
