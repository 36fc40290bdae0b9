/*
 * Applies each operation by position: ADD and REMOVE pass the anchor and the array index, while
 * NO_OP does nothing.
 */
package unnamed

suspend fun Array<Operation>.processOperations(
    viewModel: FetchRepository,
    anchor: ResultProvider
) {
    forEachIndexed { index, operation ->
        when (operation) {
            Operation.ADD -> viewModel.add(anchor, index)
            Operation.REMOVE -> viewModel.remove(anchor, index)
            Operation.NO_OP -> {}
        }
    }
}
