/*
 * Packs a kind number and up to six captured values into one two-argument composable callback, and
 * invoke picks a rendering branch by that kind. Each constructor decides which argument lands in
 * which field, and invoke casts the fields back using the same layout, so a constructor and the
 * branch it feeds must agree. The first argument of invoke is the composer and the second is an
 * Integer of change flags. Kinds 0, 3, 7, 8 and the default branch test those flags and skip to
 * the group end when nothing needs drawing. The other kinds forward the captured values to another
 * composable.
 */
package unnamed;

import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.compose.common.ui.ErrorHandlingActions;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.CalendarScreenKt;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.CalendarState;
import com.zoho.creator.ui.form.FormFragment;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public final class ComposeLambda10 implements TwoArgFunction {
    /**
     * Selects the branch in invoke: values 0 through 12 each have their own case, and any other
     * value runs the default nested-box branch.
     */
    public final int kind;
    /**
     * The six slots are untyped and their meaning depends on kind; the constructors do not fill
     * them in argument order, and fifth holds the Modifier2 in most kinds.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Builds the kind 1 callback; flags is not stored, and the provider goes to sixth while the
     * modifier goes to fifth, matching the casts in case 1.
     */
    public ComposeLambda10(AiAppCreationComposables composables, AiAppCreationViewModel viewModel, ClickHandler handler, HostState hostState, DdgProvider ddg, Modifier2 modifier, int flags) {
        this.kind = 1;
        this.first = composables;
        this.second = viewModel;
        this.third = handler;
        this.fourth = hostState;
        this.sixth = ddg;
        this.fifth = modifier;
    }

    /**
     * Used by the form-field kinds: value goes to third, callback to fourth, modifier to fifth and
     * onChange to sixth, and flags is dropped; kind is taken as given, so the caller must pick a
     * kind whose branch reads the fields in that order.
     */
    public ComposeLambda10(UiElement element, FormField field, Modifier2 modifier, Object value, FunctionBase callback, UnaryFunction onChange, int flags, int kind) {
        this.kind = kind;
        this.first = element;
        this.second = field;
        this.fifth = modifier;
        this.third = value;
        this.fourth = callback;
        this.sixth = onChange;
    }

    /**
     * Builds the kind 4 calendar-grid callback; the arguments stay in order and the flags are
     * dropped.
     */
    public ComposeLambda10(CalendarState state, Calendar calendar, Calendar calendar1, UnaryFunction onSelect, Modifier2 modifier, int[] days, int flags) {
        this.kind = 4;
        this.first = state;
        this.second = calendar;
        this.third = calendar1;
        this.fourth = onSelect;
        this.fifth = modifier;
        this.sixth = days;
    }

    /**
     * The second argument goes to fifth, and the third, fourth and fifth arguments shift down into
     * second, third and fourth; for example, new ComposeLambda10(a, b, c, d, e, f, 5) makes case 5
     * read b as the theme and c as the first text.
     */
    public ComposeLambda10(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.fifth = second;
        this.second = third;
        this.third = fourth;
        this.fourth = fifth;
        this.sixth = sixth;
    }

    /**
     * Uses the same slot layout as the seven-argument generic form; the extra flags argument is
     * not stored.
     */
    public ComposeLambda10(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.fifth = second;
        this.second = third;
        this.third = fourth;
        this.fourth = fifth;
        this.sixth = sixth;
    }

    /**
     * Builds the kind 3 alert-dialog callback; onDismiss goes to sixth and the modifier to fifth.
     */
    public ComposeLambda10(String title, String message, String confirm, Function0 onConfirm, Function0 onDismiss, Modifier2 modifier) {
        this.kind = 3;
        this.first = title;
        this.second = message;
        this.third = confirm;
        this.fourth = onConfirm;
        this.sixth = onDismiss;
        this.fifth = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Every field is copied to a local first, so each case only casts; the shared locals also
        // hold the empty-slot marker for remembered values and the unit value the branches return.
        int kind = this.kind;
        String text = null;
        Object result = null;
        ClientConfig config = LayoutNode.FACTORY;
        AppHelper empty = ComposerEmpty.EMPTY;
        UnitValue unit = UnitValue.INSTANCE;
        Object sixth = this.sixth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object fifth = this.fifth;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ElementLayout layout = (ElementLayout) first;
                Modifier2 modifier = (Modifier2) fifth;
                ArSetState arState = (ArSetState) second;
                Indicator indicator = (Indicator) third;
                RenderContext renderContext = (RenderContext) fourth;
                MeasureProvider measureProvider = (MeasureProvider) sixth;
                Composer rawComposer = (Composer) o;
                int flags = (Integer) o1;
                // changed is false only when the low two bits of flags equal 2; for example, flags
                // 6 gives 6 & 3 = 2, so changed is false, while flags 7 gives 3, so changed is
                // true. The lowest bit is passed to shouldExecute separately.
                boolean changed = (flags & 3) != 2;
                ComposerImpl composer = (ComposerImpl) rawComposer;

                // When shouldExecute returns false, the else branch calls skipToGroupEnd, so
                // nothing in this case is emitted.
                if (composer.shouldExecute(flags & 1, changed)) {
                    Map elements = layout.elements;
                    List sections = layout.sections;
                    // The element is drawn only when both the element map and the section list are
                    // non-empty; otherwise the placeholder branch builds a vertically centred
                    // column instead.
                    if (!elements.isEmpty() && !sections.isEmpty()) {
                        composer.startReplaceGroup(-277985878);

                        // Only the first section key picks the root element; later sections are
                        // not read here.
                        String key = (String) CollectionsKt.first(sections);
                        UiElement element = (UiElement) layout.elements.get(key);
                        // A key with no entry in the map is reported, and the branch then returns
                        // null rather than the unit value, which also skips the label and hint
                        // rendering further down.
                        if (element == null) {
                            TooltipLogger.report(StringFormatter.format("Element ", key, " is expected, but not found"));
                            // Closes the replace group opened just above before returning.
                            composer.end(false);
                            return result;
                        }

                        // The element fills the available size, and two ArCleanupAction handlers,
                        // variants 0 and 1, are bound to the same arState and layered onto the
                        // modifier before the nested lambda renders the element under the tag
                        // "root".
                        Modifier2 filled = modifier.then(Size.FILL);
                        MeasureHelper.render(CurrencyContent.withAction(BaseAuthHandler.withAction(filled, new ArCleanupAction(arState, 0)), new ArCleanupAction(arState, 1)), null, indicator, "root", ComposableLambdaFactory.create(1129769740, new ComposeContentLambda2(layout, element, measureProvider, 11), composer), composer, 28160, 2);
                        composer.end(false);
                    } else {
                        // Placeholder path, taken when the element map or the section list is
                        // empty.
                        composer.startReplaceGroup(-277291447);

                        SizeModifier fill = Size.FILL;
                        DpValue alignment = ComposeHelpers.VERTICAL_CENTER;
                        ColumnMeasurePolicy policy = ComposeStateDefaults.rememberPair(Arrangement.VERTICAL, alignment, composer, 54);
                        // The following steps open a layout node by hand: read the compound key
                        // hash and current locals, resolve the node modifier, then start a
                        // reusable node.
                        int hash = Long.hashCode(composer.compoundKeyHash);
                        PersistentMap localMap = composer.currentLocalMap();
                        Modifier2 nodeModifier = DurationFactory.layoutOf(composer, fill);
                        ApplierProps.COMPANION.getClass();
                        composer.startReusableNode();
                        // A new node is created only while the composer is inserting; on
                        // recomposition the node already at this position is reused.
                        if (composer.inserting) {
                            composer.createNode(config);
                        } else {
                            composer.useNode();
                        }

                        // The measure policy, locals, key hash and modifier are written into the
                        // node in this order, with afterKeyHash run right after the hash update.
                        NodeUpdater.updateValue(composer, OfflineFormUtils.twoHelper, policy);
                        NodeUpdater.updateValue(composer, OfflineFormUtils.oneHelper, localMap);
                        Integer index = hash;
                        NodeUpdater.updateValue(composer, OfflineFormUtils.threeHelper, index);
                        NodeUpdater.afterKeyHash(composer);
                        NodeUpdater.updateValue(composer, OfflineFormUtils.zeroHelper, nodeModifier);

                        ThemeStyle style = (ThemeStyle) ThemeManager.current.getValue();
                        // The column holds one text element, styled from the theme value read
                        // through ThemeManager.current.
                        ToolbarButtonBuilder.build(FieldEquivalence.resolve(style, composer), null, TextDefaults.DEFAULT, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262138);

                        // end(true) closes the node opened above and end(false) closes the replace
                        // group; each start call needs its matching end, or the groups stay
                        // unbalanced.
                        composer.end(true);
                        composer.end(false);
                    }

                    int spacing = RenderContext.spacing;
                    // The label and hint are rendered after either path, unless the element lookup
                    // returned early.
                    ComponentRenderer.renderLabel(renderContext, composer, 0);
                    ComponentRenderer.renderHint(renderContext, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }

                result = unit;
                return result;
            }
            // Cases 1, 2, 4, 5, 6 and 9 to 12 only delegate: they ignore o1 and pass a fixed value
            // from ComposeUtils.computeKey as the flags of the composable they call.
            case 1: {
                AiAppCreationComposables composables = (AiAppCreationComposables) first;
                AiAppCreationViewModel viewModel = (AiAppCreationViewModel) second;
                ClickHandler handler = (ClickHandler) third;
                HostState hostState = (HostState) fourth;
                DdgProvider ddg = (DdgProvider) sixth;
                Modifier2 modifier = (Modifier2) fifth;
                Composer rawComposer = (Composer) o;

                composables.render(viewModel, handler, hostState, ddg, modifier, rawComposer, ComposeUtils.computeKey(196617));
                return unit;
            }
            case 2: {
                ComposeSlot slot = (ComposeSlot) first;
                // Here the view model comes from fifth, because the generic constructor stores its
                // second argument there.
                AiAppCreationViewModel viewModel = (AiAppCreationViewModel) fifth;
                ClickHandler handler = (ClickHandler) second;
                HostState hostState = (HostState) third;
                DdgProvider ddg = (DdgProvider) fourth;
                TwoArgFunction callback = (TwoArgFunction) sixth;
                Composer rawComposer = (Composer) o;
                slot.render(viewModel, handler, hostState, ddg, callback, rawComposer, ComposeUtils.computeKey(1597449));
                return unit;
            }
            case 3: {
                String title = (String) first;
                String message = (String) second;
                String confirm = (String) third;
                Function0 onConfirm = (Function0) fourth;
                Function0 onDismiss = (Function0) sixth;
                Modifier2 modifier = (Modifier2) fifth;
                Composer rawComposer = (Composer) o;
                int flags = (Integer) o1;
                AlertDialogComposeUtil instance = AlertDialogComposeUtil.instance;
                boolean changed = (flags & 3) != 2;
                ComposerImpl composer = (ComposerImpl) rawComposer;
                if (composer.shouldExecute(flags & 1, changed)) {
                    // text stays null for a null or empty title, so the dialog gets no title; for
                    // example, title "" leaves text null, while title "Save" passes "Save".
                    if (title != null && title.length() != 0) {
                        text = title;
                        result = text;
                    }

                    // The DialogAction is rebuilt only when onConfirm or onDismiss changed or
                    // nothing is remembered yet; | is used rather than ||, so both changed checks
                    // always run and record their inputs.
                    boolean inputsChanged = composer.changed(onConfirm) | composer.changed(onDismiss);
                    Object value = composer.rememberedValue();
                    if (inputsChanged || value == empty) {
                        value = new DialogAction(onConfirm, onDismiss, 0);
                        composer.updateRememberedValue(value);
                    }

                    // The remembered DialogAction is passed as the dialog's action, ahead of the
                    // modifier, title text, message and confirm label.
                    AlertDialogComposeUtilKt.showAlertDialog(1597440, composer, (Function0) value, null, modifier, text, message, confirm, null);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            case 4: {
                CalendarState state = (CalendarState) first;
                Calendar calendar = (Calendar) second;
                Calendar calendar1 = (Calendar) third;
                UnaryFunction onSelect = (UnaryFunction) fourth;
                Modifier2 modifier = (Modifier2) fifth;
                int[] days = (int[]) sixth;
                Composer rawComposer = (Composer) o;
                CalendarScreenKt.CalendarGrid(state, calendar, calendar1, onSelect, modifier, days, rawComposer, ComposeUtils.computeKey(24577));
                return unit;
            }
            case 5: {
                FeedbackFormComposables composables = (FeedbackFormComposables) first;
                ThemeHolder theme = (ThemeHolder) fifth;
                String firstText = (String) second;
                String secondText = (String) third;
                InputState inputState = (InputState) fourth;
                UnaryFunction callback = (UnaryFunction) sixth;
                Composer rawComposer = (Composer) o;

                composables.renderTextInput(theme, firstText, secondText, inputState, callback, rawComposer, ComposeUtils.computeKey(1597441));
                return unit;
            }
            case 6: {
                FeedbackFormComposables composables = (FeedbackFormComposables) first;
                ThemeHolder theme = (ThemeHolder) fifth;
                FeedbackType2 type = (FeedbackType2) second;
                UnaryFunction callback = (UnaryFunction) third;
                String firstText = (String) fourth;
                String secondText = (String) sixth;
                Composer rawComposer = (Composer) o;

                composables.renderReportTypes(theme, type, callback, firstText, secondText, rawComposer, ComposeUtils.computeKey(196609));
                return unit;
            }
            case 7: {
                UiElement element = (UiElement) first;
                FormField field = (FormField) fifth;
                FormFragment formFragment = (FormFragment) second;
                CalendarSlot slot = (CalendarSlot) third;
                // The slot's element is copied with one change, its content layout height, which
                // is replaced through Layout3.withHeight; all other content and element fields are
                // carried over.
                UiElement slotElement = slot.element;
                TextValue3 textValue = (TextValue3) fourth;
                ValueHolder3 state = (MutableState) sixth;
                Composer rawComposer = (Composer) o;
                int flags = (Integer) o1;
                boolean changed = (flags & 3) != 2;
                ComposerImpl composer = (ComposerImpl) rawComposer;
                if (composer.shouldExecute(flags & 1, changed)) {
                    Layout3 layout2 = Layout3.withHeight(slotElement.content.layout, DefaultInstance.instance);
                    ElementLayout slotLayout = slot.layout;
                    Element2 content = slotElement.content;
                    ElementType type = content.type;
                    Style style = content.style;
                    ElementStyle elementStyle = content.elementStyle;
                    String contentText = content.text;
                    Element2 newContent = new Element2(layout2, type, style, elementStyle, contentText);
                    String id = slotElement.id;
                    String elementType = slotElement.type;
                    String label = slotElement.label;
                    List items = slotElement.items;
                    // getClass throws NullPointerException if id or type is null, before the new
                    // UiElement is built.
                    id.getClass();
                    elementType.getClass();
                    UiElement newElement = new UiElement(id, elementType, newContent, label, items);
                    MultiTypeHolder holder = slot.holder;
                    Style slotStyle = slot.style;
                    boolean enabled = slot.enabled;
                    MeasureProvider measure = slot.measure;
                    Modifier2 slotModifier = slot.modifier;

                    // The width modifier is computed for a copy of the slot holding the rebuilt
                    // element, so the width follows the adjusted height rather than the original
                    // layout.
                    Modifier2 modifier = FormFragment.computeWidthModifier(formFragment, new CalendarSlot(slotLayout, newElement, holder, slotStyle, enabled, measure, slotModifier), composer, CalendarSlot.FLAGS);
                    // The text shown is the string held in state, read during this composition.
                    String currentValue = (String) state.getValue();
                    // The change handler is recreated when the fragment, the text value or the
                    // state object changes, and | makes all three checks run.
                    boolean inputsChanged = composer.changedInstance(formFragment) | composer.changedInstance(textValue) | composer.changed(state);
                    Object value = composer.rememberedValue();
                    if (inputsChanged || value == empty) {
                        value = new TaggedLambda(formFragment, textValue, state, 9);
                        composer.updateRememberedValue(value);
                    }

                    RichTextComposablesKt.StyledTextField(element, field, modifier, currentValue, (UnaryFunction) value, composer, 8);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            case 8: {
                UiElement element = (UiElement) first;
                FormField field = (FormField) fifth;
                FormFragment formFragment = (FormFragment) second;
                CalendarSlot slot = (CalendarSlot) third;
                MutableState state1 = (MutableState) fourth;
                MutableState state2 = (MutableState) sixth;
                Composer rawComposer = (Composer) o;
                int flags = (Integer) o1;
                boolean changed = (flags & 3) != 2;
                ComposerImpl composer = (ComposerImpl) rawComposer;
                if (composer.shouldExecute(flags & 1, changed)) {
                    // Unlike case 7, this case uses the slot unchanged for the width modifier.
                    Modifier2 modifier = FormFragment.computeWidthModifier(formFragment, slot, composer, CalendarSlot.FLAGS);

                    // Four handlers are remembered one after another, and each rememberedValue
                    // call reads the next remembered slot, so these blocks must keep this order
                    // and count on every composition; each handler is rebuilt only when the
                    // fragment instance changes, not when state1 or state2 change.
                    boolean fragmentChanged = composer.changedInstance(formFragment);
                    Object value = composer.rememberedValue();
                    if (fragmentChanged || value == empty) {
                        // ChoiceHandler variants 1, 2 and 3 capture the same fragment and both
                        // states and differ only by that number.
                        value = new ChoiceHandler(formFragment, state1, state2, 1);
                        composer.updateRememberedValue(value);
                    }

                    UnaryFunction firstHandler = (UnaryFunction) value;
                    fragmentChanged = composer.changedInstance(formFragment);
                    value = composer.rememberedValue();
                    if (fragmentChanged || value == empty) {
                        value = new ChoiceHandler(formFragment, state1, state2, 2);
                        composer.updateRememberedValue(value);
                    }

                    UnaryFunction secondHandler = (UnaryFunction) value;
                    fragmentChanged = composer.changedInstance(formFragment);
                    value = composer.rememberedValue();
                    if (fragmentChanged || value == empty) {
                        value = new ChoiceHandler(formFragment, state1, state2, 3);
                        composer.updateRememberedValue(value);
                    }

                    UnaryFunction thirdHandler = (UnaryFunction) value;
                    fragmentChanged = composer.changedInstance(formFragment);
                    value = composer.rememberedValue();
                    if (fragmentChanged || value == empty) {
                        // The fourth handler captures only the fragment, with variant 27.
                        value = new FormFragmentHandler(formFragment, 27);
                        composer.updateRememberedValue(value);
                    }

                    UnaryFunction fragmentHandler = (UnaryFunction) value;
                    TabItemStyleSerializers companion = UiElement.Companion;
                    MediaUtils2.RenderWidgetItem(element, field, modifier, state1, state2, firstHandler, secondHandler, thirdHandler, fragmentHandler, composer, 27656);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            case 9: {
                UiElement element = (UiElement) first;
                FormField field = (FormField) second;
                Modifier2 modifier = (Modifier2) fifth;
                UnaryFunction firstCallback = (UnaryFunction) third;
                TwoArgFunction content = (TwoArgFunction) fourth;
                UnaryFunction secondCallback = (UnaryFunction) sixth;
                Composer rawComposer = (Composer) o;

                WidgetRenderers.renderByDisplayType(element, field, modifier, firstCallback, content, secondCallback, rawComposer, ComposeUtils.computeKey(9));
                return unit;
            }
            case 10: {
                List list = (List) first;
                Modifier2 modifier = (Modifier2) fifth;
                Resource resource = (Resource) second;
                ErrorHandlingActions actions = (ErrorHandlingActions) third;
                DraftSelectionReference firstReference = (DraftSelectionReference) fourth;
                DraftSelectionReference secondReference = (DraftSelectionReference) sixth;
                Composer rawComposer = (Composer) o;

                FlowConvert.render(list, modifier, resource, actions, firstReference, secondReference, rawComposer, ComposeUtils.computeKey(1));
                return unit;
            }
            case 11: {
                String firstText = (String) first;
                String secondText = (String) fifth;
                String thirdText = (String) second;
                String fourthText = (String) third;
                UnaryFunction callback = (UnaryFunction) fourth;
                Function0 action = (Function0) sixth;
                Composer rawComposer = (Composer) o;

                ChartDataUtil.render(firstText, secondText, thirdText, fourthText, callback, action, rawComposer, ComposeUtils.computeKey(221185));
                return unit;
            }
            case 12: {
                UiElement element = (UiElement) first;
                FormField field = (FormField) second;
                Modifier2 modifier = (Modifier2) fifth;
                MutableState state = (MutableState) third;
                UnaryFunction firstCallback = (UnaryFunction) fourth;
                UnaryFunction secondCallback = (UnaryFunction) sixth;
                Composer rawComposer = (Composer) o;

                ContentRenderer.render(element, field, modifier, state, firstCallback, secondCallback, rawComposer, ComposeUtils.computeKey(3081));
                return unit;
            }
            default: {
                // Default branch, taken for any kind other than 0 through 12.
                MutableState state = (MutableState) first;
                ValueHolder3 firstValue = (ValueHolder3) fifth;
                ValueHolder3 secondValue = (ValueHolder3) second;
                ValueHolder3 keyValue = (ValueHolder3) third;
                ComposableLambda3 content = (ComposableLambda3) fourth;
                ContentHolder contentHolder = (ContentHolder) sixth;
                Composer rawComposer = (Composer) o;
                int flags = (Integer) o1;
                boolean changed = (flags & 3) != 2;
                int skipFlag = flags & 1;
                ComposerImpl composer = (ComposerImpl) rawComposer;
                if (composer.shouldExecute(skipFlag, changed)) {
                    // The ColorStateHolder is remembered with no inputs, so it is created once and
                    // keeps the state object captured on the first composition.
                    Object value = composer.rememberedValue();
                    if (value == empty) {
                        value = new ColorStateHolder(state, 15);
                        composer.updateRememberedValue(value);
                    }

                    // The outer box uses top-start alignment and takes the remembered holder as
                    // its action.
                    Modifier2 modifier = BaseAuthHandler.withAction(ModifierCompanion.INSTANCE, (UnaryFunction) value);
                    VerticalAlignment alignment = ComposeHelpers.TOP_START;
                    MeasurePolicy policy = LayoutPolicies.create(alignment, false);
                    int hash = Long.hashCode(composer.compoundKeyHash);
                    PersistentMap localMap = composer.currentLocalMap();
                    Modifier2 nodeModifier = DurationFactory.layoutOf(composer, modifier);
                    ApplierProps.COMPANION.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(config);
                    } else {
                        composer.useNode();
                    }

                    ComposeKey policyKey = OfflineFormUtils.twoHelper;
                    NodeUpdater.updateValue(composer, policyKey, policy);
                    ComposeKey localMapKey = OfflineFormUtils.oneHelper;
                    NodeUpdater.updateValue(composer, localMapKey, localMap);
                    Integer index = hash;
                    ComposeKey hashKey = OfflineFormUtils.threeHelper;
                    NodeUpdater.updateValue(composer, hashKey, index);
                    NodeUpdater.afterKeyHash(composer);
                    ComposeKey modifierKey = OfflineFormUtils.zeroHelper;
                    NodeUpdater.updateValue(composer, modifierKey, nodeModifier);
                    // The inner box sits in a movable group keyed by the integer in keyValue, so
                    // its remembered content is tied to that key rather than to position alone.
                    composer.startMovableGroup(-1350495383, ((Number) keyValue.getValue()).intValue());
                    // The IndicatorDrawer is rebuilt only when firstValue or secondValue changes.
                    boolean inputsChanged = composer.changed(firstValue) | composer.changed(secondValue);
                    value = composer.rememberedValue();
                    if (inputsChanged || value == empty) {
                        value = new IndicatorDrawer(firstValue, secondValue, 2);
                        composer.updateRememberedValue(value);
                    }

                    modifier = DiffCallbackBase.withAction(ModifierCompanion.INSTANCE, (UnaryFunction) value);
                    policy = LayoutPolicies.create(alignment, false);
                    hash = Long.hashCode(composer.compoundKeyHash);
                    localMap = composer.currentLocalMap();
                    nodeModifier = DurationFactory.layoutOf(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(config);
                    } else {
                        composer.useNode();
                    }

                    NodeUpdater.updateValue(composer, policyKey, policy);
                    NodeUpdater.updateValue(composer, localMapKey, localMap);
                    // Here the hash is written through KeyHashUpdater, in place of the separate
                    // update and afterKeyHash pair used for the outer node.
                    KeyHashUpdater.update(hash, composer, hashKey, composer);
                    NodeUpdater.updateValue(composer, modifierKey, nodeModifier);
                    // The caller's content runs inside the inner box, receiving the content holder
                    // and a flags value of 6.
                    content.invoke(contentHolder, composer, Integer.valueOf(6));

                    // Three ends close, in reverse order, the inner node, the movable group and
                    // the outer node.
                    composer.end(true);
                    composer.end(false);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
        }
    }

}
