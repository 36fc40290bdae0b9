/*
 * Draws a two-row chooser as composable content: a clickable "Take Photo" row with a camera icon,
 * a thin divider, then a clickable "Choose from Gallery" row with an image icon. Each row is a
 * full-width, padded horizontal layout whose click handler wraps one of the two actions together
 * with the shared state. The composer is driven directly: each row opens a reusable node, creates
 * it while inserting or reuses it otherwise, pushes measure policy, locals, key hash and modifier,
 * emits its children, and then closes the node.
 */
package unnamed;

/**
 * The composer invokes this with the row scope, itself and the changed bitmask; the instance
 * carries the two actions, the shared state and three colours.
 */
public final class ChooserContent implements TriArgCallback {
    public final Function0 takePhotoAction;
    public final Function0 chooseGalleryAction;
    public final MutableState state;
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;

    public ChooserContent(Function0 takePhotoAction, Function0 chooseGalleryAction, MutableState state, long backgroundColor, long textColor, long iconColor) {
        this.takePhotoAction = takePhotoAction;
        this.chooseGalleryAction = chooseGalleryAction;
        this.state = state;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
    }

    @Override // unnamed.TriArgCallback
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        FullWeightModifiers rowScope = (FullWeightModifiers) scope;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        rowScope.getClass();
        // changed is false only when the mask has bit 16 set and bit 1 clear, so 16 gives false
        // and 17 gives true; shouldExecute decides from this and from bit 1.
        boolean changed = (intValue & 17) != 16;
        int i = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i, changed)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier2 fillWidth = DpSizeBuilder.fillMaxWidth(companion, 1.0f);
            // The click handler is rebuilt only when the photo action changed or nothing has been
            // remembered yet; otherwise the cached handler is reused across recompositions.
            boolean actionChanged = composerImpl.changed(this.takePhotoAction);
            Object remembered = composerImpl.rememberedValue();
            if (actionChanged || remembered == ComposerEmpty.INSTANCE) {
                remembered = new WebViewFocusHandler(this.takePhotoAction, this.state, 2);
                composerImpl.updateRememberedValue(remembered);
            }
            // Padding is chained after the clickable modifier, so the 12 and 14 padding lies
            // inside the tappable area.
            Modifier2 paddedModifier = DragCallback.padding(InsertionAdapterBase.clickable(15, (Function0) remembered, fillWidth, null, false), 12.0f, 14.0f);
            LayoutContext horizontalCenter = ComposeHelpers.HORIZONTAL_CENTER;
            HorizontalArrangement start = Arrangement.START;
            RowLayoutMeasurePolicy measurePolicy = RememberHelper.rememberValue(start, horizontalCenter, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap map = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 layoutModifier = ComposeUtils.materializeModifier(composerImpl, paddedModifier);
            NodeFactoryHolder.COMPANION.getClass();
            // A node is created only while the composer is inserting; on recomposition the
            // existing node is reused, and each following setter emits only a value that changed.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            ApplierAdapter2 applierAdapter2 = NodeConstructors.CONSTRUCTOR;
            if (inserting) {
                composerImpl.createNode(applierAdapter2);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ApplierProps.SET_MEASURE_POLICY;
            Utils.emitIfChanged(composerImpl, setMeasurePolicy, measurePolicy);
            Function2 setLocals = ApplierProps.SET_LOCALS;
            Utils.emitIfChanged(composerImpl, setLocals, map);
            Integer keyHash = Integer.valueOf(hashCode);
            Function2 setKeyHash = ApplierProps.SET_KEY_HASH;
            Utils.emitIfChanged(composerImpl, setKeyHash, keyHash);
            Utils.applyPending(composerImpl);
            Function2 setModifier = ApplierProps.SET_MODIFIER;
            Utils.emitIfChanged(composerImpl, setModifier, layoutModifier);
            ParagraphInput cameraAltIcon = ImageUtils.getCameraAltIcon();
            Modifier2 iconSize = DpSizeBuilder.size(companion, 20.0f);
            long j = this.backgroundColor;
            // The icon tint is the backgroundColor field, while textColor and iconColor go into
            // the text style object instead.
            ActionHandler7.icon(cameraAltIcon, null, iconSize, j, composerImpl, 432, 0);
            IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.width(companion, 12.0f));
            ZTextKt.ZText("Take Photo", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new MentionOnboardingHolder(this.textColor, this.iconColor, null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl, 6, 0, 131070);
            // Closes the first row's node; the divider must come after this end call so that it
            // sits between the rows rather than inside the first one.
            composerImpl.end(true);
            ListUtils.divider(0.5f, 432, 1, ColorUtils.fromArgb(4293322477L), composerImpl, null);
            Modifier2 fillWidth2 = DpSizeBuilder.fillMaxWidth(companion, 1.0f);
            boolean actionChanged2 = composerImpl.changed(this.chooseGalleryAction);
            Object remembered2 = composerImpl.rememberedValue();
            if (actionChanged2 || remembered2 == ComposerEmpty.INSTANCE) {
                // Same caching rule as the first row, keyed on the gallery action, with the
                // handler built with variant 3 instead of 2.
                remembered2 = new WebViewFocusHandler(this.chooseGalleryAction, this.state, 3);
                composerImpl.updateRememberedValue(remembered2);
            }
            Modifier2 paddedModifier2 = DragCallback.padding(InsertionAdapterBase.clickable(15, (Function0) remembered2, fillWidth2, null, false), 12.0f, 14.0f);
            RowLayoutMeasurePolicy measurePolicy2 = RememberHelper.rememberValue(start, horizontalCenter, composerImpl, 48);
            int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap map2 = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 layoutModifier2 = ComposeUtils.materializeModifier(composerImpl, paddedModifier2);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(applierAdapter2);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, setMeasurePolicy, measurePolicy2);
            Utils.emitIfChanged(composerImpl, setLocals, map2);
            // The second row emits its key hash through a helper instead of boxing it inline as
            // the first row does.
            ListUtil.updateKeyHash(hashCode2, composerImpl, setKeyHash, composerImpl);
            Utils.emitIfChanged(composerImpl, setModifier, layoutModifier2);
            ParagraphInput outlinedImage = MiscHelpers.getOutlinedImage();
            Modifier2 iconSize2 = DpSizeBuilder.size(companion, 20.0f);
            long j2 = this.backgroundColor;
            ActionHandler7.icon(outlinedImage, null, iconSize2, j2, composerImpl, 432, 0);
            IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.width(companion, 12.0f));
            ZTextKt.ZText("Choose from Gallery", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new MentionOnboardingHolder(this.textColor, this.iconColor, null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl, 6, 0, 131070);
            composerImpl.end(true);
        } else {
            // With nothing to redraw, the composer skips the whole group and the previous output
            // stays.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
