/*
 * Composable that resolves its styling, keeps a remembered ToggleState3 in step with the state
 * argument, and shows its content inside a PopupHost through a remembered DensityHolder. When a
 * theme is read and no thumb color is given, the thumb gets drag gestures driven by that theme,
 * along with a side effect tied to it. Each exit registers a SwitchContentRestartBlock holding the
 * arguments, so the scope can be recomposed with them. If the toggle state reports neither value
 * nor checked yet is dirty, the function stops before showing anything.
 */
package unnamed;

public abstract class SwitchContent {
    /**
     * Thumb color used when no thumbColor is given and no theme applies.
     */
    public static final long disabledColor = Color2.copy(Color2.Black, 0.4F);
    /**
     * Track color assigned to trackColorValue whenever defaults are applied.
     */
    public static final long trackColor = ColorUtils.Color(60, 62, 76, 20);

    public static final void SwitchContent(boolean state, NoArgFunction onStateChanged, Modifier modifier, long thumbOnColor, long thumbOffColor, float cornerRadius, long trackColorValue, float trackHeight, float thumbSize, Color2 thumbColor, boolean hasShader, float animDuration, long shader, int shaderStartTemp, int shaderEndTemp, MeasureProvider animationSpecConfig, float shaderStructTemp, float enableCaps, ComposableLambda3 content, Composer composer, int stride) {
        // Throws NullPointerException at once if onStateChanged is null.
        onStateChanged.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1890216298);
        // Only state, cornerRadius and thumbColor are compared with changed(); the rest of both
        // dirty words are fixed bit patterns ORed in.
        int dirty = stride | (composerImpl.changed(state) ? 4 : 2) | 0x2d80 | (composerImpl.changed(cornerRadius) ? 131072 : 65536) | 0x36d80000;
        int dirty1 = (!composerImpl.changed(thumbColor) ? 2 : 4) | 0x36db6db0;
        SwitchContentRestartBlock restartBlock;
        RecomposeScope scopeUpdateScope;
        float usedShaderStructTemp;
        float usedTrackHeight;
        MeasureProvider usedSpec;
        float usedEnableCaps;
        float usedThumbSize;
        float usedAnimDuration;
        Modifier usedModifier;
        long usedShader;
        // The body runs when bit 0 of dirty forces it or when either masked dirty word differs
        // from its comparison value; otherwise the groups are skipped and the caller's values are
        // kept.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378)) {
            composerImpl.startDefaults();
            long fallbackColor = disabledColor;
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            MeasureProvider resolvedSpec;
            Modifier resolvedModifier;
            // Defaults from an earlier pass are reused only when bit 0 of stride is set and the
            // composer does not mark them invalid, and then only the modifier and spec are carried
            // over.
            if ((stride & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnding();
                resolvedModifier = modifier;
                resolvedSpec = animationSpecConfig;
            } else {
                // Otherwise these fixed values replace whatever the caller passed for the thumb
                // colors, track color, sizes, duration, temps, caps, shader and spec. Here the bit
                // patterns of two 0.0F values, packed into the high and low halves, give 0L.
                thumbOnColor = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
                thumbOffColor = OffsetPacking.pack(1.0F, 0.0F);
                FloatPaddingValues padding = new FloatPaddingValues(10.0F, 10.0F, 10.0F, 10.0F);
                trackColorValue = trackColor;
                shaderEndTemp = 80;
                shaderStructTemp = 160.0F;
                enableCaps = 240.0F;
                shaderStartTemp = 120;
                resolvedSpec = padding;
                resolvedModifier = emptyModifier;
                animDuration = 10.0F;
                hasShader = true;
                shader = fallbackColor;
                trackHeight = 12.0F;
                thumbSize = 4.0F;
                // fallbackColor is set back to shader, which now holds disabledColor, so its value
                // is the same on either path.
                fallbackColor = shader;
            }
            composerImpl.endDefaults();
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.Empty;
            // The ToggleState3 starts at FALSE and is created once per call site; setSavedValue
            // then feeds in the current state on every pass.
            if (rememberedValue == empty) {
                rememberedValue = new ToggleState3(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            ToggleState3 switchState = (ToggleState3) rememberedValue;
            switchState.setSavedValue(state);
            // In this case the restart block is registered with a final 0 instead of 1, and
            // nothing is shown.
            if (!(Boolean) switchState.valueState.getValue() && !(Boolean) switchState.checkedState.getValue() && switchState.isDirty()) {
                scopeUpdateScope = composerImpl.endRestartGroup();
                if (scopeUpdateScope != null) {
                    restartBlock = new SwitchContentRestartBlock(state, onStateChanged, resolvedModifier, thumbOnColor, thumbOffColor, cornerRadius, trackColorValue, trackHeight, thumbSize, thumbColor, hasShader, animDuration, shader, shaderStartTemp, shaderEndTemp, resolvedSpec, shaderStructTemp, enableCaps, content, stride, 0);
                    scopeUpdateScope.updateBlock = restartBlock;
                    return;
                }
                return;
            }
            RoundedCornerShape roundedCornerShape = CornerRadius.circular(cornerRadius);
            SwitchTheme theme;
            // The theme is read only when hasShader is true; the separate replaceable groups keep
            // the group structure distinct for each branch.
            if (hasShader) {
                composerImpl.startReplaceableGroup(273343005);
                theme = (SwitchTheme) composerImpl.consume(SwitchThemeLocal.local);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-116288633);
                composerImpl.endGroup(false);
                theme = null;
            }
            int themed;
            // A given thumbColor overrides theming, so the theme drives the thumb only when
            // thumbColor is null.
            if (theme != null && thumbColor == null) {
                themed = 1;
            } else {
                themed = 0;
            }
            if (themed != 0) {
                composerImpl.startReplaceableGroup(-116199042);
                boolean changedTheme = composerImpl.changed(theme);
                Object rememberedValue2 = composerImpl.rememberedValue();
                // The cleanup action is rebuilt when the theme instance changes, so the side
                // effect gets the current theme.
                if (changedTheme || rememberedValue2 == empty) {
                    rememberedValue2 = new ArCleanupAction(theme, 2);
                    composerImpl.updateRememberedValue(rememberedValue2);
                }
                UnaryFunction cleanupAction = (UnaryFunction) rememberedValue2;
                ErrorDataHolder.SideEffect(UnitValue.INSTANCE, cleanupAction, composerImpl);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-116062580);
                composerImpl.endGroup(false);
            }
            Modifier thumbModifier;
            if (themed != 0) {
                theme.getClass();
                // The pointer tracker and the drag block share this one LongHolder, which starts
                // at 0L.
                LongHolder activePointerId = new LongHolder();
                activePointerId.element = 0L;
                usedAnimDuration = animDuration;
                usedShader = shader;
                thumbModifier = CurrencyContent.withGestures(BaseAuthHandler.withPointerListener(emptyModifier, new TouchPositionTracker(activePointerId, 0)), new ThumbDragBlock(theme, activePointerId, cornerRadius, usedAnimDuration, usedShader));
            } else {
                usedAnimDuration = animDuration;
                usedShader = shader;
                thumbModifier = emptyModifier;
            }
            // Uses the explicit thumbColor first, then Transparent when themed, and disabledColor
            // otherwise.
            long thumbColor3 = thumbColor != null ? thumbColor.value : themed != 0 ? Color2.Transparent : fallbackColor;
            DensityInfo drawableSize = (DensityInfo) composerImpl.consume(DensityLocal.density);
            boolean changedDensity = composerImpl.changed(drawableSize) | composerImpl.changed(thumbOnColor);
            Object rememberedValue3 = composerImpl.rememberedValue();
            // The holder is rebuilt when density or the captured thumbOnColor changes.
            if (changedDensity || rememberedValue3 == empty) {
                rememberedValue3 = new DensityHolder(thumbOnColor, drawableSize);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            usedModifier = resolvedModifier;
            usedShaderStructTemp = shaderStructTemp;
            usedEnableCaps = enableCaps;
            usedTrackHeight = trackHeight;
            usedThumbSize = thumbSize;
            usedSpec = resolvedSpec;
            // The content lambda receives switchState and the resolved values, not the raw
            // arguments.
            PopupHost.show((DensityHolder) rememberedValue3, onStateChanged, new WindowFlagsConfig(true, 22),
                    ComposableLambdaFactory.create(384264376,
                    new SwitchContentLambda(switchState, onStateChanged, usedModifier, thumbOffColor, usedShaderStructTemp, usedEnableCaps, trackColorValue, usedTrackHeight, usedThumbSize, cornerRadius, thumbModifier, roundedCornerShape, thumbColor3,
                    usedSpec, shaderStartTemp, shaderEndTemp, content), composerImpl), composerImpl, 3504, 0);
        } else {
            // On a skipped pass the caller's arguments are kept as they are for the restart block.
            composerImpl.skipToGroupEnding();
            usedModifier = modifier;
            usedTrackHeight = trackHeight;
            usedThumbSize = thumbSize;
            usedAnimDuration = animDuration;
            usedShader = shader;
            usedSpec = animationSpecConfig;
            usedShaderStructTemp = shaderStructTemp;
            usedEnableCaps = enableCaps;
        }
        scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope == null) {
            return;
        }
        // Registered after both a normal and a skipped pass, so recomposing this scope calls back
        // with the values just used.
        restartBlock = new SwitchContentRestartBlock(state, onStateChanged, usedModifier, thumbOnColor, thumbOffColor, cornerRadius, trackColorValue, usedTrackHeight, usedThumbSize, thumbColor, hasShader, usedAnimDuration, usedShader, shaderStartTemp, shaderEndTemp, usedSpec, usedShaderStructTemp, usedEnableCaps, content, stride, 1);
        scopeUpdateScope.updateBlock = restartBlock;
    }
}
