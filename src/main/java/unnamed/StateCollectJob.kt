package unnamed

class StateCollectJob(
    private val value: Value,
    private val router: RequestRouter,
    private val variant: Int,
) {
    /**
     * Defaults to variant 0, the sink-wrapping path.
     */
    constructor(value: Value, router: RequestRouter) : this(value, router, 0)

    suspend fun run() {
        // Variant 0 wraps the value in a sink; the others route it unchanged
        when (variant) {
            0 -> router.routeSuspending(ValueSink(value))
            else -> router.routeSuspending(value)
        }
    }
}
