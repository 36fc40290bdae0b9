/*
 * Starts FeedbackActivity with reflective proxies registered for the two UI helper interfaces. The
 * test then acts as the application chooser by setting an application on the chooser's view model.
 * The activity is expected to pass that choice to the form's own view model, turn on edit access
 * and show the application's name in the form. The main looper is idled after setup and after the
 * change so that pending main-thread work, such as fragment transactions and observers, runs
 * before the checks.
 */
package com.zoho.creator.a

import android.app.Application
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import java.lang.reflect.Proxy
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
 * The feedback screen the shake dialog opens: it shows the feedback form, and an application chosen
 * in the application chooser becomes the form's edit-access application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FeedbackActivityTest {

    @Before
    fun registerProjectHelper() {
        // The proxy answers each helper call by return type: false for boolean, 0 for int and null
        // for anything else. This way primitive returns never receive a null, which unboxing would
        // reject.
        val helper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UIProjectHelper::class.java)) { _, method, _ ->
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        } as UIProjectHelper
        // Registering in @Before puts both helpers in place before the test builds the activity.
        ZCBaseDelegate.register(UIProjectHelper::class.java, helper)
        // The app's UI helper answers the progress bar's colour question; defaults are enough here.
        val uiHelper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApplicationUIHelper::class.java)) { _, method, _ ->
            when (method.returnType) {
                // Methods returning a String get "Application" rather than null.
                String::class.java -> "Application"
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        } as ApplicationUIHelper
        ZCBaseDelegate.register(ApplicationUIHelper::class.java, uiHelper)
    }

    @Test
    fun chosenApplicationReachesTheFeedbackForm() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // single() fails unless exactly one fragment is attached, and that fragment must be the
        // form.
        val form = activity.supportFragmentManager.fragments.single()
        assertTrue(form is FeedbackFragment)

        val app = ZCApplication("jane", "Orders", "orders", false, null)
        // What the application chooser does when an application is tapped.
        ViewModelProvider(activity)[com.zoho.creator.a.feedback.FeedbackViewModel::class.java]
            .editAccessApplication.value = app
        ShadowLooper.idleMainLooper()

        // Two FeedbackViewModel classes are in play: the chooser's in the feedback package and the
        // form's in this package. Both are looked up in the activity's scope.
        val formModel = ViewModelProvider(activity)[FeedbackViewModel::class.java]
        assertEquals(app, formModel.editAccessApplication.value)
        assertTrue(formModel.allowEditAccess)
        val selectedApp = form.requireView().findViewById<TextView>(
            activity.resources.getIdentifier("app_selection_textview", "id", activity.packageName))
        assertEquals("Orders", selectedApp.text.toString())
    }
}
