/*
 * Single Function2 class that stands in for many separate composable callbacks. Each instance
 * stores up to three objects, an int and a variant tag, and invoke re-calls the composable chosen
 * by that tag. invoke takes the Composer as its first argument and an Integer as its second, casts
 * the stored slots to the types its branch expects and returns Unit. The slots are untyped, so the
 * constructor used and the variant passed must agree with the branch's casts, or invoke fails with
 * ClassCastException.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.common.ui.DataSourceErrorHandlingActions;
import com.zoho.creator.ui.base.compose.common.ui.IntegrationErrorHandlingActions;
import com.zoho.creator.ui.base.compose.common.ui.ZCErrorHandlingKt;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCErrorDisplayKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;
import com.zoho.creator.ui.page.PageComponentHost2;
import com.zoho.creator.ui.report.map.MapComposables;

import java.util.ArrayList;

public final class ComposeLambda5 implements Function2 {
    /**
     * Branch selector read by invoke. Values 0 to 22 pick a specific case; 23 and any other value
     * take the default branch.
     */
    public final int variant;
    /**
     * first, second and third are positional slots whose meaning depends on variant. The
     * constructors fill them in different orders; the error constructor, for instance, puts the
     * modifier in third.
     */
    public final Object first;
    public final Object third;
    /**
     * In most branches this is the caller's flag bitmask, passed on with bit 0 set. Variant 15
     * hands it to the themed content lambda, and the default branch passes it as a plain argument.
     */
    public final int intArg;
    public final Object second;

    /**
     * Builds variant 15, which applies either the app theme or a custom theme around the stored
     * content.
     */
    public ComposeLambda5(AppDetails appDetails, ThemeInfo themeInfo, int intArg, ThemedScreenContent content) {
        this.variant = 15;
        this.first = appDetails;
        this.second = themeInfo;
        this.intArg = intArg;
        this.third = content;
    }

    /**
     * Builds variant 2, which draws a section through SectionByType.
     */
    public ComposeLambda5(SectionListComposables sections, FooterConfig footerConfig, MultiTargetAdapter adapter, int intArg) {
        this.variant = 2;
        this.first = sections;
        this.second = footerConfig;
        this.third = adapter;
        this.intArg = intArg;
    }

    /**
     * Used for the error branches: error goes to first, action to second and modifier to third.
     * This matches cases 19 and 20, where the action is a Function0 or a Function2.
     */
    public ComposeLambda5(Modifier2 modifier, ApiException error, LambdaFunction action, int intArg, int variant) {
        this.variant = variant;
        this.third = modifier;
        this.first = error;
        this.second = action;
        this.intArg = intArg;
    }

    /**
     * Builds variant 23, which reaches the default branch and draws the filter icon with its
     * badge. Here intArg is the icon's own argument, not a flag mask.
     */
    public ComposeLambda5(PageComponentHost2 pageComponentHost2, ThemeHolder themeHolder, int intArg, Function0 function0, int flags) {
        this.variant = 23;
        this.first = pageComponentHost2;
        this.third = themeHolder;
        this.intArg = intArg;
        this.second = function0;
    }

    /**
     * General form: slots are filled in parameter order and the caller picks the variant.
     */
    public ComposeLambda5(Object first, Object second, Object third, int intArg, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.intArg = intArg;
    }

    /**
     * Like the general form, except that the second parameter fills third and the fourth fills
     * second.
     */
    public ComposeLambda5(Object first, Object third, boolean flag, Object second, int intArg, int variant) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.second = second;
        this.intArg = intArg;
    }

    /**
     * obj is the Composer and obj2 the incoming Integer. Outside variant 15 that integer is only
     * cast and dereferenced, so a null or non-Integer value fails. Its value is otherwise ignored
     * in favour of the stored intArg.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        int intArg = this.intArg;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        switch (variant) {
            case 0:
                // Each of cases 0 to 22 casts first, second and third to the types its composable
                // takes. A slot filled with the wrong type throws here, before anything is drawn.
                SearchViewModel2 viewModel = (SearchViewModel2) first;
                Function0 onClick = (Function0) second;
                Modifier2 modifier = (Modifier2) third;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // intArg | 1 sets bit 0 before updateChangedFlags: a stored 6 is passed in as 7,
                // and an odd value stays unchanged. Every branch other than 15 and the default
                // uses this same form.
                MapComposables.MapTypeButton(viewModel, onClick, modifier, composer, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 1:
                CommentsViewModel viewModel2 = (CommentsViewModel) first;
                Modifier2 modifier2 = (Modifier2) third;
                DeviceCapabilities deviceCapabilities = (DeviceCapabilities) second;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                CommentsUi.renderCommentItem(viewModel2, modifier2, deviceCapabilities, composer2, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 2:
                SectionListComposables injector = (SectionListComposables) first;
                FooterConfig sectionInfo = (FooterConfig) second;
                MultiTargetAdapter multiTargetAdapter = (MultiTargetAdapter) third;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                injector.SectionByType(sectionInfo, multiTargetAdapter, composer3, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 3:
                ViewComponent component = (ViewComponent) first;
                ToolbarOptions options = (ToolbarOptions) second;
                ThemeHolder theme = (ThemeHolder) third;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Cases 3 and 6 unbox obj2 with intValue instead of getClass; both give the same
                // null and type check.
                OfflineEntriesUi.OfflineEntriesActions(component, options, theme, composer4, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 4:
                String name = (String) first;
                ThemeHolder theme2 = (ThemeHolder) second;
                Modifier2 modifier3 = (Modifier2) third;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                OfflineEntriesUi.OfflineEntryHeader(name, theme2, modifier3, composer5, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 5:
                FieldInfo field = (FieldInfo) first;
                FormField2 formInfo = (FormField2) second;
                ThemeHolder theme3 = (ThemeHolder) third;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                SwipeRowContent.ThumbnailImage(field, formInfo, theme3, composer6, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 6:
                ArrayList gateways = (ArrayList) first;
                String selectedGateway = (String) second;
                Function1 onGatewaySelected = (Function1) third;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                PaymentGatewayComposeUIKt.PaymentGatewayList(gateways, selectedGateway, onGatewaySelected, composer7, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 7:
                PaymentGatewayViewModel paymentGatewayViewModel = (PaymentGatewayViewModel) first;
                Function1 function1 = (Function1) third;
                Function0 function0 = (Function0) second;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                // This composable takes the flags and Composer first and the view model last, so
                // the arguments are reordered from the slots: third is the Function1 and second
                // the Function0.
                PaymentGatewayNewThemeComposeUIKt.PaymentGatewayDialogs(ComposeUtils.updateChangedFlags(intArg | 1), composer8, function0, function1, paymentGatewayViewModel);
                break;
            case 8:
                FormApiClient theme4 = (FormApiClient) first;
                TableDataSource tableDataSource = (TableDataSource) second;
                Modifier2 modifier4 = (Modifier2) third;
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here the first slot is the receiver. renderDialog is called on the stored
                // object, as also happens in cases 2, 9, 10, 12, 13 and 18 and in the default
                // branch.
                theme4.renderDialog(tableDataSource, modifier4, composer9, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 9:
                FilterComposables filterComposables = (FilterComposables) first;
                Modifier2 modifier5 = (Modifier2) third;
                ComposableLambda3 composableLambda3 = (ComposableLambda3) second;
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                filterComposables.drawFilterHeader(modifier5, composableLambda3, composer10, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 10:
                BundleSaver bundleSaver = (BundleSaver) first;
                ComposableLambda3 composableLambda32 = (ComposableLambda3) third;
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                // second is passed uncast as the value to provide, so any object type is accepted
                // here.
                bundleSaver.provideSavedState(second, composableLambda32, composer11, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 11:
                String str = (String) first;
                HeaderStyle headerStyle = (HeaderStyle) second;
                PaddingValues2 paddingValues2 = (PaddingValues2) third;
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).getClass();
                SectionContent.SectionHeader(str, headerStyle, paddingValues2, composer12, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 12:
                SettingsSections settingsSections = (SettingsSections) first;
                ThemeHolder themeHolder = (ThemeHolder) second;
                ToggleRowState toggleRowState = (ToggleRowState) third;
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).getClass();
                settingsSections.renderToggleRow(themeHolder, toggleRowState, composer13, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 13:
                SettingsSections settingsSections2 = (SettingsSections) first;
                ThemeHolder themeHolder2 = (ThemeHolder) second;
                String str2 = (String) third;
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).getClass();
                settingsSections2.renderSectionHeader(themeHolder2, str2, composer14, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 14:
                ContinuationHandle continuationHandle = (ContinuationHandle) first;
                Modifier2 modifier6 = (Modifier2) third;
                ComposableLambda3 composableLambda33 = (ComposableLambda3) second;
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).getClass();
                ScriptUtil.ScriptContainer(continuationHandle, modifier6, composableLambda33, composer15, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 15:
                AppDetails appDetails = (AppDetails) first;
                ThemeInfo themeInfo = (ThemeInfo) second;
                ThemedScreenContent screenContent = (ThemedScreenContent) third;
                Composer composer16 = (Composer) obj;
                // Only this branch reads obj2; it is unboxed as the changed flags for this call.
                int changedValue = (Integer) obj2;
                // shouldRun is false only when the low two bits equal 2 (for example 2 or 6).
                // skipFlag is bit 0, so a value of 3 sets both.
                boolean shouldRun = (changedValue & 3) != 2;
                int skipFlag = changedValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer16;
                // When the composer allows execution the theme is applied; otherwise
                // skipToGroupEnd skips this group's content.
                if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
                    ZCThemeUtil themeUtil = ZCThemeUtil.INSTANCE;
                    // A non-null appDetails selects applyTheme with the app details; null falls
                    // back to applyCustomTheme with themeInfo. Both wrap the same content in a
                    // remembered ThemedContentLambda, tagged 0 or 1, inside a replace group with
                    // its own key.
                    if (appDetails != null) {
                        composerImpl.startReplaceGroup(-1835616509);
                        themeUtil.applyTheme(appDetails, ComposableLambdaFactory.rememberLambda(1305547960, new ThemedContentLambda(intArg, screenContent, 0), composerImpl), composerImpl, 432);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-1835118060);
                        themeUtil.applyCustomTheme(themeInfo, null, 0, null, ComposableLambdaFactory.rememberLambda(343661252, new ThemedContentLambda(intArg, screenContent, 1), composerImpl), composerImpl, 221184, 14);
                        composerImpl.endGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            case 16:
                SubcomposeStateHolder panel = (SubcomposeStateHolder) first;
                // The slot order differs from the constructor order in several cases. Here, and in
                // 9, 14, 17, 19 and 20, the modifier is in third and the lambda in second.
                Modifier2 modifier7 = (Modifier2) third;
                Function2 rowYConfiguration = (Function2) second;
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).getClass();
                PanelComposables.PanelImpl(panel, modifier7, rowYConfiguration, composer17, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 17:
                AddButtonStyle addButtonStyle = (AddButtonStyle) first;
                Modifier2 modifier8 = (Modifier2) third;
                Function0 onAddClick = (Function0) second;
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).getClass();
                FormFieldRenderer.drawAddButton(addButtonStyle, modifier8, onAddClick, composer18, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 18:
                StateRestorer stateRestorer = (StateRestorer) first;
                Object[] objArr = (Object[]) second;
                Function1 onValuesChange = (Function1) third;
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).getClass();
                stateRestorer.restore(objArr, onValuesChange, composer19, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 19:
                Modifier2 modifier9 = (Modifier2) third;
                ApiException apiException = (ApiException) first;
                Function0 onRetry = (Function0) second;
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).getClass();
                ZCErrorDisplayKt.errorDisplayWithAction(modifier9, apiException, onRetry, composer20, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 20:
                Modifier2 modifier10 = (Modifier2) third;
                ApiException apiException2 = (ApiException) first;
                Function2 action = (Function2) second;
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).getClass();
                ZCErrorDisplayKt.errorDisplay(modifier10, apiException2, action, composer21, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 21:
                ApiException apiException3 = (ApiException) first;
                AsyncProperties asyncProperties = (AsyncProperties) second;
                IntegrationErrorHandlingActions integrationErrorHandlingActions = (IntegrationErrorHandlingActions) third;
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Cases 21 and 22 share the shape error, data, actions. They differ only in the
                // data type and the error composable called.
                ZCErrorHandlingKt.IntegrationError(apiException3, asyncProperties, integrationErrorHandlingActions, composer22, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            case 22:
                ApiException apiException4 = (ApiException) first;
                DataSourceErrorData dataSourceErrorData = (DataSourceErrorData) second;
                DataSourceErrorHandlingActions dataSourceErrorHandlingActions = (DataSourceErrorHandlingActions) third;
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).getClass();
                ZCErrorHandlingKt.DataSourceError(apiException4, dataSourceErrorData, dataSourceErrorHandlingActions, composer23, ComposeUtils.updateChangedFlags(intArg | 1));
                break;
            // Handles variant 23 and any value not listed above. Unlike the other branches, it
            // passes intArg as an ordinary argument of renderFilterIconWithBadge and uses
            // updateChangedFlags(1) as the flags.
            default:
                PageComponentHost2 pageComponentHost2 = (PageComponentHost2) first;
                ThemeHolder themeHolder3 = (ThemeHolder) third;
                Function0 function02 = (Function0) second;
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).getClass();
                pageComponentHost2.renderFilterIconWithBadge(themeHolder3, intArg, function02, composer24, ComposeUtils.updateChangedFlags(1));
                break;
        }
        // Every branch breaks to here, so invoke always returns Unit.
        return unit;
    }
}
