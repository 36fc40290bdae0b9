/*
 * Renders an accordion from a template element. Accordion reads title and content strings from the
 * element's string bundle and resolves text color, size and weight from the element's font. It
 * then emits a vertical column of four AccordionItem rows with 8-unit spacers between them. Each
 * AccordionItem remembers its own open flag, seeded from its initial flag on first composition and
 * flipped by clicking the header row; the flag also drives the rotation of an arrow glyph. Both
 * functions follow the composer's restart-group protocol: start a group, fold parameter changes
 * into bit flags, skip when nothing changed, and register a lambda so the runtime can re-run them
 * with the same arguments.
 */
package unnamed;

public abstract class AccordionKt {
    /**
     * Computed once when the class loads; used as the background of every item header.
     */
    public static final long defaultColor = ColorUtils.shiftColorToHigh(4294506745L);

    public static final void Accordion(TemplateElement element, Composer composer, int i) {
        GroupComposer startRestartGroup = (GroupComposer) composer;
        startRestartGroup.startRestartGroup(453063388);
        // Bit 3 of i picks changedInstance over changed for the element. The result adds 4 when
        // the element changed and 2 when it did not, so i=0 with a changed element gives i2=4, and
        // with an unchanged one gives i2=2.
        int i2 = (((i & 8) == 0 ? startRestartGroup.changed(element) : startRestartGroup.changedInstance(element)) ? 4 : 2) | i;
        // Bit 0 forces execution; otherwise the body runs only when the low two bits are not
        // exactly 2, meaning the element reported a change.
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            StringBundle stringBundle = element.data.bundle.strings;
            ElementStyle style = element.style;
            FontSpec font = style != null ? style.font : null;
            // A missing bundle or key falls back to the empty string here and for the content, so
            // items always get non-null text.
            String string = stringBundle != null ? DrawableLoader.getString(stringBundle, "accordion_title") : null;
            if (string == null) {
                string = "";
            }
            String str = string;
            String string2 = stringBundle != null ? DrawableLoader.getString(stringBundle, "accordion_content") : null;
            if (string2 == null) {
                string2 = "";
            }
            // The expanded_state value is checked only when the bundle has the key. Which item
            // starts open is decided in the loop below.
            if (stringBundle != null) {
                String string3 = DrawableLoader.getString(stringBundle, "expanded_state");
                if (string3 != null) {
                    StringUtils.validateExpandedState(string3);
                }
            }
            String color;
            if (font != null) {
                color = font.color;
            } else {
                color = null;
            }
            // The font's color is null when no font is set, and Color2.DEFAULT_TEXT is passed
            // alongside it to parseColor.
            long parseColor = UiUtils.parseColor(Color2.DEFAULT_TEXT, color);
            // With a font, its size is packed through combineBits; without one, the size is
            // packInt(14).
            long combineBits = font != null ? SyncUtils.combineBits(4294967296L, font.size) : SyncUtils.packInt(14);
            FontWeight2 fontWeight;
            String weight;
            Integer intOrNull;
            // The weight string is parsed as a base-10 integer and clamped to 1..1000. For
            // example, "1200" becomes 1000 and "0" becomes 1. A non-numeric weight or a missing
            // font gives RegularAlias.
            if (font != null && (weight = font.weight) != null && (intOrNull = StringUtils2.toIntOrNull(10, weight)) != null) {
                fontWeight = new FontWeight2(ButtonContent.clamp(intOrNull.intValue(), 1, 1000));
            } else {
                fontWeight = FontWeight2.RegularAlias;
            }
            // Forwards only the element's change bits (i2 & 14) so the styled modifier can skip
            // work when the element is unchanged.
            Modifier2 resolveStyledModifier = FormUtils.resolveStyledModifier(element, startRestartGroup, (i2 & 14) | TemplateElement.$stable);
            ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.rememberPair(Arrangement2.Top, ComposeHelpers.VERTICAL_TOP, startRestartGroup, 0);
            int hashCode = Long.hashCode(startRestartGroup.compositeKeyHash);
            CompositionLocals rememberCompositionContext = startRestartGroup.rememberCompositionContext();
            Modifier2 materializeModifier = DurationFactory.materializeModifier(startRestartGroup, resolveStyledModifier);
            UiNodeHost.Companion.getClass();
            // A reusable node is opened, then either created (first composition) or reused. The
            // setters below must run after that so they target the current node.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(LayoutNodes.Constructor);
            } else {
                startRestartGroup.useNode();
            }
            NodeUpdater.set(startRestartGroup, NodeSetters.SetMeasurePolicy, measurePolicy);
            NodeUpdater.set(startRestartGroup, NodeSetters.SetResolvedCompositionLocals, rememberCompositionContext);
            NodeUpdater.set(startRestartGroup, NodeSetters.SetCompositeKeyHash, Integer.valueOf(hashCode));
            NodeUpdater.syncKeyHash(startRestartGroup);
            NodeUpdater.set(startRestartGroup, NodeSetters.SetModifier, materializeModifier);
            // Wraps the whole loop; it is closed at the final iteration, just before the column
            // node.
            startRestartGroup.startReplaceableGroup(1187050636);
            // Four accordion items, separated by spacers; only the first starts expanded.
            int i3 = 1;
            while (true) {
                // Items after the first get a group holding an 8-unit spacer. The first gets an
                // empty group under a different key, so the slot structure stays distinct per
                // position.
                if (i3 > 1) {
                    startRestartGroup.startReplaceableGroup(-1856090252);
                    ToastUtil.addSpacer(ModifierCompanion.INSTANCE, 8.0f, startRestartGroup, false);
                } else {
                    startRestartGroup.startReplaceableGroup(-1856021060);
                    startRestartGroup.end(false);
                }
                // The label is built from the index, the title and a space separator. Only item 1
                // passes true as its initial open flag.
                AccordionItem(OfflineDispatchUtil.create(i3, str, " "), string2, i3 == 1, parseColor, combineBits, fontWeight, startRestartGroup, 0);
                // After the fourth item, the loop group and then the column node are closed before
                // leaving, so exactly four items are emitted.
                if (i3 == 4) {
                    startRestartGroup.end(false);
                    startRestartGroup.end(true);
                    break;
                }
                i3++;
            }
        } else {
            // Nothing changed and no force bit was set, so previously emitted content is kept.
            startRestartGroup.skipToGroupEnd();
        }
        RestartScope endRestartGroup = startRestartGroup.endRestartGroup();
        // The scope is null when the runtime needs no restart. Otherwise the block re-runs
        // Accordion with the same element and flags.
        if (endRestartGroup != null) {
            endRestartGroup.block = (TwoArgFunction) (obj, obj2) -> Accordion$lambda$2(element, i, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public static final UnitValue Accordion$lambda$2(TemplateElement element, int i, Composer composer, int i2) {
        // OR-ing in bit 0 forces the re-run to execute instead of skipping.
        Accordion(element, composer, ComposeUtils.changedFlags(i | 1));
        return UnitValue.INSTANCE;
    }

    public static final void AccordionItem(String str, String str2, boolean z, long j, long j2, FontWeight2 fontWeight, Composer composer, int i) {
        GroupComposer startRestartGroup = (GroupComposer) composer;
        startRestartGroup.startRestartGroup(-693298437);
        // Each parameter owns a 3-bit slot, set to its upper value when changed or its lower value
        // when unchanged. For example, str uses 4/2, str2 32/16, z 256/128, j 2048/1024, j2
        // 16384/8192 and fontWeight 131072/65536.
        int i6 = i | (startRestartGroup.changed(str) ? 4 : 2) | (startRestartGroup.changed(str2) ? 32 : 16) | (startRestartGroup.changed(z) ? 256 : 128) | (startRestartGroup.changed(j) ? 2048 : 1024)
                | (startRestartGroup.changed(j2) ? 16384 : 8192) | (startRestartGroup.changed(fontWeight) ? 131072 : 65536);
        // The mask 74899 keeps bit 0 plus each slot's low two bits. The all-unchanged pattern is
        // 2+16+128+1024+8192+65536 = 74898, so any changed parameter or a set force bit makes the
        // comparison fail and the body run.
        if (startRestartGroup.shouldExecute(i6 & 1, (i6 & 74899) != 74898)) {
            Object rememberedValue = startRestartGroup.rememberedValue();
            EmptyMarker empty = ComposerDefaults.Empty;
            // The state is created from z only on first composition. Later values of z do not
            // reset an item the user has toggled.
            if (rememberedValue == empty) {
                rememberedValue = StateFactory.mutableStateOf(z);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MutableState2 mutableState = (MutableState2) rememberedValue;
            // Targets 90 degrees when open and 0 when closed; the animated value drives the
            // arrow's rotation.
            ValueHolder3 animateFloatAsState = AnimateAsState.animateFloatAsState(((Boolean) mutableState.getValue()).booleanValue() ? 90.0f : 0.0f, null, null, null, startRestartGroup, 0, 30);
            ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.rememberPair(Arrangement2.Top, ComposeHelpers.VERTICAL_TOP, startRestartGroup, 0);
            int hashCode = Long.hashCode(startRestartGroup.compositeKeyHash);
            CompositionLocals rememberCompositionContext = startRestartGroup.rememberCompositionContext();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 materializeModifier = DurationFactory.materializeModifier(startRestartGroup, modifierCompanion);
            UiNodeHost.Companion.getClass();
            startRestartGroup.startReusableNode();
            NodeConstructor constructor = LayoutNodes.Constructor;
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SetMeasurePolicy;
            NodeUpdater.set(startRestartGroup, setMeasurePolicy, measurePolicy);
            NodeSetter setResolvedCompositionLocals = NodeSetters.SetResolvedCompositionLocals;
            NodeUpdater.set(startRestartGroup, setResolvedCompositionLocals, rememberCompositionContext);
            NodeSetter setCompositeKeyHash = NodeSetters.SetCompositeKeyHash;
            NodeUpdater.set(startRestartGroup, setCompositeKeyHash, Integer.valueOf(hashCode));
            NodeUpdater.syncKeyHash(startRestartGroup);
            NodeSetter setModifier = NodeSetters.SetModifier;
            NodeUpdater.set(startRestartGroup, setModifier, materializeModifier);
            // The header row spans the full width and is painted with defaultColor.
            Modifier2 background = ColorUtils.applyBackground(DpSizeBuilder.fillWidth(modifierCompanion, 1.0f), defaultColor, CreatorUtils.layoutCache);
            // The click lambda is remembered once, so the same instance survives recompositions.
            // It captures the remembered state, which is equally stable.
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = (NoArgFunction) () -> AccordionItem$lambda$9$lambda$5$lambda$4(mutableState);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            Modifier2 withPadding = ExpressionUtils.withPadding(ClickableUtils.clickable(15, (NoArgFunction) rememberedValue2, background, null, false), 16.0f, 12.0f);
            // A horizontal row starting at the left with children vertically centered.
            RowLayoutMeasurePolicy rememberValue = RememberHelper.rememberValue(Arrangement2.Start, ComposeHelpers.HORIZONTAL_CENTER, startRestartGroup, 48);
            int hashCode2 = Long.hashCode(startRestartGroup.compositeKeyHash);
            CompositionLocals rememberCompositionContext2 = startRestartGroup.rememberCompositionContext();
            Modifier2 materializeModifier2 = DurationFactory.materializeModifier(startRestartGroup, withPadding);
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            NodeUpdater.set(startRestartGroup, setMeasurePolicy, rememberValue);
            NodeUpdater.set(startRestartGroup, setResolvedCompositionLocals, rememberCompositionContext2);
            // Writes the key hash only when it differs from the node's current value.
            ListUtil.updateIfChanged(hashCode2, startRestartGroup, setCompositeKeyHash, startRestartGroup);
            // The title takes weight 1, pushing the arrow to the row's end. Its style uses
            // SemiBold rather than the fontWeight parameter, and i6 & 14 forwards str's change
            // bits.
            ComposeTextBaseKt.Text(str, ToastUtil.weighted(startRestartGroup, materializeModifier2, setModifier, 1.0f, true), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new MentionOnboardingHolder(j, j2, FontWeight2.SemiBold, null, 0L, 0L, 0, 0L, null, 16777208), startRestartGroup, i6 & 14, 0, 131068);
            IconPainterBuilder.Spacer(startRestartGroup, DpSizeBuilder.sizeDp(modifierCompanion, 8.0f));
            // The arrow glyph is rotated by the current animated angle and drawn in the secondary
            // text color at size packInt(12).
            ComposeTextBaseKt.Text("▶", ExpressionUtils.rotate(modifierCompanion, ((Number) animateFloatAsState.getValue()).floatValue()), 0L, 0L, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, new MentionOnboardingHolder(Color2.TEXT_SECONDARY, SyncUtils.packInt(12), null, null, 0L, 0L, 0, 0L, null, 16777212), startRestartGroup, 6,
                    12582912, 131068);
            // Closes the header row node; the column node stays open for the content below.
            startRestartGroup.end(true);
            // Receives the current open flag and a remembered lambda that renders str2 with the
            // resolved color, size and fontWeight.
            DurationFactory.ToggleSwitch((Boolean) mutableState.getValue(), null, ToggleDefaults.colors(null, 15), ToggleDefaults.shape(null, 15), null,
                    ComposableLambdas.remember(1787682285, new AccordionContent(str2, j, j2, fontWeight), startRestartGroup), startRestartGroup, 1600518, 18);
            // Closes the item's outer column node.
            startRestartGroup.end(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RestartScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = (TwoArgFunction) (obj, obj2) -> AccordionItem$lambda$10(str, str2, z, j, j2, fontWeight, i, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public static final UnitValue AccordionItem$lambda$10(String str, String str2, boolean z, long j, long j2, FontWeight2 fontWeight, int i, Composer composer, int i2) {
        AccordionItem(str, str2, z, j, j2, fontWeight, composer, ComposeUtils.changedFlags(i | 1));
        return UnitValue.INSTANCE;
    }

    public static final UnitValue AccordionItem$lambda$9$lambda$5$lambda$4(MutableState2 mutableState) {
        // Writing the state invalidates the readers of the flag, which recompose with the new
        // arrow target and open flag.
        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        return UnitValue.INSTANCE;
    }
}
