/*
 * Composable functions for a rich text form field. StyledTextField works out the label, text
 * color, font size, hint and margin from the element's style and places a shared content lambda
 * beside, below or without a label. RichTextField shows either a label with an icon, when the text
 * is empty, or the text rendered as HTML, under a transparent clickable overlay. HtmlContent wraps
 * the HTML in a styled document and caches it. Each function compares its arguments with the
 * previous composition through packed dirty bits, skips unchanged work, and registers itself to
 * rerun with the same arguments.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.form.R;

public abstract class RichTextComposablesKt {
    /**
     * Two colors built from fixed packed values: primaryColor is passed to parseColor with the
     * field's font color in StyledTextField, and iconTint tints the rich text icon.
     */
    public static final long primaryColor = ColorUtils.fromArgb(4279374635L);
    public static final long iconTint = ColorUtils.fromArgb(4291546076L);

    /**
     * Draws a full-width box whose child is either a label row or the HTML text, followed by a box
     * that fills the parent's size. The overlay box carries the click handler, so a tap anywhere
     * on the field calls onClick regardless of which child is shown.
     */
    public static final void RichTextField(String text, String label, Style style, long textColor, long labelColor,
            Function0 onClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-573204135);
        // Each parameter gets a three-bit slot, starting at bit 1: text uses 2 or 4, label 16 or
        // 32, style 128 or 256, textColor 1024 or 2048, labelColor 8192 or 16384, and onClick
        // 65536 or 131072. The larger value of each pair means changed since the last composition.
        // The caller's own bits in changed are merged in.
        int dirty = changed | (composerImpl.changed(text) ? 4 : 2) | (composerImpl.changed(label) ? 32 : 16)
                | (composerImpl.changedInstance(style) ? 256 : 128) | (composerImpl.changedLong(textColor) ? 2048 : 1024)
                | (composerImpl.changedLong(labelColor) ? 16384 : 8192)
                | (composerImpl.changedInstance(onClick) ? 131072 : 65536);
        // The "unchanged" values of the six slots sum to 2+16+128+1024+8192+65536 = 74898. The
        // masked dirty equals that only when every argument is unchanged and bit 0 is clear, and
        // only then can the body be skipped.
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 sizedModifier = DpSizeBuilder.heightIn(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F), 40.0F,
                    0.0F, 2);
            // Shifting by one slot moves each argument's bits down a position: label's bits land
            // in the first slot and style's in the second. This is why the shifted value is masked
            // with 0x70 for progressModifier and with 0xe for the label text.
            int shiftedDirty = dirty >> 3;
            Modifier2 styledModifier = ComposeUtilsKt.progressModifier(sizedModifier, style, composerImpl,
                    shiftedDirty & 0x70 | 0x40);
            MeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.CENTER_START, false);
            // The position hash and the current local map are read before the node is started, so
            // the new or reused node records where it sits in the composition and which locals it
            // sees.
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier2 boxModifier = DurationFactory.materializeModifier(composerImpl, styledModifier);
            ApplierProps.Companion.getClass();
            // Creates a layout node on first insertion and reuses the existing one on
            // recomposition. Measure policy, locals, key hash and modifier are then set in the
            // same order on both paths, so a reused node always gets the current values.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = LayoutNode.CONSTRUCTOR;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
            NodeUpdater.set(composerImpl, setLocalMap, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            NodeUpdater.set(composerImpl, setKeyHash, keyHashValue);
            NodeUpdater.afterKeyHash(composerImpl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            NodeUpdater.set(composerImpl, setModifier, boxModifier);
            Modifier2 contentModifier = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F);
            Modifier2 paddedModifier;
            // Padding from the style is applied directly when hasPadding accepts it; otherwise the
            // same value, possibly null, goes through withPadding.
            if (PaddingUtils.hasPadding(style != null ? style.padding : null)) {
                paddedModifier = PaddingUtils.applyPadding(contentModifier, style != null ? style.padding : null);
            } else {
                paddedModifier = ComposeUtilsKt.withPadding(contentModifier, style != null ? style.padding : null);
            }
            // The two branches use different replace-group keys, so switching between empty and
            // non-empty text replaces the child content instead of trying to reuse nodes from the
            // other branch.
            if (text.length() == 0) {
                // No content yet: show the label with the rich text icon.
                composerImpl.startReplaceGroup(1125815551);
                VerticalAlignment centerVertically = ComposeHelpers.CENTER_VERTICALLY;
                RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.Start, centerVertically,
                        composerImpl, 48);
                int rowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                PersistentMap rowLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier2 rowModifier = DurationFactory.materializeModifier(composerImpl, paddedModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, rowPolicy);
                NodeUpdater.set(composerImpl, setLocalMap, rowLocalMap);
                ListUtil.setKeyHash(rowKeyHash, composerImpl, setKeyHash, composerImpl);
                WeightModifier weightModifier = ToastUtil.setModifierAndWeight(composerImpl, rowModifier, setModifier,
                        1.0F, true);
                // The label is drawn in the base text style with its color replaced by labelColor.
                MentionOnboardingHolder labelStyle = new MentionOnboardingHolder(TextStyleDefaults.BASE, labelColor,
                        null, null, 0L, 0L, 0, 0L, null, 16777212);
                ToolbarButtonBuilder.text(label, weightModifier, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, labelStyle, composerImpl, shiftedDirty & 0xe, 0, 131068);
                IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.width(modifierCompanion, 8.0F));
                // Shows the rich text icon at 20 by 20, tinted with iconTint, after an 8-wide
                // spacer.
                ActionHandler7.icon(SerializerLookup.painterResource(R.drawable.rich_text_icon, 6, composerImpl), null,
                        DpSizeBuilder.size(modifierCompanion, 20.0F), iconTint, composerImpl, 3504, 0);
                // end(true) closes the row's node and end(false) closes the replace group, in
                // reverse order of opening.
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1126474332);
                // text keeps its slot bits (dirty & 0xe), and textColor's slot is shifted down two
                // slots (dirty >> 6 & 0x70) into HtmlContent's second slot, matching its parameter
                // order of html then textColor.
                HtmlContent(text, textColor, paddedModifier, composerImpl, dirty & 0xe | dirty >> 6 & 0x70);
                composerImpl.end(false);
            }
            // Transparent overlay that makes the whole field clickable.
            Modifier2 overlayModifier = RowScope.INSTANCE.matchParentSize();
            // Remembered values are matched by position in the composition, so this read and the
            // click handler read below must keep their order. The interaction source is created
            // only when the slot is still empty and reused afterwards.
            Object rememberedSource = composerImpl.rememberedValue();
            AppHelper composerEmpty = ComposerEmpty.EMPTY;
            RequestRouter requestRouter = (RequestRouter) (rememberedSource == composerEmpty
                    ? ListUtil.rememberInteractionSource(composerImpl) : rememberedSource);
            StrokeSpec strokeSpec = StrokeSpecFactory.of(7, 0L);
            // The onClick slot reads 131072 only when the caller passed a changed lambda. In that
            // case, or on first composition, a new ActionLambda wrapping onClick is stored;
            // otherwise the remembered handler is reused.
            int onClickChanged = (dirty & 0x70000) == 131072 ? 1 : 0;
            Object clickHandler = composerImpl.rememberedValue();
            if (onClickChanged != 0 || clickHandler == composerEmpty) {
                clickHandler = new ActionLambda(26, onClick);
                composerImpl.updateRememberedValue(clickHandler);
            }
            // The overlay box is emitted after the content, so it sits on top and receives the
            // taps for the whole field.
            LayoutPolicies.box(InsertionAdapterBase.clickable(overlayModifier, requestRouter, strokeSpec, false, null,
                    (Function0) clickHandler, 28), composerImpl, 0);
            composerImpl.end(true);
        } else {
            // Nothing changed, so the composer jumps past this group and keeps the earlier output.
            composerImpl.skipToGroupEnd();
        }
        // The scope is null when nothing was read that can trigger recomposition; otherwise it
        // stores a RichTextRecomposer holding the same arguments and original changed bits, so the
        // function can rerun with them.
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new RichTextRecomposer(text, label, style, textColor, labelColor, onClick, changed);
        }
    }

    /**
     * Builds a full-width field from the element's style and the form field's metadata, then lays
     * out the title label beside, above or without the content, depending on the resolved label
     * side. The content lambda is created once and shared by all three layouts, so the input box
     * is configured the same way in each.
     */
    public static final void StyledTextField(UiElement uiElement, FormField formField, Modifier2 modifier, String value,
            Function1 onValueChange, Composer composer, int changed) {
        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
        NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
        NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
        NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
        BoxAlignment topStart = ComposeHelpers.TOP_START;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-935208003);
        Integer contentChanged = 6;
        int dirty = changed | (composerImpl.changedInstance(uiElement) ? 4 : 2)
                | (composerImpl.changedInstance(formField) ? 32 : 16) | (composerImpl.changed(modifier) ? 256 : 128)
                | (composerImpl.changed(value) ? 2048 : 1024)
                | (composerImpl.changedInstance(onValueChange) ? 16384 : 8192);
        // Five parameters, so the "all unchanged" total is 2+16+128+1024+8192 = 9362; any changed
        // argument or a set bit 0 makes the masked value differ and runs the body.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            Element2 element = uiElement.element;
            FieldProperties properties = element.properties;
            Style style = CursorUtils.getStyle(element);
            InputBoxConfig inputBoxConfig;
            if (style != null) {
                inputBoxConfig = style.inputBoxConfig;
            } else {
                inputBoxConfig = null;
            }
            LabelConfig labelConfig;
            if (style != null) {
                labelConfig = style.labelConfig;
            } else {
                labelConfig = null;
            }
            // The title falls back from displayName to owner, and then to an empty string when
            // both are null.
            String title = formField.displayName;
            if (title == null) {
                title = formField.owner;
                if (title == null) {
                    title = "";
                }
            }
            boolean required = formField.required;
            // An empty title forces AlignmentSide.None. Otherwise the label is shown unless
            // properties exist and showLabel rejects it, with the side taken from labelConfig.
            // Null properties count as showing the label.
            AlignmentSide labelSide = title.length() > 0
                    && (properties != null ? FormUtils.showLabel(properties) : true)
                    ? FormUtils.labelPosition(labelConfig) : AlignmentSide.None;
            FontSpec font;
            String fontColor;
            if (inputBoxConfig != null && (font = inputBoxConfig.font) != null) {
                fontColor = font.color;
            } else {
                fontColor = null;
            }
            // The font color string is read only when the style has an input box with a font;
            // otherwise null is passed to parseColor with primaryColor.
            long textColor = UiUtils.parseColor(RichTextComposablesKt.primaryColor, fontColor);
            long fontSize;
            if (inputBoxConfig != null) {
                FontSpec inputFont = inputBoxConfig.font;
                if (inputFont != null) {
                    float size = inputFont.size;
                    Float positiveSize = size;
                    // The negated comparison also rejects NaN, so a size of 0, a negative size or
                    // NaN falls back to 14.5 sp, while a positive size is converted with textUnit.
                    if (!(size > 0.0F)) {
                        positiveSize = null;
                    }
                    if (positiveSize != null) {
                        fontSize = SyncUtils.textUnit(4294967296L, positiveSize);
                    } else {
                        fontSize = SyncUtils.sp(14.5);
                    }
                } else {
                    fontSize = SyncUtils.sp(14.5);
                }
            } else {
                fontSize = SyncUtils.sp(14.5);
            }
            String hint;
            // A placeholder counts only when properties exist and it is non-empty; any other case
            // uses the default hint string resource.
            if (properties == null || (hint = properties.placeholder) == null || hint.length() <= 0) {
                hint = null;
            }
            if (hint == null) {
                // Each hint path opens its own replace group, so the resource lookup's composition
                // slots appear only on the path that reads the resource.
                composerImpl.startReplaceGroup(-1086697449);
                hint = SectionContent.stringResource(R.string.form_field_newtheme_richtext_hint, composerImpl);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1086699216);
                composerImpl.end(false);
            }
            // The margin from the style, possibly null, is applied after filling the width of the
            // caller's modifier.
            Modifier2 fieldModifier = ComposeUtilsKt.withMargin(DpSizeBuilder.fillMaxWidth(modifier, 1.0F),
                    style != null ? style.margin : null);
            // The lambda is remembered under a fixed key and captures the value, hint, input box
            // config, text color, font size, change callback and form field. All three layout
            // branches render this same instance.
            ComposableLambdaImpl content = ComposableLambdaFactory.rememberComposableLambda(821273811,
                    new StyledTextFieldContent(value, hint, inputBoxConfig, textColor, fontSize, onValueChange,
                            formField),
                    composerImpl);
            // The branch is chosen by AlignmentSide's declaration order: ordinal 1 puts the label
            // beside the content, 0 above it, and 2 means no label. Reordering the enum constants
            // changes which layout is used.
            int labelPosition = labelSide.ordinal();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            NodeConstructor constructor = LayoutNode.CONSTRUCTOR;
            switch (labelPosition) {
                case 1:
                    {
                        // Label beside the field.
                        composerImpl.startReplaceGroup(-1086679864);
                        VerticalAlignment top = ComposeHelpers.TOP;
                        // A top-aligned row keeps the label aligned with the top of a content box
                        // that may be taller.
                        RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.Start, top, composerImpl,
                                48);
                        int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        PersistentMap localMap = composerImpl.currentCompositionLocalMap();
                        Modifier2 rowModifier = DurationFactory.materializeModifier(composerImpl, fieldModifier);
                        ApplierProps.Companion.getClass();
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setMeasurePolicy, rowPolicy);
                        NodeUpdater.set(composerImpl, setLocalMap, localMap);
                        ListUtil.setKeyHash(keyHash, composerImpl, setKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, rowModifier);
                        ComposeTextKt.fieldLabel(title, required, labelConfig,
                                PaddingModifiers.padding(
                                        ComposeTextKt.labelModifier(labelConfig,
                                                DpSizeBuilder.wrapContentWidth(modifierCompanion)),
                                        0.0F, 5.0F, 0.0F, 0.0F, 13),
                                composerImpl, LabelConfig.STABILITY << 6, 0);
                        // A 12-wide gap separates the label, and the weight of 1 with fill set
                        // makes the content box take the rest of the row's width.
                        IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.width(modifierCompanion, 12.0F));
                        WeightModifier weightModifier = new WeightModifier(1.0F, true);
                        MeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(topStart, false);
                        int boxKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        PersistentMap boxLocalMap = composerImpl.currentCompositionLocalMap();
                        Modifier2 boxModifier = DurationFactory.materializeModifier(composerImpl, weightModifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy);
                        NodeUpdater.set(composerImpl, setLocalMap, boxLocalMap);
                        ListUtil.setKeyHash(boxKeyHash, composerImpl, setKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, boxModifier);
                        ToastUtil.renderContent(content, composerImpl, contentChanged, true, true);
                        composerImpl.end(false);
                        break;
                    }
                case 0:
                    {
                        // Label above the field.
                        composerImpl.startReplaceGroup(-1086663432);
                        // A start-aligned column stacks the label, an 8-high spacer and the
                        // content.
                        ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(
                                Arrangement.Top, ComposeHelpers.START, composerImpl, 0);
                        int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        PersistentMap localMap = composerImpl.currentCompositionLocalMap();
                        Modifier2 columnModifier = DurationFactory.materializeModifier(composerImpl, fieldModifier);
                        ApplierProps.Companion.getClass();
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setMeasurePolicy, columnPolicy);
                        NodeUpdater.set(composerImpl, setLocalMap, localMap);
                        ListUtil.setKeyHash(keyHash, composerImpl, setKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, columnModifier);
                        ComposeTextKt.fieldLabel(title, required, labelConfig, null, composerImpl,
                                LabelConfig.STABILITY << 6, 8);
                        IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.height(modifierCompanion, 8.0F));
                        ToastUtil.renderContent(content, composerImpl, contentChanged, true, false);
                        break;
                    }
                case 2:
                    {
                        // No label.
                        composerImpl.startReplaceGroup(-1086655572);
                        // Without a label, the content sits alone in a top-start box carrying the
                        // field modifier.
                        MeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(topStart, false);
                        int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        PersistentMap localMap = composerImpl.currentCompositionLocalMap();
                        Modifier2 boxModifier = DurationFactory.materializeModifier(composerImpl, fieldModifier);
                        ApplierProps.Companion.getClass();
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy);
                        NodeUpdater.set(composerImpl, setLocalMap, localMap);
                        ListUtil.setKeyHash(keyHash, composerImpl, setKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, boxModifier);
                        ToastUtil.renderContent(content, composerImpl, contentChanged, true, false);
                        break;
                    }
                default:
                    // Any other ordinal throws, so a new AlignmentSide constant needs its own
                    // branch here.
                    throw StringFormatter.unexpectedBranch(composerImpl, -1086681451, false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The trailing 1 is passed to FieldRecomposer together with the original arguments and
            // changed bits so this function can be rerun with them.
            recomposeScope.block = new FieldRecomposer(uiElement, formField, modifier, value, onValueChange, changed,
                    1);
        }
    }

    /**
     * Wraps the HTML in a body whose inline style sets the text color, removes margins and enables
     * word wrapping, then renders the document through htmlView. The document string is cached in
     * the composition and rebuilt only when html or textColor changes; a change to layout
     * direction or dark mode alone keeps the cached document.
     */
    public static final void HtmlContent(String html, long textColor, Modifier2 modifier, Composer composer,
            int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(947882666);
        int dirtyHtml = changed | (composerImpl.changed(html) ? 4 : 2);
        // When the caller's bits for textColor (changed & 0x30) are already set, they are trusted
        // as they are and changedLong is not called.
        int dirty = ((changed & 0x30) == 0 ? dirtyHtml | (composerImpl.changedLong(textColor) ? 32 : 16) : dirtyHtml)
                | (composerImpl.changed(modifier) ? 256 : 128);
        // Three parameters: 2+16+128 = 146 is the "all unchanged" total, and the mask 0x93 also
        // includes bit 0.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Context context = (Context) composerImpl.consume(CompositionLocals.LOCAL_CONTEXT);
            // The first check is true when html changed and the second when textColor changed.
            // Either one, or an empty slot on first composition, rebuilds the document.
            int inputsChanged = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
            Object document = composerImpl.rememberedValue();
            AppHelper composerEmpty = ComposerEmpty.EMPTY;
            if (inputsChanged != 0 || document == composerEmpty) {
                context.getClass();
                // A right-to-left layout adds a dir attribute to the body tag; otherwise nothing
                // is inserted.
                String direction = ZCBaseUtil.isLayoutRtl(context) ? "dir=\"rtl\"" : "";
                // uiMode & 0x30 isolates Android's night-mode bits, and 32 means night mode is on.
                // Only then is a style rule added that makes blockquote backgrounds transparent.
                String darkModeStyle = (context.getResources().getConfiguration().uiMode & 0x30) == 32
                        ? "<style>blockquote { background-color: transparent !important; }</style>" : "";
                String body = ApiRequestHelper.normalizeHtml(html);
                // Each color channel fraction is scaled to 0-255 and rounded, e.g. 1.0 becomes
                // 255, while alpha stays a fraction, as CSS rgba expects.
                int red = DiffCallbackBase.roundToInt(Color2.red(textColor) * 255.0F);
                int green = DiffCallbackBase.roundToInt(Color2.green(textColor) * 255.0F);
                int blue = DiffCallbackBase.roundToInt(Color2.blue(textColor) * 255.0F);
                float alpha = Color2.alpha(textColor);
                // The optional dark-mode style tag goes before the html element, followed by the
                // body with its direction and inline style, then the normalized HTML and the
                // closing tags.
                document = StringFormatter.builder(darkModeStyle, "<html><body ", direction,
                        " style=\"font-family: normal; color: ",
                        TextJoiner.builder(red, green, "rgba(", ", ", ", ").append(blue).append(", ").append(alpha)
                                .append(")").toString())
                        .append("; margin : 0; padding : 0; white-space: normal; word-wrap: break-word;\">")
                        .append(body).append("</body></html>").toString();
                composerImpl.updateRememberedValue(document);
            }
            String documentHtml = (String) document;
            // The creation callback is stored only when its slot is empty, so the same
            // SwitchInvoker instance is reused on every later composition.
            Object onCreated = composerImpl.rememberedValue();
            if (onCreated == composerEmpty) {
                onCreated = new SwitchInvoker(15);
                composerImpl.updateRememberedValue(onCreated);
            }
            ViewMetadataBuilder.htmlView(documentHtml, modifier, (Function1) onCreated, composerImpl,
                    dirty >> 3 & 0x70 | 0x180);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The trailing 2 is passed to ContentRecomposer together with the original arguments
            // and changed bits so this function can be rerun with them.
            recomposeScope.block = new ContentRecomposer(html, textColor, modifier, changed, 2);
        }
    }
}
