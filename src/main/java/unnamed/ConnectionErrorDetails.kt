package unnamed

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection

/**
 * What the server sent with a connection error (ZCException.details): the title it gave the
 * error, the connections that need setting up and the application they belong to.
 */
class ConnectionErrorDetails(
    @JvmField val title: String,
    @JvmField val connections: List<ZCConnection>?,
    @JvmField val appInfo: ZCApplication
)
