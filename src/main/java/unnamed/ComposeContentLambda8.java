/*
 * Renders one of six Compose blocks from a single four-argument callback; kind, fixed at
 * construction, picks the branch, and the three Object fields hold that branch's captured values,
 * cast inside invoke. Each branch takes p1 as a scope, p2 as an argument or page index, p3 as the
 * composer and p4 as the caller's change mask. It folds its own comparison of p2 into that mask,
 * then either emits content or skips to the group end. The branches build a filter column, AI
 * action buttons, a seven-day date strip, a settings row, a checklist row, a container child
 * element and a table label cell.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.report.calendarreport.CalendarReportKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// Composable content blocks; which one runs is selected by kind
public final class ComposeContentLambda8 implements QuadFunction {
    /**
     * Read once per invoke: 0 to 5 pick the matching case, and any other value falls to the
     * default table-cell branch.
     */
    public final int kind;
    /**
     * Captured values whose meaning depends on kind; in case 2, for example, items is a Calendar,
     * options a DatePickerViewModel and state a ThemeColors.
     */
    public final Object items;
    public final Object options;
    public final Object state;

    /**
     * Builds a kind-0 instance; note that state comes second here, unlike the four-argument
     * constructor, and holds the access callback whose valueState carries the current selection.
     */
    public ComposeContentLambda8(ArrayList items, CrmAccessCallbackWrapper state, ArrayList options) {
        this.kind = 0;
        this.items = items;
        this.state = state;
        this.options = options;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        int n = this.kind;
        VerticalArrangement topArrangement = Arrangements.top;
        CacheConfig t = NodeFactories.constructor;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        // Compared against rememberedValue results below; a match means the slot holds nothing
        // yet, so a fresh value is built and stored.
        AppHelper empty = ComposerDefaults.EMPTY;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object state = this.state;
        Object options = this.options;
        Object items = this.items;
        // Loop counter used only by case 2's seven-day loop.
        int i = 0;
        switch (n) {
            case 0: {
                ArrayList itemList = (ArrayList)items;
                CrmAccessCallbackWrapper accessCallback = (CrmAccessCallbackWrapper)state;
                ArrayList optionList = (ArrayList)options;
                FullWeightModifiers scope = (FullWeightModifiers)p1;
                MeasureProvider measureProvider = (MeasureProvider)p2;
                UiComposer composer = (UiComposer)p3;
                int changed = (Integer)p4;
                // These getClass calls throw NullPointerException on a null scope or padding
                // provider before anything is emitted.
                scope.getClass();
                measureProvider.getClass();
                // When neither bit 16 nor bit 32 is set, the caller left p2's state open, so the
                // composer compares it itself: 32 when it differs from the last run, 16 when it is
                // equal.
                if ((changed & 48) == 0) {
                    changed |= ((UiComposerImpl)composer).changed(measureProvider) ? 32 : 16;
                }
                // 145 covers bits 1, 16 and 128; the test is false only for the exact pattern 144,
                // e.g. changed = 16 | 128 with bit 1 clear, and only then may the body be skipped.
                boolean shouldCompose = (changed & 145) != 144;
                UiComposerImpl composerImpl = (UiComposerImpl)composer;
                // The body runs only when shouldRun accepts bit 1 of the mask together with the
                // flag above; otherwise skipToGroupEnd keeps the previously emitted content.
                if (composerImpl.shouldRun(changed & 1, shouldCompose)) {
                    Modifier2 modifier;
                    // Innermost first: fill the whole size, paint the filter-screen background
                    // colour on a rectangle, pad by the values from measureProvider, then add a
                    // further 15 and 0 of padding.
                    modifier = DragCallback.paddingXY(DragCallback.paddingValues(ColorUtils.background(DpSizeBuilder.fillMaxSize, DragCallback.colorRes(R.color.dashboard_manage_users_filter_screen_bg, composerImpl), CreatorUtils.rectangleShape), measureProvider), 15.0F, 0.0F, 2);
                    // Column policy that stacks children from the top and aligns them to the start
                    // edge.
                    ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(topArrangement, ComposeHelpers.alignStart, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocals compositionContext = composerImpl.localMap();
                    Modifier2 resolvedModifier = DurationFactory.materialize(composerImpl, modifier);
                    ApplierProps.Companion.getClass();
                    // Opens the layout node: a new node is created while inserting, and
                    // recomposition reuses the existing one.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(t);
                    } else {
                        composerImpl.useNode();
                    }
                    // Each emitIfChanged writes its value into the node only when it differs from
                    // the stored one, so an unchanged recomposition leaves the node as it is.
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, columnPolicy);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, compositionContext);
                    Integer integer = hashCode;
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, integer);
                    Utils.emitUnit(composerImpl);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, resolvedModifier);
                    // 15-unit gap above the filter card.
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.height(companion, 15.0F));
                    String label = SectionContent.stringRes(R.string.manageusers_filter_screen_label_user_status, composerImpl);
                    // The card gets the current selection from the callback's valueState, plus a
                    // FilterOptionState built from the option list and that same callback.
                    Object value = ((MutableState2)accessCallback.valueState).getValue();
                    FilterOptionState filterState = new FilterOptionState(optionList, accessCallback);
                    ManageUsersFilterComposables.INSTANCE.FilterCard(label, itemList, value, filterState, composerImpl, 24576);
                    ToastUtil.endWithSpacer(companion, 15.0F, composerImpl, true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            case 1: {
                AiAppCreationViewModel viewModel = (AiAppCreationViewModel)items;
                AccountSession session = (AccountSession)options;
                NoArgCallback onClick = (NoArgCallback)state;
                AnimatedItemScope scope = (AnimatedItemScope)p1;
                // mode picks the layout: 1 shows only the regenerate button, and every other value
                // shows the AI and add-module buttons in a row.
                int mode = (Integer)p2;
                UiComposer composer = (UiComposer)p3;
                int changed = (Integer)p4;
                scope.getClass();
                if ((changed & 48) == 0) {
                    changed |= ((UiComposerImpl)composer).changedInt(mode) ? 32 : 16;
                }
                boolean shouldCompose = (changed & 145) != 144;
                UiComposerImpl composerImpl = (UiComposerImpl)composer;
                if (composerImpl.shouldRun(changed & 1, shouldCompose)) {
                    AiCreationComponents components = AiCreationComponents.INSTANCE;
                    if (mode == 1) {
                        // Each layout opens a replace group under its own key, so switching mode
                        // replaces the old buttons instead of matching them slot by slot.
                        composerImpl.startReplaceGroup(-1865895893);
                        ImagePainter painter = ListUtils.painterRes(R.drawable.ai_app_creation_regenerate_icon, 0, composerImpl);
                        // The click action is cached in a remembered slot and rebuilt only on the
                        // first run or when the view model or session instance changes; this
                        // branch uses variant 0 and the row branch variant 1.
                        boolean invalid = composerImpl.changedInstance(viewModel) | composerImpl.changedInstance(session);
                        Object clickAction = composerImpl.rememberedValue();
                        if (invalid || clickAction == empty) {
                            clickAction = new AiCreationClickAction(viewModel, session, 0);
                            composerImpl.updateRememberedValue(clickAction);
                        }
                        components.IconActionButton(painter, InsertionAdapterBase.clickable(15, (NoArgCallback)clickAction, companion, null, false), false, false, DragCallback.colorRes(R.color.ai_app_creation_usecase_list_footer_item_bg_color, composerImpl), 18.5f, composerImpl, 1769480, 12);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-1865441743);
                        // Row policy that lays children out from the start and centres them
                        // vertically.
                        RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberValue(Arrangements.start, ComposeHelpers.alignCenterVertically, composerImpl, 0);
                        int changedFlag = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocals compositionContext = composerImpl.localMap();
                        Modifier2 resolvedModifier = DurationFactory.materialize(composerImpl, companion);
                        ApplierProps.Companion.getClass();
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(t);
                        } else {
                            composerImpl.useNode();
                        }
                        Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, rowPolicy);
                        Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, compositionContext);
                        Integer integer = changedFlag;
                        Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, integer);
                        Utils.emitUnit(composerImpl);
                        Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, resolvedModifier);
                        ImagePainter painter = ListUtils.painterRes(R.drawable.ai_app_creation_ai_icon, 0, composerImpl);
                        boolean invalid = composerImpl.changedInstance(viewModel) | composerImpl.changedInstance(session);
                        Object clickAction = composerImpl.rememberedValue();
                        if (invalid || clickAction == empty) {
                            // Variant 1 of the same action class, for the AI icon button.
                            clickAction = new AiCreationClickAction(viewModel, session, 1);
                            composerImpl.updateRememberedValue(clickAction);
                        }
                        components.IconActionButton(painter, InsertionAdapterBase.clickable(15, (NoArgCallback)clickAction, companion, null, false), false, false, DragCallback.colorRes(R.color.ai_app_creation_usecase_list_footer_item_bg_color, composerImpl), 18.5f, composerImpl, 1769480, 12);
                        IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.width(companion, 10.0f));
                        // The add-module button wraps onClick directly, without a remembered slot.
                        components.IconActionButton(ListUtils.painterRes(R.drawable.ai_app_creation_add_module_icon, 0, composerImpl), InsertionAdapterBase.clickable(15, onClick, companion, null, false), false, false, DragCallback.colorRes(R.color.ai_app_creation_usecase_list_footer_item_bg_color, composerImpl), 0.0f, composerImpl, 1572872, 44);
                        // The first endGroup closes the row node opened by startReusableNode and
                        // the second closes the replace group, mirroring the order in which they
                        // were opened.
                        composerImpl.endGroup(true);
                        composerImpl.endGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            case 2: {
                Calendar calendar = (Calendar)items;
                DatePickerViewModel viewModel = (DatePickerViewModel)options;
                ThemeColors colors = (ThemeColors)state;
                PageScope pager = (PageScope)p1;
                // p2 is the pager index; page 1073741823 shows the week that contains the captured
                // calendar's date.
                int page = (Integer)p2;
                UiComposer composer = (UiComposer)p3;
                int changed = (Integer)p4;
                pager.getClass();
                if ((changed & 48) == 0) {
                    changed |= ((UiComposerImpl)composer).changedInt(page) ? 32 : 16;
                }
                boolean shouldCompose = (changed & 145) != 144;
                UiComposerImpl composerImpl = (UiComposerImpl)composer;
                if (composerImpl.shouldRun(changed & 1, shouldCompose)) {
                    Date time = calendar.getTime();
                    time.getClass();
                    ArrayList list = new ArrayList<Object>();
                    // A fresh Calendar is used, so the captured calendar is never modified.
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(time);
                    // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the
                    // start date is truncated to midnight.
                    instance.set(11, 0);
                    instance.set(12, 0);
                    instance.set(13, 0);
                    instance.set(14, 0);
                    // Field 3 is WEEK_OF_YEAR: the date moves by page - 1073741823 weeks, so
                    // 1073741823 stays on the current week, 1073741822 goes one week back and
                    // 1073741825 two weeks forward.
                    instance.add(3, page - 1073741823);
                    // Collects seven consecutive days (field 5 is DATE) starting on the calendar's
                    // own weekday rather than a fixed first day of the week; a Wednesday start,
                    // for example, gives Wednesday through Tuesday.
                    while (i < 7) {
                        list.add(instance.getTime());
                        instance.add(5, 1);
                        ++i;
                    }
                    // Hands the seven dates and the theme's onDateSelected callback to the strip
                    // renderer.
                    CalendarReportKt.renderDateStrip(list, viewModel, (UnaryFunction)colors.onDateSelected, composerImpl, 64);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            case 3: {
                List itemList = (List)items;
                HeaderFooterFragment fragment = (HeaderFooterFragment)options;
                ValueHolder3 stateHolder = (MutableValueState)state;
                BoxScopeReceiver scope = (BoxScopeReceiver)p1;
                int page = (Integer)p2;
                UiComposer composer = (UiComposer)p3;
                int changed = (Integer)p4;
                scope.getClass();
                if ((changed & 48) == 0) {
                    changed |= ((UiComposerImpl)composer).changedInt(page) ? 32 : 16;
                }
                boolean shouldCompose = (changed & 145) != 144;
                UiComposerImpl composerImpl = (UiComposerImpl)composer;
                if (composerImpl.shouldRun(changed & 1, shouldCompose)) {
                    // p2 indexes itemList, so an index outside the list throws.
                    int itemValue = ((Number)itemList.get(page)).intValue();
                    // The shared holder's current value is passed to every row along with that
                    // row's own item value.
                    int stateValue = ((Number)stateHolder.getValue()).intValue();
                    // The FormTaskResult callback captures this item value and the shared state
                    // holder, and is rebuilt only when the item value at this page changes.
                    boolean invalid = composerImpl.changedInt(itemValue);
                    Object state2 = composerImpl.rememberedValue();
                    if (invalid || state2 == empty) {
                        state2 = new FormTaskResult(itemValue, stateHolder, 2);
                        composerImpl.updateRememberedValue(state2);
                    }
                    // changed >> 3 & 14 moves p2's mask bits 16 and 32 down to 2 and 4, so
                    // ComposeSettingsRow sees the page's change state there; e.g. changed 32
                    // becomes 4.
                    fragment.ComposeSettingsRow(page, itemValue, stateValue, (NoArgCallback)state2, composerImpl, changed >> 3 & 14);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            case 4: {
                PagerSavedState savedState = (PagerSavedState)items;
                Autofilter filter = (Autofilter)options;
                NoArgCallback onItemClick = (NoArgCallback)state;
                BoxScopeReceiver scope = (BoxScopeReceiver)p1;
                // index stays boxed because it is also the key into savedState.stateByIndex.
                Integer index = (Integer)p2;
                int page = index;
                UiComposer composer = (UiComposer)p3;
                int changed = (Integer)p4;
                scope.getClass();
                if ((changed & 48) == 0) {
                    changed |= ((UiComposerImpl)composer).changedInt(page) ? 32 : 16;
                }
                boolean shouldCompose = (changed & 145) != 144;
                int changedFlag = changed & 1;
                UiComposerImpl composerImpl = (UiComposerImpl)composer;
                if (composerImpl.shouldRun(changedFlag, shouldCompose)) {
                    // The row is resolved only on this slot's first run: indices below the size of
                    // adapterState.entries read primaryRows, and the rest read secondaryRows
                    // offset by that size; with 3 entries, page 4 reads secondaryRows[1].
                    Object rowValue = composerImpl.rememberedValue();
                    if (rowValue == empty) {
                        if (page < savedState.adapterState.entries.size()) {
                            rowValue = (AutofilterOption)filter.primaryRows.get(page);
                        } else {
                            rowValue = (AutofilterOption)filter.secondaryRows.get(page - savedState.adapterState.entries.size());
                        }
                        composerImpl.updateRememberedValue(rowValue);
                    }
                    AutofilterOption row = (AutofilterOption)rowValue;
                    Object expandedState = composerImpl.rememberedValue();
                    // The expanded flag starts from the saved value for this index, false when
                    // none is stored, and lives in a remembered state so it persists across
                    // recompositions.
                    if (expandedState == empty) {
                        Boolean b = (Boolean)savedState.stateByIndex.get(index);
                        expandedState = StateFactory.create(b != null ? b : false);
                        composerImpl.updateRememberedValue(expandedState);
                    }
                    ValueHolder3 stateHolder = (MutableValueState)expandedState;
                    ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(topArrangement, ComposeHelpers.alignStart, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocals compositionContext = composerImpl.localMap();
                    Modifier2 resolvedModifier = DurationFactory.materialize(composerImpl, companion);
                    ApplierProps.Companion.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(t);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, columnPolicy);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, compositionContext);
                    Integer integer = hashCode;
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, integer);
                    Utils.emitUnit(composerImpl);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, resolvedModifier);
                    // Every row but the first gets a spacer of at least 8 units above it; page 0
                    // opens an empty group under its own key.
                    if (page > 0) {
                        composerImpl.startReplaceGroup(516111261);
                        IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.heightIn(companion, 8.0f, 0.0f, 2));
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(516187180);
                        composerImpl.endGroup(false);
                    }
                    boolean booleanValue = (Boolean)stateHolder.getValue();
                    // The click handler is rebuilt when the savedState instance changes, when p2's
                    // bits under mask 112 equal 32 (the page differs from the last run), or when
                    // onItemClick changes; e.g. changed = 32 | 1 counts as changed.
                    int invalid = composerImpl.changedInstance(savedState) ? 1 : 0;
                    final int pageChanged = (changed & 112) == 32 ? 1 : 0;
                    invalid |= pageChanged;
                    invalid |= (composerImpl.changed(onItemClick) ? 1 : 0);
                    Object clickHandler = composerImpl.rememberedValue();
                    if (invalid != 0 || clickHandler == empty) {
                        // The handler captures the expanded state, the saved state, the page and
                        // the item-click callback.
                        clickHandler = new CallbackTask(stateHolder, savedState, page, onItemClick, 2);
                        composerImpl.updateRememberedValue(clickHandler);
                    }
                    NoArgCallback handler = (NoArgCallback)clickHandler;
                    ChecklistItemUi.INSTANCE.ChecklistRow(row, booleanValue, handler, composerImpl, 3072);
                    // Closes the column node opened by startReusableNode.
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            case 5: {
                List richDataFieldNames = (List)items;
                UiContainer container = (UiContainer)options;
                MultiTypeHolder shellContext = (MultiTypeHolder)state;
                ItemScope scope = (ItemScope)p1;
                int page = (Integer)p2;
                UiComposer composer = (UiComposer)p3;
                int changed = (Integer)p4;
                scope.getClass();
                if ((changed & 48) == 0) {
                    changed |= ((UiComposerImpl)composer).changedInt(page) ? 32 : 16;
                }
                boolean shouldCompose = (changed & 145) != 144;
                int changedFlag = changed & 1;
                UiComposerImpl composerImpl = (UiComposerImpl)composer;
                if (composerImpl.shouldRun(changedFlag, shouldCompose)) {
                    // Looks up the field name at p2, then that name's element in
                    // container.elements.
                    String richDataFieldName = (String)richDataFieldNames.get(page);
                    UiElement childElement = (UiElement)container.elements.get(richDataFieldName);
                    // A missing element yields an empty group under its own key, so nothing is
                    // drawn for that index; the neighbouring key is used when the element exists.
                    if (childElement == null) {
                        composerImpl.startReplaceGroup(-536774718);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-536774717);
                        SerializerHolder8 containerCompanion = UiContainer.Companion;
                        TabItemStyleSerializers elementCompanion = UiElement.Companion;
                        ComponentRenderer.renderComponent(container, childElement, shellContext, null, composerImpl, 576, 8);
                        composerImpl.endGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            default: {
                ThemeHolder themeColors = (ThemeHolder)items;
                TableDataSource columnSpec = (TableDataSource)options;
                LongHolder touchPositionTracker = (LongHolder)state;
                BoxScopeReceiver scope = (BoxScopeReceiver)p1;
                int page = (Integer)p2;
                UiComposer composer = (UiComposer)p3;
                int changed = (Integer)p4;
                scope.getClass();
                int dirty;
                // This branch also tracks the scope: when bits 2 and 4 are both clear, it compares
                // the scope itself, setting 4 if it changed and 2 if not.
                if ((changed & 6) == 0) {
                    dirty = changed | (((UiComposerImpl)composer).changed(scope) ? 4 : 2);
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= ((UiComposerImpl)composer).changedInt(page) ? 32 : 16;
                }
                // 147 adds bit 2 to the 145 mask; skipping is possible only at 146, where scope
                // and page both report unchanged (2 and 16) with bit 128 set and bit 1 clear.
                boolean shouldCompose = (dirty & 147) != 146;
                int changedFlag = dirty & 1;
                UiComposerImpl composerImpl = (UiComposerImpl)composer;
                if (composerImpl.shouldRun(changedFlag, shouldCompose)) {
                    // Cells after the first get a divider 1 unit high, inset 16 units from the
                    // start and filled with the palette's divider colour.
                    if (page > 0) {
                        composerImpl.startReplaceGroup(-702776926);
                        IconPainterBuilder.spacer(composerImpl, ColorUtils.background(DragCallback.paddingSides(DpSizeBuilder.height(BoxScopeReceiver.itemModifier(scope), 1.0f), 16.0f, 0.0f, 0.0f, 0.0f, 14), ColorUtils.toColor(((ColorPalette2)themeColors.palette.value).dividerColor), CreatorUtils.rectangleShape));
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-702426161);
                        composerImpl.endGroup(false);
                    }
                    FormApiClient labelRenderer = FormApiClient.TYPE_6;
                    Modifier2 cellModifier = DpSizeBuilder.wrapContent(BoxScopeReceiver.itemModifier(scope), 3);
                    // The input handler writes touch positions into touchPositionTracker, and the
                    // click action receives that same tracker.
                    TouchPositionTracker touchTracker = new TouchPositionTracker(touchPositionTracker, 1);
                    Modifier2 inputModifier = DurationFactory.withInput(cellModifier, new ComposeContentLambda9(touchTracker, 14));
                    // dirty & 112 forwards only p2's change bits, in the same position, to
                    // renderLabel.
                    labelRenderer.renderLabel(columnSpec, page, InsertionAdapterBase.clickable(15, new CellClickAction(columnSpec, page, touchPositionTracker, 7), inputModifier, null, false), composerImpl, dirty & 112 | 0xC00);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
        }
    }

    /**
     * General constructor; its argument order is items, options, state, then kind.
     */
    public ComposeContentLambda8(Object items, Object options, Object state, int kind) {
        this.kind = kind;
        this.items = items;
        this.options = options;
        this.state = state;
    }
}
