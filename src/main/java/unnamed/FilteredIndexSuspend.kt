package unnamed

suspend fun IndexEmitter.filteredIndexSuspend(
    source: ChunkedIntTable
) {
    val iterator = source.arrays.iterator()
    var index = 0

    while (iterator.hasNext()) {
        val currentArray = iterator.next() as IntArray
        var arrayIndex = 0

        // Records are six ints wide; only indices with a value are emitted
        while (arrayIndex < currentArray.size) {
            // index keeps counting across arrays. After a 12-int array, the next starts at 12.
            val value = source.valueAt(index)
            if (value != -1) {
                emit(index)
            }
            arrayIndex += 6
            index += 6
        }
    }
}
