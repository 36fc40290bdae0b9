/*
 * Deferred call to one of 25 composable functions, picked by switchIndex: each value from 0
 * through 23 names a specific function, and any other value falls to LookupContent. Every branch
 * passes the stored target, the composer given to invoke, and the stored flags run through
 * updateChangedFlags with the lowest bit set, then returns the shared unit value. The second
 * invoke argument is only checked for null.
 */
package unnamed;

public final class ComposableInvoker implements TwoArgFunction {

    /**
     * Chooses the branch taken in invoke and is fixed for the life of the object.
     */
    public final int switchIndex;
    public final ComposeModifier target;
    /**
     * Flags captured when the object was built; invoke forces the lowest bit on before each call.
     */
    public final int changedFlags;

    /**
     * Parameters arrive as target, flags, then index, which differs from the field order above.
     */
    public ComposableInvoker(ComposeModifier target, int changedFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.target = target;
        this.changedFlags = changedFlags;

    }

    /**
     * Needs composer to be a Composer and changed to be an Integer. Any other type throws
     * ClassCastException, and a null changed throws NullPointerException at the getClass call.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        int switchIndex = this.switchIndex;
        UnitValue unit = UnitValue.INSTANCE;

        int changedFlags = this.changedFlags;
        ComposeModifier target = this.target;
        Composer comp = (Composer)composer;
        ((Integer)changed).getClass();
        // Worked example: switchIndex 3 with changedFlags 6 calls BlockComposables.Block with
        // updateChangedFlags(7), since 6 | 1 = 7. Flags that already have the low bit, such as 5,
        // pass through unchanged.
        switch (switchIndex) {
            case 0: {
                // All 25 branches compute the same flag expression, so they differ only in the
                // function they call.
                SectionComposables.Section(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 1: {
                SectionComposables.SectionBody(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 2: {
                PanelComposables.Panel(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 3: {
                BlockComposables.Block(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 4: {
                FrameComposables.Frame(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 5: {
                PaneComposables.Pane(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 6: {
                PaneComposables.PaneContent(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 7: {
                PaneComposables.PaneItem(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 8: {
                PaneComposables.PaneGroup(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 9: {
                ComposeUtils.Container(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 10: {
                ComposeUtils.ContainerContent(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 11: {
                LayerComposables.Layer(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 12: {
                TileComposables.Tile(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 13: {
                RadioButtonItemKt.RadioButton(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 14: {
                SlotComposables.Slot(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 15: {
                AreaComposables.Area(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 16: {
                RegionComposables.Region(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 17: {
                SegmentComposables.Segment(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 18: {
                SpreadsheetComposablesKt.SpreadsheetTable(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 19: {
                ZoneComposables.Zone(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 20: {
                TabPanelKt.TabLayout(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 21: {
                PartComposables.Part(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 22: {
                PieceComposables.Piece(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 23: {
                TimelineScreenKt.TimelineScreen(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            // Negative values and anything above 23 land here, so an unexpected index still
            // renders LookupContent rather than failing.
            default: {
                SerializerLookup.LookupContent(target, comp, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return unit;
            }
        }
    }
}
