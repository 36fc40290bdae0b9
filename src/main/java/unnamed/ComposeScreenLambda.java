/*
 * Bundles several Compose content bodies, a layout measurer and plain callbacks into one
 * two-argument function object, and caseIndex picks which one runs. Each constructor stores up to
 * three captured values and an index. invoke casts those values and its own two arguments to the
 * types that branch expects, then calls the matching composable, measurer or action. Some
 * composable branches pass fixed changed-flags straight to a callee, while others first ask the
 * composer whether the body may be skipped. Most branches return Unit, but the measuring branch
 * returns a layout result.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.app.compose.activities.SubscriptionUpgradeInfoActivity;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.base.compose.common.ZCScaffoldUtil;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCLoaderType;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarKt;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.WheelPickerKt;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Slots carry no types of their own. The constructor used decides which slot holds which value,
 * and the invoke branch for caseIndex must cast the slots in that same order.
 */
public final class ComposeScreenLambda implements Function2 {
    /**
     * Selects the branch in invoke. Any value other than 0 to 27 falls to the default
     * theme-wrapping branch.
     */
    public final int caseIndex;
    /**
     * Read as obj5 in invoke, and its type depends on caseIndex. A value of the wrong type fails
     * with ClassCastException only when invoke runs, not at construction.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Fixes caseIndex to 25, the loader branch, which reads loaderType from firstArg, theme from
     * secondArg and labelText from thirdArg.
     */
    public ComposeScreenLambda(
        ZCLoaderType loaderType, ThemeConfig theme, String labelText) {
        this.caseIndex = 25;
        this.firstArg = loaderType;
        this.secondArg = theme;
        this.thirdArg = labelText;
    }

    /**
     * Keeps settingsSections in firstArg, where cases 9 and 10 read it as the section host, with
     * the theme in secondArg.
     */
    public ComposeScreenLambda(SettingsSections settingsSections, ThemeConfig themeConfig, Object extra, int mask, int index) {
        this.caseIndex = index;
        this.firstArg = settingsSections;
        this.secondArg = themeConfig;
        this.thirdArg = extra;
    }

    /**
     * The slot order is crossed: the first parameter goes to secondArg (obj4 in invoke) and the
     * second to firstArg (obj5). Callers must pass values in the order their branch casts them.
     */
    public ComposeScreenLambda(Object second, Object first, Object third, int index) {
        this.caseIndex = index;
        this.secondArg = second;
        this.firstArg = first;
        this.thirdArg = third;
    }

    /**
     * Uses the same crossed slot order as the four-argument constructor.
     */
    public ComposeScreenLambda(Object second, Object first, Object third, int mask, int index) {
        this.caseIndex = index;
        this.secondArg = second;
        this.firstArg = first;
        this.thirdArg = third;
    }

    /**
     * Fixes caseIndex to 1. The view model goes to thirdArg and the modifier to secondArg,
     * matching the casts in case 1.
     */
    public ComposeScreenLambda(ArrayList arrayList, PaymentGatewayViewModel paymentGatewayViewModel, Modifier modifier, int mask) {
        this.caseIndex = 1;
        this.firstArg = arrayList;
        this.thirdArg = paymentGatewayViewModel;
        this.secondArg = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        // Shared values are read once before the switch. apiUrls is the empty marker that cases 18
        // and 23 compare remembered values against, and vertical and clientConfig feed the column
        // nodes built in cases 18 and 25.
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        ApiUrls apiUrls = ComposerCompanion.EMPTY;
        VerticalArrangement vertical = Arrangement.Top;
        ClientConfig clientConfig = ComposeConstants.NodeFactory;
        // z stays false, so each "? true : z" below yields just the comparison's own result.
        boolean z = false;
        Unit unit = Unit.INSTANCE;
        // obj4 is secondArg and obj5 is firstArg; every cast below relies on that mapping.
        Object obj3 = this.thirdArg;
        Object obj4 = this.secondArg;
        Object obj5 = this.firstArg;
        switch (i) {
            case 0: {
                ThemeConfig themeConfig = (ThemeConfig) obj4;
                ArrayList paymentInstruments = (ArrayList) obj5;
                PaymentGatewayViewModel paymentGatewayViewModel = (PaymentGatewayViewModel) obj3;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low two flag bits decide shouldRun: flags 2 give false, while 0, 1 or 3 give
                // true. shouldExecute weighs this together with the low bit.
                boolean shouldRun = (intValue & 3) != 2 ? true : z;
                int skipBit = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                    // The title gets 16 horizontal padding and the theme's text colour and primary
                    // body style, and it is drawn before the gateway list.
                    Modifier titlePadding = ColorResources.paddingHVDefault(modifierCompanion, 16.0f, 0.0f, 2);
                    TextComposable.Text(ResourceUtils.stringResource(R.string.choose_an_existing_organization, composerImpl), titlePadding,
                            ClipModifier.toColor(((ThemeColors) themeConfig.colors.palette).textColor), 0L,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ComposeExtensionsM3Kt.toTextStyle(((CaptureNode) themeConfig.typography.body).primaryStyle(), composerImpl),
                            composerImpl, 48, 0, 131064);
                    // The list follows a spacer of 4 and takes weight 1 of the remaining space.
                    PaymentGatewayNewThemeComposeUIKt.PaymentGatewayList(paymentInstruments, paymentGatewayViewModel,
                            ComposerUpdate.weight(1.0f, SpacerHelpers.spaceAndFillWidth(modifierCompanion, 4.0f, composerImpl, modifierCompanion, 1.0f), true),
                            composerImpl, 64);
                } else {
                    // On skip, the composer keeps the output composed earlier for this group.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ArrayList paymentInstruments = (ArrayList) obj5;
                PaymentGatewayViewModel paymentGatewayViewModel = (PaymentGatewayViewModel) obj3;
                Modifier modifier = (Modifier) obj4;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Calls PaymentGatewayList again with the captured values and fixed flags. The
                // incoming int is only unboxed, so a second argument that is not an Integer fails
                // there.
                PaymentGatewayNewThemeComposeUIKt.PaymentGatewayList(paymentInstruments, paymentGatewayViewModel, modifier, composer, ChangedFlagsHelper.updateChangedFlags(65));
                return unit;
            }
            case 2: {
                DialogConfig dialogConfig = (DialogConfig) obj4;
                Function0 firstAction = (Function0) obj5;
                Function0 secondAction = (Function0) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Shows the confirm dialog with the config from secondArg and the two actions from
                // firstArg and thirdArg.
                DialogComposables.ConfirmDialog(dialogConfig, firstAction, secondAction, composer, ChangedFlagsHelper.updateChangedFlags(1));
                return unit;
            }
            case 3: {
                SettingsIconComposables settingsIcons = (SettingsIconComposables) obj4;
                AppConfig appConfig = (AppConfig) obj5;
                HistoryCallback historyCallback = (HistoryCallback) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // settingsIcons from secondArg is the receiver of the call, not one of its
                // arguments.
                settingsIcons.HistoryIcon(appConfig, historyCallback, composer, ChangedFlagsHelper.updateChangedFlags(385));
                return unit;
            }
            case 4: {
                SettingsIconComposables settingsIcons = (SettingsIconComposables) obj4;
                AppConfig appConfig = (AppConfig) obj5;
                Modifier modifier = (Modifier) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Follows the same receiver pattern as case 3 and passes the modifier from
                // thirdArg.
                settingsIcons.SettingsIcon(appConfig, modifier, composer, ChangedFlagsHelper.updateChangedFlags(385));
                return unit;
            }
            case 5: {
                ContentSizeAnimator animator = (ContentSizeAnimator) obj4;
                Feature feature = (Feature) obj5;
                MutableState flagState = (MutableState) obj3;
                // Here invoke is a plain two-int callback rather than composable content: obj and
                // obj2 are the from and to positions.
                int from = ((Integer) obj).intValue();
                int to = ((Integer) obj2).intValue();
                // The position update is handed to the animator's launch, and the flag is set to
                // false right after the launch call.
                CoroutineLauncher.launch(animator, null, null, new PositionUpdateTask(feature, from, to, null), 3);
                flagState.setValue(Boolean.FALSE);
                return unit;
            }
            case 6: {
                FullScreenDynamicTextRenderer renderer = (FullScreenDynamicTextRenderer) obj4;
                ScrollLogic scrollLogic = (ScrollLogic) obj5;
                ScrollDelegate scrollDelegate = (ScrollDelegate) obj3;
                // Only the first float is used, as the new target; the second is unboxed and
                // dropped.
                float floatValue = ((Float) obj).floatValue();
                ((Float) obj2).floatValue();
                // Requests the gap between the target and the renderer's current offset. For
                // example, offset 10 and target 25 request 15.
                long delta = scrollLogic.toOffset(scrollLogic.toFloat(floatValue - renderer.offset));
                ScrollLogic delegateLogic = scrollDelegate.logic;
                float consumed = scrollLogic.toFloat(scrollLogic.reverseIfNeeded(delegateLogic.dispatchScroll(delegateLogic.scope, delta, 1)));
                // Only the amount the delegate consumed is added. If it consumes 12 of the 15, the
                // offset becomes 22 and the next call asks for the remaining 3.
                renderer.offset += consumed;
                return unit;
            }
            case 7: {
                AppInfo appInfo = (AppInfo) obj4;
                ThemeInfo themeInfo = (ThemeInfo) obj5;
                SettingsScreenState screenState = (SettingsScreenState) obj3;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                boolean shouldRun = (intValue & 3) != 2;
                int skipBit = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                    ZCThemeUtil themeUtil = ZCThemeUtil.INSTANCE;
                    // A non-null appInfo wins over themeInfo. Each arm opens a group with its own
                    // key, so switching arms replaces the other arm's slots instead of reusing
                    // them.
                    if (appInfo != null) {
                        composerImpl.startReplaceableGroup(357341938);
                        themeUtil.applyTheme(appInfo, ComposableLambdas.composableLambda(-1293686632, new ArrowIndicatorContent(screenState, 0), composerImpl), composerImpl, 432);
                        composerImpl.endReplaceableGroup(false);
                    } else {
                        composerImpl.startReplaceableGroup(357666787);
                        // Uses ArrowIndicatorContent variant 1, against variant 0 in the appInfo
                        // arm; both share screenState.
                        themeUtil.applyThemeInfo(themeInfo, null, 0, null, ComposableLambdas.composableLambda(-1777632604, new ArrowIndicatorContent(screenState, 1), composerImpl), composerImpl, 221184, 14);
                        composerImpl.endReplaceableGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                SettingsSections settingsSections = (SettingsSections) obj4;
                SettingsScreenState screenState = (SettingsScreenState) obj5;
                Integer integer = (Integer) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike cases 9 and 10, the section host comes from secondArg here, and the
                // Integer comes from thirdArg.
                settingsSections.SettingsList(screenState, integer, composer, ChangedFlagsHelper.updateChangedFlags(385));
                return unit;
            }
            case 9: {
                SettingsSections settingsSections = (SettingsSections) obj5;
                ThemeConfig themeConfig = (ThemeConfig) obj4;
                CloseAccountData closeAccountData = (CloseAccountData) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Expects the slots filled by the SettingsSections constructor: the host in
                // firstArg, the theme in secondArg and the close-account data in thirdArg.
                settingsSections.CloseAccountSection(themeConfig, closeAccountData, composer, ChangedFlagsHelper.updateChangedFlags(385));
                return unit;
            }
            case 10: {
                SettingsSections settingsSections = (SettingsSections) obj5;
                ThemeConfig themeConfig = (ThemeConfig) obj4;
                SecurityData securityData = (SecurityData) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same slot layout as case 9, with the security data in thirdArg.
                settingsSections.SecuritySection(themeConfig, securityData, composer, ChangedFlagsHelper.updateChangedFlags(385));
                return unit;
            }
            case 11: {
                FieldTooltipBottomSheetFragment fragment = (FieldTooltipBottomSheetFragment) obj4;
                Modifier modifier = (Modifier) obj5;
                Function1 callback = (Function1) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The fragment in secondArg is the receiver; the modifier and callback come from
                // firstArg and thirdArg.
                fragment.TooltipContent(modifier, callback, composer, ChangedFlagsHelper.updateChangedFlags(49));
                return unit;
            }
            case 12: {
                AppInfo appInfo = (AppInfo) obj4;
                FieldTooltipBottomSheetFragment fragment = (FieldTooltipBottomSheetFragment) obj5;
                String str = (String) obj3;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                boolean shouldRun = (intValue & 3) != 2 ? true : z;
                int skipBit = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                    // Wraps the fragment and the string from thirdArg as content, then applies
                    // appInfo's theme around it.
                    ComposableLambda content = ComposableLambdas.composableLambda(-123286854, new ComposeCallbackLambda(fragment, str), composerImpl);
                    ZCThemeUtil.INSTANCE.applyTheme(appInfo, content, composerImpl, 432);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                ScriptConfig scriptConfig = (ScriptConfig) obj4;
                Modifier modifier = (Modifier) obj5;
                ComposableLambda composableLambda = (ComposableLambda) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Passes the content lambda from thirdArg to showSection along with the config and
                // modifier.
                ScriptUtil.showSection(scriptConfig, modifier, composableLambda, composer, ChangedFlagsHelper.updateChangedFlags(391));
                return unit;
            }
            case 14: {
                ToolbarActions toolbarActions = (ToolbarActions) obj4;
                AppInfo appInfo = (AppInfo) obj5;
                ToolbarUtil.ToolbarListener toolbarListener = (ToolbarUtil.ToolbarListener) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The toolbar actions from secondArg are the receiver, drawing against appInfo and
                // reporting to the listener.
                toolbarActions.render(appInfo, toolbarListener, composer, ChangedFlagsHelper.updateChangedFlags(385));
                return unit;
            }
            case 15: {
                AppInfo appInfo = (AppInfo) obj4;
                ProdLinkInfo prodLinkInfo = (ProdLinkInfo) obj5;
                ProdLinkState prodLinkState = (ProdLinkState) obj3;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int stable = SubscriptionUpgradeInfoActivity.stableFlags;
                boolean shouldRun = (intValue & 3) != 2 ? true : z;
                int skipBit = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                    // The production-link UI is drawn only when the skip check lets the body run.
                    ProdLinkComposables.INSTANCE.render(appInfo, prodLinkInfo, prodLinkState, composerImpl, 3072);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                ToolbarButtons toolbarButtons = (ToolbarButtons) obj4;
                AppInfo appInfo = (AppInfo) obj5;
                ToolbarUtil.ToolbarListener toolbarListener = (ToolbarUtil.ToolbarListener) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same receiver pattern as case 14, for the toolbar buttons held in secondArg.
                toolbarButtons.render(appInfo, toolbarListener, composer, ChangedFlagsHelper.updateChangedFlags(385));
                return unit;
            }
            case 17: {
                // Declared as State but cast from MutableState. A positive stored value overrides
                // the constraint width.
                State measuredHeight = (MutableState) obj4;
                SlotContent slotContent = (SlotContent) obj5;
                ChatState chatState = (ChatState) obj3;
                Density density = (Density) obj;
                Constraints constraints = (Constraints) obj2;
                // For example, a stored 0 with a max constraint width of 360 measures at 360,
                // while a stored 200 measures at 200.
                int width = ((Number) measuredHeight.getValue()).intValue() > 0 ? ((Number) measuredHeight.getValue()).intValue()
                        : Constraints.maxWidth(constraints.value);
                SwitchDispatchFunction content = new SwitchDispatchFunction(slotContent, 18);
                // Subcomposes the right slot under the key right_measure and keeps only the first
                // measurable, if there is one.
                Measurable measurable = (Measurable) CollectionUtils.firstOrNull(density.subcompose(new ComposableLambda(-1724263564, true, content), "right_measure"));
                int maxIntrinsicHeight;
                if (measurable != null) {
                    maxIntrinsicHeight = measurable.maxIntrinsicHeight(width);
                } else {
                    // If nothing was emitted, the height falls back to 0.
                    maxIntrinsicHeight = 0;
                }
                // Writes only on a change, so an unchanged height causes no extra state write.
                if (chatState.getCount() != maxIntrinsicHeight) {
                    chatState.setCount(maxIntrinsicHeight);
                }
                CenterPlacementLambda placement = new CenterPlacementLambda(20);
                // The measured height leaves this branch only through chatState; the layout itself
                // reports a size of zero by zero.
                return density.layout(0, 0, EmptyMap.INSTANCE, placement);
            }
            case 18: {
                CalendarPeriod selectedPeriod = (CalendarPeriod) obj4;
                Function1 onPeriodSelected = (Function1) obj5;
                MutableState menuState = (MutableState) obj3;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                boolean shouldRun = (intValue & 3) != 2;
                int skipBit = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                    // Builds the menu container: width 140, corners of radius 12, a background,
                    // then a border of 1 in the divider colour.
                    Modifier background = ClipModifier.background(MiscHelpers.applyBackground(DiagnosticLogs.applyBorder(SizeModifiers.width(modifierCompanion, 140.0f), 8.0f, CornerRadius.circular(12.0f), false, 0L, 0L, 28),
                            CornerRadius.circular(12.0f)), Palette.BACKGROUND, Shapes.DEFAULT);
                    Modifier border = BorderModifiers.border(1.0f, CalendarTimelineKt.dividerColor, background, CornerRadius.circular(12.0f));
                    // From here to the closing group the column is emitted by hand. A node is
                    // started, created on first insertion or reused otherwise, then given its
                    // measure policy, composition context, key hash and modifier.
                    ColumnLayoutMeasurePolicy measurePolicy = ColumnLayout.rememberPair(vertical, AlignmentCompanion.VERTICAL_TOP, composerImpl, 0);
                    int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext compositionContext = composerImpl.compositionContext();
                    Modifier materialize = ComposeUtils.materialize(composerImpl, border);
                    ApplierProps.Default.getClass();
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(clientConfig);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.emitIfChanged(composerImpl, ComposeNodeFactories.SetMeasurePolicy, measurePolicy);
                    Utils.emitIfChanged(composerImpl, ComposeNodeFactories.SetCompositionContext, compositionContext);
                    Integer keyHash = compoundKeyHash;
                    Utils.emitIfChanged(composerImpl, ComposeNodeFactories.SetCompositeKeyHash, keyHash);
                    Utils.emitUnit(composerImpl);
                    Utils.emitIfChanged(composerImpl, ComposeNodeFactories.SetModifier, materialize);
                    composerImpl.startReplaceableGroup(-231767061);
                    // Emits one row per CalendarPeriod entry, in entry order.
                    Iterator it = CalendarPeriod.getEntries().iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int nextIndex = index + 1;
                        // Guards against the int index wrapping past Integer.MAX_VALUE.
                        if (index < 0) {
                            Assertions.throwIndexOverflow();
                            throw null;
                        }
                        CalendarPeriod calendarPeriod = (CalendarPeriod) next;
                        String label;
                        switch (calendarPeriod) {
                            case DAY:
                                label = "Day";
                                break;
                            case WEEK:
                                label = "Week";
                                break;
                            default:
                                // Entries other than DAY and WEEK call fail() and make this branch
                                // return null instead of Unit.
                                IllegalStateHandler.fail();
                                return null;
                        }
                        long fontSize = CoroutineUtils.toSp(14);
                        // The selected period is shown bold and the others normal.
                        FontWeight fontWeight = calendarPeriod == selectedPeriod ? FontWeight.Bold : FontWeight.Normal;
                        long textColor = CalendarTimelineKt.labelColor;
                        Modifier fillMaxWidth = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f);
                        boolean changed = composerImpl.changed(onPeriodSelected);
                        boolean changed2 = composerImpl.changedInt(calendarPeriod.ordinal()) | changed;
                        Object rememberedValue = composerImpl.rememberedValue();
                        // The click callback is rebuilt when the selection callback or this row's
                        // ordinal changed, or when the slot still holds the empty marker;
                        // otherwise the remembered callback is reused.
                        if (changed2 || rememberedValue == apiUrls) {
                            rememberedValue = new SelectionCallback(onPeriodSelected, calendarPeriod, menuState, 12);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        TextComposable.Text(label, ColorResources.paddingHV(ButtonUtils.clickable(15, (Function0) rememberedValue, fillMaxWidth, null, false), 16.0f, 12.0f), textColor, fontSize, fontWeight, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24960, 0, 262056);
                        // A divider follows every row except the last. With entries DAY and WEEK,
                        // lastIndex is 1, so only DAY gets one. Both arms open a group so the slot
                        // layout stays the same either way.
                        if (index < Assertions.getLastIndex(CalendarPeriod.getEntries())) {
                            composerImpl.startReplaceableGroup(1473026844);
                            IconResources.divider(1.0f, 432, 1, CalendarTimelineKt.dividerColor, composerImpl, null);
                            composerImpl.endReplaceableGroup(false);
                        } else {
                            composerImpl.startReplaceableGroup(1473105491);
                            composerImpl.endReplaceableGroup(false);
                        }
                        index = nextIndex;
                    }
                    // Closes the loop's group first, then the column node started above.
                    composerImpl.endReplaceableGroup(false);
                    composerImpl.endReplaceableGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                ToolbarUtil.ToolbarConfig toolbarConfig = (ToolbarUtil.ToolbarConfig) obj4;
                ToolbarUtil.ToolbarState toolbarState = (ToolbarUtil.ToolbarState) obj5;
                ToolbarUtil.ToolbarListener toolbarListener = (ToolbarUtil.ToolbarListener) obj3;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                boolean shouldRun = (intValue & 3) != 2 ? true : z;
                int skipBit = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                    // Draws the configured toolbar only when the skip check allows it.
                    ToolbarUtil.INSTANCE.showConfiguredToolbar(toolbarConfig, toolbarState, toolbarListener, composerImpl, 3072);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                ToolbarUtil.ToolbarWithActionsConfig toolbarWithActionsConfig = (ToolbarUtil.ToolbarWithActionsConfig) obj4;
                ToolbarUtil.ToolbarWithActionsState toolbarWithActionsState = (ToolbarUtil.ToolbarWithActionsState) obj5;
                ToolbarUtil.ToolbarWithActionsListener toolbarWithActionsListener = (ToolbarUtil.ToolbarWithActionsListener) obj3;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                boolean shouldRun = (intValue & 3) != 2 ? true : z;
                int skipBit = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                    // Same gating as case 19, for the toolbar that carries actions.
                    ToolbarUtil.INSTANCE.showToolbarWithActions(toolbarWithActionsConfig, toolbarWithActionsState, toolbarWithActionsListener, composerImpl, 3072);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                LinkValue linkValue = (LinkValue) obj4;
                String text = (String) obj5;
                Function0 action = (Function0) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Passes the link value from secondArg, the text from firstArg and the action from
                // thirdArg.
                LinkComposables.LinkText(linkValue, text, action, composer, ChangedFlagsHelper.updateChangedFlags(49));
                return unit;
            }
            case 22: {
                String text = (String) obj4;
                TextStyle textStyle = (TextStyle) obj5;
                Modifier modifier = (Modifier) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Draws the wheel picker label with the captured text, style and modifier.
                WheelPickerKt.Label(text, textStyle, modifier, composer, ChangedFlagsHelper.updateChangedFlags(1));
                return unit;
            }
            case 23: {
                WrappedComposition wrappedComposition = (WrappedComposition) obj4;
                ContentHost contentHost = (ContentHost) obj5;
                ComposableLambda content = (ComposableLambda) obj3;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                boolean shouldRun = (intValue & 3) != 2;
                int skipBit = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                    ComposeOwner view = wrappedComposition.view;
                    // Each wrapper lambda is remembered and rebuilt only when the
                    // wrappedComposition instance changes or the slot is empty. The two remember
                    // blocks read consecutive slots, so their order must stay fixed.
                    boolean changed = composerImpl.changedInstance(wrappedComposition);
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (changed || rememberedValue == apiUrls) {
                        rememberedValue = new WrappedCompositionContentLambda(wrappedComposition, null, 0);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    // Both variants are set on the same view before contentHost renders the
                    // content into it.
                    CursorUtils.setContent(composerImpl, (Function2) rememberedValue, view);
                    boolean changed2 = composerImpl.changedInstance(wrappedComposition);
                    Object rememberedValue2 = composerImpl.rememberedValue();
                    if (changed2 || rememberedValue2 == apiUrls) {
                        rememberedValue2 = new WrappedCompositionContentLambda(wrappedComposition, null, 1);
                        composerImpl.updateRememberedValue(rememberedValue2);
                    }
                    CursorUtils.setContent(composerImpl, (Function2) rememberedValue2, view);
                    contentHost.render(view, content, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                ApiException apiException = (ApiException) obj4;
                Context context = (Context) obj3;
                // Here invoke is a plain callback: obj is the list of option providers and obj2
                // the chosen option.
                ArrayList optionsProviderList = (ArrayList) obj;
                Argument option = (Argument) obj2;
                // The integration screen is skipped only when there is exactly one provider and
                // the error code is 9750. Two providers, or one provider with any other code,
                // still start it.
                if (optionsProviderList.size() != 1 || apiException.errorCode != 9750) {
                    ConnectionUtil.startIntegrationActivityWithDefaults(context, option.appInfo, null, null, option, true, false, 384);
                }
                return unit;
            }
            case 25: {
                ZCLoaderType loaderType = (ZCLoaderType) obj5;
                ThemeConfig theme = (ThemeConfig) obj4;
                String labelText = (String) obj3;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                boolean shouldRun = (intValue & 3) != 2;
                int skipBit = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    // The outer column uses padding of 16 and 24, with content centred both ways.
                    Modifier paddingHV = ColorResources.paddingHV(companion, 16.0f, 24.0f);
                    HorizontalAlignment centerAlignment = AlignmentCompanion.VERTICAL_CENTER;
                    ColumnLayoutMeasurePolicy measurePolicy = ColumnLayout.rememberPair(Arrangement.Center, centerAlignment, composerImpl, 54);
                    int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext compositionContext = composerImpl.compositionContext();
                    Modifier materialize = ComposeUtils.materialize(composerImpl, paddingHV);
                    ApplierProps.Default.getClass();
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(clientConfig);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeKey setMeasurePolicy = ComposeNodeFactories.SetMeasurePolicy;
                    Utils.emitIfChanged(composerImpl, setMeasurePolicy, measurePolicy);
                    ComposeKey setCompositionContext = ComposeNodeFactories.SetCompositionContext;
                    Utils.emitIfChanged(composerImpl, setCompositionContext, compositionContext);
                    Integer keyHash = compoundKeyHash;
                    ComposeKey setCompositeKeyHash = ComposeNodeFactories.SetCompositeKeyHash;
                    Utils.emitIfChanged(composerImpl, setCompositeKeyHash, keyHash);
                    Utils.emitUnit(composerImpl);
                    ComposeKey setModifier = ComposeNodeFactories.SetModifier;
                    Utils.emitIfChanged(composerImpl, setModifier, materialize);
                    // SubmitLoader gets a nested column holding a 48-high bar with padding 10. Any
                    // other loader type gets a 30-high bar with padding 10 plus an extra 22 from
                    // paddingLTRBDefault.
                    if (loaderType.equals(ZCLoaderType.SubmitLoader.INSTANCE)) {
                        composerImpl.startReplaceableGroup(42744211);
                        ColumnLayoutMeasurePolicy innerMeasurePolicy = ColumnLayout.rememberPair(vertical, AlignmentCompanion.VERTICAL_TOP, composerImpl, 0);
                        int innerKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionContext innerContext = composerImpl.compositionContext();
                        Modifier innerModifier = ComposeUtils.materialize(composerImpl, companion);
                        composerImpl.startNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(clientConfig);
                        } else {
                            composerImpl.useNode();
                        }
                        Utils.emitIfChanged(composerImpl, setMeasurePolicy, innerMeasurePolicy);
                        Utils.emitIfChanged(composerImpl, setCompositionContext, innerContext);
                        // The inner node's key hash goes through updateCompositeKeyHash rather
                        // than emitIfChanged.
                        ComposerUpdate.updateCompositeKeyHash(innerKeyHash, composerImpl, setCompositeKeyHash, composerImpl);
                        Utils.emitIfChanged(composerImpl, setModifier, innerModifier);
                        ZCProgressBarKt.ZCProgressBar(SizeModifiers.height(ColorResources.padding(companion, 10.0f), 48.0f), null, null, 0.0f, composerImpl, 6, 30);
                        // Closes the inner node, then the SubmitLoader group.
                        composerImpl.endReplaceableGroup(true);
                        composerImpl.endReplaceableGroup(false);
                    } else {
                        composerImpl.startReplaceableGroup(43626285);
                        ZCProgressBarKt.ZCProgressBar(SizeModifiers.height(ColorResources.padding(ColorResources.paddingLTRBDefault(companion, 0.0f, 0.0f, 0.0f, 22.0f, 7), 10.0f), 30.0f), null,
                                null, 0.0f, composerImpl, 0, 30);
                        composerImpl.endReplaceableGroup(false);
                    }
                    // The label under the bar uses the theme's text colour and its secondary
                    // caption style.
                    long textColor = ClipModifier.toColor(((ThemeColors) theme.colors.palette).textColor);
                    TextStyle textStyle = ComposeExtensionsM3Kt.toTextStyle(((CaptureNode) theme.typography.caption).secondaryStyle(), composerImpl);
                    TextComposable.Text(labelText, null, textColor, 0L, null, null, 0L, null, new TextStyleProvider(3), 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0,
                            0, 130042);
                    // Closes the outer column node opened above.
                    composerImpl.endReplaceableGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                CalendarDataGuard calendarDataGuard = (CalendarDataGuard) obj4;
                RecordInfo recordInfo = (RecordInfo) obj5;
                // Declared as BaseDialog, but the slot must hold a CustomAlertDialog for the cast
                // to pass.
                BaseDialog dialog = (CustomAlertDialog) obj3;
                FormRecord formRecord = (FormRecord) obj;
                RecordResult recordResult = (RecordResult) obj2;
                // Saves before dismissing, so an exception thrown by save leaves the dialog open.
                calendarDataGuard.save(formRecord, recordInfo, null);
                dialog.dismiss();
                return unit;
            }
            case 27: {
                ZCScaffoldUtil scaffoldUtil = (ZCScaffoldUtil) obj4;
                ComposableLambda firstContent = (ComposableLambda) obj5;
                ComposableLambda secondContent = (ComposableLambda) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The scaffold's two content slots come from firstArg and thirdArg.
                scaffoldUtil.Scaffold(firstContent, secondContent, composer, ChangedFlagsHelper.updateChangedFlags(385));
                return unit;
            }
            default: {
                // Any caseIndex not matched above, including negative ones, applies appInfo's
                // theme around the content lambda.
                ZCThemeUtil themeUtil = (ZCThemeUtil) obj4;
                AppInfo appInfo = (AppInfo) obj5;
                ComposableLambda composableLambda = (ComposableLambda) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                themeUtil.applyTheme(appInfo, composableLambda, composer, ChangedFlagsHelper.updateChangedFlags(433));
                return unit;
            }
        }
    }
}
