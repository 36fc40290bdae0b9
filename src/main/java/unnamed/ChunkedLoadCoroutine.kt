package unnamed

import java.util.ArrayList

class ChunkedLoadCoroutine() {

    /**
     * Loads a chunk of [nodes] through the owner's loader.
     *
     * @param nodes The list of nodes.
     * @param startingIndex The first index passed to the loader.
     * @param stopIndex The second index passed to the loader.
     * @param limit The third value passed to the loader.
     */
    private suspend fun ChunkLoader.loadChunk(
        nodes: ArrayList<AtomNode2>,
        startingIndex: Int,
        stopIndex: Int,
        limit: Int
    ) = loader.load(nodes, startingIndex, stopIndex, limit)

    private suspend fun FlowState.animateChunk(lazyListState: ScrollTarget, startingIndex: Int, stopIndex: Int) {
        // The scroll action starts at offset 0 for this list state.
        val action = ScrollAction(lazyListState, this, 0)
        // The density is read from the current state value each call, so a changed density applies
        // to the next scroll.
        ImageUtils.animateScrollToItem(action, startingIndex, stopIndex, 100, state.value.density)
    }
}
