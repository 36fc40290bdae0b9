package unnamed

import android.os.Handler
import android.os.Looper
import com.zoho.creator.app.CreatorDashboardFragment
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.ui.base.AsyncProperties
import java.util.concurrent.CountDownLatch

/**
 * Refreshes the dashboard's app list from the server in the background. [isRunning] stays true
 * until the load finishes, so the fragment starts at most one refresh at a time; the refresh
 * loader is hidden when it ends.
 */
class AppsRefreshThread(private val fragment: CreatorDashboardFragment, private val workspace: ZCWorkSpace?) : Thread() {

    @Volatile
    var isRunning = false
        private set

    override fun start() {
        isRunning = true
        super.start()
    }

    override fun run() {
        val done = CountDownLatch(1)
        Handler(Looper.getMainLooper()).post {
            if (!fragment.isAdded) {
                done.countDown()
                return@post
            }
            val asyncProperties = AsyncProperties(fragment.viewModel)
            asyncProperties.showLoader = false
            asyncProperties.actionCompleteListener = AsyncProperties.ActionCompleteListener {
                isRunning = false
                done.countDown()
                if (fragment.isAdded) {
                    fragment.hideRefreshLoader()
                }
            }
            fragment.viewModel.loadApplications(workspace, asyncProperties, false)
        }
        try {
            done.await()
        } catch (e: InterruptedException) {
            // The fragment went away; the load itself ends with its view model.
        } finally {
            isRunning = false
        }
    }
}
