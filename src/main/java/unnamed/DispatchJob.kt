/*
 * Passes bta.Default to the processor for type 0, bta.UserInput otherwise.
 */
package unnamed

suspend fun dispatchJob(processor: b9g, type: Int) {
    when (type) {
        0 -> {
            processor.c(bta.Default)
        }

        else -> {
            processor.c(bta.UserInput)
        }
    }
}
