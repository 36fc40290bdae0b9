/*
 * Holds menu size constants and two dropdown-menu composables. DropDownMenuContent turns a boolean
 * transition state into a scale animation (0.8 to 1.0) and an alpha animation (0.0 to 1.0),
 * applies both through a layer modifier, and draws the content in a surface. MenuContainer lays
 * out one clickable, size-constrained row and draws its content with the theme's label typography.
 * Both pack per-argument flag bits into an int, skip their body when a check on those bits fails,
 * and store a restart lambda capturing their arguments.
 */
package unnamed;

public abstract class MenuDefaults {
    /**
     * Passed to DpSizeBuilder.sizeIn in MenuContainer after MediumWidth and 48.0f. All three
     * constants are assigned only in the static block.
     */
    public static final float MaxMenuHeight;
    public static final float MediumWidth;
    public static final float SmallSpacing;

    /**
     * Each argument adds a two-bit field to i2: the higher value when the check on that argument
     * returns true, the lower when false. The constant 0.0f also gets a field of its own.
     */
    public static final void DropDownMenuContent(Modifier2 modifier, ToggleState3 transitionState, Function0 function0, MenuContentState contentState, Shape2 shape2, long j, float f, BorderStroke borderStroke, ComposableLambda3 composableLambda3, Composer composer, int i) {
        Object scaleCurrent;
        UnaryFunction unaryFunction;
        Object alphaCurrent;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-1278879194);
        // Fields start at 2 for modifier and 16 for transitionState, and each later field is eight
        // times higher, up to 268435456. For example, a true check on shape2 sets 16384 and a
        // false one sets 8192.
        int i2 = i | (composerImpl.f(modifier) ? 4 : 2) | (composerImpl.f(transitionState) ? 32 : 16);
        if (composerImpl.h(function0)) {
            i2 |= 256;
        } else {
            i2 |= 128;
        }
        if (composerImpl.f(contentState)) {
            i2 |= 2048;
        } else {
            i2 |= 1024;
        }
        if (composerImpl.f(shape2)) {
            i2 |= 16384;
        } else {
            i2 |= 8192;
        }
        if (composerImpl.e(j)) {
            i2 |= 131072;
        } else {
            i2 |= 65536;
        }
        if (composerImpl.c(0.0f)) {
            i2 |= 1048576;
        } else {
            i2 |= 524288;
        }
        if (composerImpl.c(f)) {
            i2 |= 8388608;
        } else {
            i2 |= 4194304;
        }
        if (composerImpl.f(borderStroke)) {
            i2 |= 67108864;
        } else {
            i2 |= 33554432;
        }
        if (composerImpl.h(composableLambda3)) {
            i2 |= 536870912;
        } else {
            i2 |= 268435456;
        }
        boolean z = true;
        boolean z2 = true;
        // When this check fails, the whole body is skipped in favour of composerImpl.S(), and only
        // the restart lambda is registered below.
        if (composerImpl.P(i2 & 1, (i2 & 306783379) != 306783378)) {
            // rememberAnimatedValue receives transitionState's field shifted right by 3, masked
            // with 14, ORed with 48 and masked to 126. For example, a field value of 32 becomes 4,
            // giving 52.
            Animatable3 rememberAnimatedValue = CreatorUtils.rememberAnimatedValue(transitionState, "DropDownMenu", composerImpl, (((i2 >> 3) & 14) | 48) & 126, 0);
            Flow2 spatialSpec = FlowConvert.specFor(MotionToken.FastSpatial, composerImpl);
            Flow2 effectsSpec = FlowConvert.specFor(MotionToken.FastEffects, composerImpl);
            ValueConverter converter = StyleResolver.floatConverter;
            UnaryFunction fill = null;
            // While the transition is idle, the current value is read inside a snapshot entered
            // with the current read observer, then stored. It is recomputed only when the check on
            // rememberAnimatedValue is true or the stored value is EmptyPlaceholder.EMPTY. While
            // the transition runs, the value is read directly each time.
            if (!rememberAnimatedValue.isRunning()) {
                composerImpl.Y(1666573488);
                boolean changed = composerImpl.f(rememberAnimatedValue);
                scaleCurrent = composerImpl.M();
                if (changed || scaleCurrent == EmptyPlaceholder.EMPTY) {
                    StateSnapshot snapshot = ComposeUtilsKt.currentSnapshot();
                    if (snapshot != null) {
                        unaryFunction = snapshot.readObserver();
                    } else {
                        unaryFunction = null;
                    }
                    StateSnapshot previous = ComposeUtilsKt.enter(snapshot);
                    // The finally block exits the snapshot and restores the previous one even if
                    // currentValue throws.
                    try {
                        scaleCurrent = rememberAnimatedValue.state.currentValue();
                    } finally {
                        ComposeUtilsKt.exit(snapshot, previous, unaryFunction);
                    }
                    composerImpl.i0(scaleCurrent);
                }
                composerImpl.p(false);
            } else {
                composerImpl.Y(1666827533);
                composerImpl.p(false);
                scaleCurrent = rememberAnimatedValue.state.currentValue();
            }
            // A true current state maps to full scale 1.0 and false to 0.8. Opening a menu
            // (current false, target true) therefore animates 0.8 to 1.0, and closing does the
            // reverse.
            float initialScale = ((Boolean) scaleCurrent).booleanValue() ? 1.0f : 0.8f;
            composerImpl.Y(-904349302);
            composerImpl.p(false);
            Float valueOf = Float.valueOf(initialScale);
            boolean scaleTargetChanged = composerImpl.f(rememberAnimatedValue);
            Object scaleTarget = composerImpl.M();
            if (scaleTargetChanged || scaleTarget == EmptyPlaceholder.EMPTY) {
                // Target state is a derived state over TransitionValueLambda with code 10. It is
                // rebuilt only when the check on rememberAnimatedValue is true or the stored value
                // is EmptyPlaceholder.EMPTY.
                scaleTarget = StateFactory.derivedOf(new TransitionValueLambda(rememberAnimatedValue, 10));
                composerImpl.i0(scaleTarget);
            }
            boolean booleanValue = ((Boolean) ((ValueHolder3) scaleTarget).getValue()).booleanValue();
            composerImpl.Y(-904349302);
            float targetScale = booleanValue ? 1.0f : 0.8f;
            composerImpl.p(false);
            Float valueOf2 = Float.valueOf(targetScale);
            boolean scaleSegmentChanged = composerImpl.f(rememberAnimatedValue);
            Object scaleSegment = composerImpl.M();
            if (scaleSegmentChanged || scaleSegment == EmptyPlaceholder.EMPTY) {
                scaleSegment = StateFactory.derivedOf(new TransitionValueLambda(rememberAnimatedValue, 11));
                composerImpl.i0(scaleSegment);
            }
            TransitionSegment segment = (TransitionSegment) ((ValueHolder3) scaleSegment).getValue();
            composerImpl.Y(-257488561);
            composerImpl.p(false);
            TransitionAnimation scaleAnimation = CreatorUtils.animate(rememberAnimatedValue, valueOf, valueOf2, spatialSpec, converter, composerImpl, 0);
            // The alpha animation repeats the scale steps, using TransitionValueLambda codes 12
            // and 13 in place of 10 and 11.
            if (!rememberAnimatedValue.isRunning()) {
                composerImpl.Y(1666573488);
                boolean changed2 = composerImpl.f(rememberAnimatedValue);
                alphaCurrent = composerImpl.M();
                if (changed2 || alphaCurrent == EmptyPlaceholder.EMPTY) {
                    StateSnapshot snapshot2 = ComposeUtilsKt.currentSnapshot();
                    if (snapshot2 != null) {
                        fill = snapshot2.readObserver();
                    }
                    StateSnapshot previous2 = ComposeUtilsKt.enter(snapshot2);
                    try {
                        alphaCurrent = rememberAnimatedValue.state.currentValue();
                    } finally {
                        ComposeUtilsKt.exit(snapshot2, previous2, fill);
                    }
                    composerImpl.i0(alphaCurrent);
                }
                composerImpl.p(false);
            } else {
                composerImpl.Y(1666827533);
                composerImpl.p(false);
                alphaCurrent = rememberAnimatedValue.state.currentValue();
            }
            // Alpha runs between 0.0 for a false state and 1.0 for true, using the effects spec
            // instead of the spatial one.
            float initialAlpha = ((Boolean) alphaCurrent).booleanValue() ? 1.0f : 0.0f;
            composerImpl.Y(2062693622);
            composerImpl.p(false);
            Float valueOf3 = Float.valueOf(initialAlpha);
            boolean alphaTargetChanged = composerImpl.f(rememberAnimatedValue);
            Object alphaTarget = composerImpl.M();
            if (alphaTargetChanged || alphaTarget == EmptyPlaceholder.EMPTY) {
                alphaTarget = StateFactory.derivedOf(new TransitionValueLambda(rememberAnimatedValue, 12));
                composerImpl.i0(alphaTarget);
            }
            boolean booleanValue2 = ((Boolean) ((ValueHolder3) alphaTarget).getValue()).booleanValue();
            composerImpl.Y(2062693622);
            float targetAlpha = booleanValue2 ? 1.0f : 0.0f;
            composerImpl.p(false);
            Float valueOf4 = Float.valueOf(targetAlpha);
            boolean alphaSegmentChanged = composerImpl.f(rememberAnimatedValue);
            Object alphaSegment = composerImpl.M();
            if (alphaSegmentChanged || alphaSegment == EmptyPlaceholder.EMPTY) {
                alphaSegment = StateFactory.derivedOf(new TransitionValueLambda(rememberAnimatedValue, 13));
                composerImpl.i0(alphaSegment);
            }
            TransitionSegment segment2 = (TransitionSegment) ((ValueHolder3) alphaSegment).getValue();
            composerImpl.Y(-1585412933);
            composerImpl.p(false);
            TransitionAnimation alphaAnimation = CreatorUtils.animate(rememberAnimatedValue, valueOf3, valueOf4, effectsSpec, converter, composerImpl, 0);
            boolean booleanValue3 = ((Boolean) composerImpl.j(BooleanLocals.flag)).booleanValue();
            // The layer block is rebuilt when any of these holds: the check on the BooleanLocals
            // flag or on either animation is true, transitionState's field equals 32, or
            // function0's field equals 256.
            boolean g = composerImpl.g(booleanValue3) | composerImpl.f(scaleAnimation);
            // z starts true and is cleared unless the bits under 112 equal exactly 32. With caller
            // bits also set there, for example 48, it becomes false.
            if ((i2 & 112) != 32) {
                z = false;
            }
            boolean f12 = g | z | composerImpl.f(alphaAnimation);
            if ((i2 & 896) != 256) {
                z2 = false;
            }
            boolean f13 = f12 | z2;
            Object layerBlock = composerImpl.M();
            if (f13 || layerBlock == EmptyPlaceholder.EMPTY) {
                // MenuLayerBlock captures the flag, transitionState, function0 and both
                // animations, and is passed as a UnaryFunction to DiffCallbackBase.layer.
                layerBlock = new MenuLayerBlock(booleanValue3, transitionState, function0, scaleAnimation, alphaAnimation);
                composerImpl.i0(layerBlock);
            }
            Modifier2 layered = DiffCallbackBase.layer(ModifierCompanion.INSTANCE, (UnaryFunction) layerBlock);
            // The trailing int remaps i2's fields to the surface call's argument positions. For
            // example, shape2's field (8192 or 16384) shifted right by 9 becomes 16 or 32 under
            // mask 112, and j's field (65536 or 131072) becomes 128 or 256 under mask 896.
            ContentLayouts.surface(layered, shape2, j, 0L, 0.0f, f, borderStroke, ComposableLambdaFactory.lambda(-816027071, new MenuContentLambda(modifier, contentState, composableLambda3), composerImpl), composerImpl, ((i2 >> 9) & 896) | (((i2 >> 9) & 112) | 12582912) | ((i2 >> 6) & 57344) | ((i2 >> 6) & 458752) | ((i2 >> 6) & 3670016), 8);
        } else {
            composerImpl.S();
        }
        RecomposeScope s = composerImpl.s();
        if (s != null) {
            // When composerImpl.s() returns non-null, a lambda capturing every argument, including
            // the original i, is stored in its field d.
            s.d = new DropDownMenuRestartLambda(modifier, transitionState, function0, contentState, shape2, j, f, borderStroke, composableLambda3, i);
        }
    }

    static {
        DragCallback.createDefault(2, 4.0f, 0.0f);
        DragCallback.create(4.0f, 2.0f);
        MenuSettings.flag.getValue();
        // SmallSpacing, MediumWidth and MaxMenuHeight get their values here and nowhere else;
        // MenuContainer uses the latter two.
        SmallSpacing = 8.0f;
        MediumWidth = 112.0f;
        MaxMenuHeight = 280.0f;
    }

    /**
     * Unlike DropDownMenuContent, a field is filled only when the caller's i leaves it zero. With
     * i = 4, i & 6 is nonzero, so i6 starts as i and composableLambda3 is not checked.
     */
    public static final void MenuContainer(ComposableLambda3 composableLambda3, Function0 function0, Modifier2 modifier2, TwoArgFunction twoArgFunction, boolean z, MenuProperties menuProperties, MeasureProvider measureProvider, Composer composer, int i) {
        int i6;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-1325192924);
        if ((i & 6) == 0) {
            if (composerImpl.h(composableLambda3)) {
                i6 = 4;
            } else {
                i6 = 2;
            }
            i6 |= i;
        } else {
            i6 = i;
        }
        if ((i & 48) == 0) {
            if (composerImpl.h(function0)) {
                i6 |= 32;
            } else {
                i6 |= 16;
            }
        }
        if ((i & 384) == 0) {
            if (composerImpl.f(modifier2)) {
                i6 |= 256;
            } else {
                i6 |= 128;
            }
        }
        if ((i & 3072) == 0) {
            // The fourth and ninth fields come from checks on null, not on any parameter.
            if (composerImpl.h((Object) null)) {
                i6 |= 2048;
            } else {
                i6 |= 1024;
            }
        }
        if ((i & 24576) == 0) {
            if (composerImpl.h(twoArgFunction)) {
                i6 |= 16384;
            } else {
                i6 |= 8192;
            }
        }
        if ((196608 & i) == 0) {
            if (composerImpl.g(z)) {
                i6 |= 131072;
            } else {
                i6 |= 65536;
            }
        }
        if ((1572864 & i) == 0) {
            if (composerImpl.f(menuProperties)) {
                i6 |= 1048576;
            } else {
                i6 |= 524288;
            }
        }
        if ((12582912 & i) == 0) {
            if (composerImpl.f(measureProvider)) {
                i6 |= 8388608;
            } else {
                i6 |= 4194304;
            }
        }
        if ((100663296 & i) == 0) {
            if (composerImpl.f((Object) null)) {
                i6 |= 67108864;
            } else {
                i6 |= 33554432;
            }
        }
        if (composerImpl.P(i6 & 1, (38347923 & i6) != 38347922)) {
            // The modifier chain applies clickable to modifier2 with z and function0 passed along,
            // then full width (1.0f), then sizeIn with MediumWidth, 48.0f and MaxMenuHeight, and
            // last padding from measureProvider.
            Modifier2 clickableModifier = InsertionAdapterBase.clickable(modifier2, null, StrokeSpecFactory.createWithOptionalArgs(true, 0.0f, 0L, null, 254), z, null, function0, 24);
            Modifier2 widthModifier = DpSizeBuilder.fillWidth(clickableModifier, 1.0f);
            Modifier2 padded = DragCallback.padding(DpSizeBuilder.sizeIn(widthModifier, MediumWidth, 48.0f, MaxMenuHeight, 8), measureProvider);
            LayoutContext layoutContext = ComposeHelpers.HORIZONTAL_CENTER;
            RowLayoutMeasurePolicy measurePolicy = RememberHelper.rememberValue(Arrangement.a, layoutContext, composerImpl, 48);
            // Long.hashCode folds the 64-bit composerImpl.T into an int by XOR of its high and low
            // halves.
            int hashCode = Long.hashCode(composerImpl.T);
            PersistentMap localMap = composerImpl.l();
            Modifier2 modifier = ModifierSupport.materialize(composerImpl, padded);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(NodeConstructors.DEFAULT);
            } else {
                composerImpl.l0();
            }
            // Node properties are set in this order: measure policy, local map, key hash followed
            // by updateKeyHash, then the materialized modifier.
            NodeUpdater.set(composerImpl, NodeSetters.measurePolicy, measurePolicy);
            NodeUpdater.set(composerImpl, NodeSetters.localMap, localMap);
            Integer keyHash = hashCode;
            NodeUpdater.set(composerImpl, NodeSetters.keyHash, keyHash);
            NodeUpdater.updateKeyHash(composerImpl);
            NodeUpdater.set(composerImpl, NodeSetters.modifier, modifier);
            // Content draws with the theme's labelStyle, and MenuItemContentLambda receives
            // menuProperties, z, twoArgFunction and composableLambda3.
            ToolbarButtonBuilder.withTextStyle(((ThemeValues) composerImpl.j(ThemeLocals.theme)).typography.labelStyle, ComposableLambdaFactory.lambda(865999929, new MenuItemContentLambda(menuProperties, z, twoArgFunction, composableLambda3), composerImpl), composerImpl, 48);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        RecomposeScope s = composerImpl.s();
        if (s != null) {
            // The restart lambda records the seven parameters and i; the two null-checked fields
            // have no parameter to capture.
            s.d = new ComposableContentLambda(composableLambda3, function0, modifier2, twoArgFunction, z, menuProperties, measureProvider, i);
        }
    }
}
