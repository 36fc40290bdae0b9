/*
 * Adapts work into TaskScope lambdas: a file load run on the IO context, or a plain block.
 */
package unnamed

import java.io.File

internal fun fileLoadTask(file: File): suspend TaskScope.() -> Unit = {
    withContext(DefaultContext.IO) {
        loadFile(file)
    }
}

internal fun runBlockTask(block: suspend () -> Unit): suspend TaskScope.() -> Unit = {
    block()
}
