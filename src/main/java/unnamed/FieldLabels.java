/*
 * Renders a form field and its optional label by emitting layout nodes directly through a
 * composer. renderFieldVariant is the entry point: the Tag display mode goes to renderTextStyled,
 * and every other mode goes to renderLabeledField. renderTextStyled works out heading, weight,
 * error and border styling and passes a content lambda to renderFieldContent. renderFieldContent
 * and renderLabeledField both work out the label text and its position, then place the label
 * beside the content, above it, or not at all. Each function packs change bits for its parameters
 * into an int, may skip its body, and stores a restart block holding its original arguments. The
 * selected option lives in remembered mutable state keyed on the field name and the choice value.
 */
package unnamed;

import java.util.List;

/**
 * No instance is created in the shown code; the class holds color defaults and the static render
 * functions that use them.
 */
public abstract class FieldLabels {
    public static final long colorContainer = Color.fromArgb(4282018303L);
    /**
     * Fallback error color used by renderTextStyled when choiceStyle has no errorConfig color.
     */
    public static final long colorError = Color.fromArgb(4294309887L);
    /**
     * Fallback heading color used by renderTextStyled when choiceStyle has no headingConfig color.
     */
    public static final long colorHeading = Color.fromArgb(4279374636L);
    public static final long colorHelperText = Color.fromArgb(4293455359L);
    /**
     * Fallback border color used by renderTextStyled when choiceStyle has no borderConfig color.
     */
    public static final long colorHint = Color.fromArgb(4291546076L);
    /**
     * Passed to parseColor together with the input box font color text in renderLabeledField.
     */
    public static final long colorLabelDefault = Color.fromArgb(4279374635L);
    public static final long colorLabelFocused = Color.fromArgb(4291546076L);

    /**
     * Lays out a field whose body is built by LabeledFieldContent, with the resolved label placed
     * according to labelConfig. The int i carries change bits in 3-bit slots: slot 0 for uiElement
     * (mask 14), slot 1 for formField (112), slot 2 for modifier2 (896) and slot 3 for
     * twoArgFunction (7168). Bit 1 takes part in the skip test below.
     */
    public static final void renderLabeledField(UiElement uiElement, FormField formField, Modifier2 modifier2, TwoArgFunction twoArgFunction, Composer composer, final int i) {
        // These four setters are applied to every node emitted below, always in the order measure
        // policy, local map, key hash, modifier.
        NodeSetter setModifier = NodeSetters.setModifier;
        NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
        NodeSetter setLocalMap = NodeSetters.setLocalMap;
        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
        HorizontalAlignment verticalTop = ComposeHelpers.VERTICAL_TOP;
        Alignment topStart = ComposeHelpers.TOP_START;
        ComposerImpl composerImplH = (ComposerImpl) composer;
        // Opens the group that endRestartGroup closes at the bottom; the integer is this
        // function's fixed group key.
        composerImplH.startRestartGroup(1079892130);
        // Passed unchanged to invokeAndEndNodes in every layout branch; 6 sets both marker bits of
        // the lowest slot.
        Integer contentFlags = 6;
        int i2;
        // Runs only when the caller left slot 0 empty, and then asks the composer whether
        // uiElement changed; bit 8 selects changedInstance over changed. The result adds 4 for
        // changed or 2 for unchanged, so i = 0 with a changed element gives i2 = 4.
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composerImplH.changed(uiElement) : composerImplH.changedInstance(uiElement)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The other slots follow the same rule, each only when the caller's slot is zero:
        // formField adds 32/16, modifier2 256/128 and twoArgFunction 2048/1024.
        if ((i & 48) == 0) {
            i2 |= composerImplH.changedInstance(formField) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerImplH.changed(modifier2) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composerImplH.changedInstance(twoArgFunction) ? 2048 : 1024;
        }
        // 1171 masks the four unchanged markers (2, 16, 128, 1024) plus bit 1. The masked value
        // equals 1170 only when every parameter was reported unchanged and bit 1 is clear. Only
        // then is the second argument false, so shouldExecute may skip the body.
        if (!composerImplH.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            composerImplH.skipToGroupEnd();
        } else {
            ElementSpec element = uiElement.element;
            DisplayOptions displayOptions = element.displayOptions;
            Style styleJ = CursorUtils.getStyle(element);
            // Both configs are null when the element has no style; every later read checks for
            // null before using them.
            InputBoxConfig inputBoxConfig = styleJ != null ? styleJ.inputBoxConfig : null;
            LabelConfig labelConfig = styleJ != null ? styleJ.labelConfig : null;
            FieldValue selectedCell = formField.selectedCell;
            String label = formField.name;
            ChoiceField choiceField;
            // Only a ChoiceField selection drives the remembered option; any other value type
            // leaves choiceField null and the initial state null.
            if (selectedCell instanceof ChoiceField) {
                choiceField = (ChoiceField) selectedCell;
            } else {
                choiceField = null;
            }
            // The keys use label while it still holds formField.name, before the reassignment
            // below. The non-short-circuit OR makes both changed calls run every time.
            boolean zF = composerImplH.changed(label) | composerImplH.changed(choiceField);
            Object objR = composerImplH.rememberedValue();
            // The state is rebuilt when either key changed or nothing is remembered yet, and this
            // drops the value the old state held.
            if (zF || objR == ComposerEmpty.EMPTY) {
                // The initial value is the choice's selected option, or null when there is no
                // choice.
                objR = StateFactory.mutableStateOf(choiceField != null ? choiceField.getSelectedOption() : null);
                composerImplH.updateRememberedValue(objR);
            }
            MutableState mutableState = (MutableState) objR;
            // A non-null formField.label wins; otherwise the name is kept, and a null name becomes
            // "". For example, a null label with name "city" gives "city", and both null give "",
            // which hides the label.
            String labelText = formField.label;
            String selectedText = "";
            if (labelText == null) {
                if (label == null) {
                    label = "";
                }
            } else {
                label = labelText;
            }
            boolean zRequired = formField.required;
            // The label shows only when it is non-empty and, if displayOptions exist,
            // shouldShowLabel agrees; without displayOptions a non-empty label always shows.
            boolean z = label.length() > 0 && (displayOptions != null ? FormUtils.shouldShowLabel(displayOptions) : true);
            AlignmentSide alignmentSideParseLabelPosition = FormUtils.parseLabelPosition(labelConfig);
            // A hidden label forces None, whatever position labelConfig asked for, so the switch
            // takes the branch for None.
            if (!z) {
                alignmentSideParseLabelPosition = AlignmentSide.None;
            }
            // The text comes from the current value of mutableState, which starts as the choice's
            // selected option.
            NameValueEntry selectedEntry = (NameValueEntry) mutableState.getValue();
            String strValueOf;
            if (selectedEntry != null) {
                strValueOf = selectedEntry.getDisplayValue();
            } else {
                strValueOf = null;
            }
            // selectedText stays "" when no option is selected or the option has no display value.
            if (strValueOf != null) {
                selectedText = strValueOf;
            }
            FieldTypeUtil fieldTypeUtil = FieldType3.Companion;
            FieldType3 fieldType3 = formField.fieldType;
            fieldTypeUtil.getClass();
            // The placeholder is "-NA-" only for a choice-typed field whose choice value is not
            // editable. A null choiceField always gets "-Select-".
            final String str = FieldTypeUtil.isChoice(fieldType3) && choiceField != null && !choiceField.editable ? "-NA-" : "-Select-";
            FontSpec fontSpec;
            String colorText;
            // The assignment inside the condition reads fontConfig once; the color text is null
            // when either link in the chain is missing.
            if (inputBoxConfig != null && (fontSpec = inputBoxConfig.fontConfig) != null) {
                colorText = fontSpec.color;
            } else {
                colorText = null;
            }
            long jParseColor = UiUtils.parseColor(colorLabelDefault, colorText);
            long jG;
            // A positive fontConfig.size is packed directly. A missing config, or a size that is
            // zero, negative or NaN (NaN fails size > 0), falls back to 14.5 sp. For example, size
            // 16 is packed as 16 and size 0 gives 14.5 sp.
            if (inputBoxConfig != null) {
                FontSpec sizeSpec = inputBoxConfig.fontConfig;
                if (sizeSpec != null) {
                    float size = sizeSpec.size;
                    Float fValueOf = size;
                    if (!(size > 0.0f)) {
                        fValueOf = null;
                    }
                    if (fValueOf != null) {
                        jG = TextUnitKt.pack(4294967296L, fValueOf);
                    } else {
                        jG = TextUnitKt.getSp(14.5d);
                    }
                } else {
                    jG = TextUnitKt.getSp(14.5d);
                }
            } else {
                jG = TextUnitKt.getSp(14.5d);
            }
            // The style margin, or null, goes through clipToBounds with the caller's modifier; the
            // result is the modifier of the outermost node in every branch.
            Modifier2 modifierClipToBounds = ComposeUtilsKt.clipToBounds(modifier2, styleJ != null ? styleJ.margin : null);
            // Wraps LabeledFieldContent, with its captured state, texts, size and color, as a
            // remembered lambda that each of the three branches invokes.
            ComposableLambda3 composableLambda3J = ComposableLambdaFactory.rememberComposableLambda(-986944665, new LabeledFieldContent(inputBoxConfig, twoArgFunction, formField, mutableState, selectedText, str, jG, jParseColor), composerImplH);
            // The switch depends on enum order. Ordinals 0, 1 and 2 map to the cases below, and
            // any other ordinal reaches invalidBranch. Reordering the AlignmentSide constants
            // changes which layout each position gets.
            int position = alignmentSideParseLabelPosition.ordinal();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            VerticalArrangement top = Arrangement.Top;
            NodeFactory nodeFactory = NodeFactories.LAYOUT_NODE;
            switch (position) {
                case 1: {
                    // Label and field side by side
                    composerImplH.startReplaceGroup(-1605659883);
                    // The outer column takes the clipped modifier. Inside it sits a row holding
                    // the label, a 12-unit spacer and a full-width box for the content.
                    ColumnMeasurePolicy measurePolicyA = ComposeStateDefaults.rememberPair(top, verticalTop, composerImplH, 0);
                    int iHashCode = Long.hashCode(composerImplH.compoundKeyHash);
                    PersistentMap persistentMapL = composerImplH.getCurrentCompositionLocalMap();
                    Modifier2 modifier2R0 = DurationFactory.materializeModifier(composerImplH, modifierClipToBounds);
                    ComposeUiNode.Companion.getClass();
                    // Each node follows the same pattern: startReusableNode, then createNode when
                    // the composer is inserting or useNode when reusing, then the four setters.
                    // Every node opened this way needs a matching end(true).
                    composerImplH.startReusableNode();
                    if (composerImplH.inserting) {
                        composerImplH.createNode(nodeFactory);
                    } else {
                        composerImplH.useNode();
                    }
                    Updater.set(composerImplH, setMeasurePolicy, measurePolicyA);
                    Updater.set(composerImplH, setLocalMap, persistentMapL);
                    ListUtil.updateCompositeKeyHash(iHashCode, composerImplH, setCompositeKeyHash, composerImplH);
                    Updater.set(composerImplH, setModifier, modifier2R0);
                    VerticalAlignment rowAlignment = ComposeHelpers.HORIZONTAL_START;
                    RowLayoutMeasurePolicy rowLayoutMeasurePolicyH = RememberHelper.rememberValue(Arrangement.Start, rowAlignment, composerImplH, 48);
                    int iHashCode2 = Long.hashCode(composerImplH.compoundKeyHash);
                    PersistentMap persistentMapL2 = composerImplH.getCurrentCompositionLocalMap();
                    Modifier2 modifier2R02 = DurationFactory.materializeModifier(composerImplH, companion);
                    composerImplH.startReusableNode();
                    if (composerImplH.inserting) {
                        composerImplH.createNode(nodeFactory);
                    } else {
                        composerImplH.useNode();
                    }
                    Updater.set(composerImplH, setMeasurePolicy, rowLayoutMeasurePolicyH);
                    Updater.set(composerImplH, setLocalMap, persistentMapL2);
                    ListUtil.updateCompositeKeyHash(iHashCode2, composerImplH, setCompositeKeyHash, composerImplH);
                    Updater.set(composerImplH, setModifier, modifier2R02);
                    // The label gets wrap-content width through applyFillModifier plus a 5-unit
                    // padding value. It is emitted before the spacer, so it sits at the row's
                    // start.
                    ComposeTextKt.drawHeaderText(label, zRequired, labelConfig, Paddings.padding(ComposeTextKt.applyFillModifier(labelConfig, DpSizeBuilder.wrapContentWidth(companion)), 0.0F, 5.0F, 0.0F, 0.0F, 13), composerImplH, LabelConfig.$stable << 6, 0);
                    Spacers.spacer(composerImplH, DpSizeBuilder.width(companion, 12.0F));
                    // The content box fills the width that the label and spacer leave.
                    Modifier2 modifier2R0M = DpSizeBuilder.fillMaxWidth(companion, 1.0F);
                    MeasurePolicy measurePolicyD = LayoutPolicies.boxMeasurePolicy(topStart, false);
                    int iHashCode3 = Long.hashCode(composerImplH.compoundKeyHash);
                    PersistentMap persistentMapL3 = composerImplH.getCurrentCompositionLocalMap();
                    Modifier2 modifier2R03 = DurationFactory.materializeModifier(composerImplH, modifier2R0M);
                    composerImplH.startReusableNode();
                    if (composerImplH.inserting) {
                        composerImplH.createNode(nodeFactory);
                    } else {
                        composerImplH.useNode();
                    }
                    Updater.set(composerImplH, setMeasurePolicy, measurePolicyD);
                    Updater.set(composerImplH, setLocalMap, persistentMapL3);
                    ListUtil.updateCompositeKeyHash(iHashCode3, composerImplH, setCompositeKeyHash, composerImplH);
                    Updater.set(composerImplH, setModifier, modifier2R03);
                    // Only this branch passes true as the last argument and then calls end(true)
                    // and end(false) itself. Keep node opens and closes balanced when changing
                    // this nesting.
                    ToastUtil.invokeAndEndNodes(composableLambda3J, composerImplH, contentFlags, true, true);
                    composerImplH.end(true);
                    composerImplH.end(false);
                    break;
                }
                case 0: {
                    // Label above the field
                    composerImplH.startReplaceGroup(-1605641160);
                    // A column holds the label, an 8-unit vertical spacer, then the content.
                    // drawHeaderText gets a null modifier here and 8 as its last argument, where
                    // the row layout passes 0.
                    ColumnMeasurePolicy measurePolicyA2 = ComposeStateDefaults.rememberPair(top, verticalTop, composerImplH, 0);
                    int iHashCode4 = Long.hashCode(composerImplH.compoundKeyHash);
                    PersistentMap persistentMapL4 = composerImplH.getCurrentCompositionLocalMap();
                    Modifier2 modifier2R04 = DurationFactory.materializeModifier(composerImplH, modifierClipToBounds);
                    ComposeUiNode.Companion.getClass();
                    composerImplH.startReusableNode();
                    if (composerImplH.inserting) {
                        composerImplH.createNode(nodeFactory);
                    } else {
                        composerImplH.useNode();
                    }
                    Updater.set(composerImplH, setMeasurePolicy, measurePolicyA2);
                    Updater.set(composerImplH, setLocalMap, persistentMapL4);
                    ListUtil.updateCompositeKeyHash(iHashCode4, composerImplH, setCompositeKeyHash, composerImplH);
                    Updater.set(composerImplH, setModifier, modifier2R04);
                    ComposeTextKt.drawHeaderText(label, zRequired, labelConfig, null, composerImplH, LabelConfig.$stable << 6, 8);
                    Spacers.spacer(composerImplH, DpSizeBuilder.height(companion, 8.0F));
                    ToastUtil.invokeAndEndNodes(composableLambda3J, composerImplH, contentFlags, true, false);
                    break;
                }
                case 2: {
                    // No label, field only
                    composerImplH.startReplaceGroup(-1605631474);
                    // A top-start box with the clipped modifier holds only the content.
                    MeasurePolicy measurePolicyD2 = LayoutPolicies.boxMeasurePolicy(topStart, false);
                    int iHashCode5 = Long.hashCode(composerImplH.compoundKeyHash);
                    PersistentMap persistentMapL5 = composerImplH.getCurrentCompositionLocalMap();
                    Modifier2 modifier2R05 = DurationFactory.materializeModifier(composerImplH, modifierClipToBounds);
                    ComposeUiNode.Companion.getClass();
                    composerImplH.startReusableNode();
                    if (composerImplH.inserting) {
                        composerImplH.createNode(nodeFactory);
                    } else {
                        composerImplH.useNode();
                    }
                    Updater.set(composerImplH, setMeasurePolicy, measurePolicyD2);
                    Updater.set(composerImplH, setLocalMap, persistentMapL5);
                    ListUtil.updateCompositeKeyHash(iHashCode5, composerImplH, setCompositeKeyHash, composerImplH);
                    Updater.set(composerImplH, setModifier, modifier2R05);
                    ToastUtil.invokeAndEndNodes(composableLambda3J, composerImplH, contentFlags, true, false);
                    break;
                }
                default:
                    // Reached for any ordinal outside 0 to 2; the exception is thrown before
                    // endRestartGroup runs.
                    throw StringFormatter.invalidBranch(composerImplH, -1605661414, false);
            }
        }
        // Reached after both the skip path and the render path.
        RecomposeScope recomposeScopeS = composerImplH.endRestartGroup();
        if (recomposeScopeS != null) {
            // The restart block stores the original i, not the merged i2, together with all four
            // arguments. renderTextStyled uses the same class but passes 1 where this passes 2.
            recomposeScopeS.updateBlock = new UniversalFilterBottomSheet3(uiElement, formField, modifier2, twoArgFunction, i, 2);
        }
    }

    /**
     * Chooses between the two renderers. Here i is ORed with six freshly computed slots without
     * checking the caller's bits: uiElement 4/2, formField 32/16, modifier2 256/128, z 2048/1024,
     * twoArgFunction 16384/8192 and twoArgFunction2 131072/65536.
     */
    public static final void renderFieldVariant(UiElement uiElement, FormField formField, Modifier2 modifier2, boolean z, TwoArgFunction twoArgFunction, TwoArgFunction twoArgFunction2, Composer composer, int i) {
        SelectionMode selectionModeParseDisplayType;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(485504093);
        int i3 = i | (composerImpl.changedInstance(uiElement) ? 4 : 2) | (composerImpl.changedInstance(formField) ? 32 : 16) | (composerImpl.changed(modifier2) ? 256 : 128) | (composerImpl.changed(z) ? 2048 : 1024) | (composerImpl.changedInstance(twoArgFunction) ? 16384 : 8192) | (composerImpl.changedInstance(twoArgFunction2) ? 131072 : 65536);
        // 74899 masks the six unchanged markers plus bit 1. The value equals 74898 only when all
        // six parameters were unchanged and bit 1 is clear.
        if (composerImpl.shouldExecute(i3 & 1, (74899 & i3) != 74898)) {
            DisplayOptions displayOptions = uiElement.element.displayOptions;
            // z true forces Default regardless of display options. Otherwise, missing
            // displayOptions or a null parse result also gives Default.
            if (z) {
                selectionModeParseDisplayType = SelectionMode.Default;
            } else if (displayOptions != null) {
                selectionModeParseDisplayType = FormUtils.parseDisplayType(displayOptions);
                if (selectionModeParseDisplayType == null) {
                    selectionModeParseDisplayType = SelectionMode.Default;
                }
            } else {
                selectionModeParseDisplayType = SelectionMode.Default;
            }
            // Only Tag routes to renderTextStyled; every other mode, Default included, goes to
            // renderLabeledField.
            switch (selectionModeParseDisplayType) {
                case Tag: {
                    composerImpl.startReplaceGroup(-1581985249);
                    UiElementCompanion companion = UiElement.Companion;
                    // Slots 0 to 2 copy through and 8 is added. twoArgFunction's slot (8192/16384)
                    // shifts right by 3 into slot 3, so 16384 becomes 2048. twoArgFunction2 is not
                    // passed on this path.
                    renderTextStyled(uiElement, formField, modifier2, twoArgFunction, composerImpl, ((i3 >> 3) & 7168) | ((i3 & 14) | 8 | (i3 & 112) | (i3 & 896)));
                    composerImpl.end(false);
                    break;
                }
                default: {
                    composerImpl.startReplaceGroup(-1581982600);
                    UiElementCompanion companion = UiElement.Companion;
                    // twoArgFunction2's slot shifts right by 6 into slot 3, so 131072 becomes
                    // 2048; only twoArgFunction2 is passed on this path.
                    renderLabeledField(uiElement, formField, modifier2, twoArgFunction2, composerImpl, (i3 & 14) | 8 | (i3 & 112) | (i3 & 896) | ((i3 >> 6) & 7168));
                    composerImpl.end(false);
                    break;
                }
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeS = composerImpl.endRestartGroup();
        if (recomposeScopeS != null) {
            // The block stores all six arguments and the original i, so a restart makes the same
            // display-mode choice again.
            recomposeScopeS.updateBlock = new FieldVariantRestart(uiElement, formField, modifier2, z, twoArgFunction, twoArgFunction2, i, 0);
        }
    }

    /**
     * Uses the same label rules and layouts as renderLabeledField, but places the caller's
     * composableLambda3 as the content. The slots of i match renderLabeledField, with the lambda
     * in slot 3 (2048/1024).
     */
    public static final void renderFieldContent(UiElement uiElement, FormField formField, Modifier2 modifier2, ComposableLambda3 composableLambda3, Composer composer, int i) {
        NodeSetter setModifier = NodeSetters.setModifier;
        NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
        NodeSetter setLocalMap = NodeSetters.setLocalMap;
        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
        Alignment topStart = ComposeHelpers.TOP_START;
        ComposerImpl composerImplH = (ComposerImpl) composer;
        composerImplH.startRestartGroup(-102504705);
        int i2;
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composerImplH.changed(uiElement) : composerImplH.changedInstance(uiElement)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerImplH.changedInstance(formField) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerImplH.changed(modifier2) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composerImplH.changedInstance(composableLambda3) ? 2048 : 1024;
        }
        // This is the same four-parameter skip test as in renderLabeledField: 1171 against 1170.
        if (!composerImplH.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            composerImplH.skipToGroupEnd();
        } else {
            ElementSpec element = uiElement.element;
            DisplayOptions displayOptions = element.displayOptions;
            Style styleJ = CursorUtils.getStyle(element);
            LabelConfig labelConfig = styleJ != null ? styleJ.labelConfig : null;
            String displayName = formField.label;
            // As in renderLabeledField, a null label falls back to the name, then to "".
            // If both are null, the label is empty and is not shown.
            if (displayName == null) {
                displayName = formField.name;
            }
            if (displayName == null) {
                displayName = "";
            }
            // Same visibility rule as renderLabeledField: a non-empty label, with shouldShowLabel
            // consulted only when displayOptions exist.
            boolean z = displayName.length() > 0 && (displayOptions != null ? FormUtils.shouldShowLabel(displayOptions) : true);
            AlignmentSide alignmentSide2 = FormUtils.parseLabelPosition(labelConfig);
            AlignmentSide alignmentSide = !z ? AlignmentSide.None : alignmentSide2;
            Modifier2 modifierClipToBounds = ComposeUtilsKt.clipToBounds(modifier2, styleJ != null ? styleJ.margin : null);
            int i3 = alignmentSide.ordinal();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            NodeFactory nodeFactory = NodeFactories.LAYOUT_NODE;
            // Unlike case 1 of renderLabeledField, the side-by-side row here is the outermost node
            // and takes the clipped modifier directly, with no column around it.
            switch (i3) {
                case 1: {
                    // Label and content side by side
                    composerImplH.startReplaceGroup(277247223);
                    VerticalAlignment rowAlignment = ComposeHelpers.HORIZONTAL_START;
                    RowLayoutMeasurePolicy measurePolicyH = RememberHelper.rememberValue(Arrangement.Start, rowAlignment, composerImplH, 48);
                    int iHashCode2 = Long.hashCode(composerImplH.compoundKeyHash);
                    PersistentMap persistentMapL2 = composerImplH.getCurrentCompositionLocalMap();
                    Modifier2 modifier2R02 = DurationFactory.materializeModifier(composerImplH, modifierClipToBounds);
                    ComposeUiNode.Companion.getClass();
                    composerImplH.startReusableNode();
                    if (composerImplH.inserting) {
                        composerImplH.createNode(nodeFactory);
                    } else {
                        composerImplH.useNode();
                    }
                    Updater.set(composerImplH, setMeasurePolicy, measurePolicyH);
                    Updater.set(composerImplH, setLocalMap, persistentMapL2);
                    ListUtil.updateCompositeKeyHash(iHashCode2, composerImplH, setCompositeKeyHash, composerImplH);
                    Updater.set(composerImplH, setModifier, modifier2R02);
                    ComposeTextKt.drawHeaderText(displayName, formField.required, labelConfig, Paddings.padding(ComposeTextKt.applyFillModifier(labelConfig, DpSizeBuilder.wrapContentWidth(companion)), 0.0F, 5.0F, 0.0F, 0.0F, 13), composerImplH, LabelConfig.$stable << 6, 0);
                    Spacers.spacer(composerImplH, DpSizeBuilder.width(companion, 12.0F));
                    Modifier2 modifier2R0M = DpSizeBuilder.fillMaxWidth(companion, 1.0F);
                    MeasurePolicy measurePolicyD = LayoutPolicies.boxMeasurePolicy(topStart, false);
                    int iHashCode3 = Long.hashCode(composerImplH.compoundKeyHash);
                    PersistentMap persistentMapL3 = composerImplH.getCurrentCompositionLocalMap();
                    Modifier2 modifier2R03 = DurationFactory.materializeModifier(composerImplH, modifier2R0M);
                    composerImplH.startReusableNode();
                    if (composerImplH.inserting) {
                        composerImplH.createNode(nodeFactory);
                    } else {
                        composerImplH.useNode();
                    }
                    Updater.set(composerImplH, setMeasurePolicy, measurePolicyD);
                    Updater.set(composerImplH, setLocalMap, persistentMapL3);
                    ListUtil.updateCompositeKeyHash(iHashCode3, composerImplH, setCompositeKeyHash, composerImplH);
                    Updater.set(composerImplH, setModifier, modifier2R03);
                    // (i2 >> 9) & 14 moves slot 3 down into slot 0, so 2048 >> 9 gives 4 and the
                    // lambda receives its own change bits in its lowest slot.
                    composableLambda3.invoke(composerImplH, Integer.valueOf((i2 >> 9) & 14));
                    // The three closes end the box, then the row, then the replace group with
                    // end(false).
                    composerImplH.end(true);
                    composerImplH.end(true);
                    composerImplH.end(false);
                    break;
                }
                case 0: {
                    // Label above the content
                    composerImplH.startReplaceGroup(277265115);
                    ColumnMeasurePolicy measurePolicyA = ComposeStateDefaults.rememberPair(Arrangement.Top, ComposeHelpers.VERTICAL_TOP, composerImplH, 0);
                    int iHashCode = Long.hashCode(composerImplH.compoundKeyHash);
                    PersistentMap persistentMapL = composerImplH.getCurrentCompositionLocalMap();
                    Modifier2 modifier2R0 = DurationFactory.materializeModifier(composerImplH, modifierClipToBounds);
                    ComposeUiNode.Companion.getClass();
                    composerImplH.startReusableNode();
                    if (composerImplH.inserting) {
                        composerImplH.createNode(nodeFactory);
                    } else {
                        composerImplH.useNode();
                    }
                    Updater.set(composerImplH, setMeasurePolicy, measurePolicyA);
                    Updater.set(composerImplH, setLocalMap, persistentMapL);
                    ListUtil.updateCompositeKeyHash(iHashCode, composerImplH, setCompositeKeyHash, composerImplH);
                    Updater.set(composerImplH, setModifier, modifier2R0);
                    ComposeTextKt.drawHeaderText(displayName, formField.required, labelConfig, null, composerImplH, LabelConfig.$stable << 6, 8);
                    Spacers.spacer(composerImplH, DpSizeBuilder.height(companion, 8.0F));
                    composableLambda3.invoke(composerImplH, Integer.valueOf((i2 >> 9) & 14));
                    // Closes the column node, then the replace group.
                    composerImplH.end(true);
                    composerImplH.end(false);
                    break;
                }
                case 2: {
                    // No label, content only
                    composerImplH.startReplaceGroup(277274986);
                    MeasurePolicy measurePolicyD2 = LayoutPolicies.boxMeasurePolicy(topStart, false);
                    int iHashCode4 = Long.hashCode(composerImplH.compoundKeyHash);
                    PersistentMap persistentMapL4 = composerImplH.getCurrentCompositionLocalMap();
                    Modifier2 modifier2R04 = DurationFactory.materializeModifier(composerImplH, modifierClipToBounds);
                    ComposeUiNode.Companion.getClass();
                    composerImplH.startReusableNode();
                    if (composerImplH.inserting) {
                        composerImplH.createNode(nodeFactory);
                    } else {
                        composerImplH.useNode();
                    }
                    Updater.set(composerImplH, setMeasurePolicy, measurePolicyD2);
                    Updater.set(composerImplH, setLocalMap, persistentMapL4);
                    ListUtil.updateCompositeKeyHash(iHashCode4, composerImplH, setCompositeKeyHash, composerImplH);
                    Updater.set(composerImplH, setModifier, modifier2R04);
                    composableLambda3.invoke(composerImplH, Integer.valueOf((i2 >> 9) & 14));
                    // Closes the box node, then the replace group.
                    composerImplH.end(true);
                    composerImplH.end(false);
                    break;
                }
                default:
                    // Reached for any ordinal outside 0 to 2; the throw comes before
                    // endRestartGroup.
                    throw StringFormatter.invalidBranch(composerImplH, 277246100, false);
            }
        }
        RecomposeScope recomposeScopeS = composerImplH.endRestartGroup();
        if (recomposeScopeS != null) {
            // FieldContentRestart captures the lambda itself, so a restart places the same content
            // again.
            recomposeScopeS.updateBlock = new FieldContentRestart(uiElement, formField, modifier2, composableLambda3, i, 0);
        }
    }

    /**
     * Builds a styled choice-list content block and hands it to renderFieldContent, which places
     * the label. The change-bit slots match renderLabeledField.
     */
    public static final void renderTextStyled(UiElement uiElement, FormField formField, Modifier2 modifier2, TwoArgFunction twoArgFunction, Composer composer, int i) {
        int i2;
        ComposerImpl composerImplH = (ComposerImpl) composer;
        composerImplH.startRestartGroup(-352526359);
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composerImplH.changed(uiElement) : composerImplH.changedInstance(uiElement)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerImplH.changedInstance(formField) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerImplH.changed(modifier2) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composerImplH.changedInstance(twoArgFunction) ? 2048 : 1024;
        }
        if (!composerImplH.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            composerImplH.skipToGroupEnd();
        } else {
            Style styleJ2 = CursorUtils.getStyle(uiElement.element);
            // choiceStyle supplies heading, error and border values; choiceListStyle is passed
            // unchanged to ContentBlock.
            ChoiceStyle choiceStyle = styleJ2 != null ? styleJ2.choiceStyle : null;
            ChoiceListStyle choiceListStyle = styleJ2 != null ? styleJ2.choiceListStyle : null;
            FieldValue selectedCell = formField.selectedCell;
            ChoiceField choiceField;
            if (selectedCell instanceof ChoiceField) {
                choiceField = (ChoiceField) selectedCell;
            } else {
                choiceField = null;
            }
            // With no ChoiceField the options are EmptyList.INSTANCE, so ContentBlock always gets
            // a list, never null.
            List listT = choiceField != null ? choiceField.getOptions() : EmptyList.INSTANCE;
            FontSpec headingConfig;
            String headingColor;
            if (choiceStyle != null && (headingConfig = choiceStyle.headingConfig) != null) {
                headingColor = headingConfig.color;
            } else {
                headingColor = null;
            }
            long jParseColor = UiUtils.parseColor(colorHeading, headingColor);
            long fontSize;
            // Same size rule as renderLabeledField, but the default is 14 sp. For example, size 18
            // is packed as given, and size -1 or NaN yields 14 sp.
            if (choiceStyle != null) {
                FontSpec sizeSpec = choiceStyle.headingConfig;
                if (sizeSpec != null) {
                    float size = sizeSpec.size;
                    Float fValueOf = size;
                    if (!(size > 0.0F)) {
                        fValueOf = null;
                    }
                    if (fValueOf != null) {
                        fontSize = TextUnitKt.pack(4294967296L, fValueOf);
                    } else {
                        fontSize = TextUnitKt.getSp(14);
                    }
                } else {
                    fontSize = TextUnitKt.getSp(14);
                }
            } else {
                fontSize = TextUnitKt.getSp(14);
            }
            FontSpec weightSpec;
            String weightText;
            if (choiceStyle != null && (weightSpec = choiceStyle.headingConfig) != null) {
                weightText = weightSpec.weight;
            } else {
                weightText = null;
            }
            FontWeight weight;
            // "normal", "" and "400" give W400; "500" and "600" give their own weights; "700" and
            // "bold" give W700. Any other text is parsed as a base-10 int, so "300" gives new
            // FontWeight(300) and "heavy" gives W400. A null weight also gives W400.
            if (weightText != null) {
                switch (weightText) {
                    case "normal":
                        weight = FontWeight.W400;
                        break;
                    case "":
                        weight = FontWeight.W400;
                        break;
                    case "400":
                        weight = FontWeight.W400;
                        break;
                    case "500":
                        weight = FontWeight.W500;
                        break;
                    case "600":
                        weight = FontWeight.W600;
                        break;
                    case "700":
                        weight = FontWeight.W700;
                        break;
                    case "bold":
                        weight = FontWeight.W700;
                        break;
                    default: {
                        // Numeric weights other than the named ones
                        Number number = IntParsing.toIntOrNull(10, weightText);
                        if (number != null) {
                            int intValue = number.intValue();
                            weight = new FontWeight(intValue);
                            break;
                        }
                        weight = FontWeight.W400;
                        break;
                    }
                }
            } else {
                weight = FontWeight.W400;
            }
            ErrorConfig errorConfig;
            String errorColor;
            if (choiceStyle != null && (errorConfig = choiceStyle.errorConfig) != null) {
                errorColor = errorConfig.color;
            } else {
                errorColor = null;
            }
            // colorError is the fallback when choiceStyle has no errorConfig color.
            long jParseColor2 = UiUtils.parseColor(colorError, errorColor);
            BorderConfig borderConfig;
            String borderColorText;
            if (choiceStyle != null && (borderConfig = choiceStyle.borderConfig) != null) {
                borderColorText = borderConfig.color;
            } else {
                borderColorText = null;
            }
            long borderColor = UiUtils.parseColor(colorHint, borderColorText);
            BorderConfig widthConfig;
            String widthText;
            Float widthValue;
            float f;
            // The width is borderConfig.width parsed as a float, so "2.5" gives 2.5. A missing
            // config, null text or unparseable text such as "abc" gives 1.0. Any parsed value is
            // kept, including 0 or a negative number.
            if (choiceStyle != null && (widthConfig = choiceStyle.borderConfig) != null && (widthText = widthConfig.width) != null && (widthValue = FloatParsing.toFloatOrNull(widthText)) != null) {
                f = widthValue;
            } else {
                f = 1.0F;
            }
            CornerShape shape = ShapeUtils.borderShape(choiceStyle);
            // The keys are formField.name and choiceField; the non-short-circuit OR runs both
            // changed calls.
            boolean zF = composerImplH.changed(formField.name) | composerImplH.changed(choiceField);
            Object objR = composerImplH.rememberedValue();
            if (zF || objR == ComposerEmpty.EMPTY) {
                objR = StateFactory.mutableStateOf(choiceField != null ? choiceField.getSelectedOption() : null);
                composerImplH.updateRememberedValue(objR);
            }
            MutableState mutableState = (MutableState) objR;
            // ContentBlock receives every resolved style value plus the state, choiceField and
            // twoArgFunction; the trailing 0 is passed as given.
            ComposableLambda3 composableLambda3J = ComposableLambdaFactory.rememberComposableLambda(808358977, new ContentBlock(listT, choiceListStyle, jParseColor2, borderColor, shape, f, mutableState, choiceField, twoArgFunction, formField, jParseColor, fontSize, weight, 0), composerImplH);
            UiElementCompanion companion = UiElement.Companion;
            // 3080 adds 8 (instance comparison for uiElement) and 2048|1024 in slot 3. Because
            // slot 3 is then non-zero, renderFieldContent skips its own change check of the
            // lambda. Slots 0 to 2 copy from i2.
            renderFieldContent(uiElement, formField, modifier2, composableLambda3J, composerImplH, (i2 & 14) | 3080 | (i2 & 112) | (i2 & 896));
        }
        RecomposeScope recomposeScopeS = composerImplH.endRestartGroup();
        if (recomposeScopeS != null) {
            // The original arguments and i are stored with 1, where renderLabeledField passes 2 to
            // the same class.
            recomposeScopeS.updateBlock = new UniversalFilterBottomSheet3(uiElement, formField, modifier2, twoArgFunction, i, 1);
        }
    }
}
