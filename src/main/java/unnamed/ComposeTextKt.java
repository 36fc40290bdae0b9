/*
 * Composable helpers that turn form-field data and its style settings into an entry row: an
 * optional label with a required star, a placeholder, a text field, prefix and suffix labels, an
 * info marker and a trailing action. The largest, drawListItem, derives label text, placeholder,
 * colors, sizes and remembered input state from an Element2 and a FormField. It then picks one of
 * three arrangements and places drawHeaderText, an entry content lambda and drawMarker inside
 * layout nodes. drawEntryRow lays out prefix label, field and suffix label through drawLabel,
 * while parseFontWeight and applyFillModifier turn style strings and widths into weights and
 * modifiers. Each composable opens a restart group, packs per-argument change bits into dirty,
 * runs or skips its body and stores a restart object with its arguments; group and node start/end
 * calls must stay balanced and in the same order on every run.
 */
package unnamed;

public abstract class ComposeTextKt {
    /**
     * Color of the "*" that drawHeaderText draws after a required label; it holds the same ARGB
     * value as TextColor.
     */
    public static final long MarkerColor = ColorUtils.fromArgb(4293348412L);
    /**
     * Text color drawMarker uses for the info text.
     */
    public static final long TextColor = ColorUtils.fromArgb(4293348412L);
    /**
     * Default input text color in drawListItem; a color string on the input box font replaces it.
     */
    public static final long LinkColor = ColorUtils.fromArgb(4279374635L);
    /**
     * Input font size drawListItem uses when the input box font size is zero or negative.
     */
    public static final long LargeFontSize = SyncUtils.spFromDouble(14.5);
    /**
     * Label size drawHeaderText uses when the configured size is zero or negative.
     */
    public static final long SmallFontSize = SyncUtils.spFromInt(13);
    /**
     * Border color createItemModifier uses when the style has no border color of its own.
     */
    public static final long BorderColor = ColorUtils.fromArgb(4291546076L);
    /**
     * Corner radius of the rounded outline in createItemModifier; the static block assigns 8.
     */
    public static final float Spacing;

    static {
        Spacing = 8.0F;
    }

    /**
     * Draws one prefix or suffix span. The value passed as color goes into the second slot of the
     * style holder, the slot drawMarker fills with a font size. background goes into the first
     * slot, the one drawMarker fills with a color, and drawEntryRow passes labelFontSize and
     * readColor in those positions. The style supplies outer styling and decoration on the base
     * modifier.
     */
    public static final void drawLabel(String text, long color, long background, Style style, FontWeight fontWeight, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-384789403);

        // dirty starts from the caller's flags. Each argument owns a bit pair: text 0x6, color
        // 0x30, background 0x180, style 0xC00, fontWeight 0x6000. When the caller left a pair at
        // zero, the composer compares the argument itself and sets the upper bit if it differs or
        // the lower bit if it is equal.
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= (impl.changed(text) ? 4 : 2);
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changedLong(color) ? 0x20 : 0x10;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changedLong(background) ? 0x100 : 0x80;
        }
        // Bit 0x1000 from the caller switches style to instance comparison instead of equality;
        // both calls from drawEntryRow set it.
        if ((changed & 0xC00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? impl.changed(style) : impl.changedInstance(style)) ? 0x800 : 0x400;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changed(fontWeight) ? 0x4000 : 0x2000;
        }

        // 0x2493 keeps bit 0 and the lower bit of every pair, and the result equals 0x2492 only
        // when every argument is reported equal and bit 0 is clear. Example: a changed text gives
        // pair value 4, whose lower bit is 0, so the masked value differs from 0x2492 and the body
        // is asked to run.
        if (impl.shouldExecute(dirty & 1, (dirty & 0x2493) != 0x2492)) {
            impl.startDefaults();
            // With bit 0 set and valid defaults the defaults section is skipped; the section
            // assigns nothing, so the outcome is the same either way.
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
            }
            impl.endDefaults();

            // A null style also passes a null decoration.
            Modifier2 modifier =
                    ComposeUtilsKt.withDecoration(
                            ComposeUtilsKt.withStyle(ModifierCompanion.base, style, null, impl),
                            style != null ? style.decoration : null);

            // Only text and the modifier are set directly; the holder carries background, color
            // and fontWeight into the text style, and dirty & 0x0E forwards only text's change
            // pair.
            ToolbarButtonBuilder.text(
                    text,
                    modifier,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    new MentionOnboardingHolder(background, color, fontWeight, null, 0L, 0L, 0, 0L, null, 16777208),
                    impl,
                    dirty & 0x0E,
                    0,
                    0x1FFFC);
        } else {
            impl.skipToGroupEnd();
        }

        // A returned scope receives an object holding the same arguments and the original flags,
        // so the composer can run this call again by itself.
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new CoroutineLambda(text, color, background, style, fontWeight, changed, 1);
        }
    }

    /**
     * Draws a box that holds content, optionally a clickable fill-parent overlay, and an indicator
     * when isActive. The body starts layout from ModifierCompanion.base, cut by
     * FractionModifiers.fraction with 0.5 when needsPadding is true, rather than from the modifier
     * argument.
     */
    public static final void drawToggleContainer(boolean isActive, boolean needsPadding, Modifier2 modifier, ComposableLambda3 content, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(492654883);

        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= (impl.changedBoolean(isActive) ? 4 : 2);
        }
        if ((changed & 0x30) == 0) {
            dirty |= (impl.changedBoolean(needsPadding) ? 0x20 : 0x10);
        }
        // Both bits of the modifier pair are set, so it is never compared. content's pair 0xC00 is
        // never filled here, so unless the caller sets its lower bit 0x400 the masked value cannot
        // equal 0x492 and the body runs.
        dirty |= 0x180;

        Modifier2 resultModifier;
        if (impl.shouldExecute(dirty & 1, (dirty & 0x493) != 0x492)) {
            ModifierCompanion bg = ModifierCompanion.base;
            Modifier2 effectiveModifier = needsPadding ? FractionModifiers.fraction(bg, 0.5F) : bg;

            // Box measure policy with top-start alignment and false for its second argument.
            MeasurePolicy measurePolicy = LayoutPolicies.boxPolicy(ComposeConstants.topStart, false);

            // Key hash, composition locals and the materialized modifier are read before
            // startReusableNode and written into the node right after it is created (first
            // insertion) or reused. The node stays open until endGroup(true) near the end.
            int hash = Long.hashCode(impl.compositeKeyHash);
            PersistentMap compositionContext = impl.currentCompositionLocalMap();
            Modifier2 finalModifier = DurationFactory.materializeModifier(impl, effectiveModifier);

            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(LayoutNode.factory);
            } else {
                impl.useNode();
            }

            Utils.emitIfChanged(impl, OfflineFormUtils.measurePolicyKey, measurePolicy);
            Utils.emitIfChanged(impl, OfflineFormUtils.localMapKey, compositionContext);

            Integer hashInt = hash;
            Utils.emitIfChanged(impl, OfflineFormUtils.keyHashKey, hashInt);
            Utils.emitUnit(impl);

            Utils.emitIfChanged(impl, OfflineFormUtils.modifierKey, finalModifier);

            // content is composed first, so the overlay and the indicator come after it inside the
            // same box.
            content.invoke(impl, 6);

            RowScope rowScope = RowScope.shared;

            // Each branch opens a replace group with its own key, the empty branch included, so
            // the two shapes of this section remain separate groups.
            if (needsPadding) {
                impl.startReplaceGroup(467587817);

                Modifier2 paddingModifier = rowScope.fillParent();
                // The interaction source comes from the remembered slot when one is there,
                // otherwise from ListUtil.newRouter. The click callback is read from the next slot
                // and stored only on first composition, so the two reads must stay in this order.
                Object required = impl.rememberedValue();
                AppHelper empty = ComposerEmpty.empty;

                RequestRouter requestRouter = (RequestRouter) (required == empty ? ListUtil.newRouter(impl) : required);

                Object spacingLambdaCached = impl.rememberedValue();
                if (spacingLambdaCached == empty) {
                    spacingLambdaCached = new ValueFactory(13);
                    impl.updateRememberedValue(spacingLambdaCached);
                }

                // Unlike createItemModifier, this clickable call passes null where a ripple would
                // go.
                Modifier2 mod2 = InsertionAdapterBase.clickable(
                        paddingModifier,
                        requestRouter,
                        null,
                        false,
                        null,
                        (Function0) spacingLambdaCached,
                        28);
                // The clickable modifier is applied to an empty box inside the container.
                LayoutPolicies.box(mod2, impl, 0);

                impl.endGroup(false);
            } else {
                impl.startReplaceGroup(467910713);
                impl.endGroup(false);
            }

            // When active, a 16-size indicator is aligned to the box's center end, with 8 as the
            // third padding value.
            if (isActive) {
                impl.startReplaceGroup(467957120);
                Modifier2 rippleModifier = rowScope.align(bg, ComposeConstants.centerEnd);
                Modifier2 alignedModifier =
                        DragCallback.padding(rippleModifier, 0.0f, 0.0f, 8.0f, 0.0f, 11);

                SurfaceUtils.indicator(
                        SizeModifiers.size(alignedModifier, 16.0f),
                        ColorResources.indicator,
                        2.0f,
                        0L,
                        0,
                        0.0f,
                        impl,
                        384,
                        56);
                impl.endGroup(false);
            } else {
                impl.startReplaceGroup(468237081);
                impl.endGroup(false);
            }

            // Closes the box node opened by startReusableNode.
            impl.endGroup(true);
            // After a run the restart object receives the base modifier; after a skip it receives
            // the caller's modifier.
            resultModifier = bg;
        } else {
            impl.skipToGroupEnd();
            resultModifier = modifier;
        }

        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new ToggleBoxRecompose(isActive, needsPadding, resultModifier, content, changed, 1);
        }
    }

    /**
     * Draws infoTag text at size 12 with normal weight in TextColor, with 4 as the first two
     * padding values. Only text has a change pair.
     */
    public static final void drawMarker(String text, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1720972400);

        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= (impl.changed(text) ? 4 : 2);
        }

        // Mask 3 covers bit 0 and text's lower bit. dirty 2 (text equal) gives 2, so the body may
        // be skipped; dirty 4 (text different) gives 0, so it runs.
        if (impl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Modifier2 paddingModifier =
                    DragCallback.padding(ModifierCompanion.base, 4.0f, 4.0f, 0.0f, 0.0f, 12);

            long size = SyncUtils.spFromInt(12);
            FontWeight weight = FontWeight.normal;
            long brush = TextColor;

            // text's pair is forwarded and both bits of the next pair, 0x30, are set for the fixed
            // padding modifier.
            ToolbarButtonBuilder.text(
                    text,
                    paddingModifier,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    new MentionOnboardingHolder(brush, size, weight, null, 0L, 0L, 0, 0L, null, 16777208),
                    impl,
                    (dirty & 0x0E) | 0x30,
                    0xC00000,
                    0x1FFFC);
        } else {
            impl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new MarkerRecompose(text, changed, 0);
        }
    }

    /**
     * Draws a label row: the text and, when requiresView is true, a 4-wide spacer and a bold "*"
     * in MarkerColor at the same font size. Color, size and weight come from labelConfig.font when
     * it is present. changedMask bit 8 replaces the modifier argument with ModifierCompanion.base,
     * which lets drawListItem pass null.
     */
    public static final void drawHeaderText(
            String text,
            boolean requiresView,
            LabelConfig labelConfig,
            Modifier2 modifier,
            Composer composer,
            int changed,
            int changedMask) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(10046393);

        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= (impl.changed(text) ? 4 : 2);
        }
        if ((changed & 0x30) == 0) {
            dirty |= (impl.changedBoolean(requiresView) ? 0x20 : 0x10);
        }
        if ((changed & 0x180) == 0) {
            // 0x200 switches labelConfig to instance comparison; callers in this file put
            // LabelConfig.stability, shifted left by 6, into these bits.
            dirty |= ((changed & 0x200) == 0 ? impl.changed(labelConfig) : impl.changedInstance(labelConfig)) ? 0x100 : 0x80;
        }

        // With bit 8 the modifier pair is forced to 0xC00 and the argument is not compared,
        // because the run branch replaces it.
        int effectiveModifierMask = changedMask & 8;
        Modifier2 finalModifier = modifier;
        if (effectiveModifierMask != 0) {
            dirty |= 0xC00;
        } else if ((changed & 0xC00) == 0) {
            dirty |= (impl.changed(modifier) ? 0x800 : 0x400);
        }

        if (impl.shouldExecute(dirty & 1, (dirty & 0x493) != 0x492)) {
            ModifierCompanion baseModifier = ModifierCompanion.base;
            if (effectiveModifierMask != 0) {
                finalModifier = baseModifier;
            }

            long textColor = ColorResources.labelText;
            // A null labelConfig or font keeps labelText. A color string is parsed with the
            // current default as the first argument.
            String colorStr = labelConfig != null && (labelConfig.font != null) ?
                    labelConfig.font.color : null;
            if (colorStr != null) {
                textColor = UiUtils.parseColor(textColor, colorStr);
            }

            // Configured label size if positive, otherwise the default label size
            long fontSize = SmallFontSize;
            if (labelConfig != null && labelConfig.font != null) {
                float size = labelConfig.font.size;
                Float sizeFloat = size > 0.0f ? size : null;
                if (sizeFloat != null) {
                    fontSize = SyncUtils.packUnit(0x100000000L, sizeFloat);
                }
            }

            String weightStr = (labelConfig != null && labelConfig.font != null) ?
                    labelConfig.font.weight : null;
            // parseFontWeight turns a missing weight into normal.
            FontWeight fontWeight = parseFontWeight(weightStr);

            LayoutContext rowLayout = ComposeConstants.centerVertically;
            // The row uses horizontal arrangement with vertically centered children for the label
            // and the optional star.
            RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberValue(Arrangement.horizontal, rowLayout, impl, 54);

            int hash = Long.hashCode(impl.compositeKeyHash);
            PersistentMap compositionContext = impl.currentCompositionLocalMap();
            Modifier2 mergedModifier = DurationFactory.materializeModifier(impl, finalModifier);

            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(LayoutNode.factory);
            } else {
                impl.useNode();
            }

            Utils.emitIfChanged(impl, OfflineFormUtils.measurePolicyKey, rowPolicy);
            Utils.emitIfChanged(impl, OfflineFormUtils.localMapKey, compositionContext);

            Integer hashInt = hash;
            Utils.emitIfChanged(impl, OfflineFormUtils.keyHashKey, hashInt);
            Utils.emitUnit(impl);

            Utils.emitIfChanged(impl, OfflineFormUtils.modifierKey, mergedModifier);

            // The label text has no modifier of its own, and dirty & 0x0E forwards only text's
            // pair.
            ToolbarButtonBuilder.text(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new MentionOnboardingHolder(textColor, fontSize, fontWeight, null, 0L, 0L, 0, 0L, null, 16777208),
                    impl, dirty & 0x0E, 0, 0x1FFFE);

            if (requiresView) {
                impl.startReplaceGroup(68193231);

                SpacerUtilsKt.spacer(impl, SizeModifiers.width(baseModifier, 4.0f));

                FontWeight error = FontWeight.bold;
                long errorBrush = MarkerColor;

                // Flags 6 set both bits of the text pair for the literal star.
                ToolbarButtonBuilder.text("*", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        new MentionOnboardingHolder(errorBrush, fontSize, error, null, 0L, 0L, 0, 0L, null, 16777208),
                        impl, 6, 0, 0x1FFFE);
                impl.endGroup(false);
            } else {
                impl.startReplaceGroup(68491141);
                impl.endGroup(false);
            }

            impl.endGroup(true);
        } else {
            impl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            // finalModifier is base when bit 8 was set and the body ran; after a skip it is still
            // the caller's argument.
            scope.block = new HeaderTextRecompose(text, requiresView, labelConfig, finalModifier, changed, changedMask);
        }
    }

    /**
     * Draws one form field. It reads the element's spec, data and style and the field's value,
     * label, length limit and type, keeps the edited text in remembered state, and places header,
     * entry content and optional info marker in one of three arrangements. changedMask bits 0x40
     * and 0x80 make infoTag and itemPayload null.
     */
    public static final void drawListItem(
            Element2 element,
            FormField formField,
            ItemState itemState,
            Modifier2 modifier,
            UnaryFunction onItemClick,
            UnaryFunction onLongClickAction,
            String infoTag,
            TwoArgFunction itemPayload,
            Composer composer,
            int changed,
            int changedMask) {

        ComposeKey modifierKey = OfflineFormUtils.modifierKey;
        ComposeKey keyHashKey = OfflineFormUtils.keyHashKey;
        ComposeKey localMapKey = OfflineFormUtils.localMapKey;
        ComposeKey measurePolicyKey = OfflineFormUtils.measurePolicyKey;
        String switchCaseIndex = formField.name;
        ColumnAlignment startAlignment = ComposeConstants.start;

        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-215920137);
        // Flags passed to the content lambda in every branch.
        Integer contentFlags = 6;

        // Eight arguments fill pairs from 0x6 up to 0xC00000. Bit 8 switches element to instance
        // comparison.
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= ((changed & 8) == 0 ? impl.changed(element) : impl.changedInstance(element)) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changedInstance(formField) ? 0x20 : 0x10;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(itemState) ? 0x100 : 0x80;
        }
        if ((changed & 0xC00) == 0) {
            dirty |= impl.changed(modifier) ? 0x800 : 0x400;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changedInstance(onItemClick) ? 0x4000 : 0x2000;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= impl.changedInstance(onLongClickAction) ? 0x20000 : 0x10000;
        }

        // A set default bit fills the pair completely so the argument is not compared; the run
        // branch applies the null default.
        int effectiveInfoTagMask = changedMask & 0x40;
        if (effectiveInfoTagMask != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= impl.changed(infoTag) ? 0x100000 : 0x80000;
        }

        int effectivePayloadMask = changedMask & 0x80;
        if (effectivePayloadMask != 0) {
            dirty |= 0xC00000;
        } else if ((changed & 0xC00000) == 0) {
            dirty |= impl.changedInstance(itemPayload) ? 0x800000 : 0x400000;
        }

        String finalInfoTag;
        TwoArgFunction finalPayload;
        // 0x492493 keeps bit 0 and the lower bit of all eight pairs, so the skip path needs every
        // argument reported equal.
        if (impl.shouldExecute(dirty & 1, (dirty & 0x492493) != 0x492492)) {
            finalInfoTag = effectiveInfoTagMask != 0 ? null : infoTag;
            finalPayload = effectivePayloadMask != 0 ? null : itemPayload;

            ElementSpec typeConfig = element.spec;
            ElementData elementData = typeConfig.data;
            Style itemStyle = CursorUtils.styleOf(typeConfig);
            InputBoxConfig inputConfig = itemStyle != null ? itemStyle.inputBox : null;
            LabelConfig labelConfig = itemStyle != null ? itemStyle.label : null;

            // Only a TextValue3 value gives text. Any other value type, or a null text, starts the
            // field with "".
            TextValue3 textValue = formField.value instanceof TextValue3 ? (TextValue3) formField.value : null;
            String currentStringValue = "";
            if (textValue != null) {
                String extrasPayload = textValue.text();
                currentStringValue = extrasPayload != null ? extrasPayload : "";
            }

            // The non-short-circuit | runs both changed calls every time, so the composer reads
            // its comparison slots in the same order on each run. The input state is rebuilt from
            // currentStringValue when the field name or the TextValue3 instance changes.
            boolean rememberInputState1 = impl.changed(switchCaseIndex) | impl.changed(textValue);
            Object inputState = impl.rememberedValue();
            AppHelper empty = ComposerEmpty.empty;

            if (rememberInputState1 || inputState == empty) {
                inputState = StateFactory.mutable(new Event(currentStringValue, 0L, 6));
                impl.updateRememberedValue(inputState);
            }
            MutableState inputValueState = (MutableState) inputState;

            // The updater is rebuilt when the state object or the current text changes.
            // launchEffect is keyed by currentStringValue, so a new text from the field starts it
            // again.
            boolean rememberInputState2 = impl.changed(inputValueState) | impl.changed(currentStringValue);
            Object inputStateSetter = impl.rememberedValue();
            if (rememberInputState2 || inputStateSetter == empty) {
                inputStateSetter = new QueryStateUpdater(currentStringValue, inputValueState, null, 3);
                impl.updateRememberedValue(inputStateSetter);
            }
            ErrorDataHolder.launchEffect(impl, (TwoArgFunction) inputStateSetter, currentStringValue);

            // Haptic feedback and the callback holder are read from composition locals and handed
            // to the content lambda.
            HapticFeedback hapticFeedback = (HapticFeedback) impl.consume(DensityLocal.hapticFeedback);
            DisposableCallbackHolder mergeInterval = (DisposableCallbackHolder) impl.consume(DensityLocal.callbackHolder);

            // Editing flag, created once as false and kept across runs; the focus callback below
            // receives it.
            Object mergeEventLambda = impl.rememberedValue();
            if (mergeEventLambda == empty) {
                mergeEventLambda = StateFactory.mutable(Boolean.FALSE);
                impl.updateRememberedValue(mergeEventLambda);
            }
            MutableState isEditingState = (MutableState) mergeEventLambda;

            // A positive maxLength is the limit; zero or negative means no limit. maxLength 0
            // gives Integer.MAX_VALUE, and maxLength 20 gives 20.
            int maxChar = formField.maxLength;
            Integer maxCharInt = maxChar > 0 ? formField.maxLength : null;
            int maxCharLimit = maxCharInt != null ? maxCharInt.intValue() : Integer.MAX_VALUE;

            // Label text falls back to the field name, then to "", so fieldDatum is not null
            // below.
            String fieldDatum = formField.label;
            if (fieldDatum == null) {
                fieldDatum = switchCaseIndex != null ? switchCaseIndex : "";
            }

            boolean isRequired = formField.required;
            // 1 when there is label text and either there is no element data or
            // FormUtils.showsLabel accepts it; 0 selects the no-label arrangement below.
            int isClickable = (fieldDatum.length() > 0 &&
                    (elementData != null ? FormUtils.showsLabel(elementData) : true)) ? 1 : 0;

            AlignmentSide view = FormUtils.labelSide(labelConfig);

            // Editable types use the data placeholder or "". When type or baseType is
            // display-only, the result is "" if there is no text value or its filled flag is true,
            // and "-NA-" otherwise.
            String placeholderText;
            if (!FieldTypeUtil.isDisplayOnly(formField.type) && !FieldTypeUtil.isDisplayOnly(formField.baseType)) {
                placeholderText = elementData != null ? elementData.placeholder : null;
                if (placeholderText == null) placeholderText = "";
            } else if (textValue == null || textValue.filled) {
                placeholderText = "";
            } else {
                placeholderText = "-NA-";
            }

            // A missing attribute and missing element data both give "".
            String prefixStr = elementData != null ? DrawableLoader.attribute(elementData, "prefix") : null;
            String finalPrefix = prefixStr != null ? prefixStr : "";

            String suffixStr = elementData != null ? DrawableLoader.attribute(elementData, "suffix") : null;
            String finalSuffix = suffixStr != null ? suffixStr : "";

            long linkColor = LinkColor;
            if (inputConfig != null && inputConfig.font != null && inputConfig.font.color != null) {
                linkColor = UiUtils.parseColor(linkColor, inputConfig.font.color);
            }

            // Same positive-size rule as the label: a configured size of 16 is packed with
            // packUnit, and 0 or a negative size keeps LargeFontSize.
            long finalLargeFontSize;
            if (inputConfig != null && inputConfig.font != null) {
                float size = inputConfig.font.size;
                Float sizeFloat = size > 0.0f ? size : null;
                if (sizeFloat != null) {
                    finalLargeFontSize = SyncUtils.packUnit(0x100000000L, sizeFloat);
                } else {
                    finalLargeFontSize = LargeFontSize;
                }
            } else {
                finalLargeFontSize = LargeFontSize;
            }

            // Prefix and suffix styles exist only when the item style defines those boxes; either
            // may be null.
            BorderStyle borderStart = itemStyle != null ? itemStyle.prefixBox : null;
            Style prefixSpanStyle = borderStart != null ? CursorUtils.boxStyle(borderStart) : null;

            BorderStyle borderEnd = itemStyle != null ? itemStyle.suffixBox : null;
            Style suffixSpanStyle = borderEnd != null ? CursorUtils.boxStyle(borderEnd) : null;

            // (dirty & 0xE000) == 0x4000 holds when onItemClick was reported different. The |
            // keeps the changed call on inputValueState running every time. Either condition
            // rebuilds the focus callback that links onItemClick, the editing flag and the input
            // state.
            boolean callbackChanged = (dirty & 0xE000) == 0x4000 | impl.changed(inputValueState);
            Object mergedCallbackState = impl.rememberedValue();
            if (callbackChanged || mergedCallbackState == empty) {
                mergedCallbackState = new StateMapper(onItemClick, isEditingState, inputValueState, 1);
                impl.updateRememberedValue(mergedCallbackState);
            }
            UnaryFunction highPriorityCallback = (UnaryFunction) mergedCallbackState;

            ModifierCompanion dynamicColor = ModifierCompanion.base;
            // The focus modifier is built on base and goes into the content lambda, not onto the
            // outer column.
            Modifier2 focusModifier = ButtonContent.onFocusChanged(dynamicColor, highPriorityCallback);

            // Content shared by the three arrangements, holding every derived value; each branch
            // invokes it once.
            ComposableLambda3 mainBody = ComposableLambdaFactory.composableLambda(
                    273314689,
                    new ListItemContent(
                            itemState, maxCharLimit, inputValueState, textValue, onLongClickAction, finalPrefix, finalSuffix, prefixSpanStyle, suffixSpanStyle, placeholderText, inputConfig,
                            linkColor, finalLargeFontSize, focusModifier, finalPayload, hapticFeedback, mergeInterval),
                    impl);

            // Without label text the arrangement is None, whatever labelSide returns.
            AlignmentSide layoutMode = isClickable == 0 ? AlignmentSide.None : view;
            // The caller's modifier with the style's margin goes on the outer column in every
            // branch.
            Modifier2 verticalListItemModifier = ComposeUtilsKt.withMargin(modifier, itemStyle != null ? itemStyle.margin : null);
            int layoutIndex = layoutMode.ordinal();
            CacheConfig columnUpdate = LayoutNode.factory;
            VerticalArrangement centerVertical = Arrangement.vertical;

            // 1: label beside the field, 0: label above the field, 2: no label
            switch (layoutIndex) {
                case 1: {
                    // Label beside: a column, then a top-aligned row holding the header, a 12-wide
                    // spacer, and a weight-filled box with the content and marker.
                    impl.startReplaceGroup(-1340694901);
                    ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(centerVertical, startAlignment, impl, 0);
                    int columnBundleHash = Long.hashCode(impl.compositeKeyHash);
                    PersistentMap columnInputKey = impl.currentCompositionLocalMap();
                    Modifier2 columnModifier = DurationFactory.materializeModifier(impl, verticalListItemModifier);
                    impl.startReusableNode();
                    if (impl.inserting) impl.createNode(columnUpdate); else impl.useNode();
                    Utils.emitIfChanged(impl, measurePolicyKey, columnPolicy);
                    Utils.emitIfChanged(impl, localMapKey, columnInputKey);
                    ListUtil.setKeyHash(columnBundleHash, impl, keyHashKey, impl);
                    Utils.emitIfChanged(impl, modifierKey, columnModifier);

                    LayoutContext topAlignment = ComposeConstants.top;
                    RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberValue(Arrangement.horizontal, topAlignment, impl, 48);
                    int rowBundleHash = Long.hashCode(impl.compositeKeyHash);
                    PersistentMap rowInputKey = impl.currentCompositionLocalMap();
                    Modifier2 rowModifier = DurationFactory.materializeModifier(impl, dynamicColor);
                    impl.startReusableNode();
                    if (impl.inserting) impl.createNode(columnUpdate); else impl.useNode();
                    Utils.emitIfChanged(impl, measurePolicyKey, rowPolicy);
                    Utils.emitIfChanged(impl, localMapKey, rowInputKey);
                    ListUtil.setKeyHash(rowBundleHash, impl, keyHashKey, impl);
                    Utils.emitIfChanged(impl, modifierKey, rowModifier);

                    // applyFillModifier sets the label width; without a positive configured width
                    // it stays wrap-width. 5 is the second padding value.
                    Modifier2 labelModifier = DragCallback.padding(applyFillModifier(labelConfig, SizeModifiers.wrapWidth(dynamicColor)), 0.0f, 5.0f, 0.0f, 0.0f, 13);
                    // Flags put LabelConfig.stability into the header's labelConfig bits;
                    // changedMask 0 keeps labelModifier.
                    drawHeaderText(fieldDatum, isRequired, labelConfig, labelModifier, impl, LabelConfig.stability << 6, 0);

                    SpacerUtilsKt.spacer(impl, SizeModifiers.width(dynamicColor, 12.0f));
                    DpValue weightFill = new DpValue(1.0f, true);
                    MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(ComposeConstants.topStart, false);
                    int rowFillBundleHash = Long.hashCode(impl.compositeKeyHash);
                    PersistentMap rowFillInputKey = impl.currentCompositionLocalMap();
                    Modifier2 rowFillModifier = DurationFactory.materializeModifier(impl, weightFill);
                    impl.startReusableNode();
                    if (impl.inserting) impl.createNode(columnUpdate); else impl.useNode();
                    Utils.emitIfChanged(impl, measurePolicyKey, boxPolicy);
                    Utils.emitIfChanged(impl, localMapKey, rowFillInputKey);
                    ListUtil.setKeyHash(rowFillBundleHash, impl, keyHashKey, impl);
                    Utils.emitIfChanged(impl, modifierKey, rowFillModifier);

                    ToastUtil.invokeBoxContent(mainBody, impl, contentFlags, true, true);
                    if (finalInfoTag != null) {
                        impl.startReplaceGroup(700528673);
                        // (dirty >> 18) & 0x0E moves infoTag's pair from 0x180000 down to
                        // drawMarker's text pair 0x6.
                        drawMarker(finalInfoTag, impl, (dirty >> 18) & 0x0E);
                        impl.endGroup(false);
                    } else {
                        impl.startReplaceGroup(700586333);
                        impl.endGroup(false);
                    }
                    impl.endGroup(true);
                    impl.endGroup(false);
                    break;
                }

                case 0: {
                    // Label above: a column with the header, an 8-high spacer, then the content
                    // and marker.
                    impl.startReplaceGroup(-1340673070);
                    ColumnLayoutMeasurePolicy leftPolicy = ComposeStateDefaults.rememberPair(centerVertical, startAlignment, impl, 0);
                    int leftBundleHash = Long.hashCode(impl.compositeKeyHash);
                    PersistentMap leftInputKey = impl.currentCompositionLocalMap();
                    Modifier2 leftModifier = DurationFactory.materializeModifier(impl, verticalListItemModifier);
                    impl.startReusableNode();
                    if (impl.inserting) impl.createNode(columnUpdate); else impl.useNode();
                    Utils.emitIfChanged(impl, measurePolicyKey, leftPolicy);
                    Utils.emitIfChanged(impl, localMapKey, leftInputKey);
                    ListUtil.setKeyHash(leftBundleHash, impl, keyHashKey, impl);
                    Utils.emitIfChanged(impl, modifierKey, leftModifier);

                    // A null modifier with changedMask 8 makes drawHeaderText fall back to its
                    // base modifier.
                    drawHeaderText(fieldDatum, isRequired, labelConfig, null, impl, LabelConfig.stability << 6, 8);
                    SpacerUtilsKt.spacer(impl, SizeModifiers.height(dynamicColor, 8.0f));
                    mainBody.invoke(impl, contentFlags);

                    if (finalInfoTag != null) {
                        impl.startReplaceGroup(1552102008);
                        drawMarker(finalInfoTag, impl, (dirty >> 18) & 0x0E);
                        impl.endGroup(false);
                    } else {
                        impl.startReplaceGroup(1552159668);
                        impl.endGroup(false);
                    }
                    impl.endGroup(true);
                    impl.endGroup(false);
                    break;
                }

                case 2: {
                    // No label: a column with only the content and marker.
                    impl.startReplaceGroup(-1340660129);
                    ColumnLayoutMeasurePolicy rightPolicy = ComposeStateDefaults.rememberPair(centerVertical, startAlignment, impl, 0);
                    int rightBundleHash = Long.hashCode(impl.compositeKeyHash);
                    PersistentMap rightInputKey = impl.currentCompositionLocalMap();
                    Modifier2 rightModifier = DurationFactory.materializeModifier(impl, verticalListItemModifier);
                    impl.startReusableNode();
                    if (impl.inserting) impl.createNode(columnUpdate); else impl.useNode();
                    Utils.emitIfChanged(impl, measurePolicyKey, rightPolicy);
                    Utils.emitIfChanged(impl, localMapKey, rightInputKey);
                    ListUtil.setKeyHash(rightBundleHash, impl, keyHashKey, impl);
                    Utils.emitIfChanged(impl, modifierKey, rightModifier);

                    mainBody.invoke(impl, contentFlags);

                    if (finalInfoTag != null) {
                        impl.startReplaceGroup(-599590439);
                        drawMarker(finalInfoTag, impl, (dirty >> 18) & 0x0E);
                        impl.endGroup(false);
                    } else {
                        impl.startReplaceGroup(-599532779);
                        impl.endGroup(false);
                    }
                    impl.endGroup(true);
                    impl.endGroup(false);
                    break;
                }

                default:
                    // Any other ordinal throws through StringFormatter.invalidBranch.
                    throw StringFormatter.invalidBranch(impl, -1340696207, false);
            }
        } else {
            impl.skipToGroupEnd();
            // After a skip, the raw arguments, not the null defaults, go to the restart object.
            finalInfoTag = infoTag;
            finalPayload = itemPayload;
        }

        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new DialogComposeLambda(element, formField, itemState, modifier, onItemClick, onLongClickAction, finalInfoTag, finalPayload, changed, changedMask);
        }
    }

    /**
     * Lays out one entry row: an optional prefix label, a weighted box holding placeholder and
     * text field, an optional trailing action and an optional suffix label. eventData and onUpdate
     * drive the field. stateInfo supplies single-line mode, line count, read-only mode, input type
     * and IME action.
     */
    public static final void drawEntryRow(
            Event eventData,
            UnaryFunction onUpdate,
            ItemState stateInfo,
            String prefixLabel,
            String suffixLabel,
            Style prefixStyle,
            Style suffixStyle,
            String placeholder,
            InputBoxConfig config,
            long readColor,
            long labelFontSize,
            Modifier2 modifier,
            TwoArgFunction onClickAction,
            Function0 clearCurrentInput,
            Composer composer,
            int changed) {

        // Read before the restart group opens, so stateInfo must not be null.
        boolean singleLine = stateInfo.singleLine;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1449240655);

        // Ten arguments fill pairs 0x6 through 0x30000000 in dirty. The bit above some pairs
        // (0x40000, 0x200000, 0x8000000) switches that argument to instance comparison.
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= (impl.changed(eventData) ? 4 : 2);
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changedInstance(onUpdate) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(stateInfo) ? 0x100 : 128;
        }
        if ((changed & 0xC00) == 0) {
            dirty |= impl.changed(prefixLabel) ? 0x800 : 0x400;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changed(suffixLabel) ? 0x4000 : 0x2000;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= ((changed & 0x40000) == 0 ? impl.changed(prefixStyle) : impl.changedInstance(prefixStyle)) ? 0x20000 : 0x10000;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= ((changed & 0x200000) == 0 ? impl.changed(suffixStyle) : impl.changedInstance(suffixStyle)) ? 0x100000 : 0x80000;
        }
        if ((changed & 0xC00000) == 0) {
            dirty |= impl.changed(placeholder) ? 0x800000 : 0x400000;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= ((changed & 0x8000000) == 0 ? impl.changed(config) : impl.changedInstance(config)) ? 0x4000000 : 0x2000000;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= impl.changedLong(readColor) ? 0x20000000 : 0x10000000;
        }

        // The last four arguments get no bits from the caller, so each is compared on every call
        // and gets a pair in extraDirty: labelFontSize 0x6, modifier 0x30, onClickAction 0x180,
        // clearCurrentInput 0xC00.
        int extraDirty = (impl.changedLong(labelFontSize) ? 0x04 : 0x02)
                | (impl.changed(modifier) ? 0x20 : 0x10)
                | (impl.changedInstance(onClickAction) ? 0x100 : 0x80)
                | (impl.changedInstance(clearCurrentInput) ? 0x800 : 0x400);

        // The body runs when either word shows a changed argument or bit 0 is set; each mask keeps
        // only the lower bits of its pairs.
        if (impl.shouldExecute(dirty & 1, ((dirty & 0x12492493) != 0x12492492) || ((extraDirty & 0x493) != 0x492))) {
            Style buttonStyle = config != null ? CursorUtils.inputStyle(config) : null;
            FontWeight title = parseFontWeight(config != null && (config.font != null) ? config.font.weight : null);

            ModifierCompanion thisButton = ModifierCompanion.base;
            Modifier2 buttonModifier = SizeModifiers.fillWidth(thisButton, 1.0f);
            // Minimum height is 40 for a single line, otherwise 40 per line: lineCount 3 gives
            // 120.
            Modifier2 standardModifier = SizeModifiers.heightIn(buttonModifier, singleLine ? 40.0f : stateInfo.lineCount * 40, 0.0f, 2);
            Modifier2 unknownModifier = ComposeUtilsKt.withBoxStyle(standardModifier, buttonStyle, impl, 0x40);
            // A custom decoration goes through applyCustom; anything else, including none, goes
            // through withDecoration.
            Modifier2 marginModifier = DecorationUtils.isCustom(buttonStyle != null ? buttonStyle.decoration : null) ?
                    DecorationUtils.applyCustom(unknownModifier, buttonStyle != null ? buttonStyle.decoration : null) :
                    ComposeUtilsKt.withDecoration(unknownModifier, buttonStyle != null ? buttonStyle.decoration : null);
            // Single-line rows center children vertically, and multi-line rows align them to the
            // top.
            LayoutContext spaceModifier = singleLine ? ComposeConstants.centerVertically : ComposeConstants.top;
            RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberValue(Arrangement.horizontal, spaceModifier, impl, 0);
            int rowBundleHash = Long.hashCode(impl.compositeKeyHash);
            PersistentMap rowInputKey = impl.currentCompositionLocalMap();
            Modifier2 rowModifier = DurationFactory.materializeModifier(impl, marginModifier);
            impl.startReusableNode();
            if (impl.inserting) impl.createNode(LayoutNode.factory); else impl.useNode();
            Utils.emitIfChanged(impl, OfflineFormUtils.measurePolicyKey, rowPolicy);
            Utils.emitIfChanged(impl, OfflineFormUtils.localMapKey, rowInputKey);
            Integer rowBundleHashInt = rowBundleHash;
            Utils.emitIfChanged(impl, OfflineFormUtils.keyHashKey, rowBundleHashInt);
            Utils.emitUnit(impl);
            Utils.emitIfChanged(impl, OfflineFormUtils.modifierKey, rowModifier);

            if (prefixLabel.length() > 0) {
                impl.startReplaceGroup(1432794152);
                // Flags remap pairs into drawLabel's layout: prefixLabel 0xC00 >> 9 becomes text
                // 0x6, labelFontSize from extraDirty << 3 becomes 0x30, readColor 0x30000000 >> 21
                // becomes 0x180, and prefixStyle 0x70000 >> 6 becomes 0x1C00, plus 0x1000 for
                // instance comparison. fontWeight's pair stays zero, so drawLabel compares it.
                drawLabel(prefixLabel, labelFontSize, readColor, prefixStyle, title, impl, 0x1000 | ((dirty >> 9) & 0x0E) | ((extraDirty << 3) & 0x70) | ((dirty >> 21) & 0x380) | ((dirty >> 6) & 0x1C00));
                SpacerUtilsKt.spacer(impl, SizeModifiers.width(thisButton, 8.0f));
                impl.endGroup(false);
            } else {
                impl.startReplaceGroup(1433083413);
                impl.endGroup(false);
            }

            // Weighted box that takes the remaining width; content aligns center-start for a
            // single line and top-start otherwise.
            DpValue pageLabel = new DpValue(1.0f, true);
            MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(singleLine ? ComposeConstants.centerStart : ComposeConstants.topStart, false);
            int flexibleRowBundleHash = Long.hashCode(impl.compositeKeyHash);
            PersistentMap flexibleRowInputKey = impl.currentCompositionLocalMap();
            Modifier2 flexibleRowModifier = DurationFactory.materializeModifier(impl, pageLabel);
            impl.startReusableNode();
            if (impl.inserting) impl.createNode(LayoutNode.factory); else impl.useNode();
            Utils.emitIfChanged(impl, OfflineFormUtils.measurePolicyKey, boxPolicy);
            Utils.emitIfChanged(impl, OfflineFormUtils.localMapKey, flexibleRowInputKey);
            ListUtil.setKeyHash(flexibleRowBundleHash, impl, OfflineFormUtils.keyHashKey, impl);
            Utils.emitIfChanged(impl, OfflineFormUtils.modifierKey, flexibleRowModifier);

            // The placeholder is shown only while the field text is empty and a placeholder
            // exists. It is placed in the box before the field, in the placeholder color at
            // labelFontSize. (dirty >> 21) & 0x0E moves the placeholder pair from 0xC00000 to 0x6.
            if (eventData.annotated.text.length() == 0 && placeholder.length() > 0) {
                impl.startReplaceGroup(-1889556130);
                ToolbarButtonBuilder.text(placeholder, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        new MentionOnboardingHolder(ColorResources.placeholder, labelFontSize, null, null, 0L, 0L, 0, 0L, null, 16777212),
                        impl, (dirty >> 21) & 0x0E, 0, 0x1FFFE);
                impl.endGroup(false);
            } else {
                impl.startReplaceGroup(-1889374501);
                impl.endGroup(false);
            }

            Modifier2 combinedModifier = SizeModifiers.fillWidth(thisButton, 1.0f);
            // The field fills the width first and then takes the caller's modifier.
            Modifier2 fileModifier = combinedModifier.then(modifier);
            MentionOnboardingHolder editedContent = new MentionOnboardingHolder(
                    readColor,
                    labelFontSize,
                    null,
                    null,
                    0L,
                    0L,
                    0,
                    0L,
                    null,
                    16777212
            );

            // The field gets singleLine and readOnly from stateInfo, and inputType and imeAction
            // go into TextStyleSpec.
            boolean isSelected = stateInfo.singleLine;
            boolean isModified = stateInfo.readOnly;
            TextStyleSpec passPoint = new TextStyleSpec(0, stateInfo.inputType, stateInfo.imeAction, 115);

            // clearCurrentInput's pair value 0x800 means reported different; then both remembered
            // handlers are rebuilt, otherwise each is created once. The two reads take consecutive
            // slots, one per handler.
            int focusMask = extraDirty & 0x1C00;
            boolean firstRecompose = focusMask == 2048;

            Object firstObj = impl.rememberedValue();
            AppHelper cures = ComposerEmpty.empty;

            if (firstRecompose || firstObj == cures) {
                firstObj = new ViewActionLambda(13, clearCurrentInput);
                impl.updateRememberedValue(firstObj);
            }
            UnaryFunction firstInteractionHandler = (UnaryFunction) firstObj;

            boolean secondRecompose = focusMask == 2048;
            Object callback = impl.rememberedValue();
            if (secondRecompose || callback == cures) {
                callback = new ViewActionLambda(14, clearCurrentInput);
                impl.updateRememberedValue(callback);
            }
            UnaryFunction callbackFunction = (UnaryFunction) callback;

            // dirty & 0x7E forwards the pairs of eventData and onUpdate, and readColor also
            // becomes the field's brush color.
            TextFieldUtils.textField(eventData, onUpdate, fileModifier, false, isModified, editedContent, passPoint,
                    new TableSpec(firstInteractionHandler, null, callbackFunction, null, 58), isSelected, 0, 0, null, null, null,
                    new BrushColor(readColor), null, impl, dirty & 0x7E, 0, 0xBE08);
            // Closes the weighted box node.
            impl.endGroup(true);

            // The trailing action sits in a group with 8 spacing and gets onClickAction's pair
            // moved from 0x180 to 0x6.
            if (onClickAction != null) {
                ToastUtil.startSpacedGroup(impl, 1434395643, thisButton, 8.0f, impl);
                ToastUtil.invokeTrailing((extraDirty >> 6) & 0x0E, onClickAction, impl, false);
            } else {
                impl.startReplaceGroup(1434482133);
                impl.endGroup(false);
            }

            if (suffixLabel.length() > 0) {
                ToastUtil.startSpacedGroup(impl, 1434526184, thisButton, 8.0f, impl);
                // Same remapping as the prefix, except that suffixLabel 0x6000 >> 12 gives 0x6 and
                // suffixStyle 0x380000 >> 9 gives 0x1C00.
                drawLabel(suffixLabel, labelFontSize, readColor, suffixStyle, title, impl,
                        0x1000 | ((extraDirty << 3) & 0x70) | ((dirty >> 21) & 0x380) | ((dirty >> 12) & 0x0E) | ((dirty >> 9) & 0x1c00));
                impl.endGroup(false);
            } else {
                impl.startReplaceGroup(1434815445);
                impl.endGroup(false);
            }

            // Closes the row node.
            impl.endGroup(true);
        } else {
            impl.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = impl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new EntryRowRecompose(
                    eventData,
                    onUpdate,
                    stateInfo,
                    prefixLabel,
                    suffixLabel,
                    prefixStyle,
                    suffixStyle,
                    placeholder,
                    config,
                    readColor,
                    labelFontSize,
                    modifier,
                    onClickAction,
                    clearCurrentInput,
                    changed
            );
        }
    }

    /**
     * Builds a clickable full-width modifier, at least 40 high, from a style. When changedMask bit
     * 4 is clear and the style has no border color, it clips to a rounded shape of radius Spacing
     * and adds a 1-wide BorderColor border. The result ends with the style's custom or standard
     * decoration. It reads remembered slots through composer, so it must run during composition in
     * a fixed order.
     */
    public static final Modifier2 createItemModifier(Style style, Function0 onClick, Composer composer, int changed, int changedMask) {
        boolean isEnabled = (changedMask & 4) == 0;
        BorderStyle4 border = style != null ? style.border : null;
        // A null style, a null border, or a null or blank color string all count as no border
        // color.
        boolean hasBorderColor = border != null && border.color != null && !StringUtils.isBlank(border.color);

        ModifierCompanion baseModifier = ModifierCompanion.base;
        Modifier2 sizedModifier = SizeModifiers.fillWidth(baseModifier, 1.0f);
        Modifier2 minHeightModifier = SizeModifiers.heightIn(sizedModifier, 40.0f, 0.0f, 2);
        // style's bits from changed (0x70) are passed on with 64 added.
        Modifier2 styledModifier = ComposeUtilsKt.withBoxStyle(minHeightModifier, style, composer, (changed & 0x70) | 64);

        if (isEnabled && !hasBorderColor) {
            RoundedShape shape = CornerRadius.rounded(Spacing);
            Modifier2 shapedModifier = MiscHelpers.clip(styledModifier, shape);
            styledModifier = BorderModifiers.border(1.0f, BorderColor, shapedModifier, shape);
        }

        ComposerImpl impl = (ComposerImpl) composer;
        Object cachedRequestBuilder = impl.rememberedValue();
        AppHelper empty = ComposerEmpty.empty;

        // Interaction source from the remembered slot or a new router; the ripple is built on
        // every call.
        RequestRouter interactionSource = (RequestRouter) (cachedRequestBuilder == empty ? ListUtil.newRouter(impl) : cachedRequestBuilder);
        RippleSpec ripple = RippleFactory.create(7, 0L);

        int isOnClickChanged = 0;
        // Decides whether the click lambda is rebuilt from onClick's bits 0xE000. 0 gives 0x6000
        // after the XOR, which is above 0x4000, so onClick is compared. 0x4000 (different) gives 1
        // through the second test, and 0x2000 (same) and 0x6000 give 0.
        if (((changed & 0xE000) ^ 0x6000) > 0x4000 && impl.changed(onClick)) isOnClickChanged = 1;
        else if ((changed & 0x6000) == 0x4000) isOnClickChanged = 1;

        Object onClickLambda = impl.rememberedValue();
        if (isOnClickChanged != 0 || onClickLambda == empty) {
            onClickLambda = new ThunkDispatcher(18, onClick);
            impl.updateRememberedValue(onClickLambda);
        }

        Modifier2 interactableModifier = InsertionAdapterBase.clickable(
                styledModifier,
                interactionSource,
                ripple,
                false,
                null,
                (Function0) onClickLambda,
                28
        );

        // A custom decoration takes the place of the standard decoration path.
        if (DecorationUtils.isCustom(style != null ? style.decoration : null)) {
            return DecorationUtils.applyCustom(interactableModifier, style != null ? style.decoration : null);
        }
        return ComposeUtilsKt.withDecoration(interactableModifier, style != null ? style.decoration : null);
    }

    /**
     * Maps a weight string: null, "" and "normal" give normal, and "bold" gives bold. A base-10
     * integer such as "600" gives new FontWeight(600), and any other text gives
     * FontWeight.fallback.
     */
    public static final FontWeight parseFontWeight(String rawWeight) {
        if (rawWeight != null) {
            int hashCode = rawWeight.hashCode();

            // The switch narrows by hash code and each case confirms with equals, because
            // different strings can share a hash.
            switch (hashCode) {
                case -1039745817:
                    if (rawWeight.equals("normal")) {
                        return FontWeight.normal;
                    }
                    break;
                case 0:
                    if (rawWeight.equals("")) {
                        return FontWeight.normal;
                    }
                    break;
                case 3029637:
                    if (rawWeight.equals("bold")) {
                        return FontWeight.bold;
                    }
                    break;
            }

            // Reached for strings the switch did not match, including a matching hash whose equals
            // failed.
            Number filteredWeight = StringUtils2.toIntOrNull(10, rawWeight);
            if (filteredWeight != null) {
                int weightValue = filteredWeight.intValue();
                return new FontWeight(weightValue);
            }
            return FontWeight.fallback;
        }

        return FontWeight.normal;
    }

    /**
     * Returns a width modifier built on ModifierCompanion.base from labelConfig.width, dropping
     * currentModifier: PercentValue 40 gives fillWidth 0.4, and PixelValue 120 gives width 120. A
     * null config, a null width, a non-positive value or another width type returns
     * currentModifier unchanged.
     */
    public static final Modifier2 applyFillModifier(LabelConfig labelConfig, Modifier2 currentModifier) {
        if (labelConfig != null) {
            ThemeConstants marginCurve = labelConfig.width;

            if (marginCurve != null) {
                if (marginCurve instanceof PercentValue) {
                    float widthFactor = ((PercentValue) marginCurve).value;

                    if (widthFactor > 0.0f) {
                        return SizeModifiers.fillWidth(ModifierCompanion.base, widthFactor / 100.0f);
                    }
                } else if (marginCurve instanceof PixelValue) {
                    float pixels = ((PixelValue) marginCurve).value;

                    if (pixels > 0.0f) {
                        return SizeModifiers.width(ModifierCompanion.base, pixels);
                    }
                }
            }
        }

        return currentModifier;
    }
}
