/*
 * Implements one three-argument composable body whose behaviour depends on caseIndex. Each case
 * casts the six captured objects back to the types it expects, reads the scope, composer and
 * change bitmask passed to invoke, and then either emits its UI or skips to the end of its group.
 * Cases 0 and 1 render a button row and an add-use-case sheet, cases 2 and 3 chat menus, case 4 an
 * error action button, case 5 a height-aware filter surface, case 6 a tab row, and case 7 toolbar
 * actions chosen by mode. Case 8 and the default branch show connection and integration error
 * dialogs. Callbacks are cached in the composer's remembered slots and rebuilt only when the
 * values they capture change, so the number and order of remember steps in each case must stay
 * fixed between compositions.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUtil;
import com.zoho.creator.ui.base.compose.common.CustomToolbarDefaults;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.base.compose.common.ToolbarUtilDefaults;
import com.zoho.creator.ui.base.compose.common.ui.ConnectionErrorHandlingActions;
import com.zoho.creator.ui.base.compose.common.ui.IntegrationErrorHandlingActions;
import com.zoho.creator.ui.base.compose.common.ui.classictheme.ClassingThemeErrorUIUtil;
import com.zoho.creator.ui.base.util.GenericIcon;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Composable content lambda shared by several screens; {@link #caseIndex} selects which body runs.
 */
public final class UsecaseSheetContent implements Function3 {
  /**
   * Selects the branch of invoke that runs. Values 0 to 8 have their own case, and any other value
   * falls through to the integration-error dialog in the default branch. It is final, so one
   * instance always renders the same body.
   */
  public final int caseIndex;
  /**
   * The six captured slots are untyped, and each case decides what they hold. A slot filled with
   * the wrong type fails with a ClassCastException only when invoke runs, not when the object is
   * built.
   */
  public final Object captured1;
  public final Object captured2;
  public final Object captured3;
  public final Object captured4;
  public final Object captured5;
  public final Object captured6;

  /**
   * Builds the add-use-case sheet body (case 1). Note that onUseCaseSelected goes to captured5 and
   * appCreationData to captured4, which is exactly where case 1 reads them back, so the assignment
   * order here must not be "tidied" to match the parameter order.
   */
  public UsecaseSheetContent(UsecaseList usecaseList, AppCreationData appCreationData, CoroutineScope3 coroutineScope, ReportListFragmentHelper reportListFragmentHelper, Function1 onUseCaseSelected, SheetHost sheetHost) {
    this.caseIndex = 1;
    this.captured1 = reportListFragmentHelper;
    this.captured2 = coroutineScope;
    this.captured3 = sheetHost;
    this.captured5 = onUseCaseSelected;
    this.captured4 = appCreationData;
    this.captured6 = usecaseList;
  }

  /**
   * Builds the three-item chat history menu (case 3). mutableState is stored in captured6 rather
   * than captured1 because case 3 reads the menu visibility flag from slot 6.
   */
  public UsecaseSheetContent(MutableState mutableState, CallbackAdapter callbackAdapter, Function1 primaryCallback, Function1 secondaryCallback, ChatAgentTheme chatAgentTheme, ChatHistoryHost chatHistoryHost) {
    this.caseIndex = 3;
    this.captured6 = mutableState;
    this.captured1 = callbackAdapter;
    this.captured2 = primaryCallback;
    this.captured3 = secondaryCallback;
    this.captured4 = chatAgentTheme;
    this.captured5 = chatHistoryHost;
  }

  /**
   * General constructor for the cases without a typed one (0, 2, 4, 6, 7, 8 and the default). The
   * caller must put each value in the slot the chosen case casts from. For example, case 8 expects
   * an ApiException in captured1 and a Context in captured5.
   */
  public UsecaseSheetContent(Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, Object captured6, int caseIndex) {
    this.caseIndex = caseIndex;
    this.captured1 = captured1;
    this.captured2 = captured2;
    this.captured3 = captured3;
    this.captured4 = captured4;
    this.captured5 = captured5;
    this.captured6 = captured6;
  }

  /**
   * Builds the filter surface body (case 5). contentHeight is kept in captured6 and
   * quickFilterStyle in captured5, matching the reads in case 5.
   */
  public UsecaseSheetContent(Report report, FormRecord formRecord, TaskQueue taskQueue, PnStatsDao pnStatsDao, MutableState contentHeight, QuickFilterStyle quickFilterStyle) {
    this.caseIndex = 5;
    this.captured1 = report;
    this.captured2 = formRecord;
    this.captured3 = taskQueue;
    this.captured4 = pnStatsDao;
    this.captured6 = contentHeight;
    this.captured5 = quickFilterStyle;
  }

  /**
   * Called by the composition runtime with the receiver scope, the Composer and the change
   * bitmask. The scope's concrete type differs per case (HostState, FullWeightModifiers,
   * BoxWithConstraintsScope, ThemeConstants, WeightModifier or a dismiss Function0). Every path
   * returns Unit.
   */
  @Override
  public final Object invoke(Object scope, Object composerArg, Object changedArg) {
    // Shared default for the dialog cases: when the exception carries no message, the dialog body
    // is shown as this empty string instead of null.
    String dialogMessage = "";
    // Sentinel that rememberedValue returns for a slot that has never been written. Each
    // comparison against it below is what makes a callback get created on the first composition.
    EmptyMarker empty = ComposerConstants.EMPTY;
    Unit unit = Unit.INSTANCE;
    // Each case follows the same shape: cast captures, fold the scope's change state into changed,
    // decide whether to execute, remember callbacks, render, or else skipToGroupEnd so the
    // previously emitted UI is kept.
    switch (this.caseIndex) {
      case 0: {
        Counter counter = (Counter) this.captured1;
        ClickHandler clickHandler = (ClickHandler) this.captured2;
        AiAppCreationViewModel viewModel = (AiAppCreationViewModel) this.captured3;
        AppCreationData appCreationData = (AppCreationData) this.captured4;
        LoadingState loadingState = (LoadingState) this.captured5;
        MutableState sheetState = (MutableState) this.captured6;
        HostState hostState = (HostState) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Calling getClass on the scope throws a NullPointerException right away if the runtime
        // passed null, before any composer state is touched.
        hostState.getClass();
        // Bits 1 and 2 of changed describe the scope argument. When both are clear its state is
        // unknown, so it is compared now and recorded as 4 (changed) or 2 (same). For example,
        // changed = 0 with an unchanged hostState becomes 2.
        if ((changed & 6) == 0) {
          changed |= ((ComposerImpl) composer).changed(hostState) ? 4 : 2;
        }
        // The body may be skipped only when the bits masked by 0x13 equal exactly 18. For changed
        // = 2 the masked value is 2, so shouldRun is true and the body executes.
        boolean shouldRun = (changed & 0x13) != 18;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
          Object value = clickHandler.value;
          // The four FunctionDispatcher callbacks take no inputs, so each is created only on the
          // first composition and then read back from its slot. The four remember calls must stay
          // in this order, because each rememberedValue call reads the next slot.
          Object remembered1 = composerImpl.rememberedValue();
          if (remembered1 == empty) {
            remembered1 = new FunctionDispatcher(1);
            composerImpl.updateRememberedValue(remembered1);
          }
          Function1 function1 = (Function1) remembered1;
          Object remembered2 = composerImpl.rememberedValue();
          if (remembered2 == empty) {
            remembered2 = new FunctionDispatcher(2);
            composerImpl.updateRememberedValue(remembered2);
          }
          Function1 function12 = (Function1) remembered2;
          Object remembered3 = composerImpl.rememberedValue();
          if (remembered3 == empty) {
            remembered3 = new FunctionDispatcher(3);
            composerImpl.updateRememberedValue(remembered3);
          }
          Function1 function13 = (Function1) remembered3;
          Object remembered4 = composerImpl.rememberedValue();
          if (remembered4 == empty) {
            remembered4 = new FunctionDispatcher(4);
            composerImpl.updateRememberedValue(remembered4);
          }
          Function1 function14 = (Function1) remembered4;
          // The sheet action is rebuilt when the view model, creation data, loading state or
          // counter instance changes, or when the scope was flagged as changed ((changed & 0xe) ==
          // 4). Otherwise the cached lambda keeps its old captures.
          boolean invalid = composerImpl.changedInstance(viewModel) | composerImpl.changedInstance(appCreationData) | composerImpl.changed(loadingState) | (changed & 0xe) == 4 | composerImpl.changedInstance(counter);
          Object remembered5 = composerImpl.rememberedValue();
          if (invalid || remembered5 == empty) {
            // The trailing 0 is passed through as the lambda's own selector. The same class is
            // built in case 1 with a different argument list.
            SheetActionLambda sheetActionLambda = new SheetActionLambda(sheetState, viewModel, appCreationData, loadingState, hostState, counter, 0);
            composerImpl.updateRememberedValue(sheetActionLambda);
            remembered5 = sheetActionLambda;
          }
          // The four dispatchers and the sheet action are handed to the button renderer along with
          // the counter and the click handler's current value, read once per composition.
          ButtonContent.render(counter, value, null, null, null, function1, function12, function13, function14, (Function1) remembered5, composerImpl, 920125440);
        } else {
          // Taken when shouldExecute says nothing relevant changed; the composer reuses everything
          // emitted in this group last time.
          composerImpl.skipToGroupEnd();
        }
        return unit;
      }
      case 1: {
        ReportListFragmentHelper reportListFragmentHelper = (ReportListFragmentHelper) this.captured1;
        CoroutineScope3 coroutineScope = (CoroutineScope3) this.captured2;
        SheetHost sheetHost = (SheetHost) this.captured3;
        Function1 onUseCaseSelected = (Function1) this.captured5;
        AppCreationData appCreationData = (AppCreationData) this.captured4;
        UsecaseList usecaseList = (UsecaseList) this.captured6;
        FullWeightModifiers fullWeightModifiers = (FullWeightModifiers) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        fullWeightModifiers.getClass();
        // This scope's change bits are not computed here, so only the incoming value decides. The
        // body is skipped when (changed & 0x11) equals 16.
        boolean shouldRun = (changed & 0x11) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
          // The dismiss callback is keyed on the coroutine scope, sheet host and selection
          // callback. reportListFragmentHelper is captured but not a key, so a new helper alone
          // does not rebuild it.
          boolean invalid = composerImpl.changedInstance(coroutineScope) | composerImpl.changed(sheetHost) | composerImpl.changed(onUseCaseSelected);
          Object rememberedValue = composerImpl.rememberedValue();
          if (invalid || rememberedValue == empty) {
            rememberedValue = new TaskLambda(reportListFragmentHelper, coroutineScope, sheetHost, onUseCaseSelected, 1);
            composerImpl.updateRememberedValue(rememberedValue);
          }
          Function0 function0 = (Function0) rememberedValue;
          // The selection callback needs a wider key set than the one above, because it also
          // captures the creation data and the use-case list.
          boolean invalid2 = composerImpl.changedInstance(appCreationData) | composerImpl.changedInstance(usecaseList) | composerImpl.changedInstance(coroutineScope) | composerImpl.changed(sheetHost) | composerImpl.changed(onUseCaseSelected);
          Object rememberedValue2 = composerImpl.rememberedValue();
          if (invalid2 || rememberedValue2 == empty) {
            rememberedValue2 = new SheetActionLambda(usecaseList, appCreationData, coroutineScope, reportListFragmentHelper, onUseCaseSelected, sheetHost);
            composerImpl.updateRememberedValue(rememberedValue2);
          }
          Function1 function1 = (Function1) rememberedValue2;
          // The sheet receives the helper plus the two remembered callbacks. 3078 is passed as the
          // change-flag argument.
          AddUsecaseComposables.INSTANCE.AddUsecaseSheet(reportListFragmentHelper, function0, function1, composerImpl, 3078);
        } else {
          composerImpl.skipToGroupEnd();
        }
        return unit;
      }
      case 2: {
        Function1 onFirstAction = (Function1) this.captured1;
        ChatSessionHolder chatSessionHolder = (ChatSessionHolder) this.captured2;
        ChatAgentTheme chatAgentTheme = (ChatAgentTheme) this.captured3;
        Function1 onSecondAction = (Function1) this.captured4;
        ChatHistoryHost chatHistoryHost = (ChatHistoryHost) this.captured5;
        MutableState showMenu = (MutableState) this.captured6;
        FullWeightModifiers fullWeightModifiers = (FullWeightModifiers) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        fullWeightModifiers.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
          // The first item's label is a remembered composable keyed by a fixed group id, so it
          // keeps its identity across recompositions while using the current host and theme.
          ComposableLambdaImpl firstLabel = ComposableLambdaKt.rememberLambda(477726065, new ChatHistoryActionLambda(chatHistoryHost, chatAgentTheme, 0), composerImpl);
          // The first menu action is rebuilt only when its callback or the session holder changes.
          // showMenu is captured but not a key, because the same state object is expected
          // throughout.
          boolean invalid = composerImpl.changed(onFirstAction) | composerImpl.changedInstance(chatSessionHolder);
          Object rememberedValue = composerImpl.rememberedValue();
          if (invalid || rememberedValue == empty) {
            rememberedValue = new MenuActionLambda(onFirstAction, chatSessionHolder, showMenu, 0);
            composerImpl.updateRememberedValue(rememberedValue);
          }
          // Padding is 16 on the left, top and right and 8 at the bottom, with the mirror image on
          // the second item, so the pair looks evenly spaced around the divider.
          MenuItemButton.render(firstLabel, (Function0) rememberedValue, null, ComposableLambdaKt.rememberLambda(-380985107, new ChatAgentIconLambda(chatAgentTheme, 1), composerImpl), false, null,
              new FloatPaddingValues(16.0f, 8.0f, 16.0f, 16.0f), composerImpl, 24582, 364);
          // A 1.0-thick divider between the two items, indented 16 from the start and tinted with
          // the theme's dialog divider colour.
          RichTextKt.divider(1.0f, 54, 0, chatAgentTheme.dialogColors.dividerColor, composerImpl, PaddingKt.padding(EmptyModifier.INSTANCE, 16.0f, 0.0f, 0.0f, 0.0f, 14));
          // The second item follows the same pattern as the first. Its MenuActionLambda is given
          // selector 1 and onSecondAction, so tapping it calls the second callback.
          ComposableLambdaImpl secondLabel = ComposableLambdaKt.rememberLambda(25063642, new ChatHistoryActionLambda(chatHistoryHost, chatAgentTheme, 1), composerImpl);
          boolean invalid2 = composerImpl.changed(onSecondAction) | composerImpl.changedInstance(chatSessionHolder);
          Object rememberedValue2 = composerImpl.rememberedValue();
          if (invalid2 || rememberedValue2 == empty) {
            rememberedValue2 = new MenuActionLambda(onSecondAction, chatSessionHolder, showMenu, 1);
            composerImpl.updateRememberedValue(rememberedValue2);
          }
          // Top padding 16 and bottom 8 here mirror the first item's 8 and 16.
          MenuItemButton.render(secondLabel, (Function0) rememberedValue2, null, ComposableLambdaKt.rememberLambda(-562651818, new ChatAgentIconLambda(chatAgentTheme, 2), composerImpl), false, null,
              new FloatPaddingValues(16.0f, 16.0f, 16.0f, 8.0f), composerImpl, 24582, 364);
        } else {
          composerImpl.skipToGroupEnd();
        }
        return unit;
      }
      case 3: {
        // Case 3 reads the sheet colours rather than the dialog colours used in case 2, so the
        // dividers here use sheetColors.dividerColor.
        MutableState showMenu = (MutableState) this.captured6;
        CallbackAdapter callbackAdapter = (CallbackAdapter) this.captured1;
        Function1 primaryCallback = (Function1) this.captured2;
        Function1 secondaryCallback = (Function1) this.captured3;
        ChatAgentTheme chatAgentTheme = (ChatAgentTheme) this.captured4;
        ThemeColors colors = chatAgentTheme.sheetColors;
        ChatHistoryHost chatHistoryHost = (ChatHistoryHost) this.captured5;
        FullWeightModifiers fullWeightModifiers = (FullWeightModifiers) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        fullWeightModifiers.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(1 & changed, shouldRun)) {
          ComposableLambdaImpl firstLabel = ComposableLambdaKt.rememberLambda(-829221726, new ChatHistoryItemLambda(chatHistoryHost, chatAgentTheme, 0), composerImpl);
          // All three items use the same four keys: the visibility state, the adapter and both
          // callbacks. A change to any of them rebuilds all three actions on the next composition.
          boolean invalid = composerImpl.changed(showMenu) | composerImpl.changedInstance(callbackAdapter) | composerImpl.changed(primaryCallback) | composerImpl.changed(secondaryCallback);
          Object rememberedValue = composerImpl.rememberedValue();
          if (invalid || rememberedValue == empty) {
            // Selectors 0, 1 and 2 are passed to HistoryMenuActionLambda for the first, second and
            // third items. Reordering the items without moving these indices would attach the
            // wrong action to a label.
            HistoryMenuActionLambda action = new HistoryMenuActionLambda(showMenu, callbackAdapter, primaryCallback, secondaryCallback, 0);
            composerImpl.updateRememberedValue(action);
            rememberedValue = action;
          }
          MenuItemButton.render(firstLabel, (Function0) rememberedValue, null, ComposableLambdaKt.rememberLambda(2065612830, new ChatAgentIconLambda(chatAgentTheme, 4), composerImpl), false, null,
              new FloatPaddingValues(20.0f, 12.0f, 20.0f, 20.0f), composerImpl, 24582, 364);
          EmptyModifier companion = EmptyModifier.INSTANCE;
          // Dividers here are indented 20 rather than 16, matching the wider 20-unit horizontal
          // padding of the items in this menu.
          Modifier dividerModifier = PaddingKt.padding(companion, 20.0f, 0.0f, 0.0f, 0.0f, 14);
          RichTextKt.divider(1.0f, 54, 0, colors.dividerColor, composerImpl, dividerModifier);
          ComposableLambdaImpl secondLabel = ComposableLambdaKt.rememberLambda(1105673227, new ChatHistoryItemLambda(chatHistoryHost, chatAgentTheme, 2), composerImpl);
          boolean invalid2 = composerImpl.changed(showMenu) | composerImpl.changedInstance(callbackAdapter) | composerImpl.changed(primaryCallback) | composerImpl.changed(secondaryCallback);
          Object rememberedValue2 = composerImpl.rememberedValue();
          if (invalid2 || rememberedValue2 == empty) {
            HistoryMenuActionLambda action = new HistoryMenuActionLambda(showMenu, callbackAdapter, primaryCallback, secondaryCallback, 1);
            composerImpl.updateRememberedValue(action);
            rememberedValue2 = action;
          }
          // The middle item uses 20 on every side, and its change-flag argument differs from its
          // siblings (12607494 instead of 24582).
          MenuItemButton.render(secondLabel, (Function0) rememberedValue2, null, ComposableLambdaKt.rememberLambda(-97126265, new ChatAgentIconLambda(chatAgentTheme, 5), composerImpl), false, null,
              new FloatPaddingValues(20.0f, 20.0f, 20.0f, 20.0f), composerImpl, 12607494, 364);
          Modifier dividerModifier2 = PaddingKt.padding(companion, 20.0f, 0.0f, 0.0f, 0.0f, 14);
          RichTextKt.divider(1.0f, 54, 0, colors.dividerColor, composerImpl, dividerModifier2);
          // The third item's top padding is 20 and its bottom padding 12, the reverse of the first
          // item's 12 and 20.
          ComposableLambdaImpl thirdLabel = ComposableLambdaKt.rememberLambda(1551210538, new ChatHistoryItemLambda(chatHistoryHost, chatAgentTheme, 3), composerImpl);
          boolean invalid3 = composerImpl.changed(showMenu) | composerImpl.changedInstance(callbackAdapter) | composerImpl.changed(primaryCallback) | composerImpl.changed(secondaryCallback);
          Object rememberedValue3 = composerImpl.rememberedValue();
          if (invalid3 || rememberedValue3 == empty) {
            HistoryMenuActionLambda action = new HistoryMenuActionLambda(showMenu, callbackAdapter, primaryCallback, secondaryCallback, 2);
            composerImpl.updateRememberedValue(action);
            rememberedValue3 = action;
          }
          MenuItemButton.render(thirdLabel, (Function0) rememberedValue3, null, ComposableLambdaKt.rememberLambda(348411046, new ChatAgentIconLambda(chatAgentTheme, 6), composerImpl), false, null,
              new FloatPaddingValues(20.0f, 20.0f, 20.0f, 12.0f), composerImpl, 24582, 364);
        } else {
          composerImpl.skipToGroupEnd();
        }
        return unit;
      }
      case 4: {
        // Captures: slot 1 is the button text, slot 2 the handler, slots 3 and 4 the arguments
        // forwarded to it, and slots 5 and 6 the display colours and text styles.
        String errorText = (String) this.captured1;
        Function2 handleErrorAction = (Function2) this.captured2;
        ArrayList params = (ArrayList) this.captured3;
        Argument callMetaData = (Argument) this.captured4;
        ClassingThemeErrorUIUtil.ZCErrorDisplayColors errorDisplayColors = (ClassingThemeErrorUIUtil.ZCErrorDisplayColors) this.captured5;
        ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles errorDisplayTextStyles = (ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles) this.captured6;
        FullWeightModifiers fullWeightModifiers = (FullWeightModifiers) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        fullWeightModifiers.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
          // The click thunk is rebuilt when the handler, the params list or the call metadata
          // changes. errorText is not a key because it goes straight to the button and is not
          // captured by the thunk.
          boolean invalid = composerImpl.changed(handleErrorAction) | composerImpl.changedInstance(params) | composerImpl.changedInstance(callMetaData);
          Object rememberedValue = composerImpl.rememberedValue();
          if (invalid || rememberedValue == empty) {
            rememberedValue = new ScopedThunk(handleErrorAction, params, callMetaData, 0);
            composerImpl.updateRememberedValue(rememberedValue);
          }
          Function0 onClick = (Function0) rememberedValue;
          TextStyle actionTextStyle = errorDisplayTextStyles.actionTextStyle;
          // Only actionTextStyle is taken from the text styles. The colours object is passed
          // whole.
          ClassingThemeErrorUIUtil.INSTANCE.showErrorActionButton(errorText, onClick, null, errorDisplayColors, actionTextStyle, composerImpl, 196608, 4);
        } else {
          composerImpl.skipToGroupEnd();
        }
        return unit;
      }
      case 5: {
        Report report = (Report) this.captured1;
        FormRecord formRecord = (FormRecord) this.captured2;
        TaskQueue taskQueue = (TaskQueue) this.captured3;
        PnStatsDao pnStatsDao = (PnStatsDao) this.captured4;
        State contentHeight = (MutableState) this.captured6;
        QuickFilterStyle quickFilterStyle = (QuickFilterStyle) this.captured5;
        // The scope is a BoxWithConstraintsScope, so this body can read the parent's measured
        // constraints.
        BoxWithConstraintsScope boxScope = (BoxWithConstraintsScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        boxScope.getClass();
        // Same change-bit folding as in case 0. Comparing the box scope means a new constraint
        // scope makes (changed & 0xe) == 4, which also rebuilds the effect lambda below.
        if ((changed & 6) == 0) {
          changed |= ((ComposerImpl) composer).changed(boxScope) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
          // Wrapped in Dp so that it can serve as the effect key; a different max height restarts
          // the effect.
          float maxHeight = boxScope.getMaxHeight();
          Dp maxHeightDp = new Dp(maxHeight);
          // The height-update lambda depends only on the box scope, so a change flagged for the
          // scope is its only rebuild trigger apart from the first composition.
          boolean invalid = (changed & 0xe) == 4;
          Object rememberedValue = composerImpl.rememberedValue();
          if (invalid || rememberedValue == empty) {
            rememberedValue = new HeightUpdateLambda(contentHeight, boxScope, null, 4);
            composerImpl.updateRememberedValue(rememberedValue);
          }
          // Re-runs whenever the available max height changes
          CursorUtils.launchEffect(composerImpl, (Function2) rememberedValue, maxHeightDp);
          // Reading contentHeight's value here subscribes this body to that state. When the effect
          // writes a new height, this case recomposes and passes the new value to the filter
          // surface.
          float height = ((Dp) contentHeight.getValue()).value;
          Modifier modifier = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0f);
          // The filter surface fills the full width, and its height comes from the state rather
          // than from maxHeight directly.
          FilterComposables.INSTANCE.drawFilterSurface(report, formRecord, taskQueue, pnStatsDao, height, modifier, quickFilterStyle, composerImpl, 12780032);
        } else {
          composerImpl.skipToGroupEnd();
        }
        return unit;
      }
      case 6: {
        Iterable tabs = (List) this.captured1;
        String selectedId = (String) this.captured2;
        TabItemStyle tabItemStyle = (TabItemStyle) this.captured3;
        String secondaryText = (String) this.captured4;
        Map iconClassById = (Map) this.captured5;
        Function1 onTabSelected = (Function1) this.captured6;
        ThemeConstants themeConstants = (ThemeConstants) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        themeConstants.getClass();
        if ((changed & 6) == 0) {
          // If bit 8 of changed is clear, the scope is compared with changed; if it is set, with
          // changedInstance. Either way the result is recorded as 4 or 2.
          changed |= ((changed & 8) == 0 ? ((ComposerImpl) composer).changed(themeConstants) : ((ComposerImpl) composer).changedInstance(themeConstants)) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
          // Each tab is rendered with the same style, secondary text, scope and selection
          // callback. Only the selected flag and icon differ per item.
          for (TabItem tabItem : (Iterable<TabItem>) tabs) {
            AttributeMap attributes = tabItem.data.attributes;
            // areEqual is null-tolerant. A tab without attributes yields a null id, so it counts
            // as selected only when selectedId is also null.
            boolean selected = Intrinsics.areEqual(attributes != null ? JsonUtils.getString(attributes, "id") : null, selectedId);
            String iconClass;
            // A non-blank icon_class wins; otherwise fall back to the icon mapped by id
            if (attributes != null) {
              // For example, an icon_class of "fa-home" is used as is, while "   " is blank and is
              // replaced by null before the id lookup.
              iconClass = JsonUtils.getString(attributes, "icon_class");
              if (iconClass != null) {
                if (StringsKt.isBlank(iconClass)) {
                  iconClass = null;
                }
                if (iconClass == null) {
                  iconClass = (String) iconClassById.get(attributes != null ? JsonUtils.getString(attributes, "id") : null);
                }
              } else {
                // Reached when attributes exist but hold no icon_class; the icon is looked up by
                // the tab's id.
                iconClass = (String) iconClassById.get(attributes != null ? JsonUtils.getString(attributes, "id") : null);
              }
            } else {
              // In this branch attributes is null, so the map is queried with a null key. The
              // result then depends on whether the supplied map allows null keys.
              iconClass = (String) iconClassById.get(attributes != null ? JsonUtils.getString(attributes, "id") : null);
            }
            TabItemCompanion tabItemCompanion = TabItem.Companion;
            // The style's stability flag is shifted into the render flags, combined with a
            // constant and with the scope's change bits shifted left by 15 and masked by 0x70000.
            int styleFlags = TabItemStyle.stability << 6;
            ThemeConstantsCompanion themeConstantsCompanion = ThemeConstants.Companion;
            TabItemComposables.render(tabItem, selected, tabItemStyle, secondaryText, iconClass, themeConstants, onTabSelected, composerImpl, styleFlags | 0x40008 | changed << 15 & 0x70000);
          }
        } else {
          composerImpl.skipToGroupEnd();
        }
        return unit;
      }
      case 7: {
        ToolbarUtil.ToolbarLayoutConfig toolbarLayoutConfig = (ToolbarUtil.ToolbarLayoutConfig) this.captured1;
        ToolbarUtil.ToolbarColors toolbarColors = (ToolbarUtil.ToolbarColors) this.captured2;
        ToolbarUtil.ToolbarMode toolbarMode = (ToolbarUtil.ToolbarMode) this.captured3;
        ToolbarUtil.ToolbarLabels toolbarLabels = (ToolbarUtil.ToolbarLabels) this.captured4;
        ToolbarUtil.ToolbarActionListener toolbarActionListener = (ToolbarUtil.ToolbarActionListener) this.captured5;
        ToolbarUtil.ToolbarActionState toolbarActionState = (ToolbarUtil.ToolbarActionState) this.captured6;
        WeightModifier weightModifier = (WeightModifier) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        weightModifier.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
          ToolbarUtil.ToolbarActionConfig actionConfig = toolbarLayoutConfig.actionConfig;
          ToolbarUtil.ToolbarActionColors actionColors = toolbarColors.actionColors;
          // Dispatch is by enum ordinal, so adding or reordering ToolbarMode constants changes
          // which buttons a mode shows.
          int modeIndex = toolbarMode.ordinal();
          ToolbarUtilDefaults defaults = ToolbarUtilDefaults.INSTANCE;
          // Every branch opens a replace group with its own key and closes it with end(false). A
          // branch that starts a group without ending it would corrupt the composer's group
          // structure.
          switch (modeIndex) {
            // Modes 0 and 1 show no action buttons, but they still emit an empty group so
            // switching modes keeps the group structure consistent.
            case 0:
            case 1:
              composerImpl.startReplaceGroup(1694677085);
              composerImpl.end(false);
              break;
            // Mode 2 shows two text buttons: the secondary label first, then the primary. Each has
            // its own cached callback (selectors 1 and 2) and its own enabled state.
            case 2: {
              composerImpl.startReplaceGroup(995458810);
              String secondaryLabel = toolbarLabels.secondaryLabel;
              boolean listenerChanged = composerImpl.changedInstance(toolbarActionListener);
              Object rememberedValue = composerImpl.rememberedValue();
              if (listenerChanged || rememberedValue == empty) {
                rememberedValue = new ToolbarActionCallback(toolbarActionListener, 1);
                composerImpl.updateRememberedValue(rememberedValue);
              }
              // Enabled is read from the state's current value on each composition, so toggling
              // secondaryEnabled recomposes this button. The button is 40.0 in size and uses the
              // secondary colour.
              defaults.textActionButton(secondaryLabel, (Function0) rememberedValue, null, (Boolean) toolbarActionState.secondaryEnabled.getValue(), false, actionColors.secondaryColor, actionConfig.labelStyle, null,
                  40.0f, composerImpl, 805306368);
              String primaryLabel = toolbarLabels.primaryLabel;
              boolean listenerChanged2 = composerImpl.changedInstance(toolbarActionListener);
              Object rememberedValue2 = composerImpl.rememberedValue();
              if (listenerChanged2 || rememberedValue2 == empty) {
                rememberedValue2 = new ToolbarActionCallback(toolbarActionListener, 2);
                composerImpl.updateRememberedValue(rememberedValue2);
              }
              defaults.textActionButton(primaryLabel, (Function0) rememberedValue2, null, (Boolean) toolbarActionState.primaryEnabled.getValue(), false, actionColors.primaryColor, actionConfig.labelStyle, null,
                  40.0f, composerImpl, 805306368);
              composerImpl.end(false);
              break;
            }
            // Modes 3 and 4 show only the primary text button, whose callback uses selector 3
            // rather than the 2 used by the primary button in mode 2.
            case 3:
            case 4: {
              composerImpl.startReplaceGroup(996512283);
              String primaryLabel = toolbarLabels.primaryLabel;
              boolean listenerChanged = composerImpl.changedInstance(toolbarActionListener);
              Object rememberedValue = composerImpl.rememberedValue();
              if (listenerChanged || rememberedValue == empty) {
                rememberedValue = new ToolbarActionCallback(toolbarActionListener, 3);
                composerImpl.updateRememberedValue(rememberedValue);
              }
              defaults.textActionButton(primaryLabel, (Function0) rememberedValue, null, (Boolean) toolbarActionState.primaryEnabled.getValue(), false, actionColors.primaryColor, actionConfig.labelStyle, null,
                  40.0f, composerImpl, 805306368);
              composerImpl.end(false);
              break;
            }
            // Mode 5 replaces the text with a tick icon sized 16 sp, tinted with the primary
            // colour and gated by primaryEnabled. Its callback uses selector 4.
            case 5: {
              composerImpl.startReplaceGroup(997052241);
              GenericIcon icon = GenericIcon.ICON_TICK;
              boolean listenerChanged = composerImpl.changedInstance(toolbarActionListener);
              Object rememberedValue = composerImpl.rememberedValue();
              if (listenerChanged || rememberedValue == empty) {
                rememberedValue = new ToolbarActionCallback(toolbarActionListener, 4);
                composerImpl.updateRememberedValue(rememberedValue);
              }
              Function0 onClick = (Function0) rememberedValue;
              boolean enabled = (Boolean) toolbarActionState.primaryEnabled.getValue();
              long tint = actionColors.primaryColor;
              long iconSize = SizeUnits.sp(16);
              CustomToolbarDefaults.INSTANCE.iconButton(icon, onClick, null, enabled, tint, iconSize, composerImpl, 14155782, 36);
              composerImpl.end(false);
              break;
            }
            // Any ordinal outside 0 to 5 throws instead of silently showing nothing.
            default:
              throw ComposerErrors.unexpectedBranch(composerImpl, 1694676132, false);
          }
        } else {
          composerImpl.skipToGroupEnd();
        }
        return unit;
      }
      case 8: {
        ApiException apiException = (ApiException) this.captured1;
        String title = (String) this.captured2;
        ConnectionErrorHandlingActions handlingActions = (ConnectionErrorHandlingActions) this.captured3;
        Argument callMetaData = (Argument) this.captured4;
        Context context = (Context) this.captured5;
        AsyncProperties asyncProperties = (AsyncProperties) this.captured6;
        // The dialog cases receive the dismiss callback as the scope argument, and its change
        // state is folded in with changedInstance below.
        Function0 onDismiss = (Function0) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        onDismiss.getClass();
        // Recorded as 4 or 2 and later shifted left by 9 and masked with 0x1c00, so the dialog
        // gets onDismiss's change state in the slot for its fourth argument.
        if ((changed & 6) == 0) {
          changed |= ((ComposerImpl) composer).changedInstance(onDismiss) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
          AlertDialogComposeUtil alertDialogComposeUtil = AlertDialogComposeUtil.INSTANCE;
          // A null exception message leaves dialogMessage at its empty default; otherwise the
          // dialog shows the exception's message.
          String message = apiException.getMessage();
          if (message != null) {
            dialogMessage = message;
          }
          // The confirm label comes from a string resource, while the dismiss button text is the
          // literal "CANCEL" passed further down.
          String confirmLabel = StringResources.stringResource(R.string.connections_label_manage_connections_all_caps, composerImpl);
          boolean invalid = composerImpl.changedInstance(handlingActions) | composerImpl.changedInstance(callMetaData) | composerImpl.changedInstance(context);
          // The confirm action is rebuilt when the handling actions, metadata, context or async
          // properties change. apiException and title are not keys because the action does not
          // capture them.
          boolean invalidAll = composerImpl.changedInstance(null) | invalid | composerImpl.changedInstance(asyncProperties);
          Object rememberedValue = composerImpl.rememberedValue();
          if (invalidAll || rememberedValue == empty) {
            // TaskLambda is the same class case 1 uses for its dismiss callback; the trailing 18
            // selects the behaviour needed here.
            rememberedValue = new TaskLambda(handlingActions, callMetaData, context, asyncProperties, 18);
            composerImpl.updateRememberedValue(rememberedValue);
          }
          // 0x180000 is added to the forwarded onDismiss bits, and 928 is the defaults mask for
          // the arguments left null here.
          alertDialogComposeUtil.showDialog(title, dialogMessage, confirmLabel, onDismiss, (Function0) rememberedValue, null, "CANCEL", null, null, composerImpl, changed << 9 & 0x1c00 | 0x180000,
              928);
        } else {
          composerImpl.skipToGroupEnd();
        }
        return unit;
      }
      // Also reached for any caseIndex outside 0 to 8, so a mistaken index from the general
      // constructor shows this integration dialog and fails on the first cast if the captures do
      // not match.
      default: {
        ApiException apiException = (ApiException) this.captured1;
        IntegrationErrorHandlingActions handlingActions = (IntegrationErrorHandlingActions) this.captured2;
        IntegrationErrorData integrationErrorData = (IntegrationErrorData) this.captured3;
        Context context = (Context) this.captured4;
        AsyncProperties asyncProperties = (AsyncProperties) this.captured5;
        ErrorListInfo errorListInfo = (ErrorListInfo) this.captured6;
        Function0 onDismiss = (Function0) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Same null check and change-bit folding on the dismiss callback as in case 8.
        onDismiss.getClass();
        if ((changed & 6) == 0) {
          changed |= ((ComposerImpl) composer).changedInstance(onDismiss) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
          AlertDialogComposeUtil alertDialogComposeUtil = AlertDialogComposeUtil.INSTANCE;
          // Unlike case 8, the title comes from a string resource rather than a captured value,
          // which frees slot 6 for the error list info.
          String title = StringResources.stringResource(R.string.action_required, composerImpl);
          String message = apiException.getMessage();
          if (message != null) {
            dialogMessage = message;
          }
          String confirmLabel = StringResources.stringResource(R.string.manage_integrations, composerImpl);
          boolean invalid = composerImpl.changedInstance(handlingActions) | composerImpl.changedInstance(integrationErrorData) | composerImpl.changedInstance(context);
          boolean invalidAll = composerImpl.changedInstance(null) | invalid | composerImpl.changedInstance(asyncProperties) | composerImpl.changedInstance(errorListInfo);
          Object rememberedValue = composerImpl.rememberedValue();
          if (invalidAll || rememberedValue == empty) {
            rememberedValue = new IntegrationActionLambda(handlingActions, integrationErrorData, context, asyncProperties, errorListInfo, 8);
            composerImpl.updateRememberedValue(rememberedValue);
          }
          // No dismiss label is passed here (null instead of "CANCEL"), and the defaults mask is
          // 992 rather than 928. The only extra flag is the forwarded onDismiss change bits.
          alertDialogComposeUtil.showDialog(title, dialogMessage, confirmLabel, onDismiss, (Function0) rememberedValue, null, null, null, null, composerImpl, changed << 9 & 0x1c00, 992);
        } else {
          composerImpl.skipToGroupEnd();
        }
        return unit;
      }
    }
  }
}
