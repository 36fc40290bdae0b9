/*
 * Registers LogTree instances and republishes them in the volatile treeArray snapshot after each
 * plant.
 */
package unnamed

import java.util.ArrayList

object TreeRegistry {

    val rootTree: LogTree = LogTree()

    val trees: ArrayList<LogTree> = arrayListOf()
    @Volatile
    var treeArray: Array<LogTree> = emptyArray()

    fun plant(vararg trees: LogTree) {
        val rootTree = rootTree
        // Every tree is checked before any is added, so one bad entry leaves the list unchanged.
        for (tree in trees) {
            requireNotNull(tree) { "trees contained null" }
            require(tree !== rootTree) { "Cannot plant Timber into itself." }
        }
        synchronized(this.trees) {
            this.trees.addAll(trees)
            treeArray = this.trees.toTypedArray()
        }
    }
}
