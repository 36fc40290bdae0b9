package com.zoho.creator.framework.api

import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURL

/** The server calls that create an application from a description. */
object AIAPI {

    object V2 {

        /** The workspace's AI app calls: /aiapi/v2/<workspace>/app/... */
        private fun base(workspaceName: String): String = ZCURL.getCreatorServerURL() + "/aiapi/v2/" + workspaceName + "/app"

        fun getGenerateUseCaseURL(workspaceName: String): URLPair =
            URLPair(base(workspaceName) + "/generateusecases", ZCURL.getDefaultParams(true))

        /** Regenerating goes to the same call; what the request holds (deleted_use_cases) tells it apart. */
        fun reGenerateUseCasesURL(workspaceName: String): URLPair =
            URLPair(base(workspaceName) + "/generateusecases", ZCURL.getDefaultParams(true))

        fun getCreateAppURL(workspaceName: String): URLPair =
            URLPair(base(workspaceName) + "/create", ZCURL.getDefaultParams(true))
    }
}
