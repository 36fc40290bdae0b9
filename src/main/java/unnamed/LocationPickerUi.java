/*
 * Draws a location picker screen as composable functions and builds a circular marker bitmap.
 * locationPicker lays out a full-screen column: a weighted box holding either the native map or a
 * fallback map, with the center pin and the location button drawn over it, and below it
 * locationInfoPanel, which shows the latitude and longitude held in remembered state plus a
 * confirm button. Each composable opens a restart group, decides from its flag word and the
 * composer's change checks whether to run or skip, and on exit stores a lambda that can re-run it
 * with the same arguments. Layout nodes are emitted by starting a reusable node, creating or
 * reusing it, setting its measure policy, locals, key hash and modifier, and closing it later with
 * end(true).
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.zcmaps.ZCMapUtil;
import com.zoho.creator.ui.base.zcmaps.ZMapMarkerState;
import com.zoho.creator.ui.form.R;

public abstract class LocationPickerUi {

    public static final void centerPinIcon(int i, UiComposer composer) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-1203620738);
        // The only input is the flag word i; for example the 6 passed from locationPicker gives i
        // & 3 = 2, so the second argument is false and bit 0 is 0.
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            ThemeHolder requireTheme = ZCComposeTheme.requireTheme(composerImpl);
            IconPainter p = SerializerLookup.painterResource(R.drawable.ic_adjust_location_pin, 6, composerImpl);
            long c = ColorUtils.resolveColor(((ColorScheme2) requireTheme.accentColors.scheme).iconColor);
            EmptyModifier companion = EmptyModifier.INSTANCE;
            BoxAlignment alignment = ComposeHelpers.center;
            // The 32-unit icon is aligned to the center of the enclosing box, padded through
            // paddingWithDefaults and tinted with the accent scheme's icon color.
            ActionHandler7.icon(p, "Center Pin", SizeModifiers.size(DragCallback.paddingWithDefaults(BoxScopeImpl.INSTANCE.align(companion, alignment), 0.0f, 0.0f, 0.0f, 32.0f, 7), 32.0f), c, composerImpl, 48, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope s = composerImpl.endRestartGroup();
        if (s != null) {
            // The restart lambda keeps the original flag word, so a later recomposition calls this
            // again with the same flags.
            s.updateBlock = new TriggerLambda(i, 5);
        }
    }

    public static final void locationButton(Callback0 function0, UiComposer composer, int i) {
        function0.getClass();
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-1535933155);
        BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
        int i2;
        // When the caller left the box-scope slot (bits 1 and 2) empty, the composer compares it
        // and records 4 for changed or 2 for unchanged; the callback slot in bits 4 to 6 gets 32
        // or 16 the same way.
        if ((i & 6) == 0) {
            i2 = (composerImpl.changed(boxScope) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerImpl.changedInstance(function0) ? 32 : 16;
        }
        int changedFlag = 1;
        // Mask 19 covers bit 0 and the unchanged bits of both slots; box unchanged (2) and
        // callback unchanged (16) give 18, so the second argument is false.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            ThemeHolder requireTheme = ZCComposeTheme.requireTheme(composerImpl);
            // Bits 4 to 6 equal to 32 mean the callback changed, which forces a new
            // CallbackWrapper; otherwise the remembered one is reused, and EMPTY means nothing was
            // stored yet.
            int z = (i2 & 112) != 32 ? 0 : changedFlag;
            Object M = composerImpl.rememberedValue();
            if (z != 0 || M == ComposerCompanion.EMPTY) {
                M = new CallbackWrapper(14, function0);
                composerImpl.updateRememberedValue(M);
            }
            // The button sits at the bottom end of the box over the base overlay color with
            // corners of 8, and its content lambda is remembered under a fixed key together with
            // the theme.
            FloatingButtons.iconButton((Callback0) M, ColorUtils.background(DragCallback.paddingWithDefaults(boxScope.align(EmptyModifier.INSTANCE, ComposeHelpers.bottomEnd), 0.0f, 0.0f, 16.0f, 46.0f, 3), ColorUtils.resolveColor(((ColorPalette2) requireTheme.colorPalette.overlayColors).base), CornerRadius.rounded(8.0f)), false, null, null, ComposableLambdaFactory.rememberLambda(728300091, new ThemedContent(requireTheme, 0, (byte) 0), composerImpl), composerImpl, 1572864, 60);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope s = composerImpl.endRestartGroup();
        if (s != null) {
            s.updateBlock = new IndexedLambda2(function0, i, 0);
        }
    }

    public static final void locationInfoPanel(LabelEntry labelEntry, Callback1 function1, UiComposer composer, int i) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1108713750);
        int i1;
        // Same slot scheme as locationButton: labelEntry in bits 1 to 3 with 4 or 2, function1 in
        // bits 4 to 6 with 32 or 16.
        if ((i & 6) == 0) {
            i1 = i | (composerImpl.changed(labelEntry) ? 4 : 2);
        } else {
            i1 = i;
        }
        int i2 = (i & 48) == 0 ? i1 | (composerImpl.changedInstance(function1) ? 32 : 16) : i1;
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            composerImpl.startDefaults();
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            ThemeHolder requireTheme = ZCComposeTheme.requireTheme(composerImpl);
            TypographySet typographyConfig = requireTheme.typography;
            TextStyleHolder valueStyle = (TextStyleHolder) typographyConfig.primaryStyle;
            TextStyleHolder labelStyle = (TextStyleHolder) typographyConfig.secondaryStyle;
            ThemeColors colorPalette = requireTheme.colorPalette;
            ColorPalette2 colorPalette2 = (ColorPalette2) colorPalette.borderColors;
            ColorPalette2 colorPalette3 = (ColorPalette2) colorPalette.textColors;
            EmptyModifier companion = EmptyModifier.INSTANCE;
            // The panel fills the width, is offset by -30 on its second axis, wraps its height,
            // and gets a surface background with two corners rounded 24 and two square before its
            // padding is applied.
            UiModifier panelModifier = DragCallback.paddingWithDefaults(ColorUtils.background(SizeModifiers.wrapContentHeight(MediaUtils2.offset(SizeModifiers.fillMaxWidth(companion, 1.0f), 0.0f, -30.0f, 1), 3), ColorUtils.resolveColor(((ColorPalette2) colorPalette.surfaceColors).base), CornerRadius.roundedCorners(24.0f, 24.0f, 0.0f, 0.0f, 12)), 20.0f, 17.0f, 20.0f, 0.0f, 8);
            HorizontalAlign horizontalAlignment = ComposeHelpers.centerHorizontally;
            VerticalArrangement arrangement = Arrangements.top;
            ColumnLayoutMeasurePolicy d0 = ComposeStateDefaults.rememberPair(arrangement, horizontalAlignment, composerImpl, 48);
            int i3 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap l = composerImpl.currentLocalMap();
            UiModifier r0 = ComposeUtils.materialize(composerImpl, panelModifier);
            UiNodeFactory.companion.getClass();
            // Every layout node follows these steps: start a reusable node, create it while
            // inserting or reuse the existing one, then set measure policy, local map, key hash
            // and modifier; each start is closed by a later end(true).
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = ComposeConstants.nodeConstructor;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeKey composeKey = OfflineFormUtils.measurePolicyKey;
            ComposeNodeSetter.set(composerImpl, composeKey, d0);
            ComposeKey composeKey2 = OfflineFormUtils.localMapKey;
            ComposeNodeSetter.set(composerImpl, composeKey2, l);
            Integer valueOf = i3;
            ComposeKey composeKey3 = OfflineFormUtils.keyHashKey;
            ComposeNodeSetter.set(composerImpl, composeKey3, valueOf);
            ComposeNodeSetter.updateKeyHash(composerImpl);
            ComposeKey composeKey4 = OfflineFormUtils.modifierKey;
            ComposeNodeSetter.set(composerImpl, composeKey4, r0);
            ResolvedTextStyle hintStyle = ComposeExtensionsM3Kt.toMaterialStyle(labelStyle.toTextStyle(), composerImpl);
            // The hint is centered through the column's horizontal alignment and uses the hint
            // color with the secondary text style.
            TextComposable.text("Drag the map to choose location", new DpValueElement(horizontalAlignment), ColorUtils.resolveColor(colorPalette3.hint), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composerImpl, 6, 0, 131064);
            UiModifier g = AnalyticsTracker.spacedFullWidth(companion, 14.0f, composerImpl, companion, 1.0f);
            ListUtils.divider(1.0f, 54, 0, ColorUtils.resolveColor(colorPalette2.divider), composerImpl, g);
            // The row takes its children's minimum intrinsic height, so the fillMaxHeight divider
            // between the latitude and longitude columns spans just that height.
            UiModifier rowModifier = CoroutineLauncher.intrinsicHeight(AnalyticsTracker.spacedFullWidth(companion, 16.0f, composerImpl, companion, 1.0f), ConversationKey.Min);
            RowMeasurePolicy d02 = RememberHelper.rememberValue(Arrangements.spaced, ComposeHelpers.centerVertically, composerImpl, 54);
            int i4 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap l2 = composerImpl.currentLocalMap();
            UiModifier r02 = ComposeUtils.materialize(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, composeKey, d02);
            ComposeNodeSetter.set(composerImpl, composeKey2, l2);
            ListUtil.setKeyHash(i4, composerImpl, composeKey3, composerImpl);
            ComposeNodeSetter.set(composerImpl, composeKey4, r02);
            ColumnLayoutMeasurePolicy d03 = ComposeStateDefaults.rememberPair(arrangement, horizontalAlignment, composerImpl, 48);
            int i5 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap l3 = composerImpl.currentLocalMap();
            UiModifier r03 = ComposeUtils.materialize(composerImpl, companion);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, composeKey, d03);
            ComposeNodeSetter.set(composerImpl, composeKey2, l3);
            ListUtil.setKeyHash(i5, composerImpl, composeKey3, composerImpl);
            ComposeNodeSetter.set(composerImpl, composeKey4, r03);
            long latitudeLabelColor = ColorUtils.resolveColor(colorPalette3.label);
            ResolvedTextStyle latitudeLabelStyle = ComposeExtensionsM3Kt.toMaterialStyle(labelStyle.toTextStyle(), composerImpl);
            TextComposable.text("Latitude", DragCallback.padding(companion, 5.0f, 10.0f, 5.0f, 4.0f), latitudeLabelColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, latitudeLabelStyle, composerImpl, 6, 0, 131064);
            // labelEntry.first is read as the latitude; it must be a Number, and roundCoordinate
            // rounds it before it is turned into text.
            String latitudeText = String.valueOf(ZCBaseUtil.roundCoordinate(((Number) labelEntry.first).doubleValue()));
            long latitudeValueColor = ColorUtils.resolveColor(colorPalette3.value);
            ResolvedTextStyle latitudeValueStyle = ComposeExtensionsM3Kt.toMaterialStyle(valueStyle.toTextStyle(), composerImpl);
            TextComposable.text(latitudeText, DragCallback.paddingWithDefaults(companion, 0.0f, 0.0f, 0.0f, 10.0f, 7), latitudeValueColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, latitudeValueStyle, composerImpl, 48, 0, 131064);
            // Closes the latitude column, so the divider and the longitude column become its
            // siblings in the row.
            composerImpl.end(true);
            LayoutPolicies.box(ColorUtils.background(SizeModifiers.width(SizeModifiers.fillMaxHeight(companion, 1.0f), 1.0f), ColorUtils.resolveColor(colorPalette2.divider), CreatorUtils.layoutCache), composerImpl, 0);
            ColumnLayoutMeasurePolicy d04 = ComposeStateDefaults.rememberPair(arrangement, horizontalAlignment, composerImpl, 48);
            int i6 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap l4 = composerImpl.currentLocalMap();
            UiModifier r04 = ComposeUtils.materialize(composerImpl, companion);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, composeKey, d04);
            ComposeNodeSetter.set(composerImpl, composeKey2, l4);
            ListUtil.setKeyHash(i6, composerImpl, composeKey3, composerImpl);
            ComposeNodeSetter.set(composerImpl, composeKey4, r04);
            long longitudeLabelColor = ColorUtils.resolveColor(colorPalette3.label);
            ResolvedTextStyle longitudeLabelStyle = ComposeExtensionsM3Kt.toMaterialStyle(labelStyle.toTextStyle(), composerImpl);
            TextComposable.text("Longitude", DragCallback.padding(companion, 5.0f, 10.0f, 5.0f, 4.0f), longitudeLabelColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, longitudeLabelStyle, composerImpl, 6, 0, 131064);
            // labelEntry.second is read as the longitude and rounded the same way.
            String longitudeText = String.valueOf(ZCBaseUtil.roundCoordinate(((Number) labelEntry.second).doubleValue()));
            long longitudeValueColor = ColorUtils.resolveColor(colorPalette3.value);
            ResolvedTextStyle longitudeValueStyle = ComposeExtensionsM3Kt.toMaterialStyle(valueStyle.toTextStyle(), composerImpl);
            TextComposable.text(longitudeText, DragCallback.paddingWithDefaults(companion, 0.0f, 0.0f, 0.0f, 10.0f, 7), longitudeValueColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, longitudeValueStyle, composerImpl, 48, 0, 131064);
            composerImpl.end(true);
            // These two ends close the longitude column and then the row, so the spacers, divider
            // and button that follow go into the panel column.
            composerImpl.end(true);
            IconPainterBuilder.spacer(composerImpl, SizeModifiers.height(companion, 16.0f));
            UiModifier g2 = SizeModifiers.fillMaxWidth(companion, 1.0f);
            ListUtils.divider(1.0f, 54, 0, ColorUtils.resolveColor(colorPalette2.divider), composerImpl, g2);
            IconPainterBuilder.spacer(composerImpl, SizeModifiers.height(companion, 27.0f));
            RoundedShape b = CornerRadius.rounded(12.0f);
            UiModifier e = SizeModifiers.height(companion, 48.0f);
            ButtonDefaultsHolder defaultsHolder = FieldDefaults.instance;
            // The confirm button, 48 high with corners of 12, takes the accent scheme's primary
            // color as the first color of its color set.
            FieldColors b2 = FieldDefaults.buttonColors(ColorUtils.resolveColor(((ColorScheme2) requireTheme.accentColors.scheme).primary), 0L, 0L, 0L, composerImpl, 14);
            // Re-create the click callback when the callback or the entry has changed.
            int z = ((i2 & 112) == 32 ? 1 : 0) | ((((i2 & 14) ^ 6) > 4 && composerImpl.changed(labelEntry)) || (i2 & 6) == 4 ? 1 : 0);
            Object M = composerImpl.rememberedValue();
            if (z != 0 || M == ComposerCompanion.EMPTY) {
                // The remembered lambda holds both function1 and labelEntry, so a change in either
                // rebuilds it; from locationPicker the entry slot is 0, so (0 ^ 6) = 6 > 4 and the
                // composer's own changed check decides.
                M = new DispatchingLambda3(13, function1, labelEntry);
                composerImpl.updateRememberedValue(M);
            }
            AnimationSpecFactory.button((Callback0) M, e, false, b, b2, null, null, null, ComposableLambdaFactory.rememberLambda(1345049724, new ThemedLabelContent(0, requireTheme), composerImpl), composerImpl, 805306416, 484);
            // Closes the panel column opened above.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope s = composerImpl.endRestartGroup();
        if (s != null) {
            // The restart lambda keeps labelEntry, function1 and the original flag word i.
            s.updateBlock = new LocationInfoUpdate(labelEntry, function1, i, 3);
        }
    }

    public static final void locationPicker(LabelEntry labelEntry, ZMapMarkerState zMapMarkerState, Callback0 function0, Callback1 function1, Callback1 function12, UiComposer composer, int i) {
        zMapMarkerState.getClass();
        function0.getClass();
        function1.getClass();
        function12.getClass();
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1378503494);
        // Unlike the other functions, every slot here is compared regardless of the caller's bits,
        // and the results are ORed onto i.
        int i2 = i | (composerImpl.changed(labelEntry) ? 4 : 2) | (composerImpl.changed(zMapMarkerState) ? 32 : 16) | (composerImpl.changedInstance(function0) ? 256 : 128) | (composerImpl.changedInstance(function1) ? 2048 : 1024)
                | (composerImpl.changedInstance(function12) ? 16384 : 8192);
        // 9363 is bit 0 plus the unchanged bit of all five slots; all five unchanged give 2 + 16 +
        // 128 + 1024 + 8192 = 9362, so the second argument is false.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 9363) != 9362)) {
            ThemeHolder requireTheme = ZCComposeTheme.requireTheme(composerImpl);
            Object M = composerImpl.rememberedValue();
            ComposerEmpty composerEmpty = ComposerCompanion.EMPTY;
            // The mutable state is created only on first composition, from the labelEntry of that
            // time; later labelEntry values do not reset it, and the info panel reads this state
            // rather than the parameter.
            if (M == composerEmpty) {
                M = StateFactory.mutableStateOf(labelEntry);
                composerImpl.updateRememberedValue(M);
            }
            MutableValue mutableState = (MutableValue) M;
            UiModifier s = ColorUtils.background(SizeModifiers.fullSize, ColorUtils.resolveColor(((ColorPalette2) requireTheme.colorPalette.surfaceColors).base), CreatorUtils.layoutCache);
            ColumnLayoutMeasurePolicy d0 = ComposeStateDefaults.rememberPair(Arrangements.top, ComposeHelpers.start, composerImpl, 0);
            int i3 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap l = composerImpl.currentLocalMap();
            UiModifier r0 = ComposeUtils.materialize(composerImpl, s);
            UiNodeFactory.companion.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = ComposeConstants.nodeConstructor;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeKey composeKey = OfflineFormUtils.measurePolicyKey;
            ComposeNodeSetter.set(composerImpl, composeKey, d0);
            ComposeKey composeKey2 = OfflineFormUtils.localMapKey;
            ComposeNodeSetter.set(composerImpl, composeKey2, l);
            Integer valueOf = i3;
            ComposeKey composeKey3 = OfflineFormUtils.keyHashKey;
            ComposeNodeSetter.set(composerImpl, composeKey3, valueOf);
            ComposeNodeSetter.updateKeyHash(composerImpl);
            ComposeKey composeKey4 = OfflineFormUtils.modifierKey;
            // The map box gets weight 1 and full width, so it takes the height left over in the
            // column after the info panel.
            UiModifier f = SizeModifiers.fillMaxWidth(AnalyticsTracker.setModifierThenWeight(composerImpl, r0, composeKey4, 1.0f, true), 1.0f);
            BoxMeasurePolicy d = LayoutPolicies.boxPolicy(ComposeHelpers.topStart, false);
            int i4 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap l2 = composerImpl.currentLocalMap();
            UiModifier r02 = ComposeUtils.materialize(composerImpl, f);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, composeKey, d);
            ComposeNodeSetter.set(composerImpl, composeKey2, l2);
            ListUtil.setKeyHash(i4, composerImpl, composeKey3, composerImpl);
            ComposeNodeSetter.set(composerImpl, composeKey4, r02);
            // Map service availability is checked from the local context on each run; the two
            // replace groups use different keys, so each map branch keeps its own slots.
            if (ZCMapUtil.isMapServiceAvailable((Context) composerImpl.consume(CompositionLocals.localContext))) {
                composerImpl.startReplaceGroup(-628087939);
                // 7168 masks function1's slot (bits 10 to 12), and 2048 means it changed, which
                // rebuilds the map callback that holds function1 and the mutable state.
                int f2 = (i2 & 7168) == 2048 ? 1 : 0;
                Object M2 = composerImpl.rememberedValue();
                if (f2 != 0 || M2 == composerEmpty) {
                    M2 = new ComposeLambda7(function1, mutableState, 1);
                    composerImpl.updateRememberedValue(M2);
                }
                // i2 & 126 passes on only the labelEntry and zMapMarkerState slots, which sit in
                // the same bit positions as the map composable's first two parameters.
                AccountMapper.nativeMap(labelEntry, zMapMarkerState, (Callback1) M2, composerImpl, i2 & 126);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-627761447);
                int f3 = (i2 & 7168) == 2048 ? 1 : 0;
                Object M3 = composerImpl.rememberedValue();
                if (f3 != 0 || M3 == composerEmpty) {
                    M3 = new ComposeLambda7(function1, mutableState, 2);
                    composerImpl.updateRememberedValue(M3);
                }
                ColorUtils.fallbackMap(labelEntry, zMapMarkerState, (Callback1) M3, composerImpl, i2 & 126);
                composerImpl.end(false);
            }
            // The pin and the button are emitted after the map inside the same box, so they are
            // layered over it; 6 fills the box-scope slot bits.
            centerPinIcon(6, composerImpl);
            // Shifting right by 3 moves function0's slot (bits 7 to 9) into the button's callback
            // slot (bits 4 to 6); for example a changed flag of 256 becomes 32.
            locationButton(function0, composerImpl, 6 | ((i2 >> 3) & 112));
            // Closes the map box, so the info panel goes below it in the outer column.
            composerImpl.end(true);
            // Shifting right by 9 moves function12's slot (bits 13 to 15) into the panel's
            // callback slot, for example 16384 becomes 32, and leaves the entry slot 0, so the
            // panel compares the state value itself.
            locationInfoPanel((LabelEntry) mutableState.getValue(), function12, composerImpl, (i2 >> 9) & 112);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope s2 = composerImpl.endRestartGroup();
        if (s2 != null) {
            s2.updateBlock = new LocationPickerRestart(labelEntry, zMapMarkerState, function0, function1, function12, i, 6);
        }
    }

    /**
     * Draws a square marker 20 density-independent units wide: a white disc with a smaller disc of
     * color j on top, whose radius is 0.7 of the outer one.
     */
    public static final Bitmap createMarkerBitmap(long j) {
        // The cast truncates; for example density 2.75 gives 55 pixels, an outer radius of 27.5
        // and an inner radius of 19.25.
        int i = (int) (20 * Resources.getSystem().getDisplayMetrics().density);
        Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        createBitmap.getClass();
        Canvas canvas = new Canvas(createBitmap);
        float f = i / 2.0f;
        PointF pointF = new PointF(f, f);
        Paint paint = new Paint();
        // -1 is the int with all bits set, which is opaque white.
        paint.setColor(-1);
        paint.setAntiAlias(true);
        Paint paint2 = new Paint();
        // j is a packed long color, converted to an ARGB int for Paint.
        paint2.setColor(ColorUtils.toArgb(j));
        paint2.setAntiAlias(true);
        canvas.drawCircle(pointF.x, pointF.y, f, paint);
        canvas.drawCircle(pointF.x, pointF.y, f * 0.7f, paint2);
        return createBitmap;
    }
}
