package com.zoho.creator.ui.base

import android.app.Application
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper
import com.zoho.creator.ui.report.base.ReportActivity
import com.zoho.creator.ui.report.base.ReportModuleHelperImpl
import unnamed.ModuleRegistry
import unnamed.ListReportModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.HostActivity

/** A link in one app that names a report of another app opens that report's screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DefaultOtherAppOpenUrlHandlerTest {

    @Test
    fun linkToAnotherAppsReportOpensThatReport() {
        ZCBaseDelegate.register(ReportModuleUIHelper::class.java, ReportModuleHelperImpl())
        ModuleRegistry.registerModule(ListReportModule::class.java, ListReportModule())

        // The other app's sections, as the screen fetched them (the stand-in's app "orders" of "jane").
        val orders = ZCApplication("jane", "Orders", "orders")
        val section = ZCSection(orders, "Orders", "Orders", false, "s1", null)
        section.addComponent(ZCComponent(orders, ZCComponentType.FORM, "Order", "Order"))
        section.addComponent(ZCComponent(orders, ZCComponentType.REPORT, "All Orders", "All_Orders"))

        val url = "https://" + ZCURL.getCreatorServerURLWithoutPrefix() + "/jane/orders/#Report:All_Orders"
        val holder = OpenUrlValueHolder()
        holder.openUrlInfo = DefaultOpenUrlParser().parseOpenUrl(url, ZCOpenUrl.WindowType.NEW_WINDOW, null)
        holder.openUrlOtherAppRequestCode = 30

        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        assertTrue(ZCBaseUtil.setCurrentComponentForOpenUrlOtherApps(listOf(section), host, holder))

        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ReportActivity::class.java.name, started.intent.component!!.className)
        assertEquals(30, started.requestCode)
        val opened = ZOHOCreator.getCurrentComponent()!!
        assertEquals("All_Orders", opened.componentLinkName)
        assertEquals(ZCComponentType.REPORT, opened.type)
        assertEquals("jane", opened.zcApp.appOwner)
        assertEquals("orders", opened.zcApp.appLinkName)
    }
}
