package unnamed

import android.content.Context
import com.zoho.creator.a.viewmodel.ReportErrorViewModel
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.util.ArrayList

class ProjectHelperLoader (private val context: Context, private val listener: ReportErrorViewModel, private val viewModel: String, private val field: String, private val hideLoader: ArrayList<String?>, private val callback: AsyncCallback) {

    suspend fun start() {
        // Runs the lookup and the createOfflineFragment call on the IO dispatcher.
        withContext(Dispatchers.IO) {
            load()
        }
    }

    suspend fun load() {
        try {
            val projectNames = LoginSession.getCurrentInstance()?.nameList
            // Only the first project name is used; with no session or an empty list, an empty name
            // is passed on (the helper's parameter is not nullable).
            val selectedProject = projectNames?.firstOrNull() as String?
            // Personal mode counts as false until its LiveData has a value.
            val isPersonal = listener.includeErrorLog.value ?: false
            val delegate = ZCBaseDelegate.getInstance(UIProjectHelper::class.java) as UIProjectHelper?
            if (delegate != null) {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    delegate.createOfflineFragment(context, selectedProject ?: "", viewModel, field, isPersonal, hideLoader, callback, continuation)
                }
            }
        } catch (e: ZCException) {
            // Only ZCException is caught and reported through callback.onFailure; other exceptions
            // propagate to the caller.
            e.printStackTrace()
            callback.onFailure()
        }
    }

}
