/*
 * Reads AI-proposed use cases into an app-creation model, either creating one or adding to the
 * caller's. The reply's code is checked first. When existingModel is given, the same instance is
 * changed and returned, so the caller sees the new use cases in it.
 */
package com.zoho.creator.framework.utils.parser.ai.appcreation

import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationInputModel
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationModel
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationUseCase
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.parser.AbstractJsonObjectParser
import org.json.JSONObject

/**
 * Reads proposed use cases: {"code":3000, "data":{"display_name", "language", "use_cases":[{"title",
 * "description"}]}}. With an existing model they are added to it (replacing its kept ones when
 * [isReGenerate]); else a new model is made for [inputModel].
 */
class GenerateUseCasesParser @JvmOverloads constructor(
    private val inputModel: AIAppCreationInputModel,
    private val existingModel: AIAppCreationModel?,
    private val isReGenerate: Boolean = false
) : AbstractJsonObjectParser() {

    override suspend fun parseObject(jsonObject: JSONObject): Any? {
        val code = JSONParserNew.parseCodeInResponse(jsonObject)
        checkAndThrowErrorForResponse(code, jsonObject.optString("message", "error"))
        val data = jsonObject.optJSONObject("data") ?: JSONObject()
        // With an existing model, the reply's display_name and language are not applied. A new
        // model gets the reply's display name, or "" when it is missing, and its language, or
        // null.
        val model = existingModel ?: AIAppCreationModel(inputModel, data.optString("display_name", ""),
            data.optString("language", null))
        if (existingModel == null) {
            model.displayName = data.optString("display_name", model.displayName)
        }
        // Clearing first leaves only the new proposals in the model. Without it, they are appended
        // after the use cases already kept.
        if (isReGenerate) {
            model.requiredUseCases.clear()
        }
        data.optJSONArray("use_cases")?.let { useCases ->
            for (i in 0 until useCases.length()) {
                // Each use case must be an object, or getJSONObject throws; a missing title or
                // description becomes "".
                val useCase = useCases.getJSONObject(i)
                model.requiredUseCases.add(AIAppCreationUseCase(useCase.optString("title"), useCase.optString("description")))
            }
        }
        return model
    }
}
