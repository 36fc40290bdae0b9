package com.zoho.creator.framework.model.connection

/**
 * What a connection error of a component carries: the component whose action needs the
 * connections, so that only the connections it references are listed for the user to authorize.
 */
class ConnectionsErrorInfo(val componentLinkName: String?)
