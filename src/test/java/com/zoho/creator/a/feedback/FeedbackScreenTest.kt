/*
 * Exercises FeedbackViewModel and AttachmentHelperImpl on a plain Activity. Before each test two
 * java.lang.reflect.Proxy objects are registered. One is a UIProjectHelper that appends a fixed
 * device marker. The other is a MobileInterface whose submitFeedback keeps the sent description
 * and reports success at once. Each sending test calls init, sets its fields, calls sendFeedback
 * and waits on submitStatus before reading the captured description. The other tests check the
 * sign-in lock, the cached image copies and attachment removal.
 */
package com.zoho.creator.a.feedback

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import com.zoho.creator.framework.interfaces.MobileInterface
import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The feedback screen's model as the screen drives it: an issue report goes out through the
 * framework's feedback call tagged with its criticality, a sign-in error locks the form, and the
 * picked images are copied and cleaned up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FeedbackScreenTest {

    /**
     * Written by the proxy's submitFeedback and read by the sending tests; it is not reset between
     * tests.
     */
    private var sentDescription: String? = null

    @Before
    fun registerHelpers() {
        // The app's project helper adds the app and device lines; here it adds a fixed marker.
        val helper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UIProjectHelper::class.java)) { _, method, _ ->
            when {
                method.name == "getAppDetailsForFeedbackForm" -> "\n[device details]"
                // A proxy must not return null for a primitive return type, so boolean methods get
                // false and int methods get 0, while all other methods get null.
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                else -> null
            }
        } as UIProjectHelper
        // Registered under the UIProjectHelper type, so a lookup of that type gets this proxy.
        ZCBaseDelegate.register(UIProjectHelper::class.java, helper)
        // The feedback leaves the app through the mobile interface the app sets at start; this one
        // keeps the description and reports success as the analytics upload does.
        val mobileInterface = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MobileInterface::class.java)) { _, method, args ->
            if (method.name == "submitFeedback") {
                // The description is the second argument and the callback the sixth. onSuccess is
                // called right away, so a send completes without any network.
                sentDescription = args[1] as String?
                (args[5] as TaskStatusCallback).onSuccess()
                // The invocation handler must return a value; for a void method it is ignored.
                Unit
            } else {
                when (method.returnType) {
                    // Only boolean returns get a default here; every other method answers null.
                    java.lang.Boolean.TYPE -> false
                    else -> null
                }
            }
        } as MobileInterface
        ZOHOCreator.mobileInterface = mobileInterface
    }

    @After
    fun clearMobileInterface() {
        // Cleared after each test, so nothing is set until registerHelpers runs again.
        ZOHOCreator.mobileInterface = null
    }

    /**
     * Up to 50 rounds of idling the main looper with a 50 ms sleep after a miss, about 2.5
     * seconds. It returns quietly on time-out, and the assertions that follow report the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(50) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun issueReportIsSentWithItsCriticality() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = FeedbackViewModel()
        // init takes the activity, whose intent extras it reads as the sign-in test shows, and the
        // attachment helper.
        viewModel.init(activity, AttachmentHelperImpl(activity))
        viewModel.title = "Crash on save"
        viewModel.message = "The form closes"
        viewModel.updateIssueCriticality(IssueCriticality.EMERGENCY)

        viewModel.sendFeedback(activity)
        // The waits end when submitStatus reaches 2, the value each sending test expects.
        idleUntil { viewModel.submitStatus.value == 2 }

        assertEquals(2, viewModel.submitStatus.value)
        val description = sentDescription!!
        // The criticality is written into the title line as "[Issue : EMERGENCY]"; the description
        // itself is passed as the assertion message.
        assertTrue(description, description.contains("Title: [Issue : EMERGENCY] Crash on save"))
        assertTrue(description.contains("Message: The form closes"))
        assertTrue(description.contains("[device details]"))
    }

    @Test
    fun userFeedbackIsTaggedAsFeedback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = FeedbackViewModel()
        viewModel.init(activity, AttachmentHelperImpl(activity))
        // For user feedback the title tag becomes "[Feedback]" instead of an issue criticality.
        viewModel.updateFeedbackType(FeedbackType.USER_FEEDBACK)
        viewModel.title = "Nice app"
        viewModel.message = "Thanks"

        viewModel.sendFeedback(activity)
        idleUntil { viewModel.submitStatus.value == 2 }

        assertTrue(sentDescription!!.contains("Title: [Feedback] Nice app"))
        assertEquals(true, viewModel.senderSwitchSupported.value)
    }

    @Test
    fun editAccessForAnAppOfAnotherCategoryStillSendsTheFeedback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = FeedbackViewModel()
        viewModel.init(activity, AttachmentHelperImpl(activity))
        viewModel.setEditAccessAllowed(true)
        // The app chosen for edit access has appCategory 2, and the send must still reach the
        // mobile interface.
        viewModel.editAccessApplication.value = ZCApplication("owner1", "Orders", "orders").apply { appCategory = 2 }
        viewModel.title = "Slow report"
        viewModel.message = "Takes a minute"

        viewModel.sendFeedback(activity)
        idleUntil { viewModel.submitStatus.value == 2 }

        assertEquals(2, viewModel.submitStatus.value)
        assertTrue(sentDescription!!.contains("Message: Takes a minute"))
    }

    @Test
    fun signInErrorLocksTheTitleAndAsksForAnEmail() {
        // These two extras make init treat the screen as a sign-in error and copy TITLE into the
        // title.
        val intent = Intent().putExtra("IS_ERROR_OCCURRED_DURING_LOGIN", true).putExtra("TITLE", "Sign-in failed")
        val activity = Robolectric.buildActivity(Activity::class.java, intent).setup().get()
        val viewModel = FeedbackViewModel()

        viewModel.init(activity, AttachmentHelperImpl(activity))

        assertTrue(viewModel.isSignInError())
        assertEquals("Sign-in failed", viewModel.title)
        assertEquals(true, viewModel.disableTitleField.value)
        assertEquals(true, viewModel.hideEditAccessField.value)
        assertEquals(true, viewModel.showEmailField.value)
        // A string without an address form is rejected.
        viewModel.email = "not-an-email"
        assertFalse(viewModel.isValidEmail())
    }

    @Test
    fun pickedImagesAreCopiedToTheCacheAndRemovedAfterSending() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picked = File(activity.filesDir, "screen.png").apply { writeText("png-bytes") }
        val helper = AttachmentHelperImpl(activity)

        // saveFilesToCacheDirectory suspends, so runBlocking runs it; one picked file gives one
        // copy with the same bytes.
        val copies = runBlocking { helper.saveFilesToCacheDirectory(listOf(Uri.fromFile(picked))) }

        assertEquals(1, copies.size)
        val copy = File(copies[0].path!!)
        assertEquals("png-bytes", copy.readText())
        // deleteCachedAttachments removes the copy itself from disk.
        helper.deleteCachedAttachments()
        assertFalse(copy.exists())
    }

    @Test
    fun removingAnAttachmentOutsideTheListChangesNothing() {
        val viewModel = FeedbackViewModel()
        viewModel.addAttachments(listOf(Uri.parse("content://media/1")))

        // Index 3 is past the single attachment and changes nothing; index 0 then removes it,
        // leaving an empty list.
        viewModel.removeAttachmentAt(3)
        assertEquals(1, viewModel.attachments.value!!.size)
        viewModel.removeAttachmentAt(0)
        assertEquals(0, viewModel.attachments.value!!.size)
    }
}
