/*
 * Builds two composable pieces of an attachment UI on a composer. The first is a dark translucent
 * 48-unit circle that holds a play arrow. The second is a rounded tile that stacks a bordered box
 * over an optional caption. Both functions follow the same steps: open a restart group keyed by a
 * constant, work out dirty flags from the caller's changed bits, then either emit nodes or skip to
 * the group end. Each then hands a restart block its arguments. The static sizes and colors below
 * are read by both functions at every composition.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Composables for attachment tiles and the play overlay shown on them.
 */
public abstract class AttachmentComponents {
    /**
     * attachmentItem uses this 180 value, not thumbnailHeight, as the tile height when the height
     * argument is defaulted.
     */
    public static final float thumbnailWidth;
    /**
     * Minimum tile height, applied through heightIn only when the resolved height is null.
     */
    public static final float thumbnailHeight;
    /**
     * Background of every tile; attachmentItem overwrites its backgroundColor argument with this
     * value.
     */
    public static final long errorContainerColor;
    /**
     * Border color of every tile, written over the borderColor argument.
     */
    public static final long iconTintColor;
    /**
     * Text color of the caption drawn under a tile.
     */
    public static final long removeButtonColor;

    static {
        thumbnailWidth = 180.0F;
        thumbnailHeight = 96.0F;
        errorContainerColor = ColorUtils.color(4294309887L);
        iconTintColor = ColorUtils.color(4291546076L);
        removeButtonColor = ColorUtils.color(4285624716L);
    }

    /**
     * Draws a translucent round badge with a play arrow.
     */
    public static final void playIcon(int flags, int changed, UiComposer composer) {
        // The cast requires every composer passed in to be a UiComposerImpl; any other
        // implementation throws ClassCastException here.
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1893447538);
        // Bit 1 is forced on, so dirty & 3 is 2 or 3 and the test below turns only on bit 0 of
        // changed. With changed 0, dirty is 6 and 6 & 3 == 2. With changed 1, dirty is 7 and 7 & 3
        // == 3.
        int dirty = changed | 6;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            EmptyModifier base = EmptyModifier.INSTANCE;
            // Size is applied before clip and background, so both the circular clip and its fill
            // cover exactly 48 by 48.
            UiModifier clipped = ClipModifiers.clip(SizeModifiers.size(base, 48.0F), ShapeFactory.circle);
            long black = ColorPalette.black;
            // A rectangle shape is enough for the background because the clip before it already
            // cuts the area to a circle.
            UiModifier withBackground = ColorUtils.background(clipped, ColorPalette.withAlpha(black, 0.45F), ShapeDefaults.rectangle);
            BoxMeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignments.center, false);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap localMap = composerImpl.currentLocalMap();
            UiModifier materialized = ComposeUtils.applyModifier(composerImpl, withBackground);
            // startNode, then createNode on first insertion or useNode to reuse the existing node;
            // the setters after the branch update the node in either case.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(UiNodes.factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, boxPolicy);
            NodeUpdater.set(composerImpl, ComposeNodeFactories.setLocalMap, localMap);
            Integer boxedKeyHash = keyHash;
            NodeUpdater.set(composerImpl, ComposeNodeFactories.setCompositeKeyHash, boxedKeyHash);
            NodeUpdater.reconcileKeyHash(composerImpl);
            NodeUpdater.set(composerImpl, ComposeNodeFactories.setModifier, materialized);
            // The play arrow vector is built once and cached
            VectorImage playArrow = CachedIcons.playArrow;
            if (playArrow == null) {
                VectorImageBuilder builder = new VectorImageBuilder("Filled.PlayArrow", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.fillType;
                SolidFill fill = new SolidFill(black);
                ArrayList list = new ArrayList<>(32);
                // The path is a triangle inside the 24 by 24 viewport: it starts at (8, 5), goes
                // down 14 to (8, 19), moves by (11, -7) to (19, 12), and closes back to the start.
                list.add(new PathMoveTo(8.0F, 5.0F));
                list.add(new PathRelativeVerticalTo(14.0F));
                list.add(new PathRelativeLineTo(11.0F, -7.0F));
                list.add(PathClose.INSTANCE);
                VectorImageBuilder.addPath(builder, list, 0, fill, 1.0F, 2, 1.0F);
                playArrow = builder.build();
                CachedIcons.playArrow = playArrow;
            }
            // The 27.84-unit arrow sits in the middle of the 48-unit circle through the
            // center-aligned box measure policy built above.
            IconRenderer.render(playArrow, "Play", SizeModifiers.size(base, 27.84F), ColorPalette.white, composerImpl, 3120, 0);
            // endGroup(true) closes the node opened by startNode.
            composerImpl.endGroup(true);
            // After the body runs, 48 becomes the flags captured by the restart block; on the skip
            // path the caller's flags are captured unchanged.
            flags = 48;
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A restart block is installed only when the composer returns a scope; it captures flags
        // and changed.
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new PlayIconRestart(flags, changed);
        }
    }

    /**
     * Draws an attachment tile: a bordered box with the given content, an optional
     * remove button in its top corner and an optional caption below it.
     */
    public static final void attachmentItem(String caption, Action onRemove, UiModifier modifier, HeightValue height,
            long backgroundColor, long borderColor, Action onClick, SlotContent content, UiComposer composer,
            int changed, int defaults) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-2006222017);
        // The caption slot uses bits 1 to 3. When the caller left bits 1 and 2 clear, the caption
        // is compared and 4 (different) or 2 (equal) is ORed in. onRemove is always compared by
        // instance, giving 32 or 16.
        int dirty = ((changed & 6) == 0 ? (composerImpl.changed(caption) ? 4 : 2) | changed : changed)
                | (composerImpl.changedInstance(onRemove) ? 32 : 16);
        // The modifier slot bits 0x180 are set without comparing the modifier argument.
        int dirtyWithModifier = dirty | 0x180;
        // Bit 3 of defaults marks the height as defaulted. In that case 0xd80 sets both the
        // modifier bits and the height slot 0xc00 without a comparison.
        int heightDefaulted = defaults & 8;
        HeightValue itemHeight;
        if (heightDefaulted != 0) {
            dirtyWithModifier = dirty | 0xd80;
            itemHeight = height;
        } else if ((changed & 0xc00) == 0) {
            itemHeight = height;
            dirtyWithModifier |= composerImpl.changed(height) ? 2048 : 1024;
        } else {
            itemHeight = height;
        }
        // 0x36000 sets the backgroundColor and borderColor slots without comparing them.
        int dirtyAll = dirtyWithModifier | 0x36000;
        // onClick is compared only when the caller left 0x180000 clear: 1048576 for a new
        // instance, 524288 for the same one.
        if ((0x180000 & changed) == 0) {
            dirtyAll |= composerImpl.changedInstance(onClick) ? 1048576 : 524288;
        }
        UiModifier usedModifier;
        // The mask 0x492493 keeps bit 0 and bits 1, 4, 7, 10, 13, 16, 19 and 22. The test is false
        // only when bit 0 is clear and all the others are set. For example, a changed caption
        // gives 4 instead of 2, which clears bit 1, so the body runs. Bit 22 can come only from
        // changed, since content is never compared here.
        if (composerImpl.shouldExecute(dirtyAll & 1, (0x492493 & dirtyAll) != 4793490)) {
            if (heightDefaulted != 0) {
                // A defaulted height becomes a HeightValue of thumbnailWidth, so the tile is 180
                // units tall.
                float defaultHeight = thumbnailWidth;
                itemHeight = new HeightValue(defaultHeight);
            }
            // One 12-unit rounded shape both clips the box and shapes its border, so the border
            // follows the clipped corners.
            RoundedShape shape = ShapeFactory.rounded(12.0F);
            EmptyModifier base = EmptyModifier.INSTANCE;
            // The outer column fills the width and holds the tile box and then the caption.
            UiModifier columnModifier = SizeModifiers.fillMaxWidth(base, 1.0F);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.center, Alignments.start, composerImpl, 0);
            int columnKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap columnLocals = composerImpl.currentLocalMap();
            UiModifier columnMaterialized = ComposeUtils.applyModifier(composerImpl, columnModifier);
            composerImpl.startNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = UiNodes.factory;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter measureSetter = ComposeNodeFactories.setMeasurePolicy;
            NodeUpdater.set(composerImpl, measureSetter, columnPolicy);
            NodeSetter localsSetter = ComposeNodeFactories.setLocalMap;
            NodeUpdater.set(composerImpl, localsSetter, columnLocals);
            Integer boxedColumnKeyHash = columnKeyHash;
            NodeSetter keyHashSetter = ComposeNodeFactories.setCompositeKeyHash;
            NodeUpdater.set(composerImpl, keyHashSetter, boxedColumnKeyHash);
            NodeUpdater.reconcileKeyHash(composerImpl);
            NodeSetter modifierSetter = ComposeNodeFactories.setModifier;
            NodeUpdater.set(composerImpl, modifierSetter, columnMaterialized);
            UiModifier fullWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
            UiModifier heightModifier;
            // itemHeight is null only when the caller passed null without the default bit. The
            // tile then gets a minimum height of 96 rather than a fixed one.
            if (itemHeight != null) {
                heightModifier = SizeModifiers.height(base, itemHeight.value);
            } else {
                heightModifier = SizeModifiers.heightIn(base, thumbnailHeight, 0.0F, 2);
            }
            UiModifier clipped = ClipModifiers.clip(fullWidth.then(heightModifier), shape);
            RectShape rectangle = ShapeDefaults.rectangle;
            // The two color parameters are reassigned to the class constants here. These constants
            // are the values the restart block receives at the end.
            backgroundColor = errorContainerColor;
            UiModifier withBackground = ColorUtils.background(clipped, backgroundColor, rectangle);
            borderColor = iconTintColor;
            StrokeSpec stroke = BorderStrokes.create(borderColor, 1.0F);
            UiModifier withBorder = BorderModifier.border(withBackground, stroke.width, stroke.brush, shape);
            EmptyMarker empty = ComposerEmpty.EMPTY;
            UiModifier clickModifier;
            // A null onClick adds no click handling. The empty group in the else branch leaves a
            // group at this position in both branches, and the same holds for the remove button
            // and caption groups below.
            if (onClick != null) {
                composerImpl.startGroup(2102386387);
                // The remembered handler is rebuilt only when the onClick slot equals 1048576, a
                // new instance, or when the slot still holds the empty marker.
                int clickChanged = (dirtyAll & 0x380000) == 1048576 ? 1 : 0;
                Object clickHandler = composerImpl.rememberedValue();
                if (clickChanged != 0 || clickHandler == empty) {
                    clickHandler = new CallbackLambda(3, onClick);
                    composerImpl.updateRememberedValue(clickHandler);
                }
                clickModifier = ClickModifiers.clickable(15, (Action) clickHandler, base, null, false);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startGroup(2102387517);
                composerImpl.endGroup(false);
                clickModifier = base;
            }
            // The click modifier comes after clip, background and border, so the clickable area is
            // the clipped, bordered box.
            UiModifier boxModifier = withBorder.then(clickModifier);
            BoxAlignment center = Alignments.center;
            BoxMeasurePolicy boxPolicy = BoxLayout.measurePolicy(center, false);
            int boxKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap boxLocals = composerImpl.currentLocalMap();
            UiModifier boxMaterialized = ComposeUtils.applyModifier(composerImpl, boxModifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, measureSetter, boxPolicy);
            NodeUpdater.set(composerImpl, localsSetter, boxLocals);
            SharedHelpers.setCompositeKeyHash(boxKeyHash, composerImpl, keyHashSetter, composerImpl);
            NodeUpdater.set(composerImpl, modifierSetter, boxMaterialized);
            Integer contentChanged = 54;
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            // Content is emitted inside the box before the remove button, so the button is laid on
            // top of it in the top end corner.
            content.invoke(boxScope, composerImpl, contentChanged);
            if (onRemove != null) {
                composerImpl.startGroup(-1673296854);
                // The remove button is 28 units square, inset 8 units from the top end corner,
                // clipped to a circle and filled with half-opaque black.
                UiModifier removeBackground = ColorUtils.background(ClipModifiers.clip(SizeModifiers.size(
                        PaddingModifiers.padding(boxScope.align(base, Alignments.topEnd), 8.0F), 28.0F), ShapeFactory.circle),
                        ColorPalette.withAlpha(ColorPalette.black, 0.5F), rectangle);
                // Uses the same remember rule as the click handler, keyed on the onRemove slot
                // value 32.
                int removeChanged = (dirtyAll & 0x70) == 32 ? 1 : 0;
                Object removeHandler = composerImpl.rememberedValue();
                if (removeChanged != 0 || removeHandler == empty) {
                    removeHandler = new CallbackLambda(4, onRemove);
                    composerImpl.updateRememberedValue(removeHandler);
                }
                UiModifier removeModifier = ClickModifiers.clickable(15, (Action) removeHandler, removeBackground, null, false);
                BoxMeasurePolicy removePolicy = BoxLayout.measurePolicy(center, false);
                int removeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                LocalMap removeLocals = composerImpl.currentLocalMap();
                UiModifier removeMaterialized = ComposeUtils.applyModifier(composerImpl, removeModifier);
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, measureSetter, removePolicy);
                NodeUpdater.set(composerImpl, localsSetter, removeLocals);
                SharedHelpers.setCompositeKeyHash(removeKeyHash, composerImpl, keyHashSetter, composerImpl);
                NodeUpdater.set(composerImpl, modifierSetter, removeMaterialized);
                IconRenderer.render(IconSet.removeIcon(), "Remove", SizeModifiers.size(base, 18.0F), ColorPalette.white, composerImpl, 3504, 0);
                // endGroup(true) closes the button node; the following endGroup(false) closes the
                // group wrapped around it.
                composerImpl.endGroup(true);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startGroup(-1672592441);
                composerImpl.endGroup(false);
            }
            // Closes the tile box node, so the caption that follows sits below it in the column.
            composerImpl.endGroup(true);
            // caption is dereferenced here, so a null caption throws. An empty caption adds
            // neither spacer nor text.
            if (caption.length() > 0) {
                composerImpl.startGroup(750418058);
                Spacers.spacer(composerImpl, SizeModifiers.height(base, 6.0F));
                Object defaultStyle = TextStyling.DEFAULT;
                long fontSize = TextUnits.sp(12);
                long textColor = removeButtonColor;
                // dirtyAll & 0xe, the caption slot bits, are forwarded as the text call's changed
                // flags.
                TextRenderer.text(caption, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        new TextStyling(textColor, fontSize, null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl,
                        dirtyAll & 0xe, 12607872, 110590);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startGroup(750697709);
                composerImpl.endGroup(false);
            }
            // Closes the column node.
            composerImpl.endGroup(true);
            // The restart block gets EmptyModifier after a run and the caller's modifier after a
            // skip.
            usedModifier = base;
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // Captures every argument, including the resolved height, the replaced colors, changed
            // and defaults.
            restartScope.block = new AttachmentItemRestart(caption, onRemove, usedModifier, itemHeight, backgroundColor,
                    borderColor, onClick, content, changed, defaults);
        }
    }
}
