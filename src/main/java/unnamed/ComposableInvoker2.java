/*
 * Stores one block, a flag word and a selector, and on invoke calls the one composable-style
 * function the selector names. That function gets the block, the Composer passed in, and the flags
 * with bit 0 set after ComposeUtils.updateChangedFlags. One class serves about thirty targets this
 * way, so a new target means adding a case and constructing with its selector. The second invoke
 * argument is only checked, never used.
 */
package unnamed;

public final class ComposableInvoker2 implements TwoArgFunction {
    /**
     * Passed unchanged as the first argument of whichever function the selector picks.
     */
    public final ComposeModifier block;
    /**
     * Stored as given; invoke always ORs in bit 0 before forwarding, so the raw value is never
     * passed on.
     */
    public final int flags;
    /**
     * Values 0 to 28 have their own cases, and any other value, negatives included, takes the
     * default branch.
     */
    public final int selector;

    public ComposableInvoker2(ComposeModifier composeModifier, int i, int i2) {
        this.selector = i2;
        this.block = composeModifier;
        this.flags = i;
    }

    /**
     * Every branch returns Unit.INSTANCE, so callers get no result beyond the side effects of the
     * call.
     */
    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                // The casts require obj to be a Composer and obj2 an Integer, or a
                // ClassCastException is thrown; the discarded intValue() still throws
                // NullPointerException when obj2 is null.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on, so flags 4 becomes 5 while flags 5 stays 5.
                InfoScreens.InfoScreen(this.block, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                CreatorUtils.renderAnimatedContent(this.block, composer2, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                DurationFactory.DurationPicker(this.block, composer3, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                CalendarScreens.EventsContent(this.block, composer4, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                CarouselKt.CarouselPreview(this.block, composer5, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Selectors 5 and 6 make the identical call, so either value gives the same
                // result.
                InsertionAdapterBase.InsertionContent(this.block, composer6, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                InsertionAdapterBase.InsertionContent(this.block, composer7, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                PlaceholderScreens.PlaceholderScreen(this.block, composer8, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Selectors 8, 9 and 10 each map to a different ListUtils function; only the exact
                // selector decides which one runs.
                ListUtils.ListSection(this.block, composer9, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListUtils.ListRow(this.block, composer10, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListUtils.ListGroup(this.block, composer11, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                CreatorUtils.renderCheckBoxContent(this.block, composer12, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChartScreens.ChartScreen(this.block, composer13, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                BaseAuthHandler.AuthContent(this.block, composer14, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                StatusScreens.StatusScreen(this.block, composer15, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Selectors 15 through 23 all go to ListScreens, one function per value, in the
                // order written.
                ListScreens.ListSearch(this.block, composer16, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListScreens.ListEmpty(this.block, composer17, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListScreens.ListDivider(this.block, composer18, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListScreens.ListError(this.block, composer19, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListScreens.ListItem(this.block, composer20, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListScreens.ListHeader(this.block, composer21, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListScreens.ListLoading(this.block, composer22, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListScreens.ListScreen(this.block, composer23, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListScreens.ListFooter(this.block, composer24, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                CountrySelectorKt.countryPicker(this.block, composer25, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                ((Integer) obj2).intValue();
                PageHeaderContent.PageHeader(this.block, composer26, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                ((Integer) obj2).intValue();
                DragHelperFactory.DragHandle(this.block, composer27, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                ((Integer) obj2).intValue();
                CreatorUtils.renderIconContent(this.block, composer28, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) obj;
                ((Integer) obj2).intValue();
                CurrencyContent.CurrencyField(this.block, composer29, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer30 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Reached for any selector outside 0 to 28, so a mistyped selector renders
                // MiscScreen rather than failing.
                MiscScreens.MiscScreen(this.block, composer30, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
