/*
 * Compose UI for a callout. CalloutIcon draws an icon through a cached path with a fading alpha.
 * CalloutBubble lays out a shadowed, optionally tinted box whose content appears through animated
 * visibility. drawArrow fills a small arrow path placed from an icon's bounds and rotated about
 * the canvas center. Both composables keep values in composer slots and rebuild them only when
 * their inputs change, then leave a restart lambda that holds their own arguments. The arrow sizes
 * below are converted with DrawScope2.toPx before use.
 */
package unnamed;

public abstract class CalloutComposables {
    /**
     * The bubble's shadow and its background both use this shape, so they share one outline.
     */
    public static final ShapeDef defaultShape = CornerRadius.shape;

    public static final float arrowWidth = 7.5f;
    public static final float arrowOffset = 2.5f;
    /**
     * drawArrow uses this width times the scale for the second point, and half of that for the
     * third point and for the x shift from the icon.
     */
    public static final float arrowBaseWidth = 10.0f;
    public static final float arrowHeight = 5.0f;
    /**
     * Used both as the elevation passed to ElevationColors.elevatedColor and as the shadow
     * elevation while the bubble's derived flag is true.
     */
    public static final float iconPadding = 6.0f;
    public static final AnimationSpec fadeAnimationSpec = AnimationSpecFactory.tween(300, 2, Easings.standard);

    public static final void CalloutIcon(final ProgressIcon icon, final long iconColor, Modifier2 modifier, Composer composerParam, final int flags) {
        ComposerImpl composer = (ComposerImpl) composerParam;
        composer.a0(-486016981);
        // Each argument adds a two-bit state: 4 or 2 for icon and 32 or 16 for iconColor, merged
        // with the caller's flags. Example: flags 0 with neither check true gives 2 | 16 = 18.
        int i = (composer.h(icon) ? 4 : 2) | flags | (composer.e(iconColor) ? 32 : 16);
        // The second argument is false only when i & 0x93 equals 146, which needs bits 128, 16 and
        // 2 set and the lowest bit clear. With i = 18 the masked value is 18, so the argument is
        // true.
        if (composer.P(i & 1, (i & 0x93) != 146)) {
            Object icon$delegate = composer.M();
            AppHelper empty = ComposerEmpty.value;
            if (icon$delegate == empty) {
                // The path is made once and stored in the slot. Later compositions reuse it, and
                // it is handed to DrawAction.
                AndroidPath path = PathFactory.create();
                icon$delegate = path;
                path.l(1);
                composer.i0(icon$delegate);
            }
            AndroidPath icon2 = (AndroidPath) icon$delegate;
            boolean invalidated = composer.f(icon);
            Object alpha$delegate = composer.M();
            // The derived fade target is rebuilt only when invalidated is true or the slot still
            // holds ComposerEmpty.value. Otherwise the stored state is reused.
            if (invalidated || alpha$delegate == empty) {
                alpha$delegate = StateFactory.derived(new CalloutStateLambda(icon, 0));
                composer.i0(alpha$delegate);
            }
            // Animates toward the derived value with fadeAnimationSpec, so a change in the target
            // fades rather than jumps.
            ValueHolder3 alpha = AnimateAsState.animateFloat(((Number) ((ValueHolder3) alpha$delegate).getValue()).floatValue(), fadeAnimationSpec, null, null, composer, 48, 28);
            Object alpha2$delegate = composer.M();
            if (alpha2$delegate == empty) {
                // Stored once, so FlowAttachUtil.attach receives the same SwitchInvoker instance
                // on every composition.
                alpha2$delegate = new SwitchInvoker(4);
                composer.i0(alpha2$delegate);
            }
            Modifier2 applyGraphicsLayer = FlowAttachUtil.attach(modifier, false, (UnaryFunction) alpha2$delegate);
            // (i & 0x70) == 32 holds when the iconColor bits record 32. That case, or a change in
            // the icon, the animated alpha holder or the path, rebuilds the draw action.
            boolean iconInvalidated = (i & 0x70) == 32 | (composer.h(icon) | composer.f(alpha)) | composer.h(icon2);
            Object drawIcon$delegate = composer.M();
            if (iconInvalidated || drawIcon$delegate == empty) {
                DrawAction drawAction = new DrawAction(
                        icon,
                        alpha,
                        iconColor,
                        icon2,
                        2
                );
                composer.i0(drawAction);
                drawIcon$delegate = drawAction;
            }
            FormUtils.drawCanvas(applyGraphicsLayer, (UnaryFunction) drawIcon$delegate, composer, 0);
        } else {
            composer.S();
        }
        // The scope gets a ComposableRestarter holding this call's icon, color, modifier and
        // flags, whether the body ran or was skipped.
        RecomposeScope scope = composer.s();
        if (scope != null) {
            scope.d = new ComposableRestarter(icon, iconColor, modifier, flags, 4);
        }
    }

    public static final void CalloutBubble(boolean visible, final ProgressIcon icon, Modifier2 modifier, long bubbleColor, long textColor, Composer composerParam, final int flags, final int select) {
        long selectedBg;
        ComposerImpl composer = (ComposerImpl) composerParam;
        composer.a0(308716636);
        // Bits per argument: visible 4/2, icon 32/16, modifier 256/128, and bubbleColor 2048/1024
        // unless select bit 8 marks it defaulted. textColor adds 16384/8192 unless flags already
        // carry bits in 0x6000. 0x30000 is always set.
        int i = flags
                | (composer.g(visible) ? 4 : 2)
                | (composer.h(icon) ? 32 : 16)
                | (composer.f(modifier) ? 256 : 128)
                | ((select & 8) == 0 && composer.e(bubbleColor) ? 2048 : 1024)
                | ((flags & 0x6000) == 0 ? (composer.e(textColor) ? 16384 : 8192) : 0)
                | 0x30000;
        // 0x12493 and 74898 (0x12492) differ only in the lowest bit. The test is therefore false
        // only when every masked state bit matches the 74898 pattern and the lowest bit is clear.
        boolean shouldCompose = composer.P(i & 1, (0x12493 & i) != 74898);
        if (shouldCompose) {
            composer.U();
            if ((flags & 1) == 0 || composer.z()) {
                // Select bit 8 means no bubbleColor was passed, so the color comes from the
                // ColorScheme local's defaultColor. i & -7169 then clears bits 0x1C00 (1024, 2048
                // and 4096) left from the caller's value.
                if ((select & 8) != 0) {
                    bubbleColor = ((ColorValue2) composer.j(ColorScheme.a)).defaultColor();
                    i &= -7169;
                }
            } else {
                composer.S();
                if ((select & 8) != 0) {
                    i &= -7169;
                }
            }
            composer.q();
            // (i & 0xE) == 4 means visible's bits were recorded as 4. That case, or an icon
            // change, rebuilds the derived flag that chooses the shadow elevation below.
            boolean rectInvalidated = (i & 0xE) == 4 | composer.f(icon);
            Object rect$delegate = composer.M();
            if (rectInvalidated || rect$delegate == ComposerEmpty.value) {
                Object eContent = StateFactory.derived(new SwitchedTask(visible, icon, 3));
                composer.i0(eContent);
                rect$delegate = eContent;
            }
            ValueHolder3 rect = (ValueHolder3) rect$delegate;
            ElevationColors resolver = (ElevationColors) composer.j(ElevationLocals.current);
            // When the composition local yields an ElevationColors, the background is tinted
            // through elevatedColor. Otherwise the raw bubbleColor is used, and each branch runs
            // under its own group key.
            if (resolver != null) {
                composer.Y(323966865);
                // i >> 9 & 0xE moves bubbleColor's bits into the callee's first slot: 2048 >> 9 is
                // 4 and 1024 >> 9 is 2. 0x30 is then ORed in.
                long elevated = ElevationColors.elevatedColor(bubbleColor, iconPadding, composer, (i >> 9 & 0xE) | 0x30);
                composer.p(false);
                selectedBg = new Color2(elevated).value;
            } else {
                composer.Y(1453038224);
                composer.p(false);
                selectedBg = bubbleColor;
            }
            Modifier2 baseModifier = CurrencyContent.modify(DpSizeBuilder.size(modifier, 40.0F), new SwitchInvoker(5));
            Modifier2 draggedModifier = DiffCallbackBase.withAction(baseModifier, new ActionLambda4(icon, 2));
            // There is no shadow while the derived flag is false; once it turns true, iconPadding
            // is the elevation.
            float elevation = !((Boolean) rect.getValue()).booleanValue() ? 0.0f : iconPadding;
            ShapeDef shape = defaultShape;
            // The shadow is chained onto the dragged modifier before the background, and both use
            // defaultShape.
            Modifier2 elevated = ColorUtils.background(
                DiagnosticLogs.shadow(draggedModifier, elevation, shape, true, 0L, 0L, 24),
                selectedBg,
                shape
            );
            // Emits a box node aligned top-start. One branch creates it with
            // ComposeConstants.nodeFactory and the other keeps the existing node. The measure
            // policy, composition locals and materialized modifier are then set on it.
            MeasurePolicy boxPolicy = LayoutPolicies.box(ComposeHelpers.TOP_START, false);
            int compositeKey = CropMath.compositeKey(composer);
            PersistentMap compositionLocals = composer.l();
            Modifier2 materialized = ComposeUtils.materialize(composer, elevated);
            ApplierProps.companion.getClass();
            composer.c0();
            if (composer.S) {
                composer.k(ComposeConstants.nodeFactory);
            } else {
                composer.l0();
            }
            Utils.set(composer, OfflineFormUtils.twoHelper, boxPolicy);
            Utils.set(composer, OfflineFormUtils.oneHelper, compositionLocals);
            // The composite key is written only on the node-creating branch or when the stored
            // slot differs from it.
            if (composer.S || !MediaUtils2.areEqual(composer.M(), compositeKey)) {
                composer.i0(compositeKey);
                composer.b(OfflineFormUtils.threeHelper, compositeKey);
            }
            Utils.set(composer, OfflineFormUtils.zeroHelper, materialized);

            // The content, a LoadingContent with textColor and icon, enters and leaves through
            // animatedVisibility driven by visible. visible's bits (i & 0xE) are passed on
            // together with 0x6180.
            VisibilityAnimations.animatedVisibility(visible, null, AnimationSpecFactory.tween(100, 6, null), null, ComposableLambdaFactory.lambda(1853731063,
                new LoadingContent(textColor, icon),
                composer
            ), composer, (i & 0xE) | 0x6180);
            composer.p(true);
        } else {
            composer.S();
        }
        RecomposeScope scope = composer.s();
        if (scope != null) {
            // The restart lambda keeps bubbleColor as it stands after the default above may have
            // replaced it, not the caller's original value.
            scope.d = new ProgressSlotInvoker(visible, icon, modifier, bubbleColor, textColor, flags, select);
        }
    }

    /**
     * Builds a path from three points scaled by the spec's deceleration field and shifts it by an
     * offset computed from the icon bounds. It is then drawn with color and offsetX while the
     * canvas is rotated about the draw scope's center by the spec's visibilityThreshold field.
     */
    public static final void drawArrow(DrawScope2 $this$drawArrow, AndroidPath arrowPath, AnimationValue icon, long color, float offsetX, DecayFloatSpec deceleration) {
        AndroidPath path = arrowPath;
        DecayFloatSpec param = deceleration;
        path.j();
        path.h(0.0f, 0.0f);
        float w = $this$drawArrow.toPx(arrowBaseWidth);
        float scale = param.deceleration;
        // Example: if arrowBaseWidth converts to 10 and the scale is 1, the points are (0,0),
        // (10,0) and (5, arrowHeight in px).
        path.g(w * scale, 0.0f);
        path.g($this$drawArrow.toPx(arrowBaseWidth) * scale / 2.0f, $this$drawArrow.toPx(arrowHeight) * scale);
        // Half the shorter side of the icon bounds, for example 15 for a 40 by 30 icon.
        float iconSize = Math.min(icon.right - icon.left, icon.bottom - icon.top) / 2.0f;
        float arrowWidthScaled = $this$drawArrow.toPx(arrowBaseWidth) * scale / 2.0f;
        // origin() packs x as float bits in its high 32 bits and y in its low 32 bits. Example:
        // origin x 100, iconSize 15 and a half scaled width of 5 give startX 110.
        float startX = Float.intBitsToFloat((int) (icon.origin() >> 32)) + iconSize - arrowWidthScaled;
        float startY = Float.intBitsToFloat((int) (icon.origin() & 0xffffffffL));
        float arrowTopY = startY + ($this$drawArrow.toPx(arrowOffset) / 2.0f);
        // Repacks the offset in the same layout, x high and y low. The low half is masked so the
        // sign bits of a negative y cannot spill into x.
        path.n((((long) Float.floatToRawIntBits(arrowTopY)) & 0xFFFFFFFFL) | (((long) Float.floatToRawIntBits(startX)) << 32));
        path.e();
        float alpha = param.visibilityThreshold;
        long pivot = $this$drawArrow.getCenter();
        DrawContext transform = $this$drawArrow.getDrawContext();
        // The value read here is handed to ErrorMessages.resetAndSeek in the finally block, so
        // that call runs even if rotating or drawing throws.
        long savedSize = transform.I();
        transform.D().q();
        try {
            ((TypedHolder) transform.a).rotate(pivot, alpha);
            DrawScope2.drawPathDefault($this$drawArrow, arrowPath, color, offsetX, null, 56);
        } finally {
            ErrorMessages.resetAndSeek(transform, savedSize);
        }
    }

}
