/*
 * Composable body that draws placeholder blocks for one day column of a time grid. It keeps only
 * the blocks whose dayIndex matches, then places one rounded, colored box per block, positioned by
 * lane and row within the width given by the enclosing constraints scope. All sizes come from the
 * stored offset, row height and paddings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MarkerRenderer implements TriArgCallback {

    public final List blocks;
    public final int dayIndex;
    public final float topOffset;
    public final float rowHeight;
    public final float cellPadding;
    public final float blockPadding;
    public final long blockColor;

    public MarkerRenderer(List list, int i, float f, float f2, float f3, float f4, long j) {
        this.blocks = list;
        this.dayIndex = i;
        this.topOffset = f;
        this.rowHeight = f2;
        this.cellPadding = f3;
        this.blockPadding = f4;
        this.blockColor = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Integer) obj3).intValue();
        BoxWithConstraintsScopeImpl boxWithConstraintsScopeImpl = (BoxWithConstraintsScopeImpl) obj;
        boxWithConstraintsScopeImpl.getClass();
        // When the caller left the scope's change bits unset, they are filled in from the
        // composer: 4 if the scope changed, 2 if not.
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl) ((Composer) obj2)).changed(boxWithConstraintsScopeImpl) ? 4 : 2;
        }
        ComposerImpl composerImpl = (ComposerImpl) obj2;
        // The body is skipped, through skipToGroupEnd, only when the masked flags equal 18; a 2 in
        // those bits marks an unchanged scope.
        if (composerImpl.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            float maxWidth = boxWithConstraintsScopeImpl.getMaxWidth();
            ArrayList arrayList = new ArrayList();
            // Blocks for other days are filtered out first, so an empty list or no match draws
            // nothing.
            for (Object obj4 : this.blocks) {
                if (((TimeGridSkeletonBlock) obj4).dayIndex == this.dayIndex) {
                    arrayList.add(obj4);
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                TimeGridSkeletonBlock timeGridSkeletonBlock = (TimeGridSkeletonBlock) it.next();
                float f = timeGridSkeletonBlock.startRow;
                float f2 = this.rowHeight;
                // The lane width is the box width divided by the lane count, with 2 units of
                // inset on each side. For example, a width of 300 with 3 lanes gives lanes of
                // 100, lane 1 starts at x 102, and a span of 2 gives (100 - 4) * 2 = 192. The
                // vertical start is startRow * rowHeight + topOffset + cellPadding / 2.
                Modifier modifier = MiscHelpers.applyBackground(ColorUtils3.padding(DpSizeBuilder.height(DpSizeBuilder.width(MediaUtils2.withOffset(ModifierCompanion.INSTANCE, ((maxWidth / timeGridSkeletonBlock.laneCount) * timeGridSkeletonBlock.laneIndex) + 2.0f, (this.cellPadding / 2.0f) + (f * f2 + this.topOffset)), ((maxWidth / timeGridSkeletonBlock.laneCount) - 4.0f) * timeGridSkeletonBlock.laneSpan), f2 * timeGridSkeletonBlock.rowSpan), this.blockPadding), CornerRadius.roundedShape(timeGridSkeletonBlock.cornerRadius));
                ColorValue2 color = CreatorUtils.layoutCache;
                // Each block becomes its own placed element, with the background color applied
                // over the padded, rounded modifier.
                LayoutPolicies.place(ColorUtils.background(modifier, this.blockColor, color), composerImpl, 0);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
