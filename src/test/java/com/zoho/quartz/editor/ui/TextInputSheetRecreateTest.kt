package com.zoho.quartz.editor.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentFactory
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The editor's text sheet as the system makes it again from its class while the screen turns: as
 * the overlay it was given is gone, it closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class TextInputSheetRecreateTest {

    @Test
    fun textSheetMadeAgainFromItsClassCloses() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup()
        val sheet = FragmentFactory().instantiate(javaClass.classLoader!!, TextInputBottomSheet::class.java.name)
        (sheet as DialogFragment).show(controller.get().supportFragmentManager, "shown")
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(controller.get().supportFragmentManager.findFragmentByTag("shown"))
    }
}
