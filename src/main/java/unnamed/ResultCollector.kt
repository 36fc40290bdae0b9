/*
 * Runs a float animation from width to height, with padding as the starting velocity, and hands
 * each frame to a FloatAction. Kind 0, built with a ScrollTarget, gets that action from a scroll
 * at default priority. Kind 1 uses the receiver passed to collect as the action.
 */
package unnamed

class ResultCollector
private constructor(
   val kind: Int,
   val width: Float,
   val height: Float,
   val padding: Float,
   val source: Any?
){

    constructor (target: ScrollTarget, width: Float, height: Float, padding: Float) : this(0, width, height, padding, target)
    constructor (width: Float, height: Float, padding: Float) : this(1, width, height, padding, null)

    // The first kind scrolls its target; the second animates on the given action
    suspend fun collect(receiver: Any?){
        if (kind == 0) {
            (source as ScrollTarget).scroll(ScrollPriority.Default) { action -> collectMetrics(action) }
        } else {
            collectMetrics(receiver as FloatAction)
        }
    }

    private suspend fun collectMetrics(action: FloatAction){
        val sink = EventSink()
        sink.value = width
        val animState = FormUtils.createFloatAnimatable(width)
        val target = height
        val spec = ContentRenderer.animationSpec
        val velocity = padding
        val onFrame = DispatchingLambda2(24, action, sink)
        val initialValue = animState.value()
        val converter = AlignmentBase.floatConverter
        // The starting velocity is turned into a vector by the same float converter that the
        // animation uses.
        val animation = TargetAnimation(spec, converter, initialValue, target, converter.toVector(velocity) as VelocityVector)
        val startTime = animState.timing.frameTime
        // The run starts from the animatable's current frame time and uses the animatable's own
        // clock.
        FlowRunner.run(animState.clock, AnimationRunner(animState, velocity, animation, startTime, onFrame))
    }
}
