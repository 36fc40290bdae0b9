/*
 * Draws a slider track inside box-with-constraints content: it works out a horizontal track span
 * in pixels from the available width, keeps a thumb offset, a press offset and a drag state in
 * composer slots, and builds pointer and drag modifiers around them before handing everything to
 * ContentRenderer. The value range, current value, tick items, callback, enabled flag, style and
 * trackState arrive through the constructor and are fixed per instance. Cached objects are rebuilt
 * only when an input they capture reports a change through c, f or h, or their slot still holds
 * ComposerEmpty.EMPTY.
 */
package unnamed;

import java.util.List;

public final class SliderTrackContent implements TriArgCallback {
    public final ClosedFloatingPointRange valueRange;
    public final float currentValue;
    public final List items;
    public final RequestRouter onValueChange;
    public final boolean enabled;
    public final ChipColors style;
    public final MutableState trackState;

    public SliderTrackContent(ClosedFloatingPointRange valueRange, float currentValue, List items, RequestRouter onValueChange, boolean enabled, ChipColors style, MutableState trackState) {
        this.valueRange = valueRange;
        this.currentValue = currentValue;
        this.items = items;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.style = style;
        this.trackState = trackState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        final ClosedFloatingPointRange closedFloatingPointRange = this.valueRange;
        float rangeEnd = closedFloatingPointRange.b;
        float rangeStart = closedFloatingPointRange.a;
        final BoxWithConstraintsScopeImpl safeImpl = (BoxWithConstraintsScopeImpl) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // If changed has neither bit of mask 6 set, it gets 4 when f returns true for the scope
        // and 2 otherwise, before the P check compares mask 19 against 18.
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).f(safeImpl) ? 4 : 2;
        }
        final ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.P(changed & 1, (changed & 19) != 18)) {
            boolean isRtl = composerImpl.j(DensityLocal.LAYOUT_DIRECTION) == TextDirection.Rtl;
            float width = Constraints2.maxWidth(safeImpl.constraints);
            final EventSink eventSink = new EventSink();
            final EventSink eventSink2 = new EventSink();
            DensityConverter density = (DensityConverter) composerImpl.j(DensityLocal.DENSITY);
            // The track runs from start = min(10 dp, end) to end = max(width − 10 dp, 0) in
            // pixels. At density 2 and width 300 that is 20 to 280; at width 15 the end drops to 0
            // and the start to 0 with it.
            float paddingPx = density.toPx(10.0f);
            eventSink.value = Math.max(width - paddingPx, 0.0f);
            eventSink2.value = Math.min(density.toPx(10.0f), eventSink.value);
            Object scopeValue = composerImpl.M();
            AppHelper appHelperEmpty = ComposerEmpty.EMPTY;
            // A new coroutine scope is created and handed to i0 only when M yields
            // ComposerEmpty.EMPTY.
            if (scopeValue == appHelperEmpty) {
                scopeValue = ErrorDataHolder.createScope(composerImpl);
                composerImpl.i0(scopeValue);
            }
            final CoroutineScope2 coroutineScope2 = (CoroutineScope2) scopeValue;
            Object mValue = composerImpl.M();
            final float value = this.currentValue;
            // The thumb offset is seeded only when its slot is empty, from currentValue's fraction
            // of the range clamped to 0..1, with a zero-width range giving 0. Range 0..100, value
            // 25 and track 20..280 give fraction 0.25 for StyleResolver.lerp.
            if (mValue == appHelperEmpty) {
                float trackStart = eventSink2.value;
                float trackEnd = eventSink.value;
                float rangeSize = rangeEnd - rangeStart;
                float fraction = rangeSize == 0.0f ? 0.0f : (value - rangeStart) / rangeSize;
                if (fraction < 0.0f) {
                    fraction = 0.0f;
                }
                float initialOffset = StyleResolver.lerp(trackStart, trackEnd, fraction > 1.0f ? 1.0f : fraction);
                ParcelableFloatState offsetState = new ParcelableFloatState(initialOffset);
                composerImpl.i0(offsetState);
                mValue = offsetState;
            }
            final ParcelableFloatState parcelableFloatState = (ParcelableFloatState) mValue;
            Object pressValue = composerImpl.M();
            if (pressValue == appHelperEmpty) {
                pressValue = new ParcelableFloatState(0.0f);
                composerImpl.i0(pressValue);
            }
            final ParcelableFloatState pressOffsetState = (ParcelableFloatState) pressValue;
            boolean rangeChanged = composerImpl.c(eventSink2.value) | composerImpl.c(eventSink.value) | composerImpl.f(closedFloatingPointRange);
            Object draggableValue = composerImpl.M();
            // The drag state is rebuilt when c or f reports a change for the track ends or the
            // range, or its slot is empty; the scale function below follows the same rule.
            if (rangeChanged || draggableValue == appHelperEmpty) {
                draggableValue = new DerivedValue(new SliderLambda(parcelableFloatState, pressOffsetState, eventSink2, eventSink, this.trackState, closedFloatingPointRange, 8));
                composerImpl.i0(draggableValue);
            }
            DerivedValue derivedValue = (DerivedValue) draggableValue;
            boolean scaleChanged = composerImpl.f(closedFloatingPointRange) | composerImpl.c(eventSink2.value) | composerImpl.c(eventSink.value);
            Object scaleValue = composerImpl.M();
            if (scaleChanged || scaleValue == appHelperEmpty) {
                scaleValue = new SliderScaleFunction(closedFloatingPointRange, eventSink2, eventSink);
                composerImpl.i0(scaleValue);
            }
            ClosedFloatingPointRange trackRange = new ClosedFloatingPointRange(eventSink2.value, eventSink.value);
            ContentRenderer.render((UnaryFunction) scaleValue, closedFloatingPointRange, trackRange, parcelableFloatState, value, composerImpl, 3072);
            final List list = this.items;
            // The tick lambda also depends on items, the coroutine scope and the drag state, and
            // its result feeds StateFactory.rememberDerived, which both the pointer modifier and
            // the drag lambda receive.
            boolean tickChanged = composerImpl.h(list) | composerImpl.c(eventSink2.value) | composerImpl.c(eventSink.value) | composerImpl.h(coroutineScope2) | composerImpl.h(derivedValue) | composerImpl.f(null);
            Object tickValue = composerImpl.M();
            if (tickChanged || tickValue == appHelperEmpty) {
                tickValue = new SliderLambda(parcelableFloatState, list, eventSink2, eventSink, coroutineScope2, derivedValue, 9);
                composerImpl.i0(tickValue);
            }
            MutableState stateRememberDerived = StateFactory.rememberDerived((UnaryFunction) tickValue, composerImpl);
            boolean isEnabled = this.enabled;
            RequestRouter requestRouter = this.onValueChange;
            Modifier2 pointerModifier = DurationFactory.applyModifier(ModifierCompanion.INSTANCE, new PointerInputModifierFactory(isEnabled, derivedValue, requestRouter, this.style, isRtl, pressOffsetState, parcelableFloatState, stateRememberDerived));
            Orientation4 orientation4 = Orientation4.Horizontal;
            // Reads the drag state's current boolean and passes it to RequestFactory.dispatch with
            // the horizontal orientation, enabled flag and callback.
            boolean isDragging = (Boolean) derivedValue.state.getValue();
            boolean stateChanged = composerImpl.f(stateRememberDerived);
            Object dragValue = composerImpl.M();
            if (stateChanged || dragValue == appHelperEmpty) {
                dragValue = new FloatSuspendLambda(stateRememberDerived, null);
                composerImpl.i0(dragValue);
            }
            Modifier2 draggableModifier = RequestFactory.dispatch(ModifierCompanion.INSTANCE, derivedValue, orientation4, isEnabled, requestRouter, isDragging, (TriArgCallback) dragValue, isRtl, 32);
            // The thumb fraction is recomputed from the value after ButtonContent.mapToRange, with
            // the same zero-width and 0..1 clamping as the seed, and the track length passed on is
            // end minus start, 260 in the example above.
            float coerced = ButtonContent.mapToRange(value, rangeStart, rangeEnd);
            float rangeSize = rangeEnd - rangeStart;
            float thumbFraction = rangeSize == 0.0f ? 0.0f : (coerced - rangeStart) / rangeSize;
            if (thumbFraction < 0.0f) {
                thumbFraction = 0.0f;
            }
            ContentRenderer.renderThumb(isEnabled, thumbFraction > 1.0f ? 1.0f : thumbFraction, list, this.style, eventSink.value - eventSink2.value, requestRouter, pointerModifier.andThen(draggableModifier), composerImpl, 0);
        } else {
            composerImpl.S();
        }
        return UnitValue.INSTANCE;
    }
}
