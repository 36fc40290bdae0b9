/*
 * Composable callback that draws with a stored modifier, color and size, choosing its renderer by
 * classId. Id 0 passes a List to CalendarComponents.drawMarkerGrid, id 1 calls
 * SelectedTabBackground on a NewThemeUIUtil, and any other id calls render on a PageFetchHelper.
 * invoke takes the Composer first and an Integer second.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.NewThemeUIUtil;

import java.util.List;

public final class ModifierContentLambda implements Function2 {
    public final int classId;
    public final Object receiver;
    public final UiModifier modifier;
    public final long color;
    public final float size;

    /**
     * receiver must match the type that its classId case casts to, or invoke fails with
     * ClassCastException.
     */
    public ModifierContentLambda(Object obj, UiModifier modifier, float f, long j, int i, int i2) {
        this.classId = i2;
        this.receiver = obj;
        this.modifier = modifier;
        this.size = f;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        UiModifier modifier = this.modifier;
        long j = this.color;
        float f = this.size;
        Object obj3 = this.receiver;
        switch (this.classId) {
            case 0:
                List list = (List) obj3;
                ((Integer) obj2).intValue();
                // Unlike the other two cases, color is passed before size here.
                CalendarComponents.drawMarkerGrid(modifier, j, f, list, (Composer) obj, ChangedFlagsHelper.updateChangedFlags(49));
                break;
            case 1:
                NewThemeUIUtil newThemeUIUtil = (NewThemeUIUtil) obj3;
                ((Integer) obj2).intValue();
                newThemeUIUtil.SelectedTabBackground(modifier, f, j, (Composer) obj, ChangedFlagsHelper.updateChangedFlags(3121), 0);
                break;
            default:
                PageFetchHelper pageFetchHelper = (PageFetchHelper) obj3;
                ((Integer) obj2).intValue();
                pageFetchHelper.render(modifier, f, j, (Composer) obj, ChangedFlagsHelper.updateChangedFlags(3073));
                break;
        }
        return unit;
    }

    /**
     * Shortcut that fixes classId to 0, so the receiver is the marker list.
     */
    public ModifierContentLambda(UiModifier modifier, long j, float f, List list, int i) {
        this.classId = 0;
        this.modifier = modifier;
        this.color = j;
        this.size = f;
        this.receiver = list;
    }
}
