/*
 * Checks that previews made for photos added one at a time build up rather than replace one
 * another. The arch task executor is swapped so disk work and main-thread posts run at once on the
 * caller, and the finally block restores it. After each generate call, the loop waits until the
 * live data reports SUCCESS, so the second photo is added only after the first one's previews are
 * out.
 */
package com.zoho.creator.ui.form.image.multiImage

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResultFileInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The previews of the multi-image screen, as photos are added to it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MultiImagePreviewViewModelTest {

    @Test
    fun photosAddedLaterJoinThoseShown() {
        // Each post lands at once, as when the main thread takes the loading post before the photos are decoded.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        try {
            val app = RuntimeEnvironment.getApplication()
            val model = MultiImagePreviewViewModel(app)
            for (name in listOf("roof.png", "yard.png")) {
                val file = File(app.cacheDir, name)
                file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                // Each round sets a list holding only the new photo, so a final list of both shows
                // that the earlier preview was kept.
                model.multiImageResultList = listOf(MultiImageResultFileInfo(name).apply { filePath = file.path })
                model.generatePreviewModel(app, AsyncProperties(model))
                // Ten-second bound: if SUCCESS never comes, the loop ends and the assertion below
                // fails instead of the test hanging.
                val deadline = System.currentTimeMillis() + 10_000
                while (model.multiImagePreviewModelLiveData.value?.status != ResourceStatus.SUCCESS && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
            }
            assertEquals(listOf("roof.png", "yard.png"), model.multiImagePreviewModelLiveData.value!!.data!!.map { it.fileId })
        } finally {
            // Null gives back the default executor, so later tests in the same process run with
            // real threads again.
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
    }
}
