/*
 * Holds shared default providers and two kinds of helper. One suspends while a clock source runs
 * an exclusive tick, then returns the holder's packed value as a ColorScheme. The others attach a
 * configured element to a modifier chain.
 */
package unnamed

object ClockUtils {
    val defaultScope = DefaultScrollScope()
    val defaultValueProvider = DefaultValueProvider(1)
    val defaultEffectProvider = DefaultEffectProvider(2)

    suspend fun awaitTick(source: ClockSource, amount: Long): ColorScheme {
        val holder = EventSink()
        source.runExclusive(MutationPriority.Default, TickCallback(source, amount, holder, null, 5))
        val packed = source.toPackedValue(holder.value)
        return ColorScheme(packed)
    }

    fun launchWith(modifier: ModifierChain, state: ScrollStateHolder, axis: Axis): ModifierChain =
        launchWithOptions(modifier, state, axis, true, false, null)

    fun launchWithOptions(
        modifier: ModifierChain,
        state: ScrollStateHolder,
        axis: Axis,
        enabled: Boolean,
        reversed: Boolean,
        tracker: InteractionTracker?
    ): ModifierChain = modifier.then(ConfigKey(state, axis, enabled, reversed, null, tracker))
}
