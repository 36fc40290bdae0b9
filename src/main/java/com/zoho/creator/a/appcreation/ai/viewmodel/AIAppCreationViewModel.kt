/*
 * Holds the state of an AI app-creation screen and runs its repository calls off the main thread.
 * init must run first, because every request method passes the workspace name it stores, and
 * reading that lateinit field before init throws UninitializedPropertyAccessException. Each
 * request posts loading to its own LiveData, calls the repository on Dispatchers.IO, then posts
 * success or error wrapped in Resource. The use-case edit methods also push the returned model to
 * appAIModel, so one observer always sees the latest use-case list. createAppAction produces the
 * model that getZCApplicationFromAIAppModel turns into a ZCApplication.
 */
package com.zoho.creator.a.appcreation.ai.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationInputModel
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationModel
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationUseCase
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationZCAppModel
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AIAppCreationViewModel(application: Application) : BaseViewModel(application) {
    val inputText = MutableLiveData("")
    val selectedFiles = MutableLiveData<ArrayList<Any>>()
    var appendModel: AppendModel? = null
    private val voiceInputBuffer = MutableLiveData<Any?>()

    /**
     * Carries the current AIAppCreationModel inside Resource.data; it is filled by createUseCases
     * and replaced by every successful use-case edit request.
     */
    val appAIModel = MutableLiveData<Resource?>()
    /**
     * Shared by createNewUseCase and createCustomUseCase; on success its data is just true, and
     * the new model itself goes to appAIModel.
     */
    val useCaseGeneration = MutableLiveData<Resource?>()
    val reGenerateUseCases = MutableLiveData<Resource?>()
    val generatedApp = MutableLiveData<Resource?>()
    var tempInputTextModel:InputTextModel? = null

    private lateinit var workspaceName: String
    /**
     * Stays false until init runs, and also when the workspace cannot be found by name.
     */
    private var isMultiModalSupported:Boolean = false

    /**
     * Must run before any request method; it only reads the workspace from the local repository
     * and makes no network call.
     */
    fun init(workspaceName: String) {
        this.workspaceName = workspaceName
        val workSpace =
            ZOHOCreator.getWorkSpaceRepository().getWorkSpaceUsingName(workspaceName)
        isMultiModalSupported = workSpace?.isMultiModalSupported ?: false
    }

    fun createUseCases(inputModel: AIAppCreationInputModel) {
        viewModelScope.launch {
            appAIModel.postValue(Resource.loading())
            try {
                // The local val shadows the LiveData field of the same name, so the qualified
                // this@ reference below is needed to post to the field.
                val appAIModel = withContext(Dispatchers.IO) {
                    ZOHOCreator.getAIAppCreationRepository().generateUseCase(workspaceName, inputModel)
                }

                this@AIAppCreationViewModel.appAIModel.postValue(Resource.success(appAIModel))
            } catch(zcException: ZCException) {
                zcException.printStackTrace()
                appAIModel.postValue(Resource.error(zcException))
            }
        }
    }

    /**
     * Passes null as the custom text, while createCustomUseCase passes the user's text to the same
     * repository call. On failure, appAIModel keeps its previous model and only useCaseGeneration
     * reports the error.
     */
    fun createNewUseCase(currentAppAIModel:AIAppCreationModel) {
        viewModelScope.launch {
            useCaseGeneration.postValue(Resource.loading())
            try {
                val newAppAIModel = withContext(Dispatchers.IO) {
                    ZOHOCreator.getAIAppCreationRepository().generateNewUseCase(workspaceName, currentAppAIModel, null)
                }
                appAIModel.postValue(Resource.success(newAppAIModel))
                useCaseGeneration.postValue(Resource.success(true))
            } catch (zcException: ZCException) {
                zcException.printStackTrace()
                useCaseGeneration.postValue(Resource.error(zcException))
            }
        }
    }

    fun createCustomUseCase(currentAppAIModel:AIAppCreationModel, customUseCase:String) {
        viewModelScope.launch {
            useCaseGeneration.postValue(Resource.loading())
            try {
                val newAppAIModel = withContext(Dispatchers.IO) {
                    ZOHOCreator.getAIAppCreationRepository().generateNewUseCase(workspaceName, currentAppAIModel, customUseCase)
                }
                appAIModel.postValue(Resource.success(newAppAIModel))
                useCaseGeneration.postValue(Resource.success(true))
            } catch (zcException: ZCException) {
                zcException.printStackTrace()
                useCaseGeneration.postValue(Resource.error(zcException))
            }
        }
    }

    /**
     * Uses its own reGenerateUseCases LiveData, so a regeneration and a single-use-case request
     * can show separate progress states at the same time.
     */
    fun reGenerateUseCases(currentAppAIModel:AIAppCreationModel) {
        viewModelScope.launch {
            reGenerateUseCases.postValue(Resource.loading())
            try {
                val newAppAIModel = withContext(Dispatchers.IO) {
                    ZOHOCreator.getAIAppCreationRepository().reGenerateNewUseCases(workspaceName, currentAppAIModel)
                }
                appAIModel.postValue(Resource.success(newAppAIModel))
                reGenerateUseCases.postValue(Resource.success(true))
            } catch (zcException: ZCException) {
                zcException.printStackTrace()
                reGenerateUseCases.postValue(Resource.error(zcException))
            }
        }
    }

    /**
     * Runs synchronously and edits the given model in place, posting to no LiveData; observers see
     * the change only when they read the model again. The use case is moved rather than dropped,
     * so the model keeps a record of what was removed.
     */
    fun deleteUseCase(currentAppAIModel:AIAppCreationModel, useCase: AIAppCreationUseCase) {
        currentAppAIModel.requiredUseCases.remove(useCase)
        currentAppAIModel.deletedUseCases.add(useCase)
    }

    fun createAppAction(appAIModel: AIAppCreationModel) {
        viewModelScope.launch {
            generatedApp.postValue(Resource.loading())
            try {
                val aiAppCreationZCAppModel = withContext(Dispatchers.IO) {
                    ZOHOCreator.getAIAppCreationRepository().createApp(workspaceName, appAIModel, true)
                }
                generatedApp.postValue(Resource.success(aiAppCreationZCAppModel))
            } catch (zcException: ZCException) {
                zcException.printStackTrace()
                generatedApp.postValue(Resource.error(zcException))
            }
        }
    }

    /**
     * Example: an appIconType of "3" becomes 3, while null or "abc" leaves the value the
     * constructor set.
     */
    fun getZCApplicationFromAIAppModel(aiAppModel:AIAppCreationZCAppModel): ZCApplication {
        val zcApplication = ZCApplication(
            aiAppModel.workspaceName, aiAppModel.displayName,
            aiAppModel.linkName, false, null
        )
        // The AI model carries its numbers as text; one that does not parse keeps the app's default.
        zcApplication.appIconType = aiAppModel.appIconType?.toIntOrNull() ?: zcApplication.appIconType
        zcApplication.appIconValue = aiAppModel.appIconValue
        zcApplication.appIconBgColor = aiAppModel.appIconBgColor
        zcApplication.appIconForegroundColor = aiAppModel.appIconFgColor
        zcApplication.logoPreference = aiAppModel.logoPreference?.toIntOrNull() ?: zcApplication.logoPreference
        return zcApplication
    }

    fun isMultiModalSupported() = isMultiModalSupported

    /**
     * Uses setValue, so it must be called on the main thread; the request methods use postValue
     * and may complete after this reset, refilling their LiveData.
     */
    fun clearValues() {
        inputText.value = ""
        appendModel = null
        selectedFiles.value = ArrayList()
        appAIModel.value = null
        useCaseGeneration.value = null
        generatedApp.value = null
    }

    companion object

    /**
     * A single wrapper for every request state; observers check status and then cast data to what
     * that LiveData carries (AIAppCreationModel, true, or AIAppCreationZCAppModel).
     */
    class Resource(val status: ResourceStatus, val data: Any?, val exception:ZCException?) {
        companion object {
            fun success(data: Any?): Resource {
                return Resource(ResourceStatus.SUCCESS, data, null)
            }

            fun error(exception:ZCException?): Resource {
                return Resource(ResourceStatus.ERROR, null, exception)
            }

            fun loading(): Resource {
                return Resource(ResourceStatus.LOADING, null, null)
            }
        }

    }

    class AppendModel(
        val lastInputTextModel: InputTextModel,
        val appendText: String?,
        val toHighlightText: String?
    )

    /**
     * Snapshot of the input text with its selection range; clone copies the three fields into a
     * new instance, and sharing the String is harmless because String is immutable.
     */
    class InputTextModel(
        val text: String,
        val cursorStartPosition: Int,
        val cursorEndPosition: Int
    ):Cloneable {
        public override fun clone(): InputTextModel {
            return InputTextModel(this.text, this.cursorStartPosition, this.cursorEndPosition)
        }

        companion object
    }
}
