/*
 * Shows a non-cancelable progress dialog while annotation data is loaded, and optionally synced,
 * on the IO dispatcher, then copies the activity's d and c lists into the scribbling view model.
 * When viewModel.n() is already true, loading is skipped and only scribblingView.a.d(false, …)
 * runs. Both paths end by recoloring smartMask and invalidating the scribbling view.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.Log
import android.util.TypedValue
import android.widget.ProgressBar

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zoho.apptics.feedback.R
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnnotationLoaderJob(private val activity: IZAImageAnnotationActivity) {

    suspend fun run() {
        val activity = activity
        val primaryList = activity.d
        val secondaryList = activity.c
        if (activity.scribblingView.viewModel.n()) {
            val scribblingView = activity.scribblingView
            scribblingView.a.d(false, scribblingView.b)
        } else {
            // Any Exception while building the Material dialog is logged, and the AppCompat layout
            // with a plain ProgressBar is used instead.
            val dialog: CompatAlertDialog = try {
                val dialogView = activity.layoutInflater.inflate(R.layout.progress_loader, null)
                val progressIndicator =
                    dialogView.findViewById<CircularProgressIndicator>(R.id.loader)

                // The attribute is resolved with references followed, and its data is used as the
                // track color.
                val typedValue = TypedValue()
                val theme = activity.theme
                theme.resolveAttribute(R.attr.feedbackProgressTrackColor, typedValue, true)

                progressIndicator.setTrackColor(typedValue.data)

                val builder = ThemedAlertDialogBuilder(activity, 0).withView(dialogView)
                builder.params.cancelable = false
                builder.create()
            } catch (th: Exception) {
                logFailure(th)
                val dialogView =
                    activity.layoutInflater.inflate(R.layout.appcompat_progress_loader, null)
                val progressBar = dialogView.findViewById<ProgressBar>(R.id.loader)

                val typedValue = TypedValue()
                val theme = activity.theme
                theme.resolveAttribute(R.attr.feedbackProgressTrackColor, typedValue, true)
                progressBar.setProgressTintList(ColorStateList.valueOf(typedValue.data))

                CompatAlertDialogBuilder(activity)
                    .setView(dialogView)
                    .setCancelable(false)
                    .create()
            }
            dialog.show()

            // Both lists are emptied before the IO blocks run, so the copy below reflects only
            // this run.
            secondaryList.clear()
            primaryList.clear()
            var loaded = true
            if (IZAImageAnnotationActivity.L()) {
                try {
                    withContext(Dispatchers.IO, AnnotationLoadBlock(activity, null))
                } catch (th: Throwable) {
                    // Cancellation dismisses the dialog and is rethrown. Any other failure is
                    // logged and clears loaded, which skips the sync and the copy below but still
                    // closes the dialog.
                    if (th is CancellationException) {
                        if (dialog.isShowing) dialog.dismiss()
                        throw th
                    }
                    logFailure(th)
                    loaded = false
                }
            }
            // Sync runs only when K() is true and the load step did not fail.
            if (loaded && IZAImageAnnotationActivity.K()) {
                try {
                    withContext(Dispatchers.IO, AnnotationSyncBlock(activity, null))
                } catch (th: Throwable) {
                    if (th is CancellationException) {
                        if (dialog.isShowing) dialog.dismiss()
                        throw th
                    }
                    logFailure(th)
                    loaded = false
                }
            }

            // Each list is cleared before addAll so entries are not duplicated: k0 and m0 get
            // primaryList, while l0 and n0 get secondaryList.
            if (loaded) {
                val viewModel = activity.scribblingView.viewModel
                val l0 = viewModel.l0
                l0.clear()
                val k0 = viewModel.k0
                k0.clear()
                k0.addAll(primaryList)
                l0.addAll(secondaryList)

                val m0 = viewModel.m0
                m0.clear()
                val n0 = viewModel.n0
                n0.clear()
                m0.addAll(primaryList)
                n0.addAll(secondaryList)
            }

            // Called with true even when loading failed, unlike the false passed on the skip path.
            val scribblingView = activity.scribblingView
            scribblingView.a.d(true, scribblingView.b)

            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        // n() is read again after loading to choose J(true) or J(false) for the SRC_ATOP filter.
        activity.smartMask.setColorFilter(
            if (activity.scribblingView.viewModel.n()) activity.J(true) else activity.J(false),
            PorterDuff.Mode.SRC_ATOP
        )
        activity.scribblingView.invalidate()
    }

    /**
     * The stack-trace message is built on every call but is logged only when debug logging is
     * enabled.
     */
    private fun logFailure(th: Throwable) {
        val message = "AppticsFeedback:\n ".plus(CommonUtils.getStackTrace(th))
        if (DebugLogConfig.isLoggingEnabled()) {
            Log.e("Apptics Debug", message, null)
        }
    }
}
