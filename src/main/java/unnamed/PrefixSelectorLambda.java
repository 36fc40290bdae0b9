/*
 * Composable content for a form field's prefix and detail inputs, emitted as a full-width column
 * whose rows depend on the stored flags. When showSelectPrefix is set, the first row can hold a
 * clickable label with a dropdown icon and a field bound to prefixState. When showDetails is set,
 * a second row can hold fields bound to secondState and valueState. Each field is drawn by
 * ViewMetadataBuilder.renderField with callbacks remembered across passes. Each optional branch
 * opens a replace group with its own key even when it is empty, so every start and end call must
 * stay paired when a branch is edited.
 */
package unnamed;

public final class PrefixSelectorLambda implements TwoArgFunction {
    /**
     * Enables the first row, which holds the label box and the prefix field; when showDetails is
     * also set, an 8-unit spacer goes between the two rows.
     */
    public final boolean showSelectPrefix;
    /**
     * Enables the second row, which holds the secondState and valueState fields.
     */
    public final boolean showDetails;
    /**
     * Shows the clickable label box in the first row; its weight drops to 0.4 when dimmed is also
     * set.
     */
    public final boolean showLeadingIcon;
    /**
     * Gates the prefixState field in the first row and the 8-unit spacer after the label box, and
     * narrows the label box to weight 0.4.
     */
    public final boolean dimmed;
    /**
     * May be null; its padding is then passed as null both to the label box's padding choice and
     * to every renderField call.
     */
    public final Style textStyle;
    /**
     * Wrapped with item in a remembered IndexedCallback that the label box uses as its click
     * action.
     */
    public final UnaryFunction onSelect;
    /**
     * Supplies the label's fallback caption and the hint, headerVisible and tooltip strings given
     * to the three fields.
     */
    public final FormField item;
    /**
     * Value shown by the first-row field; every field's StateResultHandler receives all three
     * states, with its own state listed first.
     */
    public final MutableState prefixState;
    public final NameField onPrefixChange;
    public final MutableState secondState;
    public final MutableState valueState;
    public final TwoArgFunction content;
    /**
     * All four colors go to every field; the label uses placeholderColor and disabledColor when
     * text is empty, and primaryColor and secondaryColor otherwise.
     */
    public final long primaryColor;
    public final long secondaryColor;
    public final long placeholderColor;
    public final long disabledColor;
    /**
     * hasSuffix and hasPrefix decide which second-row fields render, set those fields' weights and
     * pick the mode number passed to the first-row field.
     */
    public final boolean hasSuffix;
    public final boolean hasPrefix;
    /**
     * Wrapped for each field in its own IndexedCallback with item, each with a different index, so
     * each field has a separate remove action.
     */
    public final UnaryFunction onRemove;
    /**
     * interaction and indicator are bundled into a remembered DispatchAction3 for each field, with
     * a different variant number per field.
     */
    public final DisposableCallbackHolder interaction;
    public final ClickState indicator;
    /**
     * Label text; when it is empty the label shows item.caption instead.
     */
    public final String text;

    public PrefixSelectorLambda(boolean showSelectPrefix, boolean showDetails, boolean showLeadingIcon, boolean dimmed, Style textStyle, UnaryFunction onSelect, FormField item, MutableState prefixState, NameField onPrefixChange, MutableState secondState, MutableState valueState, TwoArgFunction content, long primaryColor, long secondaryColor, long placeholderColor, long disabledColor, boolean hasSuffix, boolean hasPrefix, UnaryFunction onRemove, DisposableCallbackHolder interaction, ClickState indicator, String text) {
        this.showSelectPrefix = showSelectPrefix;
        this.showDetails = showDetails;
        this.showLeadingIcon = showLeadingIcon;
        this.dimmed = dimmed;
        this.textStyle = textStyle;
        this.onSelect = onSelect;
        this.item = item;
        this.prefixState = prefixState;
        this.onPrefixChange = onPrefixChange;
        this.secondState = secondState;
        this.valueState = valueState;
        this.content = content;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.placeholderColor = placeholderColor;
        this.disabledColor = disabledColor;
        this.hasSuffix = hasSuffix;
        this.hasPrefix = hasPrefix;
        this.onRemove = onRemove;
        this.interaction = interaction;
        this.indicator = indicator;
        this.text = text;
    }

    /**
     * Returns UnitValue in every case; the integer argument decides through shouldExecute whether
     * the column is emitted or skipped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        VerticalAlignment rowAlignment = ComposeHelpers.HORIZONTAL_START;
        // notSkippable is false only when the low two bits equal 2, and forceFlag is bit 0; for
        // example 2 gives false and 0, while 3 gives true and 1.
        boolean notSkippable = (intValue & 3) != 2;
        int forceFlag = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, notSkippable)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier2 fillMaxWidth = CollectionUtils.fillMaxWidth(companion, 1.0F);
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
            int currentCompositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier2 materializeModifier = ComposeUtils.applyModifier(composerImpl, fillMaxWidth);
            ApplierProps.EMPTY.getClass();
            // Each node uses the same steps: startReusableNode, then createNode on first insertion
            // or useNode when reusing, then setNode stores the measure policy, local map, key hash
            // and modifier; a later endGroup(true) closes the node.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeConstructor = ComposeUiNode.Constructor;
            if (inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeKey measurePolicyKey = OfflineFormUtils.twoHelper;
            Utils.setNode(composerImpl, measurePolicyKey, columnLayoutMeasurePolicy);
            ComposeKey localMapKey = OfflineFormUtils.oneHelper;
            Utils.setNode(composerImpl, localMapKey, currentCompositionLocalMap);
            Integer valueOf = currentCompositeKeyHash;
            ComposeKey composeKey = OfflineFormUtils.threeHelper;
            Utils.setNode(composerImpl, composeKey, valueOf);
            Utils.emitUnit(composerImpl);
            ComposeKey modifierKey = OfflineFormUtils.zeroHelper;
            Utils.setNode(composerImpl, modifierKey, materializeModifier);
            // From here each condition opens a group in both arms, the empty arm with a distinct
            // key, so exactly one group sits at each position whichever way the flag goes.
            boolean z = this.showSelectPrefix;
            Style style = this.textStyle;
            HorizontalArrangement start = Arrangement.Start;
            ComposerEmpty empty = MasterSequenceBuilder.Empty;
            if (z) {
                composerImpl.startReplaceGroup(832071012);
                Modifier2 applyIntrinsic = CoroutineLauncher.applyIntrinsic(CollectionUtils.fillMaxWidth(companion, 1.0F), ConversationKey.Min);
                RowLayoutMeasurePolicy rememberRowMeasurePolicy = RememberHelper.rememberRowMeasurePolicy(start, rowAlignment, composerImpl, 0);
                int currentCompositeKeyHash2 = Long.hashCode(composerImpl.compositeKeyHashCode);
                CompositionLocalMap currentCompositionLocalMap2 = composerImpl.currentCompositionLocalMap();
                Modifier2 materializeModifier2 = ComposeUtils.applyModifier(composerImpl, applyIntrinsic);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor);
                } else {
                    composerImpl.useNode();
                }
                Utils.setNode(composerImpl, measurePolicyKey, rememberRowMeasurePolicy);
                Utils.setNode(composerImpl, localMapKey, currentCompositionLocalMap2);
                ComposerUpdate.setInt(currentCompositeKeyHash2, composerImpl, composeKey, composerImpl);
                Utils.setNode(composerImpl, modifierKey, materializeModifier2);
                boolean z2 = this.showLeadingIcon;
                boolean z3 = this.dimmed;
                if (z2) {
                    composerImpl.startReplaceGroup(-2027848669);
                    // Weight 0.4 pairs with the prefix field's 0.6 when dimmed is set, splitting
                    // the row 40/60; without dimmed the label box alone takes weight 1.0.
                    Modifier2 progressModifier = CollectionUtils.heightIn(ComposeUtilsKt.progressModifier(WeightModifier.applyWeight(companion, z3 ? 0.4F : 1.0F), style, composerImpl, 64), 44.0F, 0.0F, 2);
                    UnaryFunction unaryFunction = this.onSelect;
                    // The changed results are joined with | rather than ||, so every changed call
                    // runs on each pass; the callback is rebuilt only when onSelect or item
                    // changed or the slot is still empty.
                    boolean changed = composerImpl.changed(unaryFunction) | composerImpl.changedInstance(this.item);
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new IndexedCallback(unaryFunction, this.item, 27);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    Modifier2 iconButton = InsertionAdapterBase.iconButton(15, (NoArgFunction) rememberedValue, progressModifier, null, false);
                    // The padding goes through applyPadding when PermissionRequester.hasPadding
                    // accepts it, and through clipContent otherwise; a null style passes null to
                    // both paths.
                    Modifier2 hasPadding = PermissionRequester.hasPadding(style != null ? style.padding : null) ? PermissionRequester.applyPadding(iconButton, style != null ? style.padding : null) : ComposeUtilsKt.clipContent(iconButton, style != null ? style.padding : null);
                    MeasurePolicy rememberBoxMeasurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.CENTER_START, false);
                    int currentCompositeKeyHash3 = Long.hashCode(composerImpl.compositeKeyHashCode);
                    CompositionLocalMap currentCompositionLocalMap3 = composerImpl.currentCompositionLocalMap();
                    Modifier2 materializeModifier3 = ComposeUtils.applyModifier(composerImpl, hasPadding);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.setNode(composerImpl, measurePolicyKey, rememberBoxMeasurePolicy);
                    Utils.setNode(composerImpl, localMapKey, currentCompositionLocalMap3);
                    ComposerUpdate.setInt(currentCompositeKeyHash3, composerImpl, composeKey, composerImpl);
                    Utils.setNode(composerImpl, modifierKey, materializeModifier3);
                    RowLayoutMeasurePolicy rememberRowMeasurePolicy2 = RememberHelper.rememberRowMeasurePolicy(start, ComposeHelpers.HORIZONTAL_CENTER, composerImpl, 48);
                    int currentCompositeKeyHash4 = Long.hashCode(composerImpl.compositeKeyHashCode);
                    CompositionLocalMap currentCompositionLocalMap4 = composerImpl.currentCompositionLocalMap();
                    Modifier2 materializeModifier4 = ComposeUtils.applyModifier(composerImpl, companion);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.setNode(composerImpl, measurePolicyKey, rememberRowMeasurePolicy2);
                    Utils.setNode(composerImpl, localMapKey, currentCompositionLocalMap4);
                    ComposerUpdate.setInt(currentCompositeKeyHash4, composerImpl, composeKey, composerImpl);
                    Utils.setNode(composerImpl, modifierKey, materializeModifier4);
                    String str = this.text;
                    // With text "" the label shows item.caption in placeholderColor and
                    // disabledColor; with text "Mr" it shows "Mr" in primaryColor and
                    // secondaryColor.
                    String str2 = str.length() == 0 ? this.item.caption : str;
                    ChartColors chartColors = new ChartColors(str.length() == 0 ? this.placeholderColor : this.primaryColor, str.length() == 0 ? this.disabledColor : this.secondaryColor, null, null, 0L, 0L, 0, 0L, null, 16777212);
                    ToolbarButtonBuilder.build(str2, WeightModifier.applyWeight(companion, 1.0F), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, chartColors, composerImpl, 0, 0, 131068);
                    ActionHandler7.show(PrefixIcons.getDropdownIcon(), "Select prefix", null, ColorUtils.color(4291546076L), composerImpl, 3120, 4);
                    // The two endGroup(true) calls close the inner row node and then the box node,
                    // in reverse order of opening.
                    composerImpl.endGroup(true);
                    composerImpl.endGroup(true);
                    if (z3) {
                        // The spacer helper receives the group key and opens the group that the
                        // next endGroup(false) closes; the else arm opens an empty group with a
                        // different key, which keeps the count balanced.
                        RowSpacers.spacer(composerImpl, -2025902365, companion, 8.0F, composerImpl);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-2025811070);
                        composerImpl.endGroup(false);
                    }
                    // Closes the replace group opened for the label-box branch.
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(-2025789246);
                    composerImpl.endGroup(false);
                }
                if (z3) {
                    composerImpl.startReplaceGroup(-2025705763);
                    Event event = (Event) this.prefixState.getValue();
                    NameField nameField = this.onPrefixChange;
                    // Each StateResultHandler depends on all three states, content, onPrefixChange
                    // and item, so a change to any of them rebuilds it; the trailing number is 1
                    // here, and 2 and 0 for the other two fields.
                    boolean changed2 = composerImpl.changed(this.prefixState) | composerImpl.changedInstance(nameField) | composerImpl.changed(this.secondState) | composerImpl.changed(this.valueState) | composerImpl.changed(this.content) | composerImpl.changedInstance(this.item);
                    Object rememberedValue2 = composerImpl.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new StateResultHandler(nameField, this.content, this.item, this.prefixState, this.secondState, this.valueState, 1);
                        composerImpl.updateRememberedValue(rememberedValue2);
                    }
                    UnaryFunction unaryFunction2 = (UnaryFunction) rememberedValue2;
                    String str3 = this.item.hint;
                    // i2 is 7 when neither second-row field exists and 6 otherwise; for example,
                    // hasPrefix true alone gives 6.
                    int i2 = !this.hasSuffix && !this.hasPrefix ? 7 : 6;
                    boolean changed3 = composerImpl.changed(this.onRemove) | composerImpl.changedInstance(this.item);
                    Object rememberedValue3 = composerImpl.rememberedValue();
                    if (changed3 || rememberedValue3 == empty) {
                        rememberedValue3 = new IndexedCallback(this.onRemove, this.item, 28);
                        composerImpl.updateRememberedValue(rememberedValue3);
                    }
                    NoArgFunction function0 = (NoArgFunction) rememberedValue3;
                    DisposableCallbackHolder disposableCallbackHolder = this.interaction;
                    ClickState clickState = this.indicator;
                    boolean changed4 = composerImpl.changed(disposableCallbackHolder) | composerImpl.changedInstance(clickState);
                    Object rememberedValue4 = composerImpl.rememberedValue();
                    if (changed4 || rememberedValue4 == empty) {
                        rememberedValue4 = new DispatchAction3(disposableCallbackHolder, clickState, 3);
                        composerImpl.updateRememberedValue(rememberedValue4);
                    }
                    NoArgFunction function02 = (NoArgFunction) rememberedValue4;
                    // Weight 0.6 when the label box is shown beside it, pairing with the box's
                    // 0.4, and 1.0 otherwise.
                    Modifier2 progressModifier2 = ComposeUtilsKt.progressModifier(WeightModifier.applyWeight(companion, z2 ? 0.6F : 1.0F), style, composerImpl, 64);
                    PaddingValues2 paddingValues2 = style != null ? style.padding : null;
                    int i4 = PaddingValues2.DEFAULT_GAP << 3;
                    // renderField receives the field's current Event, its change handler, the
                    // hint, the four colors, the mode number, the remove and interaction
                    // callbacks, the weighted modifier and the padding.
                    ViewMetadataBuilder.renderField(event, unaryFunction2, str3, this.primaryColor, this.secondaryColor, this.placeholderColor, this.disabledColor, i2, function0, function02, progressModifier2, paddingValues2, composerImpl, 0, i4);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(-2024347870);
                    composerImpl.endGroup(false);
                }
                // Closes the first row node and then the showSelectPrefix replace group.
                composerImpl.endGroup(true);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(835758369);
                composerImpl.endGroup(false);
            }
            boolean z4 = this.showDetails;
            // The 8-unit column spacer appears only when both rows are shown, so a single row gets
            // no gap above or below it.
            if (z && z4) {
                ColumnSpacers.spacer(composerImpl, 835855833, companion, 8.0F, composerImpl);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(835925025);
                composerImpl.endGroup(false);
            }
            if (z4) {
                composerImpl.startReplaceGroup(836102407);
                Modifier2 applyIntrinsic2 = CoroutineLauncher.applyIntrinsic(CollectionUtils.fillMaxWidth(companion, 1.0F), ConversationKey.Min);
                RowLayoutMeasurePolicy rememberRowMeasurePolicy3 = RememberHelper.rememberRowMeasurePolicy(start, rowAlignment, composerImpl, 0);
                int currentCompositeKeyHash5 = Long.hashCode(composerImpl.compositeKeyHashCode);
                CompositionLocalMap currentCompositionLocalMap5 = composerImpl.currentCompositionLocalMap();
                Modifier2 materializeModifier5 = ComposeUtils.applyModifier(composerImpl, applyIntrinsic2);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor);
                } else {
                    composerImpl.useNode();
                }
                Utils.setNode(composerImpl, measurePolicyKey, rememberRowMeasurePolicy3);
                Utils.setNode(composerImpl, localMapKey, currentCompositionLocalMap5);
                ComposerUpdate.setInt(currentCompositeKeyHash5, composerImpl, composeKey, composerImpl);
                Utils.setNode(composerImpl, modifierKey, materializeModifier5);
                boolean z5 = this.hasSuffix;
                FormField formField = this.item;
                NameField nameField2 = this.onPrefixChange;
                MutableState mutableState = this.prefixState;
                MutableState mutableState2 = this.secondState;
                MutableState mutableState3 = this.valueState;
                ClickState clickState2 = this.indicator;
                // The suffix field renders secondState, labelled with item.headerVisible.
                if (z5) {
                    composerImpl.startReplaceGroup(-910223240);
                    Event event2 = (Event) mutableState2.getValue();
                    boolean changed5 = composerImpl.changed(mutableState2) | composerImpl.changedInstance(nameField2) | composerImpl.changed(mutableState) | composerImpl.changed(mutableState3) | composerImpl.changed(this.content) | composerImpl.changedInstance(formField);
                    Object rememberedValue5 = composerImpl.rememberedValue();
                    if (changed5 || rememberedValue5 == empty) {
                        rememberedValue5 = new StateResultHandler(nameField2, this.content, formField, mutableState2, mutableState, mutableState3, 2);
                        composerImpl.updateRememberedValue(rememberedValue5);
                    }
                    UnaryFunction unaryFunction3 = (UnaryFunction) rememberedValue5;
                    String str4 = formField.headerVisible;
                    // 6 when the prefix field follows in the same row, 7 when this field is alone.
                    int i6 = this.hasPrefix ? 6 : 7;
                    boolean changed6 = composerImpl.changed(this.onRemove) | composerImpl.changedInstance(formField);
                    Object rememberedValue6 = composerImpl.rememberedValue();
                    if (changed6 || rememberedValue6 == empty) {
                        rememberedValue6 = new IndexedCallback(this.onRemove, formField, 29);
                        composerImpl.updateRememberedValue(rememberedValue6);
                    }
                    NoArgFunction function03 = (NoArgFunction) rememberedValue6;
                    DisposableCallbackHolder disposableCallbackHolder2 = this.interaction;
                    boolean changed7 = composerImpl.changed(disposableCallbackHolder2) | composerImpl.changedInstance(clickState2);
                    Object rememberedValue7 = composerImpl.rememberedValue();
                    if (changed7 || rememberedValue7 == empty) {
                        rememberedValue7 = new DispatchAction3(disposableCallbackHolder2, clickState2, 4);
                        composerImpl.updateRememberedValue(rememberedValue7);
                    }
                    // Weight 0.5 when the prefix field shares the row, so the two split it evenly,
                    // and 1.0 otherwise.
                    ViewMetadataBuilder.renderField(event2, unaryFunction3, str4, this.primaryColor, this.secondaryColor, this.placeholderColor, this.disabledColor, i6, function03, (NoArgFunction) rememberedValue7, ComposeUtilsKt.progressModifier(WeightModifier.applyWeight(companion, this.hasPrefix ? 0.5F : 1.0F), style, composerImpl, 64), style != null ? style.padding : null, composerImpl, 0, PaddingValues2.DEFAULT_GAP << 3);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(-908883606);
                    composerImpl.endGroup(false);
                }
                // The 8-unit gap is added only when both second-row fields are present.
                if (z5 && this.hasPrefix) {
                    RowSpacers.spacer(composerImpl, -908769805, companion, 8.0F, composerImpl);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(-908686198);
                    composerImpl.endGroup(false);
                }
                // The prefix field renders valueState, labelled with item.tooltip.
                if (this.hasPrefix) {
                    composerImpl.startReplaceGroup(-908607551);
                    Event event3 = (Event) mutableState3.getValue();
                    boolean changed8 = composerImpl.changed(mutableState3) | composerImpl.changedInstance(nameField2) | composerImpl.changed(mutableState) | composerImpl.changed(mutableState2) | composerImpl.changed(this.content) | composerImpl.changedInstance(formField);
                    Object rememberedValue8 = composerImpl.rememberedValue();
                    if (changed8 || rememberedValue8 == empty) {
                        rememberedValue8 = new StateResultHandler(nameField2, this.content, formField, mutableState3, mutableState, mutableState2, 0);
                        composerImpl.updateRememberedValue(rememberedValue8);
                    }
                    UnaryFunction unaryFunction4 = (UnaryFunction) rememberedValue8;
                    String str5 = formField.tooltip;
                    boolean changed9 = composerImpl.changed(this.onRemove) | composerImpl.changedInstance(formField);
                    Object rememberedValue9 = composerImpl.rememberedValue();
                    if (changed9 || rememberedValue9 == empty) {
                        rememberedValue9 = new IndexedCallback(this.onRemove, formField, 26);
                        composerImpl.updateRememberedValue(rememberedValue9);
                    }
                    NoArgFunction function04 = (NoArgFunction) rememberedValue9;
                    DisposableCallbackHolder disposableCallbackHolder3 = this.interaction;
                    boolean changed10 = composerImpl.changed(disposableCallbackHolder3) | composerImpl.changedInstance(clickState2);
                    Object rememberedValue10 = composerImpl.rememberedValue();
                    if (changed10 || rememberedValue10 == empty) {
                        rememberedValue10 = new DispatchAction3(disposableCallbackHolder3, clickState2, 2);
                        composerImpl.updateRememberedValue(rememberedValue10);
                    }
                    // Always uses mode 7, with weight 0.5 beside a suffix field; unlike the other
                    // two fields it passes 12582912 as its first flag argument.
                    ViewMetadataBuilder.renderField(event3, unaryFunction4, str5, this.primaryColor, this.secondaryColor, this.placeholderColor, this.disabledColor, 7, function04, (NoArgFunction) rememberedValue10, ComposeUtilsKt.progressModifier(WeightModifier.applyWeight(companion, this.hasSuffix ? 0.5F : 1.0F), style, composerImpl, 64), style != null ? style.padding : null, composerImpl, 12582912, PaddingValues2.DEFAULT_GAP << 3);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(-907307318);
                    composerImpl.endGroup(false);
                }
                // Closes the second row node and then the showDetails replace group.
                composerImpl.endGroup(true);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(839202593);
                composerImpl.endGroup(false);
            }
            // Closes the outer column node opened at the start of invoke.
            composerImpl.endGroup(true);
        } else {
            // When shouldExecute returns false nothing is emitted, and the composer skips to the
            // end of this group.
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
