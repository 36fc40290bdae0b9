/*
 * Packs up to four arguments, a flags int and a kind selector, so that one two-argument callback
 * can later run one of fifteen composable calls. invoke receives the composer, ignores the changed
 * argument, switches on kind and casts the four stored slots to the types that call expects. Each
 * constructor decides which argument lands in which slot, and several slot orders differ from the
 * parameter orders, so the kind and the constructor must match or a cast in invoke throws
 * ClassCastException. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.common.ui.ConnectionErrorHandlingActions;
import com.zoho.creator.ui.base.compose.common.ui.DataSourceErrorHandlingActions;
import com.zoho.creator.ui.base.compose.common.ui.ZCErrorHandlingKt;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCErrorDisplayKt;
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeErrorUIUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeColorSystem;
import com.zoho.creator.ui.base.compose.typography.ZCTypography;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.WheelPickerKt;
import com.zoho.creator.ui.report.map.MapComposables;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public final class ComposeContentLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;

    /**
     * Stores the first two arguments crosswise, the Modifier in second and the value in first,
     * which matches cases 10, 11 and 13. The kind comes from the caller.
     */
    public ComposeContentLambda(Modifier modifier, Serializable value, Object third, Object fourth, int flags, int kind) {
        this.kind = kind;
        this.second = modifier;
        this.first = value;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Always builds kind 9, the wheel picker case. The last argument is not stored; the list goes
     * to fourth and the Function0 to third.
     */
    public ComposeContentLambda(MutableState mutableState, List list, Function0 function0, Modifier modifier, int flags, int ignored) {
        this.kind = 9;
        this.first = mutableState;
        this.fourth = list;
        this.third = function0;
        this.second = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        int flags = this.flags;
        Unit unit = Unit.INSTANCE;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Most cases pass flags | 1 through updateChangedFlags, which sets the lowest bit
                // of the stored flags; stored flags 0 become updateChangedFlags(1).
                MapComposables.MapLoadingOverlay((SearchViewModel) first, (Modifier) second, (Function0) third, (Function0) fourth, (Composer) composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unit;
            case 1:
                MapComposables.MapInfoPopup((SearchViewModel) first, (Function1) fourth, (Function0) third, (Modifier) second, (Composer) composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unit;
            case 2:
                // Cases 2 and 9 pass a fixed value to updateChangedFlags instead, 3073 here and
                // 3127 in case 9, and hand the stored flags over as a separate argument.
                ThemeComposables.applyTheme((Colors) first, (Typography) second, (Shapes) third, (ComposableLambda) fourth, (Composer) composer, ComposeUtils.updateChangedFlags(3073), this.flags);
                return unit;
            case 3:
                AbstractSuspendTask.render((ComposeModifier) first, (String) second, (NamedFlagSet) third, (ParamHolder) fourth, (Composer) composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unit;
            case 4:
                ComposableGroupF.selectableList((List) first, (String) second, (Set) third, (Function1) fourth, (Composer) composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unit;
            case 5:
                ((NewThemeErrorUIUtil) first).showNoNetworkError((Modifier) second, (ApiException) fourth, (Function0) third, (Composer) composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unit;
            case 6:
                ((SettingsIconComposables) first).profileCard((LoginSession) third, (Modifier) second, (ActionHost) fourth, (Composer) composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unit;
            case 7:
                ((SettingsSections) first).renderItemLabel((ThemeHolder) second, (ClickableItem) third, (Integer) fourth, (Composer) composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unit;
            case 8:
                ((FlowItemComposables) first).render((ComposableLambda) second, (SnapAnimator) third, (ComposableLambda) fourth, (Composer) composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unit;
            case 9:
                int changedFlags = ComposeUtils.updateChangedFlags(3127);
                WheelPickerKt.AmpmPicker((MutableState) first, (List) fourth, (Function0) third, (Modifier) second, this.flags, (Composer) composer, changedFlags);
                return unit;
            case 10:
                ZCErrorDisplayKt.errorDisplayWithMessage((Modifier) second, (String) first, (ApiException) third, (AsyncProperties) fourth, (Composer) composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unit;
            case 11:
                ZCErrorHandlingKt.DataSourceErrorContent((Modifier) second, (ApiException) first, (AsyncProperties) third, (DataSourceErrorHandlingActions) fourth, (Composer) composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unit;
            case 12:
                ZCErrorHandlingKt.ConnectionError((ApiException) first, (AsyncProperties) second, (Argument) third, (ConnectionErrorHandlingActions) fourth, (Composer) composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unit;
            case 13:
                ZCErrorHandlingKt.ConnectionErrorContent((Modifier) second, (ApiException) first, (AsyncProperties) third, (ConnectionErrorHandlingActions) fourth, (Composer) composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unit;
            // Any kind outside 0 to 13, negative ones included, lands here and needs a ZCThemeUtil
            // in first.
            default:
                ((ZCThemeUtil) first).provideTheme((ZCComposeColorSystem) second, (ZCTypography) third, (ComposableLambda) fourth, (Composer) composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unit;
        }
    }

    /**
     * Fixes kind 1. The Function1 goes to fourth and the Function0 to third, the order in which
     * case 1 reads them for MapInfoPopup.
     */
    public ComposeContentLambda(SearchViewModel viewModel, Function1 function1, Function0 function0, Modifier modifier, int flags) {
        this.kind = 1;
        this.first = viewModel;
        this.fourth = function1;
        this.third = function0;
        this.second = modifier;
        this.flags = flags;
    }

    /**
     * Fixes kind 2. The fifth argument is dropped and the sixth becomes flags, which case 2 passes
     * on as a separate argument.
     */
    public ComposeContentLambda(Colors colors, Typography typography, Shapes shapes, ComposableLambda content, int ignored, int flags) {
        this.kind = 2;
        this.first = colors;
        this.second = typography;
        this.third = shapes;
        this.fourth = content;
        this.flags = flags;
    }

    /**
     * Fixes kind 6. The session goes to third and the modifier to second, matching profileCard's
     * reading order of third, second, fourth.
     */
    public ComposeContentLambda(SettingsIconComposables composables, LoginSession session, Modifier modifier, ActionHost actionHost, int flags) {
        this.kind = 6;
        this.first = composables;
        this.third = session;
        this.second = modifier;
        this.fourth = actionHost;
        this.flags = flags;
    }

    /**
     * Fixes kind 5. The error goes to fourth and the Function0 to third, since showNoNetworkError
     * reads second, fourth, third.
     */
    public ComposeContentLambda(NewThemeErrorUIUtil util, Modifier modifier, ApiException error, Function0 function0, int flags) {
        this.kind = 5;
        this.first = util;
        this.second = modifier;
        this.fourth = error;
        this.third = function0;
        this.flags = flags;
    }

    /**
     * Keeps each argument in its own slot, so it fits cases that read first, second, third and
     * fourth in order, such as kinds 0, 3, 4 and 8 and the default branch.
     */
    public ComposeContentLambda(Object first, Object second, Object third, Object fourth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }
}
