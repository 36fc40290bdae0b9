/*
 * Packs many small two-argument callbacks into one class: each constructor fixes an integer kind,
 * an int value and three object slots, and invoke switches on kind, casts the slots to what that
 * branch needs and forwards them with the Composer to one composable or helper. Most kinds pass
 * updateChangedFlags(value | 1) as the change flags, so value carries the caller's flags; others
 * take fixed flags and use value as an index, limit or ordinary argument. Kind 13 is different: it
 * receives a measure scope and constraints and lays out items in a limited number of wrapping
 * rows.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.connection.DisabledInteractionSource;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DatePickerBottomsheetUIKt;
import com.zoho.creator.ui.report.calendarreport.CalendarComposables;
import com.zoho.creator.ui.report.calendarreport.CalendarReportUi;
import com.zoho.creator.ui.report.map.ReportMapComposables;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ComposableLambdaDispatch implements TwoArgFunction {
    /**
     * Selects the branch in invoke; kinds 0 to 28 have their own branch and any other number,
     * negative included, falls to the default map-content branch.
     */
    public final int kind;
    /**
     * Meaning depends on kind: for forwarding kinds it holds the caller's change flags, for kind
     * 24 the selected option index, for kind 13 the maximum number of rows, and in kinds such as
     * 5, 9, 17, 25 and 26 an ordinary argument passed beside fixed or incoming flags.
     */
    public final int value;
    /**
     * The three slots are untyped; invoke casts them per kind, so storing the wrong objects for a
     * kind surfaces as a ClassCastException only when invoke runs.
     */
    public final Object receiver;
    public final Object first;
    public final Object second;

    /**
     * Always builds kind 25, the group renderer; mask is not stored.
     */
    public ComposableLambdaDispatch(int value, Map receiver, SerializerSchema first, UiElement second, int mask) {
        this.kind = 25;
        this.value = value;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    /**
     * p1 and p2 are normally the Composer and the boxed change flags; kind 13 instead gets the
     * measure scope and its constraints and returns the layout result, while every other branch
     * returns Unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        Object first = this.first;
        int value = this.value;
        Object second = this.second;
        switch (this.kind) {
            // Forwarding shape used by most kinds: cast the stored objects, unbox and discard the
            // incoming flags, and call the target with updateChangedFlags(value | 1); setting bit
            // 0 marks the restarted call as forced, the same bit the shouldExecute branches below
            // read as intValue & 1.
            case 0: {
                AiAppCreationComposables composables = (AiAppCreationComposables) receiver;
                MutableState errorMessage = (MutableState) first;
                ComposeContentHolder hostState = (ComposeContentHolder) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                composables.renderSecureDialogFor(errorMessage, hostState, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 1: {
                SecureDialogHost dialogHost = (SecureDialogHost) receiver;
                MutableState showNativeRequiredDialog = (MutableState) first;
                ComposeContentHolder hostState = (ComposeContentHolder) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                dialogHost.renderSecureDialogFor(showNativeRequiredDialog, hostState, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 2: {
                AiAppCreationComposables2 composables = (AiAppCreationComposables2) receiver;
                MeasureProvider measureProvider = (MeasureProvider) first;
                Function0 onClick = (Function0) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                composables.CreateAppButton(measureProvider, onClick, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 3: {
                ChatAgentUi chatAgentUi = (ChatAgentUi) receiver;
                ConversationState welcomeState = (ConversationState) first;
                Modifier2 modifier = (Modifier2) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                chatAgentUi.WelcomeScreen(welcomeState, modifier, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 4: {
                ChatHistoryContent formViewModel = (ChatHistoryContent) receiver;
                ChatAgentHistoryViewModel uiState = (ChatAgentHistoryViewModel) first;
                Modifier2 modifier = (Modifier2) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                formViewModel.render(uiState, modifier, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 5: {
                LoadingComposables composables = (LoadingComposables) receiver;
                Modifier2 modifier = (Modifier2) first;
                Color2 color = (Color2) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Here the flags are the constant 391 and value goes separately as the last
                // argument rather than into the flags.
                composables.Separator(modifier, color, composer, ComposeUtils.updateChangedFlags(391), this.value);
                return unit;
            }
            case 6: {
                Function0 close = (Function0) receiver;
                ComposeHostParams params = (ComposeHostParams) first;
                ComposableLambda3 content = (ComposableLambda3) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                CharSetter.ComposeHostView(close, params, content, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 7: {
                TimeRangeState rangeState = (TimeRangeState) receiver;
                TimeResolver resolver = (TimeResolver) first;
                ComposableLambda3 row = (ComposableLambda3) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                CursorUtil.render(rangeState, resolver, row, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 8: {
                AppDetails appDetails = (AppDetails) receiver;
                ThemeInfo themeInfo = (ThemeInfo) first;
                SwitchLambda3 rootNavigator = (SwitchLambda3) second;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // changed is false only when the low two bits equal 2, e.g. intValue 2 or 6, while
                // 0, 1 or 3 count as changed; shouldExecute combines that with bit 0 to choose
                // between running the body and skipping the group.
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    ZCThemeUtil instance = ZCThemeUtil.INSTANCE;
                    // A non-null appDetails selects the app theme; otherwise themeInfo is applied
                    // as a custom theme. Both wrap the same rootNavigator content, built with
                    // ContentLambda kind 0 or 1 respectively.
                    if (appDetails != null) {
                        // Each branch opens its own replace group with a distinct key, so moving
                        // between the two branches replaces the composed content instead of
                        // reusing the other branch's slots.
                        composerImpl.startReplaceGroup(-1273422474);
                        instance.applyTheme(appDetails, ComposableLambdas.create(2037292824, new ContentLambda(value, rootNavigator, 0), composerImpl), composerImpl, 432);
                        composerImpl.endReplaceGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-1273228569);
                        instance.applyCustomTheme(themeInfo, null, 0, null, ComposableLambdas.create(2023685412, new ContentLambda(value, rootNavigator, 1), composerImpl), composerImpl, 221184, 14);
                        composerImpl.endReplaceGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                AudioRecordBottomSheetFragment fragment = (AudioRecordBottomSheetFragment) receiver;
                String str = (String) first;
                String str2 = (String) second;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    ExpandableBottomSheetDialog expandableBottomSheetDialog = fragment.bottomSheetDialog;
                    // bottomSheetDialog is a late-initialised property; composing before it is
                    // assigned throws instead of passing null on.
                    if (expandableBottomSheetDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                        throw null;
                    }
                    fragment.renderContent(this.value, str, str2, expandableBottomSheetDialog, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Modifier2 modifier = (Modifier2) receiver;
                BindingFactory bindingFactory = (BindingFactory) first;
                ComposableLambda3 content = (ComposableLambda3) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                FormUtils.SelectionRow(modifier, bindingFactory, content, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            // receiver must be a PanelBinding; first is the date and second is passed uncast to
            // the primary content, with value as its index.
            case 11: {
                PanelBindingBase panel = (PanelBinding) receiver;
                Date date = (Date) first;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    ComposableLambda3 primary = panel.primary;
                    // With no primary content an empty group is still opened, so the shared
                    // endReplaceGroup below stays balanced in both branches.
                    if (primary == null) {
                        composerImpl.startReplaceGroup(1429230204);
                    } else {
                        composerImpl.startReplaceGroup(1015935525);
                        Boolean bool = Boolean.TRUE;
                        Integer index = value;
                        Integer changedFlags = 3456;
                        primary.invoke(date, this.second, bool, bool, index, composerImpl, changedFlags);
                    }
                    composerImpl.endReplaceGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                CalendarViewMode viewMode = (CalendarViewMode) receiver;
                Function0 onViewModeChange = (Function0) first;
                UnaryFunction onMoreClick = (UnaryFunction) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                CalendarScreens.ViewModeSwitcher(viewMode, onViewModeChange, onMoreClick, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            // Flow-row measure policy: measures every content item, packs items left to right into
            // at most value rows of width maxWidth, counts the items that do not fit, and, if any,
            // subcomposes a "remaining" indicator fed by that count.
            case 13: {
                ComposableLambda3 content = (ComposableLambda3) receiver;
                ThemeHolder theme = (ThemeHolder) first;
                UnaryFunction onMoreClick = (UnaryFunction) second;
                Measurer scope = (Measurer) p1;
                Constraints2 constraints = (Constraints2) p2;
                scope.getClass();
                Iterable measurables = scope.subcompose(content, "content");
                // Each item is measured once with the incoming constraints, before any row is
                // decided.
                ArrayList placeables = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(measurables, 10));
                for (Measurable measurable : (Iterable<Measurable>) measurables) {
                    placeables.add(measurable.measure(constraints.value));
                }
                // the row width leaves room for the "more" indicator
                int maxWidth = Constraints2.maxWidth(constraints.value) - MathUtils.roundToInt(scope.toPx(28.0F));
                ArrayList currentRow = new ArrayList<>();
                // counterHolder starts at 1 and grows by one per hidden item, so a value above 1
                // means something overflowed; the same holder is shared with the indicator content
                // and ItemLayoutMeasure.
                CounterHolder counterHolder = new CounterHolder(0);
                counterHolder.value = 1;
                ArrayList rows = new ArrayList<>();
                int rowHeight = 0;
                int rowWidth = 0;
                int totalHeight = 0;
                int overflowRowWidth = 0;
                for (Dimensions2 placeable : (ArrayList<Dimensions2>) placeables) {
                    // An item joins the current row only while it fits and nothing has been hidden
                    // yet; after the first hidden item this test fails for every later item, so
                    // hiding never skips ahead out of order.
                    if (placeable.width + rowWidth <= maxWidth && counterHolder.value < 2) {
                        currentRow.add(placeable);
                        rowWidth += placeable.width;
                        rowHeight = Math.max(rowHeight, placeable.height);
                        continue;
                    }
                    // A new row may start only while fewer than value - 1 rows are closed, which
                    // allows value rows in total, and a value of 1 or less allows a single row.
                    // Example with value 2, maxWidth 100 and widths 60, 30, 50, 40, 20: rows
                    // become [60, 30] and [50, 40], and 20 is hidden, leaving the counter at 2.
                    if (rows.size() < value - 1) {
                        rows.add(currentRow);
                        currentRow = ListUtils4.listOf(new Dimensions2[]{placeable});
                        rowWidth = placeable.width;
                        int height = placeable.height;
                        // A row's height is added to the total only when the row is closed; the
                        // new item's height seeds the next row.
                        totalHeight += rowHeight;
                        rowHeight = height;
                        continue;
                    }
                    // overflowRowWidth keeps the width of the row in progress at the first
                    // overflow, used below to test whether the indicator fits beside it; in the
                    // example it is 90.
                    if (overflowRowWidth == 0) {
                        overflowRowWidth = rowWidth;
                    }
                    counterHolder.value++;
                }
                // The row still open at the end is added and its height counted, unless it is
                // empty.
                if (!currentRow.isEmpty()) {
                    rows.add(currentRow);
                    totalHeight += rowHeight;
                }
                Dimensions2 moreIndicator;
                // The indicator is composed and measured only when items were hidden; otherwise it
                // stays null.
                if (counterHolder.value > 1) {
                    ComposeContentLambda4 moreContent = new ComposeContentLambda4(counterHolder, theme, onMoreClick, 21);
                    moreIndicator = ((Measurable) IterableUtils.first(scope.subcompose(new ComposableLambda3(-1664783397, true, moreContent), "remaining"))).measure(constraints.value);
                } else {
                    moreIndicator = null;
                }
                // The indicator is shown only if it fits strictly within maxWidth after the last
                // visible row; in the example a 9-pixel indicator fits (90 + 9 < 100) but a
                // 10-pixel one does not.
                boolean showMore = counterHolder.value > 1 && moreIndicator != null && overflowRowWidth + moreIndicator.width < maxWidth;
                ItemLayoutMeasure itemLayoutMeasure = new ItemLayoutMeasure(rows, showMore, counterHolder, scope, constraints, moreIndicator, theme, onMoreClick);
                // The reported width is always maxWidth, whatever the rows actually use, and the
                // height is the sum of each row's tallest item; placement is left to
                // ItemLayoutMeasure.
                return scope.layout(maxWidth, totalHeight, ComposeDefaults.DEFAULT, itemLayoutMeasure);
            }
            case 14: {
                Modifier2 modifier = (Modifier2) receiver;
                Date date = (Date) first;
                UnaryFunction onResetLocation = (UnaryFunction) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                CalendarReportUi.DayHeaderCell(modifier, date, onResetLocation, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 15: {
                Modifier2 modifier = (Modifier2) receiver;
                ArrayList compositeFields = (ArrayList) first;
                Function4 content = (Function4) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                CalendarComposables.drawDateHeaders(modifier, compositeFields, content, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 16: {
                // Calls a stored content lambda with first and second as its own arguments; here
                // value is updated first and bit 0 set on the result, the reverse order of the
                // other branches.
                ComposableLambda3 content = (ComposableLambda3) receiver;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                content.invoke(first, second, composer, ComposeUtils.updateChangedFlags(value) | 1);
                return unit;
            }
            case 17: {
                Modifier2 modifier = (Modifier2) receiver;
                ContentBoxParams params = (ContentBoxParams) first;
                UnaryFunction onDismiss = (UnaryFunction) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Flags are fixed at updateChangedFlags(1) and value goes separately as the last
                // argument.
                ProgressIndicatorKt.ContentBoxWithHandler(modifier, params, onDismiss, composer, ComposeUtils.updateChangedFlags(1), this.value);
                return unit;
            }
            case 18: {
                ContentBoxParams params = (ContentBoxParams) receiver;
                Modifier2 modifier = (Modifier2) first;
                ComposableLambda3 content = (ComposableLambda3) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ProgressIndicatorKt.ContentBox(params, modifier, content, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 19: {
                SessionBindingHolder holder = (SessionBindingHolder) receiver;
                SessionBinding view = (SessionBinding) first;
                Modifier2 modifier = (Modifier2) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                holder.renderView(view, modifier, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 20: {
                Modifier2 modifier = (Modifier2) receiver;
                String initialDate = (String) first;
                ComposableLambda3 onResult = (ComposableLambda3) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                DatePickerBottomsheetUIKt.DatePickerBottomSheet(modifier, initialDate, onResult, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 21: {
                ResourceHandle contextMenu = (ResourceHandle) receiver;
                ContextMenuPositionProvider positionProvider = (ContextMenuPositionProvider) first;
                Function0 onDismiss = (Function0) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ContextMenuContent.render(contextMenu, positionProvider, onDismiss, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 22: {
                String label = (String) receiver;
                Modifier2 modifier = (Modifier2) first;
                UnaryFunction onDelete = (UnaryFunction) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ViewMetadataBuilder.DeletableLabel(label, modifier, onDelete, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 23: {
                MessageListWithStatus messageList = (MessageListWithStatus) receiver;
                MessageListState messages = (MessageListState) first;
                InteractionHandler interactionHandler = (InteractionHandler) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                messageList.render(messages, interactionHandler, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 24: {
                Iterable optionTypes = (List) receiver;
                UnaryFunction onOptionSelected = (UnaryFunction) first;
                ThemeHolder theme = (ThemeHolder) second;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                boolean changed = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, changed)) {
                    int index = 0;
                    // One selection indicator per label, in list order; the one whose position
                    // equals value is selected, so a value outside the list selects none.
                    for (Object option : optionTypes) {
                        int nextIndex = index + 1;
                        // index turns negative only after int overflow on more than
                        // Integer.MAX_VALUE items; the helper then throws.
                        if (index < 0) {
                            ListUtils4.throwIndexOverflow();
                            throw null;
                        }
                        String label = (String) option;
                        boolean selected = value == index;
                        DisabledInteractionSource disabledInteractionSource = new DisabledInteractionSource();
                        // The click callback is rebuilt only when onOptionSelected or index
                        // changed, or when the slot is still EMPTY on first composition; otherwise
                        // the remembered callback is reused across recompositions.
                        boolean changedInstance = composerImpl.changedInstance(onOptionSelected) | composerImpl.changedInt(index);
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (changedInstance || rememberedValue == ComposerEmpty.EMPTY) {
                            rememberedValue = new IndexedCallback(index, 4, onOptionSelected);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        SelectionIndicator.bind(selected, (Function0) rememberedValue, null, false, ComposableLambdas.create(1885130701, new SelectionLabelLambda(theme, label, 3), composerImpl), 0L, 0L, disabledInteractionSource,
                                composerImpl, 24576, 236);
                        index = nextIndex;
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                Map map = (Map) receiver;
                SerializerSchema serializer = (SerializerSchema) first;
                UiElement followers = (UiElement) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Fixed flags 4097 are used and value is the group renderer's first argument.
                int changedFlags = ComposeUtils.updateChangedFlags(4097);
                GroupComposables.renderGroup(this.value, map, serializer, followers, composer, changedFlags);
                return unit;
            }
            case 26: {
                LazyItemProvider items = (LazyItemProvider) receiver;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Fixed flags from 1; first and second go uncast, with value between them as in
                // the constructor's order.
                int changedFlags = ComposeUtils.updateChangedFlags(1);
                PackedSize.measureLazyItem(items, this.first, this.value, this.second, composer, changedFlags);
                return unit;
            }
            case 27: {
                SlideTransitionHost transitionHost = (SlideTransitionHost) receiver;
                ComposableLambda3 content = (ComposableLambda3) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // first reaches render uncast; only receiver and second are typed here.
                transitionHost.render(first, content, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            case 28: {
                ListItemData item = (ListItemData) receiver;
                ListItemStyle style = (ListItemStyle) first;
                UnaryFunction onClick = (UnaryFunction) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ViewMetadataBuilder.ItemRow(item, style, onClick, composer, ComposeUtils.updateChangedFlags(value | 1));
                return unit;
            }
            // Every kind not listed above lands here, including values out of range; note the
            // flags are the first argument of this call.
            default: {
                Modifier2 modifier = (Modifier2) receiver;
                ThemeHolder theme = (ThemeHolder) first;
                Function0 onClick = (Function0) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ReportMapComposables.MapContent(ComposeUtils.updateChangedFlags(value | 1), composer, onClick, modifier, theme);
                return unit;
            }
        }
    }

    /**
     * Builds kind 23, the message list renderer.
     */
    public ComposableLambdaDispatch(MessageListWithStatus receiver, MessageListState first, InteractionHandler second, int value) {
        this.kind = 23;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    /**
     * Builds kind 26; mask is not stored.
     */
    public ComposableLambdaDispatch(LazyItemProvider receiver, Object first, int value, Object second, int mask) {
        this.kind = 26;
        this.receiver = receiver;
        this.first = first;
        this.value = value;
        this.second = second;
    }

    /**
     * Builds kind 8, the theme wrapper; i becomes value and is handed to the ContentLambda
     * content.
     */
    public ComposableLambdaDispatch(AppDetails appDetails, ThemeInfo themeInfo, int i, SwitchLambda3 switchLambda3) {
        this.kind = 8;
        this.receiver = appDetails;
        this.first = themeInfo;
        this.value = i;
        this.second = switchLambda3;
    }

    /**
     * General form with kind last and value second; it differs from the next overload only in
     * where the int value sits, so argument order decides which fields receive what.
     */
    public ComposableLambdaDispatch(Object receiver, int value, Object first, Object second, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
        this.first = first;
        this.second = second;
    }

    /**
     * value is the fourth argument and kind the fifth.
     */
    public ComposableLambdaDispatch(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.receiver = obj;
        this.first = obj2;
        this.second = obj3;
        this.value = i;
    }

    /**
     * value comes from the fifth argument and kind from the sixth; the fourth int is not stored.
     */
    public ComposableLambdaDispatch(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.kind = i3;
        this.receiver = obj;
        this.first = obj2;
        this.second = obj3;
        this.value = i2;
    }
}
