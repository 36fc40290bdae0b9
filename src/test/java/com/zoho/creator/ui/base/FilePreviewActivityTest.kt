package com.zoho.creator.ui.base

import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.ZCReportRecordValueImpl
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * File preview: a record's image, already on the device (the preview's cache), opens in the
 * preview screen, which shows the picture and its file name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FilePreviewActivityTest {

    private val png = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAIAAAA2iEnWAAAAEElEQVR4nGP4z8AARAwoFABE0AX7pM/egAAAAABJRU5ErkJggg==")

    @Before
    fun registerAppHelpers() {
        // Each test has a new Application, but the view-model factory keeps the first one it was given
        // (and with it that test's cache folder): let the screen's view model get this test's.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        // The app registers these helpers at start; the toolbar and the progress bar only ask them
        // for defaults here.
        val defaults = InvocationHandler { _, method, _ ->
            when (method.returnType) {
                String::class.java -> "Application"
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        }
        val loader = javaClass.classLoader
        ZCBaseDelegate.register(UIProjectHelper::class.java, Proxy.newProxyInstance(loader, arrayOf(UIProjectHelper::class.java), defaults) as UIProjectHelper)
        ZCBaseDelegate.register(ApplicationUIHelper::class.java, Proxy.newProxyInstance(loader, arrayOf(ApplicationUIHelper::class.java), defaults) as ApplicationUIHelper)
    }

    @Test
    fun imageOnTheDeviceIsPreviewed() {
        val context = RuntimeEnvironment.getApplication()
        File(context.cacheDir, "1700_photo.png").writeBytes(png)
        val report = ZCListReport(ZCApplication("jane", "Orders", "orders"), ZCComponentType.REPORT, "All Orders", "All_Orders")
        val photo = ZCColumn("Photo", ZCFieldType.IMAGE, "Photo")
        report.addColumn(photo)
        val photoValue = ZCReportRecordValueImpl(photo, "/files/1700_photo.png")
        report.records.add(ZCRecord("101", arrayListOf<ZCRecordValue>(photoValue)))
        // The preview screen takes the report and the tapped value from the shared objects.
        ZCBaseUtil.sharedObjects["BASE_REPORT"] = report
        ZCBaseUtil.sharedObjects["RECORD_VALUE"] = photoValue

        val intent = Intent(context, FilePreviewActivity::class.java).putExtra("RECORD_ID", "101")
        val activity = Robolectric.buildActivity(FilePreviewActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val image = activity.findViewById<ImageView>(R.id.zc_file_preview_image_view)
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(3, (image.drawable as BitmapDrawable).bitmap.height)
        assertEquals("photo.png", activity.actionBarTitleTextView.text.toString())
    }
}
