/*
 * Renders a checkbox row: a square box whose fill color, border color and inner mark scale animate
 * with the checked state, then a spacer and a styled label. On the first composition the checked
 * state is taken from the resolver's stored text for the field name, then from the field's
 * checked_state attribute, and otherwise false; it is then remembered across recompositions.
 * Clicks go to a remembered CheckboxClickHandler, which receives the name, resolver, element,
 * callbacks and state. The label's color and size come from the modifier's font spec, with
 * defaults when it is absent.
 */
package unnamed;

public abstract class CheckboxRenderer {

    public static final int $stable = 0;
    /**
     * Shared by the fill and border when checked, while UncheckedColor is used only for the
     * unchecked border. Both are built once by ColorUtils.shiftColorToHigh from fixed literals.
     */
    public static final long CheckedColor = ColorUtils.shiftColorToHigh(0xFF3B82F6L);
    public static final long UncheckedColor = ColorUtils.shiftColorToHigh(0xFFD0D5DDL);

    public static final void Checkbox(final ComposeModifier composeModifier, Composer composer, int i) {
        long rgba;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1482427396);
        // Bit 8 of i decides whether the modifier is compared with changed or changedInstance, and
        // a change adds 4 while no change adds 2. Example: with i = 0 and an unchanged modifier,
        // i2 = 2, so (i2 & 3) != 2 is false and shouldExecute may skip the body. A changed
        // modifier gives i2 = 4, which forces the body to run.
        int i2 = i | (((i & 8) == 0 ? composerImpl.changed(composeModifier) : composerImpl.changedInstance(composeModifier)) ? 4 : 2);
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            UiElement uiElement = composeModifier.element;
            FieldDescriptor input = uiElement.content.input;
            Style style = composeModifier.style;
            FontSpec fontSpec = style != null ? style.fontSpec : null;
            String folderName = input != null ? input.name : null;
            if (folderName == null) {
                folderName = "";
            }
            StringResolver stringResolver = (StringResolver) composerImpl.consume(StringResolverLocals.localResolver);
            UiCallbacks callbacks = (UiCallbacks) composerImpl.consume(EncoderRegistry.localCallbacks);
            // The label text falls back to "Checkbox" when the input or its checkbox_label
            // attribute is missing.
            String M0 = input != null ? DrawableLoader.getAttribute(input, "checkbox_label") : null;
            if (M0 == null) {
                M0 = "Checkbox";
            }
            String M = input != null ? DrawableLoader.getAttribute(input, "checked_state") : null;
            Boolean E0 = M != null ? StringUtils.toBooleanStrictOrNull(M) : null;
            String str = fontSpec != null ? fontSpec.color : null;
            long m = UiUtils.parseColor(Color2.textDefault, str != null ? str : null);
            // Without a font spec the label size is a packed 14, and its color falls back to
            // Color2.textDefault.
            long k = fontSpec != null ? SyncUtils.combineBits(4294967296L, fontSpec.size) : SyncUtils.packInt(14);
            String resolve = stringResolver != null ? stringResolver.resolve(folderName) : null;
            if (resolve == null) {
                resolve = "";
            }
            Object nextSlot = composerImpl.rememberedValue();
            ComposerEmpty composerEmpty = ComposerDefaults.empty;
            if (nextSlot == composerEmpty) {
                Boolean E02 = StringUtils.toBooleanStrictOrNull(resolve);
                // Built only when the slot is still empty. Precedence is the resolved text parsed
                // as a boolean, then the checked_state attribute, then false.
                nextSlot = StateFactory.mutableStateOf(E02 != null ? E02.booleanValue() : E0 != null ? E0.booleanValue() : false);
                composerImpl.updateRememberedValue(nextSlot);
            }
            MutableState mutableState = (MutableState) nextSlot;
            boolean changed = composerImpl.changed(resolve);
            Object rememberedValue = composerImpl.rememberedValue();
            // Rebuilt whenever the resolved text changes, so the keyed call below always gets a
            // DrawableLoader4 bound to the current text and the same state object.
            if (changed || rememberedValue == composerEmpty) {
                rememberedValue = new DrawableLoader4(resolve, mutableState, null, 0);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            DrawableFetchHandler.rememberAnimatedKey(composerImpl, (Function2) rememberedValue, resolve);
            // The mark scale animates toward 1 when checked and toward 0 when unchecked.
            ValueHolder3 animateFloatStateAsState = AnimateAsState.animateFloatAsState(((Boolean) mutableState.getValue()).booleanValue() ? 1.0f : 0.0f, AnimationSpecFactory.springSpec(0.5f, null, 400.0f, 4), null, null, composerImpl, 48, 28);
            long j = Color2.fillUnchecked;
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                rgba = CheckedColor;
            } else {
                rgba = j;
            }
            ValueHolder3 f = ColorAnimationHelper.animateColorAsState(rgba, null, null, composerImpl, 0, 14);
            // When unchecked, the fill uses Color2.fillUnchecked while the border uses
            // UncheckedColor.
            ValueHolder3 f2 = ColorAnimationHelper.animateColorAsState(!((Boolean) mutableState.getValue()).booleanValue() ? UncheckedColor : CheckedColor, null, null, composerImpl, 0, 14);
            Modifier2 resolveStyledModifier = FormUtils.resolveStyledModifier(composeModifier, composerImpl, ComposeModifier.$stable | i2 & 14);
            Object routerSlot = composerImpl.rememberedValue();
            RequestRouter requestRouter = (RequestRouter) (routerSlot == composerEmpty ? ListUtil.newRequestRouter(composerImpl) : routerSlot);
            boolean changed3 = composerImpl.changed(folderName) | composerImpl.changedInstance(stringResolver) | composerImpl.changedInstance(uiElement) | composerImpl.changedInstance(callbacks);
            Object rememberedValue3 = composerImpl.rememberedValue();
            // The click handler is rebuilt when the name, resolver, element or callbacks change.
            // The remembered state object stays the same, so it is not part of this check.
            if (changed3 || rememberedValue3 == composerEmpty) {
                rememberedValue3 = new CheckboxClickHandler(folderName, stringResolver, uiElement, callbacks, mutableState, 0);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            Modifier2 p = InsertionAdapterBase.clickableModifier(resolveStyledModifier, requestRouter, null, false, null, (Function0) rememberedValue3, 28);
            VerticalAlign centerVertically = ComposeHelpers.CENTER_VERTICAL;
            MeasurePolicy a = RowLayoutHelper.rowMeasurePolicy(Arrangement.start, centerVertically, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext currentCompositionLocalScope = composerImpl.currentCompositionLocalScope();
            Modifier2 materialize = ComposeUtils.materialize(composerImpl, p);
            ApplierProps.Companion.getClass();
            NodeConstructor listUtil2 = NodeFactories.LAYOUT;
            composerImpl.startReusableNode();
            // The composer creates a new layout node while inserting and otherwise reuses the
            // existing one. The Updater calls after it must come next so they target that node.
            if (composerImpl.inserting) {
                composerImpl.createNode(listUtil2);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, OfflineFormUtils.twoHelper, a);
            Updater.set(composerImpl, OfflineFormUtils.oneHelper, currentCompositionLocalScope);
            Updater.set(composerImpl, OfflineFormUtils.threeHelper, Integer.valueOf(hashCode));
            Updater.reuse(composerImpl);
            Updater.set(composerImpl, OfflineFormUtils.zeroHelper, materialize);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 r = DpSizeBuilder.size(modifierCompanion, 20.0f);
            // A box of size 20 with a 1.5 border in the animated border color and a background in
            // the animated fill color, both with corners rounded by 4.0.
            Modifier2 e = ColorUtils.applyBackground(PackedSize.border(1.5f, ((Color2) f2.getValue()).value, r, CornerRadius.rounded(4.0f)), ((Color2) f.getValue()).value, CornerRadius.rounded(4.0f));
            BoxMeasurePolicy g = LayoutPolicies.boxPolicy(ComposeHelpers.CENTER_ALIGN, false);
            int hashCode2 = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext currentCompositionLocalScope2 = composerImpl.currentCompositionLocalScope();
            Modifier2 materialize2 = ComposeUtils.materialize(composerImpl, e);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(listUtil2);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, OfflineFormUtils.twoHelper, g);
            Updater.set(composerImpl, OfflineFormUtils.oneHelper, currentCompositionLocalScope2);
            ListUtil.setCompositeHash(hashCode2, composerImpl, OfflineFormUtils.threeHelper, composerImpl);
            Updater.set(composerImpl, OfflineFormUtils.zeroHelper, materialize2);
            float animateFloat = ((Number) animateFloatStateAsState.getValue()).floatValue();
            // The inner mark is an empty styled text scaled on both axes by the animated value, so
            // at a value of 0 it has no visible size.
            ToolbarButtonBuilder.StyledText("", CommonUtils2.scaleVector(modifierCompanion, animateFloat, animateFloat), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new ChartColors(Color2.markColor, SyncUtils.packInt(13), null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl, 6, 12582912, 131068);
            // Closes the box node. The spacer and label below still belong to the row.
            composerImpl.endReplaceableGroup(true);
            IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.height(modifierCompanion, 10.0f));
            ToolbarButtonBuilder.StyledText(M0, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new ChartColors(m, k, null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl, 0, 0, 131070);
            // Closes the row node opened above.
            composerImpl.endReplaceableGroup(true);
        } else {
            // With unchanged inputs the composer skips the whole body.
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a restart lambda that holds the same modifier and flags, so this function
            // can be run again on its own.
            endRestartGroup.updateScope = new ComposableInvoker2(composeModifier, i, 7);
        }
    }
}
