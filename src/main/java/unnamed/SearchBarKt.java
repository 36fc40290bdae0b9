/*
 * Renders a bordered search text field whose placeholder, text colour, font size and optional
 * background come from the field's configuration and style, with fallbacks when these are missing.
 * The typed text lives in remembered state that starts empty, and a remembered setter writes edits
 * back into it. A restart scope lets the composer call the function again with the same arguments.
 */
package unnamed;

public abstract class SearchBarKt {

    /**
     * searchFieldColor draws the field border below; placeholderColor and cursorColor share one
     * value.
     */
    public static final long searchFieldColor = ColorUtils.color(4291876317L);
    public static final long placeholderColor = ColorUtils.color(4288455599L);
    public static final long cursorColor = ColorUtils.color(4288455599L);

    public static final void SearchBar(ComposeModifier composeModifier, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(987026524);
        // When the caller left the low flag bits at 0, marks the modifier argument as changed (4)
        // or unchanged (2); otherwise the caller's bits are kept.
        int i2 = (i & 6) == 0 ? (((i & 8) == 0 ? composerImpl.changed(composeModifier) : composerImpl.changedInstance(composeModifier)) ? 4 : 2) | i : i;
        // Skips the body when the low two bits equal 2 and the composer allows skipping.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            SearchFieldSpec searchSpec = composeModifier.field.config.search;
            Style style = composeModifier.style;
            FontSpec fontSpec = style != null ? style.font : null;
            String styleKey = searchSpec != null ? searchSpec.styleKey : null;
            // A missing search spec or style key falls back to the empty key.
            if (styleKey == null) {
                styleKey = "";
            }
            String placeholder;
            // The placeholder defaults to "Search..." when there is no spec or the spec has no
            // placeholder.
            if (searchSpec == null || (placeholder = searchSpec.placeholder) == null) {
                placeholder = "Search...";
            }
            String colorValue = fontSpec != null ? fontSpec.color : null;
            long textColor = UiUtils.parseColor(Color2.fallback, colorValue);
            // The font size comes from the style's font spec when one exists, and is 14 sp
            // otherwise.
            long fontSize = fontSpec != null ? SyncUtils.pack(4294967296L, fontSpec.size) : SyncUtils.sp(14);
            StyleResolver styleResolver = (StyleResolver) composerImpl.consume(StyleResolverLocal.LOCAL);
            // With no resolver in the composition locals there is no field style, and the modifier
            // below then adds nothing beyond the label modifier.
            FieldStyle fieldStyle = styleResolver != null ? styleResolver.resolve(styleKey) : null;
            Object remembered = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // The text state is created only on first composition and kept afterwards, so typed
            // text survives recomposition.
            if (remembered == empty) {
                remembered = StateFactory.mutableStateOf("");
                composerImpl.updateRememberedValue(remembered);
            }
            MutableState mutableState = (MutableState) remembered;
            String value = (String) mutableState.getValue();
            Object rememberedSetter = composerImpl.rememberedValue();
            // The setter is remembered in the slot after the state, so these two remember calls
            // must keep their order.
            if (rememberedSetter == empty) {
                rememberedSetter = new StateLambda(mutableState, 2);
                composerImpl.updateRememberedValue(rememberedSetter);
            }
            UnaryFunction unaryFunction = (UnaryFunction) rememberedSetter;
            int stable = ComposeModifier.stable;
            Modifier2 labelModifier = FormUtils.buildStyledLabel(composeModifier, null, null, null, null, composerImpl, 127);
            Modifier2 companion = ModifierCompanion.INSTANCE;
            Modifier2 fieldModifier = labelModifier.then(fieldStyle != null ? ComposeUtils.withBorder(SheetDefaults.background(companion, fieldStyle.color), fieldStyle.border) : companion);
            RoundedShape shape = CornerRadius.of(6.0f);
            // One-unit border in searchFieldColor with rounded corners of 6 and padding of 14. The
            // decoration lambda receives the placeholder, the font size and the text state.
            BasicTextFieldKt.BasicTextField(value, unaryFunction, DragCallback.padding(BorderModifiers.border(1.0f, searchFieldColor, fieldModifier, shape), 14.0f, 0.0f, 2), false,
                    new MentionOnboardingHolder(textColor, fontSize, null, null, 0L, 0L, 0, 0L, null, 16777212), null, null, true, 0, 0, null, null, null,
                    new SolidBrush(textColor), ComposableLambdaFactory.composableLambda(817676159, new DecorationLambda(placeholder, fontSize, mutableState, 2), composerImpl), composerImpl, 100663344, 196608, 16088);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // When a scope is returned, its update block is built from the modifier and the original
        // flags.
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateBlock = new ComposableInvoker(composeModifier, i, 15);
        }
    }
}
