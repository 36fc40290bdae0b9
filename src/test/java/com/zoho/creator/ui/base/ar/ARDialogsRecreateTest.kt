package com.zoho.creator.ui.base.ar

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentFactory
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.ui.ar.widget.ARViewerWidgetDialogFragment
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ar.model.AnnotationActionType
import com.zoho.creator.ui.page.ar.ARViewerDialogFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The AR viewer's sheet and full-screen dialog while the screen turns: the system makes them
 * again from their class, and as what the viewer gave them is gone, they close.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ARDialogsRecreateTest {

    private fun closesWhenTheScreenTurns(dialog: DialogFragment) {
        val controller = Robolectric.buildActivity(ZCBaseActivity::class.java).setup()
        dialog.show(controller.get().supportFragmentManager, "shown")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("shown"))

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(controller.get().supportFragmentManager.findFragmentByTag("shown"))
    }

    @Test
    fun tagNotesSheetClosesWhenTheScreenTurns() =
        closesWhenTheScreenTurns(TagAnnotationInputBottomSheet.getInstance(AnnotationActionType.ADD, ARModelAnnotation(), null))

    @Test
    fun fullScreenViewerClosesWhenTheScreenTurns() = closesWhenTheScreenTurns(ARViewerDialogFragment.getInstance(1))

    /** The second AR module's sheet and dialog (their views need that module): the system can make them again. */
    @Test
    fun secondModuleSheetAndDialogAreMadeAgainFromTheirClass() {
        for (type in listOf(com.zoho.creator.ui.ar.TagAnnotationInputBottomSheet::class.java, ARViewerWidgetDialogFragment::class.java)) {
            FragmentFactory().instantiate(javaClass.classLoader!!, type.name)
        }
    }
}
