/*
 * Draws form elements through a composer and keeps the ambient state they read.
 * renderComponentWithProviders builds one ComponentModel per schema and applies the immediate
 * actions to it. It then provides that model as composition locals around its content, together
 * with a dispatch delegate, the enabled flag, extra values and the per-element action registry.
 * renderComponent reads those locals to settle visibility, enabled state and click handling,
 * bundles the result into a ComposeModifier and passes it to a renderer chosen by the element's
 * type string. With no enclosing provider the model is null, so elements stay visible and enabled
 * and get no click modifier from this code. renderLabel and renderHint return early when the
 * model's label or hint is null.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Renderer for all component types
 */
public abstract class ComponentRenderer {

    // Action types applied to the component model as soon as it is created; the rest run later
    public static final Set actionTypes = ArrayUtils.setOf(new ActionType[]{ActionType.Show, ActionType.Hide,
            ActionType.Enable, ActionType.Disable, ActionType.SetValue, ActionType.Clear, ActionType.ApplyStyle});

    /**
     * Draws one element. changed holds the caller's change state in 3-bit fields: formSchema in
     * bits 1-3, element in 4-6, resolvedValue in 7-9 and the measure provider in 10-12. Value 8 in
     * defaults means the measure provider was omitted, and then null is used in its place.
     */
    public static final void renderComponent(FormSchema formSchema, UiElement element, MultiTypeHolder resolvedValue,
            MeasureProvider parentMeasureProvider, Composer composer, int changed, int defaults) {
        String elementId = element.elementId;
        // Assumes the composer is a ComposerImpl; any other implementation fails at this cast.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The restart group opened here is closed by endRestartGroup on each exit path: the
        // hidden-element return, the override return and the normal end of the method.
        composerImpl.startRestartGroup(1790576778);
        // Merges the caller's flags with fresh comparisons. 4 or 2 marks the schema as different
        // or same, 32 or 16 does the same for the element, and 256 or 128 for the resolved value.
        // The element and the value are compared by instance.
        int dirty = changed | (composerImpl.changed(formSchema) ? 4 : 2) | (composerImpl.changedInstance(element) ? 32 : 16)
                | (composerImpl.changedInstance(resolvedValue) ? 256 : 128);
        int measureDefault = defaults & 8;
        MeasureProvider measureProvider;
        if (measureDefault != 0) {
            // An omitted measure provider gets the static marker 0xc00, which is 3 in its field,
            // so it never counts as changed.
            dirty |= 0xc00;
            measureProvider = parentMeasureProvider;
        } else {
            measureProvider = parentMeasureProvider;
            // A supplied measure provider is compared by value: 2048 means different and 1024
            // means same.
            dirty |= composerImpl.changed(parentMeasureProvider) ? 2048 : 1024;
        }
        RestartScope scope;
        // The render label lets every handled type leave with break render, which lands on the
        // shared endRestartGroup after the if/else.
        render: {
            // The mask 0x493 keeps bit 0 and the low bit of each of the four fields, and that low
            // bit is set for 'same' and for static. The comparison is false only when all four
            // read same or static and no forced pass is flagged, because then the masked value is
            // 2+16+128+1024 = 1170. The else branch jumps to the group end.
            if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
                if (measureDefault != 0) {
                    // The omitted measure provider becomes null. This null is also what the
                    // restart blocks capture, and a replay passes defaults again, so it resolves
                    // the same way.
                    measureProvider = null;
                }
                // The model is provided by renderComponentWithProviders. Outside such a provider
                // it is null, and the checks below then fall back to visible, enabled and no click
                // handlers.
                ComponentModel componentModel = (ComponentModel) composerImpl.consume(ComponentModelLocal.LOCAL);
                boolean visible;
                ComponentProperty property;
                ObservableValue visibilityState;
                // Visibility comes from the model's property for this id only when the id is
                // non-empty and the model, the property and its state all exist. If any link in
                // that chain is absent, the element stays visible. For example, an element with a
                // zero-length id is always shown.
                if (elementId.length() != 0 && componentModel != null
                        && (property = componentModel.getProperty(elementId)) != null
                        && (visibilityState = property.state) != null) {
                    visible = (Boolean) visibilityState.getValue();
                } else {
                    visible = true;
                }
                // A hidden element closes its restart group at once and emits nothing. It also
                // installs a restart block tagged 0 with the same arguments before returning.
                if (!visible) {
                    scope = composerImpl.endRestartGroup();
                    if (scope != null) {
                        scope.block = new ComponentRestartBlock(formSchema, element, resolvedValue, measureProvider,
                                changed, defaults, 0);
                    }
                    return;
                }
                boolean enabled;
                // Enabled state is asked of the model only when both an id and a model exist;
                // otherwise the element counts as enabled.
                if (elementId.length() == 0 || componentModel == null) {
                    enabled = true;
                } else {
                    enabled = componentModel.isEnabled(elementId);
                }
                EventsHolder events = element.config.events;
                // Keeps only the element's change field (bits 4-6) and adds 0x40. Because 0x40
                // survives the XOR with 0x30, (elementFlags & 0x70) ^ 0x30 is at least 64, so the
                // element tests below always call changedInstance(element). The second clause is
                // true when the field reads 32, meaning different. Example: field 16 gives 0x50,
                // 0x50 ^ 0x30 = 96 > 32, and 0x50 & 0x30 = 16, not 32.
                int elementFlags = 0x40 | dirty & 0x70;
                // This replace group is closed by end(false) in both branches of the click setup
                // below, once on each path. Dropping either call would leave the group structure
                // unbalanced.
                composerImpl.startReplaceGroup(129462382);
                ElementActions elementActions = (ElementActions) composerImpl.consume(ActionLocals.ACTION_LOCAL);
                // Looks up the event types registered for this id in the ambient ElementActions,
                // which renderComponentWithProviders provides. An id with no entry gets the shared
                // empty list.
                List list = (List) elementActions.actions.get(elementId);
                List emptyList = Lists.EMPTY;
                if (list == null) {
                    list = emptyList;
                }
                List onClick;
                List onClickList;
                // Converts the declared onClick config into action items. An absent events object
                // or absent onClick yields the shared empty list, so the checks below never see
                // null.
                if (events != null && (onClick = events.onClick) != null) {
                    onClickList = ActionLocals.toActionList(onClick);
                } else {
                    onClickList = null;
                }
                if (onClickList == null) {
                    onClickList = emptyList;
                }
                List onDoubleClick;
                List onDoubleClickList;
                // Same conversion for double-click, with the same empty-list fallback.
                if (events != null && (onDoubleClick = events.onDoubleClick) != null) {
                    onDoubleClickList = ActionLocals.toActionList(onDoubleClick);
                } else {
                    onDoubleClickList = null;
                }
                if (onDoubleClickList == null) {
                    onDoubleClickList = emptyList;
                }
                List onLongClick;
                List onLongClickList;
                // Same conversion for long-press, with the same empty-list fallback.
                if (events != null && (onLongClick = events.onLongClick) != null) {
                    onLongClickList = ActionLocals.toActionList(onLongClick);
                } else {
                    onLongClickList = null;
                }
                if (onLongClickList == null) {
                    onLongClickList = emptyList;
                }
                // May be null. It decides whether a registered event with no items still gets a
                // handler, and whether an ActionHandler is created at all.
                AsyncPropertiesLauncher asyncPropsLauncher = (AsyncPropertiesLauncher) composerImpl
                        .consume(SharedCacheHolder.sharedCache);

                // An event counts as handled when it is registered or has at least one named action
                boolean hasOnClickAction;
                // A registered OnClick sets the flag directly. Otherwise the flag becomes true at
                // the first item whose name is not blank. Example: one blank-named item followed
                // by one named item gives true; a list whose names are all blank gives false.
                if (!list.contains(ClickEventType.OnClick)) {
                    hasOnClickAction = false;
                    for (Object item : onClickList) {
                        if (!StringUtils.isBlank(((ActionItem) item).name)) {
                            hasOnClickAction = true;
                            break;
                        }
                    }
                } else {
                    hasOnClickAction = true;
                }
                boolean hasOnDoubleClickAction;
                // Same rule for double-click: registration, or any item with a non-blank name.
                if (!list.contains(ClickEventType.OnDoubleClick)) {
                    hasOnDoubleClickAction = false;
                    for (Object item : onDoubleClickList) {
                        if (!StringUtils.isBlank(((ActionItem) item).name)) {
                            hasOnDoubleClickAction = true;
                            break;
                        }
                    }
                } else {
                    hasOnDoubleClickAction = true;
                }
                boolean hasOnLongClickAction;
                // Same rule for long-press: registration, or any item with a non-blank name.
                if (!list.contains(ClickEventType.OnLongClick)) {
                    hasOnLongClickAction = false;
                    for (Object item : onLongClickList) {
                        if (!StringUtils.isBlank(((ActionItem) item).name)) {
                            hasOnLongClickAction = true;
                            break;
                        }
                    }
                } else {
                    hasOnLongClickAction = true;
                }
                // A non-empty list also counts here even when every name in it is blank. So each
                // of these flags is true whenever its event is registered or has at least one
                // item.
                boolean hasClickActions = hasOnClickAction || !onClickList.isEmpty();
                boolean hasDoubleClickActions = hasOnDoubleClickAction || !onDoubleClickList.isEmpty();
                boolean hasLongClickActions = hasOnLongClickAction || !onLongClickList.isEmpty();

                ModifierCompanion companion = ModifierCompanion.INSTANCE;
                Modifier2 clickModifier;
                // Reads as: (all three lists empty and (no launcher, or no event registered)) or
                // disabled or no model. Example: empty lists, a launcher present and OnClick
                // registered make hasClickActions true, so handlers are still built. A disabled
                // element always gets the plain companion modifier, whatever actions it has.
                if (onClickList.isEmpty() && onDoubleClickList.isEmpty() && onLongClickList.isEmpty()
                        && (asyncPropsLauncher == null
                                || !hasClickActions && !hasDoubleClickActions && !hasLongClickActions)
                        || !enabled || componentModel == null) {
                    // Closes the replace group opened before the action lookup, on the path
                    // without click handling.
                    composerImpl.end(false);
                    clickModifier = companion;
                } else {
                    // These three ambient values feed every handler. DispatchContextLocal is
                    // supplied by renderComponentWithProviders as its toast delegate.
                    DispatchContext dispatchContext = (DispatchContext) composerImpl.consume(DispatchContextLocal.LOCAL);
                    Predicate2 predicate2 = ((ConfigProvider) composerImpl.consume(SharedConfig.defaultOptions)).invoke();
                    GroupContext groupContext = (GroupContext) composerImpl.consume(IteratorComponents.LOCAL_CONTEXT);
                    // The checks are joined with | rather than ||, so every comparison runs on
                    // each pass and the remembered slots are read in a fixed order.
                    boolean handlerChanged = composerImpl.changed(componentModel) | composerImpl.changed(dispatchContext)
                            | composerImpl.changed(predicate2);
                    Object rememberedValue = composerImpl.rememberedValue();
                    EmptyValue empty = ComposerEmpty.INSTANCE;
                    // One ActionHandler is shared by the three dispatch callbacks. It stays null
                    // when no launcher is present, and it is rebuilt only when the model, dispatch
                    // context or predicate differ.
                    if (handlerChanged || rememberedValue == empty) {
                        if (asyncPropsLauncher != null) {
                            rememberedValue = new ActionHandler(componentModel, dispatchContext, predicate2);
                        } else {
                            rememberedValue = null;
                        }
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    ActionHandler actionHandler = (ActionHandler) rememberedValue;
                    Callback onDoubleClickAction;
                    // A double-click callback exists only when the event has items, or when it is
                    // registered and a launcher is present. The else branch still opens and closes
                    // an empty replace group, under a different key, at this position.
                    if (hasDoubleClickActions && (!onDoubleClickList.isEmpty() || asyncPropsLauncher != null)) {
                        composerImpl.startReplaceGroup(-64063292);
                        // Rebuilt when any captured input differs: the item list, model, dispatch
                        // context, predicate, element (by the elementFlags test), group context,
                        // launcher, handler, the has-action flag or the element id.
                        boolean doubleClickChanged = composerImpl.changedInstance(onDoubleClickList)
                                | composerImpl.changedInstance(componentModel)
                                | composerImpl.changedInstance(dispatchContext)
                                | composerImpl.changedInstance(predicate2)
                                | ((elementFlags & 0x70 ^ 0x30) > 32 && composerImpl.changedInstance(element)
                                        || (elementFlags & 0x30) == 32)
                                | composerImpl.changedInstance(groupContext)
                                | composerImpl.changedInstance(asyncPropsLauncher)
                                | composerImpl.changedInstance(actionHandler)
                                | composerImpl.changed(hasOnDoubleClickAction) | composerImpl.changed(elementId);
                        Object rememberedDoubleClick = composerImpl.rememberedValue();
                        if (doubleClickChanged || rememberedDoubleClick == empty) {
                            // The trailing 0 tells this instance apart from the long-press (1) and
                            // click (2) instances built with the same constructor.
                            rememberedDoubleClick = new ClickDispatchAction(onDoubleClickList, componentModel,
                                    dispatchContext, predicate2, element, groupContext, asyncPropsLauncher,
                                    actionHandler, hasOnDoubleClickAction, elementId, 0);
                            composerImpl.updateRememberedValue(rememberedDoubleClick);
                        }
                        onDoubleClickAction = (Callback) rememberedDoubleClick;
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-63549809);
                        composerImpl.end(false);
                        onDoubleClickAction = null;
                    }
                    Callback onLongClickAction;
                    // Same guard as for double-click, here for long-press: items present, or
                    // registered with a launcher.
                    if (hasLongClickActions && (!onLongClickList.isEmpty() || asyncPropsLauncher != null)) {
                        composerImpl.startReplaceGroup(-63430272);
                        boolean longClickChanged = composerImpl.changedInstance(onLongClickList)
                                | composerImpl.changedInstance(componentModel)
                                | composerImpl.changedInstance(dispatchContext)
                                | composerImpl.changedInstance(predicate2)
                                | ((elementFlags & 0x70 ^ 0x30) > 32 && composerImpl.changedInstance(element)
                                        || (elementFlags & 0x30) == 32)
                                | composerImpl.changedInstance(groupContext)
                                | composerImpl.changedInstance(asyncPropsLauncher)
                                | composerImpl.changedInstance(actionHandler)
                                | composerImpl.changed(hasOnLongClickAction) | composerImpl.changed(elementId);
                        Object rememberedLongClick = composerImpl.rememberedValue();
                        if (longClickChanged || rememberedLongClick == empty) {
                            // The trailing 1 marks the long-press instance; all other captured
                            // inputs are the same as for double-click.
                            rememberedLongClick = new ClickDispatchAction(onLongClickList, componentModel,
                                    dispatchContext, predicate2, element, groupContext, asyncPropsLauncher,
                                    actionHandler, hasOnLongClickAction, elementId, 1);
                            composerImpl.updateRememberedValue(rememberedLongClick);
                        }
                        onLongClickAction = (Callback) rememberedLongClick;
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-62912945);
                        composerImpl.end(false);
                        onLongClickAction = null;
                    }
                    // The click callback is built whenever this branch runs, even when onClickList
                    // is empty. It is the one callback always passed to combinedClickable, and its
                    // remembered slot sits outside any replace group.
                    boolean clickChanged = composerImpl.changedInstance(onClickList)
                            | composerImpl.changedInstance(componentModel)
                            | composerImpl.changedInstance(dispatchContext)
                            | composerImpl.changedInstance(predicate2)
                            | ((elementFlags & 0x70 ^ 0x30) > 32 && composerImpl.changedInstance(element)
                                    || (elementFlags & 0x30) == 32)
                            | composerImpl.changedInstance(groupContext)
                            | composerImpl.changedInstance(asyncPropsLauncher)
                            | composerImpl.changedInstance(actionHandler)
                            | composerImpl.changed(hasOnClickAction) | composerImpl.changed(elementId);
                    Object rememberedClick = composerImpl.rememberedValue();
                    if (clickChanged || rememberedClick == empty) {
                        // The trailing 2 marks the click instance.
                        rememberedClick = new ClickDispatchAction(onClickList, componentModel, dispatchContext,
                                predicate2, element, groupContext, asyncPropsLauncher, actionHandler,
                                hasOnClickAction, elementId, 2);
                        composerImpl.updateRememberedValue(rememberedClick);
                    }
                    // The long-press and double-click callbacks may be null here when their guards
                    // failed above.
                    clickModifier = ComposeHelpers.combinedClickable(companion, onLongClickAction, onDoubleClickAction,
                            (Callback) rememberedClick, 207);
                    // Closes the replace group opened before the action lookup, on the path with
                    // click handling.
                    composerImpl.end(false);
                }
                // Bundles everything a type renderer needs: the schema, element, resolved value, a
                // font-family scope resolved with this composer, the enabled flag, the measure
                // provider and the click modifier.
                ComposeModifier composeModifier = new ComposeModifier(formSchema, element, resolvedValue,
                        ComposeModifiers.resolveFontFamilyScope(element, composerImpl), enabled, measureProvider,
                        clickModifier);
                // ConfigProvider is consumed again here because the earlier consume sits inside
                // the click branch, which may not have run.
                ConfigProvider configProvider = (ConfigProvider) composerImpl.consume(SharedConfig.defaultOptions);
                int flags = ComposeModifier.FLAGS;
                // A custom renderer may take over the whole component
                if (configProvider.renderOverride(composeModifier, composerImpl, flags)) {
                    // When the override takes the element, the restart group ends here with
                    // restart tag 1 and the type switch is never reached.
                    scope = composerImpl.endRestartGroup();
                    if (scope != null) {
                        scope.block = new ComponentRestartBlock(formSchema, element, resolvedValue, measureProvider,
                                changed, defaults, 1);
                    }
                    return;
                }
                // Each case wraps its renderer in a replace group keyed by a constant. Some
                // aliases share a key, such as single_select, dropdown and dropdownfield, or
                // signin, signup and forgot_password. Others use different keys for the same
                // renderer, such as radio_component and radiobuttonfield. A null type fails in the
                // string switch.
                String type = element.type;
                // unknownType separates the two fall-outs from the switch. A plain break reaches
                // the chart call, while break unknownType skips it.
                unknownType: {
                    switch (type) {
                        case "spreadsheet":
                            composerImpl.startReplaceGroup(-1537443003);
                            SpreadsheetComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "timeline":
                            composerImpl.startReplaceGroup(-1537436478);
                            CalendarTimelineKt.TimelineScreen(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "single_select":
                            composerImpl.startReplaceGroup(-1537530681);
                            SelectComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "multiselect_checkbox_component":
                            composerImpl.startReplaceGroup(-1537473465);
                            CheckboxComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "accordion":
                            composerImpl.startReplaceGroup(-1537534813);
                            AccordionComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "multi_select":
                            composerImpl.startReplaceGroup(-1537528566);
                            MultiSelectComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "single_line":
                            composerImpl.startReplaceGroup(-1537506428);
                            NumberComponents.singleLine(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "forgot_password":
                            composerImpl.startReplaceGroup(-1537536856);
                            CreatorUtils.renderAnimatedContent(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "scatter_chart":
                            // A plain break leaves the switch but stays inside unknownType, so it
                            // reaches the shared chart call after the switch. Every chart case
                            // works this way.
                            break;
                        case "menu_item":
                            composerImpl.startReplaceGroup(-1537540702);
                            ComposeUtils.renderMenuItem(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "auto_number":
                            composerImpl.startReplaceGroup(-1537492636);
                            NumberComponents.autoNumber(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "button":
                            composerImpl.startReplaceGroup(-1537515040);
                            DurationFactory.renderButton(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "canvas":
                            composerImpl.startReplaceGroup(-1537544250);
                            SerializerLookup.renderCanvas(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "section_field":
                            composerImpl.startReplaceGroup(-1537469249);
                            // The renderSection cases with no container style pass null and a
                            // trailing 2; this holds for section_field, section_component, form
                            // and vertical_flex. form_container, page_dashboard and tab_panel
                            // instead pass a ContainerStyle and a trailing 0.
                            SectionComponents.renderSection(composeModifier, null, composerImpl, flags, 2);
                            composerImpl.end(false);
                            break render;
                        case "address":
                            composerImpl.startReplaceGroup(-1537484927);
                            AddressComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "kanban":
                            composerImpl.startReplaceGroup(-1537441152);
                            KanbanComponents.renderBoard(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "vertical_flex":
                            composerImpl.startReplaceGroup(-1537567169);
                            SectionComponents.renderSection(composeModifier, null, composerImpl, flags, 2);
                            composerImpl.end(false);
                            break render;
                        case "funnel_chart":
                            break;
                        case "number":
                            composerImpl.startReplaceGroup(-1537498080);
                            NumberComponents.number(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "rating":
                            composerImpl.startReplaceGroup(-1537526560);
                            RatingComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "signin":
                            composerImpl.startReplaceGroup(-1537536856);
                            CreatorUtils.renderAnimatedContent(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "signup":
                            composerImpl.startReplaceGroup(-1537536856);
                            CreatorUtils.renderAnimatedContent(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "slider":
                            composerImpl.startReplaceGroup(-1537467584);
                            SliderComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "form_container":
                            composerImpl.startReplaceGroup(-1537564013);
                            // The style's FLAGS is shifted left by 3 into the next 3-bit field and
                            // ORed with the modifier's flags. This is the only change to flags
                            // made inside the switch.
                            SectionComponents.renderSection(composeModifier,
                                    (ContainerStyle) ContainerStyle.DEFAULT.getValue(), composerImpl,
                                    flags | ContainerStyle.FLAGS << 3, 0);
                            composerImpl.end(false);
                            break render;
                        case "section_component":
                            composerImpl.startReplaceGroup(-1537469249);
                            SectionComponents.renderSection(composeModifier, null, composerImpl, flags, 2);
                            composerImpl.end(false);
                            break render;
                        case "radio_component":
                            composerImpl.startReplaceGroup(-1537476246);
                            RadioButtonItemKt.RadioButton(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "iterator_item":
                            composerImpl.startReplaceGroup(-1537431162);
                            IteratorComponents.renderIteratorItem(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "web_chart":
                            break;
                        case "percent":
                            composerImpl.startReplaceGroup(-1537494527);
                            NumberComponents.percent(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "formula":
                            composerImpl.startReplaceGroup(-1537490783);
                            NumberComponents.formula(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "form_header":
                            composerImpl.startReplaceGroup(-1537551874);
                            UiUtils.StyledText(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "stack_container":
                            composerImpl.startReplaceGroup(-1537554687);
                            SectionComponents.renderStack(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "phone_number":
                            composerImpl.startReplaceGroup(-1537486811);
                            CountrySelectorKt.countryPicker(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "xycoordinates":
                            composerImpl.startReplaceGroup(-1537544250);
                            SerializerLookup.renderCanvas(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "searchfield":
                            composerImpl.startReplaceGroup(-1537518107);
                            SearchFieldComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "dropdown":
                            composerImpl.startReplaceGroup(-1537530681);
                            SelectComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "date_time":
                            composerImpl.startReplaceGroup(-1537478457);
                            ListUtils.renderDateTime(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "calendar":
                            composerImpl.startReplaceGroup(-1537438302);
                            CalendarScreens.EventsContent(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "column_chart":
                            break;
                        case "pie_chart":
                            break;
                        case "map":
                            composerImpl.startReplaceGroup(-1537434819);
                            ComposeHelpers.renderMap(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "tab":
                            composerImpl.startReplaceGroup(-1537511619);
                            TabPanelKt.TabLayout(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "url":
                            composerImpl.startReplaceGroup(-1537483299);
                            PageHeaderContent.PageHeader(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "carousel":
                            composerImpl.startReplaceGroup(-1537513278);
                            CarouselComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "date":
                            composerImpl.startReplaceGroup(-1537481762);
                            ListUtils.renderDate(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "form":
                            composerImpl.startReplaceGroup(-1537469249);
                            SectionComponents.renderSection(composeModifier, null, composerImpl, flags, 2);
                            composerImpl.end(false);
                            break render;
                        case "icon":
                            composerImpl.startReplaceGroup(-1537548674);
                            CreatorUtils.renderIconContent(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "list":
                            composerImpl.startReplaceGroup(-1537446434);
                            ListComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "menu":
                            composerImpl.startReplaceGroup(-1537542434);
                            ComposeUtils.renderMenu(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "time":
                            composerImpl.startReplaceGroup(-1537480194);
                            ListUtils.renderTime(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "audio":
                            composerImpl.startReplaceGroup(-1537462043);
                            MediaComponents.renderAudio(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "chart":
                            break;
                        case "email":
                            composerImpl.startReplaceGroup(-1537500961);
                            NumberComponents.email(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "embed":
                            composerImpl.startReplaceGroup(-1537547073);
                            BaseAuthHandler.renderEmbed(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "image":
                            composerImpl.startReplaceGroup(-1537550273);
                            CurrencyContent.renderImage(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "table":
                            composerImpl.startReplaceGroup(-1537444833);
                            ProgressTableComponents.showTable(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "video":
                            composerImpl.startReplaceGroup(-1537463867);
                            MediaComponents.renderVideo(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "line_chart":
                            break;
                        case "checkboxfield":
                            composerImpl.startReplaceGroup(-1537522201);
                            CheckboxComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "number_component":
                            composerImpl.startReplaceGroup(-1537498080);
                            NumberComponents.number(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "currency":
                            composerImpl.startReplaceGroup(-1537496318);
                            NumberComponents.currency(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "decision_box":
                            composerImpl.startReplaceGroup(-1537488859);
                            CreatorUtils.renderCheckBoxContent(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "heading":
                            composerImpl.startReplaceGroup(-1537551874);
                            UiUtils.StyledText(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "image_upload":
                            composerImpl.startReplaceGroup(-1537465691);
                            MediaComponents.renderImageUpload(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "horizontal_flex":
                            composerImpl.startReplaceGroup(-1537569119);
                            DragHelperFactory.renderHorizontalFlex(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "signature":
                            composerImpl.startReplaceGroup(-1537458109);
                            ChartDataUtil.renderSignature(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "progressbar":
                            composerImpl.startReplaceGroup(-1537509819);
                            ProgressBarComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "area_chart":
                            break;
                        case "iterator":
                            composerImpl.startReplaceGroup(-1537433150);
                            IteratorComponents.renderIterator(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "multi_line":
                            composerImpl.startReplaceGroup(-1537504477);
                            NumberComponents.multiLine(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "inputfield":
                            composerImpl.startReplaceGroup(-1537520124);
                            InputFieldComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "bar_chart":
                            break;
                        case "dropdownfield":
                            composerImpl.startReplaceGroup(-1537530681);
                            SelectComponents.render(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "decimal":
                            composerImpl.startReplaceGroup(-1537502655);
                            NumberComponents.decimal(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "singleline_component":
                            composerImpl.startReplaceGroup(-1537506428);
                            NumberComponents.singleLine(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "page_dashboard":
                            composerImpl.startReplaceGroup(-1537564013);
                            SectionComponents.renderSection(composeModifier,
                                    (ContainerStyle) ContainerStyle.DEFAULT.getValue(), composerImpl,
                                    flags | ContainerStyle.FLAGS << 3, 0);
                            composerImpl.end(false);
                            break render;
                        case "tab_panel":
                            composerImpl.startReplaceGroup(-1537559555);
                            // tab_panel differs from form_container and page_dashboard only in
                            // reading ContainerStyle.TAB_PANEL; it also uses its own group key.
                            SectionComponents.renderSection(composeModifier,
                                    (ContainerStyle) ContainerStyle.TAB_PANEL.getValue(), composerImpl,
                                    flags | ContainerStyle.FLAGS << 3, 0);
                            composerImpl.end(false);
                            break render;
                        case "radiobuttonfield":
                            composerImpl.startReplaceGroup(-1537524470);
                            RadioButtonItemKt.RadioButton(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "button_component":
                            composerImpl.startReplaceGroup(-1537515040);
                            DurationFactory.renderButton(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        case "file_upload":
                            composerImpl.startReplaceGroup(-1537460028);
                            MediaComponents.renderFileUpload(composeModifier, composerImpl, flags);
                            composerImpl.end(false);
                            break render;
                        default:
                            // Any type not listed here leaves through unknownType, so the chart
                            // call is skipped.
                            break unknownType;
                    }
                    // All chart types share one renderer
                    composerImpl.startReplaceGroup(-1537448033);
                    ComposeHelpers.renderChart(composeModifier, composerImpl, flags);
                    composerImpl.end(false);
                    break render;
                }
                // Unknown types emit only an empty replace group. Nothing is drawn, but a group
                // still occupies this position.
                composerImpl.startReplaceGroup(-415692904);
                composerImpl.end(false);
            } else {
                // On a skipped pass the previous output of the whole body is kept.
                composerImpl.skipToGroupEnd();
            }
        }
        // The normal end, reached both after drawing and after a skip, installs restart tag 2 with
        // the incoming changed and defaults. A replay therefore applies the same default rule to
        // the measure provider.
        scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.block = new ComponentRestartBlock(formSchema, element, resolvedValue, measureProvider, changed, defaults, 2);
    }

    /**
     * Sets up ambient state for a subtree of elements and composes ProvidersContent inside it.
     * Bits in defaults mark omitted arguments: 2 the modifier, 4 the measure provider, 8 onEvent,
     * 0x10 enabled, 0x20 state, 0x40 additional values, 0x80 the action registry and 0x100 the
     * action items. changed uses 3-bit fields from bit 1, one per argument in order.
     */
    public static final void renderComponentWithProviders(FormSchema formSchema, Modifier2 companion,
            MeasureProvider measureProvider, Callback onEvent, boolean enabled, Indicator state,
            List additionalProvidedValues, ElementActions elementActionList, List actionItems, Composer composer,
            int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Unlike renderComponent, this method has no early return, so the group is closed once at
        // the end.
        composerImpl.startRestartGroup(-1061445788);
        // The schema's field is bits 1-3. Its value 4 later marks a schema change that forces a
        // new model and a new update block.
        int dirty = (composerImpl.changed(formSchema) ? 4 : 2) | changed;
        int modifierDefault = defaults & 2;
        Modifier2 resolvedModifier;
        // An omitted modifier gets the static marker 0x30 so it never counts as changed. Its real
        // default is only assigned after startDefaults.
        if (modifierDefault != 0) {
            dirty |= 0x30;
            resolvedModifier = companion;
        } else {
            resolvedModifier = companion;
            dirty |= composerImpl.changed(companion) ? 32 : 16;
        }
        int measureDefault = defaults & 4;
        MeasureProvider resolvedMeasureProvider;
        if (measureDefault != 0) {
            // Omitted arguments follow the same pattern: 0x180 marks the measure provider as
            // static, 0xc00 onEvent and 0x6000 enabled.
            dirty |= 0x180;
            resolvedMeasureProvider = measureProvider;
        } else {
            resolvedMeasureProvider = measureProvider;
            dirty |= composerImpl.changed(measureProvider) ? 256 : 128;
        }
        int onEventDefault = defaults & 8;
        Callback resolvedOnEvent;
        if (onEventDefault != 0) {
            dirty |= 0xc00;
            resolvedOnEvent = onEvent;
        } else {
            resolvedOnEvent = onEvent;
            dirty |= composerImpl.changedInstance(onEvent) ? 2048 : 1024;
        }
        int enabledDefault = defaults & 0x10;
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            // enabled is compared only when the caller left its field (0x6000) empty.
            dirty |= composerImpl.changed(enabled) ? 16384 : 8192;
        }
        // An omitted state reads as same (65536). Otherwise bit 0x40000 of the caller's flags
        // chooses changedInstance over changed for the comparison.
        dirty |= ((defaults & 0x20) == 0
                && ((changed & 0x40000) == 0 ? composerImpl.changed(state) : composerImpl.changedInstance(state))
                        ? 131072 : 65536);
        List resolvedValues = additionalProvidedValues;
        // The additional values field uses 1048576 and 524288, and the registry field uses 8388608
        // and 4194304. An omitted argument takes the 'same' value, and the registry uses the same
        // changed/changedInstance choice by caller bit 0x1000000.
        dirty |= ((defaults & 0x40) == 0 && composerImpl.changed(additionalProvidedValues) ? 1048576 : 524288)
                | ((defaults & 0x80) == 0 && ((0x1000000 & changed) == 0 ? composerImpl.changed(elementActionList)
                        : composerImpl.changedInstance(elementActionList)) ? 8388608 : 4194304);
        int actionsDefault = defaults & 0x100;
        if (actionsDefault != 0) {
            // Omitted items get the static marker 0x6000000. Otherwise the field reads 67108864
            // when different and 33554432 when same, and the split below keys off exactly
            // 67108864.
            dirty |= 0x6000000;
        } else {
            dirty |= composerImpl.changed(actionItems) ? 67108864 : 33554432;
        }
        ElementActions resolvedActions;
        Indicator resolvedState;
        List resolvedItems;
        // The mask 0x2492493 keeps bit 0 plus the low bit of all nine fields. The result equals
        // 38347922 only when every argument reads same or static and no forced pass is flagged, so
        // only then can the body be skipped.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            // Defaults are resolved inside their own group. When the caller sets bit 0 of changed
            // and the defaults are still valid, the previous defaults group is skipped and the
            // passed values are used as they are.
            composerImpl.startDefaults();
            EmptyValue empty = ComposerEmpty.INSTANCE;
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 0x20) != 0) {
                    // Clears the change fields of omitted state, values and registry. The mask
                    // 0xfe3fffff clears bits 22-24, the registry's field.
                    dirty &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    dirty &= 0xfe3fffff;
                }
                resolvedState = state;
                resolvedActions = elementActionList;
                resolvedItems = actionItems;
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = ModifierCompanion.INSTANCE;
                }
                if (measureDefault != 0) {
                    // The default measure provider comes from MeasureProviders.create with the
                    // arguments shown. An omitted enabled becomes false and an omitted onEvent
                    // becomes null.
                    resolvedMeasureProvider = MeasureProviders.create(3, 0.0F, 0.0F);
                }
                if (onEventDefault != 0) {
                    resolvedOnEvent = null;
                }
                if (enabledDefault != 0) {
                    enabled = false;
                }
                if ((defaults & 0x20) != 0) {
                    // An omitted state is obtained from IndicatorLocals.rememberIndicator with
                    // this composer.
                    resolvedState = IndicatorLocals.rememberIndicator(composerImpl);
                    dirty &= ~0x70000;
                } else {
                    resolvedState = state;
                }
                if ((defaults & 0x40) != 0) {
                    // An omitted values list is a new ArrayList stored in the next remembered slot
                    // on the first pass, and the stored list is reused on later passes.
                    Object rememberedList = composerImpl.rememberedValue();
                    if (rememberedList == empty) {
                        rememberedList = new ArrayList<>();
                        composerImpl.updateRememberedValue(rememberedList);
                    }
                    resolvedValues = (List) rememberedList;
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    // An omitted registry falls back to ElementActions.EMPTY and omitted items to
                    // the shared empty list, so the lookups downstream never get null from here.
                    resolvedActions = ElementActions.EMPTY;
                    dirty &= 0xfe3fffff;
                } else {
                    resolvedActions = elementActionList;
                }
                if (actionsDefault != 0) {
                    resolvedItems = Lists.EMPTY;
                } else {
                    resolvedItems = actionItems;
                }
            }
            composerImpl.endDefaults();
            // The link handler is tied to the current Context and replaced only when the Context
            // differs.
            Context context = (Context) composerImpl.consume(CompositionLocals.LOCAL_CONTEXT);
            boolean contextChanged = composerImpl.changed(context);
            Object rememberedHandler = composerImpl.rememberedValue();
            if (contextChanged || rememberedHandler == empty) {
                rememberedHandler = new ExternalLinkHandler(context);
                composerImpl.updateRememberedValue(rememberedHandler);
            }
            ExternalLinkHandler externalLinkHandler = (ExternalLinkHandler) rememberedHandler;
            // (dirty & 0x1c00) == 2048 means onEvent was reported different. An omitted onEvent
            // holds 0xc00 there, so it never triggers a rebuild by itself.
            boolean delegateChanged = (dirty & 0x1c00) == 2048 | composerImpl.changed(externalLinkHandler);
            Object rememberedDelegate = composerImpl.rememberedValue();
            if (delegateChanged || rememberedDelegate == empty) {
                // This delegate is what DispatchContextLocal carries below, and what
                // renderComponent hands to each click callback as its dispatch context.
                rememberedDelegate = new ToastDelegate(externalLinkHandler, resolvedOnEvent);
                composerImpl.updateRememberedValue(rememberedDelegate);
            }
            ToastDelegate toastDelegate = (ToastDelegate) rememberedDelegate;
            Predicate2 predicate2 = ((ConfigProvider) composerImpl.consume(SharedConfig.defaultOptions)).invoke();
            // The split of action items is computed on the first pass and then only when the items
            // read 67108864, meaning different. With omitted items the field is 0x6000000, so the
            // first split stays.
            int actionsChangedBits = dirty & 0xe000000;
            boolean actionsChanged = actionsChangedBits == 67108864;
            Object rememberedSplit = composerImpl.rememberedValue();
            if (actionsChanged || rememberedSplit == empty) {
                ArrayList initialList = new ArrayList<>();
                ArrayList pendingList = new ArrayList<>();
                // Items whose type is in actionTypes go to the initial list and the rest to the
                // deferred list, each keeping its order. Example: a Show item and an item of a
                // type outside the set yield one initial and one deferred item. Each item must be
                // an ActionItem or the cast fails.
                for (Object item : resolvedItems) {
                    ActionItem actionItem = (ActionItem) item;
                    if (ComponentRenderer.actionTypes.contains(actionItem.type)) {
                        initialList.add(item);
                    } else {
                        pendingList.add(item);
                    }
                }
                ListPair newSplit = new ListPair(initialList, pendingList);
                composerImpl.updateRememberedValue(newSplit);
                rememberedSplit = newSplit;
            }
            ListPair split = (ListPair) rememberedSplit;
            List initialActions = (List) split.first;
            List deferredActions = (List) split.second;
            int schemaChangedBits = dirty & 0xe;
            // A new model is built when the items are reported different or the schema field reads
            // 4. The two comparisons are joined with | so both are always evaluated.
            boolean modelChanged = actionsChangedBits == 67108864 | schemaChangedBits == 4;
            Object rememberedModel = composerImpl.rememberedValue();
            if (modelChanged || rememberedModel == empty) {
                ComponentModel newModel = new ComponentModel(formSchema);
                rememberedModel = newModel;
                // The initial actions are applied to the fresh model before it is remembered and
                // provided, with the delegate and predicate passed along. The deferred actions are
                // not applied here.
                InitialActions.apply(initialActions, newModel, toastDelegate, predicate2);
                composerImpl.updateRememberedValue(rememberedModel);
            }
            ComponentModel componentModel = (ComponentModel) rememberedModel;
            // Two separate fingerprint states are obtained. ScopeHolder pairs them and is rebuilt
            // if either one differs.
            FingerprintState fingerprintState = StateHolderKt.rememberFingerprintState(composerImpl);
            FingerprintState fingerprintState2 = StateHolderKt.rememberFingerprintState(composerImpl);
            boolean scopeChanged = composerImpl.changed(fingerprintState) | composerImpl.changed(fingerprintState2);
            Object rememberedScope = composerImpl.rememberedValue();
            if (scopeChanged || rememberedScope == empty) {
                rememberedScope = new ScopeHolder(fingerprintState, fingerprintState2);
                composerImpl.updateRememberedValue(rememberedScope);
            }
            ScopeHolder scopeHolder = (ScopeHolder) rememberedScope;
            // The deferred actions go into an UpdateAction. It is rebuilt when the schema, model,
            // delegate, predicate or deferred list differ, and is then handed with the model to
            // ErrorDataHolder.bind.
            boolean updateChanged = schemaChangedBits == 4 | composerImpl.changedInstance(componentModel)
                    | composerImpl.changed(toastDelegate) | composerImpl.changedInstance(predicate2)
                    | composerImpl.changedInstance(deferredActions);
            Object rememberedUpdate = composerImpl.rememberedValue();
            if (updateChanged || rememberedUpdate == empty) {
                rememberedUpdate = new UpdateAction(formSchema, componentModel, toastDelegate, predicate2,
                        deferredActions, null, 5);
                composerImpl.updateRememberedValue(rememberedUpdate);
            }
            EffectBlock updateAction = (EffectBlock) rememberedUpdate;
            ErrorDataHolder.bind(composerImpl, updateAction, componentModel);
            // Six locals are provided to the content. They are the model, which renderComponent
            // reads for visibility, enabled state and clicks, and the delegate, which it reads as
            // its dispatch context. The rest are the scope holder, the enabled flag, the extra
            // values and the element action registry used for renderComponent's event lookup.
            LocalValue[] providedValues = new LocalValue[6];
            LocalValue modelValue = ComponentModelLocal.LOCAL.provides(componentModel);
            LocalValue dispatchValue = DispatchContextLocal.LOCAL.provides(toastDelegate);
            LocalValue scopeValue = ScopeHolderLocals.LOCAL.provides(scopeHolder);
            LocalValue enabledValue = IndicatorLocals.LOCAL_ENABLED.provides(enabled);
            LocalValue additionalValue = AdditionalValuesLocal.LOCAL.provides(resolvedValues);
            LocalValue actionsValue = ActionLocals.ACTION_LOCAL.provides(resolvedActions);
            providedValues[0] = modelValue;
            providedValues[1] = dispatchValue;
            providedValues[2] = scopeValue;
            providedValues[3] = enabledValue;
            providedValues[4] = additionalValue;
            providedValues[5] = actionsValue;
            // ProvidersContent captures the resolved modifier, scope holder, state, model and
            // measure provider. It is wrapped in a composable lambda with a fixed key and composed
            // inside the provided locals.
            LocalProviders.provide(providedValues,
                    ComposableLambdaFactory.composableLambda(-2035256668,
                            new ProvidersContent(formSchema, resolvedModifier, scopeHolder, resolvedState,
                                    componentModel, resolvedMeasureProvider, 0),
                            composerImpl),
                    composerImpl, 48);
        } else {
            // On a skipped pass the passed-in state, items and registry go to the restart block
            // unchanged.
            composerImpl.skipToGroupEnd();
            resolvedState = state;
            resolvedItems = actionItems;
            resolvedActions = elementActionList;
        }
        // The restart block gets the resolved arguments together with the incoming changed and
        // defaults, so a replay repeats the same defaulting rules.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new RenderProvidersRestart(formSchema, resolvedModifier, resolvedMeasureProvider,
                    resolvedOnEvent, enabled, resolvedState, resolvedValues, resolvedActions, resolvedItems, changed,
                    defaults);
        }
    }

    /**
     * Shows the model's label when labelState holds a non-null string. Only the model is tracked,
     * and the body can be skipped only when it reads same and no forced pass is flagged, which is
     * when (dirty & 3) equals 2.
     */
    public static final void renderLabel(ComponentModel componentModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1557669435);
        int dirty = (composerImpl.changed(componentModel) ? 4 : 2) | changed;
        RestartScope scope;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // A null label emits nothing. The group closes at once with restart tag 2 and the
            // method returns.
            String value = (String) componentModel.labelState.getValue();
            if (value == null) {
                scope = composerImpl.endRestartGroup();
                if (scope != null) {
                    scope.block = new ComponentRestartAction(componentModel, changed, 2);
                }
                return;
            }
            // Field value 4 means the model was reported different. Only then, or on the first
            // pass, is the ComponentModelAction callback recreated.
            boolean modelChanged = (dirty & 0xe) == 4;
            Object rememberedValue = composerImpl.rememberedValue();
            if (modelChanged || rememberedValue == ComposerEmpty.INSTANCE) {
                rememberedValue = new ComponentModelAction(componentModel, 1);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // The remembered callback, a content lambda over the model and a lambda carrying the
            // label text go to CalendarSlot.FloatRounding. The other slots are null or 0L, and the
            // two trailing ints are flag words for that call.
            CalendarSlot.FloatRounding((Callback) rememberedValue,
                    ComposableLambdaFactory.composableLambda(-1145711491, new ComponentRestartAction(componentModel),
                            composerImpl),
                    null, null, null,
                    ComposableLambdaFactory.composableLambda(-1616752360, new CoroutineFunction((byte) 0, 5, value),
                            composerImpl),
                    null, 0L, 0L, 0L, 0L, null, composerImpl, 1572912, 16316);
        } else {
            composerImpl.skipToGroupEnd();
        }
        scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        // The normal end, after drawing or skipping, installs restart tag 4 with the incoming
        // changed.
        scope.block = new ComponentRestartAction(componentModel, changed, 4);
    }

    /**
     * Reads the model's hint text and binds a LabelRestart block for it through
     * ErrorDataHolder.bind. The method itself emits no layout.
     */
    public static final void renderHint(ComponentModel componentModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(111347589);
        int dirty = (composerImpl.changed(componentModel) ? 4 : 2) | changed;
        RestartScope scope;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            String value = (String) componentModel.hintState.getValue();
            // A null hint ends the group early with restart tag 0 and binds nothing.
            if (value == null) {
                scope = composerImpl.endRestartGroup();
                if (scope != null) {
                    scope.block = new ComponentRestartAction(componentModel, changed, 0);
                }
                return;
            }
            boolean modelChanged = (dirty & 0xe) == 4;
            // The block is recreated when the hint text or the model differs, so every new text
            // value gets a new LabelRestart.
            boolean valueChanged = composerImpl.changed(value) | modelChanged;
            Object rememberedValue = composerImpl.rememberedValue();
            if (valueChanged || rememberedValue == ComposerEmpty.INSTANCE) {
                rememberedValue = new LabelRestart(componentModel, value, null, 15);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // The hint text itself is passed as the second argument, next to the block.
            ErrorDataHolder.bind(composerImpl, (EffectBlock) rememberedValue, value);
        } else {
            composerImpl.skipToGroupEnd();
        }
        scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        // The normal end installs restart tag 1 with the incoming changed.
        scope.block = new ComponentRestartAction(componentModel, changed, 1);
    }
}
