/*
 * Unary function that acts on one captured list, with caseIndex choosing the action. Case 0
 * returns the list unchanged. Case 1 adds one lazy item per element. Case 2 returns the name of
 * the Autofilter at the given index. Case 3 draws each inner list with at least two points as a
 * 3dp stroke. Any other index disposes every element and ignores the throwable it receives.
 */
package unnamed;

import java.util.Date;
import java.util.List;

public final class DispatchFunction implements UnaryFunction {
    /**
     * Chooses the branch in invoke and also fixes what type the argument and list elements must
     * have. A mismatch fails with a ClassCastException.
     */
    public final int caseIndex;
    public final List items;

    public DispatchFunction(int i, List list) {
        this.caseIndex = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        UnitValue unitValue = UnitValue.INSTANCE;
        List list = this.items;
        switch (i) {
            case 0:
                Date date = (Date) obj;
                date.getClass();
                return list;
            case 1:
                SpecBuilder lazyListScope = (SpecBuilder) obj;
                lazyListScope.getClass();
                // One item is reserved per list element when the item count is given to addRawItem.
                SpecBuilder.addRawItem(lazyListScope, list.size(), null, new ComposableLambda3(1443059805, true, new ItemsProvider(0, list)), 6);
                return unitValue;
            case 2:
                int intValue = ((Integer) obj).intValue();
                // An index outside the list throws rather than returning a default name.
                String str = ((Autofilter) list.get(intValue)).name;
                str.getClass();
                return str;
            case 3:
                DrawScope2 drawScope2 = (DrawScope2) obj;
                drawScope2.getClass();
                for (List list2 : (List<List>) list) {
                    // Inner lists of fewer than two points are skipped, since one point makes no
                    // line.
                    if (list2.size() >= 2) {
                        DrawScope2.drawImageDefaults(drawScope2, ChartDataUtil.buildImage(list2), ChartDataUtil.DEFAULT_OFFSET, 0.0f, new StrokeStyle(drawScope2.dpToPx(3.0f), 0.0f, 1, 1, null, 18), 52);
                    }
                }
                return unitValue;
            default:
                Throwable th = (Throwable) obj;
                List<ConfigBase2> list3 = list;
                // Each element is disposed in list order. If one dispose call throws, the elements
                // after it are not disposed.
                for (ConfigBase2 configBase2 : list3) {
                    configBase2.dispose();
                }
                return unitValue;
        }
    }
}
