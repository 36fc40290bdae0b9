/*
 * Feeds comment paging data into the fragment. startCollecting collects the view model's pager
 * only while the lifecycle is at least STARTED, restarting collection each time it returns there
 * and cancelling it when it drops below.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zoho.creator.ui.report.base.comments.compose.RecordCommentsComposeActivity

suspend fun RecordCommentsFragment.collectComments(recordCommentsComposeActivity: RecordCommentsComposeActivity) {
    viewModel.commentsPager.collect { pagingData ->
        updateComments(recordCommentsComposeActivity, pagingData)
    }
}

suspend fun RecordCommentsFragment.startCollecting(recordCommentsComposeActivity: RecordCommentsComposeActivity) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectComments(recordCommentsComposeActivity)
    }
}
