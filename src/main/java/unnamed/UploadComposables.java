/*
 * Draws the pieces of a file upload area with the Compose runtime: a full-width upload button, a
 * height-capped vertical grid whose cells come from a remembered lambda, square tiles showing a
 * local, remote or preview image or a placeholder, a count label, a square add button, and a thin
 * progress bar. Each function opens a restart group, packs per-parameter change bits into one int,
 * and runs its body only when those bits or the composer call for it; otherwise it skips to the
 * group end. Bodies emit layout nodes and read remembered slots in a fixed order, so the sequence
 * of remember and changed calls must not vary between compositions. After the group ends, each
 * function stores an object holding its arguments as the scope's update block, so the runtime can
 * re-run it on its own.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.form.R;

import java.util.List;
import java.util.Map;

public abstract class UploadComposables {

    // ── UploadProgressIndicator ────────────────────────────────────────────────

    public static final void UploadProgressIndicator(float progress, int maxProgress,
            long trackColor, long fillColor, Composer composer, Modifier modifier) {
        ComposerImpl cImp = (ComposerImpl) composer;
        // The same key must open this restart group on every call so the slot table lines up with
        // the previous composition.
        cImp.startRestartGroup(-177949345);
        // Each parameter contributes bits telling whether it changed since the last composition.
        int processedMaxProgress = maxProgress | (cImp.changedFloat(progress) ? 4 : 2) | (cImp.changedLong(trackColor) ? 32 : 16) | (cImp.changedLong(fillColor) ? 256 : 128) | (cImp.changed(modifier) ? 2048 : 1024);
        // 0x493 keeps bit 0 plus the low bit of each of the four slots. The body is skipped only
        // when the result is exactly 1170 (0x492): every slot reported 2 (unchanged) and bit 0 is
        // clear. Example: a changed progress puts 4 in slot one, clearing bit 1, so the result
        // differs and the body runs.
        if (cImp.shouldExecute(processedMaxProgress & 1, (processedMaxProgress & 0x493) != 1170)) {
            // Outer track: height 4 with symmetric padding, full width, and a 50-percent corner
            // shape; it is filled with fillColor just below.
            Modifier clippedModifier = MiscHelpers.applyBackground(SizeModifiers.fillMaxWidth(PaddingModifiers.paddingSymmetric(SizeModifiers.height(modifier, 4.0f), 3.0f, 0.0f, 2), 1.0f), CornerRadius.percent(50));
            ColorValue2 applierProps = CreatorUtils.layoutCache;
            Modifier appierProps = ClipModifier.background(clippedModifier, fillColor, applierProps);
            // TOP_START places the inner bar at the start edge, so a partial width grows from
            // there.
            MeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(AlignmentCompanion.TOP_START, false);
            int i = Long.hashCode(cImp.compoundKeyHash);
            LocalValues compositionContext = cImp.currentLocalMap();
            Modifier appliedModifier = ComposeUtils.materializeModifier(cImp, appierProps);
            ApplierProps.COMPANION.getClass();
            // Node protocol used by every box, row and column here. Open a reusable node, create
            // it when the composer is inserting new content, and reuse the existing node
            // otherwise. Then hand the node its measure policy, composition locals, compound key
            // hash and materialized modifier. A matching endGroup(true) closes the node.
            cImp.startReusableNode();
            if (cImp.inserting) {
                cImp.createNode(ComposeConstants.NODE_CONSTRUCTOR);
            } else {
                cImp.useNode();
            }
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MEASURE_POLICY, measurePolicy);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_LOCAL_MAP, compositionContext);
            Integer integer = i;
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_KEY_HASH, integer);
            Utils.emitUnit(cImp);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MODIFIER, appliedModifier);
            // Inner bar: its width fraction is progress clamped to 0..1, at full height with the
            // same rounded shape, painted with trackColor. Example: 0.45 fills 45% of the track;
            // 1.3 becomes 1.0 and -0.2 becomes 0, which still emits a zero-width bar.
            LayoutPolicies.box(ClipModifier.background(MiscHelpers.applyBackground(SizeModifiers.fillMaxHeight(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, CloseableUtils.coerceIn(progress, 0.0f, 1.0f)), 1.0f), CornerRadius.percent(50)), trackColor, applierProps), cImp, 0);
            // Closes the outer track node opened above; the inner box call manages its own node.
            cImp.endGroup(true);
        } else {
            // Nothing changed and skipping is allowed, so the output already in this group is
            // kept.
            cImp.skipToGroupEnd();
        }
        ComposerScope scope = cImp.endRestartGroup();
        // A scope is returned only when the group can be restarted; its update block re-invokes
        // this function with the captured arguments.
        if (scope != null) {
            scope.updateBlock = new UploadProgressIndicatorUpdate(progress, maxProgress, 1, trackColor, fillColor, modifier);
        }
    }

    // ── UploadCountLabel ──────────────────────────────────────────────────────

    public static final void UploadCountLabel(int currentCount, int maxCount, Composer composer, int flags) {
        ComposerImpl cImp = (ComposerImpl) composer;
        cImp.startRestartGroup(-376434289);
        // Caller flags are merged with the slots for currentCount (bits 1-3) and maxCount (bits
        // 4-6). Mask 0x13 compared with 18 skips the body only when both report unchanged and bit
        // 0 is clear.
        int themeFlags = (cImp.changedInt(currentCount) ? 4 : 2) | flags | (cImp.changedInt(maxCount) ? 32 : 16);
        if (cImp.shouldExecute(themeFlags & 1, (themeFlags & 0x13) != 18)) {
            ThemeConfig themeConfig = ZCComposeTheme.requireTheme(cImp);
            // First match wins. currentCount 0 builds the "Up to" text from maxCount, even when
            // maxCount is 0. currentCount 5 or 6 with maxCount 5 gives the limit text. 3 with 5
            // gives "3 of 5 uploaded", and a negative count such as -1 falls through to "-1 of 5
            // uploaded".
            String uploadCountText = currentCount == 0 ? StringUtils2.surround(maxCount, "Up to ", " items can be upload") :
                    currentCount >= maxCount ? "File limit reached" :
                    currentCount + " of " + maxCount + " uploaded";
            // The label uses the theme's strongest content color and the regular caption style.
            long labelColor = ClipModifier.colorOf(((ThemeColorSet) themeConfig.colors.content).strongest);
            Wrapper titleTextStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeConfig.typography.caption).regular(), cImp);
            TextComposable.text(uploadCountText, PaddingModifiers.paddingEach(ModifierCompanion.INSTANCE, 5.0f, 0.0f, 0.0f, 0.0f, 14), labelColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleTextStyle, cImp, 48, 0, 131064);
        } else {
            cImp.skipToGroupEnd();
        }
        ComposerScope scope = cImp.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new UploadCountLabelUpdate(currentCount, maxCount, flags);
        }
    }

    // ── UploadButton ──────────────────────────────────────────────────────────

    public static final void UploadButton(Function1 onClick, boolean isEnabled, Composer composer, int flags) {
        // onClick must be non-null; getClass() throws before any group is opened.
        onClick.getClass();
        ComposerImpl cImp = (ComposerImpl) composer;
        cImp.startRestartGroup(1833677535);
        // When bits 1-2 of flags are zero, the caller left onClick's status unknown, so it is
        // checked here; otherwise the caller's bits are kept. isEnabled's slot (bits 4-6) follows
        // the same rule below. UploadGrid relies on this by forwarding only isEnabled's bits.
        int changedFlags = (flags & 6) == 0 ? (cImp.changedInstance(onClick) ? 4 : 2) | flags : flags;
        if ((flags & 0x30) == 0) {
            changedFlags |= cImp.changedBoolean(isEnabled) ? 32 : 16;
        }
        // Same two-slot skip test as in UploadCountLabel: mask 0x13 equal to 18 means both
        // parameters are unchanged.
        if (cImp.shouldExecute(changedFlags & 1, (changedFlags & 0x13) != 18)) {
            ThemeConfig config = ZCComposeTheme.requireTheme(cImp);
            ThemeColors colors = config.colors;
            ThemeAccents accents = config.accents;
            ThemeColorValue enabledColors = (ThemeColorValue) accents.primary;
            // Remembered slots are read in a fixed order: this state, then the two function
            // objects for embedView, then the click handler. None of these reads may become
            // conditional. The state starts as null and is created only while its slot is still
            // empty.
            Object object = cImp.rememberedValue();
            EmptyValue value = ComposerCompanion.EMPTY;
            if (object == value) {
                object = StateFactory.mutableStateOf(null);
                cImp.updateRememberedValue(object);
            }
            MutableState isHovered = (MutableState) object;
            // Border target color is primary medium when enabled and outline medium when disabled.
            // The border animates toward it over a 500 ms tween instead of jumping.
            long color2 = isEnabled ? ClipModifier.colorOf(enabledColors.medium) : ClipModifier.colorOf(((ThemeColorSet) colors.outline).medium);
            ValueState borderColor = ColorAnimations.animateColor(color2, AnimationSpecFactory.tween(500, 6, null), "borderColorAnimation", cImp, 432, 8);
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // Outer box: full width, height 48, a 12 corner shape, a 1-wide border in the animated
            // color, filled with the lightest surface color.
            Modifier clippedModifier = MiscHelpers.applyBackground(SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), 48.0f), CornerRadius.of(12.0f));
            // Reading the animated value during composition ties this box to the animation, so
            // each new value recomposes it.
            Modifier stroke = BorderModifiers.border(1.0f, ((ColorValue) borderColor.getValue()).value, clippedModifier, CornerRadius.of(12.0f));
            long backgroundColor = ClipModifier.colorOf(((ThemeColorSet) colors.surface).lightest);
            Modifier modifierBackground = ClipModifier.background(stroke, backgroundColor, CreatorUtils.layoutCache);
            MeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(AlignmentCompanion.TOP_START, false);
            int i = Long.hashCode(cImp.compoundKeyHash);
            LocalValues compositionContext = cImp.currentLocalMap();
            Modifier appliedModifier = ComposeUtils.materializeModifier(cImp, modifierBackground);
            ApplierProps.COMPANION.getClass();
            cImp.startReusableNode();
            NodeFactory nodeFactory = ComposeConstants.NODE_CONSTRUCTOR;
            if (cImp.inserting) {
                cImp.createNode(nodeFactory);
            } else {
                cImp.useNode();
            }
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MEASURE_POLICY, measurePolicy);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_LOCAL_MAP, compositionContext);
            Integer integer = i;
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_KEY_HASH, integer);
            Utils.emitUnit(cImp);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MODIFIER, appliedModifier);
            ModifierSpec touchTargetSizeModifier = SizeModifiers.FILL_MAX_SIZE;
            // These two function objects depend on no parameter, so they are built once and then
            // reused from their slots.
            Object focusState = cImp.rememberedValue();
            if (focusState == value) {
                focusState = new RichTextActionHandler(24);
                cImp.updateRememberedValue(focusState);
            }
            Function1 onFocusChanged = (Function1) focusState;
            Object callback = cImp.rememberedValue();
            if (callback == value) {
                callback = new ValueSetter(isHovered, 12);
                cImp.updateRememberedValue(callback);
            }
            CloseableUtils.embedView(onFocusChanged, touchTargetSizeModifier, (Function1) callback, cImp, 438, 0);
            // This flag is true when onClick's slot reports changed (4 in bits 1-3). In that case
            // the click handler is rebuilt around the new onClick; otherwise the remembered
            // handler is reused.
            boolean hasItems = (changedFlags & 0xe) == 4;
            Object clickHandler = cImp.rememberedValue();
            if (hasItems || clickHandler == value) {
                clickHandler = new UploadButtonClick(onClick, isHovered, 4);
                cImp.updateRememberedValue(clickHandler);
            }
            // The click target fills the whole button and runs the remembered handler, which holds
            // onClick and the isHovered state.
            Modifier clickedModifier = ButtonUtils.clickable(15, (Function0) clickHandler, touchTargetSizeModifier, null, false);
            LayoutContext horizontalAlignment = AlignmentCompanion.HORIZONTAL_CENTER;
            // The inner row centers its children: the upload icon, a 5-wide spacer, then the
            // label.
            RowLayoutMeasurePolicy rowLayoutPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangement.CENTER, horizontalAlignment, cImp, 54);
            int i2 = Long.hashCode(cImp.compoundKeyHash);
            LocalValues compositionContext2 = cImp.currentLocalMap();
            Modifier appliedModifier2 = ComposeUtils.materializeModifier(cImp, clickedModifier);
            cImp.startReusableNode();
            if (cImp.inserting) {
                cImp.createNode(nodeFactory);
            } else {
                cImp.useNode();
            }
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MEASURE_POLICY, rowLayoutPolicy);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_LOCAL_MAP, compositionContext2);
            ComposerUpdate.setCompositeKeyHash(i2, cImp, ComposeNodeFactories.SET_KEY_HASH, cImp);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MODIFIER, appliedModifier2);
            // The icon is tinted primary strong; the label below uses onPrimary strong in the
            // medium body style.
            IconComposable2.icon(ComposableGroupS.painter(R.drawable.upload_vector, 6, cImp), "Upload", null, ClipModifier.colorOf(enabledColors.strong), cImp, 48, 4);
            IconPainterBuilder.spacer(cImp, SizeModifiers.width(modifier, 5.0f));
            long labelColor = ClipModifier.colorOf(((ThemeColorValue) accents.onPrimary).strong);
            Wrapper titleTextStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) config.typography.body).medium(), cImp);
            TextComposable.text("Upload", null, labelColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleTextStyle, cImp, 6, 0, 131066);
            // Closes the inner row node first and then the outer box node, the reverse of the
            // order they were opened; dropping or swapping either would leave the group stack
            // unbalanced.
            cImp.endGroup(true);
            cImp.endGroup(true);
        } else {
            cImp.skipToGroupEnd();
        }
        ComposerScope scope = cImp.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the original flags, so caller-supplied slot bits are honored
            // again on a re-run.
            scope.updateBlock = new UploadButtonRenderer(onClick, isEnabled, flags, 5);
        }
    }

    // ── FileUploadItem ───────────────────────────────────────────────────────

    public static final void FileUploadItem(DocumentItem itemData, boolean isSelected,
            String badgeCount, Function0 onClick, UploadProgressState progressState, Composer composer, int flags, int defaultFlags) {
        ColorValue2 applierProps = CreatorUtils.layoutCache;
        // itemData and onClick must be non-null; getClass() throws before the group opens.
        itemData.getClass();
        onClick.getClass();
        ComposerImpl cImp = (ComposerImpl) composer;
        cImp.startRestartGroup(528999376);
        // Slots: itemData bits 1-3, isSelected 4-6, badgeCount 7-9, onClick 10-12, progressState
        // 13-15.
        int changedFlags = flags | (cImp.changedInstance(itemData) ? 4 : 2);
        // defaultFlags marks parameters the caller omitted: bit 1 isSelected, bit 2 badgeCount,
        // bit 4 progressState. An omitted parameter's slot is forced to 0x30, 0x180 or 0x6000
        // without a change check. isSelected is compared only when the caller left its bits zero.
        int defaultMask = defaultFlags & 2;
        if (defaultMask != 0) {
            changedFlags |= 0x30;
        } else if ((flags & 0x30) == 0) {
            changedFlags |= cImp.changedBoolean(isSelected) ? 32 : 16;
        }
        int defaultBadgeFlags = defaultFlags & 4;
        String countLabel = badgeCount;
        int themeFlags = defaultBadgeFlags != 0 ? changedFlags | 0x180 : changedFlags | (cImp.changed(badgeCount) ? 256 : 128);
        int lambdaFlags = themeFlags | (cImp.changedInstance(onClick) ? 2048 : 1024);
        int defaultProgressFlags = defaultFlags & 0x10;
        UploadProgressState uploadProgress = progressState;
        int progressFlags = defaultProgressFlags != 0 ? lambdaFlags | 0x6000 : lambdaFlags | (cImp.changed(progressState) ? 16384 : 8192);
        // Mask 0x2493 covers bit 0 and the low bit of all five slots; 9362 (0x2492) means all five
        // are unchanged and bit 0 is clear.
        if (cImp.shouldExecute(progressFlags & 1, (progressFlags & 0x2493) != 9362)) {
            // Defaults are substituted only when the body runs: isSelected false, badge "0", no
            // progress. The restart block also receives defaultFlags, so a re-run applies the same
            // defaults again.
            if (defaultMask != 0) {
                isSelected = false;
            }
            if (defaultBadgeFlags != 0) {
                countLabel = "0";
            }
            if (defaultProgressFlags != 0) {
                uploadProgress = null;
            }
            ThemeConfig themeConfig = ZCComposeTheme.requireTheme(cImp);
            ThemeColorValue colors = (ThemeColorValue) themeConfig.accents.secondary;
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // Tile: square through aspect ratio 1, a 12 corner shape and a 1-wide outline border,
            // clickable over the whole square, with its children centered.
            Modifier dimension = MiscHelpers.applyBackground(BaseAuthHandler.aspectRatio(modifier, 1.0f), CornerRadius.of(12.0f));
            Modifier fileItemBorder = BorderModifiers.border(1.0f, ClipModifier.colorOf(((ThemeColorSet) themeConfig.colors.outline).medium), dimension, CornerRadius.of(12.0f));
            // 0x1c00 isolates onClick's slot (bits 10-12), and 2048 is its changed value. A new
            // onClick rebuilds the click wrapper, since the wrapper captures it.
            boolean clickHandler = (progressFlags & 0x1c00) == 2048;
            Object onClickCallback = cImp.rememberedValue();
            EmptyValue empty = ComposerCompanion.EMPTY;
            if (clickHandler || onClickCallback == empty) {
                onClickCallback = new FileItemClickLambda(9, onClick);
                cImp.updateRememberedValue(onClickCallback);
            }
            Modifier onClickModifier = ButtonUtils.clickable(15, (Function0) onClickCallback, fileItemBorder, null, false);
            BoxAlignment center = AlignmentCompanion.CENTER_ALIGN;
            MeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(center, false);
            int i = Long.hashCode(cImp.compoundKeyHash);
            LocalValues compositionContext = cImp.currentLocalMap();
            Modifier appliedModifier = ComposeUtils.materializeModifier(cImp, onClickModifier);
            ApplierProps.COMPANION.getClass();
            cImp.startReusableNode();
            NodeFactory object = ComposeConstants.NODE_CONSTRUCTOR;
            if (cImp.inserting) {
                cImp.createNode(object);
            } else {
                cImp.useNode();
            }
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MEASURE_POLICY, measurePolicy);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_LOCAL_MAP, compositionContext);
            Integer integer = i;
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_KEY_HASH, integer);
            Utils.emitUnit(cImp);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MODIFIER, appliedModifier);
            // Image source precedence: a non-empty localPath wins, then a non-empty remoteUrl,
            // then a non-null preview, else the placeholder. localPath must be non-null, and so
            // must remoteUrl when localPath is empty, because length() is called on them. Example:
            // localPath "" with remoteUrl set takes the second branch.
            String fileUrl = itemData.localPath;
            if (fileUrl.length() > 0) {
                // Each branch opens a replace group with its own key. Switching sources therefore
                // discards the old branch's slots instead of reusing them for different calls.
                cImp.startReplaceGroup(1157780677);
                // The resolver captures itemData, so it is rebuilt whenever itemData is a
                // different instance. The three branches build the same class and differ only in
                // the trailing 0, 1 or 2.
                boolean itemChanged = cImp.changedInstance(itemData);
                Object imageUrlResolver = cImp.rememberedValue();
                if (itemChanged || imageUrlResolver == empty) {
                    imageUrlResolver = new FileItemLabelCallback(itemData, 0);
                    cImp.updateRememberedValue(imageUrlResolver);
                }
                CurrencyContent.image((Function0) imageUrlResolver, SizeModifiers.FILL_MAX_SIZE, null, null, null, null, null, null, null, null, null, cImp, 48, 0, 16380);
                cImp.endGroup(false);
            } else if (itemData.remoteUrl.length() > 0) {
                cImp.startReplaceGroup(1158000467);
                boolean itemChanged = cImp.changedInstance(itemData);
                Object nameResolver = cImp.rememberedValue();
                if (itemChanged || nameResolver == empty) {
                    nameResolver = new FileItemLabelCallback(itemData, 1);
                    cImp.updateRememberedValue(nameResolver);
                }
                CurrencyContent.image((Function0) nameResolver, SizeModifiers.FILL_MAX_SIZE, null, null, null, null, null, null, null, null, null, cImp, 48, 0, 16380);
                cImp.endGroup(false);
            } else if (itemData.preview != null) {
                cImp.startReplaceGroup(1158247692);
                boolean itemChanged = cImp.changedInstance(itemData);
                Object filePreviewGrid = cImp.rememberedValue();
                if (itemChanged || filePreviewGrid == empty) {
                    filePreviewGrid = new FileItemLabelCallback(itemData, 2);
                    cImp.updateRememberedValue(filePreviewGrid);
                }
                // Only the preview branch passes loading, error and success content to the image
                // call.
                CurrencyContent.image((Function0) filePreviewGrid, SizeModifiers.FILL_MAX_SIZE, null, null, null, null, null, null, FloatRounding.LOADING_CONTENT, FloatRounding.ERROR_CONTENT, FloatRounding.SUCCESS_CONTENT, cImp, 48, 3504, 2044);
                cImp.endGroup(false);
            } else {
                cImp.startReplaceGroup(1159728004);
                // Passing 0 as flags lets the placeholder skip its body on recomposition when
                // nothing forces it.
                DraftPlaceholder(0, cImp);
                cImp.endGroup(false);
            }
            // Selected tiles get a 60%-alpha black overlay with the badge text centered in white.
            if (isSelected) {
                cImp.startReplaceGroup(1159855011);
                Modifier selectionOverlay = ClipModifier.background(SizeModifiers.FILL_MAX_SIZE, ColorValue.withAlpha(ColorValue.BLACK, 0.6f), applierProps);
                MeasurePolicy selectionPolicy = LayoutPolicies.boxMeasurePolicy(center, false);
                int i3 = Long.hashCode(cImp.compoundKeyHash);
                LocalValues compositionContext2 = cImp.currentLocalMap();
                Modifier appliedSelection = ComposeUtils.materializeModifier(cImp, selectionOverlay);
                cImp.startReusableNode();
                if (cImp.inserting) {
                    cImp.createNode(object);
                } else {
                    cImp.useNode();
                }
                Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MEASURE_POLICY, selectionPolicy);
                Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_LOCAL_MAP, compositionContext2);
                ComposerUpdate.setCompositeKeyHash(i3, cImp, ComposeNodeFactories.SET_KEY_HASH, cImp);
                Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MODIFIER, appliedSelection);
                Wrapper overlayTextStyleComposed = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeConfig.typography.body).medium(), cImp);
                // progressFlags >> 6 & 0xe moves badgeCount's slot (bits 7-9) into the text call's
                // first slot (bits 1-3), passing on whether the label changed. 0x180 fills the
                // third slot, where the constant white color goes.
                TextComposable.text(countLabel, null, ColorValue.WHITE, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, overlayTextStyleComposed, cImp, progressFlags >> 6 & 0xe | 0x180, 0, 131066);
                // Closes the overlay box node first, then its replace group.
                cImp.endGroup(true);
                cImp.endGroup(false);
            } else {
                // The empty group has its own key, so the group structure keeps the same shape
                // whether or not the overlay is shown.
                cImp.startReplaceGroup(1160244216);
                cImp.endGroup(false);
            }
            // The progress overlay appears only for a non-null state whose active flag is set. It
            // dims the tile with 40% black and centers a bar 70% of the tile's width.
            if (uploadProgress != null && uploadProgress.active) {
                cImp.startReplaceGroup(1160317407);
                LayoutPolicies.box(ClipModifier.background(SizeModifiers.FILL_MAX_SIZE, ColorValue.withAlpha(ColorValue.BLACK, 0.4f), applierProps), cImp, 6);
                // percent becomes a fraction: 45 gives 0.45, and 150 gives 1.5, which the
                // indicator clamps to a full bar.
                float progressValue = uploadProgress.percent / 100.0f;
                long fillColor = ClipModifier.colorOf(colors.strong);
                long trackColor = ClipModifier.colorOf(colors.lightest);
                Modifier progressWidth = SizeModifiers.fillMaxWidth(modifier, 0.7f);
                // The 0 lands in the maxProgress position, so the indicator computes all its own
                // change bits. colors.strong fills the trackColor parameter and so paints the
                // inner bar, while colors.lightest paints the outer track.
                UploadProgressIndicator(progressValue, 0, fillColor, trackColor, cImp, AlignScope.INSTANCE.align(progressWidth, center));
                cImp.endGroup(false);
            } else {
                cImp.startReplaceGroup(1160956472);
                cImp.endGroup(false);
            }
            // Closes the tile's root box node opened before the image branches.
            cImp.endGroup(true);
        } else {
            cImp.skipToGroupEnd();
        }
        ComposerScope scope = cImp.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ThemedLambda(itemData, isSelected, countLabel, onClick, uploadProgress, flags, defaultFlags);
        }
    }

    // ── UploadGrid ───────────────────────────────────────────────────────────

    public static final void UploadGrid(List images, int maxImages, Function1 onItemClick,
            Function1 onDeleteClick, Map errorFileIds, boolean isEnabled, Composer composer, int flags) {
        // All four reference parameters must be non-null; getClass() throws before the group
        // opens.
        images.getClass();
        onItemClick.getClass();
        onDeleteClick.getClass();
        errorFileIds.getClass();
        ComposerImpl cImp = (ComposerImpl) composer;
        cImp.startRestartGroup(1677553285);
        // Six slots: images bits 1-3, maxImages 4-6, onItemClick 7-9, onDeleteClick 10-12,
        // errorFileIds 13-15, isEnabled 16-18. Mask 0x12493 compared with 74898 skips the body
        // only when all six are unchanged and bit 0 is clear.
        int changedFlags = flags | (cImp.changed(images) ? 4 : 2) | (cImp.changedInt(maxImages) ? 32 : 16) | (cImp.changedInstance(onItemClick) ? 256 : 128) |
                (cImp.changedInstance(onDeleteClick) ? 2048 : 1024) | (cImp.changed(errorFileIds) ? 16384 : 8192) | (cImp.changedBoolean(isEnabled) ? 131072 : 65536);
        if (cImp.shouldExecute(changedFlags & 1, (changedFlags & 0x12493) != 74898)) {
            int itemCount = images.size();
            boolean hasItems = itemCount > 0;
            // itemCount minus 7 is handed to the grid content: 10 items give 3, and 3 items give
            // -4.
            int uploadCount = itemCount - 7;
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Modifier fullSize = SizeModifiers.fillMaxWidth(modifier, 1.0f);
            // Both branches sit inside one full-width column arranged from the top.
            ColumnLayoutMeasurePolicy columnLayout = ColumnLayout.columnMeasurePolicy(Arrangement.TOP, AlignmentCompanion.VERTICAL_TOP, cImp, 0);
            int i = Long.hashCode(cImp.compoundKeyHash);
            LocalValues compositionContext = cImp.currentLocalMap();
            Modifier appliedFullSize = ComposeUtils.materializeModifier(cImp, fullSize);
            ApplierProps.COMPANION.getClass();
            cImp.startReusableNode();
            if (cImp.inserting) {
                cImp.createNode(ComposeConstants.NODE_CONSTRUCTOR);
            } else {
                cImp.useNode();
            }
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MEASURE_POLICY, columnLayout);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_LOCAL_MAP, compositionContext);
            Integer integer = i;
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_KEY_HASH, integer);
            Utils.emitUnit(cImp);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MODIFIER, appliedFullSize);
            EmptyValue emptyMap = ComposerCompanion.EMPTY;
            // An empty list shows only the upload button. Its callback wraps onItemClick and is
            // rebuilt when onItemClick's slot (0x380) reports changed (256).
            if (!hasItems) {
                cImp.startReplaceGroup(-511195672);
                Object uploadCallback = cImp.rememberedValue();
                if ((changedFlags & 0x380) == 256 || uploadCallback == emptyMap) {
                    uploadCallback = new ShowSheetFactory(25, onItemClick);
                    cImp.updateRememberedValue(uploadCallback);
                }
                // (changedFlags >> 12) & 0x70 moves isEnabled's slot (bits 16-18) into
                // UploadButton's second slot (bits 4-6). UploadButton's first slot stays zero, so
                // it checks the wrapped callback itself.
                UploadButton((Function1) uploadCallback, isEnabled, cImp, (changedFlags >> 12) & 0x70);
                cImp.endGroup(false);
            } else {
                cImp.startReplaceGroup(-510913045);
                UploadItemHolder uploadItemHolder = new UploadItemHolder();
                // The grid may grow up to 300 tall, with 8 spacing both between rows and between
                // columns.
                Modifier imageGridModifier = SizeModifiers.heightIn(modifier, 0.0f, 300.0f);
                SpacedArrangement horizontalArrangement = new SpacedArrangement(8.0f, true, new Unreachable(19));
                SpacedArrangement arrangeV = new SpacedArrangement(8.0f, true, new Unreachable(19));
                // The content lambda is rebuilt when any input it captures changes. The masks test
                // the errorFileIds, maxImages, onItemClick, isEnabled, images and onDeleteClick
                // slots, while changedInt tracks itemCount and uploadCount. The non-short-circuit
                // | makes both changedInt calls run every time, which keeps their remembered slots
                // in the same positions.
                boolean uploadGridState = ((changedFlags & 0xe000) == 16384) | cImp.changedInt(itemCount) | ((changedFlags & 0x70) == 32) | ((changedFlags & 0x380) == 256) | ((131072 & changedFlags) == 131072) | ((changedFlags & 0xe) == 4) | ((changedFlags & 0x1c00) == 2048) | cImp.changedInt(uploadCount);
                Object gridState2 = cImp.rememberedValue();
                if (uploadGridState || gridState2 == emptyMap) {
                    GridContentLambda gridContentLambda = new GridContentLambda(images, uploadCount, itemCount, maxImages, onItemClick, isEnabled, onDeleteClick, errorFileIds);
                    cImp.updateRememberedValue(gridContentLambda);
                    gridState2 = gridContentLambda;
                }
                MediaUtils2.verticalGrid(uploadItemHolder, imageGridModifier, null, null, arrangeV, horizontalArrangement, null, false, null, (Function1) gridState2, cImp, 1769520);
                cImp.endGroup(false);
            }
            // Closes the column node after whichever branch ran.
            cImp.endGroup(true);
        } else {
            cImp.skipToGroupEnd();
        }
        ComposerScope scope = cImp.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new UploadGridUpdate(images, maxImages, onItemClick, onDeleteClick, errorFileIds, isEnabled, flags);
        }
    }

    // ── DraftPlaceholder ─────────────────────────────────────────────────────

    public static final void DraftPlaceholder(int flags, Composer composer) {
        ComposerImpl cImp = (ComposerImpl) composer;
        cImp.startRestartGroup(1664002437);
        // With no parameters to compare, the skip test depends only on the caller's flags.
        if (cImp.shouldExecute(flags & 1, flags != 0)) {
            ThemeConfig themeConfig = ZCComposeTheme.requireTheme(cImp);
            ThemeColors colors = themeConfig.colors;
            ModifierSpec fullSize = SizeModifiers.FILL_MAX_SIZE;
            // Fills the parent with a 1-wide outline border in a 12 corner shape. The placeholder
            // icon is centered, tinted with the medium placeholder color, and has no content
            // description.
            Modifier placeholderBorder = BorderModifiers.border(1.0f, ClipModifier.colorOf(((ThemeColorSet) colors.outline).medium), fullSize, CornerRadius.of(12.0f));
            MeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(AlignmentCompanion.CENTER_ALIGN, false);
            int i = Long.hashCode(cImp.compoundKeyHash);
            LocalValues compositionContext = cImp.currentLocalMap();
            Modifier appliedBorder = ComposeUtils.materializeModifier(cImp, placeholderBorder);
            ApplierProps.COMPANION.getClass();
            cImp.startReusableNode();
            if (cImp.inserting) {
                cImp.createNode(ComposeConstants.NODE_CONSTRUCTOR);
            } else {
                cImp.useNode();
            }
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MEASURE_POLICY, measurePolicy);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_LOCAL_MAP, compositionContext);
            Integer integer = i;
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_KEY_HASH, integer);
            Utils.emitUnit(cImp);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MODIFIER, appliedBorder);
            long placeholderIconColor = ClipModifier.colorOf(((ThemeColorSet) colors.placeholder).medium);
            IconComposable2.icon(ComposableGroupS.painter(R.drawable.draft_image_placeholder, 6, cImp), null, null, placeholderIconColor, cImp, 48, 4);
            cImp.endGroup(true);
        } else {
            cImp.skipToGroupEnd();
        }
        ComposerScope scope = cImp.endRestartGroup();
        if (scope != null) {
            // The restart block carries the flags, so a re-run applies the same skip test.
            scope.updateBlock = new DraftPlaceholderUpdate(flags, 6);
        }
    }

    // ── UploadAddButton ──────────────────────────────────────────────────────

    public static final void UploadAddButton(boolean isDropdownOpen, Function1 onAddClick,
            boolean hasReachedLimit, Composer composer, int flags) {
        // onAddClick must be non-null; getClass() throws before the group opens.
        onAddClick.getClass();
        ComposerImpl cImp = (ComposerImpl) composer;
        cImp.startRestartGroup(-1088165251);
        // Slots: isDropdownOpen bits 1-3, onAddClick 4-6, hasReachedLimit 7-9. Mask 0x93 compared
        // with 146 skips the body only when all three are unchanged and bit 0 is clear.
        int addButtonFlags = (cImp.changedBoolean(isDropdownOpen) ? 4 : 2) | flags | (cImp.changedInstance(onAddClick) ? 32 : 16) | (cImp.changedBoolean(hasReachedLimit) ? 256 : 128);
        if (cImp.shouldExecute(addButtonFlags & 1, (addButtonFlags & 0x93) != 146)) {
            ThemeConfig themeConfig = ZCComposeTheme.requireTheme(cImp);
            ThemeAccents accents = themeConfig.accents;
            ThemeColorValue enabledColors = (ThemeColorValue) accents.primary;
            ThemeColors colors = themeConfig.colors;
            ThemeColorSet disabledColors = (ThemeColorSet) colors.outline;
            Object object = cImp.rememberedValue();
            EmptyValue value = ComposerCompanion.EMPTY;
            if (object == value) {
                object = StateFactory.mutableStateOf(null);
                cImp.updateRememberedValue(object);
            }
            MutableState isHovered = (MutableState) object;
            // The border target follows hasReachedLimit: primary medium when true, outline medium
            // when false, animated over a 500 ms tween.
            long color = hasReachedLimit ? ClipModifier.colorOf(enabledColors.medium) : ClipModifier.colorOf(disabledColors.medium);
            ValueState borderColor = ColorAnimations.animateColor(color, AnimationSpecFactory.tween(500, 6, null), "borderColorAnimation", cImp, 432, 8);
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // Square through aspect ratio 1 with a 12 corner shape, the same shape FileUploadItem
            // tiles use, plus the animated border and the lightest surface fill.
            Modifier clippedModifier = MiscHelpers.applyBackground(BaseAuthHandler.aspectRatio(modifier, 1.0f), CornerRadius.of(12.0f));
            Modifier buttonBorder = BorderModifiers.border(1.0f, ((ColorValue) borderColor.getValue()).value, clippedModifier, CornerRadius.of(12.0f));
            long appBackgroundColor = ClipModifier.colorOf(((ThemeColorSet) colors.surface).lightest);
            Modifier appBackgroundModifier = ClipModifier.background(buttonBorder, appBackgroundColor, CreatorUtils.layoutCache);
            MeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(AlignmentCompanion.TOP_START, false);
            int i2 = Long.hashCode(cImp.compoundKeyHash);
            LocalValues compositionContext = cImp.currentLocalMap();
            Modifier appliedAppBackground = ComposeUtils.materializeModifier(cImp, appBackgroundModifier);
            ApplierProps.COMPANION.getClass();
            cImp.startReusableNode();
            NodeFactory nodeFactory = ComposeConstants.NODE_CONSTRUCTOR;
            if (cImp.inserting) {
                cImp.createNode(nodeFactory);
            } else {
                cImp.useNode();
            }
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MEASURE_POLICY, measurePolicy);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_LOCAL_MAP, compositionContext);
            Integer integer = i2;
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_KEY_HASH, integer);
            Utils.emitUnit(cImp);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MODIFIER, appliedAppBackground);
            ModifierSpec touchTargetSizeModifier = SizeModifiers.FILL_MAX_SIZE;
            // Same fixed remember order as in UploadButton: the hover state, then the two function
            // objects for embedView, then the click handler.
            Object focusState = cImp.rememberedValue();
            if (focusState == value) {
                focusState = new RichTextActionHandler(22);
                cImp.updateRememberedValue(focusState);
            }
            Function1 onFocusChanged = (Function1) focusState;
            Object callback = cImp.rememberedValue();
            if (callback == value) {
                callback = new ValueSetter(isHovered, 11);
                cImp.updateRememberedValue(callback);
            }
            CloseableUtils.embedView(onFocusChanged, touchTargetSizeModifier, (Function1) callback, cImp, 438, 0);
            // The click handler captures isDropdownOpen, onAddClick and the hover state. It is
            // rebuilt when either onAddClick's slot (0x70 equal to 32) or isDropdownOpen's slot
            // (0xe equal to 4) reports changed.
            boolean hasItems = (addButtonFlags & 0x70) == 32 | (addButtonFlags & 0xe) == 4;
            Object clickHandler = cImp.rememberedValue();
            if (hasItems || clickHandler == value) {
                clickHandler = new UploadAddButtonLambda(isDropdownOpen, onAddClick, isHovered);
                cImp.updateRememberedValue(clickHandler);
            }
            Modifier clickedModifier = ButtonUtils.clickable(15, (Function0) clickHandler, touchTargetSizeModifier, null, false);
            CrossAlignment verticalArrangement = AlignmentCompanion.VERTICAL_CENTER;
            // Children stack vertically and centered: the icon, a 6-tall spacer, then the caption
            // label.
            ColumnLayoutMeasurePolicy columnLayout = ColumnLayout.columnMeasurePolicy(Arrangement.CENTER, verticalArrangement, cImp, 54);
            int i3 = Long.hashCode(cImp.compoundKeyHash);
            LocalValues compositionContext2 = cImp.currentLocalMap();
            Modifier appliedModifier = ComposeUtils.materializeModifier(cImp, clickedModifier);
            cImp.startReusableNode();
            if (cImp.inserting) {
                cImp.createNode(nodeFactory);
            } else {
                cImp.useNode();
            }
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MEASURE_POLICY, columnLayout);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_LOCAL_MAP, compositionContext2);
            ComposerUpdate.setCompositeKeyHash(i3, cImp, ComposeNodeFactories.SET_KEY_HASH, cImp);
            Utils.emitIfChanged(cImp, ComposeNodeFactories.SET_MODIFIER, appliedModifier);
            // Icon and label colors follow isDropdownOpen, not hasReachedLimit. When it is open
            // they use primary strong and onPrimary strong; otherwise outline strong and content
            // strong.
            long uploadIconColor = ClipModifier.colorOf(isDropdownOpen ? enabledColors.strong : disabledColors.strong);
            IconComposable2.icon(ComposableGroupS.painter(R.drawable.upload_vector, 6, cImp), "Upload", null, uploadIconColor, cImp, 48, 4);
            IconPainterBuilder.spacer(cImp, SizeModifiers.height(modifier, 6.0f));
            long labelColor = ClipModifier.colorOf(isDropdownOpen ? ((ThemeColorValue) accents.onPrimary).strong : ((ThemeColorSet) colors.content).strong);
            Wrapper titleTextStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeConfig.typography.caption).medium(), cImp);
            TextComposable.text("Upload", null, labelColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleTextStyle, cImp, 6, 0, 131066);
            // Closes the inner column node first, then the outer box node, the reverse of the
            // order they were opened.
            cImp.endGroup(true);
            cImp.endGroup(true);
        } else {
            cImp.skipToGroupEnd();
        }
        ComposerScope scope = cImp.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DispatchLambda7(isDropdownOpen, onAddClick, hasReachedLimit, flags);
        }
    }
}
