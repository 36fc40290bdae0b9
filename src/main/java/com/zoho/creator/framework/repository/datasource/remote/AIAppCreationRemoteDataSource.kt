/*
 * Declares the four suspend calls of AI app creation. One produces use cases from an input model,
 * two more use-case calls work on an AIAppCreationModel, and the last creates the app. Every call
 * returns an untyped NetworkResponse<*>, so callers must cast its value.
 */
package com.zoho.creator.framework.repository.datasource.remote

import android.webkit.MimeTypeMap
import com.zoho.creator.framework.api.AIAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationInputModel
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationModel
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationUseCase
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationZCAppModel
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.CommonHelperUtil
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.NetworkUtilMultiPartFormData
import com.zoho.creator.framework.utils.NetworkUtilMultiPartFormData.TextMultiPart
import com.zoho.creator.framework.utils.parser.ai.appcreation.CreateAppResponseParser
import com.zoho.creator.framework.utils.parser.ai.appcreation.GenerateUseCasesParser
import org.json.JSONArray
import org.json.JSONObject

/** The server calls that create an application from a description. */
interface AIAppCreationRemoteDataSource {

    suspend fun generateUseCases(appId: String, model: AIAppCreationInputModel) : NetworkResponse<*>

    /**
     * Unlike generateUseCases, this call and reGenerateUseCases take the full AIAppCreationModel
     * rather than the input model. customUseCase may be null.
     */
    suspend fun generateNewUseCases( appId: String, model: AIAppCreationModel, customUseCase: String? ) : NetworkResponse<*>

    suspend fun reGenerateUseCases( appId: String, model: AIAppCreationModel ) : NetworkResponse<*>

    /**
     * Keyed by appLinkName, not by the appId the use-case calls take.
     */
    suspend fun createApp( appLinkName: String, model: AIAppCreationModel, includeSampleData: Boolean ) : NetworkResponse<*>
}
