/*
 * Composable body whose behaviour is picked by classId: 0 applies the theme from ZCThemeUtil
 * around a nested instance of this class with classId 1, and any other id calls
 * EnvironmentUserSwitchBottomSheetContentUI.constructUi for the state and fragment it holds. Both
 * paths receive a Composer plus an int of change flags, and both return UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.EnvironmentUserSwitchBottomSheetContentUI;
import com.zoho.creator.ui.base.EnvironmentUserSwitchBottomSheetFragmentForNewTheme;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;

public final class SwitchSheetContent implements TwoArgFunction {
    public final int classId;
    public final AppDetails $state;
    public final EnvironmentUserSwitchBottomSheetFragmentForNewTheme $fragment;

    public SwitchSheetContent(AppDetails appDetails, EnvironmentUserSwitchBottomSheetFragmentForNewTheme environmentUserSwitchBottomSheetFragmentForNewTheme, int i) {
        this.classId = i;
        this.$state = appDetails;
        this.$fragment = environmentUserSwitchBottomSheetFragmentForNewTheme;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        UnitValue unitValue = UnitValue.INSTANCE;
        EnvironmentUserSwitchBottomSheetFragmentForNewTheme environmentUserSwitchBottomSheetFragmentForNewTheme = this.$fragment;
        switch (this.classId) {
            case 0: {
                // z is false only when the two low flag bits equal 2; shouldExecute decides from z
                // and bit 0 whether to run the body, otherwise the group is skipped.
                boolean z = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, z)) {
                    // The nested instance carries the same state and fragment, so the themed
                    // content is rendered by the classId 1 branch below.
                    ComposableLambdaImpl themedContent = ComposableLambdaFactory.composableLambda(1057929962, new SwitchSheetContent(this.$state, environmentUserSwitchBottomSheetFragmentForNewTheme, 1), composerImpl);
                    ZCThemeUtil.instance.applyTheme(this.$state, themedContent, composerImpl, 432);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            default: {
                boolean z2 = (intValue & 3) != 2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.shouldExecute(intValue & 1, z2)) {
                    Modifier2 modifier = DpSizeBuilder.fillFraction(ModifierCompanion.INSTANCE, 1.0f);
                    boolean changed = composerImpl2.changed(environmentUserSwitchBottomSheetFragmentForNewTheme);
                    // The FontFallback callback is rebuilt only when the fragment changed or
                    // nothing is remembered yet, then stored so later passes reuse the same
                    // object.
                    Object remembered = composerImpl2.rememberedValue();
                    if (changed || remembered == ComposerEmpty.EMPTY) {
                        remembered = new FontFallback(environmentUserSwitchBottomSheetFragmentForNewTheme, 5);
                        composerImpl2.updateRememberedValue(remembered);
                    }
                    EnvironmentUserSwitchBottomSheetContentUI.instance.constructUi(this.$state, modifier, (UnaryFunction) remembered, composerImpl2, 3120);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unitValue;
            }
        }
    }
}
