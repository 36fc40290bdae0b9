/*
 * Compose UI for a boolean form field. ToggleItem reads the field's selected cell and treats it as
 * checked when its value equals "true". It remembers that state and a change handler, then routes
 * to SwitchRow or CheckboxRow based on the element's "display_type" property. Both rows take
 * colors, font size and weight from the element's style, using the constants here when a value is
 * absent. The label is the field label, then its name, then an empty string, and ToggleText draws
 * it with a bold "*" when the field is required. Each composable computes dirty bits, may skip
 * unchanged work, and registers a restart block that re-invokes it with the same arguments.
 */
package unnamed;

import java.util.Locale;

public abstract class ToggleKt {

    /**
     * Defaults used when the style gives no color. CheckboxColor and CheckedTrackColor are built
     * from the same value.
     */
    public static final long CheckboxColor = ColorUtils.colorOf(4283453945L);
    public static final long MutedColor = ColorUtils.colorOf(4291546076L);
    public static final long CheckedTrackColor = ColorUtils.colorOf(4283453945L);
    public static final long UncheckedTrackColor = ColorUtils.colorOf(4293388270L);
    public static final long ThumbColor;
    public static final long RequiredMarkerColor;
    public static final long DefaultFontSize;

    static {
        ThumbColor = ColorConstants.white;
        RequiredMarkerColor = ColorUtils.colorOf(4293348412L);
        // Fallback label size of 14 sp, used when the style has no font or a font size that is not
        // positive.
        DefaultFontSize = TextUnits.sp(14);
    }

    /**
     * Public entry point - routes to appropriate toggle type
     */
    public static final void ToggleItem(UiElement element, FormField formField, Modifier2 modifier, Function2 onValueChange, Composer composer, int $changed) {
        ComposerImpl composer1 = (ComposerImpl) composer;
        composer1.startRestartGroup(-1478072953);
        // Each parameter gets a two-bit pair in which the higher bit means changed: 4/2 for
        // element, 32/16 for formField, 256/128 for modifier and 2048/1024 for onValueChange.
        // Example: only element changed gives 4|16|128|1024 = 1172.
        int $dirty = $changed | (composer1.changedInstance(element) ? 4 : 2) | (composer1.changedInstance(formField) ? 32 : 16)
                | (composer1.changed(modifier) ? 256 : 128) | (composer1.changedInstance(onValueChange) ? 2048 : 1024);
        // 0x493 (1171) keeps bit 0 and each pair's low bit plus the element pair's bits. The
        // result equals 1170 (2|16|128|1024) only when every parameter reports unchanged and bit 0
        // is clear, so any change makes the second argument true.
        if (composer1.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            Element2 element2 = element.element;
            PropertyMap properties = element2.properties;
            Style style = CursorUtils.styleOf(element2);
            FieldValue selectedCell = formField.selectedCell;
            FieldValue2 conditionCell;
            // Only a FieldValue2 cell carries a value. Any other cell leaves conditionCell null,
            // and null is then compared with "true" through StringUtils2.equalsString.
            if (selectedCell instanceof FieldValue2) {
                conditionCell = (FieldValue2) selectedCell;
            } else {
                conditionCell = null;
            }

            // Current state
            boolean invokeChanged = composer1.changed(formField.name) | composer1.changed(conditionCell);
            Object rememberedState = composer1.rememberedValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (invokeChanged || rememberedState == empty) {
                rememberedState = MutableStateFactory.mutableStateOf(StringUtils2.equalsString(conditionCell != null ? conditionCell.value() : null, "true"));
                composer1.updateRememberedValue(rememberedState);
            }
            MutableState isCheckedState = (MutableState) rememberedState;

            // Update when changed
            boolean isChecked = StringUtils2.equalsString(conditionCell != null ? conditionCell.value() : null, "true");
            if (isChecked != ((Boolean) isCheckedState.getValue()).booleanValue()) {
                isCheckedState.setValue(isChecked);
            }

            // Handle value change
            boolean handlerChanged = composer1.changed(isCheckedState) | composer1.changedInstance(conditionCell)
                    | ($dirty & 0x1c00) == 2048 | composer1.changedInstance(formField);
            Object rememberedHandler = composer1.rememberedValue();
            Object handler;
            MutableState isCheckedState$delegate;
            // Both branches assign isCheckedState$delegate, so the rows below always read the same
            // state object the handler captured or that was remembered alongside it.
            if (!handlerChanged && rememberedHandler != empty) {
                handler = rememberedHandler;
                isCheckedState$delegate = isCheckedState;
            } else {
                handler = new ToggleChangeLambda(conditionCell, onValueChange, formField, isCheckedState$delegate = isCheckedState, 0);
                composer1.updateRememberedValue(handler);
            }
            UnaryFunction onCheckedChange = (UnaryFunction) handler;
            // The element's modifier style is applied only when a style exists; otherwise null is
            // passed to applyStyle.
            Modifier2 modifier2 = StyleModifiers.applyStyle(modifier, style != null ? style.modifierStyle : null);

            // Display type decides between switch and checkbox
            ToggleType toggleComponentType;
            if (properties != null) {
                // The comparison is case-insensitive through Locale.ROOT, so "Switch" or "SWITCH"
                // select the switch. Any other text, a missing key or null properties fall back to
                // a checkbox.
                String displayType = PropertyMaps.getDataString(properties, "display_type");
                String lowercase;
                if (displayType != null) {
                    lowercase = displayType.toLowerCase(Locale.ROOT);
                } else {
                    lowercase = null;
                }
                if (StringUtils2.equalsString(lowercase, "switch")) {
                    toggleComponentType = ToggleType.Switch;
                } else {
                    toggleComponentType = ToggleType.Checkbox;
                }
                if (toggleComponentType == null) {
                    toggleComponentType = ToggleType.Checkbox;
                }
            } else {
                toggleComponentType = ToggleType.Checkbox;
            }

            // Each branch opens its own replace group with a distinct key, so changing the display
            // type replaces the content instead of reusing it.
            switch (toggleComponentType) {
                case Switch -> {
                    composer1.startReplaceGroup(1206100560);
                    boolean currentCheckedBoolean = (Boolean) isCheckedState$delegate.getValue();
                    // The flags pass on the element and formField pairs, and 8 tells the row to
                    // compare element by instance.
                    SwitchRow(element, formField, modifier2, currentCheckedBoolean, onCheckedChange, composer1, 8 | $dirty & 0xe | $dirty & 0x70);
                    composer1.end(false);
                }
                case Checkbox -> {
                    composer1.startReplaceGroup(1206104594);
                    boolean currentCheckedBoolean = (Boolean) isCheckedState$delegate.getValue();
                    CheckboxRow(element, formField, modifier2, currentCheckedBoolean, onCheckedChange, composer1, 8 | $dirty & 0xe | $dirty & 0x70);
                    composer1.end(false);
                }
                default -> throw ComposeHelpers.throwIllegalState(composer1, 1206096819, false);
            }
        } else {
            // Nothing changed, so the existing group content is kept as is.
            composer1.skipToGroupEnd();
        }

        RecomposeScope endRestartGroup = composer1.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures the original arguments and $changed, so a later
            // recomposition of this scope calls ToggleItem again with the same inputs.
            endRestartGroup.block = new ToggleItemRestart(element, formField, modifier, onValueChange, $changed, 1);
        }
    }

    // ========== CHECKBOX IMPLEMENTATION ==========

    public static final void CheckboxRow(UiElement element, FormField formField, Modifier2 modifier, boolean isChecked, UnaryFunction onCheckedChange, Composer composer, int $changed) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(1079116138);
        int $dirty;
        // A parameter is compared here only when its pair in $changed is zero, meaning the caller
        // did not state its status. Bit 8 switches the element comparison from changed to
        // changedInstance.
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? composer2.changed(element) : composer2.changedInstance(element)) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer2.changedInstance(formField) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer2.changed(modifier) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer2.changedBoolean(isChecked) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer2.changedInstance(onCheckedChange) ? 16384 : 8192;
        }
        // 0x2493 keeps bit 0 and the low bit of each of the five pairs. 9362 = 2|16|128|1024|8192
        // is the all-unchanged pattern, so work is skipped only when nothing changed.
        if (composer2.shouldExecute($dirty & 1, ($dirty & 0x2493) != 9362)) {
            Style style = CursorUtils.styleOf(element.element);
            CheckboxStyle checkboxStyle;
            if (style != null) {
                checkboxStyle = style.checkbox;
            } else {
                checkboxStyle = null;
            }
            String checkboxColorValue = checkboxStyle != null ? checkboxStyle.color : null;
            // A missing or null checkbox color string falls back to CheckboxColor through
            // ColorParser.colorFromString.
            long checkboxColor = ColorParser.colorFromString(ToggleKt.CheckboxColor, checkboxColorValue);
            FontSpec font;
            String labelColorValue;
            if (checkboxStyle != null && (font = checkboxStyle.font) != null) {
                labelColorValue = font.color;
            } else {
                labelColorValue = null;
            }
            // The label color comes from the checkbox font. Without it, TextDefaults.color is
            // used.
            long labelColor = ColorParser.colorFromString(TextDefaults.color, labelColorValue);
            long fontSize;
            if (checkboxStyle != null) {
                FontSpec sizeFont = checkboxStyle.font;
                if (sizeFont != null) {
                    float size = sizeFont.size;
                    Float positiveSize = size;
                    // Only a strictly positive size is used. 0, negative sizes and NaN (for which
                    // size > 0 is false) fall back to DefaultFontSize; for example 16 is converted
                    // with TextUnits.toTextUnit, while 0 gives 14 sp.
                    if (!(size > 0.0F)) {
                        positiveSize = null;
                    }
                    if (positiveSize != null) {
                        fontSize = TextUnits.toTextUnit(4294967296L, positiveSize);
                    } else {
                        fontSize = ToggleKt.DefaultFontSize;
                    }
                } else {
                    fontSize = ToggleKt.DefaultFontSize;
                }
            } else {
                fontSize = ToggleKt.DefaultFontSize;
            }
            FontSpec weightFont;
            String weight;
            if (checkboxStyle != null && (weightFont = checkboxStyle.font) != null) {
                weight = weightFont.weight;
            } else {
                weight = null;
            }
            FontWeight fontWeight = StringUtils3.parseFontWeight(weight);
            // Label fallback order is label, then name, then an empty string. An empty result
            // later suppresses the spacer and the text.
            String label = formField.label;
            if (label == null) {
                label = formField.name;
                if (label == null) {
                    label = "";
                }
            }
            Object rememberedSource = composer2.rememberedValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            InteractionSource interactionSource = (InteractionSource) (rememberedSource == empty ? ComposeUtils.rememberInteractionSource(composer2) : rememberedSource);
            // The click lambda is rebuilt when isChecked (bit 11) or onCheckedChange (bit 14)
            // reports changed. It captures the current isChecked, so a stale lambda would act on
            // an old value.
            int invalid = (($dirty & 0x1c00) == 2048 ? 1 : 0) | ((0xe000 & $dirty) == 16384 ? 1 : 0);
            Object onClick = composer2.rememberedValue();
            if (invalid != 0 || onClick == empty) {
                onClick = new ToggleClickLambda(onCheckedChange, isChecked, 1);
                composer2.updateRememberedValue(onClick);
            }
            // The clickable modifier wraps the whole row, so a tap on the label toggles the
            // checkbox as well.
            Modifier2 clickableModifier = ClickableModifiers.clickable(modifier, interactionSource, null, false, null, (NullaryFunction) onClick, 28);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // The row node is emitted by hand: measure policy, composition locals, key hash and
            // modifier are all set after the node is created or reused.
            RowMeasurePolicy measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer2, 48);
            int hashCode = Long.hashCode(composer2.compoundKeyHash);
            CompositionLocalMap localMap = composer2.currentCompositionLocalMap();
            Modifier2 materialized = ComposedModifierKt.materialize(composer2, clickableModifier);
            composer2.startReusableNode();
            // A new node is created only while inserting. During recomposition the existing node
            // is reused.
            if (composer2.inserting) {
                composer2.createNode(LayoutNodes.constructor);
            } else {
                composer2.useNode();
            }
            Updater.set(composer2, ComposeKey.measurePolicy, measurePolicy);
            Updater.set(composer2, ComposeKey.compositionLocalMap, localMap);
            Integer compositeKeyHash = hashCode;
            Updater.set(composer2, ComposeKey.compositeKeyHash, compositeKeyHash);
            Updater.applyCompositeKeyHash(composer2);
            Updater.set(composer2, ComposeKey.modifier, materialized);
            // NaN is provided as the minimum interactive size while composing the checkbox
            // content. The content receives the checked flag, the callback and the resolved color.
            CompositionLocals.provide(LocalSizes.minimumInteractiveSize.provides(new DpValue(Float.NaN)),
                    ComposableLambdaKt.rememberComposableLambda(-734871410, new CheckboxContent(isChecked, onCheckedChange, checkboxColor), composer2), composer2, 56);
            // The spacer and label are emitted only for a non-empty label. The empty replace group
            // keeps the group structure the same across both cases.
            if (label.length() > 0) {
                composer2.startReplaceGroup(1787296160);
                SpacerKt.Spacer(composer2, SizeModifiers.width(ModifierCompanion.INSTANCE, 4.0F));
                // $default 32 sets the 0x20 bit, so ToggleText uses its empty modifier instead of
                // the null passed here.
                ToggleText(label, formField.required, labelColor, fontSize, fontWeight, null, composer2, 0, 32);
                composer2.end(false);
            } else {
                composer2.startReplaceGroup(1787438388);
                composer2.end(false);
            }
            // end(true) closes the row node opened by startReusableNode.
            composer2.end(true);
        } else {
            composer2.skipToGroupEnd();
        }

        RecomposeScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ToggleRowRestart(element, formField, modifier, isChecked, onCheckedChange, $changed, 1);
        }
    }

    /**
     * SwitchRow resolves its colors and label style from the element's style, builds the switch
     * and label as remembered composable lambdas, and lays them out according to the label
     * position.
     */
    public static final void SwitchRow(UiElement element, FormField formField, Modifier2 modifier, boolean isChecked, UnaryFunction onCheckedChange, Composer composer, int $changed) {
        ArrangementKey keyE$iv = ComposeKey.modifier;
        ArrangementKey keyH$iv = ComposeKey.compositeKeyHash;
        ArrangementKey keyF$iv = ComposeKey.compositionLocalMap;
        ArrangementKey keyG$iv = ComposeKey.measurePolicy;
        VerticalAlignment centerVertically = Alignments.centerVertically;
        ComposerImpl composer1 = (ComposerImpl) composer;
        composer1.startRestartGroup(-671968871);
        Integer changedFlags = 6;
        int $dirty1;
        // The dirty-bit protocol is the same as in CheckboxRow: only pairs left at zero by the
        // caller are compared, and bit 8 selects instance comparison for element.
        if (($changed & 6) == 0) {
            $dirty1 = ((($changed & 8) == 0 ? composer1.changed(element) : composer1.changedInstance(element)) ? 4 : 2) | $changed;
        } else {
            $dirty1 = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty1 |= composer1.changedInstance(formField) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty1 |= composer1.changed(modifier) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty1 |= composer1.changedBoolean(isChecked) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty1 |= composer1.changedInstance(onCheckedChange) ? 16384 : 8192;
        }
        if (composer1.shouldExecute($dirty1 & 1, ($dirty1 & 0x2493) != 9362)) {
            Style style = CursorUtils.styleOf(element.element);
            LabelStyle labelStyle;
            if (style != null) {
                labelStyle = style.label;
            } else {
                labelStyle = null;
            }
            String stringValue = formField.label;
            if (stringValue == null) {
                stringValue = formField.name;
                if (stringValue == null) {
                    stringValue = "";
                }
            }

            // Parse label position
            LabelPosition central = LabelPositions.parse(labelStyle);
            int z = stringValue.length() > 0 && central != LabelPosition.None ? 1 : 0;

            // Get colors with defaults
            ToggleStyle toggleStyle;
            if (style != null) {
                toggleStyle = style.toggle;
            } else {
                toggleStyle = null;
            }
            BackgroundStyle toggleBackground;
            String uncheckedTrackValue;
            if (toggleStyle != null && (toggleBackground = toggleStyle.background) != null) {
                uncheckedTrackValue = toggleBackground.color;
            } else {
                uncheckedTrackValue = null;
            }
            // The unchecked track comes from style.toggle.background.color, with
            // UncheckedTrackColor as the default.
            long color2$default = ColorParser.colorFromString(ToggleKt.UncheckedTrackColor, uncheckedTrackValue);
            TrackStyle trackStyle;
            BackgroundStyle trackBackground;
            String checkedTrackValue;
            // The checked track prefers style.track.background.color. If any link in that chain is
            // null, style.toggle.trackColor is used, and CheckedTrackColor is the final default.
            if (style == null || (trackStyle = style.track) == null || (trackBackground = trackStyle.background) == null
                    || (checkedTrackValue = trackBackground.color) == null) {
                if (toggleStyle != null) {
                    checkedTrackValue = toggleStyle.trackColor;
                } else {
                    checkedTrackValue = null;
                }
            }
            long color$default = ColorParser.colorFromString(ToggleKt.CheckedTrackColor, checkedTrackValue);
            ThumbStyle thumbStyle;
            BackgroundStyle thumbBackground;
            String thumbValue;
            if (style != null && (thumbStyle = style.thumb) != null && (thumbBackground = thumbStyle.background) != null) {
                thumbValue = thumbBackground.color;
            } else {
                thumbValue = null;
            }
            // The thumb color comes from style.thumb.background.color, or ThumbColor (white) when
            // absent.
            long color3$default = ColorParser.colorFromString(ToggleKt.ThumbColor, thumbValue);
            FontSpec colorFont;
            String labelColorValue;
            if (labelStyle != null && (colorFont = labelStyle.font) != null) {
                labelColorValue = colorFont.color;
            } else {
                labelColorValue = null;
            }
            long color4$default = ColorParser.colorFromString(TextDefaults.color, labelColorValue);
            long textUnit;
            if (labelStyle != null) {
                FontSpec sizeFont = labelStyle.font;
                if (sizeFont != null) {
                    float size = sizeFont.size;
                    Float positiveSize = size;
                    // Same size rule as the checkbox label: a non-positive or NaN size falls back
                    // to DefaultFontSize.
                    if (!(size > 0.0F)) {
                        positiveSize = null;
                    }
                    if (positiveSize != null) {
                        textUnit = TextUnits.toTextUnit(4294967296L, positiveSize);
                    } else {
                        textUnit = ToggleKt.DefaultFontSize;
                    }
                } else {
                    textUnit = ToggleKt.DefaultFontSize;
                }
            } else {
                textUnit = ToggleKt.DefaultFontSize;
            }
            FontSpec weightFont;
            String str;
            if (labelStyle != null && (weightFont = labelStyle.font) != null) {
                str = weightFont.weight;
            } else {
                str = null;
            }
            FontWeight parseFontWeight = StringUtils3.parseFontWeight(str);

            // The switch content takes the thumb, checked track and unchecked track colors in that
            // order.
            ComposableLambda switchContent = ComposableLambdaKt.rememberComposableLambda(929741990,
                    new SwitchContent(isChecked, onCheckedChange, color3$default, color$default, color2$default), composer1);
            // Custom label composable that handles position properly
            ComposableLambda labelContent = ComposableLambdaKt.rememberComposableLambda(-1777767701,
                    new SwitchLabelContent(stringValue, formField, color4$default, textUnit, parseFontWeight), composer1);
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            HorizontalArrangement start = Arrangements.start;
            NodeFactory nodeFactory = LayoutNodes.constructor;

            // There are three layouts. Top gives a column with the label above a full-width row.
            // Another visible position gives one full-width row with the label first. With no
            // label there is a row holding only the switch.
            if (z != 0 && central == LabelPosition.Top) {
                composer1.startReplaceGroup(-1516917854);
                // The outer column centers its children horizontally and stacks them from the top.
                ColumnMeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.centerHorizontally, composer1, 0);
                int hashCode = Long.hashCode(composer1.compoundKeyHash);
                CompositionLocalMap currentCompositionLocalMap = composer1.currentCompositionLocalMap();
                Modifier2 modifierMaterialize = ComposedModifierKt.materialize(composer1, modifier);
                composer1.startReusableNode();
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory);
                } else {
                    composer1.useNode();
                }
                Updater.set(composer1, keyG$iv, columnMeasurePolicy);
                Updater.set(composer1, keyF$iv, currentCompositionLocalMap);
                ComposeUtils.updateCompositeKeyHash(hashCode, composer1, keyH$iv, composer1);
                Updater.set(composer1, keyE$iv, modifierMaterialize);

                // Label above, then a row with the switch
                labelContent.invoke(emptyModifier, composer1, Integer.valueOf(54));
                // The inner row's modifier is built from 8.0F and a fill fraction of 1.0F.
                Modifier2 rowModifier = LayoutHelpers.spacerThenFillWidth(emptyModifier, 8.0F, composer1, emptyModifier, 1.0F);
                RowMeasurePolicy rowMeasurePolicy = RowLayout.rowMeasurePolicy(start, centerVertically, composer1, 48);
                int hashCode1 = Long.hashCode(composer1.compoundKeyHash);
                CompositionLocalMap currentCompositionLocalMap1 = composer1.currentCompositionLocalMap();
                Modifier2 rowMaterialized = ComposedModifierKt.materialize(composer1, rowModifier);
                composer1.startReusableNode();
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory);
                } else {
                    composer1.useNode();
                }
                Updater.set(composer1, keyG$iv, rowMeasurePolicy);
                Updater.set(composer1, keyF$iv, currentCompositionLocalMap1);
                ComposeUtils.updateCompositeKeyHash(hashCode1, composer1, keyH$iv, composer1);
                // A weight-1 filling spacer comes before the switch, pushing it to the row's end
                // under the label.
                SpacerKt.Spacer(composer1, LayoutHelpers.setModifierThenWeight(composer1, rowMaterialized, keyE$iv, 1.0F, true));
                LayoutHelpers.invokeAndEnd(switchContent, composer1, changedFlags, true, true);
                composer1.end(false);
            } else if (z != 0) {
                composer1.startReplaceGroup(-1516904003);
                Modifier2 fillModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                RowMeasurePolicy rowMeasurePolicy = RowLayout.rowMeasurePolicy(start, centerVertically, composer1, 48);
                int hashCode = Long.hashCode(composer1.compoundKeyHash);
                CompositionLocalMap currentCompositionLocalMap = composer1.currentCompositionLocalMap();
                Modifier2 modifierMaterialize = ComposedModifierKt.materialize(composer1, fillModifier);
                composer1.startReusableNode();
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory);
                } else {
                    composer1.useNode();
                }
                Updater.set(composer1, keyG$iv, rowMeasurePolicy);
                Updater.set(composer1, keyF$iv, currentCompositionLocalMap);
                ComposeUtils.updateCompositeKeyHash(hashCode, composer1, keyH$iv, composer1);
                Updater.set(composer1, keyE$iv, modifierMaterialize);
                // In this branch the label gets the label-style modifier on top of wrap-content
                // sizing. The Top branch passes the empty modifier instead.
                labelContent.invoke(LabelModifiers.applyLabelStyle(labelStyle, SizeModifiers.wrapContent(emptyModifier)), composer1, Integer.valueOf(48));
                // The weighted spacer takes the remaining width, so the label sits at the start
                // and the switch at the end.
                SpacerKt.Spacer(composer1, new LayoutWeight(1.0F, true));
                LayoutHelpers.invokeAndEnd(switchContent, composer1, changedFlags, true, false);
            } else {
                composer1.startReplaceGroup(220972727);
                Modifier2 fillModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                // Without a label, spaceBetween with a single child places just the switch in a
                // full-width row.
                RowMeasurePolicy rowMeasurePolicy = RowLayout.rowMeasurePolicy(Arrangements.spaceBetween, centerVertically, composer1, 54);
                int hashCode = Long.hashCode(composer1.compoundKeyHash);
                CompositionLocalMap currentCompositionLocalMap = composer1.currentCompositionLocalMap();
                Modifier2 modifierMaterialize = ComposedModifierKt.materialize(composer1, fillModifier);
                composer1.startReusableNode();
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory);
                } else {
                    composer1.useNode();
                }
                Updater.set(composer1, keyG$iv, rowMeasurePolicy);
                Updater.set(composer1, keyF$iv, currentCompositionLocalMap);
                ComposeUtils.updateCompositeKeyHash(hashCode, composer1, keyH$iv, composer1);
                Updater.set(composer1, keyE$iv, modifierMaterialize);
                LayoutHelpers.invokeAndEnd(switchContent, composer1, changedFlags, true, false);
            }
        } else {
            composer1.skipToGroupEnd();
        }

        RecomposeScope endRestartGroup = composer1.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block re-invokes SwitchRow with the captured arguments and $changed.
            endRestartGroup.block = new ToggleRowRestart(element, formField, modifier, isChecked, onCheckedChange, $changed, 0);
        }
    }

    /**
     * Reusable text composable
     */
    public static final void ToggleText(String text, boolean isRequired, long color, long fontSizeSp, FontWeight fontWeight, Modifier2 modifier, Composer composer, int $changed, int $default) {
        ComposerImpl composer1 = (ComposerImpl) composer;
        composer1.startRestartGroup(703194256);
        int $dirty1;
        // The pairs follow the same scheme as the rows, with a sixth pair for modifier at 0x30000.
        if (($changed & 6) == 0) {
            $dirty1 = (composer1.changed(text) ? 4 : 2) | $changed;
        } else {
            $dirty1 = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty1 |= composer1.changedBoolean(isRequired) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty1 |= composer1.changedLong(color) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty1 |= composer1.changedLong(fontSizeSp) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty1 |= composer1.changed(fontWeight) ? 16384 : 8192;
        }
        // Bit 0x20 of $default means the caller omitted modifier. That pair is then marked as
        // static (0x30000) instead of being compared, and the empty Modifier is substituted once
        // execution starts.
        int i = $default & 0x20;
        Modifier2 modifier2;
        if (i != 0) {
            $dirty1 |= 0x30000;
            modifier2 = modifier;
        } else if ((0x30000 & $changed) == 0) {
            modifier2 = modifier;
            $dirty1 |= composer1.changed(modifier) ? 131072 : 65536;
        } else {
            modifier2 = modifier;
        }
        // 0x12493 keeps bit 0 and each of the six low bits. 74898 = 2|16|128|1024|8192|65536 is
        // the all-unchanged pattern.
        if (composer1.shouldExecute($dirty1 & 1, (0x12493 & $dirty1) != 74898)) {
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            if (i != 0) {
                modifier2 = emptyModifier;
            }

            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowMeasurePolicy measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer1, 48);
            int compoundKeyHash = Long.hashCode(composer1.compoundKeyHash);
            CompositionLocalMap localMap = composer1.currentCompositionLocalMap();
            Modifier2 materialized = ComposedModifierKt.materialize(composer1, modifier2);
            composer1.startReusableNode();
            if (composer1.inserting) {
                composer1.createNode(LayoutNodes.constructor);
            } else {
                composer1.useNode();
            }
            Updater.set(composer1, ComposeKey.measurePolicy, measurePolicy);
            Updater.set(composer1, ComposeKey.compositionLocalMap, localMap);
            Integer hash = compoundKeyHash;
            Updater.set(composer1, ComposeKey.compositeKeyHash, hash);
            Updater.applyCompositeKeyHash(composer1);
            Updater.set(composer1, ComposeKey.modifier, materialized);
            // The label text uses only the given color, size and weight; every other text argument
            // is left at its default.
            Texts.text(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new TextStyle(color, fontSizeSp, fontWeight, null, 0L, 0L, 0, 0L, null, 16777208), composer1, $dirty1 & 0xe, 0, 131070);
            // Required fields get a 4-wide spacer and a bold "*" in RequiredMarkerColor at the
            // same font size. The empty replace group otherwise keeps the group shape stable.
            if (isRequired) {
                // Required marker
                composer1.startReplaceGroup(-2133544220);
                SpacerKt.Spacer(composer1, SizeModifiers.width(emptyModifier, 4.0F));
                FontWeight bold = FontWeight.Bold;
                long requiredColor = ToggleKt.RequiredMarkerColor;
                Texts.text("*", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        new TextStyle(requiredColor, fontSizeSp, bold, null, 0L, 0L, 0, 0L, null, 16777208), composer1, 6, 0, 131070);
                composer1.end(false);
            } else {
                composer1.startReplaceGroup(-2133311658);
                composer1.end(false);
            }
            composer1.end(true);
        } else {
            composer1.skipToGroupEnd();
        }

        RecomposeScope endRestartGroup = composer1.endRestartGroup();
        if (endRestartGroup != null) {
            // The resolved modifier2 is captured together with the original $default, so a restart
            // reproduces the same modifier choice.
            endRestartGroup.block = new ToggleTextRestart(text, isRequired, color, fontSizeSp, fontWeight, modifier2, $changed, $default);
        }
    }
}
