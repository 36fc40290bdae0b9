/*
 * Runs one fling of a looping list: the swipe velocity is damped, the decay target is snapped to
 * whole item steps, and the offset is animated there. The selected index then moves by the number
 * of steps crossed, the callback receives the new item, and the offset snaps back to zero. The
 * running flag brackets the whole sequence.
 */
package unnamed

suspend fun listFlingAnimation(
    isAnimationRunning: StateHolder<Boolean>,
    swipeVelocity: Float,
    flingDecaySpec: FlingDecaySpec,
    swipeAnimatable: AnimatedState,
    pillarEvent: EventSink,
    density: AnimationDensity,
    currentIndex: StateHolder<Int>,
    dataList: List<Any>,
    onPillarSelected: UnaryFunction
) {
    isAnimationRunning.value = true
    // The velocity is damped to 55% before use, so the fling lands nearer than the raw swipe
    // would.
    val velocity = swipeVelocity * 0.55f

    val value = swipeAnimatable.currentValue().toFloat()
    val targetValue = flingDecaySpec.calculateTargetValue(value, velocity)

    // Round the fling target to a whole number of item steps
    val rounded = FloatRounding.round(targetValue / pillarEvent.value)
    // Example: with a step of 100 and a decay target of 310, rounded is 3 and the animation ends
    // at 300.
    val target = (rounded * pillarEvent.value).toFloat()

    try {
        swipeAnimatable.animateTo(
            target,
            AnimationSpecFactory.create(
                ButtonContent.clamp(
                    (Math.abs(velocity) / 2.5).toInt(), 100, 3000
                ),
                2,
                density
            ),
            velocity
        )
        // Subtracting the steps makes a positive offset step the index backwards; index 1 with 3
        // steps gives -2, which wrapIndex maps into the list's size.
        val calculatedIndex = (currentIndex.value - rounded)
        val newIndex = CommonUtils.wrapIndex(calculatedIndex, dataList.size)
        currentIndex.value = newIndex
        onPillarSelected.invoke(dataList[newIndex])
        swipeAnimatable.snapTo(0f)
    } finally {
        // Clearing the flag in finally keeps it from staying true when the animation is cancelled
        // or throws.
        isAnimationRunning.value = false
    }
}
