package unnamed

/** Delays of the dashboard's background refreshes, in milliseconds. */
object RefreshTimings {
    /** Wait before refreshing apps whose details are not loaded yet. */
    const val appDetailsRefreshDelay: Long = 3000L
}
