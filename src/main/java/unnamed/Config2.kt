/*
 * Holds the state of an anchored draggable: current and target values, an offset that starts as
 * NaN, a velocity, a marker holding the target during a drag, and a FloatSource of anchors. Drags
 * and snaps go through mutatorMutex, so anchoredDragTo and anchoredDrag suspend for their turn,
 * while trySnapTo gives up at once if the lock is held. confirmValueChange gates value changes
 * that have no anchor, and the offset getter throws if read while the offset is still NaN.
 */
package unnamed

class Config2(initialValue: Any?) {

    var confirmValueChange: UnaryFunction = UnaryFunction { true }

    val mutatorMutex = MutationLock()

    val currentValue: MutableState2 = StateFactory.mutableState(initialValue)

    val targetValue: MutableState2 = StateFactory.mutableState(initialValue)

    val currentOffsetState = StateFactory.derivedState(OffsetProvider(this,0))

    val offsetState = ParcelableFloatState(Float.NaN)

    init {
        StateFactory.derivedStateWithPolicy(OffsetProvider(this,1), DerivedStatePolicy)
    }

    val velocityState = ParcelableFloatState(0f)

    /**
     * Replaces the default that accepts every value, after the primary constructor has built all
     * state.
     */
    constructor(initialValue: Enum<*>, confirmValueChange: UnaryFunction) : this(initialValue) {
        this.confirmValueChange = confirmValueChange
    }

    /**
     * True only once all four scope fields are non-null; each starts null.
     */
    fun isInitialized() =
        anchorLayout != null && dragScope != null && animationScope != null && measureScope != null

    fun getDraggableAnchors() = anchorsState.getValue() as FloatSource

    val isAnimatingState: MutableState2 = StateFactory.mutableState(null)

    val anchorsState: MutableState2 = StateFactory.mutableState(FloatSource(emptyList(), FloatArray(0)))

    val offsetAnimator = Progress(this)

    var anchorLayout: CenterPlacementLambda? = null

    var dragScope: DimensionProvider? = null

    var animationScope: AnimationConfig? = null

    var measureScope: MeasureContext? = null

    // Runs the block under the mutex; the target is only tracked while the drag is in progress.
    suspend fun anchoredDragTo(
        newValue: Any?,
        priority: MutationPriority,
        block: suspend Progress.(FloatSource, Any?) -> Unit
    ) {
        // A value with no anchor skips the mutex: it is committed to target and current only if
        // confirmValueChange returns true, and the offset does not move.
        if (!getDraggableAnchors().hasAnchorFor(newValue)) {
            if (confirmValueChange.invoke(newValue) as Boolean) {
                targetValue.setValue(newValue)
                setCurrentValue(newValue)
            }
            return
        }
        try {
            mutatorMutex.mutate(priority) {
                isAnimatingState.setValue(newValue)
                offsetAnimator.block(getDraggableAnchors(), newValue)
            }
        } finally {
            isAnimatingState.setValue(null)
        }
    }

    suspend fun anchoredDrag(block: suspend Progress.(FloatSource) -> Unit) {
        mutatorMutex.mutate(MutationPriority.Default) {
            offsetAnimator.block(getDraggableAnchors())
        }
    }

    fun coerceOffsetIn(delta: Float): Float {
        // A NaN offset counts as 0, so before initialization the sum is just delta, bounded by the
        // anchors' min and max offsets.
        return ButtonContent.clamp(
            (if (offsetState.getFloatValue().isNaN()) 0.0f else offsetState.getFloatValue()) + delta,
            getDraggableAnchors().minOffset(),
            getDraggableAnchors().maxOffset()
        )
    }

    val offset: Float get() {
        if (offsetState.getFloatValue().isNaN()) {
            ErrorUtil.throwIllegalState(
                "The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?"
            )
        }
        return offsetState.getFloatValue()
    }

    fun setCurrentValue(newValue: Any?) {
        currentValue.setValue(newValue)
    }

    /**
     * Returns false at once when the mutex is held. Once locked, the offset snaps only if newValue
     * has an anchor, but current and target are set either way, and the lock is released in
     * finally.
     */
    fun trySnapTo(newValue: Any?) : Boolean {
        val mutex = mutatorMutex
        val mutexLock = mutex.lock
        val releaseLock = mutex.lock
        val locked = mutexLock.tryLock()
        if (locked) {
            try {
                val targetOffset = getDraggableAnchors().offsetOf(newValue)
                if (!targetOffset.isNaN()) {
                    Progress.snapTo(offsetAnimator, targetOffset)
                    isAnimatingState.setValue(null)
                }
                setCurrentValue(newValue)
                targetValue.setValue(newValue)
            } finally {
                releaseLock.unlock(null)
            }
        }
        return locked
    }
}
