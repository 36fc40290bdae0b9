/*
 * Parses a creator link into the app owner, app link name, component and type. It also checks
 * OpenUrlUtil's environment paths, the fallback for an unknown environment name, and which paths
 * count as print or export links.
 */
package com.zoho.creator.ui.base

import android.app.Application
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.utils.ZCURL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Building and reading the app paths of open-url links. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OpenUrlUtilTest {

    @Test
    fun linkToAnotherAppsReportNamesThatAppAndReport() {
        // Uses the framework's own server host with no prefix.
        val url = "https://" + ZCURL.getCreatorServerURLWithoutPrefix() + "/jane/orders/#Report:All_Orders"
        // !! fails the test if the parser returns null.
        val info = DefaultOpenUrlParser().parseOpenUrl(url, ZCOpenUrl.WindowType.NEW_WINDOW, null)!!
        val app = info.lazyUrl.value
        assertEquals(listOf("jane", "orders", "All_Orders", ZCComponentType.REPORT), listOf(app.appOwner, app.appLinkName, info.linkId, info.type))
    }

    @Test
    fun appPathCarriesTheEnvironmentTheUrlNames() {
        val app = ZCApplication("owner", "Orders", "orders")
        // Stage puts /environment/stage between the owner and the app link name, as the next line
        // expects.
        app.currentEnvironment = OpenUrlUtil.parseEnvironment("stage")
        assertEquals("owner/environment/stage/orders", OpenUrlUtil.buildEnvironmentUrl(app))

        app.currentEnvironment = ZCEnvironment.PRODUCTION
        assertEquals("owner/orders", OpenUrlUtil.buildEnvironmentUrl(app))
    }

    @Test
    fun unknownEnvironmentIsProduction() {
        // A name it does not know, such as live, falls back to production.
        assertEquals(ZCEnvironment.PRODUCTION, OpenUrlUtil.parseEnvironment("live"))
        assertEquals("/environment/development", OpenUrlUtil.getEnvironmentPath(OpenUrlUtil.parseEnvironment("development")))
    }

    @Test
    fun printAndExportLinksAreRecognised() {
        // Both a bare path and a full URL are matched, with record-pdf and csv as sample segments.
        assertTrue(OpenUrlUtil.isPrintOrExportUrl("/owner/orders/record-pdf/All_Orders/42"))
        assertTrue(OpenUrlUtil.isPrintOrExportUrl("https://host/owner/orders/csv/All_Orders"))
        assertFalse(OpenUrlUtil.isPrintOrExportUrl("#Report:All_Orders"))
        // null is accepted and gives false.
        assertFalse(OpenUrlUtil.isPrintOrExportUrl(null))
    }
}
