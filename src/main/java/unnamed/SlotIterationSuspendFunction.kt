package unnamed

/**
 * Emits, depending on [operationType], the entries, keys, set elements or values held in the
 * occupied slots of a slot table.
 */
suspend fun slotIterationSuspendFunction(operationType: Int, input: Any?, collector: SlotCollector) {
    when (operationType) {
        0 -> {
            // Key/value entries of the map's occupied slots
            val source = input as SlotSource
            emitSlots(source.map.controlWords, collector) { index ->
                val map = source.map
                SlotEntry(1, map.keys[index], map.values[index])
            }
        }
        1 -> {
            // Keys of the map's occupied slots
            val collection = (input as SlotSource).map
            emitSlots(collection.controlWords, collector) { index -> collection.keys[index] }
        }
        2 -> {
            // Elements of the set's occupied slots
            val collection = (input as SetSlotSource).set
            emitSlots(collection.controlWords, collector) { index -> collection.elements[index] }
        }
        else -> {
            // Values of the map's occupied slots
            val collection = (input as ValueSlotSource).backing as SlotMap
            emitSlots(collection.controlWords, collector) { index -> collection.values[index] }
        }
    }
}

private suspend inline fun emitSlots(controlWords: LongArray, collector: SlotCollector, crossinline slotValueProvider: (Int) -> Any?) {
    val lastGroup = controlWords.size - 2
    // An array with fewer than two control words holds no groups, so nothing is emitted.
    if (lastGroup < 0) {
        return
    }
    var group = 0
    while (true) {

        var word = controlWords[group]
        // Skip groups in which no slot is occupied
        if (((-9187201950435737472L and (((word.inv() shl 7) and word)))) != -9187201950435737472L) {
            // The slot count is 8 for every group except the last one, which counts 7 (that group
            // holds a trailing slot that is not a real entry).
            val slotsInGroup = 8 - (group - lastGroup).inv().ushr(31)
            var slot = 0
            while (true) {
                if (slot >= slotsInGroup) {
                    break
                }
                
                // A control byte below 0x80 marks an occupied slot
                val controlByte = word and 0xffL
                if (controlByte < 128) {
                    // The slot's index is group times eight plus its position inside the group.
                    collector.emit(slotValueProvider((group shl 3) + slot))
                }

                // The shift moves the next slot's control byte into the low eight bits.
                word = word shr 8
                slot++
            }
            // A group with fewer than 8 slots is always the last one, so the scan stops there.
            if (slotsInGroup != 8) {
                break
            }
        }
        if (group == lastGroup) {
            break
        }
        group++
    }
}
