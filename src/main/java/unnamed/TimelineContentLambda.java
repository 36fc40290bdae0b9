/*
 * Composable body that lays out a full-width column holding a slider and, below it, a row of three
 * labels: the minimum, the current value and the maximum. The slider reads its value from label
 * and its range from style's minValue and maxValue. Both of its callbacks are remembered, so they
 * survive recomposition until their inputs change. All node emission and remembering happens only
 * when the changed flags require it; otherwise the whole group is skipped.
 */
package unnamed;

public final class TimelineContentLambda implements TwoArgFunction {
    public final SliderConfig style;
    public final FloatValueState label;
    public final TextValue3 layoutSpec;
    public final boolean enabled;
    public final UnaryFunction palette;
    public final FormField modifier;
    public final long startTime;
    public final long endTime;
    public final long leftOffset;
    public final long rightOffset;
    public final FontWeight leftTitle;
    public final long bottomOffset;
    public final long topOffset;
    public final FontWeight rightTitle;

    public TimelineContentLambda(SliderConfig style, FloatValueState label, TextValue3 layoutSpec, boolean enabled, UnaryFunction palette, FormField modifier, long startTime, long endTime, long leftOffset, long rightOffset, FontWeight leftTitle, long bottomOffset, long topOffset, FontWeight rightTitle) {
        this.style = style;
        this.label = label;
        this.layoutSpec = layoutSpec;
        this.enabled = enabled;
        this.palette = palette;
        this.modifier = modifier;
        this.startTime = startTime;
        this.endTime = endTime;
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        this.leftTitle = leftTitle;
        this.bottomOffset = bottomOffset;
        this.topOffset = topOffset;
        this.rightTitle = rightTitle;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        SliderConfig style = this.style;
        float f = style.minValue;
        Composer composer2 = (Composer) composer;
        int y = (Integer) obj2;
        // z is false only when the low two bits of the flags equal 2 (for example 6 & 3 = 2); with
        // the lowest bit, it decides through shouldExecute whether the body runs or is skipped.
        boolean z = (y & 3) != 2;
        int i = y & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer2;
        if (composerImpl.shouldExecute(i, z)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 modifierD = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f);
            // Column measure policy with top arrangement and top alignment, obtained before the
            // node is started so it can be set on that node.
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicyRememberPair = ComposeStateDefaults.rememberPair(Arrangement.TOP, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
            int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 resolvedModifier = DurationFactory.materializeModifier(composerImpl, modifierD);
            ApplierProps.Companion.getClass();
            NodeFactory updateFunction = BaseFragment.NODE_FACTORY;
            // Starts the column node: a new node is created while inserting, and the existing one
            // is reused otherwise. The setters that follow push measure policy, composition
            // locals, key hash and modifier onto it, and the matching end(true) comes last.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(updateFunction);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeConstants.SET_MEASURE_POLICY;
            Utils.setValue(composerImpl, setMeasurePolicy, columnLayoutMeasurePolicyRememberPair);
            NodeSetter setCompositionLocals = ComposeConstants.SET_COMPOSITION_LOCALS;
            Utils.setValue(composerImpl, setCompositionLocals, currentCompositionLocalMap);
            Integer compoundKeyHashValue = compoundKeyHash;
            NodeSetter setCompositeKeyHash = ComposeConstants.SET_COMPOSITE_KEY_HASH;
            Utils.setValue(composerImpl, setCompositeKeyHash, compoundKeyHashValue);
            Utils.emitUnit(composerImpl);
            NodeSetter setModifier = ComposeConstants.SET_MODIFIER;
            Utils.setValue(composerImpl, setModifier, resolvedModifier);
            FloatValueState label = this.label;
            float fM = label.getFloatValue();
            float f2 = style.maxValue;
            // The slider range runs from the minValue read at the start to style.maxValue.
            ClosedFloatingPointRange closedFloatingPointRange = new ClosedFloatingPointRange(f, f2);
            Modifier2 modifierD2 = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f);
            boolean zF = composerImpl.changed(label);
            // The value-change lambda is rebuilt only when label changes or the slot is still
            // empty; remembered slots are read in call order, so the two remember blocks must keep
            // this order.
            Object objM = composerImpl.rememberedValue();
            AppHelper composer3 = ComposerEmpty.EMPTY;
            if (zF || objM == composer3) {
                objM = new SliderValueLambda(label, 0);
                composerImpl.updateRememberedValue(objM);
            }
            UnaryFunction unaryFunction = (UnaryFunction) objM;
            // The completion action depends on style, label, layoutSpec, enabled, palette and
            // modifier; the changed checks are joined with the non-short-circuit OR, so every
            // check is always evaluated.
            boolean zH = composerImpl.changedInstance(style) | composerImpl.changed(label);
            TextValue3 textValue3 = this.layoutSpec;
            boolean zH2 = zH | composerImpl.changedInstance(textValue3);
            boolean z2 = this.enabled;
            boolean z3 = zH2 | composerImpl.changedFlag(z2);
            UnaryFunction unaryFunction2 = this.palette;
            boolean zF2 = z3 | composerImpl.changed(unaryFunction2);
            FormField formField = this.modifier;
            boolean zH3 = zF2 | composerImpl.changedInstance(formField);
            Object objM2 = composerImpl.rememberedValue();
            if (zH3 || objM2 == composer3) {
                Object typedValueFormatVm2 = new MapUpdateAction(style, textValue3, z2, unaryFunction2, formField, label);
                composerImpl.updateRememberedValue(typedValueFormatVm2);
                objM2 = typedValueFormatVm2;
            }
            Modifier2 modifier2 = modifierD2;
            // Feeds the slider the current value, the remembered change lambda, the remembered
            // completion action, two composable slots built from startTime and endTime, and the
            // range.
            KernelSet.renderSlider(fM, unaryFunction, modifier2, false, (NoArgFunction) objM2, null, null, ComposableLambdaFactory.composableLambda(1265051218, new ComposeSlotLambda(this.startTime, 0), composerImpl), ComposableLambdaFactory.composableLambda(428256275, new SliderLabelLambda(2, this.startTime, this.endTime), composerImpl), closedFloatingPointRange, composerImpl, 905970048, 0, 232);
            float fM2 = f;
            Modifier2 modifierD3 = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f);
            long j2 = this.leftOffset;
            long j3 = this.rightOffset;
            FontWeight fontWeight = this.leftTitle;
            // Second node: a full-width row with start arrangement and alignment, emitted inside
            // the column in the same way.
            RowLayoutMeasurePolicy rowLayoutMeasurePolicyRememberValue = RememberHelper.rememberValue(Arrangement.START, ComposeHelpers.HORIZONTAL_START, composerImpl, 0);
            int compoundKeyHash2 = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap currentCompositionLocalMap2 = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 resolvedModifier2 = DurationFactory.materializeModifier(composerImpl, modifierD3);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(updateFunction);
            } else {
                composerImpl.useNode();
            }
            Utils.setValue(composerImpl, setMeasurePolicy, rowLayoutMeasurePolicyRememberValue);
            Utils.setValue(composerImpl, setCompositionLocals, currentCompositionLocalMap2);
            ListUtil.setCompositeKeyHash(compoundKeyHash2, composerImpl, setCompositeKeyHash, composerImpl);
            Utils.setValue(composerImpl, setModifier, resolvedModifier2);
            String strFormatValue = WidgetRenderers.formatValue(fM2, z2);
            FontWeight fontWeight2 = fontWeight;
            // Minimum label, formatted with the same enabled flag and styled with leftOffset,
            // rightOffset and leftTitle; the maximum label reuses this styling.
            WidgetRenderers.renderText(strFormatValue, j2, j3, fontWeight2, composerImpl, 0);
            // Weighted spacers on both sides of the current value take equal shares of the
            // leftover width, keeping that value midway between the end labels.
            Modifier2 modifierApplyWeight = WeightModifier.applyWeight(modifierCompanion, 1.0f);
            long j4 = this.bottomOffset;
            IconPainterBuilder.addSpacer(composerImpl, modifierApplyWeight);
            // The middle label shows label's current float value, with its own styling from
            // bottomOffset, topOffset and rightTitle.
            WidgetRenderers.renderText(WidgetRenderers.formatValue(label.getFloatValue(), z2), j4, this.topOffset, this.rightTitle, composerImpl, 0);
            Modifier2 modifierApplyWeight2 = WeightModifier.applyWeight(modifierCompanion, 1.0f);
            IconPainterBuilder.addSpacer(composerImpl, modifierApplyWeight2);
            String maxValueText = WidgetRenderers.formatValue(f2, z2);
            WidgetRenderers.renderText(maxValueText, j2, j3, fontWeight2, composerImpl, 0);
            // The first end closes the row and the second closes the column, matching the two
            // startReusableNode calls in reverse order.
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            // When nothing requires recomposition, the whole group is skipped, including both
            // remembered slots.
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
