/*
 * Turns one of many small behaviours into a single three-argument function object: an id picks the
 * branch, and up to three captured values are stored in first, second and third. Most branches run
 * Compose content, with arg2 as the composer and arg3 as the change flags. They either emit UI
 * (dialog buttons, labels, error buttons, layouts, picker rows, a toolbar title) or skip their
 * group when nothing changed. Cases 2 and 12 are not composable: one hands an element to a
 * delivery callback, the other launches a submit coroutine and hides a state. The constructor used
 * decides which field holds which value, and each branch casts the fields back, so the id and the
 * constructor arguments must agree.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.chatagent.R;
import com.zoho.creator.ui.base.NewThemeSearchCriteriaModel;
import com.zoho.creator.ui.base.NewThemeSearchFragment;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUtil;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.base.compose.common.ui.classictheme.ClassingThemeErrorUIUtil;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.report.map.MapComposables;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ComposeContentLambda2 implements Function3 {
    /**
     * Picks the branch in invoke: values 0 to 15 each have a case, and any other value, negative
     * ones included, runs the default dialog branch.
     */
    public final int id;
    /**
     * The three captured values are stored as plain Object; their real types depend on id, and a
     * mismatch only shows up as a ClassCastException at the branch's first cast.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes id to 10 and stores the scope, fragment and criteria model in the field order case 10
     * reads them; the state argument is not kept in any field.
     */
    public ComposeContentLambda2(CoroutineScope scope, NewThemeSearchFragment fragment, MutableState unusedState,
            NewThemeSearchCriteriaModel model) {
        this.id = 10;
        this.first = scope;
        this.second = fragment;
        this.third = model;
    }

    /**
     * Stores obj2 in third and the state in second, so a caller passes the state last but it is
     * read from second, as cases 7, 8 and 15 do.
     */
    public ComposeContentLambda2(Object obj, Object obj2, MutableState mutableState, int i) {
        this.id = i;
        this.first = obj;
        this.third = obj2;
        this.second = mutableState;
    }

    /**
     * General form: values go to first, second and third in argument order, and i becomes the
     * branch id.
     */
    public ComposeContentLambda2(Object obj, Object obj2, Object obj3, int i) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Reads the captured fields once into locals and then dispatches on id; every branch returns
     * Unit, and for composable branches arg3 must be an Integer of change flags and arg2 the
     * active composer, or the casts fail.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        int id = this.id;
        NodeFactory nodeFactory = UiNodeFactories.CONSTRUCTOR;
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        // Bit ORed into the flags when a parameter is found to have changed; 2 is ORed in when it
        // is the same, as cases 3 and 11 do.
        int changedFlag = 4;
        // Sentinel that rememberedValue returns while a slot holds nothing yet, so comparing
        // against it tells a first composition from a later one.
        EmptySlot empty = ComposerCompanion.EMPTY;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (id) {
            case 0:
                {
                    Context context = (Context) first;
                    MutableState firstState = (MutableState) second;
                    MutableState secondState = (MutableState) third;
                    int flags = (Integer) arg3;
                    // changed is false only when bit 16 is set and bit 1 is clear: flags 16 gives
                    // 16 & 0x11 = 16, so changed is false and the composer may skip; flags 0 or 17
                    // make it true.
                    boolean changed = (flags & 0x11) != 16;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    // When shouldExecute is false the previous output of this group is kept
                    // through skipToGroupEnd instead of running the body again.
                    if (composer.shouldExecute(flags & 1, changed)) {
                        // The click lambda is rebuilt only when the context instance changes or
                        // the slot is still empty; otherwise the stored one is reused so the
                        // button keeps a stable callback.
                        boolean contextChanged = composer.changedInstance(context);
                        Object primaryAction = composer.rememberedValue();
                        if (contextChanged || primaryAction == empty) {
                            primaryAction = new StateContextAction(firstState, secondState, context, 0);
                            composer.updateRememberedValue(primaryAction);
                        }
                        Function0 onPrimary = (Function0) primaryAction;
                        // Remembered values are read from slots in call order, so the primary
                        // action must stay before the secondary one; swapping them would hand each
                        // button the other's stored lambda.
                        DialogUtil.actionButton(DialogPosition.primary, onPrimary, null, null, false, null, null, composer, 6, 508);
                        boolean contextChangedAgain = composer.changedInstance(context);
                        Object secondaryAction = composer.rememberedValue();
                        if (contextChangedAgain || secondaryAction == empty) {
                            // Same two states and context as the primary action; only the last
                            // constructor argument, 1 instead of 0, tells the two actions apart.
                            secondaryAction = new StateContextAction(firstState, secondState, context, 1);
                            composer.updateRememberedValue(secondaryAction);
                        }
                        Function0 onSecondary = (Function0) secondaryAction;
                        DialogUtil.actionButton(DialogPosition.secondary, onSecondary, null, null, false, null, null, composer, 6, 508);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    ChatTextStyles styles = (ChatTextStyles) first;
                    ChatTheme theme = (ChatTheme) second;
                    String label = (String) third;
                    int flags = (Integer) arg3;
                    boolean changed = (flags & 0x11) != 16;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    if (composer.shouldExecute(flags & 1, changed)) {
                        // Takes the label style from the shared text styles and the colour from
                        // the theme palette, so both follow whatever theme objects were captured.
                        TextAppearance style = (TextAppearance) styles.labelStyle;
                        long textColor = theme.palette.textColor;
                        // The label fills the full width, fraction 1.0, before padding of 25 and 4
                        // is applied around it.
                        TextComposables.text(label, PaddingModifiers.padding(SizeModifiers.width(modifier, 1.0F), 25.0F, 4.0F), textColor, 0L, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131064);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    ComposeUtilsHolder holder = (ComposeUtilsHolder) second;
                    UndeliveredHolder undelivered = (UndeliveredHolder) third;
                    // Util.Unset marks that no value was set, and then nothing is delivered; any
                    // other value, null included, goes to the holder's undelivered callback with
                    // the captured element.
                    if (first != Util.Unset) {
                        InstanceHolder.deliver(holder.onUndelivered, first, undelivered.element);
                    }
                    return unit;
                }
            case 3:
                {
                    String answer = (String) first;
                    TimeRange range = (TimeRange) second;
                    HintStyles hintStyles = (HintStyles) third;
                    ComposableBlock content = (ComposableBlock) arg1;
                    int flags = (Integer) arg3;
                    // Bits 1 and 2 both clear mean the caller did not say whether content changed,
                    // so the composer is asked and 4 (changed) or 2 (same) is ORed in.
                    if ((flags & 6) == 0) {
                        flags |= !((ActiveComposer) arg2).changedInstance(content) ? 2 : changedFlag;
                    }
                    // With flags 16 and unchanged content, flags becomes 18 and 18 & 0x13 = 18, so
                    // changed is false; changed content gives 20, and 20 & 0x13 = 16 makes changed
                    // true.
                    boolean changed = (flags & 0x13) != 18;
                    int skipBit = flags & 1;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    if (composer.shouldExecute(skipBit, changed)) {
                        // A box measure policy aligned top-start that does not propagate minimum
                        // constraints to its children.
                        BoxMeasurePolicy measurePolicy = BoxLayout.measurePolicy(Alignments.TOP_START, false);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
                        // Emits the layout node and applies its measure policy, locals and modifier.
                        composer.startReusableNode();
                        // While inserting, a new layout node is created from the factory; on
                        // recomposition the existing node is reused and only its properties are
                        // updated below.
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // Measure policy, locals, composite key hash and modifier are written to
                        // the node in this order; updateCompositeHash runs after the hash is set
                        // so the node sees the current value.
                        NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
                        NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                        Integer integer = hashCode;
                        NodeUpdater.set(composer, NodeSetters.SET_COMPOSITE_KEY_HASH, integer);
                        NodeUpdater.updateCompositeHash(composer);
                        NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, materialized);
                        // The hint text shows only while the answer is empty, using the range's
                        // end colour and the hint style.
                        if (answer.length() == 0) {
                            composer.startReplaceGroup(1013107439);
                            TextComposables.text(StringResources.stringResource(R.string.chat_agent_user_input_custom_answer_hint, composer), null,
                                    range.endColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    (TextAppearance) hintStyles.textStyle, composer, 0, 0, 131066);
                            composer.end(false);
                        } else {
                            // The non-empty branch still opens and closes its own replace group,
                            // so switching between the two branches replaces a group instead of
                            // mismatching the slot table.
                            composer.startReplaceGroup(1013437062);
                            composer.end(false);
                        }
                        // Passes only the content's change bits, flags & 0xe, to the inner
                        // content, which then draws on top of the hint inside the same box.
                        ContentInvoker.invokeContent(flags & 0xe, content, composer, true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    // Draws a single label in the error display's button-content colour with the
                    // given style.
                    ClassingThemeErrorUIUtil.ZCErrorDisplayColors colors = (ClassingThemeErrorUIUtil.ZCErrorDisplayColors) first;
                    String label = (String) second;
                    TextAppearance style = (TextAppearance) third;
                    int flags = (Integer) arg3;
                    boolean changed = (flags & 0x11) != 16;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    if (composer.shouldExecute(flags & 1, changed)) {
                        TextComposables.text(label, null, colors.buttonContent, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                                composer, 0, 0, 131066);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    Function0 onReport = (Function0) first;
                    ClassingThemeErrorUIUtil.ZCErrorDisplayColors colors = (ClassingThemeErrorUIUtil.ZCErrorDisplayColors) second;
                    ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles styles = (ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles) third;
                    int flags = (Integer) arg3;
                    boolean changed = (flags & 0x11) != 16;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    if (composer.shouldExecute(flags & 1, changed)) {
                        // Looks up the localised report-issue label and shows it as an error
                        // action button that runs onReport when pressed.
                        String label = StringResources.stringResource(com.zoho.creator.ui.base.R.string.commonerror_reportthisissue, composer);
                        TextAppearance buttonStyle = styles.button;
                        ClassingThemeErrorUIUtil.INSTANCE.showErrorActionButton(label, onReport, null, colors, buttonStyle, composer, 196608, 4);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    // Runs the overlay first with the chat state's current overlay height, then
                    // starts an effect that reacts to the available height.
                    ComposableContent overlay = (ComposableContent) first;
                    Density density = (Density) second;
                    ChatState chatState = (ChatState) third;
                    ConstraintsScope constraints = (ConstraintsScope) arg1;
                    int flags = (Integer) arg3;
                    if ((flags & 6) == 0) {
                        // Unlike case 3, this uses changed rather than changedInstance to test
                        // whether the constraints scope differs from the last call.
                        flags |= ((ActiveComposer) arg2).changed(constraints) ? 4 : 2;
                    }
                    boolean changed = (flags & 0x13) != 18;
                    int skipBit = flags & 1;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    if (composer.shouldExecute(skipBit, changed)) {
                        overlay.invoke(Integer.valueOf(chatState.getOverlayHeight()), composer, Integer.valueOf(0));
                        float maxHeight = constraints.getMaxHeight();
                        // The effect is keyed on the maximum height, so it restarts whenever the
                        // incoming constraints allow a different height.
                        DpValue effectKey = new DpValue(maxHeight);
                        // The suspend lambda is rebuilt when density changes or the constraints
                        // were reported changed, (flags & 0xe) == 4, so the effect never holds a
                        // stale scope or density.
                        boolean effectChanged = composer.changed(density) | (flags & 0xe) == 4;
                        Object effect = composer.rememberedValue();
                        if (effectChanged || effect == empty) {
                            effect = new DispatchingSuspendLambda(density, constraints, chatState, null, 4);
                            composer.updateRememberedValue(effect);
                        }
                        Effects.launchedEffect(composer, (ComposableBlock) effect, effectKey);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    // Builds a rounded sheet with a heading and one row per export option; the
                    // selected state is read on every pass so the rows follow its current value.
                    ReportExportSettingsFragment fragment = (ReportExportSettingsFragment) first;
                    ArrayList options = (ArrayList) third;
                    ObservableValue selectedState = (MutableState) second;
                    int flags = (Integer) arg3;
                    boolean changed = (flags & 0x11) != 16;
                    int skipBit = flags & 1;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    if (composer.shouldExecute(skipBit, changed)) {
                        Spacers.spacer(composer, SizeModifiers.height(modifier, 16.0F));
                        long background = ColorUtils.toColor(((ColorPalette) fragment.getNewTheme().colors.surface).background);
                        fragment.getNewTheme();
                        Context context = fragment.mContext;
                        // mContext must be set before this composes; when it is null the lateinit
                        // check throws, and the throw null line only ends the branch for the
                        // compiler.
                        if (context == null) {
                            LateinitChecks.throwUninitialized("mContext");
                            throw null;
                        }
                        // The radius is converted from 12 dp to pixels with the fragment's context
                        // and used for all four corners of the sheet background.
                        float radius = ZCBaseUtil.dpToPx(context, 12);
                        CornerValue corner = new CornerValue(radius);
                        RoundedShape defaultShape = ShapeDefaults.DEFAULT;
                        Modifier sheetModifier = ColorUtils.background(modifier, background, new RoundedShape(corner, corner, corner, corner));
                        // A column measure policy that stacks children from the top and aligns
                        // them to the start.
                        ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = ModifierMaterializer.materialize(composer, sheetModifier);
                        // Emits the column node and applies its measure policy, locals and modifier.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
                        NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                        Integer integer = hashCode;
                        NodeUpdater.set(composer, NodeSetters.SET_COMPOSITE_KEY_HASH, integer);
                        NodeUpdater.updateCompositeHash(composer);
                        NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, materialized);
                        String label = StringResources.stringResource(com.zoho.creator.ui.report.base.R.string.report_export_settings_label_export_in,
                                composer);
                        long labelColor = ColorUtils.toColor(((ColorPalette) fragment.getNewTheme().colors.content).primaryText);
                        TextAppearance labelStyle = ComposeExtensionsM3Kt.toTextStyle(((FontSet) fragment.getNewTheme().fonts.current).getTitleEmphasis(), composer);
                        // The heading gets padding of 16, 16, 16 and 4 on its four sides, so it
                        // sits closer to the option rows than to the sheet's edge.
                        TextComposables.text(label, PaddingModifiers.paddingEach(modifier, 16.0F, 16.0F, 16.0F, 4.0F), labelColor, 0L, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, labelStyle, composer, 0, 0, 131064);
                        composer.startReplaceGroup(561212571);
                        // Each option is rendered with its own index and the currently selected
                        // value; when a value appears twice, indexOf gives every copy the index of
                        // the first one.
                        for (Number number : (ArrayList<Number>) options) {
                            int value = number.intValue();
                            int index = options.indexOf(value);
                            int selectedValue = ((Number) selectedState.getValue()).intValue();
                            // The select callback is rebuilt when the option value or the fragment
                            // instance changes, since it captures both together with the selected
                            // state.
                            boolean itemChanged = composer.changedInt(value) | composer.changedInstance(fragment);
                            Object onSelect = composer.rememberedValue();
                            if (itemChanged || onSelect == empty) {
                                onSelect = new SubColumnSelector(value, fragment, selectedState, 3);
                                composer.updateRememberedValue(onSelect);
                            }
                            fragment.renderSubColumnItem(index, value, selectedValue, (Function0) onSelect, composer, 0);
                        }
                        // The first end closes the loop's replace group and the second closes the
                        // column node opened above, so their order must match the order they were
                        // opened.
                        composer.end(false);
                        composer.end(true);
                        Spacers.spacer(composer, SizeModifiers.height(modifier, 12.0F));
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    // Shows the record count message with a flag that is true only while the map
                    // view state equals RECORD_COUNT_LOADER, and passes the captured action
                    // through.
                    BulkFormEditor editor = (BulkFormEditor) first;
                    Function0 onAction = (Function0) third;
                    ObservableValue viewState = (MutableState) second;
                    int flags = (Integer) arg3;
                    boolean changed = (flags & 0x11) != 16;
                    int skipBit = flags & 1;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    if (composer.shouldExecute(skipBit, changed)) {
                        MapComposables.RecordCountMessage(editor, (MapViewState) viewState.getValue() == MapViewState.RECORD_COUNT_LOADER, null,
                                onAction, composer, 8);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    List items = (List) first;
                    Function1 onRemove = (Function1) second;
                    Map progress = (Map) third;
                    int flags = (Integer) arg3;
                    boolean changed = (flags & 0x11) != 16;
                    int skipBit = flags & 1;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    if (composer.shouldExecute(skipBit, changed)) {
                        // Always renders the item at index 6 of the list, so the list needs at
                        // least seven items or get throws; its progress entry is looked up by that
                        // item's key.
                        DocumentItem item = (DocumentItem) items.get(6);
                        boolean callbackChanged = composer.changed(onRemove);
                        Object onClick = composer.rememberedValue();
                        // The click thunk wraps onRemove and is rebuilt only when that callback
                        // changes.
                        if (callbackChanged || onClick == empty) {
                            onClick = new ValueDispatchThunk(14, onRemove);
                            composer.updateRememberedValue(onClick);
                        }
                        // If the progress map has no entry for the key, get yields null and that
                        // null is what the upload item receives.
                        UploadComposables.FileUploadItem(item, false, null, (Function0) onClick,
                                (UploadProgressState) progress.get(((DocumentItem) items.get(6)).key), composer, 0, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    CoroutineScope scope = (CoroutineScope) first;
                    NewThemeSearchFragment fragment = (NewThemeSearchFragment) second;
                    NewThemeSearchCriteriaModel model = (NewThemeSearchCriteriaModel) third;
                    int flags = (Integer) arg3;
                    boolean changed = (flags & 0x11) != 16;
                    int skipBit = flags & 1;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    if (composer.shouldExecute(skipBit, changed)) {
                        // Content size changes animate over 250 ms with the default easing, and
                        // padding is applied after the animation modifier.
                        Modifier padded = PaddingModifiers.paddingWithMask(
                                AnimationModifier.animateContentSize(modifier, AnimationSpecFactory.tween(250, 2, Easings.DEFAULT)), 16.0F, 0.0F, 2);
                        boolean keysChanged = composer.changedInstance(scope) | composer.changedInstance(fragment);
                        Object positionCallback = composer.rememberedValue();
                        // The position callback is rebuilt when the scope or fragment instance
                        // changes, then attached so layout positions are reported through it.
                        if (keysChanged || positionCallback == empty) {
                            positionCallback = new PositionCallback(18);
                            composer.updateRememberedValue(positionCallback);
                        }
                        Modifier positioned = PositionModifiers.onPositioned(padded, (Function1) positionCallback);
                        ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = ModifierMaterializer.materialize(composer, positioned);
                        // Emits the column node and applies its measure policy, locals and modifier.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
                        NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                        Integer integer = hashCode;
                        NodeUpdater.set(composer, NodeSetters.SET_COMPOSITE_KEY_HASH, integer);
                        NodeUpdater.updateCompositeHash(composer);
                        NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, materialized);
                        composer.startReplaceGroup(-294023536);
                        // One input box is rendered per criteria entry, indexed from 0; an empty
                        // criteria list leaves the column with no children.
                        int count = model.criteria.size();
                        for (int i = 0; i < count; i++) {
                            fragment.renderInputTextBoxUI(i, model, composer, 64);
                        }
                        composer.end(false);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 11:
                {
                    ContentStyle style = (ContentStyle) first;
                    ContentConfig config = (ContentConfig) second;
                    ContentCallbacks callbacks = (ContentCallbacks) third;
                    LayoutItemScope scope = (LayoutItemScope) arg1;
                    int flags = (Integer) arg3;
                    if ((flags & 6) == 0) {
                        // Bit 8 set means the scope must be compared by instance; otherwise
                        // changed is used, and either result ORs in 4 or 2 as in case 3.
                        flags |= !((flags & 8) == 0 ? ((ActiveComposer) arg2).changed(scope) : ((ActiveComposer) arg2).changedInstance(scope))
                                ? 2 : changedFlag;
                    }
                    boolean changed = (flags & 0x13) != 18;
                    int skipBit = flags & 1;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    if (composer.shouldExecute(skipBit, changed)) {
                        // Wraps the item scope so the shared content layout renders inside it with
                        // the captured style, config and callbacks.
                        ScopedContent content = new ScopedContent(scope, null, 6);
                        ContentStyleCompanion styleCompanion = ContentStyle.Companion;
                        ContentConfigCompanion configCompanion = ContentConfig.Companion;
                        ContentLayout.render(style, config, content, callbacks, composer, 576, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 12:
                {
                    CoroutineScope scope = (CoroutineScope) first;
                    SubmitHandler handler = (SubmitHandler) third;
                    MutableState visibleState = (MutableState) second;
                    // Here the three arguments are strings, not composer and flags, and no
                    // composition is involved.
                    String firstValue = (String) arg1;
                    String secondValue = (String) arg2;
                    String thirdValue = (String) arg3;
                    // Starts the submit task on the captured scope with the strings in the order
                    // second, third, first; launch returns at once without waiting for the task.
                    BuildersKt.launch(scope, null, null, new SubmitTask(handler, secondValue, thirdValue, firstValue, null, 18), 3);
                    // Hides the owner right after launching, whether or not the submit succeeds.
                    visibleState.setValue(Boolean.FALSE);
                    return unit;
                }
            case 13:
                {
                    ObservableValue items = (ObservableValue) first;
                    MutableState firstState = (MutableState) second;
                    MutableState secondState = (MutableState) third;
                    int flags = (Integer) arg3;
                    boolean changed = (flags & 0x11) != 16;
                    int skipBit = flags & 1;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    if (composer.shouldExecute(skipBit, changed)) {
                        // The click action is created once with no keys, so it keeps the states
                        // captured on the first composition even if this lambda is later rebuilt
                        // with other states.
                        Object onClick = composer.rememberedValue();
                        if (onClick == empty) {
                            onClick = new StateUpdateAction(firstState, secondState, 8);
                            composer.updateRememberedValue(onClick);
                        }
                        // The icon's content lambda is remembered by a fixed key and reads the
                        // same observable items that are passed to the icon.
                        IconComposable.icon((Function0) onClick, items,
                                ComposableLambdas.remember(1782191001, new SwitchDispatchFunction(items, 7), composer), composer, 25014);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 14:
                {
                    ToolbarUtil.ToolbarWithActionsConfig config = (ToolbarUtil.ToolbarWithActionsConfig) first;
                    ToolbarUtil.ToolbarWithActionsState state = (ToolbarUtil.ToolbarWithActionsState) second;
                    ToolbarUtil.ToolbarWithActionsListener listener = (ToolbarUtil.ToolbarWithActionsListener) third;
                    int flags = (Integer) arg3;
                    boolean changed = (flags & 0x11) != 16;
                    int skipBit = flags & 1;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    if (composer.shouldExecute(skipBit, changed)) {
                        // Everything in this branch sits in one replace group, closed right after
                        // the title is drawn.
                        composer.startReplaceGroup(-1156284914);
                        String title = config.title;
                        IntrinsicSize size = IntrinsicSize.Max;
                        // The title is sized to its maximum intrinsic size before the button
                        // modifier and padding of 16 and 10 are applied.
                        Modifier sized = BuildersKt.intrinsicModifier(BuildersKt.intrinsicBase(modifier, size), size);
                        // Reading enabled from state during composition means a change to it
                        // recomposes this title with the button enabled or disabled.
                        boolean enabled = (Boolean) state.enabled.getValue();
                        boolean listenerChanged = composer.changedInstance(listener);
                        Object onClick = composer.rememberedValue();
                        // The click thunk calls into the listener and is rebuilt only when the
                        // listener instance changes.
                        if (listenerChanged || onClick == empty) {
                            onClick = new ThunkInvoker(listener, 12);
                            composer.updateRememberedValue(onClick);
                        }
                        TextComposables.text(title, PaddingModifiers.padding(ButtonUtils.button(14, (Function0) onClick, sized, null, enabled), 16.0F, 10.0F),
                                0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    Function0 onRecordVideo = (Function0) first;
                    Function0 onChooseFromGallery = (Function0) third;
                    MutableState sheetState = (MutableState) second;
                    int flags = (Integer) arg3;
                    boolean changed = (flags & 0x11) != 16;
                    int skipBit = flags & 1;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    // Shows two picker rows, record video and choose from gallery, separated by a
                    // thin divider.
                    if (composer.shouldExecute(skipBit, changed)) {
                        ImageVector videoIcon = CameraIcons.recordVideo();
                        boolean recordChanged = composer.changed(onRecordVideo);
                        Object recordAction = composer.rememberedValue();
                        if (recordChanged || recordAction == empty) {
                            // Each row's action combines its callback with the sheet state and is
                            // rebuilt when that callback changes; 4 and 5 select the two different
                            // action kinds.
                            recordAction = new StateAwareAction(onRecordVideo, sheetState, 4);
                            composer.updateRememberedValue(recordAction);
                        }
                        Camera.PickerLabel(videoIcon, "Record video", (Function0) recordAction, composer, 48);
                        Dividers.divider(0.5F, 432, 1, ColorUtils.colorOf(4293322477L), composer, null);
                        ImageVector galleryIcon = IconCache.photoLibrary;
                        // The gallery icon is built the first time it is needed and stored in a
                        // static cache field, so later compositions skip rebuilding the path.
                        if (galleryIcon == null) {
                            // Builds the outlined photo library icon once and caches it.
                            IconVectorBuilder builder = new IconVectorBuilder("Outlined.PhotoLibrary", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = PathFills.DEFAULT;
                            SolidFill fill = new SolidFill(BaseColors.BLACK);
                            IconPathBuilder path = new IconPathBuilder(1);
                            path.moveTo(20.0F, 4.0F);
                            path.verticalLineToRelative(12.0F);
                            path.lineTo(8.0F, 16.0F);
                            path.lineTo(8.0F, 4.0F);
                            path.horizontalLineToRelative(12.0F);
                            RelativeMoveNode moveUp = new RelativeMoveNode(0.0F, -2.0F);
                            ArrayList nodes = path.nodes;
                            // A relative move node is appended straight to the builder's node
                            // list, and the path continues from the moved point.
                            nodes.add(moveUp);
                            path.lineTo(8.0F, 2.0F);
                            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.verticalLineToRelative(12.0F);
                            path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            path.horizontalLineToRelative(12.0F);
                            path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            path.lineTo(22.0F, 4.0F);
                            path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            path.close();
                            path.moveTo(11.5F, 11.67F);
                            path.lineToRelative(1.69F, 2.26F);
                            path.lineToRelative(2.48F, -3.1F);
                            path.lineTo(19.0F, 15.0F);
                            path.lineTo(9.0F, 15.0F);
                            path.close();
                            path.moveTo(2.0F, 6.0F);
                            path.verticalLineToRelative(14.0F);
                            path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            path.horizontalLineToRelative(14.0F);
                            path.verticalLineToRelative(-2.0F);
                            path.lineTo(4.0F, 20.0F);
                            path.lineTo(4.0F, 6.0F);
                            path.lineTo(2.0F, 6.0F);
                            path.close();
                            // All sub-paths of the builder are added as one filled path in solid
                            // black before the vector is built.
                            IconVectorBuilder.addPath(builder, nodes, 0, fill, 1.0F, 2, 1.0F);
                            galleryIcon = builder.build();
                            IconCache.photoLibrary = galleryIcon;
                        }
                        boolean galleryChanged = composer.changed(onChooseFromGallery);
                        Object galleryAction = composer.rememberedValue();
                        if (galleryChanged || galleryAction == empty) {
                            galleryAction = new StateAwareAction(onChooseFromGallery, sheetState, 5);
                            composer.updateRememberedValue(galleryAction);
                        }
                        Camera.PickerLabel(galleryIcon, "Choose from gallery", (Function0) galleryAction, composer, 48);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    ApiException exception = (ApiException) first;
                    String title = (String) second;
                    Function0 onDismiss = (Function0) third;
                    Function0 onConfirm = (Function0) arg1;
                    int flags = (Integer) arg3;
                    // Bits 1 and 2 clear mean onConfirm's change state is unknown, so the composer
                    // is asked and 4 or 2 is ORed in.
                    if ((flags & 6) == 0) {
                        flags |= ((ActiveComposer) arg2).changedInstance(onConfirm) ? 4 : 2;
                    }
                    boolean changed = (flags & 0x13) != 18;
                    int skipBit = flags & 1;
                    ActiveComposer composer = (ActiveComposer) arg2;
                    if (composer.shouldExecute(skipBit, changed)) {
                        AlertDialogComposeUtil alertDialogComposeUtil = AlertDialogComposeUtil.INSTANCE;
                        // A null exception message becomes an empty string, so the dialog always
                        // receives a non-null message.
                        String message = exception.getMessage();
                        // flags << 6 & 0x380 moves onConfirm's change bits 1 to 3 into bits 7 to 9
                        // for the dialog call; for example flags 4 gives 256, which stays 256
                        // after the mask.
                        alertDialogComposeUtil.showDialog(message == null ? "" : message, title, onConfirm, null, null, null, onDismiss, composer,
                                flags << 6 & 0x380 | 0x6000000, 120);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
