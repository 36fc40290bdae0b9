package unnamed

/**
 * Told whether a background call (an error report, a print audit, ...) went through.
 */
interface AsyncCallback {
    fun onSuccess()

    fun onFailure()
}
