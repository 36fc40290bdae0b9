/*
 * Wraps AI app creation calls to a remote data source, rethrowing each failed response's exception
 * and otherwise returning its value. App creation also tracks the model in an optional local cache
 * keyed by the workspace id resolved from the app id. The model is cached with status 1 before the
 * remote create call and removed only after success, so a failed creation leaves it cached for
 * getAIAppCreationInitiatedAppInfo to list.
 */
package com.zoho.creator.framework.repository

import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationInputModel
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationModel
import com.zoho.creator.framework.repository.datasource.local.AIAppCreationLocalDataSource
import com.zoho.creator.framework.repository.datasource.remote.AIAppCreationRemoteDataSource
import com.zoho.creator.framework.utils.ZOHOCreator

/**
 * A null localDataSource turns every cache step into a no-op.
 */
class AIAppCreationRepository(private val remoteDataSource: AIAppCreationRemoteDataSource, private val localDataSource: AIAppCreationLocalDataSource?) {
    
    suspend fun generateUseCase(appId: String, model: AIAppCreationInputModel): Any?
    {
        val response = remoteDataSource.generateUseCases(appId, model);
        // Failures reach callers only as exceptions, so callers must catch rather than inspect a
        // result.
        if(response.isFailure)
        {
            throw response.exception!!;
        }

        return response.value;
    }

    suspend fun generateNewUseCase(appId: String, model: AIAppCreationModel, prompt: String?): Any?
    {
        val response = remoteDataSource.generateNewUseCases(appId, model, prompt);

        if(response.isFailure)
        {
            throw response.exception!!;
        }
        return response.value;
    }

    suspend fun reGenerateNewUseCases(appId: String, model: AIAppCreationModel): Any?
    {
        val response = remoteDataSource.reGenerateUseCases(appId, model);

        if(response.isFailure)
        {
            throw response.exception!!;
        }
        return response.value;
    }

    suspend fun createApp(appId: String, model: AIAppCreationModel, usecasesOnly: Boolean): Any?
    {
        // Must run before the remote call, since a throw there skips the removal below.
        addModelToCacheBeforeAppCreation(appId, model);
        val response = remoteDataSource.createApp(appId, model, usecasesOnly);

        if(response.isFailure)
        {
            throw response.exception!!;
        }

        removeModelFromCacheAfterAppCreation(appId, model);
        return response.value;
    }

    suspend fun getAIAppCreationInitiatedAppInfo(appId: String): List<*>
    {
        // Either a null workspace id or a missing local source gives an empty list instead of a
        // lookup.
        val zuid = ZOHOCreator.getWorkSpaceRepository().getWorkSpaceId(appId);
        if(zuid != null) {
            if (localDataSource != null) {
                // A null result from the cache is also mapped to an empty list.
                return localDataSource.getAIAppCreationInitiatedAppInfo(zuid)
                    ?: return emptyList<Any>()
            }
        }

        return emptyList<Any>()
    }

    private fun addModelToCacheBeforeAppCreation(appId: String, model: AIAppCreationModel) {
        val zuid = ZOHOCreator.getWorkSpaceRepository().getWorkSpaceId(appId);
        if(zuid != null)
        {
            localDataSource?.addModelToCache(zuid, model);
            localDataSource?.updateStatus(zuid, model, 1);
        }
    }

    private fun removeModelFromCacheAfterAppCreation(appId: String, model: AIAppCreationModel) {
        // If the workspace id cannot be resolved, the cached model is left in place.
        val zuid = ZOHOCreator.getWorkSpaceRepository().getWorkSpaceId(appId);
        if(zuid != null)
        {
            localDataSource?.removeModelFromCache(zuid, model);
        }
    }
}
