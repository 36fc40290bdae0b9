package unnamed

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection

/**
 * What the server sent with a data source error (ZCException.details): the title it gave the error,
 * the application, the link name of the data source that needs configuring, enabling or app access,
 * its configuration and the connections it uses.
 */
class DataSourceErrorDetails(
    @JvmField val title: String,
    @JvmField val application: ZCApplication,
    @JvmField val dataSource: String?,
    @JvmField val dataSourceConfig: String?,
    @JvmField val connections: List<ZCConnection>?
)
