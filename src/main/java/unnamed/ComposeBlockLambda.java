/*
 * Runs one of eleven Jetpack Compose content blocks, chosen by blockIndex: cases 0 to 9, plus a
 * default that handles every other index. Each block reads five captured objects and the three
 * invoke arguments: a scope or value, the Composer, and an int of change flags. Most blocks first
 * OR in whether their first argument changed, then either emit UI or call skipToGroupEnd. The
 * blocks draw a pull-to-refresh calendar report, a filter button, a loading wrapper, an options
 * panel, a summary page, comment rows, payment gateway options, a swipe-option item and two error
 * dialogs. Field roles differ per block, so the constructor used must match the block's casts.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCComponentBaseFragment;
import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUtil;
import com.zoho.creator.ui.base.compose.common.ui.DataSourceErrorHandlingActions;
import com.zoho.creator.ui.base.compose.common.ui.ErrorHandlingActions;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.report.calendarreport.CalendarReportDelegate;
import com.zoho.creator.ui.report.calendarreport.CalendarReportHeaderStyle;
import com.zoho.creator.ui.report.calendarreport.CalendarReportUi;

import java.util.Calendar;
import java.util.Date;

// Holds the bodies of several composable lambdas; blockIndex selects the one that invoke runs.
public final class ComposeBlockLambda implements Function3 {
    /**
     * Chosen once in a constructor and never changed, so one instance always runs the same block.
     * Any value outside 0 to 9 falls through to the default block.
     */
    public final int blockIndex;
    /**
     * The first captured object. Its type depends on blockIndex: a refresh state in block 0, an
     * exception in blocks 9 and default, and so on. Each case casts it, so a wrong type fails with
     * ClassCastException only when invoke runs.
     */
    public final Object firstCapture;
    /**
     * The second captured object. Like the other captures, it is cast per block inside invoke.
     */
    public final Object secondCapture;
    /**
     * The third captured object. Block 3 reads it as the second boolean state; block 7 reads it as
     * the update callback.
     */
    public final Object thirdCapture;
    /**
     * The fourth captured object. Block 3 reads it as the state handed to the remembered panel
     * callback; block 7 reads it as the theme.
     */
    public final Object fourthCapture;
    /**
     * The fifth captured object. Block 3 reads it as the first boolean state, even though it is
     * the last field.
     */
    public final Object fifthCapture;

    /**
     * General constructor. Captures go into fields in argument order, so the caller must pass them
     * in the order the chosen block casts them.
     */
    public ComposeBlockLambda(Object firstCapture, Object secondCapture, Object thirdCapture,
            Object fourthCapture, Object fifthCapture, int blockIndex) {
        this.blockIndex = blockIndex;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
        this.fourthCapture = fourthCapture;
        this.fifthCapture = fifthCapture;
    }

    /**
     * Constructor fixed to block 3. Its argument list puts the state for fifthCapture before
     * thirdCapture and fourthCapture. That matches block 3, which reads fifthCapture first when it
     * builds the options panel.
     */
    public ComposeBlockLambda(AiAppCreationViewModel firstCapture, ItemListSource secondCapture,
            MutableState fifthCapture, MutableState thirdCapture, MutableState fourthCapture) {
        // Hard-wired to block 3 so that the casts below line up with the typed parameters.
        this.blockIndex = 3;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.fifthCapture = fifthCapture;
        this.thirdCapture = thirdCapture;
        this.fourthCapture = fourthCapture;
    }

    @Override
    public final Object invoke(Object param1, Object param2, Object param3) {
        int blockIndex = this.blockIndex;
        // Used only by the default block, as the fallback when the exception has no message.
        String emptyText = "";
        // The factory handed to createNode whenever a layout node is emitted for the first time.
        // Later recompositions reuse the existing node through useNode.
        NodeFactory sizeModifiers = ComposeConstants.nodeFactory;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // The marker that rememberedValue returns for a slot never written. Comparing against it
        // detects first composition, so remembered callbacks are built once and then reused.
        EmptyMarker composerCompanion = ComposerCompanion.EMPTY;
        // OR-ed into the flags in blocks 9 and default when onDismiss is a new instance. The other
        // outcome ORs in 2.
        int fourInt = 4;
        Unit unit = Unit.INSTANCE;
        Object thirdCapture = this.thirdCapture;
        Object fifthCapture = this.fifthCapture;
        Object fourthCapture = this.fourthCapture;
        Object secondCapture = this.secondCapture;
        Object firstCapture = this.firstCapture;
        boolean falseValue = false;
        // Each block finishes with return unit. Only block 0 can also throw, from its view-mode
        // switch.
        switch (blockIndex) {
            // Block 0 draws a pull-to-refresh box with the calendar report and, when the first
            // state is true, an extra calendar view. A refresh progress indicator is drawn over
            // both.
            case 0: {
                int i2 = 4;
                RefreshState refreshState = (RefreshState) firstCapture;
                CalendarReportDelegate calendarDelegate = (CalendarReportDelegate) secondCapture;
                Lazy mutableState1 = (Lazy) thirdCapture;
                ThemeConfig themeConfig = (ThemeConfig) fourthCapture;
                // Read later as the flag that tells the progress indicator whether a refresh is
                // running.
                Lazy mutableState2 = (MutableState) fifthCapture;
                AppCreationData appCreationData = (AppCreationData) param1;
                Composer composer = (Composer) param2;
                int intValue = ((Integer) param3).intValue();
                // Throws NullPointerException if the scope argument is null, before any UI is
                // emitted.
                appCreationData.getClass();
                // Adds the change state of appCreationData only when the caller left bits 1 and 2
                // empty. A changed value ORs in 4, an unchanged one ORs in 2.
                if ((intValue & 6) == 0) {
                    intValue |= !((ComposerImpl) composer).changed(appCreationData) ? 2 : i2;
                }
                // With 0x13 as the mask, the result is 18 only when the argument was marked
                // unchanged (2) and bit 16 is set. For example, 16 | 2 = 18 gives false, which
                // lets shouldExecute skip the block if nothing else forces it.
                boolean changed = (intValue & 0x13) != 18;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    FillModifier fillModifier = SizeModifiers.fillMaxSize;
                    Modifier modifier = LayoutHelpers.padding(fillModifier, appCreationData);
                    boolean isFragmentEnabled;
                    // Pull-to-refresh is enabled only when the first state is false and the
                    // fragment's custom properties report enabled. In every other case it is
                    // disabled.
                    if (!(Boolean) mutableState1.getValue()) {
                        ZCComponentBaseFragment fragment = calendarDelegate.calendarReportFragment;
                        if (fragment == null) {
                            CoreHelpers.throwUninitialized("calendarReportFragment");
                            // Reached only if throwUninitialized returns. Throwing null then
                            // raises NullPointerException, so a missing fragment never reaches the
                            // property read.
                            throw null;
                        }
                        if (((CalendarReportHeaderStyle) fragment.getCustomProperties()).enabled) {
                            isFragmentEnabled = true;
                        } else {
                            isFragmentEnabled = false;
                        }
                    } else {
                        isFragmentEnabled = false;
                    }
                    Modifier modifier1 = ClipModifier.pullRefresh(modifier, refreshState, isFragmentEnabled);
                    // The outer box stacks its children from the top start. The refresh indicator
                    // added last is then aligned separately at bottom center.
                    MeasurePolicy measurePolicy = AlignmentBase.boxMeasurePolicy(AlignmentCompanion.topStart, false);
                    // The compound key hash is stored on the node through setKeyHash, which ties
                    // the emitted node to its position in the composition.
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext compositionContext = composerImpl.currentLocals();
                    Modifier modifier2 = ModifierMaterializer.materialize(composerImpl, modifier1);
                    ApplierProps.companion.getClass();
                    // Every node follows the same order: startNode, then create or reuse, then set
                    // the measure policy, locals, key hash and modifier. Nodes are closed later
                    // with endGroup(true).
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(sizeModifiers);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeKey keyG = ComposeNodeFactories.setMeasurePolicy;
                    ComposeNodeSetter.set(composerImpl, keyG, measurePolicy);
                    ComposeKey keyF = ComposeNodeFactories.setLocals;
                    ComposeNodeSetter.set(composerImpl, keyF, compositionContext);
                    Integer integer = hashCode;
                    ComposeKey keyH = ComposeNodeFactories.setKeyHash;
                    ComposeNodeSetter.set(composerImpl, keyH, integer);
                    ComposeNodeSetter.applyKeyHash(composerImpl);
                    ComposeKey keyE = ComposeNodeFactories.setModifier;
                    ComposeNodeSetter.set(composerImpl, keyE, modifier2);
                    // This start alignment and top arrangement are reused for the second column in
                    // the expanded branch.
                    Alignment alignment = AlignmentCompanion.start;
                    VerticalArrangement verticalAlignment = Arrangement.top;
                    ColumnLayout columnLayout = ColumnMeasure.columnMeasurePolicy(verticalAlignment, alignment, composerImpl, 0);
                    int hashCode1 = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext compositionContext1 = composerImpl.currentLocals();
                    Modifier modifier3 = ModifierMaterializer.materialize(composerImpl, modifierCompanion);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(sizeModifiers);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeNodeSetter.set(composerImpl, keyG, columnLayout);
                    ComposeNodeSetter.set(composerImpl, keyF, compositionContext1);
                    SharedHelpers.updateKeyHash(hashCode1, composerImpl, keyH, composerImpl);
                    ComposeNodeSetter.set(composerImpl, keyE, modifier3);
                    DatePickerViewModel viewModel = calendarDelegate.viewModel;
                    if (viewModel == null) {
                        CoreHelpers.throwUninitialized("viewModel");
                        throw null;
                    }
                    // Both remembered callbacks below are rebuilt only when the calendarDelegate
                    // instance changes. Each rememberedValue call reads the next slot in turn, so
                    // the order of these pairs must stay the same on every composition.
                    boolean changed1 = composerImpl.changedInstance(calendarDelegate);
                    Object value = composerImpl.rememberedValue();
                    if (changed1 || value == composerCompanion) {
                        value = new CalendarReportAction(calendarDelegate, 0);
                        composerImpl.updateRememberedValue(value);
                    }
                    Function0 function0 = (Function0) value;
                    boolean changed2 = composerImpl.changedInstance(calendarDelegate);
                    Object value2 = composerImpl.rememberedValue();
                    if (changed2 || value2 == composerCompanion) {
                        value2 = new CalendarReportLambda(calendarDelegate, 0);
                        composerImpl.updateRememberedValue(value2);
                    }
                    CalendarReportUi.render(viewModel, function0, (Function1) value2,
                            new CalendarReportLambda(calendarDelegate, 3), composerImpl, 8);
                    calendarDelegate.renderContent(0, composerImpl);
                    // Closes the column node opened above, before the optional expanded section is
                    // emitted as a sibling inside the box.
                    composerImpl.endGroup(true);
                    // Both branches open and close a replaceable group, each with its own key. The
                    // composer can then tell the two shapes apart when the state flips.
                    if ((Boolean) mutableState1.getValue()) {
                        composerImpl.startReplaceGroup(605034514);
                        DatePickerViewModel viewModel1 = calendarDelegate.viewModel;
                        if (viewModel1 == null) {
                            CoreHelpers.throwUninitialized("viewModel");
                            throw null;
                        }
                        Lazy lazyMode = StateFactory.collectAsState(viewModel1.viewMode, composerImpl);
                        BaseReportViewModel baseViewModel = calendarDelegate.viewModel;
                        if (baseViewModel == null) {
                            CoreHelpers.throwUninitialized("viewModel");
                            throw null;
                        }
                        CalendarSelectionState selectionState = (CalendarSelectionState) baseViewModel.getCurrentModel();
                        // Falls back to 0 when the view model has no current selection state.
                        int selectedIndex;
                        if (selectionState != null) {
                            selectedIndex = selectionState.selectedIndex;
                        } else {
                            selectedIndex = 0;
                        }
                        DatePickerViewModel viewModel2 = calendarDelegate.viewModel;
                        if (viewModel2 == null) {
                            CoreHelpers.throwUninitialized("viewModel");
                            throw null;
                        }
                        Lazy lazyDate = StateFactory.collectAsState(viewModel2.selectedDate(), composerImpl);
                        Date dateValue = (Date) lazyDate.getValue();
                        // The remembered Calendar is keyed on the selected date's epoch
                        // milliseconds, or on null when no date is selected. A new date therefore
                        // rebuilds it, while the same instant keeps the existing one.
                        boolean changed3 = composerImpl.changed(dateValue != null ? Long.valueOf(dateValue.getTime()) : null);
                        Object calendarValue = composerImpl.rememberedValue();
                        if (changed3 || calendarValue == composerCompanion) {
                            // Calendar.getInstance starts at the current time. setTime moves it to
                            // the selected date only when one exists, so with no selection the
                            // views show today.
                            Calendar instance = Calendar.getInstance();
                            calendarValue = instance;
                            Date dateValue1 = (Date) lazyDate.getValue();
                            if (dateValue1 != null) {
                                instance.setTime(dateValue1);
                            }
                            composerImpl.updateRememberedValue(calendarValue);
                        }
                        Calendar calendar = (Calendar) calendarValue;
                        ColumnLayout columnLayout1 = ColumnMeasure.columnMeasurePolicy(verticalAlignment, alignment, composerImpl, 0);
                        int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionContext compositionContext2 = composerImpl.currentLocals();
                        Modifier modifier4 = ModifierMaterializer.materialize(composerImpl, fillModifier);
                        composerImpl.startNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(sizeModifiers);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeNodeSetter.set(composerImpl, keyG, columnLayout1);
                        ComposeNodeSetter.set(composerImpl, keyF, compositionContext2);
                        SharedHelpers.updateKeyHash(hashCode2, composerImpl, keyH, composerImpl);
                        ComposeNodeSetter.set(composerImpl, keyE, modifier4);
                        // A second copy of the calendar report UI is rendered inside the full-size
                        // column. Its remembered callbacks use index 1, while the ones above use
                        // index 0.
                        DatePickerViewModel viewModel3 = calendarDelegate.viewModel;
                        if (viewModel3 == null) {
                            CoreHelpers.throwUninitialized("viewModel");
                            throw null;
                        }
                        boolean changed4 = composerImpl.changedInstance(calendarDelegate);
                        Object value3 = composerImpl.rememberedValue();
                        if (changed4 || value3 == composerCompanion) {
                            value3 = new CalendarReportAction(calendarDelegate, 1);
                            composerImpl.updateRememberedValue(value3);
                        }
                        Function0 function01 = (Function0) value3;
                        boolean changed5 = composerImpl.changedInstance(calendarDelegate);
                        Object value4 = composerImpl.rememberedValue();
                        if (changed5 || value4 == composerCompanion) {
                            value4 = new CalendarReportLambda(calendarDelegate, 1);
                            composerImpl.updateRememberedValue(value4);
                        }
                        CalendarReportUi.render(viewModel3, function01, (Function1) value4,
                                new CalendarReportLambda(calendarDelegate, 3), composerImpl, 8);
                        CalendarHeaderStyle viewMode = (CalendarHeaderStyle) lazyMode.getValue();
                        // The view mode collected from the view model picks month, week or day.
                        // Each choice is wrapped in its own replaceable group.
                        switch (viewMode) {
                            case MONTH:
                                composerImpl.startReplaceGroup(-1728224561);
                                calendar.getClass();
                                CalendarComponents.monthView(selectedIndex, calendar, composerImpl, 0);
                                composerImpl.endGroup(false);
                                break;
                            case WEEK:
                                composerImpl.startReplaceGroup(-1728217911);
                                calendar.getClass();
                                DatePickerViewModel viewModel4 = calendarDelegate.viewModel;
                                if (viewModel4 == null) {
                                    CoreHelpers.throwUninitialized("viewModel");
                                    throw null;
                                }
                                boolean isEnabledFlag;
                                // The flag passed to the week view is true only when the feature
                                // is both available and enabled. If it is unavailable,
                                // isFeatureEnabled is never called.
                                if (viewModel4.isFeatureAvailable()) {
                                    DatePickerViewModel viewModel5 = calendarDelegate.viewModel;
                                    if (viewModel5 == null) {
                                        CoreHelpers.throwUninitialized("viewModel");
                                        throw null;
                                    }
                                    if (viewModel5.isFeatureEnabled()) {
                                        isEnabledFlag = true;
                                    } else {
                                        isEnabledFlag = false;
                                    }
                                } else {
                                    isEnabledFlag = false;
                                }
                                CalendarComponents.weekView(selectedIndex, calendar, isEnabledFlag, composerImpl, 0);
                                composerImpl.endGroup(false);
                                break;
                            case DAY:
                                composerImpl.startReplaceGroup(-1728208504);
                                calendar.getClass();
                                DatePickerViewModel viewModel6 = calendarDelegate.viewModel;
                                if (viewModel6 == null) {
                                    CoreHelpers.throwUninitialized("viewModel");
                                    throw null;
                                }
                                boolean isEnabledFlag1;
                                // Same rule as the week view: true only when isFeatureAvailable
                                // and isFeatureEnabled both return true.
                                if (viewModel6.isFeatureAvailable()) {
                                    DatePickerViewModel viewModel7 = calendarDelegate.viewModel;
                                    if (viewModel7 == null) {
                                        CoreHelpers.throwUninitialized("viewModel");
                                        throw null;
                                    }
                                    if (viewModel7.isFeatureEnabled()) {
                                        isEnabledFlag1 = true;
                                    } else {
                                        isEnabledFlag1 = false;
                                    }
                                } else {
                                    isEnabledFlag1 = false;
                                }
                                CalendarComponents.dayView(selectedIndex, calendar, isEnabledFlag1, composerImpl, 0);
                                composerImpl.endGroup(false);
                                break;
                        default:
                                // Any other view mode value throws here, so only the three listed
                                // modes can be drawn.
                                throw ComposeErrors.noBranchMatched(composerImpl, -1728228341, false);
                        }
                        // The first endGroup closes the full-size column node; the second closes
                        // the replaceable group opened for the true branch.
                        composerImpl.endGroup(true);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(607067990);
                        composerImpl.endGroup(false);
                    }
                    boolean booleanValue = (Boolean) mutableState2.getValue();
                    BoxAlignment alignmentBottom = AlignmentCompanion.bottomCenter;
                    // Places the indicator at bottom center of the enclosing box.
                    Modifier modifier5 = RowScope.INSTANCE.align(modifierCompanion, alignmentBottom);
                    // Both indicator colors come from the captured theme: content from its color
                    // group and background from its palette group.
                    long color = ColorUtils.toColor(((ColorScheme) themeConfig.colorGroup.indicatorColors).contentColor);
                    ProgressIcon.indicator(booleanValue, refreshState, modifier5,
                            ColorUtils.toColor(((ColorPalette) themeConfig.paletteGroup.indicatorPalette).background),
                            color, composerImpl, 64, 32);
                    // Closes the outer pull-to-refresh box, which was opened before the first
                    // column.
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Block 1 passes the filter state, click handler and two plain callbacks to the button
            // content. It also supplies a remembered composable that wraps the captured lambda
            // with the current scope.
            case 1: {
                int i2 = 4;
                FilterState filterState = (FilterState) firstCapture;
                ClickHandler clickHandler = (ClickHandler) secondCapture;
                Function0 onFirst = (Function0) thirdCapture;
                Function0 onSecond = (Function0) fourthCapture;
                ComposableLambda lambda = (ComposableLambda) fifthCapture;
                AppCreationData appCreationData = (AppCreationData) param1;
                Composer composer = (Composer) param2;
                int intValue = ((Integer) param3).intValue();
                appCreationData.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= !((ComposerImpl) composer).changed(appCreationData) ? 2 : i2;
                }
                boolean changed = (intValue & 0x13) != 18;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    // rememberLambda keeps one composable instance across recompositions and
                    // updates the block it runs. The button therefore receives a stable reference.
                    ComposableLambda composable = ComposableLambdaFactory.rememberLambda(-436729781,
                            new ScopedContentLambda(2, lambda, appCreationData), composerImpl);
                    ButtonDefaults.INSTANCE.content(filterState, clickHandler, null, appCreationData, onFirst, onSecond,
                            composable, composerImpl, 0xd80000 | intValue << 9 & 0x1c00);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Block 2 wraps a remembered content composable in the loading indicator. The
            // composable captures the five fields and the current scope, together with mode 0.
            case 2: {
                ContentState contentState = (ContentState) firstCapture;
                ResultHolder resultHolder = (ResultHolder) secondCapture;
                ClickHandler clickHandler = (ClickHandler) thirdCapture;
                AiAppCreationViewModel viewModel = (AiAppCreationViewModel) fourthCapture;
                MutableState mutableState1 = (MutableState) fifthCapture;
                AppCreationData appCreationData = (AppCreationData) param1;
                Composer composer = (Composer) param2;
                int intValue = ((Integer) param3).intValue();
                appCreationData.getClass();
                if ((intValue & 6) == 0) {
                    // The ternary here is written the other way round from block 0, but a changed
                    // scope still ORs in 4 and an unchanged one ORs in 2.
                    intValue |= ((ComposerImpl) composer).changed(appCreationData) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) != 18;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    LoadingIndicator.render(
                            null,
                            ComposableLambdaFactory.rememberLambda(
                                    1577853009,
                                    new ContentFactory(
                                            contentState,
                                            resultHolder,
                                            clickHandler,
                                            viewModel,
                                            appCreationData,
                                            mutableState1,
                                            0),
                                    composerImpl),
                            composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Block 3 emits a column item and fills it with the options panel. The panel is driven
            // by two boolean states and a callback remembered once.
            case 3: {
                AiAppCreationViewModel viewModel = (AiAppCreationViewModel) firstCapture;
                ItemListSource itemSource = (ItemListSource) secondCapture;
                Lazy lazyFirst = (MutableState) fifthCapture;
                Lazy lazySecond = (MutableState) thirdCapture;
                MutableState mutableState1 = (MutableState) fourthCapture;
                ItemScope scope = (ItemScope) param1;
                Composer composer = (Composer) param2;
                int intValue = ((Integer) param3).intValue();
                scope.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) != 18;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    // Builds the item modifier from the list item scope before the column node is
                    // created with it.
                    Modifier modifier = ItemScope.itemModifier(scope, modifierCompanion, 7);
                    ColumnLayout columnLayout = ColumnMeasure.columnMeasurePolicy(Arrangement.top, AlignmentCompanion.start, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext compositionContext = composerImpl.currentLocals();
                    Modifier modifier1 = ModifierMaterializer.materialize(composerImpl, modifier);
                    ApplierProps.companion.getClass();
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(sizeModifiers);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, columnLayout);
                    ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setLocals, compositionContext);
                    Integer integer = hashCode;
                    ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setKeyHash, integer);
                    ComposeNodeSetter.applyKeyHash(composerImpl);
                    ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setModifier, modifier1);
                    // Throws NullPointerException here if the item source is null, before the
                    // states are read.
                    itemSource.getClass();
                    // Reading both states during composition subscribes this block to them, so
                    // toggling either one recomposes the panel.
                    boolean booleanValue = (Boolean) lazyFirst.getValue();
                    boolean booleanValue1 = (Boolean) lazySecond.getValue();
                    Object value = composerImpl.rememberedValue();
                    // Remembered with no key: the callback is built on first composition only and
                    // keeps the first captured state for the life of this slot.
                    if (value == composerCompanion) {
                        value = new CapturedStateLambda(mutableState1, 9);
                        composerImpl.updateRememberedValue(value);
                    }
                    Function0 function0 = (Function0) value;
                    AppCreationComposables.INSTANCE.optionsPanel(viewModel, itemSource, booleanValue, booleanValue1,
                            function0, composerImpl, 1794056);
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Block 4 renders one summary page at full width. param1 is the page value, and change
            // tracking uses changedInt on it.
            case 4: {
                SummaryLayout layout = (SummaryLayout) firstCapture;
                SummaryTheme theme = (SummaryTheme) secondCapture;
                SummaryStyle style = (SummaryStyle) thirdCapture;
                SummaryRecord record = (SummaryRecord) fourthCapture;
                SummarySettings settings = (SummarySettings) fifthCapture;
                int intValue = ((Integer) param1).intValue();
                Composer composer = (Composer) param2;
                int intValue1 = ((Integer) param3).intValue();
                if ((intValue1 & 6) == 0) {
                    // changedInt compares the raw int, so the page index sets 4 only when its
                    // value differs from the previous composition.
                    intValue1 |= ((ComposerImpl) composer).changedInt(intValue) ? 4 : 2;
                }
                boolean changed = (intValue1 & 0x13) != 18;
                int flags = intValue1 & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    Modifier modifier = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F);
                    RecordSummaryRenderer.INSTANCE.renderPage(
                            layout, theme, style, record, settings, modifier, intValue,
                            composerImpl, 0xc30008 | 0x380000 & intValue1 << 18);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Block 5 draws one selectable comment card. The card is marked selected when the chat
            // content's selected ids include this comment's id.
            case 5: {
                ChatContent chatContent = (ChatContent) firstCapture;
                CommentItem commentItem = (CommentItem) secondCapture;
                ViewPanel viewPanel = (ViewPanel) thirdCapture;
                HandlerHolder handler = (HandlerHolder) fourthCapture;
                ChartColors chartColors = (ChartColors) fifthCapture;
                ItemScope scope = (ItemScope) param1;
                Composer composer = (Composer) param2;
                int intValue = ((Integer) param3).intValue();
                scope.getClass();
                // The scope's change state is never added to the flags, so only bit 16 and bit 1
                // decide whether this block runs.
                boolean changed = (intValue & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    boolean contains = chatContent.selectedIds.contains(commentItem.id);
                    // The click callback is rebuilt when either the handler or the comment
                    // instance changes. Non-short-circuit OR is used so that both change checks
                    // always run.
                    boolean changed1 = composerImpl.changedInstance(handler) | composerImpl.changedInstance(commentItem);
                    Object value = composerImpl.rememberedValue();
                    if (changed1 || value == composerCompanion) {
                        value = new ForwardingAction(handler, commentItem, 0);
                        composerImpl.updateRememberedValue(value);
                    }
                    CommentUiKt.selectableCard(contains, viewPanel, 76.0F, (Function0) value, null, chartColors, 0L,
                            12.0F, null, 0.0F, 0.0F, 0.0F, 24.0F, composerImpl,
                            12583296, 384, 3920);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Block 6 draws a plain comment row in a box. The row's extra flag is true only when
            // the value cache maps the comment id to Boolean.TRUE.
            case 6: {
                CommentItem commentItem = (CommentItem) firstCapture;
                ChatContent chatContent = (ChatContent) secondCapture;
                ViewPanel viewPanel = (ViewPanel) thirdCapture;
                TwoArgFunction twoArg = (TwoArgFunction) fourthCapture;
                ValueCache valueCache = (ValueCache) fifthCapture;
                ItemScope scope = (ItemScope) param1;
                Composer composer = (Composer) param2;
                int intValue = ((Integer) param3).intValue();
                scope.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) != 18;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    // The item modifier is extended with an extra element before the box node is
                    // created with it.
                    Modifier modifier = ElementMarker.withElement(ItemScope.itemModifier(scope, modifierCompanion, 7),
                            new ItemMatcher(20));
                    MeasurePolicy measurePolicy = AlignmentBase.boxMeasurePolicy(AlignmentCompanion.topStart, false);
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext compositionContext = composerImpl.currentLocals();
                    Modifier modifier1 = ModifierMaterializer.materialize(composerImpl, modifier);
                    ApplierProps.companion.getClass();
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(sizeModifiers);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, measurePolicy);
                    ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setLocals, compositionContext);
                    Integer integer = hashCode;
                    ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setKeyHash, integer);
                    ComposeNodeSetter.applyKeyHash(composerImpl);
                    ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setModifier, modifier1);
                    CommentsUi.itemRow(commentItem, chatContent.selectedIds, viewPanel, twoArg,
                            CoreHelpers.areEqual(valueCache.get(commentItem.id), Boolean.TRUE), composerImpl, 0);
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Block 7 lists up to two payment gateway options: revoke when revokeEnabled, update
            // when updateAvailable, and a divider between them only when both are true.
            case 7: {
                PaymentGatewayState gatewayState = (PaymentGatewayState) firstCapture;
                Function1 onRevoke = (Function1) secondCapture;
                ThemeConfig themeConfig = (ThemeConfig) fourthCapture;
                Function1 onUpdate = (Function1) thirdCapture;
                MutableState mutableState1 = (MutableState) fifthCapture;
                LayoutAccess layoutScope = (LayoutAccess) param1;
                Composer composer = (Composer) param2;
                int intValue = ((Integer) param3).intValue();
                layoutScope.getClass();
                // The layout scope is only null-checked; its change state is not tracked, so only
                // bits 16 and 1 decide whether the block runs.
                boolean changed = (intValue & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    if (gatewayState.revokeEnabled) {
                        composerImpl.startReplaceGroup(-1519649931);
                        int paymentGatewayRevoke = R.string.payment_gateway_revoke;
                        int paymentGatewayRevokeIcon = R.drawable.payment_gateway_revoke_icon_new_theme;
                        // The revoke callback is rebuilt when the revoke function or the gateway
                        // state instance changes. It also receives the captured state, and its
                        // mode is 2.
                        boolean changed1 = composerImpl.changed(onRevoke) | composerImpl.changedInstance(gatewayState);
                        Object value = composerImpl.rememberedValue();
                        if (changed1 || value == composerCompanion) {
                            value = new GatewayAction(onRevoke, gatewayState, mutableState1, 2);
                            composerImpl.updateRememberedValue(value);
                        }
                        PaymentGatewayNewThemeComposeUIKt.gatewayOption(paymentGatewayRevoke, paymentGatewayRevokeIcon, 0,
                                composerImpl, (Function0) value);
                        composerImpl.endGroup(false);
                    } else {
                        // Empty replaceable groups in the false branches keep each option at the
                        // same group position whether or not it is shown.
                        composerImpl.startReplaceGroup(-1519320308);
                        composerImpl.endGroup(false);
                    }
                    if (gatewayState.revokeEnabled && gatewayState.updateAvailable) {
                        composerImpl.startReplaceGroup(-1519225944);
                        // The divider is indented 20 on the start side only.
                        Modifier modifier = LayoutHelpers.paddingWithDefaults(modifierCompanion, 20.0F, 0.0F, 0.0F, 0.0F, 14);
                        IconResources.divider(1.0F, 54, 0,
                                ColorUtils.toColor(((ColorPalette) themeConfig.paletteGroup.dividerPalette).divider),
                                composerImpl, modifier);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-1519006836);
                        composerImpl.endGroup(false);
                    }
                    if (gatewayState.updateAvailable) {
                        composerImpl.startReplaceGroup(-1518940372);
                        int paymentGatewayUpdate = R.string.payment_gateway_update_to_new_version;
                        int paymentGatewayUpdateIcon =
                                R.drawable.payment_gateway_update_to_new_version_icon_new_theme;
                        // The update callback follows the revoke rule but is built with the update
                        // function and mode 3.
                        boolean changed2 = composerImpl.changed(onUpdate) | composerImpl.changedInstance(gatewayState);
                        Object value = composerImpl.rememberedValue();
                        if (changed2 || value == composerCompanion) {
                            value = new GatewayAction(onUpdate, gatewayState, mutableState1, 3);
                            composerImpl.updateRememberedValue(value);
                        }
                        PaymentGatewayNewThemeComposeUIKt.gatewayOption(paymentGatewayUpdate, paymentGatewayUpdateIcon, 0,
                                composerImpl, (Function0) value);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-1518571348);
                        composerImpl.endGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Block 8 draws a full-width box holding the first content lambda. Inside it, a
            // background box sized to match its parent hosts the second lambda, which receives the
            // captured element holder.
            case 8: {
                DensityConverter density = (DensityConverter) firstCapture;
                ConfigHolder config = (ConfigHolder) secondCapture;
                ComposableLambda lambda = (ComposableLambda) thirdCapture;
                ComposableLambda lambda1 = (ComposableLambda) fourthCapture;
                ElementHolder elementHolder = (ElementHolder) fifthCapture;
                ContentFactoryScope itemScope = (ContentFactoryScope) param1;
                Composer composer = (Composer) param2;
                int intValue = ((Integer) param3).intValue();
                itemScope.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(itemScope) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) != 18;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    Object value = composerImpl.rememberedValue();
                    // The modifier builder is remembered with no key, so it keeps the config
                    // captured on the first composition.
                    if (value == composerCompanion) {
                        value = new ViewMetadataBuilder(config, 4);
                        composerImpl.updateRememberedValue(value);
                    }
                    Modifier modifier = SizeModifiers.fillMaxWidth(
                            CoreHelpers.applyModifier(modifierCompanion, (Function1) value),
                            1.0F);
                    BoxAlignment alignmentStart = AlignmentCompanion.topStart;
                    MeasurePolicy measurePolicy = AlignmentBase.boxMeasurePolicy(alignmentStart, false);
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext compositionContext = composerImpl.currentLocals();
                    Modifier modifier1 = ModifierMaterializer.materialize(composerImpl, modifier);
                    ApplierProps.companion.getClass();
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(sizeModifiers);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeKey keyG = ComposeNodeFactories.setMeasurePolicy;
                    ComposeNodeSetter.set(composerImpl, keyG, measurePolicy);
                    ComposeKey keyF = ComposeNodeFactories.setLocals;
                    ComposeNodeSetter.set(composerImpl, keyF, compositionContext);
                    Integer integer = hashCode;
                    ComposeKey keyH = ComposeNodeFactories.setKeyHash;
                    ComposeNodeSetter.set(composerImpl, keyH, integer);
                    ComposeNodeSetter.applyKeyHash(composerImpl);
                    ComposeKey keyE = ComposeNodeFactories.setModifier;
                    ComposeNodeSetter.set(composerImpl, keyE, modifier1);
                    LayoutMath.invokeContent(0, lambda, composerImpl, true);
                    Modifier modifier2 = RowScope.INSTANCE.matchParentSize();
                    // (intValue & 0xe) == 4 is true only when the scope was marked changed. The
                    // modifier callback is then rebuilt for a new scope or a changed density.
                    boolean changed1 = composerImpl.changed(density) | (intValue & 0xe) == 4;
                    Object value1 = composerImpl.rememberedValue();
                    if (changed1 || value1 == composerCompanion) {
                        value1 = new TripleCaptureLambda(density, config, itemScope, 13);
                        composerImpl.updateRememberedValue(value1);
                    }
                    // Applies the remembered modifier callback, then fills the background with the
                    // swipe options color resource in the default shape.
                    Modifier modifier3 = ColorUtils.withBackground(
                            CoreHelpers.applyModifier(modifier2, (Function1) value1),
                            LayoutHelpers.colorResource(
                                    com.zoho.creator.library.R.color.swipe_view_swipe_options_bg_color, composerImpl),
                            CreatorUtils.defaultShape);
                    MeasurePolicy measurePolicy1 = AlignmentBase.boxMeasurePolicy(alignmentStart, false);
                    int hashCode1 = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext compositionContext1 = composerImpl.currentLocals();
                    Modifier modifier4 = ModifierMaterializer.materialize(composerImpl, modifier3);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(sizeModifiers);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeNodeSetter.set(composerImpl, keyG, measurePolicy1);
                    ComposeNodeSetter.set(composerImpl, keyF, compositionContext1);
                    SharedHelpers.updateKeyHash(hashCode1, composerImpl, keyH, composerImpl);
                    ComposeNodeSetter.set(composerImpl, keyE, modifier4);
                    // Passes 6 as the change flags for the element holder.
                    lambda1.invoke(elementHolder, composerImpl, Integer.valueOf(6));
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Block 9 shows a data source error dialog. Its body is the exception message, the
            // confirm button manages the data source, and the cancel label is the literal
            // "CANCEL".
            case 9: {
                ApiException apiException = (ApiException) firstCapture;
                String title = (String) secondCapture;
                DataSourceErrorHandlingActions actions = (DataSourceErrorHandlingActions) thirdCapture;
                ErrorData errorData = (ErrorData) fourthCapture;
                Context context = (Context) fifthCapture;
                Function0 onDismiss = (Function0) param1;
                Composer composer = (Composer) param2;
                int intValue = ((Integer) param3).intValue();
                onDismiss.getClass();
                if ((intValue & 6) == 0) {
                    // A new onDismiss instance ORs in 4 and the same instance ORs in 2. This is
                    // checked by identity with changedInstance rather than by equals.
                    intValue |= !((ComposerImpl) composer).changedInstance(onDismiss) ? 2 : fourInt;
                }
                boolean changed = (intValue & 0x13) != 18 ? true : falseValue;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    AlertDialogComposeUtil dialogUtil = AlertDialogComposeUtil.INSTANCE;
                    String message = apiException.getMessage();
                    // A null exception message becomes an empty dialog body instead of failing.
                    String text = message == null ? "" : message;
                    String confirmText = ResourceStrings.stringResource(R.string.datasource_label_manage_datasource, composerImpl);
                    // The confirm callback, mode 16, is rebuilt when the actions, error data or
                    // context instance changes.
                    boolean changed1 = composerImpl.changedInstance(actions) | composerImpl.changedInstance(errorData)
                            | composerImpl.changedInstance(context) | composerImpl.changedInstance(null);
                    Object value = composerImpl.rememberedValue();
                    if (changed1 || value == composerCompanion) {
                        value = new SwitchLambda(actions, errorData, context, 16);
                        composerImpl.updateRememberedValue(value);
                    }
                    dialogUtil.showDialog(
                            title,
                            text,
                            confirmText,
                            onDismiss,
                            (Function0) value,
                            null,
                            "CANCEL",
                            null,
                            null,
                            composerImpl,
                            intValue << 9 & 0x1c00 | 0x180000,
                            928);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // The default block handles every other blockIndex. It shows a general error dialog
            // with an empty title and an OK button; the body is the exception message, a newline
            // and the report-issue text.
            default: {
                ApiException apiException = (ApiException) firstCapture;
                ErrorHandlingActions actions = (ErrorHandlingActions) secondCapture;
                UIProjectHelper helper = (UIProjectHelper) thirdCapture;
                Context context = (Context) fourthCapture;
                AsyncProperties properties = (AsyncProperties) fifthCapture;
                Function0 onDismiss = (Function0) param1;
                Composer composer = (Composer) param2;
                int intValue = ((Integer) param3).intValue();
                onDismiss.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= !((ComposerImpl) composer).changedInstance(onDismiss) ? 2 : fourInt;
                }
                boolean changed = (intValue & 0x13) != 18 ? true : falseValue;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    AlertDialogComposeUtil dialogUtil = AlertDialogComposeUtil.INSTANCE;
                    String message = apiException.getMessage();
                    // With a null message the body starts with the empty string, so it becomes a
                    // newline followed by the report-issue text.
                    String title = SharedHelpers.concat(message != null ? message : emptyText,
                            "\n", ResourceStrings.stringResource(R.string.generalinfo_errormessage_reportissue,
                                    composerImpl));
                    String confirmText = ResourceStrings.stringResource(R.string.ui_label_ok, composerImpl);
                    boolean changed1 = composerImpl.changedInstance(actions) | composerImpl.changedInstance(helper)
                            | composerImpl.changedInstance(context);
                    // The confirm callback is rebuilt when any of the actions, helper, context or
                    // exception instances change. The callback built for the ninth dialog argument
                    // has its own remember slot and its own keys.
                    boolean changed2 = composerImpl.changedInstance(null) | changed1 | composerImpl.changedInstance(apiException);
                    Object value = composerImpl.rememberedValue();
                    if (changed2 || value == composerCompanion) {
                        value = new ActionsHolder(actions, helper, context, apiException, 16);
                        composerImpl.updateRememberedValue(value);
                    }
                    Function0 onConfirm = (Function0) value;
                    boolean changed3 = composerImpl.changedInstance(properties) | composerImpl.changedInstance(actions)
                            | composerImpl.changedInstance(context);
                    Object value1 = composerImpl.rememberedValue();
                    if (changed3 || value1 == composerCompanion) {
                        value1 = new ActionsContext(properties, actions, context);
                        composerImpl.updateRememberedValue(value1);
                    }
                    dialogUtil.showDialog(
                            "",
                            title,
                            confirmText,
                            onDismiss,
                            onConfirm,
                            null,
                            null,
                            null,
                            (Function0) value1,
                            composerImpl,
                            intValue << 9 & 0x1c00 | 6,
                            480);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Constructor fixed to block 7. The theme parameter comes before the update callback, yet the
     * theme is stored in fourthCapture and the update callback in thirdCapture, which is where
     * block 7 reads them.
     */
    public ComposeBlockLambda(PaymentGatewayState firstCapture, Function1 secondCapture, ThemeConfig fourthCapture,
            Function1 thirdCapture, MutableState fifthCapture) {
        // Hard-wired to block 7 so that the casts in that block match these typed parameters.
        this.blockIndex = 7;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.fourthCapture = fourthCapture;
        this.thirdCapture = thirdCapture;
        this.fifthCapture = fifthCapture;
    }
}
