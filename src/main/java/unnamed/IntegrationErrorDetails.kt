package unnamed

/**
 * What the server sent with an integration error (codes 10260 and 10270): the connections the
 * integration needs, and the integration itself when it needs setting up.
 */
class IntegrationErrorDetails(
    @JvmField val connectionDetails: ConnectionErrorDetails,
    @JvmField val integration: String?
)
