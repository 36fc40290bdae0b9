/*
 * Renders a choice-style form field. renderBlockByType reads the element's display type and sends
 * it to renderTextBlock or renderNumericBlock. Both of those read the element's choice style, keep
 * the selected value in remembered state, and wrap their content in a composable lambda that
 * renderFieldContent places in a layout with or without the label. Every function follows the same
 * pattern: start a restart group, fold argument change bits into a flags int, skip when nothing
 * changed, and register a recompose block at the end. The color fields are fixed fallbacks used
 * when a style gives none.
 */
package unnamed;

import java.util.List;

public abstract class TextBlockComposables {

    /**
     * Default text color for renderTextBlock when the style gives none.
     */
    public final static long colorA;

    /**
     * Accent fallback in renderTextBlock, kept unless the style supplies a usable accent color.
     */
    public final static long colorB;

    public final static long colorC;

    /**
     * Fallback border color in renderNumericBlock; built from the same value as colorC.
     */
    public final static long colorD;

    /**
     * Fallback background color in renderNumericBlock.
     */
    public final static long colorE;

    public final static long colorF;

    /**
     * Default text color in renderNumericBlock.
     */
    public final static long colorG;

    static {
        colorA = ColorUtils.toColor(4279374635L);
        colorB = ColorUtils.toColor(4282018303L);
        colorC = ColorUtils.toColor(4291546076L);
        colorD = ColorUtils.toColor(4291546076L);
        colorE = ColorUtils.toColor(4294309887L);
        colorF = ColorUtils.toColor(4293455359L);
        colorG = ColorUtils.toColor(4279374636L);
    }


    /**
     * Chooses a renderer from the element's display type: Tag goes to renderNumericBlock, while
     * Default, any other mode, and a display type that is null or parses to null go to
     * renderTextBlock.
     */
    public static final void renderBlockByType(UiElement uiElement, FormField formField, Modifier2 modifier, TwoArgFunction twoArgFunction, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(1000305385);
        // Each argument adds one of two bits to the flags: 4 or 2 for uiElement, 32 or 16 for
        // formField, 256 or 128 for modifier, 2048 or 1024 for twoArgFunction. The higher bit
        // means the composer reports that argument changed.
        int hashCode = i | (composerImpl.changedInstance(uiElement) ? 4 : 2) | (composerImpl.changedInstance(formField) ? 32 : 16) | (composerImpl.changed(modifier) ? 256 : 128) | (composerImpl.changedInstance(twoArgFunction) ? 2048 : 1024);
        // 1171 masks bit 0 and the four unchanged bits. With i = 0 and nothing changed the flags
        // are 2|16|128|1024 = 1170, so the second argument is false; whenever shouldExecute
        // returns false the whole body is skipped.
        if (!composerImpl.shouldExecute(hashCode & 1, (hashCode & 1171) != 1170)) {
            composerImpl.skipToGroupEnd();
        } else {
            DisplayTypeValue displayType = uiElement.element.displayType;
            SelectionMode selectionModeParseDisplayType = displayType != null ? FormUtils.parseDisplayType(displayType) : null;
            if (selectionModeParseDisplayType == null) {
                selectionModeParseDisplayType = SelectionMode.Default;
            }
            switch (selectionModeParseDisplayType) {
                case Default:
                    // Each branch has its own group key, which keeps the slots of the two
                    // renderers apart when the mode changes.
                    composerImpl.startReplaceableGroup(-779187860);
                    UiElement.Companion.getClass();
                    // The forwarded flags keep this call's bits for the four arguments and add 8,
                    // which the callee uses to pick changedInstance when it has to compare
                    // uiElement itself.
                    renderTextBlock(uiElement, formField, modifier, twoArgFunction, composerImpl, (hashCode & 14) | 8 | (hashCode & 112) | (hashCode & 896) | (hashCode & 7168));
                    composerImpl.endGroup(false);
                    break;
                case Tag:
                    composerImpl.startReplaceableGroup(-779184632);
                    UiElement.Companion.getClass();
                    renderNumericBlock(uiElement, formField, modifier, twoArgFunction, composerImpl, (hashCode & 14) | 8 | (hashCode & 112) | (hashCode & 896) | (hashCode & 7168));
                    composerImpl.endGroup(false);
                    break;
                default:
                    composerImpl.startReplaceableGroup(-779182068);
                    UiElement.Companion.getClass();
                    renderTextBlock(uiElement, formField, modifier, twoArgFunction, composerImpl, (hashCode & 7168) | ((hashCode & 14) | 8 | (hashCode & 112) | (hashCode & 896)));
                    composerImpl.endGroup(false);
                    break;
            }
        }
        RecomposeScope recomposeScopeEndRestartGroup = composerImpl.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // The block captures the original i rather than the computed flags, so a recompose
            // runs the change checks again.
            recomposeScopeEndRestartGroup.block = new FieldRecomposeLambda(uiElement, formField, modifier, twoArgFunction, i, 2);
        }
    }

    /**
     * Renders the field as a text-style choice list. An argument is compared only when the
     * caller's flags leave its bit pair empty. For example, i = 8|2|16|128|1024 skips all four
     * comparisons, while i = 0 compares uiElement with changed because bit 8 is clear.
     */
    public static final void renderTextBlock(UiElement uiElement, FormField formField, Modifier2 modifier, TwoArgFunction twoArgFunction, Composer composer, int i) {
        int hashCode;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(-311334126);
        if ((i & 6) == 0) {
            hashCode = (((i & 8) == 0 ? composerImpl.changed(uiElement) : composerImpl.changedInstance(uiElement)) ? 4 : 2) | i;
        } else {
            hashCode = i;
        }
        if ((i & 48) == 0) {
            hashCode |= composerImpl.changedInstance(formField) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            hashCode |= composerImpl.changed(modifier) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            hashCode |= composerImpl.changedInstance(twoArgFunction) ? 2048 : 1024;
        }
        if (!composerImpl.shouldExecute(hashCode & 1, (hashCode & 1171) != 1170)) {
            composerImpl.skipToGroupEnd();
        } else {
            // The style may be null; then choiceStyle and choiceListStyle are null and the
            // StyleDefaults helpers receive null.
            Style styleOf = CursorUtils.getStyleOf(uiElement.element);
            ChoiceStyle choiceStyle = styleOf != null ? styleOf.choice : null;
            ChoiceListStyle choiceListStyle = styleOf != null ? styleOf.choiceList : null;
            FieldValue2 fieldValue2 = formField.selectedCell;
            // A selected value that is not a ChoiceField counts as no field: the options become an
            // empty list and the remembered state starts from null.
            ChoiceField choiceField = fieldValue2 instanceof ChoiceField ? (ChoiceField) fieldValue2 : null;
            List options = choiceField != null ? choiceField.getOptions() : EmptyList.INSTANCE;
            long jColorOr = StyleDefaults.colorOr(choiceStyle, colorA);
            // Size defaults to 14.5 sp when the style gives none.
            long jFontSizeOr = StyleDefaults.fontSizeOr(choiceStyle, SyncUtils.sp(14.5));
            FontWeight fontWeightFontWeightOf = StyleDefaults.fontWeightOf(choiceStyle);
            String accentColor = choiceStyle != null ? choiceStyle.accentColor : null;
            long j = colorB;
            // An accent that is null, blank or the literal "transparent" keeps colorB; anything
            // else goes to parseColor with colorB as its first argument.
            if (accentColor != null && !StringUtils.isBlank(accentColor) && !MediaUtils2.areEqual(accentColor, "transparent")) {
                j = UiUtils.parseColor(j, accentColor);
            }
            long j2 = j;
            // The non-short-circuit | makes both changed calls run on every pass.
            boolean zChanged = composerImpl.changed(formField.name) | composerImpl.changed(choiceField);
            Object objRememberedValue = composerImpl.rememberedValue();
            // The state is rebuilt from the field's selected value when the name or the field
            // changes, or when nothing is stored yet, so a different field does not show the old
            // selection.
            if (zChanged || objRememberedValue == ComposerEmpty.EMPTY) {
                objRememberedValue = StateFactory.create(choiceField != null ? choiceField.getSelectedValue() : null);
                composerImpl.updateRememberedValue(objRememberedValue);
            }
            MutableState mutableState = (MutableState) objRememberedValue;
            // The content lambda captures the options, list style, state, callback, field and the
            // resolved colors, size and weight; renderFieldContent decides where it goes relative
            // to the label.
            ComposableLambda3 composableLambda3ComposableLambda = ComposableLambdas.composableLambda(-919512482, new ComposableLambda2(options, choiceListStyle, mutableState, choiceField, twoArgFunction, formField, j2, jColorOr, jFontSizeOr, fontWeightFontWeightOf), composerImpl);
            UiElement.Companion.getClass();
            // 3080 is 1024|2048|8, so both content bits are preset and renderFieldContent does not
            // compare the freshly built lambda.
            renderFieldContent(uiElement, formField, modifier, composableLambda3ComposableLambda, composerImpl, (hashCode & 14) | 3080 | (hashCode & 112) | (hashCode & 896));
        }
        RecomposeScope recomposeScopeEndRestartGroup = composerImpl.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.block = new ChoiceRecomposeLambda(uiElement, formField, modifier, twoArgFunction, i, 7);
        }
    }

    /**
     * Uses the same flag handling and remembered state as renderTextBlock. Its content lambda also
     * gets a background color, border color, border width and line spacing from the choice style,
     * and the defaults are colorG and 14 sp.
     */
    public static final void renderNumericBlock(UiElement uiElement, FormField formField, Modifier2 modifier, TwoArgFunction twoArgFunction, Composer composer, int i) {
        int hashCode;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(-1315468757);
        if ((i & 6) == 0) {
            hashCode = (((i & 8) == 0 ? composerImpl.changed(uiElement) : composerImpl.changedInstance(uiElement)) ? 4 : 2) | i;
        } else {
            hashCode = i;
        }
        if ((i & 48) == 0) {
            hashCode |= composerImpl.changedInstance(formField) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            hashCode |= composerImpl.changed(modifier) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            hashCode |= composerImpl.changedInstance(twoArgFunction) ? 2048 : 1024;
        }
        if (!composerImpl.shouldExecute(hashCode & 1, (hashCode & 1171) != 1170)) {
            composerImpl.skipToGroupEnd();
        } else {
            Style styleOf = CursorUtils.getStyleOf(uiElement.element);
            ChoiceStyle choiceStyle = styleOf != null ? styleOf.choice : null;
            ChoiceListStyle choiceListStyle = styleOf != null ? styleOf.choiceList : null;
            FieldValue2 fieldValue2 = formField.selectedCell;
            ChoiceField choiceField = fieldValue2 instanceof ChoiceField ? (ChoiceField) fieldValue2 : null;
            List options = choiceField != null ? choiceField.getOptions() : EmptyList.INSTANCE;
            long jColorOr = StyleDefaults.colorOr(choiceStyle, colorG);
            long jFontSizeOr = StyleDefaults.fontSizeOr(choiceStyle, SyncUtils.spInt(14));
            FontWeight fontWeightFontWeightOf = StyleDefaults.fontWeightOf(choiceStyle);
            BackgroundStyle backgroundStyle;
            BorderStyle borderStyle4;
            BorderStyle borderStyle3;
            String str;
            // Background falls back to colorE, and border to colorD, when the style, its
            // background or border, or that part's color is missing.
            long jParseColor = UiUtils.parseColor(colorE, (choiceStyle == null || (backgroundStyle = choiceStyle.background) == null) ? null : backgroundStyle.color);
            long jParseColor2 = UiUtils.parseColor(colorD, (choiceStyle == null || (borderStyle4 = choiceStyle.border) == null) ? null : borderStyle4.color);
            float fFloatValue = 1.0f;
            // Border width defaults to 1.0; a width string such as "2.5" gives 2.5, while one that
            // toFloatOrNull turns into null keeps 1.0.
            if (choiceStyle != null && (borderStyle3 = choiceStyle.border) != null && (str = borderStyle3.width) != null) {
                Float floatOrNull = NumericStrings.toFloatOrNull(str);
                if (floatOrNull != null) {
                    fFloatValue = floatOrNull.floatValue();
                }
            }
            float f = fFloatValue;
            LineSpacing lineSpacingLineSpacingOf = StyleDefaults.lineSpacingOf(choiceStyle);
            boolean zChanged = composerImpl.changed(formField.name) | composerImpl.changed(choiceField);
            Object objRememberedValue = composerImpl.rememberedValue();
            if (zChanged || objRememberedValue == ComposerEmpty.EMPTY) {
                objRememberedValue = StateFactory.create(choiceField != null ? choiceField.getSelectedValue() : null);
                composerImpl.updateRememberedValue(objRememberedValue);
            }
            renderFieldContent(uiElement, formField, modifier, ComposableLambdas.composableLambda(2045443959, new ComposableRestart3(options, choiceListStyle, jParseColor, jParseColor2, lineSpacingLineSpacingOf, f, (MutableState) objRememberedValue, choiceField, twoArgFunction, formField, jColorOr, jFontSizeOr, fontWeightFontWeightOf, 1), composerImpl), composerImpl, (hashCode & 14) | 3080 | (hashCode & 112) | (hashCode & 896));
        }
        RecomposeScope recomposeScopeEndRestartGroup = composerImpl.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.block = new ChoiceRecomposeLambda(uiElement, formField, modifier, twoArgFunction, i, 6);
        }
    }

    /**
     * Places the label and the content lambda according to the label position. The label text is
     * displayName, or name when that is null. It is shown only if it is non-empty and the display
     * type, when present, allows it; a hidden label forces AlignmentSide.None.
     */
    public static final void renderFieldContent(UiElement uiElement, FormField formField, Modifier2 modifier, ComposableLambda3 composableLambda3, Composer composer, int i) {
        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
        NodeSetter setCompositeKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
        NodeSetter setResolvedCompositionLocals = NodeSetters.SET_RESOLVED_COMPOSITION_LOCALS;
        NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
        BoxAlignment topStart = ComposeHelpers.TOP_START;
        int hashCode;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(-470607019);
        if ((i & 6) == 0) {
            hashCode = (((i & 8) == 0 ? composerImpl.changed(uiElement) : composerImpl.changedInstance(uiElement)) ? 4 : 2) | i;
        } else {
            hashCode = i;
        }
        if ((i & 48) == 0) {
            hashCode |= composerImpl.changedInstance(formField) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            hashCode |= composerImpl.changed(modifier) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            hashCode |= composerImpl.changedInstance(composableLambda3) ? 2048 : 1024;
        }
        if (!composerImpl.shouldExecute(hashCode & 1, (hashCode & 1171) != 1170)) {
            composerImpl.skipToGroupEnd();
        } else {
            Element2 element2 = uiElement.element;
            DisplayTypeValue displayType = element2.displayType;
            Style styleOf = CursorUtils.getStyleOf(element2);
            LabelConfig labelConfig = styleOf != null ? styleOf.labelConfig : null;
            String str = formField.displayName;
            if (str == null) {
                str = formField.name;
            }
            // Example: displayName null, name "Qty" and no display type give the text "Qty" and a
            // shown label.
            boolean zShouldShowLabel = str.length() > 0 && (displayType != null ? FormUtils.shouldShowLabel(displayType) : true);
            AlignmentSide labelPosition = FormUtils.parseLabelPosition(labelConfig);
            AlignmentSide alignmentSideParseLabelPosition = zShouldShowLabel ? labelPosition : AlignmentSide.None;
            // The style's margin is applied through clipToBounds on the caller's modifier, and the
            // result goes to the outermost node of each branch.
            Modifier2 modifier2C = ComposeUtilsKt.clipToBounds(modifier, styleOf != null ? styleOf.margin : null);
            int iOrdinal = alignmentSideParseLabelPosition.ordinal();
            ModifierCompanion orm = ModifierCompanion.INSTANCE;
            NodeFactory constructor = LayoutNodes.CONSTRUCTOR;
            // Ordinal 1 builds an outer node with the remembered row measure policy. That node
            // holds the full-width label padded by 5, a spacer 12 tall, and an inner box node
            // weighted 1 that holds the content.
            if (iOrdinal == 1) {
                composerImpl.startReplaceableGroup(-1281758355);
                RowAlignment horizontalStart = ComposeHelpers.HORIZONTAL_START;
                RowLayoutMeasurePolicy rowLayoutMeasurePolicyRemember = RememberHelper.remember(Arrangement.START, horizontalStart, composerImpl, 48);
                // The key hash and composition locals are read before startReusableNode. The
                // setters then write them into the node in the order measure policy, locals, key
                // hash, modifier, and every node here repeats that order.
                int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionContext compositionLocalMap = composerImpl.getCompositionLocalMap();
                Modifier2 modifiersMaterialize = ComposeUtils.materialize(composerImpl, modifier2C);
                ComposeUiNode.Companion.getClass();
                composerImpl.startReusableNode();
                // inserting is true on first composition, when a new node is built from
                // CONSTRUCTOR; otherwise the existing node is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ListUtil.applySetter(composerImpl, setMeasurePolicy, rowLayoutMeasurePolicyRemember);
                ListUtil.applySetter(composerImpl, setResolvedCompositionLocals, compositionLocalMap);
                CompositeKeyHashes.update(keyHash, composerImpl, setCompositeKeyHash, composerImpl);
                ListUtil.applySetter(composerImpl, setModifier, modifiersMaterialize);
                ComposeTextKt.drawHeaderText(str, formField.required, labelConfig, PaddingKt.padding(ComposeTextKt.applyFillModifier(labelConfig, SizeKt.fillMaxWidth(orm)), 0.0f, 5.0f, 0.0f, 0.0f, 13), composerImpl, LabelConfig.LABEL_FLAGS << 6, 0);
                IconPainterBuilder.Spacer(composerImpl, SizeKt.height(orm, 12.0f));
                Modifier2 modifier2WeightedSpacer = SizeKt.weightedSpacer(orm, 1.0f);
                MeasurePolicy measurePolicyRemember = BoxMeasurePolicies.remember(topStart, false);
                int keyHash2 = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionContext compositionLocalMap2 = composerImpl.getCompositionLocalMap();
                Modifier2 modifiersMaterialize2 = ComposeUtils.materialize(composerImpl, modifier2WeightedSpacer);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ListUtil.applySetter(composerImpl, setMeasurePolicy, measurePolicyRemember);
                ListUtil.applySetter(composerImpl, setResolvedCompositionLocals, compositionLocalMap2);
                CompositeKeyHashes.update(keyHash2, composerImpl, setCompositeKeyHash, composerImpl);
                ListUtil.applySetter(composerImpl, setModifier, modifiersMaterialize2);
                // (hashCode >> 9) & 14 moves the content's bits 1024 and 2048 down to 2 and 4;
                // with the 3080 its callers pass, this is 6.
                composableLambda3.invoke(composerImpl, Integer.valueOf((hashCode >> 9) & 14));
                // These three calls close the inner node, the outer node and the replaceable
                // group, in that order.
                composerImpl.endGroup(true);
                composerImpl.endGroup(true);
                composerImpl.endGroup(false);
            } else if (iOrdinal == 0) {
                composerImpl.startReplaceableGroup(-1281740463);
                ColumnLayoutMeasurePolicy columnLayoutMeasurePolicyRememberPair = ComposeStateDefaults.rememberPair(Arrangement.TOP, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
                int keyHash3 = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionContext compositionLocalMap3 = composerImpl.getCompositionLocalMap();
                Modifier2 modifiersMaterialize3 = ComposeUtils.materialize(composerImpl, modifier2C);
                ComposeUiNode.Companion.getClass();
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ListUtil.applySetter(composerImpl, setMeasurePolicy, columnLayoutMeasurePolicyRememberPair);
                ListUtil.applySetter(composerImpl, setResolvedCompositionLocals, compositionLocalMap3);
                CompositeKeyHashes.update(keyHash3, composerImpl, setCompositeKeyHash, composerImpl);
                ListUtil.applySetter(composerImpl, setModifier, modifiersMaterialize3);
                ComposeTextKt.drawHeaderText(str, formField.required, labelConfig, null, composerImpl, LabelConfig.LABEL_FLAGS << 6, 8);
                IconPainterBuilder.Spacer(composerImpl, SizeKt.width(orm, 8.0f));
                composableLambda3.invoke(composerImpl, Integer.valueOf((hashCode >> 9) & 14));
                composerImpl.endGroup(true);
                composerImpl.endGroup(false);
            } else if (iOrdinal != 2) {
                throw StringFormatter.createError(composerImpl, -1281759478, false);
            } else {
                // Ordinal 2 puts only the content in a box node, and no label is drawn.
                composerImpl.startReplaceableGroup(-1281730592);
                MeasurePolicy measurePolicyRemember2 = BoxMeasurePolicies.remember(topStart, false);
                int keyHash4 = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionContext compositionLocalMap4 = composerImpl.getCompositionLocalMap();
                Modifier2 modifiersMaterialize4 = ComposeUtils.materialize(composerImpl, modifier2C);
                ComposeUiNode.Companion.getClass();
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ListUtil.applySetter(composerImpl, setMeasurePolicy, measurePolicyRemember2);
                ListUtil.applySetter(composerImpl, setResolvedCompositionLocals, compositionLocalMap4);
                CompositeKeyHashes.update(keyHash4, composerImpl, setCompositeKeyHash, composerImpl);
                ListUtil.applySetter(composerImpl, setModifier, modifiersMaterialize4);
                composableLambda3.invoke(composerImpl, Integer.valueOf((hashCode >> 9) & 14));
                composerImpl.endGroup(true);
                composerImpl.endGroup(false);
            }
        }
        RecomposeScope recomposeScopeEndRestartGroup = composerImpl.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // As in the other renderers, the block captures the original i.
            recomposeScopeEndRestartGroup.block = new LabeledFieldRecomposeLambda(uiElement, formField, modifier, composableLambda3, i, 3);
        }
    }
}
