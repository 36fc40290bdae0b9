package unnamed

/** Whether the dashboard's "refreshing apps" loader has been dismissed. */
class RefreshLoaderState {
    var isDismissed = false
}
