/*
 * Renders the error screen of ErrorFragment in Compose, with one class serving three bodies chosen
 * by caseIndex. Body 0 is the entry point. When the fragment's view model has a selected app, it
 * themes the screen for that app by wrapping body 1 in a composable lambda. Otherwise it draws a
 * full-size column holding a localized error message. Body 1 records the current theme on the
 * fragment and draws its label selector, and body 2 calls the same selector with its changed flags
 * forced through updateChangedFlags(1).
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;

public final class ErrorContentLambda implements Function2 {
    /**
     * Selects the body run by invoke: 0 and 1 have their own branches, and any other value runs
     * the default branch.
     */
    public final int caseIndex;
    public final ErrorFragment owner;

    /**
     * Keeps i as the body selector; the byte only tells this overload apart from the two-argument
     * one.
     */
    public ErrorContentLambda(ErrorFragment errorFragment, int i, byte marker) {
        this.caseIndex = i;
        this.owner = errorFragment;
    }

    /**
     * Ignores i and always selects the default branch by storing 2.
     */
    public ErrorContentLambda(ErrorFragment errorFragment, int i) {
        this.caseIndex = 2;
        this.owner = errorFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        ErrorFragment errorFragment = this.owner;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The Integer carries change bits. For example, intValue 2 gives changed false and
                // flags 0, intValue 3 gives changed true and flags 1, and both go to
                // shouldExecute.
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When shouldExecute returns false, the whole group is skipped at the bottom
                // instead of being emitted again.
                if (composerImpl.shouldExecute(flags, changed)) {
                        DashboardViewModel dashboardViewModel = errorFragment.viewModel;
                        // Reading viewModel before it has been assigned throws, so this lambda
                        // must not run before the fragment sets it.
                        if (dashboardViewModel == null) {
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }

                        if (dashboardViewModel.selectedApp != null) {
                            // Each branch opens a replace group with its own key so the composer
                            // can tell the themed and error layouts apart, and each is closed by
                            // endBlock(false).
                            composerImpl.startReplaceGroup(1975283545);

                            DashboardViewModel dashboardViewModel2 = errorFragment.viewModel;
                            if (dashboardViewModel2 == null) {
                                StringUtils3.throwUninitializedProperty("viewModel");
                                throw null;
                            }


                            AppDetails selectedApp = dashboardViewModel2.selectedApp;

                            selectedApp.getClass();

                            // Body 1 is built under key -1686240555 and handed to applyTheme
                            // together with the selected app and flags 432.
                            ComposableLambda2 composableLambda = ComposableLambdas.composableLambda(-1686240555, new ErrorContentLambda(errorFragment, 1, (byte) 0), composerImpl);

                            ComposeFunctionBusinessLogic composeFunctionBusinessLogic = ZCThemeUtil.instance;

                            composeFunctionBusinessLogic.applyTheme(selectedApp, composableLambda, composerImpl, 432);

                            composerImpl.endBlock(false);
                        } else {
                            composerImpl.startReplaceGroup(1975501816);
                            // Both fill calls use fraction 1.0, so the column takes the whole
                            // width and height.
                            Modifier sizeIn = SizeModifiers.fillMaxHeight(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 1.0F);

                            Alignment alignment = AlignmentCompanion.VERTICAL_CENTER;
                            ColumnLayoutMeasurePolicy column = ColumnLayout.columnMeasurePolicy(Arrangement.Top, alignment, composerImpl, 54);
                            // The key hash, the composition context and the materialized modifier
                            // are captured before the node starts so they can be written into it
                            // below.
                            int compoundKeyHash = Long.hashCode(composerImpl.currentKey);
                            CompositionContext currentCompositionLocalMap = composerImpl.getCompositionContext();
                            Modifier composedModifier = ComposeUtils.materialize(composerImpl, sizeIn);
                            ApplierProps.DEFAULT.getClass();
                            composerImpl.startNode();
                            // A fresh node is created only while the composer is inserting;
                            // otherwise the existing node at this slot is reused.
                            if (composerImpl.inserting) {
                                composerImpl.createNode(ComposeConstants.CONSTRUCTOR);
                            } else {
                                composerImpl.useNode();
                            }

                            // Measure policy, context and key hash are set before endNode, and the
                            // modifier after it.
                            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SetMeasurePolicy, column);

                            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SetCompositionContext, currentCompositionLocalMap);

                            Integer valueOf = compoundKeyHash;
                            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SetCompositeKeyHash, valueOf);

                            ComposeNodeSetter.endNode(composerImpl);

                            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SetModifier, composedModifier);

                            // The message text comes from the resource bundle under the key
                            // an_error_has_occured, and getClass fails on null before Text is
                            // called.
                            String string = ResourceHolder.getResourceBundle().getString("an_error_has_occured");

                            string.getClass();
                            TextComposable.Text(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
                            // The first endBlock(true) closes the column node, and the second
                            // closes the replace group opened for this branch.
                            composerImpl.endBlock(true);
                            composerImpl.endBlock(false);
                        }
                    } else {
                        composerImpl.skipCurrentGroup();
                    }
                return unit;
            case 1:
                Composer composer7 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                boolean changed2 = (intValue2 & 3) != 2;
                int flags2 = 1 & intValue2;
                ComposerImpl composer8 = (ComposerImpl) composer7;
                if (composer8.shouldExecute(flags2, changed2)) {
                        // Stores the theme current at this point of the composition on the
                        // fragment before the selector is drawn.
                        errorFragment.newTheme = ZCComposeTheme.current(composer8);
                        errorFragment.ComposeLabelSelector(0, composer8);
                    } else {
                        composer8.skipCurrentGroup();
                    }
                return unit;
            default:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The passed Integer is only null-checked; the selector always receives
                // updateChangedFlags(1) as its flags.
                errorFragment.ComposeLabelSelector(ChangedFlagsHelper.updateChangedFlags(1), composer9);
                return unit;
        }
    }
}
