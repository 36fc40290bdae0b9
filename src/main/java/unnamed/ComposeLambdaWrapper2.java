/*
 * Composable body for a filter sheet, with two variants chosen by switchIndex. Variant 0 needs the
 * view model and its app details, fails through throwUninitialized if either is missing, and wraps
 * variant 1 in the app theme. Variant 1 shows a clickable row for the fragment's filter state,
 * with a click lambda remembered across recompositions. Both variants skip their group when
 * shouldExecute returns false.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;

public final class ComposeLambdaWrapper2 implements TwoArgFunction {
    public final int switchIndex;
    public final FilterSheetFragment owner;

    public ComposeLambdaWrapper2(FilterSheetFragment targetFragment, int i) {
        switchIndex = i;
        owner = targetFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int switchIndex = this.switchIndex;
        UnitValue unit = UnitValue.INSTANCE;
        FilterSheetFragment owner = this.owner;
        Composer composer = (Composer) p1;
        int flag = (Integer) p2;
        switch (switchIndex) {
            case 0:
                {
                    // Passes bit 0 of flag and whether the low two bits differ from 2 to
                    // shouldExecute.
                    boolean shouldRun = (flag & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(flag & 1, shouldRun)) {
                        // With no filter state, nothing is drawn and no error is raised.
                        if (owner.filterState != null) {
                            ReportViewModel2 ownerViewModel = owner.viewModel17;
                            if (ownerViewModel == null) {
                                MediaUtils2.throwUninitialized("viewModel");
                                throw null;
                            }
                            AppDetails newAppDetails = ownerViewModel.viewState;
                            if (newAppDetails == null) {
                                MediaUtils2.throwUninitialized("zcApp");
                                throw null;
                            }
                            // The themed content is variant 1 for the same owner, so variant 1
                            // runs inside the theme and only after the filter-state check.
                            ZCThemeUtil.instance.applyTheme(newAppDetails, ComposableLambdaFactory.create(483743625, new ComposeLambdaWrapper2(owner, 1), composerImpl), composerImpl, 432);
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    boolean shouldRun = (flag & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(flag & 1, shouldRun)) {
                        PagerSavedState newPagerState = owner.filterState;
                        // Fails fast if the filter state is null.
                        newPagerState.getClass();

                        boolean changed = composerImpl.changedInstance(owner);
                        Object remembered = composerImpl.rememberedValue();
                        // Recreates the click lambda only when the owner instance changed or
                        // nothing was remembered yet.
                        if (changed || remembered == ComposerEmpty.EMPTY) {
                            remembered = new ViewModelLambda(owner, 1);
                            composerImpl.updateRememberedValue(remembered);
                        }

                        ChecklistItemUi.INSTANCE.ClickableRowDefault(newPagerState, (NoArgFunction) remembered, composerImpl, 392);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
