/*
 * Lazily yields paths under root by listing its direct children and calling visitRecursively on
 * each, with returnRoot false and a deque seeded with root.
 */
package unnamed

private fun walkTree(
    root: FilePath,
    fileSystem: FileSystem,
    keepDirs: Boolean,
): Sequence<FilePath> = sequence {
    val pending = ArrayDeque<FilePath>()
    pending.addLast(root)

    for (child in fileSystem.list(root)) {
        visitRecursively(
            fileSystem = fileSystem,
            pending = pending,
            reference = child,
            keepDirs = keepDirs,
            returnRoot = false,
        )
    }
}
