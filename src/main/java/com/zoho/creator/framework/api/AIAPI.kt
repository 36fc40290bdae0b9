package com.zoho.creator.framework.api

import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURL

/** The server calls that create an application from a description. */
object AIAPI {

    object V2 {

        private fun base(): String = ZCURL.getCreatorServerURL() + "/api/v2/ai/appcreation"

        fun getGenerateUseCaseURL(appId: String): URLPair =
            URLPair(base() + "/" + appId + "/usecases", ZCURL.getDefaultParams(true))

        fun reGenerateUseCasesURL(appId: String): URLPair =
            URLPair(base() + "/" + appId + "/usecases/regenerate", ZCURL.getDefaultParams(true))

        fun getCreateAppURL(appLinkName: String): URLPair =
            URLPair(base() + "/" + appLinkName + "/create", ZCURL.getDefaultParams(true))
    }
}
