/*
 * Draws an image-selection bar with the Compose runtime. SelectedImagesBar picks a label, builds a
 * modifier from the resolved style and writes an "N image(s) selected" text, then places the label
 * beside the content, above it, or leaves it out; the content comes from one ImageSelectionLambdas
 * slot. SelectionLabel draws a clickable full-width row with an icon, a 12-wide gap and 14sp text.
 * Both work the same way: open a restart group, fold argument changes into a dirty mask, then
 * either emit layout nodes or skip to the group end. They then close the group and, when a scope
 * comes back, store a block holding the arguments for a rerun.
 */
package unnamed;

public abstract class ImageSelectionUi {
    /**
     * Packed color values passed to ColorKt.Color; textColor is the text color that SelectionLabel
     * uses.
     */
    public static final long selectedTint = ColorKt.Color(4291546076L);
    public static final long iconTint = ColorKt.Color(4293322477L);
    public static final long textColor = ColorKt.Color(4279374636L);

    public static final void SelectedImagesBar(
            Element element,
            ElementDisplayInfo elementDisplayInfo,
            Modifier modifier,
            int count,
            boolean required,
            Function1 onOpenImage,
            Function1 onRemoveImage,
            Function1 onSelectImage,
            Composer composer,
            int changed) {
        // These four node setters are fetched once and reused for every layout node emitted below.
        // Each new or reused node gets its measure policy, composition locals, key hash and
        // modifier, in that order.
        Function2 setModifier = ComposeUiNodeSetters.setModifier;
        Function2 setCompositeKeyHash = ComposeUiNodeSetters.setCompositeKeyHash;
        Function2 setCompositionLocals = ComposeUiNodeSetters.setResolvedCompositionLocals;
        Function2 setMeasurePolicy = ComposeUiNodeSetters.setMeasurePolicy;
        HorizontalAlignment start = Alignments.start;
        Alignment topStart = Alignments.topStart;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // This restart group must be closed by endRestartGroup at the bottom, on both the run path
        // and the skip path.
        composerImpl.startRestartGroup(1996357487);
        Integer contentChanged = 6;
        // Each of the eight parameters owns three bits, in argument order and starting at bit 1. A
        // slot holds 4 (changed) or 2 (same), shifted left 3 bits per slot, so element uses 4/2,
        // elementDisplayInfo 32/16 and onSelectImage 8388608/4194304. The caller's changed bits
        // are ORed in.
        int dirty = changed | (composerImpl.changedInstance(element) ? 4 : 2)
                | (composerImpl.changedInstance(elementDisplayInfo) ? 32 : 16)
                | (composerImpl.changed(modifier) ? 256 : 128)
                | (composerImpl.changed(count) ? 2048 : 1024)
                | (composerImpl.changed(required) ? 16384 : 8192)
                | (composerImpl.changedInstance(onOpenImage) ? 131072 : 65536)
                | (composerImpl.changedInstance(onRemoveImage) ? 1048576 : 524288)
                | (composerImpl.changedInstance(onSelectImage) ? 8388608 : 4194304);
        // The mask keeps bit 0 and the "same" bit of all eight slots. The result equals 0x492492
        // only when every slot reports "same" and bit 0 is clear. One changed argument makes the
        // body run, for example count giving 2048 instead of 1024.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x492493) != 4793490)) {
            ElementContent content = element.content;
            ElementLabel elementLabel = content.label;
            ResolvedStyle resolvedStyle = StyleResolver.resolve(content);
            String selectionText = null;
            LabelConfig labelConfig;
            // With no resolved style, labelConfig stays null and clipToBounds below also gets a
            // null margin.
            if (resolvedStyle != null) {
                labelConfig = resolvedStyle.labelConfig;
            } else {
                labelConfig = null;
            }
            // The label text falls back from displayName to fallbackLabel to the empty string, so
            // labelText is never null.
            String labelText = elementDisplayInfo.displayName;
            if (labelText == null) {
                labelText = elementDisplayInfo.fallbackLabel;
                if (labelText == null) {
                    labelText = "";
                }
            }
            boolean labelRequired = elementDisplayInfo.isRequired;
            // An empty text, or a label that shouldShowLabel rejects, gives AlignmentSide.None; a
            // null elementLabel counts as shown. Otherwise labelConfig decides the position.
            AlignmentSide labelPosition =
                    labelText.length() > 0 && (elementLabel != null ? LabelHelpers.shouldShowLabel(elementLabel) : true)
                            ? LabelHelpers.parseLabelPosition(labelConfig)
                            : AlignmentSide.None;
            Modifier styledModifier = ModifierExtensions.clipToBounds(modifier, resolvedStyle != null ? resolvedStyle.margin : null);
            // A count of zero or less leaves selectionText null. A count of 1 gives "1 image
            // selected" and a count of 3 gives "3 images selected".
            if (count > 0) {
                selectionText = count + " " + (count == 1 ? "image" : "images") + " selected";
            }
            // The content slot is remembered under a fixed key and carries the selection text,
            // count, required flag and all three callbacks. Each layout branch below emits this
            // same slot.
            ComposableLambda contentSlot = ComposableLambdas.rememberComposableLambda(
                    -1725836711,
                    new ImageSelectionLambdas(element, selectionText, count, onSelectImage, elementDisplayInfo, required, onOpenImage, onRemoveImage),
                    composerImpl);
            int positionOrdinal = labelPosition.ordinal();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            VerticalArrangement top = Arrangements.top;
            NodeConstructor nodeConstructor = LayoutNodeFactory.constructor;
            // The ordinal of labelPosition picks the layout. Any ordinal other than 0, 1 or 2
            // falls to the default branch, which throws.
            switch (positionOrdinal) {
                case 1:
                    {
                        // label beside the content
                        composerImpl.startReplaceGroup(-1350739628);
                        // The outer column takes the style-based modifier, so the clipping and
                        // margin cover the label and the content together.
                        ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(top, start, composerImpl, 0);
                        int columnHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap columnLocals = composerImpl.currentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifiers.materializeModifier(composerImpl, styledModifier);
                        composerImpl.startReusableNode();
                        // inserting is true when no node exists yet, so a fresh one is created.
                        // Otherwise the existing node is reused and only the setters below run
                        // again.
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setMeasurePolicy, columnPolicy);
                        NodeUpdater.set(composerImpl, setCompositionLocals, columnLocals);
                        CompositeKeyHashes.apply(columnHash, composerImpl, setCompositeKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, columnModifier);
                        VerticalAlignment centerVertically = Alignments.centerVertically;
                        // The inner row centers the label and the content box vertically.
                        RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composerImpl, 48);
                        int rowHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap rowLocals = composerImpl.currentCompositionLocalMap();
                        Modifier rowModifier = ComposedModifiers.materializeModifier(composerImpl, companion);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setMeasurePolicy, rowPolicy);
                        NodeUpdater.set(composerImpl, setCompositionLocals, rowLocals);
                        CompositeKeyHashes.apply(rowHash, composerImpl, setCompositeKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, rowModifier);
                        // The label wraps its own width, so the box after the 12-wide spacer can
                        // take the rest with fillMaxWidth(1.0F).
                        InlineLabels.inlineLabel(
                                labelText,
                                labelRequired,
                                labelConfig,
                                InlineLabels.labelModifier(labelConfig, SizeModifiers.wrapContentWidth(companion)),
                                composerImpl,
                                LabelConfig.$stable << 6,
                                0);
                        Spacers.spacer(composerImpl, SizeModifiers.width(companion, 12.0F));
                        Modifier boxModifier = SizeModifiers.fillMaxWidth(companion, 1.0F);
                        MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(topStart, false);
                        int boxHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap boxLocals = composerImpl.currentCompositionLocalMap();
                        Modifier materializedBoxModifier = ComposedModifiers.materializeModifier(composerImpl, boxModifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy);
                        NodeUpdater.set(composerImpl, setCompositionLocals, boxLocals);
                        CompositeKeyHashes.apply(boxHash, composerImpl, setCompositeKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, materializedBoxModifier);
                        ContentSlots.emit(contentSlot, composerImpl, contentChanged, true, true);
                        composerImpl.end(true);
                        composerImpl.end(false);
                        break;
                    }
                case 0:
                    {
                        // label above the content
                        composerImpl.startReplaceGroup(-1350722393);
                        // The label, an 8-tall spacer and the content stack in one column, label
                        // first.
                        ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(top, start, composerImpl, 0);
                        int columnHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap columnLocals = composerImpl.currentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifiers.materializeModifier(composerImpl, styledModifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setMeasurePolicy, columnPolicy);
                        NodeUpdater.set(composerImpl, setCompositionLocals, columnLocals);
                        CompositeKeyHashes.apply(columnHash, composerImpl, setCompositeKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, columnModifier);
                        InlineLabels.inlineLabel(labelText, labelRequired, labelConfig, null, composerImpl, LabelConfig.$stable << 6, 8);
                        Spacers.spacer(composerImpl, SizeModifiers.height(companion, 8.0F));
                        ContentSlots.emit(contentSlot, composerImpl, contentChanged, true, false);
                        break;
                    }
                case 2:
                    {
                        // no label
                        composerImpl.startReplaceGroup(-1350714629);
                        // With no label, a top-start Box holds the content directly, still using
                        // the style-based modifier.
                        MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(topStart, false);
                        int boxHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap boxLocals = composerImpl.currentCompositionLocalMap();
                        Modifier boxModifier = ComposedModifiers.materializeModifier(composerImpl, styledModifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy);
                        NodeUpdater.set(composerImpl, setCompositionLocals, boxLocals);
                        CompositeKeyHashes.apply(boxHash, composerImpl, setCompositeKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, boxModifier);
                        ContentSlots.emit(contentSlot, composerImpl, contentChanged, true, false);
                        break;
                    }
                default:
                    throw ComposeErrors.unexpectedBranch(composerImpl, -1350741221, false);
            }
        } else {
            // Nothing relevant changed, so the earlier output of this group is kept.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when no recompose scope exists. Otherwise the stored block
        // carries every argument plus the caller's original changed flags, not the dirty mask.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ImageSelectionLambdas(element, elementDisplayInfo, modifier, count, required, onOpenImage, onRemoveImage, onSelectImage, changed);
        }
    }

    /**
     * Only onHeaderClicked is checked here, in slot 2 (256 changed, 128 same). Changes to text and
     * icon come only through the caller's changed bits.
     */
    public static final void SelectionLabel(String text, ComposableLambda icon, Function0 onHeaderClicked, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(36853283);
        int dirty = (composerImpl.changedInstance(onHeaderClicked) ? 256 : 128) | changed;
        // Mask 0x93 keeps bit 0 and the "same" bits of the three slots. A value of 146 means no
        // argument changed and bit 0 is clear, so the row is skipped.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier fillWidth = SizeModifiers.fillMaxWidth(companion, 1.0F);
            // This is true only when slot 2 holds exactly 256, the changed value for the click
            // callback.
            boolean clickChanged = (dirty & 0x380) == 256;
            Object clickAction = composerImpl.rememberedValue();
            // The click wrapper is rebuilt when the callback changed or nothing was remembered yet
            // (EMPTY). Otherwise the remembered wrapper is reused, so the clickable modifier keeps
            // the same action object.
            if (clickChanged || clickAction == ComposerCompanion.EMPTY) {
                clickAction = new ActionLambda(8, onHeaderClicked);
                composerImpl.updateRememberedValue(clickAction);
            }
            Modifier rowModifier = Paddings.padding(
                    Clickables.clickable(15, (Function0) clickAction, fillWidth, null, false), 12.0F, 14.0F);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap rowLocals = composerImpl.currentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifiers.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNodeFactory.constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, ComposeUiNodeSetters.setMeasurePolicy, rowPolicy);
            NodeUpdater.set(composerImpl, ComposeUiNodeSetters.setResolvedCompositionLocals, rowLocals);
            Integer keyHash = hashCode;
            NodeUpdater.set(composerImpl, ComposeUiNodeSetters.setCompositeKeyHash, keyHash);
            NodeUpdater.finishNodeUpdate(composerImpl);
            NodeUpdater.set(composerImpl, ComposeUiNodeSetters.setModifier, materializedModifier);
            // The icon slot is invoked first inside the row, ahead of the spacer and the text.
            icon.invoke(composerImpl, Integer.valueOf(6));
            Spacers.spacer(composerImpl, SizeModifiers.width(companion, 12.0F));
            long fontSize = TextUnits.sp(14);
            TextStyle style;
            // The text style sets only textColor and a 14sp font size.
            style = new TextStyle(ImageSelectionUi.textColor, fontSize, null, null, 0L, 0L, 0, 0L, null, 16777212);
            Texts.text(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 6, 0, 131070);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // As above, a non-null scope keeps the arguments and the original changed flags for a
        // rerun.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new SelectionLabelLambda(text, icon, onHeaderClicked, changed);
        }
    }
}
