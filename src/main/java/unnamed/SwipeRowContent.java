/*
 * Compose UI for one record row in a swipeable list, plus the delete backdrop behind it and the
 * row's thumbnail. SwipeRow derives the title, subtitle and first image field from the record once
 * per record change. It builds a rounded, bordered, clickable card and lays out an optional
 * thumbnail, two text lines and an animated selection indicator. ThumbnailImage loads a bitmap
 * asynchronously and shows a placeholder until one arrives. All three functions follow the
 * composer protocol: open a restart group, compute change flags, skip or emit nodes, then register
 * a recompose block.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class SwipeRowContent {
    /**
     * i carries the caller's change flags, which are merged with this function's own per-parameter
     * checks so that unchanged input can skip the whole body.
     */
    public static final void SwipeRow(FieldInfo fieldInfo, ThemeHolder theme, boolean selectionMode, boolean selected, Function0 onClick, Function0 onSelect, Composer composer, int i) {
        ThemeTypography typography = theme.typography;
        ThemeColors colors = theme.colors;
        ColorPalette textColors = (ColorPalette) colors.text;
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(90497553);
        // Each parameter gets two bits, in argument order: fieldInfo 0x6, theme 0x30,
        // selectionMode 0x180, selected 0xC00, onClick 0x6000 and onSelect 0x30000. Within each
        // pair the higher bit means changed and the lower bit means unchanged.
        int dirty = i | (c.changedInstance(fieldInfo) ? 4 : 2) | (c.changedInstance(theme) ? 32 : 16) | (c.changedFlag(selectionMode) ? 256 : 128) | (c.changedFlag(selected) ? 2048 : 1024)
                | (c.changedInstance(onClick) ? 16384 : 8192) | (c.changedInstance(onSelect) ? 131072 : 65536);
        // The mask 0x12493 keeps bit 0 and the lower bit of each pair. With every parameter
        // unchanged and i = 0, dirty is 2|16|128|1024|8192|65536 = 74898, the masked value equals
        // it, and the body may be skipped. Any changed parameter leaves its lower bit clear, so
        // the comparison fails and the body runs.
        if (c.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            RoundedShape shape = CornerRadius.rounded(16.0F);
            // Title, subtitle and image field each sit in their own remembered slot and are
            // recomputed only when fieldInfo changes or on first composition. Slots are read by
            // position, so these three lookups must run in the same order on every pass.
            boolean titleChanged = c.changed(fieldInfo);
            Object title = c.rememberedValue();
            EmptyValue empty = ComposerCompanion.Empty;
            if (titleChanged || title == empty) {
                ArrayList rawFields = fieldInfo.rawFields;
                // The title uses pickFields(..., true) and the subtitle pickFields(..., false).
                // Each result is joined and HTML-stripped once, not on every recomposition.
                title = ContentRenderer.stripHtml(FieldInfo.joinValues(ListHelper.pickFields(rawFields, true)));
                c.updateRememberedValue(title);
            }
            String titleText = (String) title;
            boolean subtitleChanged = c.changed(fieldInfo);
            Object subtitle = c.rememberedValue();
            if (subtitleChanged || subtitle == empty) {
                ArrayList rawFields = fieldInfo.rawFields;
                subtitle = ContentRenderer.stripHtml(FieldInfo.joinValues(ListHelper.pickFields(rawFields, false)));
                c.updateRememberedValue(subtitle);
            }
            String subtitleText = (String) subtitle;
            boolean imageChanged = c.changed(fieldInfo);
            Object imageField = c.rememberedValue();
            if (imageChanged || imageField == empty) {
                // First field of image type, if any
                Iterator iterator = ((ArrayList) fieldInfo.fields()).iterator();
                // The do-while stops at the first field whose type is IMAGE. When the list runs
                // out, candidate is null, so rows without an image field remember null.
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (((RecordField) candidate).getField().type != FieldType.IMAGE);
                imageField = (RecordField) candidate;
                c.updateRememberedValue(imageField);
            }
            RecordField image = (RecordField) imageField;
            BaseModifier base = BaseModifier.INSTANCE;
            // The 16dp horizontal padding comes before the clip, so it acts as a margin outside
            // the rounded 16dp surface. The 1dp outline border is then drawn on the same shape.
            UiModifier background = ColorUtils.background(MiscHelpers.clip(ColorResources.paddingWithDefaults(SizeModifiers.fillMaxWidth(base, 1.0F), 16.0F, 0.0F, 16.0F, 0.0F, 10), shape), ColorUtils.colorOf(((ColorPalette) colors.surface).background),
                    shape);
            UiModifier bordered = AlphaUtils.border(1.0F, ColorUtils.colorOf(((OutlineColors) ((ColorGroup) colors.borders).outline).stroke), background, shape);
            // The click handler is rebuilt only when selectionMode, onSelect or onClick is flagged
            // changed; for example, a changed selectionMode gives (dirty & 0x380) == 256. A change
            // to selected or fieldInfo reuses the cached handler.
            int clickKeys = ((dirty & 0x380) == 256 ? 1 : 0) | ((0x70000 & dirty) == 131072 ? 1 : 0)
                    | ((0xe000 & dirty) == 16384 ? 1 : 0);
            Object clickHandler = c.rememberedValue();
            if (clickKeys != 0 || clickHandler == empty) {
                // The handler captures selectionMode and both callbacks, which is why those three
                // are its keys.
                clickHandler = new RowClickHandler(selectionMode, onSelect, onClick, 1);
                c.updateRememberedValue(clickHandler);
            }
            // The 13dp padding is applied after clickable, so the whole bordered card, padding
            // included, receives taps.
            UiModifier rowModifier = ColorResources.padding(InsertionAdapterBase.clickable(15, (Function0) clickHandler, bordered, null, false), 13.0F, 13.0F, 13.0F, 13.0F);
            VerticalAlign verticalCenter = Alignments.verticalCenter;
            RowMeasurePolicy rowPolicy = RememberHelper.rowMeasurePolicy(Arrangement.START, verticalCenter, c, 48);
            int hashCode = Long.hashCode(c.compoundKeyHash);
            LocalValues locals = c.currentLocals();
            UiModifier rowMaterialized = ComposeUtils.materialize(c, rowModifier);
            // Emits the row layout node. A new node is created while the composer is inserting,
            // otherwise the existing one is reused, and the setters then push the measure policy,
            // locals, composite key hash and modifier onto it.
            c.startReusableNode();
            boolean inserting = c.inserting;
            NodeFactory factory = NodeFactories.CONSTRUCTOR;
            if (inserting) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            Utils.set(c, setMeasurePolicy, rowPolicy);
            NodeSetter setLocals = NodeSetters.SET_LOCALS;
            Utils.set(c, setLocals, locals);
            Integer integer = hashCode;
            NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            Utils.set(c, setKeyHash, integer);
            Utils.update(c);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            Utils.set(c, setModifier, rowMaterialized);
            // The image and no-image branches use distinct replace-group keys, which keeps their
            // slot contents apart when a row gains or loses an image.
            if (image != null) {
                c.startReplaceGroup(795127936);
                // fieldInfo's flag pair is forwarded unchanged, and theme's pair is shifted left
                // by three into ThumbnailImage's third slot; for example, a changed theme gives 32
                // << 3 = 256. The record field's slot is left at 0, so that comparison is left to
                // the callee.
                ThumbnailImage(fieldInfo, image, theme, c, dirty & 0xe | dirty << 3 & 0x380);
                CreatorUtils.spacer(c, SizeModifiers.width(base, 16.0F));
                c.end(false);
            } else {
                c.startReplaceGroup(795263437);
                c.end(false);
            }
            // Weight 1 gives the text column all the width left between the thumbnail and the
            // selection indicator.
            UiModifier textModifier = TransformModifiers.weight(base, 1.0F);
            ColumnMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(Arrangement.TOP, Alignments.horizontalStart, c, 0);
            int columnHash = Long.hashCode(c.compoundKeyHash);
            LocalValues columnLocals = c.currentLocals();
            UiModifier columnMaterialized = ComposeUtils.materialize(c, textModifier);
            c.startReusableNode();
            if (c.inserting) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            Utils.set(c, setMeasurePolicy, columnPolicy);
            Utils.set(c, setLocals, columnLocals);
            HashKeyHelper.setCompositeKeyHash(columnHash, c, setKeyHash, c);
            Utils.set(c, setModifier, columnMaterialized);
            TextStyle titleStyle = ComposeExtensionsM3Kt.toTextStyle(((FontStyleGroup) typography.titleFonts).primary(), c);
            ToolbarButtonBuilder.text(titleText, null, ColorUtils.colorOf(textColors.primaryText), 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, c, 0, 24960,
                    110586);
            TextStyle subtitleStyle = ComposeExtensionsM3Kt.toTextStyle(((FontStyleGroup) typography.bodyFonts).secondary(), c);
            long subtitleColor = ColorUtils.colorOf(textColors.secondaryText);
            ToolbarButtonBuilder.text(subtitleText, ColorResources.paddingWithDefaults(base, 0.0F, 3.0F, 0.0F, 0.0F, 13), subtitleColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, subtitleStyle, c, 48, 24960, 110584);
            // Closes the column node; the row node stays open until the selection indicator has
            // been emitted.
            c.end(true);
            // The enter and exit slide offsets are remembered without keys, so each is built once
            // for this position in the composition and then reused.
            Object enterOffset = c.rememberedValue();
            if (enterOffset == empty) {
                enterOffset = new SlideOffset(2);
                c.updateRememberedValue(enterOffset);
            }
            EnterTransition enter = Transitions.slideInHorizontally((Function1) enterOffset).plus(Transitions.fadeIn(null, 3));
            Object exitOffset = c.rememberedValue();
            if (exitOffset == empty) {
                exitOffset = new SlideOffset(2);
                c.updateRememberedValue(exitOffset);
            }
            // The indicator slides and fades in while selectionMode is true and slides and fades
            // out when it turns false. The selected value is captured in the indicator's
            // remembered lambda.
            ComposeUtils.animatedVisibility(selectionMode, null, enter, Transitions.slideOutHorizontally((Function1) exitOffset).plus(Transitions.fadeOut(null, 3)), null,
                    ComposableLambdas.rememberLambda(-1792486323, new SelectionIndicatorContent(selected, 1), c), c, 0x186c06 | dirty >> 3 & 0x70, 18);
            // Closes the row node.
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        // When the composer returns a scope, that scope gets a block that calls SwipeRow again
        // with the same arguments and the caller's original flags i, not dirty.
        RecomposeScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SwipeRowRecompose(fieldInfo, theme, selectionMode, selected, onClick, onSelect, i);
        }
    }

    /**
     * Draws the delete backdrop: a box filling the available space, clipped to 8dp corners and
     * filled with the palette's flags color. It holds a centered column with an icon and a
     * localized label, both in the palette's x color.
     */
    public static final void DeleteAction(ThemeHolder theme, Composer composer, int i) {
        PositionFlags deleteColors = (PositionFlags) theme.deleteColors.palette;
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(68296461);
        int dirty = (c.changedInstance(theme) ? 4 : 2) | i;
        // Only theme is tracked, in bits 0x6. The body can be skipped only when (dirty & 3) == 2,
        // meaning theme is unchanged and bit 0 is clear.
        if (c.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            UiModifier background = ColorUtils.background(MiscHelpers.clip(SizeModifiers.FILL_MAX_SIZE, CornerRadius.rounded(8.0F)), ColorUtils.colorOf(deleteColors.flags), ShapeDefaults.RECTANGLE);
            MeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(Alignments.center, false);
            int hashCode = Long.hashCode(c.compoundKeyHash);
            LocalValues locals = c.currentLocals();
            UiModifier boxMaterialized = ComposeUtils.materialize(c, background);
            c.startReusableNode();
            boolean inserting = c.inserting;
            NodeFactory factory = NodeFactories.CONSTRUCTOR;
            if (inserting) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            Utils.set(c, setMeasurePolicy, boxPolicy);
            NodeSetter setLocals = NodeSetters.SET_LOCALS;
            Utils.set(c, setLocals, locals);
            Integer integer = hashCode;
            NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            Utils.set(c, setKeyHash, integer);
            Utils.update(c);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            Utils.set(c, setModifier, boxMaterialized);
            HorizontalAlign horizontalCenter = Alignments.horizontalCenter;
            ColumnMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(Arrangement.TOP, horizontalCenter, c, 48);
            int columnHash = Long.hashCode(c.compoundKeyHash);
            LocalValues columnLocals = c.currentLocals();
            BaseModifier base = BaseModifier.INSTANCE;
            UiModifier columnMaterialized = ComposeUtils.materialize(c, base);
            c.startReusableNode();
            if (c.inserting) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            Utils.set(c, setMeasurePolicy, columnPolicy);
            Utils.set(c, setLocals, columnLocals);
            HashKeyHelper.setCompositeKeyHash(columnHash, c, setKeyHash, c);
            Utils.set(c, setModifier, columnMaterialized);
            Painter icon = ListUtils.painterResource(R.drawable.new_theme_swipe_delete_icon, 0, c);
            long iconColor = ColorUtils.colorOf(deleteColors.x);
            IconRenderer.icon(icon, null, ColorResources.paddingWithDefaults(SizeModifiers.size(base, 20.0F), 0.0F, 0.0F, 0.0F, 4.0F, 7), iconColor, c, 440);
            String label = SectionContent.stringResource(R.string.ui_label_delete, c);
            TextStyle labelStyle = ComposeExtensionsM3Kt.toTextStyle(((FontStyleGroup) theme.typography.labelFonts).primary(), c);
            ToolbarButtonBuilder.text(label, null, ColorUtils.colorOf(deleteColors.x), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, c, 0, 0,
                    131066);
            // The two ends close the column and then the box, in reverse order of opening.
            c.end(true);
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        RecomposeScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DeleteLambda(i, theme);
        }
    }

    /**
     * Shows a 64dp rounded thumbnail for one image field: the loaded bitmap when there is one,
     * otherwise a tinted placeholder icon.
     */
    public static final void ThumbnailImage(FieldInfo fieldInfo, RecordField field, ThemeHolder theme, Composer composer, int i) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(1569190051);
        int dirty = (c.changedInstance(fieldInfo) ? 4 : 2) | i | (c.changed(field) ? 32 : 16);
        // The theme slot (0x180) is checked only when the caller sent no flags for it. SwipeRow's
        // shifted theme pair is always 128 or 256, so calls from there never reach this check.
        if ((i & 0x180) == 0) {
            dirty |= c.changedInstance(theme) ? 256 : 128;
        }
        // The mask 0x93 keeps bit 0 and the lower bit of each of the three pairs. 2|16|128 = 146
        // means all three are unchanged and allows a skip.
        if (c.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            boolean fieldsChanged = c.changed(fieldInfo);
            Object displayValue = c.rememberedValue();
            EmptyValue empty = ComposerCompanion.Empty;
            // The display value is recomputed from field only when fieldInfo is flagged changed or
            // on first composition.
            if (fieldsChanged || displayValue == empty) {
                displayValue = field.getDisplayValue();
                c.updateRememberedValue(displayValue);
            }
            String value = (String) displayValue;
            // The loader is rebuilt when the display value differs or when field was flagged
            // changed ((dirty & 0x70) == 32), so it captures the current value and field.
            boolean loaderKeys = c.changed(value) | (dirty & 0x70) == 32;
            Object loader = c.rememberedValue();
            if (loaderKeys || loader == empty) {
                loader = new AsyncWorker(value, field, null, 2);
                c.updateRememberedValue(loader);
            }
            // produceState starts at null and runs the loader keyed on fieldInfo. Until a Bitmap
            // is produced, the box shows the placeholder branch.
            ProducedState bitmapState = StateFactory.produceState(null, fieldInfo, (Function2) loader, c, dirty << 3 & 0x70 | 6);
            UiModifier sized = SizeModifiers.size(BaseModifier.INSTANCE, 64.0F);
            Alignments alignment = theme.alignment;
            ColorPalette surface = (ColorPalette) theme.colors.surface;
            UiModifier background = ColorUtils.background(MiscHelpers.clip(sized, CornerRadius.rounded(8.0F)), ColorUtils.colorOf(surface.placeholderBackground), ShapeDefaults.RECTANGLE);
            MeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(Alignments.center, false);
            int hashCode = Long.hashCode(c.compoundKeyHash);
            LocalValues locals = c.currentLocals();
            UiModifier materialized = ComposeUtils.materialize(c, background);
            c.startReusableNode();
            if (c.inserting) {
                c.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                c.useNode();
            }
            Utils.set(c, NodeSetters.SET_MEASURE_POLICY, boxPolicy);
            Utils.set(c, NodeSetters.SET_LOCALS, locals);
            Integer integer = hashCode;
            Utils.set(c, NodeSetters.SET_COMPOSITE_KEY_HASH, integer);
            Utils.update(c);
            Utils.set(c, NodeSetters.SET_MODIFIER, materialized);
            // Reading the state value here subscribes this scope, so the box recomposes into the
            // image branch once the bitmap arrives.
            Bitmap bitmap = (Bitmap) bitmapState.getValue();
            if (bitmap != null) {
                c.startReplaceGroup(1270352581);
                AccountMapper.image(new LoadedBitmap(bitmap), null, SizeModifiers.FILL_MAX_SIZE, DrawingDefaults.roundBrushFactory, c, 25008, 232);
                c.end(false);
            } else {
                c.startReplaceGroup(1270615802);
                Painter placeholder = ListUtils.painterResource(com.zoho.creator.ui.report.base.R.drawable.ic_report_image_placeholder, 0, c);
                long tint = ColorUtils.colorOf(surface.placeholderTint);
                IconRenderer.icon(placeholder, null, SizeModifiers.FILL_MAX_SIZE, tint, c, 440);
                c.end(false);
            }
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        RecomposeScope scope = c.endRestartGroup();
        if (scope != null) {
            // The recompose block calls ThumbnailImage again with the same arguments and the
            // caller's flags i.
            scope.updateBlock = new ThumbnailImageRecompose(fieldInfo, field, theme, i, 5);
        }
    }
}
