package unnamed

// Runs every queued item, in order, against the given scope.
class ListIterationRunner {

    @JvmField
    val queue = ItemVector(arrayOfNulls<ListIterationItem>(16))

    suspend fun runAll(scope: RunScope) {
        // Size is read once, so items appended while running are not run in this pass.
        val items = queue.content
        val size = queue.size
        for (i in 0 until size) {
            val item = items[i] as ListIterationItem
            // Items run one after another; a thrown item stops the remaining ones.
            ItemRunner.run(item, ScopedBlock(scope, 27))
        }
    }
}
