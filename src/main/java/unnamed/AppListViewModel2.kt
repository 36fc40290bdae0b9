/*
 * Holds the state of a screen that picks and edits files for a form's file field, together with
 * the app, form, record and row that field belongs to. loadFiles and loadFieldFiles launch tasks
 * in viewModelScope that fill filesLiveData. applyLoadedFiles then merges those items back into
 * the field value, and removeAddedFiles undoes the files listed in addedFileIds. buildRequests
 * needs appInfo, form and recordId set first, since it dereferences them with !!. onCleared resets
 * the fields and cancels job.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.media.MediaFileUtil
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppListViewModel2(application: Application) : BaseViewModel(application) {

    var items: List<Any?>? = null

    var isRefreshing: Boolean = false

    var isEditMode: Boolean = false

    var form: FormModel? = null

    var appInfo: AppInfo? = null

    var fieldValue: FileFieldValue? = null

    var hasChanges: Boolean = false

    var recordId: String? = null

    /**
     * -1 means no selection; onCleared restores this value and pageSize 10.
     */
    var selectedIndex: Int = -1
    var pageSize: Int = 10
    var searchText: String = ""
    /**
     * Picks the parent subform row in buildRequests when the field sits inside a subform.
     */
    var rowIndex: Int = -1
    var pendingText: String = ""

    /** Ids of files added in this screen */
    val addedFileIds: ArrayList<String> = ArrayList()

    val job: CompletableJob = gbe.b()

    init {
        // The scope is created on the main dispatcher with the job but not kept
        CoroutineScope(Dispatchers.Main + job)
    }

    val selectionState: SelectionState = SelectionState(0)

    val filesLiveData: MutableLiveData<Resource<ArrayList<FileItem>>> = MutableLiveData()

    /**
     * Builds two requests for one file that differ only in the seventh argument, "220" versus
     * "710". Inside a subform the field name becomes parent.child, for example orders.invoice, and
     * the row id comes from the parent's row at rowIndex; a missing row gives a null row id.
     */
    fun buildRequests(file: FileEntry, manager: FileFieldValue): RequestPair {
        var fieldName = manager.field.linkName
        var rowId: String? = null
        if (manager.field.form!!.parentField != null) {
            fieldName = "${manager.field.form!!.parentField!!.linkName}.${manager.field.linkName}"
            rowId = manager.field.form!!.parentField!!.getRow(rowIndex)?.rowId
        }
        val first = AppEnvironment.buildRequest(
            appInfo!!.environment, file.fileId, appInfo!!.getOwnerName(), appInfo!!.getAppLinkName(),
            form!!.formLinkName, fieldName, "220", null, recordId!!, rowId, true
        )
        val second = AppEnvironment.buildRequest(
            appInfo!!.environment, file.fileId, appInfo!!.getOwnerName(), appInfo!!.getAppLinkName(),
            form!!.formLinkName, fieldName, "710", null, recordId!!, rowId, true
        )
        return RequestPair(first, second)
    }

    /**
     * CollectFilesTask fills the list inside withContext, and the list is returned only after that
     * block finishes.
     */
    suspend fun collectLocalFiles(context: Context): ArrayList<FileItem> {
        val files = ArrayList<FileItem>()
        withContext(cn4.c, CollectFilesTask(this, files, context, null, 15))
        return files
    }

    /**
     * Returns an empty list when there is no field value or no file store.
     */
    suspend fun collectFieldFiles(): ArrayList<FileItem> {
        val files = ArrayList<FileItem>()
        val manager = fieldValue
        if (manager != null) {
            val store = manager.fileStore
            if (store != null) {
                val entries = store.getAll()
                withContext(cn4.c, CollectFieldFilesTask(this, entries, manager, files, null, 2))
            }
        }
        return files
    }

    /**
     * Each local file is deleted before its entry is removed, because the path is read from that
     * entry.
     */
    fun removeAddedFiles() {
        for (s: String in addedFileIds) {
            val entry: FileEntry? = fieldValue?.getFile(s)
            val s1: String? = entry?.localPath
            MediaFileUtil.deleteFile(s1)
            fieldValue?.removeFile(s)
        }
    }

    fun loadFiles(context: Context, properties: AsyncProperties) {
        viewModelScope.launch(block = LoadFilesTask(null, this, context, properties))
    }

    fun loadFieldFiles(properties: AsyncProperties) {
        val manager: FileFieldValue = this.fieldValue ?: return
        viewModelScope.launch(block = LoadFieldFilesTask(manager, this, properties, null))
    }

    fun isThumbnailSupported(): Boolean {
        return this.fieldValue?.field?.supportsThumbnail ?: false
    }

    /**
     * Does nothing unless filesLiveData holds data and a field value exists. An item whose id is
     * not in the file store becomes a new selected entry. An item already present is updated only
     * when thumbnails are supported and the item is marked edited.
     */
    fun applyLoadedFiles() {
        val resource = this.filesLiveData.value ?: return
        val imageList: ArrayList<FileItem> = resource.data ?: return
        val manager: FileFieldValue = this.fieldValue ?: return
        for (item in imageList) {
            val id = item.id
            val store = manager.fileStore
            if (store == null || !store.entries.containsKey(id)) {
                val entry = FileEntry(manager.field.fieldId, id)
                entry.setName(item.name)
                // When a caption is copied, the item's thumbnail is cleared first, so the new
                // entry gets none; otherwise any thumbnail is carried over.
                if (manager.field.supportsThumbnail && item.caption.length > 0) {
                    entry.caption = item.caption
                    entry.description = item.description
                    item.thumbnail = null
                }
                entry.isSelected = true
                val thumbnail = item.thumbnail
                if (thumbnail != null) {
                    entry.thumbnail = thumbnail
                }
                manager.addFile(entry)
                continue
            }
            val existing: FileEntry? = manager.getFile(id)
            if (existing != null && manager.field.supportsThumbnail && item.isEdited) {
                val str: String = item.caption
                val captionEntry: FileEntry? = manager.getFile(id)
                // A caption marks the field modified only if the text differs, while the
                // description below is written and marks it modified whenever the entry exists.
                if (captionEntry != null && captionEntry.caption != str) {
                    captionEntry.caption = str
                    manager.setModified(true)
                }
                val description: String = item.description
                val descriptionEntry: FileEntry? = manager.getFile(id)
                if (descriptionEntry != null) {
                    descriptionEntry.description = description
                    manager.setModified(true)
                }
                existing.isSelected = true
            }
        }
    }

    fun setFiles(list: ArrayList<FileItem>) {
        val resource = Resource.Companion.success(list, AsyncProperties(null as CoroutineTaskInvoker?))
        this.filesLiveData.l(resource)
    }

    override fun onCleared() {
        super.onCleared()
        this.items = null
        this.selectedIndex = -1
        this.pageSize = 10
        this.form = null
        this.fieldValue = null
        this.recordId = null
        this.appInfo = null
        // Clears the current resource's list in place, so every holder of that list sees it empty.
        val resource = this.filesLiveData.value
        val imageList = resource?.data
        if (imageList != null) {
            imageList.clear()
        }
        this.job.cancel(null)
    }
}
