/*
 * Supplies default colors for form input fields and renders one field with its label through a
 * composition recorder. FieldLabel works out the label text, label position, text color, text size
 * and border color from the element's paragraph style and the form field. It builds one content
 * lambda for the input, then emits a column, a row or a box layout around that lambda, chosen by
 * the label position. After the group ends it registers a restarter carrying the same arguments,
 * so the recorder can run the function again. modifierForField chooses how a style's padding is
 * applied.
 */
package unnamed;

public abstract class ColorTokens {
    /**
     * Java runs static initializers in textual order, so this value exists before the static block
     * below sets the other two. All three colors come from raw values passed through
     * shiftColorToHigh.
     */
    public static final long placeholderColor = ColorUtils.shiftColorToHigh(4279374635L);
    public static final long helperTextColor;
    public static final long errorTextColor;

    static {
        ColorUtils.shiftColorToHigh(4280900601L);
        helperTextColor = ColorUtils.shiftColorToHigh(4285624716L);
        errorTextColor = ColorUtils.shiftColorToHigh(4293783026L);
    }

    /**
     * The last argument i carries the caller's change bits, which are merged with this call's own.
     * uiElement supplies the paragraph style, formField the label text and required flag,
     * modifier2 the outer modifier, and stateValue the current text. The three callbacks are
     * handed to the field content.
     */
    public static final void FieldLabel(UiElement uiElement, FormField formField, Modifier2 modifier2, StateValue stateValue, FieldCallback function1, FieldCallback function12, FieldCallback function13, CompositionHandle composer, int i) {
        // These are copied to locals because every branch below writes the same four node
        // properties for each node it opens.
        NodeSetter setModifier = NodeSetters.setModifier;
        NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
        NodeSetter setResolvedCompositionLocals = NodeSetters.setResolvedCompositionLocals;
        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
        DpValue dpValue = ComposeHelpers.columnAlignment;
        VerticalAlignment verticalAlignment = ComposeHelpers.boxAlignment;
        CompositionRecorder recorder = (CompositionRecorder) composer;
        recorder.startRestartGroup(1019359775);
        // Passed unchanged to renderLambda in every branch.
        Integer integer = 6;
        // Each argument adds one of two bits: one when the recorder reports it changed, another
        // when it does not. For example, a changed uiElement adds 4 and an unchanged one adds 2; a
        // changed function13 adds 1048576 and an unchanged one adds 524288.
        int i2 = i | (recorder.changed(uiElement) ? 4 : 2) | (recorder.changed(formField) ? 32 : 16) | (recorder.changedInstance(modifier2) ? 256 : 128) | (recorder.changed(function1) ? 16384 : 8192) | (recorder.changed(function12) ? 131072 : 65536) | (recorder.changed(function13) ? 1048576 : 524288);
        if (recorder.shouldExecute(i2 & 1, (i2 & 599187) != 599186)) {
            recorder.skipToGroupEnd();
            if ((i & 1) != 0 && !recorder.isSkipping()) {
                recorder.skipCurrentGroup();
            }
            recorder.endReplaceGroup();
            Element2 element2 = uiElement.element;
            DisplayType displayType = element2.displayType;
            // The paragraph style resolved from the element supplies the input box, label and
            // margin settings, and each of these is null when no style resolves.
            Style resolveParagraphStyle = CursorUtils.resolveParagraphStyle(element2);
            InputBoxConfig inputBoxConfig = resolveParagraphStyle != null ? resolveParagraphStyle.inputBoxConfig : null;
            LabelConfig labelConfig = resolveParagraphStyle != null ? resolveParagraphStyle.labelConfig : null;
            String str = formField.displayName;
            // Label text prefers displayName, then name, and falls back to an empty string when
            // both are null.
            if (str == null) {
                str = formField.name;
                if (str == null) {
                    str = "";
                }
            }
            boolean z2 = formField.required;
            // A position is chosen only when the text is non-empty and the display type, if
            // present, allows a label; a null display type counts as allowing one. In every other
            // case the position is AlignmentSide.None.
            AlignmentSide parseLabelPosition = str.length() > 0 && (displayType != null ? FormUtils.shouldShowLabel(displayType) : true) ? FormUtils.parseLabelPosition(labelConfig) : AlignmentSide.None;
            FontConfig fontConfig;
            String str2;
            if (inputBoxConfig != null && (fontConfig = inputBoxConfig.font) != null) {
                str2 = fontConfig.color;
            } else {
                str2 = null;
            }
            // The color string is null when there is no input box or no font, and it is parsed
            // together with placeholderColor.
            long fontColor = UiUtils.parseColor(placeholderColor, str2);
            long textSize;
            if (inputBoxConfig != null) {
                FontConfig fontConfig2 = inputBoxConfig.font;
                if (fontConfig2 != null) {
                    // A font size is used only when it is strictly positive. Zero, negative and
                    // NaN sizes fail the test and, like a missing box or font, give 14.5 sp; a
                    // size of 16 becomes textUnitOf(4294967296L, 16).
                    float f2 = fontConfig2.size;
                    Float size = f2;
                    if (!(f2 > 0.0f)) {
                        size = null;
                    }
                    if (size != null) {
                        textSize = TextUnitUtils.textUnitOf(4294967296L, size);
                    } else {
                        textSize = TextUnitUtils.sp(14.5);
                    }
                } else {
                    textSize = TextUnitUtils.sp(14.5);
                }
            } else {
                textSize = TextUnitUtils.sp(14.5);
            }
            BorderConfig borderConfig;
            String str3;
            if (inputBoxConfig != null && (borderConfig = inputBoxConfig.border) != null) {
                str3 = borderConfig.color;
            } else {
                str3 = null;
            }
            // The border color follows the same pattern as the font color, with helperTextColor
            // passed instead of placeholderColor.
            long borderColor = UiUtils.parseColor(helperTextColor, str3);
            // The style's margin, or null, is applied to the caller's modifier, and the result
            // goes on the outermost node of each branch.
            Modifier2 clipToBounds = ComposeUtilsKt.clipToBounds(modifier2, resolveParagraphStyle != null ? resolveParagraphStyle.margin : null);
            // The text is read once here and captured in the content lambda along with the colors,
            // size and callbacks, so every branch renders the same field.
            String str4 = (String) stateValue.getValue();
            ContentLambda content = ComposableLambdaFactory.create(-222299920, new FieldLabelContent(inputBoxConfig, str4, function1, formField, function13, borderColor, fontColor, textSize, function12), recorder);
            int ordinal = parseLabelPosition.ordinal();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            ArrangementSpec columnArrangement = Arrangements.columnArrangement;
            NodeFactory nodeFactory = UiTreeNode.CONSTRUCTOR;
            // Label beside the field, label above the field, or field alone.
            switch (ordinal) {
                // Label beside the field: a column holds a row, and the row holds the label, a 12
                // dp spacer and a box with weight 1 that hosts the field.
                case 1: {
                    recorder.startReplaceGroup(352357348);
                    ColumnPolicy columnPolicy = ComposeStateDefaults.rememberPair(columnArrangement, dpValue, recorder, 0);
                    // The compound key hash is a long, so it is folded to an int before being
                    // written to the node.
                    int hashCode = Long.hashCode(recorder.compoundKeyHash);
                    LocalsMap compositionContext = recorder.compositionContext();
                    Modifier2 resolveModifier = DurationFactory.resolveModifier(recorder, clipToBounds);
                    recorder.startReusableNode();
                    // While the recorder is inserting, a new node is created from the shared
                    // factory; otherwise the node already at this position is reused. The four
                    // setter calls that follow pass the measure policy, composition locals, key
                    // hash and modifier to that node.
                    if (recorder.inserting) {
                        recorder.createNode(nodeFactory);
                    } else {
                        recorder.useNode();
                    }
                    Utils.emitIfChanged(recorder, setMeasurePolicy, columnPolicy);
                    Utils.emitIfChanged(recorder, setResolvedCompositionLocals, compositionContext);
                    ListUtil.update(hashCode, recorder, setCompositeKeyHash, recorder);
                    Utils.emitIfChanged(recorder, setModifier, resolveModifier);
                    CrossAlignment rowAlignment = ComposeHelpers.rowAlignment;
                    RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowArrangement, rowAlignment, recorder, 48);
                    int hashCode2 = Long.hashCode(recorder.compoundKeyHash);
                    LocalsMap compositionContext2 = recorder.compositionContext();
                    Modifier2 resolveModifier2 = DurationFactory.resolveModifier(recorder, modifier);
                    recorder.startReusableNode();
                    if (recorder.inserting) {
                        recorder.createNode(nodeFactory);
                    } else {
                        recorder.useNode();
                    }
                    Utils.emitIfChanged(recorder, setMeasurePolicy, rowPolicy);
                    Utils.emitIfChanged(recorder, setResolvedCompositionLocals, compositionContext2);
                    ListUtil.update(hashCode2, recorder, setCompositeKeyHash, recorder);
                    Utils.emitIfChanged(recorder, setModifier, resolveModifier2);
                    ComposeTextKt.drawHeaderText(str, z2, labelConfig, ComposeTextKt.applyFillModifier(labelConfig, DpSizeBuilder.fillMaxWidth(modifier)), recorder, LabelConfig.stability << 6, 0);
                    IconPainterBuilder.spacer(recorder, DpSizeBuilder.width(modifier, 12.0f));
                    Modifier2 weight = DpSizeBuilder.weight(modifier, 1.0f);
                    BoxPolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(verticalAlignment, false);
                    int hashCode3 = Long.hashCode(recorder.compoundKeyHash);
                    LocalsMap compositionContext3 = recorder.compositionContext();
                    Modifier2 resolveModifier3 = DurationFactory.resolveModifier(recorder, weight);
                    recorder.startReusableNode();
                    if (recorder.inserting) {
                        recorder.createNode(nodeFactory);
                    } else {
                        recorder.useNode();
                    }
                    Utils.emitIfChanged(recorder, setMeasurePolicy, boxPolicy);
                    Utils.emitIfChanged(recorder, setResolvedCompositionLocals, compositionContext3);
                    ListUtil.update(hashCode3, recorder, setCompositeKeyHash, recorder);
                    Utils.emitIfChanged(recorder, setModifier, resolveModifier3);
                    ToastUtil.renderLambda(content, recorder, integer, true, true);
                    recorder.endScope(true);
                    recorder.endScope(false);
                    break;
                }
                case 0: {
                    // Label above the field: a column holds the label with no extra modifier, then
                    // an 8 dp high spacer, then the field content.
                    recorder.startReplaceGroup(352374583);
                    ColumnPolicy columnPolicy = ComposeStateDefaults.rememberPair(columnArrangement, dpValue, recorder, 0);
                    int hashCode = Long.hashCode(recorder.compoundKeyHash);
                    LocalsMap compositionContext = recorder.compositionContext();
                    Modifier2 resolveModifier = DurationFactory.resolveModifier(recorder, clipToBounds);
                    recorder.startReusableNode();
                    if (recorder.inserting) {
                        recorder.createNode(nodeFactory);
                    } else {
                        recorder.useNode();
                    }
                    Utils.emitIfChanged(recorder, setMeasurePolicy, columnPolicy);
                    Utils.emitIfChanged(recorder, setResolvedCompositionLocals, compositionContext);
                    ListUtil.update(hashCode, recorder, setCompositeKeyHash, recorder);
                    Utils.emitIfChanged(recorder, setModifier, resolveModifier);
                    ComposeTextKt.drawHeaderText(str, z2, labelConfig, null, recorder, LabelConfig.stability << 6, 8);
                    IconPainterBuilder.spacer(recorder, DpSizeBuilder.height(modifier, 8.0f));
                    ToastUtil.renderLambda(content, recorder, integer, true, false);
                    break;
                }
                case 2: {
                    // Field alone: only a box around the content, with no label text drawn.
                    recorder.startReplaceGroup(352382347);
                    BoxPolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(verticalAlignment, false);
                    int hashCode = Long.hashCode(recorder.compoundKeyHash);
                    LocalsMap compositionContext = recorder.compositionContext();
                    Modifier2 resolveModifier = DurationFactory.resolveModifier(recorder, clipToBounds);
                    recorder.startReusableNode();
                    if (recorder.inserting) {
                        recorder.createNode(nodeFactory);
                    } else {
                        recorder.useNode();
                    }
                    Utils.emitIfChanged(recorder, setMeasurePolicy, boxPolicy);
                    Utils.emitIfChanged(recorder, setResolvedCompositionLocals, compositionContext);
                    ListUtil.update(hashCode, recorder, setCompositeKeyHash, recorder);
                    Utils.emitIfChanged(recorder, setModifier, resolveModifier);
                    ToastUtil.renderLambda(content, recorder, integer, true, false);
                    break;
                }
                default:
                    // Any other ordinal is reported as an invalid branch and thrown.
                    throw ComposeErrors.invalidBranch(recorder, 352355755, false);
            }
        } else {
            recorder.skipCurrentGroup();
        }
        // A non-null restart scope gets a restarter holding the same arguments, including the
        // original i rather than the merged bits, so the recorder can invoke this function again.
        RestartScope endRestartGroup = recorder.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FieldLabelRestarter(uiElement, formField, modifier2, stateValue, function1, function12, function13, i, 1);
        }
    }

    public static final Modifier2 modifierForField(Style style, Modifier2 modifier2) {
        // applyConditionalPadding is used when the style's padding is effectively empty, and
        // clipContent otherwise. A null style passes null padding to whichever is chosen.
        boolean isEffectivelyEmpty = DBUtil.isEffectivelyEmpty(style != null ? style.padding : null);
        return isEffectivelyEmpty ? DBUtil.applyConditionalPadding(modifier2, style != null ? style.padding : null) : ComposeUtilsKt.clipContent(modifier2, style != null ? style.padding : null);
    }
}
