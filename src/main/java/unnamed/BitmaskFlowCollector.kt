/*
 * Emits every value a LongBitmaskSet holds: its values list first, then baseOffset plus the index
 * of each set bit in lowerMask, then the same for upperMask shifted up by 64.
 */
package unnamed

internal inline suspend fun ValueCollector.collectBitmasks(params: LongBitmaskSet) {
    val upperMask = params.upperMask
    val baseOffset = params.baseOffset
    val lowerMask = params.lowerMask

    params.values?.let { values ->
        values.forEach { emit(it) }
    }

    if (lowerMask != 0L) {
        for (offset in 0 until Long.SIZE_BITS) {
            if ((1L shl offset) and lowerMask != 0L) {
                emit(offset + baseOffset)
            }
        }
    }

    if (upperMask != 0L) {
        for (offset in 0 until Long.SIZE_BITS) {
            if ((1L shl offset) and upperMask != 0L) {
                // For example, baseOffset 10 with bit 3 set in upperMask emits 77.
                emit(offset + baseOffset + Long.SIZE_BITS)
            }
        }
    }
}
