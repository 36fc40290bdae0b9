/*
 * Builds and sends the requests for AI-driven app creation, turning the user's description,
 * attached files, language and use-case choices into request bodies. The parsed responses come
 * back as models. The three use-case calls post multipart form data built by the getMultiPartList
 * overloads. createApp instead posts one JSON object built by getJSONForAppCreate. Each public
 * call records a start time before the request, then wraps either the parsed model or a caught
 * ZCException in a NetworkResponse that carries that time.
 */
package com.zoho.creator.framework.repository.datasource.remote.impl

import android.webkit.MimeTypeMap

import com.zoho.creator.framework.api.AIAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationInputModel
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationModel
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationUseCase
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationZCAppModel
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.datasource.remote.AIAppCreationRemoteDataSource
import com.zoho.creator.framework.utils.CommonHelperUtil
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.NetworkUtilMultiPartFormData
import com.zoho.creator.framework.utils.NetworkUtilMultiPartFormData.TextMultiPart
import com.zoho.creator.framework.utils.parser.ai.appcreation.CreateAppResponseParser
import com.zoho.creator.framework.utils.parser.ai.appcreation.GenerateUseCasesParser

import org.json.JSONArray
import org.json.JSONObject

class AIAppCreationRemoteDataSourceImpl : AIAppCreationRemoteDataSource {

    /**
     * These are the multipart field names and JSON keys the server reads, so renaming a value
     * changes the request contract, not just local code.
     */
    companion object {
        private const val APP_DESCRIPTION = "app_description"
        private const val APP_DISPLAY_NAME = "display_name"
        private const val LANGUAGE = "language"
        private const val REQUIRED_USE_CASES = "required_use_cases"
        private const val DELETED_USE_CASES = "deleted_use_cases"
        private const val USE_CASES = "use_cases"
        private const val USE_CASE_TITLE = "title"
        private const val USE_CASE_DESC = "description"
        private const val FILES = "files"
        private const val FILE_TYPE = "file_type"
        private const val FILE_ENCODING = "encoding"
        private const val FILE_CONTENT = "file"
        private const val INCLUDE_SAMPLE_DATA = "include_sample_data"
        private const val DATA = "data"
        private const val CUSTOM_USE_CASE = "custom_use_case"
    }

    /**
     * This is the first round, so it uses the input-model overload and sends only the description
     * and any files, with no language or use-case lists. The parser gets null in place of an
     * existing model. Only ZCException becomes a failure response; any other throwable reaches the
     * caller.
     */
    override suspend fun generateUseCases(appId: String, model: AIAppCreationInputModel): NetworkResponse<*> {
        val startTime = System.currentTimeMillis()
        return try {
            val urlPair = AIAPI.V2.getGenerateUseCaseURL(appId)
            val multiPartList = getMultiPartList(model)
            val postURLResponse = NetworkUtilMultiPartFormData.postUrlUsingMultiPartFormData(urlPair, multiPartList)

            val responseParser = GenerateUseCasesParser(model, null)
            val usecases = responseParser.parse(postURLResponse.response)
            NetworkResponse.success(usecases as AIAppCreationModel,postURLResponse.response,startTime)
        } catch (ex: ZCException) {
            NetworkResponse.failure<Any>(ex, startTime)
        }
    }

    /**
     * This hits the same URL as generateUseCases but adds the language and the current required
     * and deleted lists as separate fields. The parser receives the existing model alongside its
     * input model.
     */
    override suspend fun generateNewUseCases(
        appId: String,
        model: AIAppCreationModel,
        customUseCase: String?
    ): NetworkResponse<*> {
        val startTime = System.currentTimeMillis()
        return try {
            val urlPair = AIAPI.V2.getGenerateUseCaseURL(appId)
            val multiPartList = getMultiPartList(model, false)
            // The field is added only for a non-null value, so an empty string is still sent as an
            // empty custom_use_case.
            if (customUseCase != null) {
                multiPartList.add(TextMultiPart(CUSTOM_USE_CASE, customUseCase))
            }
            val postURLResponse = NetworkUtilMultiPartFormData.postUrlUsingMultiPartFormData(urlPair, multiPartList)
            val responseParser = GenerateUseCasesParser(model.getInputModel(), model)
            val usecases = responseParser.parse(postURLResponse.response)
            NetworkResponse.success(usecases as AIAppCreationModel,postURLResponse.response,startTime)
        } catch (ex: ZCException) {
            NetworkResponse.failure<Any>(ex, startTime)
        }
    }

    /**
     * This uses its own URL and passes isReGenerate = true, so the server gets every current use
     * case as deleted. The extra true flag goes to the parser as well.
     */
    override suspend fun reGenerateUseCases(
        appId: String,
        model: AIAppCreationModel
    ): NetworkResponse<*> {
        val startTime = System.currentTimeMillis()
        return try {
            val urlPair = AIAPI.V2.reGenerateUseCasesURL(appId)
            val multiPartList = getMultiPartList(model, true)
            val postURLResponse = NetworkUtilMultiPartFormData.postUrlUsingMultiPartFormData(urlPair, multiPartList)

            val responseParser = GenerateUseCasesParser(model.getInputModel(), model, true)
            val usecases = responseParser.parse(postURLResponse.response)
            NetworkResponse.success(usecases as AIAppCreationModel,postURLResponse.response,startTime)
        } catch (ex: ZCException) {
            NetworkResponse.failure<Any>(ex, startTime)
        }
    }

    /**
     * Unlike the use-case calls, this posts a JSON string through
     * NetworkUtil.postURLUsingPostMethod, passing a label for the call. The raw response is then
     * parsed into an app model tied to appLinkName.
     */
    override suspend fun createApp(
        appLinkName: String,
        model: AIAppCreationModel,
        includeSampleData: Boolean
    ): NetworkResponse<*> {
        val startTime = System.currentTimeMillis()
        return try {
            val urlPair = AIAPI.V2.getCreateAppURL(appLinkName)
            val postInputData = getJSONForAppCreate(model, includeSampleData).toString()
            val responseStr = NetworkUtil.postURLUsingPostMethod(
                urlPair, "AI App Create API", postInputData
            ) as String

            val responseParser = CreateAppResponseParser(appLinkName, model)
            val response = responseParser.parse(responseStr) as AIAppCreationZCAppModel
            NetworkResponse.success(response,responseStr,startTime)
        }catch (ex:ZCException){
            NetworkResponse.failure<Any>(ex, startTime)
        }
    }

    /**
     * The description is always the first part. The files part is added only when the file list is
     * neither null nor empty, and is otherwise left out.
     */
    private fun getMultiPartList(model: AIAppCreationInputModel): ArrayList<TextMultiPart> {
        val multiPartList = arrayListOf<TextMultiPart>()
        multiPartList.add(TextMultiPart(APP_DESCRIPTION, model.getDescription()))
        if (!model.getFiles().isNullOrEmpty()) {
            multiPartList.add(
                TextMultiPart(
                    FILES,
                    getFilesJson(model.getFiles()!!).toString()
                )
            )
        }
        return multiPartList
    }

    /**
     * This starts from the input-model list, so the description and files always come first. The
     * language is added only when it is non-empty.
     */
    private fun getMultiPartList(
        model: AIAppCreationModel,
        isReGenerate: Boolean = false
    ): ArrayList<TextMultiPart> {
        val multipartList = getMultiPartList(model.getInputModel())
        if (!model.getLanguage().isNullOrEmpty()) {
            multipartList.add(TextMultiPart(LANGUAGE, model.getLanguage()!!))
        }
        // Example: with required [A, B] and deleted [C], regenerating sends deleted_use_cases [A,
        // B, C] and no required_use_cases. Otherwise it sends required [A, B] and deleted [C] as
        // two fields. toMutableList copies the list, so the model's required list is not modified.
        if (isReGenerate) {
            val tempList = model.getRequiredUseCases().toMutableList()
            tempList.addAll(model.getDeletedUseCases())
            multipartList.add(
                TextMultiPart(
                    DELETED_USE_CASES,
                    getUseCaseListJson(tempList).toString()
                )
            )
        } else {
            multipartList.add(
                TextMultiPart(
                    REQUIRED_USE_CASES,
                    getUseCaseListJson(model.getRequiredUseCases()).toString()
                )
            )
            multipartList.add(
                TextMultiPart(
                    DELETED_USE_CASES,
                    getUseCaseListJson(model.getDeletedUseCases()).toString()
                )
            )
        }
        return multipartList
    }

    /**
     * Each use case becomes an object with only a title and a description, kept in input order. An
     * empty list yields an empty array.
     */
    private fun getUseCaseListJson(usecases: List<AIAppCreationUseCase>): JSONArray {
        val jsonArray = JSONArray()
        for (usecase in usecases) {
            val jsonObject = JSONObject()
            jsonObject.put(USE_CASE_TITLE, usecase.getTitle())
            jsonObject.put(USE_CASE_DESC, usecase.getDescription())
            jsonArray.put(jsonObject)
        }
        return jsonArray
    }

    /**
     * Each path is read and base64-encoded. Files whose encoding comes back null or empty are
     * skipped without error, so the array can be shorter than the input or even empty. Callers
     * check only the input list, so an all-failed list still sends an empty files array.
     */
    private fun getFilesJson(files: List<String>): JSONArray {
        val filesArray = JSONArray()
        for (file in files) {
            val fileObject = JSONObject()
            val encodedFile = CommonHelperUtil.encodeFileToBase64String(file)
            if (!encodedFile.isNullOrEmpty()) {
                val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(file)
                val mimeType: String? =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                fileObject.put(FILE_TYPE, "0")
                fileObject.put(FILE_ENCODING, "base64")
                // The content is a data URI built from the extension's MIME type, for example a
                // .png path gives data:image/png;base64, followed by the encoded bytes.
                fileObject.put(FILE_CONTENT, "data:$mimeType;base64,$encodedFile")
                filesArray.put(fileObject)
            }
        }
        return filesArray
    }

    /**
     * The result nests every field under a single data key. Only the required use cases are sent,
     * as use_cases; deleted ones are not part of this payload.
     */
    private fun getJSONForAppCreate(
        model: AIAppCreationModel,
        includeSampleData: Boolean
    ): JSONObject {
        val data = JSONObject()
        val mainObject = JSONObject()
        mainObject.put(APP_DESCRIPTION, model.getInputModel().getDescription())
        mainObject.put(APP_DISPLAY_NAME, model.getDisplayName())
        if (!model.getLanguage().isNullOrEmpty()) {
            mainObject.put(LANGUAGE, model.getLanguage())
        }
        // This is stored as a JSON boolean, not as a string.
        mainObject.put(INCLUDE_SAMPLE_DATA, includeSampleData)
        mainObject.put(USE_CASES, getUseCaseListJson(model.getRequiredUseCases()))
        if (!model.getInputModel().getFiles().isNullOrEmpty()) {
            mainObject.put(FILES, getFilesJson(model.getInputModel().getFiles()!!))
        }

        data.put(DATA, mainObject)
        return data
    }
}
