/*
 * Holds the state of a multi-file picker. The list of MultiFileItem in resourceLiveData is
 * mirrored into DocumentItems inside uploadManager, keyed by item id. The companion functions move
 * that syncing and the removal of items onto the IO dispatcher. pendingFiles lists ids whose local
 * files deleteUploadedFiles removes from disk and from the manager.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.media.MediaFileUtil
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import com.zoho.creator.ui.form.fileUpload.multiFileUpload.MultiFilePreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Serializable

class FilePickerViewModel(application: Application) : BaseViewModel(application) {
    var items: MutableList<Serializable>? = null
    val resourceLiveData: EventLiveData<Resource<ArrayList<MultiFileItem>>> =
            EventLiveData<Resource<ArrayList<MultiFileItem>>>()
    var isLoading: Boolean = false
    var form: FormTemplate? = null
    var uploadManager: ListField? = null
    var currentKey: String? = null
    var sessionDetails: FieldValue2? = null
    var isMultiSelect: Boolean = false
    var canAddMore: Boolean = false
    var isUploading: Boolean = false
    var pageNumber: Int = 1
    var pageSize: Int = 10
    /**
     * Starts empty rather than null.
     */
    var selectedFiles: ArrayList<Serializable>? = ArrayList<Serializable>()
    var searchQuery: String = ""
    /**
     * -1 marks no selected index.
     */
    var selectedIndex: Int = -1
    val pendingFiles: ArrayList<String> = ArrayList()

    fun deleteUploadedFiles() {
        for (id in pendingFiles) {
            val item = uploadManager?.findItem(id)
            // When uploadManager is null or the id is unknown, the path is null and is passed to
            // deleteFile as is.
            val filePath = item?.localPath
            MediaFileUtil.deleteFile(filePath)
            uploadManager?.removeItem(id)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun syncSelectionState() {
        var isAnySelected = false

        val list = resourceLiveData.currentValue()?.data as ArrayList<MultiFileItem>?

        list?.forEach {
            // uploadManager must be non-null whenever the list is non-empty, or this throws.
            val selectedItem = uploadManager!!.findItem(it.id)

            if (selectedItem == null) {
                uploadManager!!.addItem(DocumentItem(uploadManager!!.field.type, it.id).apply {
                    updateName(it.name)
                    updateContentType(it.contentType)
                    isSelected = true
                    size = it.size
                    uri = it.uri
                    thumbnailPath = it.thumbnailPath
                })
            } else if (uploadManager!!.findItem(it.id)!!.uploadId.length > 0) {
                isAnySelected = true
            }
        }

        if (!isAnySelected) {
            uploadManager?.isValueSet = false
            uploadManager?.displayValue = ""
        }
    }

    override fun onCleared() {
        super.onCleared()
        items = null
        // Set to -1 here, not back to its starting value of 1.
        pageNumber = -1
        pageSize = 10
        form = null
        uploadManager = null
        currentKey = null
        sessionDetails = null
        // Empties the list inside the current resource, so any holder of that same list sees it
        // cleared.
        resourceLiveData.currentValue()?.data?.clear()
    }

    companion object {
        /**
         * Adds a selected DocumentItem, built from each listed file, for every id the manager
         * lacks. It returns just those newly added ids, so files already present are neither
         * re-added nor returned.
         */
        suspend fun loadSelectedFiles(
                viewModel: FilePickerViewModel,
                context: Context
        ): Serializable? {
            val selectedList = ArrayList<Serializable>()
            // The list is copied once; each loop pass reads that copy by index.
            val selectedData = ArrayList(viewModel.resourceLiveData.currentValue()?.data ?: emptyList<MultiFileItem>())
            val selectedSize = selectedData.size
            withContext(Dispatchers.IO) {
                for (i in 0 until selectedSize) {

                    val model = selectedData.get(i) as MultiFileItem
                    val oldItem = viewModel.uploadManager?.findItem(model.id)
                    if (oldItem == null) {
                        selectedList.add(model.id)
                        val doc =
                                DocumentItem(viewModel.uploadManager?.field?.type!!, model.id).apply {
                                    updateName(model.name)
                                    updateContentType(model.contentType)
                                    isSelected = true
                                    size = model.size
                                    uri = model.uri
                                    thumbnailPath = model.thumbnailPath
                                }
                        viewModel.uploadManager?.addItem(doc)
                    }
                }
            }
            return selectedList
        }

        suspend fun submitFiles(
                viewModel: FilePickerViewModel,
                activity: MultiFilePreviewActivity
        ): Serializable? {
            val list = ArrayList<String>()

            // With no manager, returns the empty list at once.
            val manager = viewModel.uploadManager ?: return list

            val uploadList = manager.itemMap

            val items = uploadList?.keyList()

            withContext(Dispatchers.IO) {
                // Each key reported by the manager's item map is removed from the manager;
                // afterwards the key list itself is cleared.
                items?.onEach { manager.removeItem(it) }
                items?.clear()
            }

            return list
        }
    }
}
