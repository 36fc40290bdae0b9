package com.zoho.creator.framework.repository.datasource.local

import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationModel

/** The applications being created from a description, kept per user until the server made them. */
interface AIAppCreationLocalDataSource {
    fun getAIAppCreationInitiatedAppInfo(zuid: String): List<*>

    fun addModelToCache(zuid: String, model: AIAppCreationModel)

    fun updateStatus(zuid: String, model: AIAppCreationModel, status: Int)

    fun removeModelFromCache(zuid: String, model: AIAppCreationModel)
}
