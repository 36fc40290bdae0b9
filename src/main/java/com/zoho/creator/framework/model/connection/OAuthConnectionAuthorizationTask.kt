package com.zoho.creator.framework.model.connection

import com.zoho.creator.framework.model.workflow.Task

/** A workflow task asking the user to authorize a connection at [url]. */
class OAuthConnectionAuthorizationTask(val url: String) : Task
