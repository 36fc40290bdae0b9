/*
 * Packs thirty Compose rendering or callback bodies into one two-argument function object, and the
 * kind value fixed at construction picks which body runs. Each instance holds two captured values,
 * first and second, which invoke casts to the types its branch expects. Most branches read the
 * first argument as the composer and the second as the packed changed flags. Drawing branches
 * decide whether to run or skip their group, build layout nodes in a fixed order, and keep
 * callbacks in composer slots so they survive recomposition. Kinds 0 to 28 each have a branch, and
 * every other value reaches the default list renderer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.connection.DataSourceNewThemeComposeUIKt;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;
import com.zoho.creator.ui.camera.ComposeVideoActivity;
import com.zoho.creator.ui.form.FormFieldKt;
import com.zoho.creator.ui.form.FormFieldRenderer;
import com.zoho.creator.ui.form.FormFieldView2;

import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Every branch of invoke returns UnitValue.INSTANCE, so callers get no other result.
 */
public final class ComposeLambda2 implements TwoArgFunction {

    /**
     * Picks the branch in invoke: 0 to 28 select a specific body, and any other value falls to the
     * default list renderer.
     */
    public final int kind;

    /**
     * Read as secondValue in invoke. Its real type depends on kind, so a value that does not match
     * its kind fails with ClassCastException when invoke runs.
     */
    public final Object second;

    /**
     * Read as firstValue in invoke and cast per branch, in the same way as second.
     */
    public final Object first;

    /**
     * General constructor. Its parameter order is second before first, while the kind-1
     * constructor below takes first before second.
     */
    public ComposeLambda2(int kind, Object second, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Builds the kind-1 row body: measureProvider becomes first and content becomes second, which
     * matches the casts in case 1.
     */
    public ComposeLambda2(MeasureProvider measureProvider, ComposableContent content) {
        this.kind = 1;
        this.first = measureProvider;
        this.second = content;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        int kind = this.kind;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        CacheConfig cacheConfig = NodeFactory.DEFAULT_CONFIG;
        ZCThemeUtil zCThemeUtil = ZCThemeUtil.instance;
        // The composer returns this sentinel for an empty remembered slot. Each remember block
        // below compares against it by identity to know it must create and store a fresh value.
        AppHelper appHelper = ComposerEmpty.EMPTY;
        Object firstValue = this.first;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object secondValue = this.second;
        switch (kind) {
            case 0:
                // colorState is read only inside the branch that renders, so a skipped pass does
                // not read it.
                ValueHolder3 colorState = (MutableValue) secondValue;
                MeasureProvider measureProvider = (MeasureProvider) firstValue;
                UiComposer composer = (UiComposer) firstArg;
                int intValue = ((Integer) secondArg).intValue();
                // Only the low two bits count. The body may be skipped only when they equal
                // exactly 2: flags 6 give 6 & 3 = 2, while flags 3 give 3. shouldExecute makes the
                // final decision and also uses bit 0.
                boolean shouldRender = (intValue & 3) != 2;
                Composer2 contentComposer = (Composer2) composer;
                if (contentComposer.shouldExecute(intValue & 1, shouldRender)) {
                    // Wraps the measureProvider content in a provider that supplies colorState's
                    // current colour as a packed colour value. The lambda key and the flag 56 stay
                    // fixed for this call site.
                    ApiRequestHelper.render(RequestHeaders.INSTANCE.provide(Color2.packColor(((Color2) colorState.getValue()).value)), ComposableLambdaFactory.composableLambda(-869936862, new ContentLambda(measureProvider, 1), contentComposer), contentComposer, 56);
                } else {
                    // Keeps this group's earlier output without running the body again. Each
                    // rendering branch below ends its skip path the same way.
                    contentComposer.skipToGroupEnd();
                }
                return unitValue;
            case 1:
                MeasureProvider measureProvider2 = (MeasureProvider) firstValue;
                ComposableContent content = (ComposableContent) secondValue;
                UiComposer composer3 = (UiComposer) firstArg;
                int intValue2 = ((Integer) secondArg).intValue();
                boolean shouldRender2 = (intValue2 & 3) != 2;
                Composer2 rowComposer = (Composer2) composer3;
                if (rowComposer.shouldExecute(intValue2 & 1, shouldRender2)) {
                    float width = Dimens.itemWidth;
                    float height;
                    // Height is 36 when the ThemeFlags value is true and 40 otherwise. Width is
                    // always Dimens.itemWidth.
                    if (((Boolean) ThemeFlags.INSTANCE.getValue()).booleanValue()) {
                        height = 36.0f;
                    } else {
                        CornerShape cornerShape = CornerDefaults.defaultCorner;
                        height = 40.0f;
                    }
                    // Size is applied first and the padding from measureProvider2 after it, so the
                    // padding lies inside the fixed size.
                    Modifier2 modifier2 = DragCallback.withPaddingValues(WindowCallback.size(modifierCompanion, width, height), measureProvider2);
                    BiasAlignmentVertical alignment = ComposeHelpers.HORIZONTAL_CENTER;
                    // This row measure policy is remembered across recompositions and passed to
                    // the node as its measure policy.
                    RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberValue(Arrangements.Start, alignment, rowComposer, 54);
                    // From here to endNode the steps must stay in this order. The hash, locals and
                    // materialized modifier are read before startNode. The node is created on
                    // first insertion and reused after that, and only then are its properties set.
                    int hash = Long.hashCode(rowComposer.compoundHash);
                    LocalsMap locals = rowComposer.getCompositionContext();
                    Modifier2 materializedModifier = DurationFactory.materialize(rowComposer, modifier2);
                    rowComposer.startNode();
                    if (rowComposer.inserting) {
                        rowComposer.createNode(cacheConfig);
                    } else {
                        rowComposer.useNode();
                    }
                    // Each emitIfChanged writes a property only when it differs from the stored
                    // one. Measure policy, locals, key hash and modifier are written in the same
                    // order in every node-building branch here.
                    Utils.emitIfChanged(rowComposer, OfflineFormUtils.setMeasurePolicy, rowPolicy);
                    Utils.emitIfChanged(rowComposer, OfflineFormUtils.setLocals, locals);
                    Integer valueOf = Integer.valueOf(hash);
                    Utils.emitIfChanged(rowComposer, OfflineFormUtils.setKeyHash, valueOf);
                    Utils.emitUnit(rowComposer);
                    Utils.emitIfChanged(rowComposer, OfflineFormUtils.setModifier, materializedModifier);
                    // The children are composed inside the open node, so they must run before
                    // endNode(true) closes it.
                    content.invoke(WeightFactory.INSTANCE, rowComposer, 6);
                    rowComposer.endNode(true);
                } else {
                    rowComposer.skipToGroupEnd();
                }
                return unitValue;
            case 2:
                // calendarViewMode is the mode currently selected, and it is compared against each
                // listed mode below.
                CalendarViewMode calendarViewMode = (CalendarViewMode) secondValue;
                UnaryFunction unaryFunction = (UnaryFunction) firstValue;
                UiComposer composer4 = (UiComposer) firstArg;
                int intValue3 = ((Integer) secondArg).intValue();
                boolean shouldRender3 = (intValue3 & 3) != 2;
                Composer2 columnComposer = (Composer2) composer4;
                if (columnComposer.shouldExecute(intValue3 & 1, shouldRender3)) {
                    // Builds the column background at width 160: applyBorder gets 8 and a 12
                    // corner radius, and then the background and clipping use the same 12 radius.
                    Modifier2 backgroundModifier = ColorUtils.clip(MiscHelpers.applyBackground(DiagnosticLogs.applyBorder(WindowCallback.width(modifierCompanion, 160.0f), 8.0f, CornerRadius.ofDp(12.0f), false, 0L, 0L, 28), CornerRadius.ofDp(12.0f)), Color2.defaultColor, CreatorUtils.layoutCache);
                    // A weighted border of 1 in colorContainer, with the same 12 radius, goes on
                    // top of the clipped background.
                    Modifier2 borderedModifier = LayoutHelpers.applyWeightedBorder(1.0f, CalendarScreens.colorContainer, backgroundModifier, CornerRadius.ofDp(12.0f));
                    ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(Arrangements.Top, ComposeHelpers.VERTICAL_CENTER, columnComposer, 0);
                    int columnHash = Long.hashCode(columnComposer.compoundHash);
                    LocalsMap columnLocals = columnComposer.getCompositionContext();
                    Modifier2 columnModifier = DurationFactory.materialize(columnComposer, borderedModifier);
                    columnComposer.startNode();
                    if (columnComposer.inserting) {
                        columnComposer.createNode(cacheConfig);
                    } else {
                        columnComposer.useNode();
                    }
                    Utils.emitIfChanged(columnComposer, OfflineFormUtils.setMeasurePolicy, columnPolicy);
                    Utils.emitIfChanged(columnComposer, OfflineFormUtils.setLocals, columnLocals);
                    Integer numValueOf = Integer.valueOf(columnHash);
                    Utils.emitIfChanged(columnComposer, OfflineFormUtils.setKeyHash, numValueOf);
                    Utils.emitUnit(columnComposer);
                    Utils.emitIfChanged(columnComposer, OfflineFormUtils.setModifier, columnModifier);
                    // This group wraps the whole mode list and is closed by the endNode(false)
                    // after the loop.
                    columnComposer.startReplaceGroup(-1553937063);
                    // getModes is read here for iteration and read again for every item to find
                    // the last index, so it must return the same list each time.
                    Iterator iterator = CalendarViewMode.getModes().iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // index becomes negative only when counting past Integer.MAX_VALUE wraps
                        // around, and throwOverflow handles that case.
                        if (index < 0) {
                            ListUtils4.throwOverflow();
                            throw null;
                        }
                        CalendarViewMode mode = (CalendarViewMode) next;
                        String modeLabel = CalendarScreens.viewModeLabel(mode);
                        long fontSize = SyncUtils.toSp(14);
                        // The mode that is the same instance as calendarViewMode is drawn bold,
                        // and all other modes are drawn normal.
                        TextWeight textWeight = mode == calendarViewMode ? TextWeight.Bold : TextWeight.Normal;
                        long outlineColor = CalendarScreens.colorOutline;
                        Modifier2 fillModifier = WindowCallback.fillWidth(modifierCompanion, 1.0f);
                        // The select action is rebuilt when the callback instance or this mode's
                        // ordinal changes. The non-short-circuit | makes both changed calls run,
                        // so each one records its slot.
                        boolean modeChanged = columnComposer.changed(unaryFunction) | columnComposer.changedInt(mode.ordinal());
                        Object selectAction = columnComposer.rememberedValue();
                        if (modeChanged || selectAction == appHelper) {
                            // DispatchTask kind 1 captures unaryFunction and this mode. It is
                            // stored so that later passes reuse the same instance.
                            selectAction = new DispatchTask(1, unaryFunction, mode);
                            columnComposer.updateRememberedValue(selectAction);
                        }
                        // The label becomes a full-width button that runs selectAction, padded by
                        // 16 and 12, at 14 sp, in the outline colour.
                        TextRenderer.renderText(modeLabel, DragCallback.withSymmetricPadding(InsertionAdapterBase.createButton(15, (NoArgFunction) selectAction, fillModifier, null, false), 16.0f, 12.0f), outlineColor, fontSize, textWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, columnComposer, 24960, 0, 262056);
                        // A divider follows every mode except the last. With three modes lastIndex
                        // is 2, so dividers follow indices 0 and 1. The two group keys keep the
                        // divider and no-divider slot contents apart.
                        if (index < ListUtils4.lastIndex(CalendarViewMode.getModes())) {
                            columnComposer.startReplaceGroup(316762409);
                            ListUtils.renderDivider(1.0f, 432, 1, CalendarScreens.colorContainer, columnComposer, null);
                            columnComposer.endNode(false);
                        } else {
                            columnComposer.startReplaceGroup(316833120);
                            columnComposer.endNode(false);
                        }
                        index = nextIndex;
                    }
                    // Closes the list group opened before the loop. The endNode(true) after it
                    // then closes the column node started above.
                    columnComposer.endNode(false);
                    columnComposer.endNode(true);
                } else {
                    columnComposer.skipToGroupEnd();
                }
                return unitValue;
            case 3:
                NoArgFunction action = (NoArgFunction) secondValue;
                NoArgFunction otherAction = (NoArgFunction) firstValue;
                UiComposer composer5 = (UiComposer) firstArg;
                // Forwards both actions. secondArg is ignored, and updateChangedFlags is given a
                // fixed flag of 1.
                LayoutHelpers.renderWithActions(action, otherAction, composer5, ComposeUtils.updateChangedFlags(1));
                return unitValue;
            case 4:
                TriArgCallback triArgCallback = (TriArgCallback) secondValue;
                Calendar calendar = (Calendar) firstValue;
                UiComposer composer6 = (UiComposer) firstArg;
                int intValue4 = ((Integer) secondArg).intValue();
                boolean shouldRender4 = (intValue4 & 3) != 2;
                Composer2 calendarComposer = (Composer2) composer6;
                if (calendarComposer.shouldExecute(intValue4 & 1, shouldRender4)) {
                    // Passes the captured calendar to the callback with a flag of 0.
                    triArgCallback.invoke(calendar, calendarComposer, 0);
                } else {
                    calendarComposer.skipToGroupEnd();
                }
                return unitValue;
            case 5:
                UiContentSlot uiContentSlot = (UiContentSlot) secondValue;
                ThemeHolder themeHolder = (ThemeHolder) firstValue;
                UiComposer composer7 = (UiComposer) firstArg;
                int intValue5 = ((Integer) secondArg).intValue();
                boolean shouldRender5 = (intValue5 & 3) != 2;
                Composer2 slotComposer = (Composer2) composer7;
                if (slotComposer.shouldExecute(intValue5 & 1, shouldRender5)) {
                    // Renders the slot with a nested lambda built around themeHolder. The flag 390
                    // is a constant for this call.
                    ContentSlots.render(uiContentSlot, null, ComposableLambdaFactory.composableLambda(-1365321450, new ComposableContentLambda2(2, themeHolder), slotComposer), slotComposer, 390);
                } else {
                    slotComposer.skipToGroupEnd();
                }
                return unitValue;
            case 6:
                SkeletonGridCell skeletonGridCell = (SkeletonGridCell) secondValue;
                ThemeHolder themeHolder2 = (ThemeHolder) firstValue;
                UiComposer composer8 = (UiComposer) firstArg;
                int intValue6 = ((Integer) secondArg).intValue();
                boolean shouldRender6 = (intValue6 & 3) != 2;
                Composer2 cellComposer = (Composer2) composer8;
                if (cellComposer.shouldExecute(intValue6 & 1, shouldRender6)) {
                    // Draws a day cell from the cell's value, selected and current fields, using
                    // the shared theme holder.
                    CalendarComponents.drawDayNumber(skeletonGridCell.value, skeletonGridCell.selected, skeletonGridCell.current, themeHolder2, cellComposer, 0);
                } else {
                    cellComposer.skipToGroupEnd();
                }
                return unitValue;
            case 7:
                Counter4 counter4 = (Counter4) firstValue;
                DensityConverter densityConverter = (DensityConverter) secondValue;
                // Here firstArg is an Integer, not a composer. The converted result is cast to int
                // before the counter is updated.
                int intValue7 = ((Integer) firstArg).intValue();
                counter4.update((int) densityConverter.convert(intValue7));
                return unitValue;
            case 8:
                Modifier2 modifier = (Modifier2) firstValue;
                BackgroundSpec backgroundSpec = (BackgroundSpec) secondValue;
                UiComposer composer9 = (UiComposer) firstArg;
                // The background spec comes before the modifier, with a fixed flag of 9.
                DurationFactory.drawBackground(backgroundSpec, modifier, composer9, ComposeUtils.updateChangedFlags(9));
                return unitValue;
            case 9:
                ChatAgentItem chatAgentItem = (ChatAgentItem) firstValue;
                ChatAgentRenderer itemAgentRenderer = (ChatAgentRenderer) secondValue;
                UiComposer composer10 = (UiComposer) firstArg;
                itemAgentRenderer.renderItem(chatAgentItem, composer10, ComposeUtils.updateChangedFlags(49));
                return unitValue;
            case 10:
                ChatAgentResult chatAgentResult = (ChatAgentResult) firstValue;
                ChatAgentRenderer resultAgentRenderer = (ChatAgentRenderer) secondValue;
                UiComposer composer11 = (UiComposer) firstArg;
                resultAgentRenderer.renderResult(chatAgentResult, composer11, ComposeUtils.updateChangedFlags(49));
                return unitValue;
            case 11:
                ChatAgentHistoryFragment chatAgentHistoryFragment = (ChatAgentHistoryFragment) firstValue;
                ViewComponent viewComponent = (ChatViewComponent) secondValue;
                UiComposer composer12 = (UiComposer) firstArg;
                int intValue8 = ((Integer) secondArg).intValue();
                boolean shouldRender8 = (intValue8 & 3) != 2;
                Composer2 historyComposer = (Composer2) composer12;
                if (historyComposer.shouldExecute(intValue8 & 1, shouldRender8)) {
                    // Themes the history content with viewComponent.appDetails. The nested lambda
                    // captures the fragment.
                    zCThemeUtil.applyTheme(viewComponent.appDetails, ComposableLambdaFactory.composableLambda(736810457, new HistoryContentLambda(chatAgentHistoryFragment, 1), historyComposer), historyComposer, 432);
                } else {
                    historyComposer.skipToGroupEnd();
                }
                return unitValue;
            case 12:
                ChatAgentTableComponents chatAgentTableComponents = (ChatAgentTableComponents) secondValue;
                NoArgFunction tableAction = (NoArgFunction) firstValue;
                UiComposer composer13 = (UiComposer) firstArg;
                chatAgentTableComponents.render(tableAction, composer13, ComposeUtils.updateChangedFlags(49));
                return unitValue;
            case 13:
                AppDetails themeDetails = (AppDetails) secondValue;
                ComposableContent themedContent = (ComposableContent) firstValue;
                UiComposer composer14 = (UiComposer) firstArg;
                ChatAgentThemeLocals.provide(themeDetails, themedContent, composer14, ComposeUtils.updateChangedFlags(49));
                return unitValue;
            case 14:
                ChatAgentComponents chatAgentComponents = (ChatAgentComponents) secondValue;
                String str = (String) firstValue;
                UiComposer composer15 = (UiComposer) firstArg;
                chatAgentComponents.render(str, composer15, ComposeUtils.updateChangedFlags(49));
                return unitValue;
            case 15:
                DispatchTask dispatchTask = (DispatchTask) secondValue;
                DispatchAction dispatchAction = (DispatchAction) firstValue;
                ActionInfo actionInfo = (ActionInfo) firstArg;
                ActionType actionType = actionInfo.type;
                // DUPLICATE runs the captured task and DELETE runs the captured action. Any other
                // action type does nothing.
                if (actionType == ActionType.DUPLICATE) {
                    dispatchTask.invoke();
                } else if (actionType == ActionType.DELETE) {
                    dispatchAction.invoke();
                }
                return unitValue;
            case 16:
                ComposeVideoActivity composeVideoActivity = (ComposeVideoActivity) secondValue;
                Uri uri = (Uri) firstValue;
                UiComposer composer16 = (UiComposer) firstArg;
                int initialInt = ComposeVideoActivity.INITIAL_INT;
                composeVideoActivity.showPreviewDialog(uri, composer16, ComposeUtils.updateChangedFlags(1));
                return unitValue;
            case 17:
                FormFieldView2 formFieldView2 = (FormFieldView2) secondValue;
                MutableState2 state = formFieldView2.enabledState;
                MutableState2 mutableState2 = formFieldView2.focusedState;
                AppDetails fieldDetails = (AppDetails) firstValue;
                UiComposer composer17 = (UiComposer) firstArg;
                int intValue10 = ((Integer) secondArg).intValue();
                boolean shouldRender10 = (intValue10 & 3) != 2;
                Composer2 fieldComposer = (Composer2) composer17;
                if (fieldComposer.shouldExecute(intValue10 & 1, shouldRender10)) {
                    // themed is true only when a ZCComposeTheme is present in this composition,
                    // and it chooses between the two renderers below.
                    boolean themed = ZCComposeTheme.getTheme(fieldComposer) != null;
                    // The three remember blocks read composer slots in sequence, so their order
                    // must stay the same across recompositions. The first and third depend only on
                    // the field view, and the action also depends on fieldDetails.
                    boolean fieldChanged = fieldComposer.changedInstance(formFieldView2);
                    Object valueListener = fieldComposer.rememberedValue();
                    if (fieldChanged || valueListener == appHelper) {
                        // FormFieldListener variant 0 goes into the renderers' first callback
                        // position, and variant 1 below goes into their last.
                        valueListener = new FormFieldListener(formFieldView2, 0);
                        fieldComposer.updateRememberedValue(valueListener);
                    }
                    UnaryFunction unaryFunction2 = (UnaryFunction) valueListener;
                    boolean detailsChanged = fieldComposer.changedInstance(formFieldView2) | fieldComposer.changedInstance(fieldDetails);
                    Object fieldAction = fieldComposer.rememberedValue();
                    if (detailsChanged || fieldAction == appHelper) {
                        // DispatchTask kind 16 captures both the field view and fieldDetails, so a
                        // change to either one rebuilds it.
                        fieldAction = new DispatchTask(16, formFieldView2, fieldDetails);
                        fieldComposer.updateRememberedValue(fieldAction);
                    }
                    NoArgFunction noArgFunction = (NoArgFunction) fieldAction;
                    boolean listenerChanged = fieldComposer.changedInstance(formFieldView2);
                    Object choiceListener = fieldComposer.rememberedValue();
                    if (listenerChanged || choiceListener == appHelper) {
                        choiceListener = new FormFieldListener(formFieldView2, 1);
                        fieldComposer.updateRememberedValue(choiceListener);
                    }
                    UnaryFunction unaryFunction3 = (UnaryFunction) choiceListener;
                    // The themed and plain paths use separate group keys and different password
                    // toggle variants. Only the themed renderer receives loading and required; the
                    // plain one gets null in that position.
                    if (themed) {
                        fieldComposer.startReplaceGroup(1850367591);
                        FormField formField = formFieldView2.field;
                        String textState = formFieldView2.getTextState();
                        OptionItem selectedChoiceState = formFieldView2.getSelectedChoiceState();
                        boolean passwordVisible = formFieldView2.getPasswordVisible();
                        boolean focused = ((Boolean) mutableState2.getValue()).booleanValue();
                        boolean enabled = ((Boolean) state.getValue()).booleanValue();
                        boolean hasError = formFieldView2.getHasError();
                        String errorMessage = formFieldView2.getErrorMessage();
                        boolean loading = ((Boolean) formFieldView2.loadingState.getValue()).booleanValue();
                        boolean required = formFieldView2.required;
                        boolean toggleChanged = fieldComposer.changedInstance(formFieldView2);
                        Object passwordToggle = fieldComposer.rememberedValue();
                        // The toggle is remembered per field view: variant 0 is used here and
                        // variant 1 in the plain branch.
                        if (toggleChanged || passwordToggle == appHelper) {
                            passwordToggle = new PasswordVisibilityToggle(formFieldView2, 0);
                            fieldComposer.updateRememberedValue(passwordToggle);
                        }
                        FormFieldKt.renderField(formField, textState, selectedChoiceState, passwordVisible, focused, enabled, hasError, errorMessage, loading, required, unaryFunction2, (NoArgFunction) passwordToggle, noArgFunction, unaryFunction3, fieldComposer, 0);
                        // Closes the replace group opened for the themed path. The plain path
                        // closes its own group the same way.
                        fieldComposer.endNode(false);
                    } else {
                        fieldComposer.startReplaceGroup(1851237203);
                        FormField formField2 = formFieldView2.field;
                        String textState2 = formFieldView2.getTextState();
                        OptionItem selectedChoiceState2 = formFieldView2.getSelectedChoiceState();
                        boolean passwordVisible2 = formFieldView2.getPasswordVisible();
                        boolean focused2 = ((Boolean) mutableState2.getValue()).booleanValue();
                        boolean enabled2 = ((Boolean) state.getValue()).booleanValue();
                        boolean hasError2 = formFieldView2.getHasError();
                        String errorMessage2 = formFieldView2.getErrorMessage();
                        boolean toggleChanged2 = fieldComposer.changedInstance(formFieldView2);
                        Object passwordToggle2 = fieldComposer.rememberedValue();
                        if (toggleChanged2 || passwordToggle2 == appHelper) {
                            passwordToggle2 = new PasswordVisibilityToggle(formFieldView2, 1);
                            fieldComposer.updateRememberedValue(passwordToggle2);
                        }
                        FormFieldRenderer.render(formField2, textState2, selectedChoiceState2, passwordVisible2, focused2, enabled2, hasError2, errorMessage2, null, unaryFunction2, (NoArgFunction) passwordToggle2, noArgFunction, unaryFunction3, fieldComposer, 0);
                        fieldComposer.endNode(false);
                    }
                } else {
                    fieldComposer.skipToGroupEnd();
                }
                return unitValue;
            case 18:
                ItemData itemData = (ItemData) firstValue;
                ItemRenderer itemRenderer = (ItemRenderer) secondValue;
                UiComposer composer18 = (UiComposer) firstArg;
                itemRenderer.render(itemData, composer18, ComposeUtils.updateChangedFlags(1));
                return unitValue;
            case 19:
                Modifier2 emitterModifier = (Modifier2) firstValue;
                EventEmitterFour eventEmitterFour = (EventEmitterFour) secondValue;
                UiComposer composer19 = (UiComposer) firstArg;
                eventEmitterFour.render(emitterModifier, composer19, ComposeUtils.updateChangedFlags(49));
                return unitValue;
            case 20:
                // The title and subtitle styles come from the theme holder's appSummary, so the
                // second value must be a ThemeHolder.
                AppSummary appSummary = ((ThemeHolder) secondValue).appSummary;
                ParcelableItem parcelableItem = (ParcelableItem) firstValue;
                UiComposer composer20 = (UiComposer) firstArg;
                int intValue11 = ((Integer) secondArg).intValue();
                boolean shouldRender11 = (intValue11 & 3) != 2;
                Composer2 itemComposer = (Composer2) composer20;
                if (itemComposer.shouldExecute(intValue11 & 1, shouldRender11)) {
                    BiasAlignmentVertical itemAlignment = ComposeHelpers.HORIZONTAL_CENTER;
                    RowLayoutMeasurePolicy itemPolicy = RememberHelper.rememberValue(Arrangements.Leading, itemAlignment, itemComposer, 48);
                    int itemHash = Long.hashCode(itemComposer.compoundHash);
                    LocalsMap itemLocals = itemComposer.getCompositionContext();
                    ModifierCompanion itemCompanion = ModifierCompanion.INSTANCE;
                    // The row uses the bare modifier companion, so it has no size or padding of
                    // its own.
                    Modifier2 materializedModifier2 = DurationFactory.materialize(itemComposer, itemCompanion);
                    itemComposer.startNode();
                    if (itemComposer.inserting) {
                        itemComposer.createNode(cacheConfig);
                    } else {
                        itemComposer.useNode();
                    }
                    Utils.emitIfChanged(itemComposer, OfflineFormUtils.setMeasurePolicy, itemPolicy);
                    Utils.emitIfChanged(itemComposer, OfflineFormUtils.setLocals, itemLocals);
                    Integer valueOf2 = Integer.valueOf(itemHash);
                    Utils.emitIfChanged(itemComposer, OfflineFormUtils.setKeyHash, valueOf2);
                    Utils.emitUnit(itemComposer);
                    Utils.emitIfChanged(itemComposer, OfflineFormUtils.setModifier, materializedModifier2);
                    // The icon is emitted first and the labels second inside the same row node.
                    // The labels carry a padding of 9.
                    DataSourceNewThemeComposeUIKt.renderIcon(0, itemComposer);
                    // The title style is made emphasized and the subtitle style muted. The
                    // subtitle is passed before the title.
                    DataSourceNewThemeComposeUIKt.renderLabels(DragCallback.withPadding(itemCompanion, 9.0f, 0.0f, 0.0f, 0.0f, 14), ((TextStyles) appSummary.titleStyle).emphasized(), ((TextStyles) appSummary.subtitleStyle).muted(), parcelableItem.subtitle, parcelableItem.title, itemComposer, 6);
                    itemComposer.endNode(true);
                } else {
                    itemComposer.skipToGroupEnd();
                }
                return unitValue;
            case 21:
                ArViewerComposables arViewerComposables = (ArViewerComposables) secondValue;
                Modifier2 viewerModifier = (Modifier2) firstValue;
                UiComposer composer21 = (UiComposer) firstArg;
                arViewerComposables.render(viewerModifier, composer21, ComposeUtils.updateChangedFlags(7));
                return unitValue;
            case 22:
                ComposeFieldHolder composeFieldHolder = (ComposeFieldHolder) secondValue;
                View view = (ConstraintLayout) firstValue;
                UiComposer composer22 = (UiComposer) firstArg;
                int intValue12 = ((Integer) secondArg).intValue();
                boolean shouldRender12 = (intValue12 & 3) != 2;
                Composer2 holderComposer = (Composer2) composer22;
                if (holderComposer.shouldExecute(intValue12 & 1, shouldRender12)) {
                    ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                    Context context = composeFieldHolder.getContext();
                    // The activity found from the holder's context must implement
                    // ZCAppBasedContainerHelper, or the cast throws ClassCastException.
                    Activity activity = ZCBaseUtilKt.findActivity(context);
                    AppDetails appDetails = ((ZCAppBasedContainerHelper) activity).getAppDetails();
                    // Selection is true only for the exact string "true", so "True" or "" give
                    // false. The model value must be non-null, and this runs on every pass of the
                    // body.
                    composeFieldHolder.setValueSelected(composeFieldHolder.fieldModel.getValue().equals("true"));
                    boolean holderChanged = holderComposer.changedInstance(composeFieldHolder);
                    Object clickListener = holderComposer.rememberedValue();
                    if (holderChanged || clickListener == appHelper) {
                        // ClickHandler2 kind 27, bound to the holder, is remembered and attached
                        // to the layout on each pass. The view keeps one listener instance until
                        // the holder changes.
                        clickListener = new ClickHandler2(composeFieldHolder, 27);
                        holderComposer.updateRememberedValue(clickListener);
                    }
                    view.setOnClickListener((View.OnClickListener) clickListener);
                    // Themes the holder's content with the activity's app details.
                    zCThemeUtil.applyTheme(appDetails, ComposableLambdaFactory.composableLambda(-224670964, new ComposeLambdaDispatcher(composeFieldHolder, 29), holderComposer), holderComposer, 432);
                } else {
                    holderComposer.skipToGroupEnd();
                }
                return unitValue;
            case 23:
                ResourceMenuRenderer resourceMenuRenderer = (ResourceMenuRenderer) secondValue;
                EmojiCompatHelper emojiCompatHelper = (EmojiCompatHelper) firstValue;
                UiComposer composer23 = (UiComposer) firstArg;
                resourceMenuRenderer.render(emojiCompatHelper, composer23, ComposeUtils.updateChangedFlags(1));
                return unitValue;
            case 24:
                MenuRenderer menuRenderer = (MenuRenderer) secondValue;
                MenuItemInfo menuItemInfo = (MenuItemInfo) firstValue;
                UiComposer composer24 = (UiComposer) firstArg;
                menuRenderer.render(menuItemInfo, composer24, ComposeUtils.updateChangedFlags(1));
                return unitValue;
            case 25:
                ContextMenuPositionProvider contextMenuPositionProvider = (ContextMenuPositionProvider) secondValue;
                ResourceHandle resourceHandle = (ResourceHandle) firstValue;
                UiComposer composer25 = (UiComposer) firstArg;
                int intValue13 = ((Integer) secondArg).intValue();
                boolean shouldRender13 = (intValue13 & 3) != 2;
                Composer2 menuComposer = (Composer2) composer25;
                if (menuComposer.shouldExecute(intValue13 & 1, shouldRender13)) {
                    // The derived state is rebuilt only when the provider changes. Its value is
                    // read when the popup is shown, so the popup gets the current data.
                    boolean providerChanged = menuComposer.changed(contextMenuPositionProvider);
                    Object menuDataState = menuComposer.rememberedValue();
                    if (providerChanged || menuDataState == appHelper) {
                        // The reference reads the provider's data() method, and the derived state
                        // tracks that result.
                        menuDataState = StateFactory.derivedOf(new LoadDraftsReference(0, contextMenuPositionProvider, ContextMenuPositionProvider.class, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 4));
                        menuComposer.updateRememberedValue(menuDataState);
                    }
                    ContextMenuPopups.show(resourceHandle, (ContextMenuData) ((ValueHolder3) menuDataState).getValue(), menuComposer, 0);
                } else {
                    menuComposer.skipToGroupEnd();
                }
                return unitValue;
            case 26:
                ResourceHandle resourceHandle2 = (ResourceHandle) secondValue;
                ContextMenuData contextMenuData = (ContextMenuData) firstValue;
                UiComposer composer26 = (UiComposer) firstArg;
                // This shows the same popup as case 25, but with data passed in directly instead
                // of derived state.
                ContextMenuPopups.show(resourceHandle2, contextMenuData, composer26, ComposeUtils.updateChangedFlags(1));
                return unitValue;
            case 27:
                RecordScreenController recordScreenController = (RecordScreenController) firstValue;
                ComposeViewRenderer composeViewRenderer = (ComposeViewRenderer) secondValue;
                UiComposer composer27 = (UiComposer) firstArg;
                int intValue14 = ((Integer) secondArg).intValue();
                boolean shouldRender14 = (intValue14 & 3) != 2;
                Composer2 recordComposer = (Composer2) composer27;
                if (recordComposer.shouldExecute(intValue14 & 1, shouldRender14)) {
                    // Themes the record screen with the renderer's theme holder. The nested lambda
                    // captures the controller.
                    zCThemeUtil.applyTheme(composeViewRenderer.theme.themeHolder, ComposableLambdaFactory.composableLambda(248809954, new ComposeLambdaDispatcher(recordScreenController, 5), recordComposer), recordComposer, 432);
                } else {
                    recordComposer.skipToGroupEnd();
                }
                return unitValue;
            case 28:
                AppDetails appDetails2 = (AppDetails) firstValue;
                TestingComposables testingComposables = (TestingComposables) secondValue;
                UiComposer composer28 = (UiComposer) firstArg;
                testingComposables.render(appDetails2, composer28, ComposeUtils.updateChangedFlags(49));
                return unitValue;
            default:
                // Reached by any kind outside 0 to 28, for example 29. Here second is read as the
                // list and first as the collection.
                List list = (List) secondValue;
                Collection collection = (Collection) firstValue;
                UiComposer composer29 = (UiComposer) firstArg;
                ColorUtils.renderList(list, collection, composer29, ComposeUtils.updateChangedFlags(1));
                return unitValue;
        }
    }

    public ComposeLambda2(Object second, Object first, int flags, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
