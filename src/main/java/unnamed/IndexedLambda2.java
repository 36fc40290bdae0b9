/*
 * Composable two-argument callback whose mode, fixed by the constructor, selects what to render
 * for a stored value and an integer index. Mode 0 renders a location picker with the index folded
 * into the update flags, and mode 1 renders a calendar month. Modes 2, 3 and any other value
 * render one item of a grid, a list or a pager. For these item modes, the interval returned for
 * the global index gives a startIndex that turns the index into a local one, and the item content
 * runs only when the composer's P check passes; otherwise S is called.
 */
package unnamed;

import java.util.Calendar;

public final class IndexedLambda2 implements TwoArgFunction {
    
    public final int mode;
    
    public final int index;
    
    public final Object value;
    
    /**
     * Calendar constructor: always sets mode 1, and the extra argument is not stored.
     */
    public IndexedLambda2(int index, Calendar value, int extra) {
        this.mode = 1;
        this.index = index;
        this.value = value;
    }
    
    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        boolean fallback = false;
        UnitValue unit = UnitValue.INSTANCE;
        int index = this.index;
        Object value = this.value;
        switch (mode) {
            case 0:
                {
                    a27 content = (a27) value;
                    gk3 composerArg = (gk3) composer;
                    ((Integer) changed).getClass();
                    // Here index carries the changed bits, not a position: it is ORed with 1 and
                    // passed through updateFlags.
                    LocationPickerUi.render(content, composerArg, ComposeUtils.updateFlags(index | 1));
                    return unit;
                }
            case 1:
                {
                    Calendar calendar = (Calendar) value;
                    gk3 composerArg = (gk3) composer;
                    ((Integer) changed).getClass();
                    // The index goes to monthView as data, while the flags come from the constant
                    // 1.
                    CalendarComponents.monthView(index, calendar, composerArg, ComposeUtils.updateFlags(1));
                    return unit;
                }
            case 2:
                {
                    GridItemProvider provider = (GridItemProvider) value;
                    gk3 composerArg = (gk3) composer;
                    int intValue = (Integer) changed;
                    // Same rule as the other item modes: when bits 0-1 equal 2, composition is
                    // skipped; fallback is always false.
                    boolean shouldCompose = (intValue & 3) != 2 ? true : fallback;
                    int i = intValue & 1;
                    a67 composerImpl = (a67) composerArg;
                    if (composerImpl.P(i, shouldCompose)) {
                        Interval interval = provider.content.intervals.get(index);
                        // Example: an interval starting at 10 with global index 13 gives local
                        // index 3.
                        int localIndex = index - interval.startIndex;
                        ComposableLambda3 itemContent = ((GridItemContent) interval.value).item;
                        Integer integer = localIndex;
                        Integer integer1 = 6;
                        // Grid items get InstanceHolder.INSTANCE as scope and 6 as the changed
                        // value; list items use adapter.scope and 0, and pager items use
                        // PagerScopeImpl.INSTANCE and 0.
                        itemContent.invoke(InstanceHolder.INSTANCE, integer, composerImpl, integer1);
                    } else {
                        composerImpl.S();
                    }
                    return unit;
                }
            case 3:
                {
                    ItemListAdapter adapter = (ItemListAdapter) value;
                    gk3 composerArg = (gk3) composer;
                    int intValue = (Integer) changed;
                    boolean shouldCompose = (intValue & 3) != 2;
                    int i = intValue & 1;
                    a67 composerImpl = (a67) composerArg;
                    if (composerImpl.P(i, shouldCompose)) {
                        Interval interval = adapter.content.intervals.get(index);
                        int localIndex = index - interval.startIndex;
                        ((ListItemContent) interval.value).item.invoke(adapter.scope, localIndex, composerImpl, 0);
                    } else {
                        composerImpl.S();
                    }
                    return unit;
                }
            default:
                {
                    PagerItemProvider provider = (PagerItemProvider) value;
                    gk3 composerArg = (gk3) composer;
                    int intValue = (Integer) changed;
                    boolean shouldCompose = (intValue & 3) != 2;
                    int i = intValue & 1;
                    a67 composerImpl = (a67) composerArg;
                    if (composerImpl.P(i, shouldCompose)) {
                        Interval interval = provider.content.intervals().get(index);
                        int localIndex = index - interval.startIndex;
                        t27 item = ((PagerItemContent) interval.value).item;
                        Integer integer = localIndex;
                        Integer integer1 = 0;
                        item.f(PagerScopeImpl.INSTANCE, integer, composerImpl, integer1);
                    } else {
                        composerImpl.S();
                    }
                    return unit;
                }
        }
    }
    
    /**
     * General constructor; value must match the type the chosen mode casts it to, or invoke fails
     * with ClassCastException.
     */
    public IndexedLambda2(Object value, int index, int mode) {
        
        this.mode = mode;
        this.value = value;
        this.index = index;
    }
}
