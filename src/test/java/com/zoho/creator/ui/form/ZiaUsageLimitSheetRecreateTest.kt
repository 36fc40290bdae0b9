package com.zoho.creator.ui.form

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentFactory
import com.zoho.creator.ui.base.ZCBaseActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Zia usage limit sheet as the system makes it again from its class while the screen turns:
 * as the form it was given is gone, it closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ZiaUsageLimitSheetRecreateTest {

    @Test
    fun usageLimitSheetMadeAgainFromItsClassCloses() {
        val controller = Robolectric.buildActivity(ZCBaseActivity::class.java).setup()
        val sheet = FragmentFactory().instantiate(javaClass.classLoader!!, ZiaUsageLimitBottomSheetFragment::class.java.name)
        (sheet as DialogFragment).show(controller.get().supportFragmentManager, "shown")
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(controller.get().supportFragmentManager.findFragmentByTag("shown"))
    }
}
