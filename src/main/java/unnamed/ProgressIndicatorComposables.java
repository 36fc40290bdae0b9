/*
 * Compose touch targets that cancel an operation: a 45dp-wide full-height strip, a circular
 * button, a small rounded button, and a canvas-drawn indicator. Each function reads an interaction
 * source remembered across compositions and changes colour while pressed. The three button
 * variants place caller content centred in a box; the indicator draws through a remembered canvas
 * drawer instead. All four share the same sequence: change-bit mask, conditional skip, node
 * creation or reuse, and a restart block.
 */
package unnamed;

public abstract class ProgressIndicatorComposables {
    /**
     * Background used by spinner while it is pressed, built from a packed colour value.
     */
    public static final long pressedBackgroundColor = ColorUtils.colorFromLong(4294034447L);
    /**
     * Colour that indicator draws with while it is pressed.
     */
    public static final long pressedIndicatorColor = ColorUtils.colorFromLong(4294432597L);

    /**
     * Bit 8 of i2 marks z as not supplied, in which case it defaults to true and the strip is
     * clickable.
     */
    public static final void spinner(Function0 onCancel, Modifier2 modifier, float f, boolean z, ComposableLambda3 spinnerContent, Composer composer, int i, int i2) {
        onCancel.getClass();
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(2023133157);
        int i3;
        // A zero slot in i means the caller gave no change status for onCancel, so it is compared
        // here.
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.changedInstance(onCancel) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(modifier) ? 32 : 16;
        }
        // The f slot is always marked as known. When z is defaulted, 3456 (384 + 3072) marks its
        // slot too, so a defaulted z never forces the body to run.
        int i4 = i3 | 384;
        int i5 = i2 & 8;
        if (i5 != 0) {
            i4 = i3 | 3456;
        } else if ((i & 3072) == 0) {
            i4 |= startRestartGroup.changed(z) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i4 |= startRestartGroup.changedInstance(spinnerContent) ? 16384 : 8192;
        }
        if (startRestartGroup.shouldExecute(i4 & 1, (i4 & 9363) != 9362)) {
            if (i5 != 0) {
                z = true;
            }
            Object rememberedValue = startRestartGroup.rememberedValue();
            RequestRouter requestRouter = (RequestRouter) (rememberedValue == ComposerEmpty.EMPTY ? ListUtil.rememberInteractionSource(startRestartGroup) : rememberedValue);
            StateValue pressedState = FormUtils2.collectIsPressedAsState(requestRouter, startRestartGroup);
            // The strip is 45dp wide and fills the height, with a transparent background that
            // switches to the pressed colour while held; tapping it calls onCancel only when z is
            // true.
            Modifier2 o = InsertionAdapterBase.clickable(ColorUtils.background(DpSizeBuilder.fillMaxHeight(DpSizeBuilder.width(modifier, 45.0f), 1.0f), ((Boolean) pressedState.getValue()).booleanValue() ? pressedBackgroundColor : Color2.transparent, CreatorUtils.rectangleShape), requestRouter, null, z, null, onCancel, 24);
            MeasurePolicy measure = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.center, false);
            int hashCode = Long.hashCode(startRestartGroup.compositeKeyHash);
            PersistentMap scope = startRestartGroup.currentCompositionLocalScope();
            Modifier2 materialize = ComposeUtils.materialize(startRestartGroup, o);
            ApplierProps.INSTANCE.getClass();
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                startRestartGroup.useNode();
            }
            Utils.set(startRestartGroup, OfflineFormUtils.setMeasurePolicy, measure);
            Utils.set(startRestartGroup, OfflineFormUtils.setCompositionLocalMap, scope);
            Integer integer = hashCode;
            Utils.set(startRestartGroup, OfflineFormUtils.setCompositeKeyHash, integer);
            Utils.updateCompositeKeyHash(startRestartGroup);
            Utils.set(startRestartGroup, OfflineFormUtils.setModifier, materialize);
            // Shifting right by 12 and masking with 14 moves spinnerContent's change bits into the
            // lowest parameter slot, e.g. 16384 becomes 4.
            BoxScopeContent.invoke(i4 >> 12 & 14, spinnerContent, startRestartGroup, true);
            // After the body runs, the restart block receives 45 as f.
            f = 45.0f;
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RecomposeInvoker(onCancel, modifier, f, z, spinnerContent, i, i2, 1);
        }
    }

    /**
     * Circular button of diameter f whose background is j normally and j2 while pressed; bit 32 of
     * i2 marks z as not supplied, and z then defaults to true.
     */
    public static final void coloredSpinner(Function0 onCancel, float f, long j, Modifier2 modifier, long j2, boolean z, ComposableLambda3 spinnerContent, Composer composer, int i, int i2) {
        onCancel.getClass();
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-581735188);
        int i3;
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.changedInstance(onCancel) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(f) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= startRestartGroup.changed(j) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= startRestartGroup.changed(modifier) ? 2048 : 1024;
        }
        int i4 = i3 | 24576;
        int i5 = i2 & 32;
        if (i5 != 0) {
            i4 = 221184 | i3;
        } else if ((196608 & i) == 0) {
            i4 |= startRestartGroup.changed(z) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            i4 |= startRestartGroup.changedInstance(spinnerContent) ? 1048576 : 524288;
        }
        boolean z2 = true;
        if (startRestartGroup.shouldExecute(i4 & 1, (599187 & i4) != 599186)) {
            // While the body runs, the pressed colour is this constant, and the restart block
            // receives it as j2.
            j2 = ColorUtils.colorFromLong(4283256141L);
            if (i5 == 0) {
                z2 = z;
            }
            Object rememberedValue = startRestartGroup.rememberedValue();
            RequestRouter requestRouter = (RequestRouter) (rememberedValue == ComposerEmpty.EMPTY ? ListUtil.rememberInteractionSource(startRestartGroup) : rememberedValue);
            StateValue pressedState = FormUtils2.collectIsPressedAsState(requestRouter, startRestartGroup);
            Modifier2 o = InsertionAdapterBase.clickable(ColorUtils.background(MiscHelpers.clip(DpSizeBuilder.size(modifier, f), CornerRadius.circle), ((Boolean) pressedState.getValue()).booleanValue() ? j2 : j, CreatorUtils.rectangleShape), requestRouter, null, z2, null, onCancel, 24);
            MeasurePolicy measure = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.center, false);
            int hashCode = Long.hashCode(startRestartGroup.compositeKeyHash);
            PersistentMap scope = startRestartGroup.currentCompositionLocalScope();
            Modifier2 materialize = ComposeUtils.materialize(startRestartGroup, o);
            ApplierProps.INSTANCE.getClass();
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                startRestartGroup.useNode();
            }
            Utils.set(startRestartGroup, OfflineFormUtils.setMeasurePolicy, measure);
            Utils.set(startRestartGroup, OfflineFormUtils.setCompositionLocalMap, scope);
            Integer integer = hashCode;
            Utils.set(startRestartGroup, OfflineFormUtils.setCompositeKeyHash, integer);
            Utils.updateCompositeKeyHash(startRestartGroup);
            Utils.set(startRestartGroup, OfflineFormUtils.setModifier, materialize);
            // Shifting right by 18 and masking with 14 moves spinnerContent's change bits into the
            // lowest slot, e.g. 1048576 becomes 4.
            BoxScopeContent.invoke(i4 >> 18 & 14, spinnerContent, startRestartGroup, true);
        } else {
            startRestartGroup.skipToGroupEnd();
            // When skipped, z2 keeps the caller's z so the restart block repeats the same call.
            z2 = z;
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeLambda4(onCancel, f, j, modifier, j2, z2, spinnerContent, i, i2);
        }
    }

    /**
     * Same flag handling as spinner, but the caller's modifier is clipped to 6dp rounded corners,
     * and a packed int colour appears only while pressed.
     */
    public static final void smallSpinner(Function0 onCancel, Modifier2 modifier, float f, boolean z, ComposableLambda3 spinnerContent, Composer composer, int i, int i2) {
        onCancel.getClass();
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-1745606238);
        int i3;
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.changedInstance(onCancel) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(modifier) ? 32 : 16;
        }
        int i4 = i3 | 384;
        int i5 = i2 & 8;
        if (i5 != 0) {
            i4 = i3 | 3456;
        } else if ((i & 3072) == 0) {
            i4 |= startRestartGroup.changed(z) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i4 |= startRestartGroup.changedInstance(spinnerContent) ? 16384 : 8192;
        }
        if (startRestartGroup.shouldExecute(i4 & 1, (i4 & 9363) != 9362)) {
            if (i5 != 0) {
                z = true;
            }
            Object rememberedValue = startRestartGroup.rememberedValue();
            RequestRouter requestRouter = (RequestRouter) (rememberedValue == ComposerEmpty.EMPTY ? ListUtil.rememberInteractionSource(startRestartGroup) : rememberedValue);
            StateValue pressedState = FormUtils2.collectIsPressedAsState(requestRouter, startRestartGroup);
            Modifier2 o = InsertionAdapterBase.clickable(ColorUtils.background(MiscHelpers.clip(modifier, CornerRadius.rounded(6.0f)), ((Boolean) pressedState.getValue()).booleanValue() ? ColorUtils.color(1308622847) : Color2.transparent, CreatorUtils.rectangleShape), requestRouter, null, z, null, onCancel, 24);
            MeasurePolicy measure = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.center, false);
            int hashCode = Long.hashCode(startRestartGroup.compositeKeyHash);
            PersistentMap scope = startRestartGroup.currentCompositionLocalScope();
            Modifier2 materialize = ComposeUtils.materialize(startRestartGroup, o);
            ApplierProps.INSTANCE.getClass();
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                startRestartGroup.useNode();
            }
            Utils.set(startRestartGroup, OfflineFormUtils.setMeasurePolicy, measure);
            Utils.set(startRestartGroup, OfflineFormUtils.setCompositionLocalMap, scope);
            Integer integer = hashCode;
            Utils.set(startRestartGroup, OfflineFormUtils.setCompositeKeyHash, integer);
            Utils.updateCompositeKeyHash(startRestartGroup);
            Utils.set(startRestartGroup, OfflineFormUtils.setModifier, materialize);
            BoxScopeContent.invoke(i4 >> 12 & 14, spinnerContent, startRestartGroup, true);
            // After the body runs, the restart block receives 6 as f.
            f = 6.0f;
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RecomposeInvoker(onCancel, modifier, f, z, spinnerContent, i, i2, 0);
        }
    }

    /**
     * Clickable square of size f drawn by a canvas. Bits 4, 8 and 16 of i2 mark f, f2 and f3 as
     * not supplied; they then default to 50, 3 and 1.
     */
    public static final void indicator(Function0 onCancel, Modifier2 modifier, float f, float f2, float f3, boolean z, Composer composer, int i, int i2) {
        onCancel.getClass();
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(320110245);
        int i3;
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.changedInstance(onCancel) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(modifier) ? 32 : 16;
        }
        int i4 = i2 & 4;
        if (i4 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= startRestartGroup.changed(f) ? 256 : 128;
        }
        int i5 = i2 & 8;
        if (i5 != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= startRestartGroup.changed(f2) ? 2048 : 1024;
        }
        int i6 = i2 & 16;
        if (i6 != 0) {
            i3 |= 24576;
        } else if ((i & 24576) == 0) {
            i3 |= startRestartGroup.changed(f3) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i3 |= startRestartGroup.changed(z) ? 131072 : 65536;
        }
        boolean z2 = true;
        if (startRestartGroup.shouldExecute(i3 & 1, (74899 & i3) != 74898)) {
            if (i4 != 0) {
                f = 50.0f;
            }
            if (i5 != 0) {
                f2 = 3.0f;
            }
            if (i6 != 0) {
                f3 = 1.0f;
            }
            Object rememberedValue = startRestartGroup.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            RequestRouter requestRouter = (RequestRouter) (rememberedValue == empty ? ListUtil.rememberInteractionSource(startRestartGroup) : rememberedValue);
            // The draw colour is pressedIndicatorColor while held and Color2.defaultColor
            // otherwise.
            long j = ((Boolean) FormUtils2.collectIsPressedAsState(requestRouter, startRestartGroup).getValue()).booleanValue() ? pressedIndicatorColor : Color2.defaultColor;
            Modifier2 o = InsertionAdapterBase.clickable(DpSizeBuilder.size(modifier, f), requestRouter, null, z, null, onCancel, 24);
            // The drawer is rebuilt when f2 reported a change ((i3 & 7168) == 2048), when the
            // colour changed, or when f3 reported a change ((i3 & 57344) == 16384); z2 is still
            // true at this point.
            boolean changed = (i3 & 7168) == 2048 | startRestartGroup.changed(j) | ((i3 & 57344) != 16384 ? false : z2);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (changed || rememberedValue2 == empty) {
                rememberedValue2 = new CanvasDrawer(j, 1, f2, f3);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            FormUtils.canvas(o, (Function1) rememberedValue2, startRestartGroup, 0);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RecomposeScopeAction(onCancel, modifier, f, f2, f3, z, i, i2);
        }
    }
}
