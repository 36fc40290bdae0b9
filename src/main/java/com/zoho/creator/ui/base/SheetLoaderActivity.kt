package com.zoho.creator.ui.base

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import java.io.File
import com.zoho.creator.filepreviewsupportlibrary.ExternalLibraryPreviewUtil
import com.zoho.creator.framework.exception.ZCException
import unnamed.HostActivity
import com.zoho.creator.framework.utils.URLPair

/**
 * Shows a progress bar while a spreadsheet file downloads into a cache directory, then closes
 * itself: on completion the spreadsheet viewer opens on the downloaded file.
 */
class SheetLoaderActivity : HostActivity() {

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sheet_loader)

        window.statusBarColor = 0xFFDFDFDF.toInt()

        // The request, file name and cache path come from the launching intent, and the downloaded
        // file is expected at cacheDirPath/fileName.
        val url = intent.getSerializableExtra("FD_URL") as URLPair?
        val fileName = intent.getStringExtra("FD_FILENAME")
        val cacheDirPath = intent.getStringExtra("FD_CACHE_DIR_PATH")
        val bar = findViewById<ProgressBar>(R.id.progressbar)

        val uiCallback = object : FilePreviewUtil.UICallback {
            val progressBar: ProgressBar = bar
        }

        val downloader = FileDownloader(url, cacheDirPath, fileName)
        downloader.needsAccessToken = true
        downloader.statusListener = object : FileDownloader.FileDownloadStatusListener {
            override fun onError(statusCode: Int, message: String) {
                // The error is built but not reported; the screen just closes
                ZCException(resources.getString(R.string.commonerror_erroroccured)!!, 2, message)
                finish()
                uiCallback.progressBar.visibility = View.INVISIBLE
            }

            override fun onComplete() {
                uiCallback.progressBar.visibility = View.INVISIBLE
                finish()
                // The downloaded file opens in the spreadsheet viewer.
                ExternalLibraryPreviewUtil.openSheetPreviewActivityFromFile(this@SheetLoaderActivity, File(cacheDirPath, fileName).absolutePath)
            }
        }
        bar.visibility = View.VISIBLE
        // The download starts 2000 ms after onCreate, posted to this thread's looper, while the
        // bar is already visible.
        Handler().postDelayed(Runnable { downloader.startDownload() }, 2000)
    }

}
