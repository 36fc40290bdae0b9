package unnamed

import android.content.Context
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class ProjectHelperLoader (private val context: Context, private val listener: FieldPresenter, private val viewModel: String, private val field: String, private val hideLoader: ArrayList<String>, private val callback: SyncHandle) {

    suspend fun start() {
        // Runs the lookup and the openProject call on the IO dispatcher.
        withContext(Dispatchers.IO) {
            load()
        }
    }

    suspend fun load() {
        try {
            val projectNames = ProjectSession.current?.projectNames
            // Only the first project name is used; with no session or an empty list, null is
            // passed on.
            val selectedProject = projectNames?.firstOrNull()
            // Personal mode counts as false until its LiveData has a value.
            val isPersonal = listener.personalModeData.value ?: false
            val delegate = ZCBaseDelegate.getInstance(UIProjectHelper::class.java) as UIProjectHelper?
            delegate?.openProject(context, selectedProject, viewModel, field, isPersonal, hideLoader, callback)
        } catch (e: ApiException) {
            // Only ApiException is caught and reported through callback.onError; other exceptions
            // propagate to the caller.
            e.printStackTrace()
            callback.onError()
        }
    }

}
