/*
 * Turns queued scroll-delta pointer events into an animated scroll along the controller's axis,
 * ending in a fling velocity. shouldFling scales and sums each event's deltas and queues the
 * result on flingChannel, but only when the scrollable state can move in that direction.
 * animateFling drains the queue into one starting delta and records every sample in the two
 * velocity trackers, horizontal from the high 32 bits of the packed offset and vertical from the
 * low 32. It then runs the scroll through userScroll with a FlingScrollBlock. awaitFlingResult
 * pulls later deltas from the same channel under a timeout and rewrites the holders that
 * animateFling passed into that block. When the scroll ends, the trackers' velocity goes to
 * onScrollStopped, or one derived from the distance if the trackers report zero.
 */
package unnamed

import android.os.Build
import android.view.ViewConfiguration

class FlingHandler(
    scrollController: PagerScrollController,
    private val viewConfiguration: WrapperAdapter,
    callback: LambdaAdapter2, densityConverter: DensityConverter
) : AbstractFlowProcessor(scrollController, callback, densityConverter) {

    /**
     * Created with capacity Int.MAX_VALUE; shouldFling is the producer, and nextFlingVelocity and
     * awaitFlingResult are the consumers.
     */
    private val flingChannel: ContentObserverFactory = ChannelFactory.newChannel(Int.MAX_VALUE)
    private var velocityState: PendingAction2? = null

    companion object {
        /**
         * The sum, target and animation state are kept in holder objects so that FlingScrollBlock
         * and awaitFlingResult can replace them while userScroll is suspended.
         */
        @JvmStatic
        suspend fun animateFling(
            handler: FlingHandler,
            controller: PagerScrollController,
            initial: MouseWheelScrollDelta,
            f: Float,
            maxFlingSpeed: Float
        ) {
            val trackers = handler.velocityTrackers
            val sumHolder = ValueHolder(0)
            sumHolder.value = initial
            (trackers.first as ColorValue2).addDataPoint(
                initial.timeMillis,
                Float.fromBits((initial.offset shr 32).toInt())
            )
            (trackers.second as ColorValue2).addDataPoint(
                initial.timeMillis,
                Float.fromBits((initial.offset and 4294967295L).toInt())
            )

            // Deltas that queued up meanwhile are merged into the first one
            val pending = nextFlingVelocity(handler.flingChannel)
            if (pending != null) {
                (trackers.first as ColorValue2).addDataPoint(
                    pending.timeMillis,
                    Float.fromBits((pending.offset shr 32).toInt())
                )
                (trackers.second as ColorValue2).addDataPoint(
                    pending.timeMillis,
                    Float.fromBits((pending.offset and 4294967295L).toInt())
                )
                // Every pending delta is already in the trackers as its own sample, but it adds
                // into the scroll distance only through this sum.
                sumHolder.value = (sumHolder.value as MouseWheelScrollDelta) + pending
            }

            val targetHolder = FloatHolder()
            // The target is the summed offset reduced to a single float along the controller's
            // axis, after any reversal the controller applies.
            targetHolder.value = controller.toFloat(
                controller.reverseOffsetIfNeeded((sumHolder.value as MouseWheelScrollDelta).offset)
            )
            // A zero target returns before userScroll and before onScrollStopped, so nothing
            // scrolls and no fling starts.
            if (FloatChecks.isZero(targetHolder.value)) {
                return
            }
            val animationStateHolder = ValueHolder(0)
            animationStateHolder.value = AnimationStates.newState(30, 0f, 0f)
            handler.userScroll(
                FlingScrollBlock(targetHolder, animationStateHolder, sumHolder, f, handler, maxFlingSpeed, controller, null)
            )

            // This is read after userScroll returns, so it includes samples that awaitFlingResult
            // added during the scroll.
            var velocity = Velocities.pack(
                (trackers.first as ColorValue2).calculateVelocity(Float.MAX_VALUE),
                (trackers.second as ColorValue2).calculateVelocity(Float.MAX_VALUE)
            )
            // Without a tracked velocity, derive one from the remaining distance
            if (velocity == 0L) {
                // The fallback speed is the distance divided by 100, capped at maxFlingSpeed. For
                // example, a target of -250 with maxFlingSpeed 2 gives min(2.5, 2) = 2, and -2000
                // if reverseIfNeeded keeps the sign.
                val speed = Math.min(Math.abs(targetHolder.value) / 100.0f, maxFlingSpeed)
                val flingVelocity = controller.reverseIfNeeded(Math.signum(targetHolder.value)) * speed * 1000.0f
                // The derived value is packed only on the controller's axis, and the other
                // component is 0.
                velocity = if (flingVelocity == 0.0f) {
                    0L
                } else if (controller.orientation == ScrollOrientation.Horizontal) {
                    Velocities.pack(flingVelocity, 0.0f)
                } else {
                    Velocities.pack(0.0f, flingVelocity)
                }
            }
            handler.onScrollStopped(VelocityValue(velocity))
        }

        /**
         * Waits up to timeoutMillis for the next queued delta and prepares the holders for another
         * scroll leg. It returns false when the wait times out, nothing arrives or the new delta
         * is zero along the axis.
         */
        @JvmStatic
        suspend fun awaitFlingResult(
            handler: FlingHandler,
            sumHolder: ValueHolder,
            targetHolder: FloatHolder,
            controller: PagerScrollController,
            animationStateHolder: ValueHolder,
            timeoutMillis: Long
        ): Boolean {
            // A negative time budget returns at once without touching the channel.
            if (timeoutMillis < 0L) {
                return false
            }
            val next = TimeoutUtils.runWithTimeout(timeoutMillis, ChannelReceiveBlock(handler, null, 23)) as MouseWheelScrollDelta?
            if (next == null) {
                return false
            }
            // The new sample replaces the running sum rather than adding to it, but it keeps the
            // earlier shouldApplyImmediately flag.
            val shouldApplyImmediately = (sumHolder.value as MouseWheelScrollDelta).shouldApplyImmediately
            val offset = next.offset
            val timeMillis = next.timeMillis
            sumHolder.value = MouseWheelScrollDelta(offset, timeMillis, shouldApplyImmediately)
            targetHolder.value = controller.toScrollAmount(controller.reverseOffsetIfNeeded(offset))
            // The animation state is reset so the next leg starts from a fresh state rather than
            // continuing the previous one.
            animationStateHolder.value = AnimationStates.newState(30, 0f, 0f)
            val trackers = handler.velocityTrackers
            (trackers.first as ColorValue2).addDataPoint(
                next.timeMillis,
                Float.fromBits((next.offset shr 32).toInt())
            )
            (trackers.second as ColorValue2).addDataPoint(
                next.timeMillis,
                Float.fromBits((next.offset and 4294967295L).toInt())
            )
            // A zero target tells the caller to stop, even though the sample has already been
            // recorded in the trackers.
            return !FloatChecks.isZero(targetHolder.value)
        }

        /**
         * Drains whatever the iterator yields, combining the deltas with + in arrival order. It
         * returns null when nothing was queued, and the single delta when only one was.
         */
        private fun nextFlingVelocity(channel: ContentObserverFactory): MouseWheelScrollDelta? {
            val receive = SwitchLambda(channel, 0)
            var sum: MouseWheelScrollDelta? = null
            val iterator = LazySequences.iteratorOf(SwitchLambda3(receive, null, 7))
            while (iterator.hasNext()) {
                var next = iterator.next() as MouseWheelScrollDelta
                if (sum != null) {
                    next = sum + next
                }
                sum = next
            }
            return sum
        }
    }

    /**
     * Converts f to an offset on the controller's axis, dispatches it through the scope's scroll,
     * and returns the consumed part as a float with the same reversal undone.
     */
    fun toViewVelocity(
        scope: ControllerScope,
        f: Float
    ): Float {
        val controller = this.scrollController
        val offset = controller.toOffset(controller.reverseIfNeeded(f))
        val scopeController = scope.controller
        val consumed = controller.reverseOffsetIfNeeded(scopeController.dispatchScroll(scopeController.scrollScope, offset, 1))
        val h = controller.toFloat(consumed)

        return h
    }

    /**
     * Returns whether this event's deltas were queued for a fling. The call never scrolls; it only
     * enqueues on flingChannel.
     */
    fun shouldFling(event: PointerEvent
    ): Boolean {
        val densityConverter = this.density
        val config = this.viewConfiguration.value as ViewConfiguration
        val currentSdkInt = Build.VERSION.SDK_INT
        
        // Above API 26 the factors come from ViewConfiguration, and otherwise both axes use 64dp
        // converted to pixels. Both factors are negated, which flips the sign of each delta.
        val num = -(if (currentSdkInt > 26) ScrollFactors.getVerticalScrollFactor(config) else densityConverter.dpToPx(64f))
        val num1 = -(if (currentSdkInt > 26) ScrollFactors.getHorizontalScrollFactor(config) else densityConverter.dpToPx(64f))
        
        val list = event.changes
        var sum = OffsetValue(0L)
        var i = 0
        val size = list.size
        // Deltas from every change in the event are added into one packed offset before any
        // scaling.
        while (i < size) {
            sum = OffsetValue(OffsetValue.add(sum.packedValue, (list[i] as CallbackItem).scrollDelta))
            i++
        }
        
        val num2 = sum.packedValue
        // For example, a summed delta of (2, 1) with a horizontal factor of 48 and a vertical
        // factor of 64 becomes (-96, -64).
        val num3 = Float.fromBits((num2 shr 32).toInt()) * num1
        val num4 = Float.fromBits((num2 and 4294967295L).toInt()) * num
        val f2 = num3
        val f3 = num4
        
        val floatToRawIntBits = java.lang.Float.floatToRawIntBits(f2)
        // The scaled pair is packed back into one Long, x in the high 32 bits and y in the low 32,
        // the same layout the trackers read.
        val newVelocity = (floatToRawIntBits.toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f3).toLong() and 4294967295L)
        
        val controller = this.scrollController
        val scrollAmount = controller.toScrollAmount(controller.reverseOffsetIfNeeded(newVelocity))
        
        // A zero amount never queues anything; otherwise the sign decides whether the state must
        // be able to scroll forward or backward.
        val flag = if (scrollAmount != 0f) {
            val state = controller.scrollableState
            if (scrollAmount > 0f) state.canScrollForward() else state.canScrollBackward()
        } else {
            false
        }
        
        if (flag) {
            val firstChange = ListUtils.firstItem(list)
            val callbackItem = firstChange as CallbackItem
            val delta = MouseWheelScrollDelta(newVelocity, callbackItem.uptimeMillis, false)
            // trySend does not suspend, and the result is true unless it reports
            // ChannelSendFailure. The first change's uptime becomes the sample time.
            return !(this.flingChannel.trySend(delta) is ChannelSendFailure)
        }
        
        // Reached when there is nothing to scroll on this axis or the state cannot move that way.
        return defaultFlingResult
    }
}
