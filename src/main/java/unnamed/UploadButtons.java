/*
 * Composable upload field: a full-width row at least 40 high that shows the value, or the
 * placeholder when value is null, followed by an upload icon, and calls onClick when tapped.
 * Input-box styling from uiElement's style decides font size, value colour, background and shape.
 * The composer skips the body when the change flags allow it. The restart scope re-invokes
 * UploadButton with the same arguments on recomposition.
 */
package unnamed;

public abstract class UploadButtons {
    /**
     * Colour constants built once by ColorUtils.colorOf; uploadIconColor tints the icon and
     * uploadLabelColor is the fallback value colour.
     */
    public static final long uploadIconColor = ColorUtils.colorOf(4285624716L);
    public static final long uploadLabelColor = ColorUtils.colorOf(4279374635L);
    public static final long uploadErrorColor = ColorUtils.colorOf(4280900601L);

    public static final void UploadButton(final UiElement uiElement, final String placeholder, final String value, final Function0 onClick, Modifier2 modifier2, Composer parentComposer, final int changedFlags) {
        onClick.getClass();
        ComposerImpl composer = (ComposerImpl) parentComposer;
        composer.startRestartGroup(808141611);
        // Each parameter adds one of two bit values depending on whether the composer saw it
        // change. For example, onClick adds 2048 when changedInstance reports a change and 1024
        // otherwise.
        int changed = changedFlags | (composer.changedInstance(uiElement) ? 4 : 2) | (composer.changed(value) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024) | 24576;
        Modifier2 resultModifier;
        // When shouldExecute returns false, the else branch skips to the group end instead of
        // rebuilding the row.
        if (composer.shouldExecute(changed & 1, (changed & 9363) != 9362)) {
            Style style = DrawModifierNode.resolveStyle(uiElement.styleRef);
            ShapeSpec noShape = null;
            InputBoxConfig inputBoxConfig = style != null ? style.inputBox : null;
            Style boxStyle = inputBoxConfig != null ? DrawModifierNode.toStyle(inputBoxConfig) : null;
            long fontSize;
            if (inputBoxConfig != null) {
                FontSpec fontSpec = inputBoxConfig.font;
                if (fontSpec != null) {
                    float size = fontSpec.size;
                    Float f = size;
                    // Only a positive font size from the input-box font is used; zero, negative,
                    // NaN or a missing font all fall back to 14.5sp.
                    if (!(size > 0.0f)) {
                        f = null;
                    }
                    if (f != null) {
                        fontSize = SyncUtils.packTextUnit(4294967296L, f);
                    } else {
                        fontSize = SyncUtils.sp(14.5d);
                    }
                } else {
                    fontSize = SyncUtils.sp(14.5d);
                }
            } else {
                fontSize = SyncUtils.sp(14.5d);
            }
            FontSpec fontSpec2;
            String colorValue;
            if (inputBoxConfig != null && (fontSpec2 = inputBoxConfig.font) != null) {
                colorValue = fontSpec2.color;
            } else {
                colorValue = null;
            }
            // The value text colour comes from the font's colour string, with uploadLabelColor as
            // the fallback passed to parseColor.
            long subtitleColor = UiUtils.parseColor(uploadLabelColor, colorValue);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 styledModifier = ComposeUtilsKt.applyStyle(DpSizeBuilder.heightIn(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), 40.0f, 0.0f, 2), boxStyle, composer, 64);
            Object remembered = composer.rememberedValue();
            EmptyValue empty = ComposerEmpty.EMPTY;
            // The interaction source is created only on first composition and is read back from
            // the composer slot after that.
            InteractionSource interactionSource = (InteractionSource) (remembered == empty ? InteractionHelper.rememberInteractionSource(composer) : remembered);
            IndicationSpec indication = StrokeSpecFactory.create(7, 0L);
            // callbackChanged is true when the onClick bits equal 2048, the value added above for
            // a changed onClick. The remembered click handler is then rebuilt, so a new onClick
            // replaces the old handler while an unchanged one keeps it.
            boolean callbackChanged = (changed & 7168) == 2048;
            Object clickHandler = composer.rememberedValue();
            if (callbackChanged || clickHandler == empty) {
                clickHandler = new ThunkDispatcher(10, onClick);
                composer.updateRememberedValue(clickHandler);
            }
            Modifier2 clickableModifier = InsertionAdapterBase.clickable(styledModifier, interactionSource, indication, false, null, (Function0) clickHandler, 28);
            // Rounded box shapes get the rounded background helper; any other shape, or no style
            // at all, uses withBackground.
            Modifier2 w = PermissionRequester.hasRoundedShape(boxStyle != null ? boxStyle.shape : null) ? PermissionRequester.withRoundedBackground(clickableModifier, boxStyle != null ? boxStyle.shape : noShape) : ComposeUtilsKt.withBackground(clickableModifier, boxStyle != null ? boxStyle.shape : noShape);
            VerticalAlignment alignment = Alignments.CENTER_VERTICALLY;
            SpacingRow measurePolicy = RowLayoutHelper.rowMeasurePolicy(Arrangement.START, alignment, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            PersistentMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier2 materialized = ComposedModifierKt.materializeModifier(composer, w);
            ApplierProps.Companion.getClass();
            composer.startReusableNode();
            // On first composition a new layout node is created; on recomposition the existing
            // node is reused. The setters below update its measure policy, locals, hash and
            // modifier.
            if (composer.inserting) {
                composer.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Utils.set(composer, ComposeHelpers.SET_MEASURE_POLICY, measurePolicy);
            Utils.set(composer, ComposeHelpers.SET_LOCAL_MAP, localMap);
            Integer hash = hashCode;
            Utils.set(composer, ComposeHelpers.SET_COMPOSITE_HASH, hash);
            Utils.finishNodeUpdate(composer);
            Utils.set(composer, ComposeHelpers.SET_MODIFIER, materialized);
            // The two branches use different group keys so the composer keeps the placeholder and
            // value texts apart. The value gets subtitleColor and emphasis weight; the placeholder
            // gets the default colour.
            if (value == null) {
                composer.startReplaceGroup(1908013791);
                ToolbarButtonBuilder.text(placeholder, WeightModifier.weight(modifierCompanion, 1.0f), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new MentionOnboardingHolder(TextColors.DEFAULT, fontSize, null, null, 0L, 0L, 0, 0L, null, 16777212), composer, 6, 0, 131068);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1908246415);
                ToolbarButtonBuilder.text(value, WeightModifier.weight(modifierCompanion, 1.0f), 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, new MentionOnboardingHolder(subtitleColor, fontSize, FontWeight.EMPHASIS, null, 0L, 0L, 0, 0L, null, 16777208), composer, (changed >> 6) & 14, 24960, 110588);
                composer.endGroup(false);
            }
            ActionHandler7.icon(DrawModifierNode.getUploadIcon(), "Upload", DpSizeBuilder.size(modifierCompanion, 22.0f), uploadIconColor, composer, 3504, 0);
            composer.endGroup(true);
            resultModifier = modifierCompanion;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier2;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps the original changedFlags and the modifier chosen above for
            // re-invoking this function.
            scope.block = new ComposeLambda7(uiElement, placeholder, value, onClick, resultModifier, changedFlags, 16);
        }
    }
}
