/*
 * Places the items from startIndex (inclusive) to endIndex (exclusive) inside an ItemMeasureScope.
 * Each item's offset is a shared base from offsetArray plus what its style's align returns for
 * sizeMode, the item's measured size and density. Its spacing comes from childSpacings.
 */
package unnamed;

public final class ItemPositionAction implements UnaryFunction {
    public final int[] offsetArray;
    public final int offsetIndex;
    public final int startIndex;
    public final int endIndex;
    public final Placeable[] items;
    public final ParentStyleHolder parentStyle;
    public final int sizeMode;
    public final TextDirection density;
    public final int[] childSpacings;

    public ItemPositionAction(int[] offsetArray, int offsetIndex, int startIndex, int endIndex,
            Placeable[] items, ParentStyleHolder parentStyle, int sizeMode, TextDirection density,
            int[] childSpacings) {
        this.offsetArray = offsetArray;
        this.offsetIndex = offsetIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.items = items;
        this.parentStyle = parentStyle;
        this.sizeMode = sizeMode;
        this.density = density;
        this.childSpacings = childSpacings;
    }

    @Override
    public final Object invoke(Object obj) {
        ItemMeasureScope scope = (ItemMeasureScope) obj;
        // Without offsetArray the base is 0. Otherwise offsetIndex must be a valid index into it.
        int base = 0;
        if (offsetArray != null) {
            base = offsetArray[offsetIndex];
        }
        int originalStart = startIndex;
        int index = startIndex;
        while (index < endIndex) {
            Placeable placeable = items[index];
            Object tag = placeable.getParentData();
            ItemTagHolder itemTag = tag instanceof ItemTagHolder ? (ItemTagHolder) tag : null;
            // An item's own style resolver takes precedence, and items without one use the
            // parent's default style.
            StyleResolver style = null;
            if (itemTag != null) {
                StyleResolver resolved = itemTag.styleResolver;
                if (resolved != null) {
                    style = resolved;
                }
            }
            if (style == null) {
                style = parentStyle.defaultStyle;
            }
            int measuredCrossAxis = placeable.getMeasuredSize();
            int alignOffset = style.align(sizeMode, measuredCrossAxis, density);
            int[] spacings = childSpacings;
            // childSpacings is indexed from 0 at the first item of the slice, so it needs at least
            // endIndex - startIndex entries. For example, start 3 and end 6 read entries 0 to 2.
            int spacing = spacings[index - originalStart];
            // For example, base 10 with an align result of 4 places the item at offset 14.
            int offset = base + alignOffset;
            ItemMeasureScope.place(scope, placeable, spacing, offset);
            index = index + 1;
        }
        return Unit.INSTANCE;
    }
}
