package unnamed

suspend fun draggableSettleSuspend(
    animatable: AnimatedState,
    delta: Float,
    anchors: SwipeAnchors,
    positionalThreshold: Float,
    canSwipeStart: Boolean,
    canSwipeEnd: Boolean,
    swipeState: ValueState,
    decaySpec: CallbackSpec,
    key: Any?,
    callbacks: SettleCallback,
    valueState: ValueState
) {
    // 1. Calculate position based on delta and current value
    val difference = (animatable.currentValue() as Number).toFloat() + delta
    // A sum of exactly zero counts as forward, so only a negative sum picks the backward anchor.
    val nextAnchorKey = if (difference >= 0.0f) anchors.forward else anchors.backward
    
    // 2. Calculate bounds based on direction
    val currentSize = IconPainterBuilder.sizeOf(valueState)
    val maxBound = IconPainterBuilder.maxOffset(nextAnchorKey, currentSize, positionalThreshold)
    
    // Clamp the position between the allowed bounds
    val upperBound = if (canSwipeStart) -maxBound else 0.0f
    val lowerBound = if (canSwipeEnd) maxBound else 0.0f
    val clampedDiff = ButtonContent.clamp(difference, upperBound, lowerBound)
    
    // 3. Update the settle target
    val width = (valueState.getValue() as Number).toFloat()
    // The target is derived from the clamped position, not the raw sum.
    IconPainterBuilder.updateTarget(clampedDiff, width, animatable, positionalThreshold, anchors, swipeState, decaySpec, key, callbacks)
    
    // 4. Move the animatable to the clamped position
    animatable.moveTo(clampedDiff)
}
