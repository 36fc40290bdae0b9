/*
 * Draws a form's saved-drafts screen with Compose. renderDraftSection gives a full-size lazy
 * column a remembered content lambda holding the drafts and both callbacks. renderDraftEntry draws
 * one draft card with its modified time, a delete button and the field table from renderDraftList,
 * whose rows come from renderDraftItem. renderNoDrafts draws the empty state and reuses
 * renderDeletionInfo for the note beneath it. Each function opens a restart group, folds
 * per-parameter change flags into a mask, skips its body when nothing changed, and registers a
 * block that re-invokes it with the same arguments.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.form.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class DraftListUi {
    /**
     * Draws the localized draft-deletion note as full-width clickable text. The changed mask holds
     * three bits per parameter: theme in the first slot (mask 14), textAlign in the second (112),
     * modifier in the third (896); in a slot 2 means unchanged and 4 changed, and a slot is only
     * checked here when the caller left it zero.
     */
    public static final void renderDeletionInfo(int textAlign, int changed, Composer composer, Modifier modifier, ThemeHolder theme) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(47452472);
        int i2;
        // No flag came from the caller for theme, so compare it now: 4 if it differs from the last
        // composition, 2 if it does not.
        if ((changed & 6) == 0) {
            i2 = (startRestartGroup.changedInstance(theme) ? 4 : 2) | changed;
        } else {
            i2 = changed;
        }
        if ((changed & 48) == 0) {
            i2 |= startRestartGroup.changed(textAlign) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i2 |= startRestartGroup.changed(modifier) ? 256 : 128;
        }
        // 146 is 2|16|128, every parameter unchanged; the body runs unless that holds with bit 0
        // clear, so 2|32|128 = 162 runs because textAlign changed.
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            String info = SectionContent.stringResource(R.string.form_draft_deletion_info, startRestartGroup);
            LinkHandler linkHandler = (LinkHandler) startRestartGroup.consume(CompositionLocals.linkHandler);
            ComposeTextStyle baseStyle;
            // textAlign 3 selects the body style here and the secondary text color below; any
            // other value gets the caption style and the tertiary color.
            if (textAlign == 3) {
                // The two branches use distinct group keys, so switching textAlign between 3 and
                // another value replaces the group's slots instead of reading the other branch's.
                startRestartGroup.startReplaceableGroup(612658072);
                baseStyle = ComposeExtensionsM3Kt.toComposeTextStyle(((TextStyles) theme.textStyles.bodyStyle).textStyle(), startRestartGroup);
                startRestartGroup.endNode(false);
            } else {
                startRestartGroup.startReplaceableGroup(612745523);
                baseStyle = ComposeExtensionsM3Kt.toComposeTextStyle(((TextStyles) theme.textStyles.captionStyle).textStyle(), startRestartGroup);
                startRestartGroup.endNode(false);
            }
            long textColor = textAlign == 3 ? ColorUtils.colorOf(((ColorPalette2) theme.colors.palette).secondaryText) : ColorUtils.colorOf(((ColorPalette2) theme.colors.palette).tertiaryText);
            long linkColor = ColorUtils.colorOf(((ColorScheme2) theme.actionColors.accentScheme).primary);
            // The annotated text is rebuilt only when the string or link color changed, or on
            // first composition when the slot still holds the empty marker.
            boolean textInvalid = startRestartGroup.changed(info) | startRestartGroup.changed(linkColor);
            Object rememberedText = startRestartGroup.rememberedValue();
            EmptyMarker empty = RememberSentinel.EMPTY;
            if (textInvalid || rememberedText == empty) {
                rememberedText = AnnotatedTextBuilder.build(linkColor, info);
                startRestartGroup.updateRememberedValue(rememberedText);
            }
            AnnotatedText text = (AnnotatedText) rememberedText;
            ComposeTextStyle style = ComposeTextStyle.copy(baseStyle, textColor, 0L, null, null, null, null, 0L, textAlign, 0L, null, null, 16744446);
            Modifier fullWidth = DpSizeBuilder.fillMaxWidth(modifier, 1.0f);
            // The click handler is remembered against the text and the link handler, so unchanged
            // inputs keep the same instance across recompositions and a new string or handler
            // replaces it.
            boolean clickInvalid = startRestartGroup.changed(text) | startRestartGroup.changedInstance(linkHandler);
            Object onClick = startRestartGroup.rememberedValue();
            if (clickInvalid || onClick == empty) {
                onClick = new TextClickLambda(text, linkHandler, 1);
                startRestartGroup.updateRememberedValue(onClick);
            }
            ClickableTexts.clickableText(text, fullWidth, style, false, 0, 0, null, (UnaryFunction) onClick, startRestartGroup, 0);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // A non-null scope means the body read state; its block re-runs this function with the
        // caller's original flags, not the computed mask.
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DeletionInfoUpdate(theme, textAlign, modifier, changed);
        }
    }

    /**
     * Draws one label and value row of a draft's field table. The row takes its minimum intrinsic
     * height so both cells and the 1-wide divider between them stretch to the taller cell. Label
     * has weight 2 and value weight 3, so on a 500-wide row the label gets 200 and the value 300;
     * z marks the last row.
     */
    public static final void renderDraftItem(String label, String value, ThemeHolder theme, boolean z, Composer composer, int i) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(1900057479);
        int i2;
        if ((i & 6) == 0) {
            i2 = (startRestartGroup.changed(label) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= startRestartGroup.changed(value) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= startRestartGroup.changedInstance(theme) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= startRestartGroup.changed(z) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            // The fifth slot checks the constant 16, which stays unchanged after the first
            // composition.
            i2 |= startRestartGroup.changed(16.0f) ? 16384 : 8192;
        }
        // 9362 is the unchanged code in all five slots: 2+16+128+1024+8192.
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 9363) != 9362)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier rowModifier = IntrinsicSize.intrinsicHeight(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), IntrinsicMeasurement.Min);
            RowPolicy rowPolicy = RememberHelper.rememberValue(Arrangements.START, ComposeHelpers.HORIZONTAL_START, startRestartGroup, 0);
            // Node setup: the key hash, composition locals and materialized modifier are captured,
            // a new layout node is created when inserting or the existing one reused, and policy,
            // locals, key hash and modifier are then written to it in that order.
            int hashCode = Long.hashCode(startRestartGroup.compoundKeyHash);
            LocalMap localMap = startRestartGroup.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(startRestartGroup, rowModifier);
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                startRestartGroup.useNode();
            }
            NodeUpdater.set(startRestartGroup, NodeSetters.setMeasurePolicy, rowPolicy);
            NodeUpdater.set(startRestartGroup, NodeSetters.setCompositionLocals, localMap);
            Integer integer = hashCode;
            NodeUpdater.set(startRestartGroup, NodeSetters.setCompositeKeyHash, integer);
            NodeUpdater.finishKeyHash(startRestartGroup);
            NodeUpdater.set(startRestartGroup, NodeSetters.setModifier, materialized);
            // The last row's label background gets a shape with one 16 corner; every other row
            // gets square corners.
            CornerRadius custom = z ? CornerShapes.custom(0.0f, 0.0f, 0.0f, 16.0f, 7) : CornerShapes.uniform(0.0f);
            ActionColorSet actionColorSet = theme.actionColors;
            TextStyles textStyles = (TextStyles) theme.textStyles.bodyStyle;
            ThemeColors themeColors = theme.colors;
            ColorPalette2 palette = (ColorPalette2) themeColors.palette;
            long labelBackground = ColorUtils.colorOf(((ColorPalette5) actionColorSet.palette).value);
            ComposeTextStyle labelStyle = ComposeExtensionsM3Kt.toComposeTextStyle(textStyles.labelStyle(), startRestartGroup);
            long labelColor = ColorUtils.colorOf(palette.primaryText);
            // i2 & 14 passes the label's own change flags to the text call, whose first parameter
            // is also the string.
            ToolbarButtonBuilder.text(label, DragCallback.padding(ColorUtils.background(DpSizeBuilder.fillMaxHeight(WeightModifier.applyWeight(modifierCompanion, 2.0f), 1.0f), labelBackground, custom), new FloatPaddingValues(16.0f, 16.0f, 16.0f, 16.0f)), labelColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, startRestartGroup, i2 & 14, 0, 131064);
            LayoutPolicies.spacer(ColorUtils.background(DpSizeBuilder.fillMaxHeight(DpSizeBuilder.width(modifierCompanion, 1.0f), 1.0f), ColorUtils.colorOf(((ColorPalette2) themeColors.secondaryPalette).outline), Shapes.RECTANGLE), startRestartGroup, 0);
            ComposeTextStyle valueStyle = ComposeExtensionsM3Kt.toComposeTextStyle(textStyles.textStyle(), startRestartGroup);
            long valueColor = ColorUtils.colorOf(palette.secondaryText);
            // Shifting right by 3 moves the value's flags from the second slot into the first,
            // where the text call takes its string.
            ToolbarButtonBuilder.text(value, DragCallback.padding(DpSizeBuilder.fillMaxHeight(WeightModifier.applyWeight(modifierCompanion, 3.0f), 1.0f), new FloatPaddingValues(16.0f, 16.0f, 16.0f, 16.0f)), valueColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, startRestartGroup, (i2 >> 3) & 14, 0, 131064);
            // Closes the row node opened above.
            startRestartGroup.endNode(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DraftItemUpdate(label, value, theme, z, i);
        }
    }

    public static final void renderDraftList(LinkedHashMap fields, ThemeHolder theme, Composer composer, int i) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-728686847);
        // Both flags are OR-ed in without checking the caller's bits: fields in the first slot,
        // theme in the second.
        int i2 = (startRestartGroup.changedInstance(fields) ? 4 : 2) | i | (startRestartGroup.changedInstance(theme) ? 32 : 16);
        // 18 is 2|16, both parameters unchanged.
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            Set entrySet = fields.entrySet();
            List list = ListUtils3.toList((Iterable) entrySet);
            ComposeHelpers helpers = theme.layoutHelpers;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier columnModifier = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f);
            ColumnPolicy columnPolicy = ComposeStateDefaults.rememberPair(Arrangements.TOP, ComposeHelpers.VERTICAL_TOP, startRestartGroup, 0);
            int hashCode = Long.hashCode(startRestartGroup.compoundKeyHash);
            LocalMap localMap = startRestartGroup.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(startRestartGroup, columnModifier);
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                startRestartGroup.useNode();
            }
            NodeUpdater.set(startRestartGroup, NodeSetters.setMeasurePolicy, columnPolicy);
            NodeUpdater.set(startRestartGroup, NodeSetters.setCompositionLocals, localMap);
            Integer integer = hashCode;
            NodeUpdater.set(startRestartGroup, NodeSetters.setCompositeKeyHash, integer);
            NodeUpdater.finishKeyHash(startRestartGroup);
            // Applies the column's modifier and starts iterating under a group key; the entry set
            // was turned into a list first so each row's index can be compared with its size.
            Iterator iterator = LoopHelpers.setModifierAndIterate(startRestartGroup, materialized, NodeSetters.setModifier, -612472809, list);
            int i3 = 0;
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                int i4 = i3 + 1;
                // Index overflow guard: the counter only goes negative after wrapping past
                // Integer.MAX_VALUE rows.
                if (i3 < 0) {
                    ListUtils4.throwIndexOverflow();
                    throw null;
                }
                Object entryValue = ((Map.Entry) obj).getValue();
                // The first part is the label; the second is the value only when the split yields
                // exactly two parts, otherwise the value is empty. So Name@zc-sep@Ann shows Name
                // and Ann, while Notes shows Notes with an empty value.
                List split = StringUtils.split((CharSequence) entryValue, new String[]{"@zc-sep@"}, 0, 6);
                String str = (String) split.get(0);
                String str2 = split.size() == 2 ? (String) split.get(1) : "";
                boolean z;
                // Only the last index sets z, which both picks the special label shape in
                // renderDraftItem and suppresses the trailing divider.
                if (i3 == list.size() - 1) {
                    z = true;
                } else {
                    z = false;
                }
                // (i2 << 3) & 896 moves theme's flags from this function's second slot into
                // renderDraftItem's third slot, where theme sits; label, value and z get no flags,
                // so the callee compares them itself.
                renderDraftItem(str, str2, theme, z, startRestartGroup, (i2 << 3) & 896);
                if (!z) {
                    // Separate group keys for the divider and no-divider branches keep the slot
                    // layout stable when a row becomes or stops being the last.
                    startRestartGroup.startReplaceableGroup(250684735);
                    Modifier padding = DragCallback.paddingWithDefaults(modifierCompanion, 16.0f, 0.0f, 0.0f, 0.0f, 14);
                    ListUtils.divider(1.0f, 54, 0, ColorUtils.colorOf(((ColorPalette2) theme.colors.secondaryPalette).outline), startRestartGroup, padding);
                    startRestartGroup.endNode(false);
                } else {
                    startRestartGroup.startReplaceableGroup(250931712);
                    startRestartGroup.endNode(false);
                }
                i3 = i4;
            }
            // Ends the iteration group opened with the loop, then the column node.
            startRestartGroup.endNode(false);
            startRestartGroup.endNode(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DraftListLambda(fields, theme, i, 1);
        }
    }

    /**
     * Draws one draft card: a bordered, rounded, clickable box holding a column with a header row
     * of modified time and delete button, a full-width divider and the field table. Clicking the
     * card calls onOpen; the icon button calls onDelete.
     */
    public static final void renderDraftEntry(DraftItem draftItem, ThemeHolder theme, Function0 onOpen, Function0 onDelete, Composer composer, int i) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-83862388);
        // Slots: draftItem first, theme second, onOpen third (256 or 128), onDelete fourth (2048
        // or 1024); 1170 below is all four unchanged.
        int i2 = i | (startRestartGroup.changedInstance(draftItem) ? 4 : 2) | (startRestartGroup.changedInstance(theme) ? 32 : 16) | (startRestartGroup.changedInstance(onOpen) ? 256 : 128) | (startRestartGroup.changedInstance(onDelete) ? 2048 : 1024);
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            ComposeHelpers helpers = theme.layoutHelpers;
            ThemeColors colors = theme.colors;
            ColorPalette2 secondaryPalette = (ColorPalette2) colors.secondaryPalette;
            CornerRadius shape = CornerShapes.uniform(16.0f);
            AutomationIds automationIds = AutomationIds.INSTANCE;
            String itemTag = automationIds.getTestTag(AddressPart.DRAFT_ITEM);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // Modifier order matters: tag and full width come first, then padding 10, so the 16
            // rounded clip, the accent surface background and the outline border all apply inside
            // that margin.
            Modifier background = ColorUtils.background(ClipModifiers.clip(DragCallback.padding(DpSizeBuilder.fillMaxWidth(AutomationTestTagModifierKt.automationTestTag(modifierCompanion, itemTag), 1.0f), 10.0f), shape),
                    ColorUtils.colorOf(((ColorPalette2) colors.accent).surface), shape);
            Modifier bordered = ChannelUtils.border(1.0f, ColorUtils.colorOf(secondaryPalette.outline), background, shape);
            // The remembered click wrapper is recreated only when onOpen's slot reads 256, meaning
            // it was reported changed, or on first composition.
            int invalid = (i2 & 896) == 256 ? 1 : 0;
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (invalid != 0 || rememberedValue == RememberSentinel.EMPTY) {
                rememberedValue = new CloseAction(24, onOpen);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Modifier clickable = ButtonUtils.roundedButton(15, (Function0) rememberedValue, bordered, null, false);
            DpValue boxPolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.TOP_START, false);
            int hashCode = Long.hashCode(startRestartGroup.compoundKeyHash);
            LocalMap localMap = startRestartGroup.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(startRestartGroup, clickable);
            startRestartGroup.startReusableNode();
            boolean inserting = startRestartGroup.inserting;
            NodeFactory factory = NodeFactories.CONSTRUCTOR;
            if (inserting) {
                startRestartGroup.createNode(factory);
            } else {
                startRestartGroup.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.set(startRestartGroup, setMeasurePolicy, boxPolicy);
            NodeSetter setCompositionLocals = NodeSetters.setCompositionLocals;
            NodeUpdater.set(startRestartGroup, setCompositionLocals, localMap);
            Integer integer = hashCode;
            NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            NodeUpdater.set(startRestartGroup, setCompositeKeyHash, integer);
            NodeUpdater.finishKeyHash(startRestartGroup);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set(startRestartGroup, setModifier, materialized);
            // Column inside the box; this node, the row below and the box are closed by the
            // endNode(true) calls in reverse order of opening.
            Modifier columnModifier = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f);
            ColumnPolicy columnPolicy = ComposeStateDefaults.rememberPair(Arrangements.TOP, ComposeHelpers.VERTICAL_TOP, startRestartGroup, 0);
            int hashCode1 = Long.hashCode(startRestartGroup.compoundKeyHash);
            LocalMap localMap1 = startRestartGroup.currentLocalMap();
            Modifier materialized1 = ModifierMaterializer.materialize(startRestartGroup, columnModifier);
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(factory);
            } else {
                startRestartGroup.useNode();
            }
            NodeUpdater.set(startRestartGroup, setMeasurePolicy, columnPolicy);
            NodeUpdater.set(startRestartGroup, setCompositionLocals, localMap1);
            NodeHelpers.setKeyHash(hashCode1, startRestartGroup, setCompositeKeyHash, startRestartGroup);
            NodeUpdater.set(startRestartGroup, setModifier, materialized1);
            Modifier rowModifier = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f);
            VerticalAlignment centerStart = ComposeHelpers.CENTER_START;
            RowPolicy rowPolicy = RememberHelper.rememberValue(Arrangements.START, centerStart, startRestartGroup, 48);
            int hashCode2 = Long.hashCode(startRestartGroup.compoundKeyHash);
            LocalMap localMap2 = startRestartGroup.currentLocalMap();
            Modifier materialized2 = ModifierMaterializer.materialize(startRestartGroup, rowModifier);
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(factory);
            } else {
                startRestartGroup.useNode();
            }
            NodeUpdater.set(startRestartGroup, setMeasurePolicy, rowPolicy);
            NodeUpdater.set(startRestartGroup, setCompositionLocals, localMap2);
            NodeHelpers.setKeyHash(hashCode2, startRestartGroup, setCompositeKeyHash, startRestartGroup);
            NodeUpdater.set(startRestartGroup, setModifier, materialized2);
            // The modified time is inserted into a localized format string; the text takes weight
            // 1, so it fills the row and pushes the delete button to the end.
            String stringResource = SectionContent.formatStringResource(R.string.form_draft_modifiedtime, new Object[]{draftItem.modifiedTime}, startRestartGroup);
            ComposeTextStyle textStyle = ComposeExtensionsM3Kt.toComposeTextStyle(((TextStyles) theme.textStyles.bodyStyle).textStyle(), startRestartGroup);
            long colorOf = ColorUtils.colorOf(((ColorPalette2) colors.palette).hintText);
            ToolbarButtonBuilder.text(stringResource, DragCallback.padding(new WeightElement(1.0f, true), new FloatPaddingValues(16.0f, 16.0f, 16.0f, 16.0f)), colorOf, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, startRestartGroup, 0, 0, 131064);
            // (i2 >> 9) & 14 moves onDelete's flags from the fourth slot into the icon button's
            // first slot, where onDelete is passed.
            IconButtons.iconButton(onDelete, AutomationTestTagModifierKt.automationTestTag(modifierCompanion, automationIds.getTestTag(AddressPart.DRAFT_DELETE_ICON)), false, null, null,
                    ComposableLambdas.rememberLambda(-1030084530, new ThemedIconLambda(theme, 10, (byte) 0), startRestartGroup), startRestartGroup, (i2 >> 9) & 14 | 1572864, 60);
            startRestartGroup.endNode(true);
            ListUtils.divider(1.0f, 48, 1, ColorUtils.colorOf(secondaryPalette.outline), startRestartGroup, null);
            // i2 & 112 forwards theme's flags as they are, since theme is also renderDraftList's
            // second parameter; fields gets none.
            renderDraftList(draftItem.fields, theme, startRestartGroup, i2 & 112);
            // Closes the column, then the box.
            startRestartGroup.endNode(true);
            startRestartGroup.endNode(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DraftEntryUpdate(draftItem, theme, onOpen, onDelete, i);
        }
    }

    /**
     * Fills the screen with the primary background and hands a lazy column a content lambda built
     * from the drafts and both callbacks.
     */
    public static final void renderDraftSection(List draftItems, ThemeHolder theme, Function1 onDraftOpen, Function1 onDraftDelete, Composer composer, int i) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-802233383);
        // draftItems is compared with changed, by equality, so a new but equal list counts as
        // unchanged; the other parameters are compared by instance.
        int i2 = i | (startRestartGroup.changed(draftItems) ? 4 : 2) | (startRestartGroup.changedInstance(theme) ? 32 : 16) | (startRestartGroup.changedInstance(onDraftOpen) ? 256 : 128) | (startRestartGroup.changedInstance(onDraftDelete) ? 2048 : 1024);
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            long background = ColorUtils.colorOf(((ColorPalette2) theme.colors.primaryPalette).background);
            Modifier modifier = ColorUtils.background(DpSizeBuilder.FILL_MAX_SIZE, background, Shapes.RECTANGLE);
            // The lambda is rebuilt when theme differs or when the drafts, open and delete slots
            // read 4, 256 and 2048, meaning changed.
            boolean invalid = (i2 & 14) == 4 | startRestartGroup.changedInstance(theme) | (i2 & 896) == 256 | (i2 & 7168) == 2048;
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (invalid || rememberedValue == RememberSentinel.EMPTY) {
                DraftSectionLambda content = new DraftSectionLambda(draftItems, theme, onDraftOpen, onDraftDelete, 27);
                startRestartGroup.updateRememberedValue(content);
                rememberedValue = content;
            }
            ListUtils4.lazyColumn(modifier, null, null, null, null, null, false, null, (UnaryFunction) rememberedValue, startRestartGroup, 0, 510);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DraftSectionUpdate(draftItems, theme, onDraftOpen, onDraftDelete, i, 0);
        }
    }

    /**
     * Draws the empty state: a full-size centered column on the primary background with a 150 by
     * 106 illustration, an 80 draft icon in the primary action color, a 28 badge box holding the
     * danger icon, then the no-drafts title and the deletion note.
     */
    public static final void renderNoDrafts(ThemeHolder theme, Composer composer, int i) {
        ThemeColors colors = theme.colors;
        ColorPalette2 colorPalette2 = (ColorPalette2) colors.primaryPalette;
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(569321734);
        int i2;
        if ((i & 6) == 0) {
            i2 = i | (startRestartGroup.changedInstance(theme) ? 4 : 2);
        } else {
            i2 = i;
        }
        // 2 means theme unchanged; bit 0 forces the body to run anyway.
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            long background = ColorUtils.colorOf(colorPalette2.background);
            FillModifier fillMaxSize = DpSizeBuilder.FILL_MAX_SIZE;
            Shape rectangle = Shapes.RECTANGLE;
            Modifier columnModifier = ColorUtils.background(fillMaxSize, background, rectangle);
            HorizontalAlignment verticalCenter = ComposeHelpers.VERTICAL_CENTER;
            // Centered arrangement and alignment put the whole group in the middle of the screen.
            ColumnPolicy columnPolicy = ComposeStateDefaults.rememberPair(Arrangements.CENTER, verticalCenter, startRestartGroup, 54);
            int hashCode = Long.hashCode(startRestartGroup.compoundKeyHash);
            LocalMap localMap = startRestartGroup.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(startRestartGroup, columnModifier);
            startRestartGroup.startReusableNode();
            boolean inserting = startRestartGroup.inserting;
            NodeFactory factory = NodeFactories.CONSTRUCTOR;
            if (inserting) {
                startRestartGroup.createNode(factory);
            } else {
                startRestartGroup.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.set(startRestartGroup, setMeasurePolicy, columnPolicy);
            NodeSetter setCompositionLocals = NodeSetters.setCompositionLocals;
            NodeUpdater.set(startRestartGroup, setCompositionLocals, localMap);
            Integer integer = hashCode;
            NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            NodeUpdater.set(startRestartGroup, setCompositeKeyHash, integer);
            NodeUpdater.finishKeyHash(startRestartGroup);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set(startRestartGroup, setModifier, materialized);
            BoxAlignment centerAlign = ComposeHelpers.CENTER_ALIGN;
            DpValue boxPolicy = LayoutPolicies.boxMeasurePolicy(centerAlign, false);
            int hashCode1 = Long.hashCode(startRestartGroup.compoundKeyHash);
            LocalMap localMap1 = startRestartGroup.currentLocalMap();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier materialized1 = ModifierMaterializer.materialize(startRestartGroup, modifierCompanion);
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(factory);
            } else {
                startRestartGroup.useNode();
            }
            NodeUpdater.set(startRestartGroup, setMeasurePolicy, boxPolicy);
            NodeUpdater.set(startRestartGroup, setCompositionLocals, localMap1);
            NodeHelpers.setKeyHash(hashCode1, startRestartGroup, setCompositeKeyHash, startRestartGroup);
            NodeUpdater.set(startRestartGroup, setModifier, materialized1);
            AccountMapper.image(ListUtils.painterResource(R.drawable.no_drafts_bg_vector, 0, startRestartGroup), null, DpSizeBuilder.size(modifierCompanion, 150.0f, 106.0f), null, null, 0.0f, null,
                    startRestartGroup, 440, 120);
            DpValue iconBoxPolicy = LayoutPolicies.boxMeasurePolicy(centerAlign, false);
            int hashCode2 = Long.hashCode(startRestartGroup.compoundKeyHash);
            LocalMap localMap2 = startRestartGroup.currentLocalMap();
            Modifier materialized2 = ModifierMaterializer.materialize(startRestartGroup, modifierCompanion);
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(factory);
            } else {
                startRestartGroup.useNode();
            }
            NodeUpdater.set(startRestartGroup, setMeasurePolicy, iconBoxPolicy);
            NodeUpdater.set(startRestartGroup, setCompositionLocals, localMap2);
            NodeHelpers.setKeyHash(hashCode2, startRestartGroup, setCompositeKeyHash, startRestartGroup);
            NodeUpdater.set(startRestartGroup, setModifier, materialized2);
            ImageVectorRef draftIcon = VectorResources.vectorResource(R.drawable.ic_new_theme_draft_icon, 6, startRestartGroup);
            long draftIconColor = ColorUtils.colorOf(((ColorScheme2) theme.actionColors.scheme).primary);
            ActionHandler7.icon(draftIcon, null, DpSizeBuilder.size(modifierCompanion, 80.0f), draftIconColor, startRestartGroup, 432, 0);
            BoxAlignment horizontalEnd = ComposeHelpers.HORIZONTAL_END;
            // The badge is aligned to the end, sized 28, clipped to a 16 rounded shape and filled
            // with the surface color behind the danger icon.
            Modifier badgeModifier = ColorUtils.background(ClipModifiers.clip(DpSizeBuilder.size(RowScope.INSTANCE.align(modifierCompanion, horizontalEnd), 28.0f), CornerShapes.uniform(16.0f)), ColorUtils.colorOf(colorPalette2.surface), rectangle);
            DpValue badgeBoxPolicy = LayoutPolicies.boxMeasurePolicy(centerAlign, false);
            int hashCode3 = Long.hashCode(startRestartGroup.compoundKeyHash);
            LocalMap localMap3 = startRestartGroup.currentLocalMap();
            Modifier materialized3 = ModifierMaterializer.materialize(startRestartGroup, badgeModifier);
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(factory);
            } else {
                startRestartGroup.useNode();
            }
            NodeUpdater.set(startRestartGroup, setMeasurePolicy, badgeBoxPolicy);
            NodeUpdater.set(startRestartGroup, setCompositionLocals, localMap3);
            NodeHelpers.setKeyHash(hashCode3, startRestartGroup, setCompositeKeyHash, startRestartGroup);
            NodeUpdater.set(startRestartGroup, setModifier, materialized3);
            ImageVectorRef dangerIcon = VectorResources.vectorResource(R.drawable.danger_circle_vector, 6, startRestartGroup);
            long dangerColor = ColorUtils.colorOf(((DangerIconStyle) theme.dangerStyles.dangerIcon).color);
            ActionHandler7.icon(dangerIcon, null, DpSizeBuilder.size(modifierCompanion, 28.0f), dangerColor, startRestartGroup, 432, 0);
            StringFormatter.setFlags(startRestartGroup, true, true, true);
            String stringResource = SectionContent.stringResource(R.string.drafts_msg_nodraftsavailable, startRestartGroup);
            ComposeTextStyle textStyle = ComposeExtensionsM3Kt.toComposeTextStyle(((TextStyles) theme.textStyles.titleStyle).textStyle(), startRestartGroup);
            long colorOf = ColorUtils.colorOf(((ColorPalette2) colors.palette).secondaryText);
            ToolbarButtonBuilder.text(stringResource, DragCallback.padding(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), DragCallback.paddingValuesWithDefaults(0.0f, 12.0f, 0.0f, 4.0f, 5)), colorOf, 0L, null, null, 0L, null,
                    new TextStyleProvider(3), 0L, 0, false, 0, 0, null, textStyle, startRestartGroup, 48, 0, 130040);
            // Passing 3 selects the body style and secondary color inside renderDeletionInfo; i2 &
            // 14 forwards theme's flags because theme sits in the first slot of both functions.
            renderDeletionInfo(3, i2 & 14, startRestartGroup, DragCallback.padding(modifierCompanion, 48.0f, 4.0f, 48.0f, 18.0f), theme);
            startRestartGroup.endNode(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new NoDraftsUpdate(i, theme);
        }
    }
}
