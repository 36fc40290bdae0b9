package com.zoho.creator.a.dashboard

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.openurl.DefaultOpenUrlInterceptor
import com.zoho.creator.ui.scanner.ZCBarCodeScannerActivityClassicTheme
import com.zoho.creator.ui.scanner.model.ScanMode
import com.zoho.creator.ui.scanner.model.ScannerProperties

/**
 * The "Open URL" developer option of the dashboard settings: a QR code holding a server URL is
 * scanned and the URL is opened as an open-url action from the dashboard.
 */
object OpenUrlDashboardOptionUtil {

    /** Request code the scan result comes back with to the settings fragment. */
    private const val REQUEST_CODE_SCAN_URL = 1001

    /** Open-url handling of the dashboard: no application or component is loaded there. */
    class DashboardOpenUrlInterceptor(activity: AppCompatActivity, fragment: Fragment?) : DefaultOpenUrlInterceptor(activity, fragment)

    /**
     * Opens the QR code scanner, which also reads the code of a picture picked from the gallery; its
     * result (extra "SCAN_RESULT") reaches fragment's onActivityResult with request code 1001.
     * fieldId names the scan when given.
     */
    fun showUI(activity: ZCBaseActivity, fragment: Fragment, fieldId: String?) {
        val properties = ScannerProperties()
        properties.fieldId = fieldId ?: ""
        properties.scannerMode = ScanMode.QR_CODE_MODE
        properties.isImageFromGalleryAllowed = true
        val intent = Intent(activity, ZCBarCodeScannerActivityClassicTheme::class.java)
        intent.putExtra("SCANNER_PROPERTIES", properties)
        fragment.startActivityForResult(intent, REQUEST_CODE_SCAN_URL)
    }

    /** Opens url (scanned or typed) in a new window as the open-url action would, from fragment's screen. */
    fun openUrl(activity: ZCBaseActivity, fragment: Fragment, target: ZCOpenUrl.WindowType?, url: String, requestCode: Int) {
        OpenUrlUtil.openUrl(activity, fragment, url, target, null, null, requestCode, null, false, false)
    }
}
