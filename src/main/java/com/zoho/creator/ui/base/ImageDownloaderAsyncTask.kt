/*
 * Loads one holder's file into a bitmap on a background thread and reports to the optional
 * UICallback on the main thread. onPreExecute signals the start. doInBackground picks a local
 * decode or loadBitmap. onPostExecute reports completion or cancellation.
 */
package com.zoho.creator.ui.base

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.util.Log

class ImageDownloaderAsyncTask(context: Context,
                               val dataHolder: ImageDownloadUtil.FileDownloadDataHolder,
                               val sizeSpec: String,
                               val useLocalFile: Boolean,
                               val callback: ImageDownloadUtil.UICallback?) : AsyncTask<String, Any, Bitmap?>(),
    ImageDownloadUtil.AsyncTaskInterface {

    /**
     * Only the application context is kept, so the task does not hold the caller's Context while
     * it runs.
     */
    val appContext: Context = context.applicationContext


    override fun getData(): String? {
        return dataHolder.urlString
    }

    override fun doInBackground(vararg params: String): Bitmap? {


        // A task cancelled before it starts returns null without touching the file.
        if (!isCancelled) {


            val filePath = dataHolder.urlString


            if (filePath != null && filePath.isNotEmpty()) {
                var bmp: Bitmap?
                try {
                    if (useLocalFile) {
                        // Only paths under /storage/ or /data/ count as local. Any other value
                        // falls through to loadBitmap, even in the offline flow.
                        val isLocalFileFound = filePath.startsWith("/storage/") ||
                                filePath.startsWith("/data/")

                        if (isLocalFileFound) {
                            bmp = ImageDownloadUtil.decodeLocalBitmap(dataHolder.recordValue.field, filePath)
                            return bmp
                        }
                    }

                    bmp = ImageDownloadUtil.loadBitmap(appContext, dataHolder, filePath, sizeSpec)
                    return bmp
                } catch (e: Exception) {
                    Log.e("Image Download Task", e.message ?: "")
                    return null
                }
            }
        }
        return null

    }

    override fun onCancelled() {
        super.onCancelled()

        callback?.onDownloadCancelled()
    }

    override fun onPostExecute(result: Bitmap?) {
        super.onPostExecute(result)

        // A task cancelled after its work finished reports cancelled rather than its bitmap.
        if (!isCancelled) {
            callback?.onDownloadComplete(this , result)
        } else {
            callback?.onDownloadCancelled()
        }
    }

    override fun onPreExecute() {
        super.onPreExecute()
        callback?.onDownloadStarted()
    }

    companion object
}
