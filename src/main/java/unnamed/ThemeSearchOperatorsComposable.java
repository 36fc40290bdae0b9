/*
 * Provides the composable bodies for a search-operators fragment, with mode choosing which one
 * runs. Mode 0 is the outer content: when the fragment has app details it themes a nested mode-1
 * instance with them, and otherwise it lays out a column that shows a localized error text. Mode 1
 * renders the fragment content with flags 0. Mode 2, made by the two-argument constructor, renders
 * it without a skip check, using fixed changed flags.
 */
package unnamed;

import com.zoho.creator.ui.base.NewThemeSearchOperatorsFragment;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;

public final class ThemeSearchOperatorsComposable implements TwoArgFunction {
    public final int mode;
    public final NewThemeSearchOperatorsFragment fragment;

    public ThemeSearchOperatorsComposable(NewThemeSearchOperatorsFragment fragment, int flags) {
        this.mode = 2;
        this.fragment = fragment;
    }

    public ThemeSearchOperatorsComposable(NewThemeSearchOperatorsFragment fragment, int mode, byte marker) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        NewThemeSearchOperatorsFragment newThemeSearchOperatorsFragment = fragment;
        switch (mode) {
            case 0:
                int intValue = ((Number) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) obj;
                // Bit 0 of the flags, and whether bits 0 and 1 differ from 2, tell the composer
                // whether this body may be skipped. Flags 2 give 2 & 3 = 2, a false second
                // argument, so it can skip to the group end.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    if (newThemeSearchOperatorsFragment.app != null) {
                        // The two branches open replace groups with different keys, so the
                        // composer keeps their slot contents apart when app switches between null
                        // and non-null.
                        composerImpl.startReplaceGroup(-1614933756);
                        AppDetails appDetails = newThemeSearchOperatorsFragment.app;
                        ComposableContent content = ComposableLambdaFactory.composableLambda(77640652, new ThemeSearchOperatorsComposable(newThemeSearchOperatorsFragment, 1, (byte) 0), composerImpl);
                        ZCThemeUtil.instance.applyTheme(appDetails, content, composerImpl, 432);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-1614790753);
                        Modifier qUIContainer = DragCallback.sizeIn(DpSizeBuilder.padding(DpSizeBuilder.weight(ModifierCompanion.INSTANCE, 1.0f), 3), 0.0f, 150.0f, 1);
                        ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.rememberPair(Arrangement.Top, ComposeHelpers.VERTICAL_CENTER, composerImpl, 54);
                        int compoundKeyHash = Long.hashCode(composerImpl.compositionKey);
                        PersistentMap compositionLocalMap = composerImpl.getCompositionContext();
                        Modifier materializedModifier = ComposeUtils.materialize(composerImpl, qUIContainer);
                        composerImpl.startNode();
                        // A new layout node is created only while the composer is inserting; on
                        // recomposition the existing node is reused and only its properties are
                        // updated.
                        if (composerImpl.inserting) {
                            composerImpl.createNode(LayoutNode.CONSTRUCTOR);
                        } else {
                            composerImpl.useNode();
                        }
                        // Measure policy, composition locals and key hash are set before the
                        // flush, and the materialized modifier after it.
                        NodeUpdater.set(composerImpl, OfflineFormUtils.twoHelper, measurePolicy);
                        NodeUpdater.set(composerImpl, OfflineFormUtils.oneHelper, compositionLocalMap);
                        NodeUpdater.set(composerImpl, OfflineFormUtils.threeHelper, Integer.valueOf(compoundKeyHash));
                        NodeUpdater.flush(composerImpl);
                        NodeUpdater.set(composerImpl, OfflineFormUtils.zeroHelper, materializedModifier);
                        String string = CreatorApiClient.getResourceBundle().getString("an_error_has_occured");
                        ToolbarButtonBuilder.render(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
                        // The first end closes the layout node and the second closes the replace
                        // group opened above.
                        composerImpl.end(true);
                        composerImpl.end(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            case 1:
                int intValue2 = ((Number) obj2).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) obj;
                if (composerImpl2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    newThemeSearchOperatorsFragment.renderContent(0, composerImpl2);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unitValue;
            default:
                ((Number) obj2).intValue();
                // The incoming flags are read but discarded in favour of
                // RecomposeFlags.changedFlagsOf(1).
                newThemeSearchOperatorsFragment.renderContent(RecomposeFlags.changedFlagsOf(1), (Composer) obj);
                return unitValue;
        }
    }
}
