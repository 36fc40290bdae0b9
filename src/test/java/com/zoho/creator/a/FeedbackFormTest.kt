/*
 * Exercises FeedbackViewModel against a proxy MobileInterface set on ZOHOCreator. The proxy
 * records the description passed to submitFeedback and answers success or failure at once,
 * depending on succeed. After sendFeedback, each test runs the main looper until submitStatus
 * reaches 2 on success or 3 on failure. It then checks the sent text for the title, the message,
 * the app details from the UIProjectHelper proxy and, after a failed sign-in, the typed e-mail at
 * the start. The interface is set back to null after each test.
 */
package com.zoho.creator.a

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.zoho.creator.framework.interfaces.MobileInterface
import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The feedback form of FeedbackActivity (FeedbackViewModel): the message it sends through the
 * framework's feedback call, and the e-mail asked for after a failed sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FeedbackFormTest {

    /**
     * Filled from the second argument of submitFeedback. If that call never happens it stays null,
     * and the !! reads then fail.
     */
    private var sentDescription: String? = null
    /**
     * Decides which callback the proxy calls. JUnit makes a new instance per test, so each test
     * starts with true.
     */
    private var succeed = true

    @Before
    fun registerHelpers() {
        val helper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UIProjectHelper::class.java)) { _, method, _ ->
            when {
                // The first test looks for this text in the sent description.
                method.name == "getAppDetailsForFeedbackForm" -> "\n[device details]"
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                else -> null
            }
        } as UIProjectHelper
        ZCBaseDelegate.register(UIProjectHelper::class.java, helper)
        // Like the analytics upload, this answers on the background thread it was called on.
        val mobileInterface = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MobileInterface::class.java)) { _, method, args ->
            if (method.name == "submitFeedback") {
                // Arguments are read by position: index 1 is the description and index 5 is the
                // TaskStatusCallback.
                sentDescription = args[1] as String?
                val callback = args[5] as TaskStatusCallback
                if (succeed) callback.onSuccess() else callback.onFailure()
                // Unit stands as the result of the void call.
                Unit
            } else if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as MobileInterface
        ZOHOCreator.mobileInterface = mobileInterface
    }

    @After
    fun clearMobileInterface() {
        ZOHOCreator.mobileInterface = null
    }

    /**
     * Runs up to 50 rounds of idling the main looper with 50 ms sleeps in between, about 2.5
     * seconds in all. It returns quietly when time runs out, leaving the following assertEquals to
     * report the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(50) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun feedbackIsSentWithTitleMessageAndDeviceDetails() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = FeedbackViewModel()
        // init is given the activity, whose intent carries the sign-in extras used in the last
        // test.
        viewModel.init(activity)
        viewModel.title = "Slow list"
        viewModel.message = "Takes ten seconds"

        viewModel.sendFeedback(activity)
        idleUntil { viewModel.submitStatus.value == 2 }

        assertEquals(2, viewModel.submitStatus.value)
        val description = sentDescription!!
        assertTrue(description, description.contains("Title: Slow list"))
        assertTrue(description.contains("Message: Takes ten seconds"))
        assertTrue(description.contains("[device details]"))
    }

    @Test
    fun failedUploadShowsTheFailure() {
        succeed = false
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = FeedbackViewModel()
        viewModel.init(activity)

        viewModel.sendFeedback(activity)
        idleUntil { viewModel.submitStatus.value == 3 }

        assertEquals(3, viewModel.submitStatus.value)
    }

    @Test
    fun afterAFailedSignInTheTypedEmailHeadsTheMessage() {
        // With IS_ERROR_OCCURRED_DURING_LOGIN set, showEmailField is expected to be true, and
        // TITLE is the title expected in the description.
        val intent = Intent().putExtra("IS_ERROR_OCCURRED_DURING_LOGIN", true).putExtra("TITLE", "Sign-in failed")
        val activity = Robolectric.buildActivity(Activity::class.java, intent).setup().get()
        val viewModel = FeedbackViewModel()
        viewModel.init(activity)
        assertEquals(true, viewModel.showEmailField.value)
        viewModel.email = "jane@example.com"

        viewModel.sendFeedback(activity)
        idleUntil { viewModel.submitStatus.value == 2 }

        // The e-mail line comes first, ended by a newline, ahead of the title.
        assertTrue(sentDescription!!.startsWith("Email: jane@example.com\n"))
        assertTrue(sentDescription!!.contains("Title: Sign-in failed"))
    }
}
