package unnamed

/**
 * What the server sent with an integration error (codes 10260 and 10270, in ZCException.details):
 * the connections involved and, when it gave them, the durations by name.
 */
class IntegrationErrorData(
    @JvmField val connectionErrorData: ConnectionErrorDetails,
    @JvmField val durationDetailsMap: Map<String, String>?
)
