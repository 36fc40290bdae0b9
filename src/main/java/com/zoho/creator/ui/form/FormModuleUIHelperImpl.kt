/*
 * Implements the form module's hooks for the shared UI layer: it reports the module code, the
 * activity class and the submit loader layout, and routes open-url, script-refresh and notes-field
 * events to the FormFragment or FormActivity on screen. Most handlers look up the fragment in
 * R.id.fragment_place, act only when it is a FormFragment, and return whether they handled the
 * event so the caller can fall back otherwise. Construction initializes FormDataBase with the
 * application before any other hook runs on the instance. The sign-out and link-name-error hooks
 * decline by returning null or false.
 */
package com.zoho.creator.ui.form

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionFormDataHolder
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.connection.ConnectionFormClientHelper
import com.zoho.creator.ui.base.connection.ConnectionFormHelper
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper
import com.zoho.creator.ui.base.interfaces.SignOutCallbackForModule
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.form.localstorage.FormDataBase
import com.zoho.creator.ui.form.staterestoration.FormStateRestorationModuleHelperImpl

class FormModuleUIHelperImpl(application: Application) : FormModuleUIHelper {
    init {
        // The database is set up in the constructor, so every later call on this helper runs after
        // initialization.
        FormDataBase.initializeDB(application)
    }

    override fun getModuleUniqueCode(): String {
        return "Form"
    }

    override
    fun getSubmitLoaderLayoutId(): Int {
        return R.layout.layout_submit_loader
    }

    /**
     * Only FORM maps to FormActivity; every other component type gets null, which tells the caller
     * this module does not open it.
     */
    override fun getIntentClass(componentType: ZCComponentType): Class<out Any?>? {
        if (componentType == ZCComponentType.FORM) {
            return FormActivity::class.java
        }
        return null
    }

    override fun handleUnableToOpenUrl(activity: AppCompatActivity) {
        // When a url cannot be opened, the form in the main placeholder is reloaded; any other
        // fragment there, or none, leaves the screen unchanged.
        val placeFragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_place)
        if (placeFragment is FormFragment) {
            placeFragment.reloadForm()
        }
    }

    override fun handleScriptRefresh(activity: AppCompatActivity,
                                     openUrlList: MutableList<ZCOpenUrl>)
    : Boolean
    {
        // The fragment lookup is asserted non-null, so an empty fragment_place throws a
        // NullPointerException instead of returning false.
        return handleScriptRefresh(activity, openUrlList, activity.supportFragmentManager.findFragmentById(R.id.fragment_place)!!)
    }

    /**
     * Stores the script's url list on the form before reloading, so the reload works with the new
     * list; it returns true only when frag is a FormFragment.
     */
    fun handleScriptRefresh(activity: AppCompatActivity, openUrlList: MutableList<ZCOpenUrl>, frag: Fragment): Boolean {
        var isHandled = false
        if (frag is FormFragment) {
            frag.setOpenUrlListInComp(openUrlList)
            frag.reloadForm()
            isHandled = true
        }
        return isHandled
    }

    override fun handleSameWindowOpenUrl(activity: AppCompatActivity,
                                         newIntent: Intent,
                                         openUrlWindowType: ZCOpenUrl.WindowType, requestCode: Int)
    : Boolean
    {
        var isHandled = false
        // Only request code 28 is handled: the popup result is set first, then the new activity
        // starts and this one finishes, replacing the current screen. Any other code returns false
        // and leaves handling to the caller.
        if (requestCode == 28) {
            ZCBaseUtil.setResultForPopup(openUrlWindowType, activity, newIntent)
            activity.startActivity(newIntent)
            activity.finish()
            isHandled = true
        }
        return isHandled
    }

    /**
     * True if either the fragment or the activity belongs to the form module; with a null fragment
     * the check reduces to the activity type.
     */
    override fun isFormScreen(activity: AppCompatActivity, fragment: Fragment?): Boolean {
        var isFormModule = false
        if (fragment is FormFragment) {
            isFormModule = true
        }
        if (activity is FormActivity) {
            isFormModule = true
        }
        return isFormModule
    }


    override fun doHandlingForNotesField(context: Context, urlString: String) {
        // Works from the globally tracked current activity rather than the given context, and
        // throws if no activity is tracked.
        val baseActivity = ZCBaseUtil.currentActivity!!
        // open the url from the form activity
        if (isFormScreen(baseActivity, null)) {
            val zohoUser = ZCBaseUtil.currentActivity!!.intent.getParcelableExtra<Parcelable>("ZOHOUSER") as ZOHOUser
            // Reached only when the current activity is a FormActivity, since the fragment passed
            // above is null; the url opens in a new window with request code 38.
            OpenUrlUtil.openUrl(ZCBaseUtil.currentActivity!!, null, urlString, ZCOpenUrl.WindowType.NEW_WINDOW, "",
                    null, 38, null, false, false)
        }
    }

    override fun getFormFragmentToEmbedForm(zcComponent: ZCComponent,
                                            tag: ZCHtmlTag?,
                                            container: ZCComponentViewContainer?,
                                            listener: EmbeddableComponentStateListener?): Fragment? {
        return FormFragment.getFormFragmentToEmbedForm(zcComponent, tag, container, listener)
    }

    override fun isFormFragment(fragment: Fragment): Boolean {
        return fragment is FormFragment
    }

    /**
     * Non-form fragments never block; a form fragment decides from its payment-callback check on
     * the component.
     */
    override fun isBlockOpenURL(fragment: Fragment, zcComponent: ZCComponent): Boolean {
        var blockOpenURL = false
        if (fragment is FormFragment) {
            blockOpenURL = fragment.checkWhetherOpenURLShouldBlockForPaymentCallback(zcComponent)
        }
        return blockOpenURL
    }

    override fun getStateRestorationModuleHelperImpl(): StateRestorationModuleHelper {
        // The same FormStateRestorationModuleHelperImpl object is returned on every call, so all
        // callers share one instance.
        return FormStateRestorationModuleHelperImpl
    }

    override fun getConnectionFormHelper(activity: AppCompatActivity,
                                         zcApplication: ZCApplication,
                                         connection: ZCConnection,
                                         zcConnectionFormDataHolder: ZCConnectionFormDataHolder,
                                         connectionFormClientHelper: ConnectionFormClientHelper): ConnectionFormHelper {
        return ConnectionFormFragment.getInstance(connection, zcApplication, zcConnectionFormDataHolder, connectionFormClientHelper)
    }

    override fun getModuleSignOutHelper(): SignOutCallbackForModule? {
        return null
    }

    /**
     * Always returns false, so link-name errors are never handled by this module.
     */
    override fun setAndExecuteLinkNameError(taskInvoker: ZCTaskInvoker, state: String): Boolean {
        return false
    }

}
