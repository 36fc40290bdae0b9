/*
 * Wraps a FlowCollector and transforms each value according to caseId before passing it to
 * delegate. The cases keep only ActiveItem entries, convert a packed size into pixel dimensions,
 * forward only TargetEvent values, unwrap a state value, or parse cache keys into entries. The
 * size, event and state cases may forward nothing. The two list cases always emit a list, which
 * may be empty.
 */
package unnamed

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

class SuspendChoiceFunction(
    private val delegate: FlowCollector<Any?>,
    private val caseId: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                val result = ArrayList<Any?>()
                // Keeps the original order, and an empty batch still emits an empty list.
                for (item in (value as ItemBatch).items) {
                    if (item is ActiveItem) {
                        result.add(item)
                    }
                }
                delegate.emit(result)
            }

            1 -> {
                val size = value as PackedSize2
                // packed value marking an unspecified size
                val mapped: Size2? = if (size.packedValue == 9205357640488583168L) {
                    Size2.UNSPECIFIED
                } else if (size.width >= 0.5 && size.height >= 0.5) {
                    val width = size.width
                    val w = if (!width.isInfinite() && !width.isNaN()) {
                        PixelSize(size.width.roundToInt())
                    } else {
                        SizeDimensions.UNDEFINED
                    }
                    val height = size.height
                    val h = if (!height.isInfinite() && !height.isNaN()) {
                        PixelSize(size.height.roundToInt())
                    } else {
                        SizeDimensions.UNDEFINED
                    }
                    Size2(w, h)
                } else {
                    null
                }
                if (mapped != null) {
                    delegate.emit(mapped)
                }
            }

            2 -> {
                if (value is TargetEvent) {
                    delegate.emit(value)
                }
            }

            3 -> when (val state = value as FailureBase) {
                is FailureResult -> throw state.cause
                is ValueWithIndex -> delegate.emit(state.value)
                is ErrorState, is UnsetState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }

            else -> {
                val temp = ArrayList<CameraPresenceEntry>()
                for (entry in value as List<CacheKey>) {
                    // An entry that throws while parsing, or parses to null, is skipped rather
                    // than ending the flow.
                    val parsed = try {
                        EntryParser.parse(entry.key, null, null)
                    } catch (e: Exception) {
                        null
                    }
                    if (parsed != null) {
                        temp.add(parsed)
                    }
                }
                delegate.emit(temp)
            }
        }
    }
}
