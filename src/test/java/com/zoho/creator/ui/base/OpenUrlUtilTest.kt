package com.zoho.creator.ui.base

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Building and reading the app paths of open-url links. */
class OpenUrlUtilTest {

    @Test
    fun appPathCarriesTheEnvironmentTheUrlNames() {
        val app = ZCApplication("owner", "Orders", "orders")
        app.currentEnvironment = OpenUrlUtil.parseEnvironment("stage")
        assertEquals("owner/environment/stage/orders", OpenUrlUtil.buildEnvironmentUrl(app))

        app.currentEnvironment = ZCEnvironment.PRODUCTION
        assertEquals("owner/orders", OpenUrlUtil.buildEnvironmentUrl(app))
    }

    @Test
    fun unknownEnvironmentIsProduction() {
        assertEquals(ZCEnvironment.PRODUCTION, OpenUrlUtil.parseEnvironment("live"))
        assertEquals("/environment/development", OpenUrlUtil.getEnvironmentPath(OpenUrlUtil.parseEnvironment("development")))
    }

    @Test
    fun printAndExportLinksAreRecognised() {
        assertTrue(OpenUrlUtil.isPrintOrExportUrl("/owner/orders/record-pdf/All_Orders/42"))
        assertTrue(OpenUrlUtil.isPrintOrExportUrl("https://host/owner/orders/csv/All_Orders"))
        assertFalse(OpenUrlUtil.isPrintOrExportUrl("#Report:All_Orders"))
        assertFalse(OpenUrlUtil.isPrintOrExportUrl(null))
    }
}
