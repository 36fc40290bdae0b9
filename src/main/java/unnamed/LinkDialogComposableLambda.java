/*
 * Provides two composable bodies for a link dialog, chosen by the constructor that built the
 * instance. Id 0 renders a text field row driven by a value callback, with colours derived from
 * textColor. Id 1 renders the dialog content: a column holding a title reading Edit Link or Insert
 * Link and a padded box with a centred row of URL and Email chips bound to a selection state. The
 * captured object's type follows the id, so the cast in invoke matches what the constructor
 * stored.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.components.SecureDialogEffectKt;

public final class LinkDialogComposableLambda implements BiLambda {
    /**
     * Set only by the constructors: 1 by the state constructor and 0 by the callback constructor.
     */
    public final int classId;
    public final boolean isEditing;
    public final long textColor;
    /**
     * Holds an ObservableState when classId is 1 and a ValueCallback when classId is 0. invoke
     * casts by classId, so the two must stay paired.
     */
    public final Object onConfirm;

    /**
     * Builds the dialog content variant, capturing the chip selection state.
     */
    public LinkDialogComposableLambda(boolean z, long j, ObservableState observableState) {
        this.classId = 1;
        this.isEditing = z;
        this.textColor = j;
        this.onConfirm = observableState;
    }

    /**
     * Every branch returns the unit value; the result carries no data, only the UI emitted through
     * the composer.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        UnitValue unit = UnitValue.INSTANCE;
        EmptyMarker empty = ComposerCompanion.Empty;
        Object captured = this.onConfirm;
        switch (classId) {
            case 0: {
                ValueCallback valueCallback = (ValueCallback) captured;
                UiComposerImpl composer = (UiComposerImpl) obj;
                int iIntValue = (Integer) obj2;
                if (composer.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    // The wrapper is rebuilt when the outer callback changes or the slot is still
                    // empty, so the row always receives a wrapper around the current callback.
                    boolean z = composer.changed(valueCallback);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (z || objRememberedValue2 == empty) {
                        objRememberedValue2 = new ResultCallback(11, valueCallback);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    ValueCallback valueCallback2 = (ValueCallback) objRememberedValue2;
                    long outline = ToggleKt.OUTLINE;
                    long disabled = ColorValue.DISABLED;
                    // Toggle colours combine the caller's text colour with the fixed outline and
                    // disabled colours.
                    ToggleColors toggleColors = CreatorUtils.mergeTextStyle(this.textColor, outline, disabled, composer, 56);
                    ArParser.TextFieldRow(this.isEditing, valueCallback2, null, false, toggleColors, composer, 0, 44);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ObservableState selection = (ObservableState) captured;
                UiComposerImpl composer2 = (UiComposerImpl) obj;
                int iIntValue2 = (Integer) obj2;
                if (composer2.shouldExecute(iIntValue2 & 1, (iIntValue2 & 3) != 2)) {
                    // Runs the dialog effect before any layout node is opened.
                    SecureDialogEffectKt.secureDialogEffect(0, composer2);
                    // Outer column, arranged and aligned to the top. Its node, and each nested one
                    // below, is opened with the same create-or-reuse step followed by the policy,
                    // locals, key hash and modifier setters.
                    ColumnPolicy columnPolicy = ColumnLayout.rememberPair(Arrangements.TOP, AlignmentCompanion.VERTICAL_TOP, composer2, 0);
                    int id = Long.hashCode(composer2.compositeKeyHash);
                    LocalValues currentCompositionLocalMap = composer2.currentCompositionLocalMap();
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    ModifierChain modifierMaterialize = ComposeUtils.materialize(composer2, companion);
                    composer2.startReusableNode();
                    boolean inserting = composer2.inserting;
                    NodeConstructor constructor = UiNodeFactory.CONSTRUCTOR;
                    if (inserting) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    NodeSetter setPolicy = ComposeNodeFactories.setColumnPolicy;
                    NodeUpdater.set(composer2, setPolicy, columnPolicy);
                    NodeSetter setCurrent = ComposeNodeFactories.setColumnCurrent;
                    NodeUpdater.set(composer2, setCurrent, currentCompositionLocalMap);
                    Integer idValue = id;
                    NodeSetter setKeyHash = ComposeNodeFactories.setRowBlock;
                    NodeUpdater.set(composer2, setKeyHash, idValue);
                    NodeUpdater.updateKeyHash(composer2);
                    NodeSetter setModifier = ComposeNodeFactories.setRowModifier;
                    NodeUpdater.set(composer2, setModifier, modifierMaterialize);
                    // The title depends only on isEditing and is drawn at 18 sp in textColor.
                    String strStringResource = this.isEditing ? "Edit Link" : "Insert Link";
                    long fontSize = SectionContent.toSp(18);
                    long j = this.textColor;
                    TextComposable.Text(strStringResource, null, j, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 24576, 0, 262122);
                    // Padding of 12 around the box that holds the chip row.
                    ModifierChain modifierWithPadding = AnalyticsTracker.withPadding(companion, 12.0f, composer2, companion, 1.0f);
                    BoxPolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(AlignmentCompanion.TOP_START, false);
                    int id2 = Long.hashCode(composer2.compositeKeyHash);
                    LocalValues currentCompositionLocalMap2 = composer2.currentCompositionLocalMap();
                    ModifierChain modifierMaterialize2 = ComposeUtils.materialize(composer2, modifierWithPadding);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(composer2, setPolicy, boxPolicy);
                    NodeUpdater.set(composer2, setCurrent, currentCompositionLocalMap2);
                    // Does the same key hash step as the set plus updateKeyHash pair used for the
                    // column, folded into one helper call.
                    CompositeKeyHelper.setKeyHash(id2, composer2, setKeyHash, composer2);
                    NodeUpdater.set(composer2, setModifier, modifierMaterialize2);
                    ModifierChain modifierAlign = AlignScope.INSTANCE.align(companion, AlignmentCompanion.CENTER_ALIGN);
                    // Chips sit in a row spaced 8 apart, and the row is aligned to the centre of
                    // the padded box.
                    RowLayoutMeasurePolicy rowLayoutMeasurePolicyRememberValue = RowLayoutHelper.rememberValue(new SpacedArrangement(8.0f, true, new Unreachable(19)), AlignmentCompanion.HORIZONTAL_START, composer2, 6);
                    int id3 = Long.hashCode(composer2.compositeKeyHash);
                    LocalValues currentCompositionLocalMap3 = composer2.currentCompositionLocalMap();
                    ModifierChain modifierMaterialize3 = ComposeUtils.materialize(composer2, modifierAlign);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(composer2, setPolicy, rowLayoutMeasurePolicyRememberValue);
                    NodeUpdater.set(composer2, setCurrent, currentCompositionLocalMap3);
                    CompositeKeyHelper.setKeyHash(id3, composer2, setKeyHash, composer2);
                    NodeUpdater.set(composer2, setModifier, modifierMaterialize3);
                    // Index 0 selects the URL chip, index 1 the Email chip
                    boolean urlSelected = ((Number) selection.getValue()).intValue() == 0;
                    // Each chip's click action is remembered once, when its slot is empty. It
                    // captures the selection state itself rather than its current value, so later
                    // selection changes need no new action.
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (objRememberedValue2 == empty) {
                        objRememberedValue2 = new SetStateAction(selection, 29);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    ChipComposables.showSelectableChip("URL", urlSelected, (ClickAction) objRememberedValue2, j, composer2, 390);
                    // A selection value other than 0 or 1 leaves both chips unselected.
                    boolean emailSelected = ((Number) selection.getValue()).intValue() == 1;
                    Object objRememberedValue3 = composer2.rememberedValue();
                    if (objRememberedValue3 == empty) {
                        objRememberedValue3 = new StateLambda(selection, 0);
                        composer2.updateRememberedValue(objRememberedValue3);
                    }
                    ChipComposables.showSelectableChip("Email", emailSelected, (ClickAction) objRememberedValue3, j, composer2, 390);
                    StringUtils2.setup(composer2, true, true, true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Builds the text field variant; its parameters come in a different order from the other
     * constructor, with the callback before the colour.
     */
    public LinkDialogComposableLambda(boolean z, ValueCallback valueCallback, long j) {
        this.classId = 0;
        this.isEditing = z;
        this.onConfirm = valueCallback;
        this.textColor = j;
    }
}
