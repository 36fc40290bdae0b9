/*
 * Composes an editable header block: an optional subtitle from the content's top detail, then a
 * rounded, bordered box with two text inputs separated by a divider. PageHeader takes colour, size
 * and an optional title style from the content and a composition local. It keeps each input's text
 * in a remembered string state that starts empty and passes those states to StyledText, which
 * wraps TextFieldRenderer. Both functions use the same restart-group pattern to run or skip based
 * on packed change flags.
 */
package unnamed;

public abstract class PageHeaderContent {
    /**
     * Colour of the divider between the two inputs.
     */
    public static final long BorderColor = ColorUtils.colorFromLong(4293980400L);

    /**
     * The content is the only argument checked here. Bit 8 of $changed selects identity comparison
     * (changedInstance) over equality-based comparison (changed).
     */
    public static final void PageHeader(ComposeModifier content, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1632030312);
        int $dirty = $changed | ((($changed & 8) == 0 ? $composer2.changed(content) : $composer2.changedInstance(content)) ? 4 : 2);
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            // A missing top detail, title or subtitle falls back to an empty string, so the code
            // below handles no null text.
            HeaderDetail topDetailHeader = content.header.viewLayer.topDetail;
            Style style = content.style;
            FontSpec contentHeaderStyle = style != null ? style.contentHeader : null;
            String topDetailTitle = topDetailHeader != null ? topDetailHeader.title : null;
            if (topDetailTitle == null) {
                topDetailTitle = "";
            }
            String topDetailTitle2 = topDetailTitle;
            String topDetailSubtitle = topDetailHeader != null ? Coroutines.subtitleOf(topDetailHeader) : null;
            if (topDetailSubtitle == null) {
                topDetailSubtitle = "";
            }
            String topDetailSubtitle2 = topDetailSubtitle;
            String family = contentHeaderStyle != null ? contentHeaderStyle.fontFamily : null;
            // The colour comes from colorOrDefault with DEFAULT_TITLE and the font family, which
            // is null without a header style. Without a header style the size is 16 sp; otherwise
            // it is built from the style's font size.
            long titleColor = UiUtils.colorOrDefault(Color2.DEFAULT_TITLE, family);
            long titleSize = contentHeaderStyle != null ? SyncUtils.textUnitOf(4294967296L, contentHeaderStyle.fontSize) : SyncUtils.spOf(16);
            TitleStyleProvider localeManager = (TitleStyleProvider) $composer2.consume(TitleStyleLocals.LOCAL_PROVIDER);
            // With no style provider titleSpec is null, and then neither the container nor the
            // title input gets extra styling.
            TitleSpec titleSpec = localeManager != null ? localeManager.resolve(topDetailTitle2) : null;
            Object titleRemembered = $composer2.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // Both input states are created empty once and kept across recompositions; they do not
            // start from the header's title.
            if (titleRemembered == empty) {
                titleRemembered = StateFactory.mutableStateOf("");
                $composer2.updateRememberedValue(titleRemembered);
            }
            MutableState titleState = (MutableState) titleRemembered;
            Object descriptionRemembered = $composer2.rememberedValue();
            if (descriptionRemembered == empty) {
                descriptionRemembered = StateFactory.mutableStateOf("");
                $composer2.updateRememberedValue(descriptionRemembered);
            }
            MutableState descriptionState = (MutableState) descriptionRemembered;
            int stability = ComposeModifier.STABILITY;
            Modifier2 labelModifier = FormUtils.buildStyledLabel(content, null, null, null, null, $composer2, 127);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 bindModifier = labelModifier.then(titleSpec != null ? SheetDefaults.applyStyle(modifierCompanion, titleSpec.containerStyle) : modifierCompanion);
            HorizontalAlignment columnAlignment = ComposeHelpers.COLUMN_START;
            VerticalArrangement verticalArrangement = Arrangement.DEFAULT_VERTICAL;
            ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.rememberPair(verticalArrangement, columnAlignment, $composer2, 0);
            int hash = Long.hashCode($composer2.compoundKeyHash);
            PersistentMap currentCompositionLocalScope = $composer2.currentCompositionLocalMap();
            Modifier2 materialized = DurationFactory.materialize($composer2, bindModifier);
            $composer2.startReusableNode();
            boolean inserting = $composer2.inserting;
            NodeFactory factory = ComposeNode.CONSTRUCTOR;
            if (inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            ComposeKey setMeasurePolicy = AppHelper.SET_MEASURE_POLICY;
            Utils.emitIfChanged($composer2, setMeasurePolicy, measurePolicy);
            ComposeKey setResolvedStyle = AppHelper.SET_COMPOSITION_LOCALS;
            Utils.emitIfChanged($composer2, setResolvedStyle, currentCompositionLocalScope);
            Integer hashValue = hash;
            ComposeKey setCompositeKeyHash = AppHelper.SET_COMPOSITE_KEY_HASH;
            Utils.emitIfChanged($composer2, setCompositeKeyHash, hashValue);
            Utils.emitUnit($composer2);
            ComposeKey setModifier = AppHelper.SET_MODIFIER;
            Utils.emitIfChanged($composer2, setModifier, materialized);
            // Subtitle and spacer appear only when the subtitle is non-empty. Each branch has its
            // own group key, so switching between them keeps slots aligned.
            if (topDetailSubtitle2.length() > 0) {
                $composer2.startReplaceGroup(404798536);
                ToolbarButtonBuilder.text(topDetailSubtitle2, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        new TextStyle(ThemeColors.primaryColor, SyncUtils.spOf(14), FontWeight.HEADER, null, 0L, 0L, 0, 0L, null, 16777208), $composer2, 0, 0, 131070);
                ToastUtil.spacer(modifierCompanion, 8.0F, $composer2, false);
                $composer2.endGroup(false);
            } else {
                $composer2.startReplaceGroup(405098368);
                $composer2.endGroup(false);
            }
            Modifier2 fullWidth = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F);
            // Inner column: full width, 1 dp accent-coloured border, 12 dp rounded corners.
            Modifier2 borderedModifier = BorderModifiers.border(1.0F, ThemeColors.accentColor, fullWidth, CornerRadius.roundedShape(12.0F));
            ColumnLayoutMeasurePolicy measurePolicy2 = ComposeStateDefaults.rememberPair(verticalArrangement, columnAlignment, $composer2, 0);
            int hash2 = Long.hashCode($composer2.compoundKeyHash);
            PersistentMap currentCompositionLocalScope2 = $composer2.currentCompositionLocalMap();
            Modifier2 materialized2 = DurationFactory.materialize($composer2, borderedModifier);
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Utils.emitIfChanged($composer2, setMeasurePolicy, measurePolicy2);
            Utils.emitIfChanged($composer2, setResolvedStyle, currentCompositionLocalScope2);
            // Same node setup as the outer column, except that the key hash goes through
            // ComposeSetters.
            ComposeSetters.setCompositeKeyHash(hash2, $composer2, setCompositeKeyHash, $composer2);
            Utils.emitIfChanged($composer2, setModifier, materialized2);
            String titleValue = (String) titleState.getValue();
            // Each setter lambda is remembered once and writes back into its own state.
            Object titleSetter = $composer2.rememberedValue();
            if (titleSetter == empty) {
                titleSetter = new StateSetterLambda(titleState, 3);
                $composer2.updateRememberedValue(titleSetter);
            }
            // 1572912 is 0x180030. The 0x30 fills the onTextChange slot, which StyledText never
            // checks itself, and 0x180000 makes it skip its own content comparison. A $changed1 of
            // 0 keeps the passed modifier and LEADING_CONTENT.
            StyledText(titleValue, (UnaryFunction) titleSetter, FieldEquivalence.stringResource((StringResource) HeaderStrings.PRIMARY_HINT.getValue(), $composer2), titleColor, titleSize, titleSpec != null ? ComposeUtils.applyTextStyle(modifierCompanion, titleSpec.textStyle) : modifierCompanion, PermissionRequester.LEADING_CONTENT, $composer2,
                    1572912, 0);
            Modifier2 dividerModifier = ColorResources.paddingEdges(modifierCompanion, 16.0F, 0.0F, 0.0F, 0.0F, 14);
            // The divider is inset 16 dp from the start and drawn in BorderColor.
            ListUtils.divider(1.0F, 438, 0, BorderColor, $composer2, dividerModifier);
            String descriptionValue = (String) descriptionState.getValue();
            Object descriptionSetter = $composer2.rememberedValue();
            if (descriptionSetter == empty) {
                descriptionSetter = new StateSetterLambda(descriptionState, 4);
                $composer2.updateRememberedValue(descriptionSetter);
            }
            // A $changed1 of 96 sets both default bits (0x20 and 0x40), so StyledText uses the
            // bare modifier and a null content lambda.
            StyledText(descriptionValue, (UnaryFunction) descriptionSetter, FieldEquivalence.stringResource((StringResource) HeaderStrings.SECONDARY_HINT.getValue(), $composer2), titleColor, titleSize, null, null, $composer2, 48, 96);
            // Closes the inner bordered column, then the outer one.
            $composer2.endGroup(true);
            $composer2.endGroup(true);
        } else {
            $composer2.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ArgRestartLambda(content, $changed, 25);
        }
    }

    /**
     * Each checked argument adds a changed or unchanged bit: text 4/2, third argument 256/128,
     * colour 2048/1024, size 16384/8192, modifier 131072/65536, content 1048576/524288.
     * onTextChange's bits come only from the caller. The body may be skipped only when ($dirty2 &
     * 0x92493) equals 0x92492, meaning no force bit and every slot unchanged.
     */
    public static final void StyledText(String text, UnaryFunction onTextChange, String fontFamily, long textColor, long textSize, Modifier2 modifier, TwoArgFunction twoArgFunction, Composer $composer, int $changed, int $changed1) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1839214486);
        int $dirty = $changed | ($composer2.changed(text) ? 4 : 2) | ($composer2.changed(fontFamily) ? 256 : 128) | ($composer2.changedLong(textColor) ? 2048 : 1024) | ($composer2.changedLong(textSize) ? 16384 : 8192);
        // Bit 0x20 of $changed1 means no modifier was supplied. Its slot is marked 0x30000 without
        // a comparison, and the body then uses ModifierCompanion.
        int modifierDefault = $changed1 & 0x20;
        int $dirty2;
        Modifier2 m0;
        if (modifierDefault != 0) {
            $dirty2 = $dirty | 0x30000;
            m0 = modifier;
        } else {
            m0 = modifier;
            $dirty2 = $dirty | ($composer2.changed(modifier) ? 131072 : 65536);
        }
        // Bit 0x40 likewise means no content lambda. Otherwise the lambda is compared only when
        // the caller has not already set 0x180000.
        int contentDefault = $changed1 & 0x40;
        TwoArgFunction content;
        if (contentDefault != 0) {
            $dirty2 |= 0x180000;
            content = twoArgFunction;
        } else if (($changed & 0x180000) == 0) {
            content = twoArgFunction;
            $dirty2 |= $composer2.changedInstance(twoArgFunction) ? 1048576 : 524288;
        } else {
            content = twoArgFunction;
        }
        TwoArgFunction finalContent;
        if ($composer2.shouldExecute($dirty2 & 1, ($dirty2 & 0x92493) != 599186)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            if (modifierDefault != 0) {
                m0 = modifierCompanion;
            }
            // When the default bit is set the content becomes null, whatever was passed in.
            TwoArgFunction resolvedContent = contentDefault != 0 ? null : content;
            Object rememberedChange = $composer2.rememberedValue();
            // The wrapper around onTextChange is built on the first composition and read back from
            // the slot afterwards.
            if (rememberedChange == ComposerEmpty.EMPTY) {
                rememberedChange = new ResultCallback(18, onTextChange);
                $composer2.updateRememberedValue(rememberedChange);
            }
            // The modifier chain is full width, then the caller's modifier, then 16 dp horizontal
            // padding. The text style and a solid brush both use textColor. Only text's change
            // bits ($dirty2 & 0xe) are forwarded.
            TextFieldRenderer.render(text, (UnaryFunction) rememberedChange, ColorResources.paddingSymmetricDefault(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F).then(m0), 16.0F, 0.0F, 2), false,
                    new TextStyle(textColor, textSize, null, null, 0L, 0L, 0, 0L, null, 16777212), null, null, true, 0, 0, null, null, null,
                    new SolidBrush(textColor), ComposableLambdaFactory.rememberComposableLambda(-1608245299, new TextFieldDecorationLambda(resolvedContent, text, fontFamily, textSize), $composer2), $composer2, $dirty2 & 0xe | 0x6000000, 196608,
                    16088);
            finalContent = resolvedContent;
        } else {
            $composer2.skipToGroupEnd();
            finalContent = content;
        }
        RecomposeScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block keeps the resolved modifier and content together with the caller's
            // original flags, so a rerun applies the same default handling.
            endRestartGroup.updateBlock = new ScreenContentLambda(text, onTextChange, fontFamily, textColor, textSize, m0, finalContent, $changed, $changed1);
        }
    }
}
