/*
 * Composables for loading UI: an icon card with selection and highlight borders, a separator
 * backed by an Android view, and text with animated trailing dots, shown alone or beside a looping
 * icon animation. Each function opens a restart group and packs per-parameter changed bits into a
 * local mask. It runs its body only when shouldExecute allows and otherwise skips to the group
 * end. It then registers a restart block holding its arguments so the composer can call it again.
 * Theme values come from the LOCAL_THEME and LOCAL_THEME_HOLDER composition locals, so these
 * functions must run inside a composition.
 */
package unnamed;

import com.zoho.creator.chatagent.R;

public final class LoadingComposables {
    public static final LoadingComposables INSTANCE = new LoadingComposables();

    /**
     * Every colour slot is transparent except the fifth, which takes the theme's content colour.
     */
    public static PrimaryColors createLoadingColors(Composer composer) {
        CompositionLocalKey localTheme = ThemeDefaults.LOCAL_THEME;
        Theme theme = (Theme) ((ComposerImpl) composer).consume(localTheme);
        long transparent = ColorValue.TRANSPARENT;
        return ColorDefaults.primaryColors(transparent, transparent, transparent, transparent, theme.colors.contentColor, transparent, transparent, composer);
    }

    /**
     * Draws iconPainter inside a size-42 clipped box. z picks the selected border and z2 the
     * highlight. Bits 32 and 64 of i2 mark f and outerContext as defaulted, giving 14 and the
     * theme-derived context.
     */
    public final void LoadingCard(Painter iconPainter, Modifier3 modifier, boolean z, boolean z2, BorderBrush borderBrush, float f, OuterContext outerContext, Composer composer, int i, int i2) {
        ComposerImpl it = (ComposerImpl) composer;
        it.startRestartGroup(1604730995);
        // Each parameter takes a three-bit slot: 4 or 2 for iconPainter, 32 or 16 for modifier,
        // 256 or 128 for z. The higher value means the composer reported a change.
        int i3 = (it.changedInstance(iconPainter) ? 4 : 2) | i | (it.changed(modifier) ? 32 : 16) | (it.changedBoolean(z) ? 256 : 128);
        if ((i & 3072) == 0) {
            i3 |= it.changedBoolean(z2) ? 2048 : 1024;
        }
        // 24576 fills the borderBrush slot unconditionally, so the composer is never asked whether
        // borderBrush changed.
        int i4 = i3 | 24576;
        int defaultSize = i2 & 32;
        if (defaultSize != 0) {
            // When f is defaulted, 221184 (24576 plus 196608) fills both its slot and
            // borderBrush's instead of querying the composer.
            i4 = 221184 | i3;
        } else if ((196608 & i) == 0) {
            i4 |= it.changedFloat(f) ? 131072 : 65536;
        }
        int defaultContext = i2 & 64;
        int i5;
        OuterContext outerContext2;
        if (defaultContext != 0) {
            i5 = i4 | 1572864;
            outerContext2 = outerContext;
        } else {
            outerContext2 = outerContext;
            i5 = i4 | (it.changed(outerContext) ? 1048576 : 524288);
        }
        BorderBrush borderBrush2;
        // The body is skipped only when the bits under mask 599187 equal exactly 599186 and bit 0
        // is clear.
        if (it.shouldExecute(i5 & 1, (599187 & i5) != 599186)) {
            SolidBrush transparentBrush = new SolidBrush(ColorValue.TRANSPARENT);
            if (defaultSize != 0) {
                f = 14.0f;
            }
            if (defaultContext != 0) {
                outerContext2 = null;
            }
            Theme theme = (Theme) it.consume(ThemeDefaults.LOCAL_THEME);
            OuterContext cardContext;
            // With no context supplied, both plain borders use the theme primary colour and the
            // highlight fields use the theme highlight brushes.
            if (outerContext2 == null) {
                ThemeColors colors = theme.colors;
                long primary = colors.primaryColor;
                cardContext = new OuterContext(new SolidBrush(primary), new SolidBrush(primary), colors.highlightBrush, colors.selectedHighlightBrush);
            } else {
                cardContext = outerContext2;
            }
            // z false gives defaultBorder. z true with z2 false gives selectedBorder. Both true
            // give selectedHighlightedBorder.
            BorderBrush borderColor = z ? z2 ? (BorderBrush) cardContext.selectedHighlightedBorder : (BorderBrush) cardContext.selectedBorder : (BorderBrush) cardContext.defaultBorder;
            BorderBrush backgroundBrush = z2 ? (BorderBrush) cardContext.highlightBackground : transparentBrush;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier3 sizeModifier = SizeModifiers.size(modifierCompanion, 42.0f);
            Shape shape = CornerRadius.DEFAULT_SHAPE;
            // The background is drawn and clipped to the shape first, and the caller's modifier is
            // appended after that.
            Modifier3 d = ClipModifiers.clip(ClipModifier.background(sizeModifier, backgroundBrush, shape, 4), shape).then(modifier);
            ColumnLayoutMeasurePolicy columnMeasurePolicy = ColumnLayout.rememberPair(Arrangement.CENTER, AlignmentCompanion.START, it, 6);
            int hashCode = Long.hashCode(it.compoundKeyHash);
            CompositionContext composeInstance$iv = it.currentCompositionLocalMap();
            Modifier3 composeResult = ComposeUtils.materializeModifier(it, d);
            it.startNode();
            // A fresh node is created on first insertion and reused on later recompositions. Each
            // property is then written only if its value differs.
            if (it.inserting) {
                it.createNode(ComposeUi.NODE_CONSTRUCTOR);
            } else {
                it.useNode();
            }
            Utils.emitIfChanged(it, ApplierProps.SET_MEASURE_POLICY, columnMeasurePolicy);
            Utils.emitIfChanged(it, ApplierProps.SET_LOCAL_MAP, composeInstance$iv);
            Integer integer = hashCode;
            Utils.emitIfChanged(it, ApplierProps.SET_KEY_HASH, integer);
            Utils.emitUnit(it);
            Utils.emitIfChanged(it, ApplierProps.SET_MODIFIER, composeResult);
            Modifier3 size = SizeModifiers.requiredSize(modifierCompanion, f);
            Modifier3 v = ComposerUpdate.align(AlignmentCompanion.CENTER_HORIZONTALLY, size);
            // The layer lambda has no inputs, so it is created once, when the slot still holds the
            // EMPTY sentinel.
            Object M = it.rememberedValue();
            SentinelValue empty = ComposerDefaults.EMPTY;
            if (M == empty) {
                M = new ModifierConfigLambda(25);
                it.updateRememberedValue(M);
            }
            Modifier3 layered = LayerModifiers.layer(v, (Function1) M);
            boolean f3 = it.changed(borderColor);
            Object M2 = it.rememberedValue();
            // The draw lambda captures borderColor, so it is rebuilt whenever that border changes.
            if (f3 || M2 == empty) {
                M2 = new SwitchLambda3(borderColor, 4);
                it.updateRememberedValue(M2);
            }
            // 56 | (i5 & 14) passes on iconPainter's own changed slot together with fixed bits for
            // the other arguments.
            IconComposable.image(iconPainter, null, CurrencyContent.drawWithContent(layered, (Function1) M2), null, null, 0.0f, null, it, 56 | (i5 & 14), 120);
            // Closes the node opened by startNode above.
            it.end(true);
            borderBrush2 = transparentBrush;
        } else {
            it.skipToGroupEnd();
            borderBrush2 = borderBrush;
        }
        ComposerScope s = it.endRestartGroup();
        if (s != null) {
            // After the body has run, f holds its resolved value, so a restart reuses 14 rather
            // than re-applying the default.
            s.block = new LoadingCardRestartBlock(this, iconPainter, modifier, z, z2, borderBrush2, f, outerContext2, i, i2);
        }
    }

    /**
     * Hosts an Android view through two ProgressBarConfigurator lambdas, kinds 0 and 1, that both
     * capture the colour. Bit 2 of i2 marks the colour as defaulted, and it then becomes null.
     */
    public final void Separator(Modifier3 modifier, ColorValue colorValue, Composer composer, int i, int i2) {
        ComposerImpl it = (ComposerImpl) composer;
        it.startRestartGroup(1607563726);
        int i4 = i2 & 2;
        int i3;
        ColorValue colorValue2;
        if (i4 != 0) {
            // A defaulted colour gets slot value 48 without asking the composer.
            i3 = i | 48;
            colorValue2 = colorValue;
        } else {
            colorValue2 = colorValue;
            i3 = i | (it.changed(colorValue) ? 32 : 16);
        }
        // The body is skipped only when the bits under mask 19 equal 18, meaning bit 0 is clear
        // and the remaining bits read as unchanged.
        if (it.shouldExecute(i3 & 1, (i3 & 19) != 18)) {
            if (i4 != 0) {
                colorValue2 = null;
            }
            // 112 masks the colour's slot. It equals 32 only when the composer reported that the
            // colour changed.
            boolean colorChanged = (i3 & 112) == 32;
            Object M = it.rememberedValue();
            SentinelValue empty = ComposerDefaults.EMPTY;
            // Both lambdas are recreated together when the colour changes, so the view never sees
            // two different colours.
            if (colorChanged || M == empty) {
                M = new ProgressBarConfigurator(colorValue2, 0);
                it.updateRememberedValue(M);
            }
            Function1 function1 = (Function1) M;
            Object M2 = it.rememberedValue();
            if (colorChanged || M2 == empty) {
                M2 = new ProgressBarConfigurator(colorValue2, 1);
                it.updateRememberedValue(M2);
            }
            ButtonContent.androidView(function1, modifier, (Function1) M2, it, 48, 0);
        } else {
            it.skipToGroupEnd();
        }
        ComposerScope s = it.endRestartGroup();
        if (s != null) {
            s.block = new RestartLambda(this, modifier, colorValue2, i, i2, 5);
        }
    }

    /**
     * Shows text followed by animated dots in the theme content colour and the regular label
     * style.
     */
    public final void LoadingText(boolean fillMaxWidth, String text, Modifier3 modifier, Composer composer, int i) {
        ComposerImpl it = (ComposerImpl) composer;
        it.startRestartGroup(1052285996);
        // Slot 0 is forced to 6 without consulting the composer, so only text's slot and the
        // caller's bits decide whether the body is skipped.
        int i2 = i | 6 | (it.changed(text) ? 32 : 16);
        if (it.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            Theme theme = (Theme) it.consume(ThemeDefaults.LOCAL_THEME);
            TextStyleSet labelStyles = ((ThemeHolder) it.consume(ThemeDefaults.LOCAL_THEME_HOLDER)).labelStyles;
            it.startReplaceGroup(-313920469);
            // An integer is animated from 0 toward 4, linearly over 2000 ms, repeating forever. It
            // is read on each recomposition to count the dots.
            ItemRequest dotCount$delegate = InfiniteTransitions.animateValue(InfiniteTransitions.rememberTransition("loading", it, 0), 0, 4, AlignmentBase.INT_CONVERTER, AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(2000, 2, Easings.LINEAR), null, 6), "loading", it, 229816, 0);
            // Animated dots, padded with spaces to a fixed width of three characters.
            String dots = JsonEscape.repeat(((Number) dotCount$delegate.state.getValue()).intValue(), ".") + JsonEscape.repeat(3 - ((Number) dotCount$delegate.state.getValue()).intValue(), " ");
            it.end(false);
            // When the animated value is 2, "Loading" becomes "Loading.." plus one space.
            String text2 = text.concat(dots);
            TextStyleSpec style = (TextStyleSpec) labelStyles.regular;
            TextComposable.text(text2, modifier, theme.colors.contentColor, 0L, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, style, it, 48, 0, 130040);
            fillMaxWidth = true;
        } else {
            it.skipToGroupEnd();
        }
        ComposerScope X = it.endRestartGroup();
        if (X != null) {
            X.block = new BooleanRestartLambda(this, fillMaxWidth, text, modifier, i, 3);
        }
    }

    /**
     * A row holding a looping icon animation of size 10.43, always visible, followed by caption
     * text with unpadded dots. textDate goes in the argument position where LoadingText passes its
     * colour, and f2 sets the text width.
     */
    public final void LoadingAnimation(String text, float f, Modifier3 regionProperty, long textDate, float f2, Composer composer, int i) {
        ComposerImpl it = (ComposerImpl) composer;
        it.startRestartGroup(-805030879);
        int i1;
        if ((i & 6) == 0) {
            i1 = (it.changedBoolean(true) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        // 3456 fills the slots for f and regionProperty without asking the composer, so changes to
        // those two never trigger recomposition here.
        int i2 = ((i & 48) == 0 ? i1 | (it.changed(text) ? 32 : 16) : i1) | 3456;
        if ((i & 24576) == 0) {
            i2 |= it.changedLong(textDate) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i2 |= it.changedFloat(f2) ? 131072 : 65536;
        }
        Modifier3 modifier2;
        // The body is skipped only when the bits under mask 74899 equal exactly 74898.
        if (it.shouldExecute(i2 & 1, (74899 & i2) != 74898)) {
            int ai_app_creation_ai_icon_animation = R.raw.ai_app_creation_ai_icon_animation;
            SharedValueHolder s = ButtonUtils.rememberComposition(new RawResourceSpec(ai_app_creation_ai_icon_animation), it);
            ImageCacheHolder composition = s.getValue();
            // Shifts text's slot (bits 4 to 6) down by three into bits 1 to 3. For example, 32
            // becomes 4.
            int i3 = (i2 << 3) & 112;
            SnapFlingState m0$iv = ViewMetadataBuilder.animateComposition(composition, true, it, 956);
            it.startReplaceGroup(423049547);
            // Unlike LoadingText, no spaces are added, so the text grows and shrinks as the dots
            // change.
            String dots = text + JsonEscape.repeat(((Number) InfiniteTransitions.animateValue(InfiniteTransitions.rememberTransition("loading", it, 0), 0, 4, AlignmentBase.INT_CONVERTER, AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(2000, 2, Easings.LINEAR), null, 6), "loading", it, 229816, 0).state.getValue()).intValue(), ".");
            it.end(false);
            RowLayoutMeasurePolicy policy$iv = RowLayoutHelper.rememberValue(Arrangement.START, AlignmentCompanion.TOP, it, 0);
            int hashCode = Long.hashCode(it.compoundKeyHash);
            CompositionContext composeInstance$iv$iv = it.currentCompositionLocalMap();
            // The row gets the bare companion modifier, not regionProperty.
            ModifierCompanion aiLoadingModifier = ModifierCompanion.INSTANCE;
            Modifier3 composeResult$iv$iv = ComposeUtils.materializeModifier(it, aiLoadingModifier);
            it.startNode();
            if (it.inserting) {
                it.createNode(ComposeUi.NODE_CONSTRUCTOR);
            } else {
                it.useNode();
            }
            Utils.emitIfChanged(it, ApplierProps.SET_MEASURE_POLICY, policy$iv);
            Utils.emitIfChanged(it, ApplierProps.SET_LOCAL_MAP, composeInstance$iv$iv);
            Integer integer = hashCode;
            Utils.emitIfChanged(it, ApplierProps.SET_KEY_HASH, integer);
            Utils.emitUnit(it);
            Utils.emitIfChanged(it, ApplierProps.SET_MODIFIER, composeResult$iv$iv);
            ComposeUtils.animatedVisibility(true, null, null, ExitTransitions.defaultExit(15), null, ComposableLambdas.composableLambda(-1611034267, new AnimatedIconContent(s, m0$iv, 10.43f), it), it, 1597446 | i3, 22);
            TextStyleSpec textStyle = (TextStyleSpec) ((ThemeHolder) it.consume(ThemeDefaults.LOCAL_THEME_HOLDER)).bodyStyles.caption;
            Modifier3 iconModifier = ColorUtils3.width(aiLoadingModifier, f2);
            // (i2 >> 6) & 896 moves textDate's slot into text's colour slot. For example, 16384
            // becomes 256.
            TextComposable.text(dots, LayoutMath.align(AlignmentCompanion.CENTER_VERTICALLY, iconModifier), textDate, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, it, (i2 >> 6) & 896, 0, 131064);
            it.end(true);
            modifier2 = aiLoadingModifier;
            // After the body has run, the restart block records the companion modifier and 10.43,
            // not the caller's values.
            f = 10.43f;
        } else {
            it.skipToGroupEnd();
            modifier2 = regionProperty;
        }
        ComposerScope s2 = it.endRestartGroup();
        if (s2 != null) {
            s2.block = new LoadingAnimationRestartBlock(this, text, f, modifier2, textDate, f2, i);
        }
    }
}
