package com.zoho.creator.ui.base

import android.net.Uri
import android.os.AsyncTask
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.report.ExportConfig
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil

/**
 * Exports a report an open url named, as csv, pdf, xls, xlsx or print ([format]): asks the framework
 * for the report's export address, adds the url's other query values ([query]) and its file name,
 * PDF orientation and PDF size, and downloads the file with the signed-in user's token under
 * [fileName] (the report's link name when the url gave none).
 */
class PrintTask(
    private val activity: ZCBaseActivity,
    private val format: String?,
    private val fileName: String?,
    private val pdfOrientation: String?,
    private val pdfSize: String?,
    private val isFromCallback: Boolean,
    private val target: ZCOpenUrl.WindowType,
    private val app: ZCApplication,
    private val reportLinkName: String,
    private val query: String?,
    private val fragment: Fragment?
) : AsyncTask<Any, Any, String>() {

    override fun doInBackground(vararg params: Any?): String {
        val fileType = format ?: "pdf"
        val urlPair = ZOHOCreatorReportUtil.getReportExportURL(app, fileType, reportLinkName, 0, 0, null, null, ExportConfig(fileType))
        val builder = Uri.parse(urlPair.url).buildUpon()
        urlPair.nvPair?.forEach { builder.appendQueryParameter(it.name, it.value) }
        if (!query.isNullOrEmpty()) {
            builder.encodedQuery(listOfNotNull(builder.build().encodedQuery, query).joinToString("&"))
        }
        fileName?.let { builder.appendQueryParameter("zc_FileName", it) }
        pdfOrientation?.let { builder.appendQueryParameter("zc_PdfOrientation", it) }
        pdfSize?.let { builder.appendQueryParameter("zc_PdfSize", it) }
        return builder.build().toString()
    }

    override fun onPostExecute(url: String) {
        if (activity.isFinishing) {
            return
        }
        val name = (fileName ?: reportLinkName) + "." + (if (format == null || format == "print") "pdf" else format)
        AccessTokenFetchTask.fetchAccessToken(object : AccessTokenFetchTask.AccessTokenFetchCallback {
            override fun onTokenFetched(tknMap: Map<String, String>) {
                ZCBaseUtil.downloadImage(activity, url, name, tknMap, null)
            }
        })
    }
}
