/*
 * Binds the form module to the shared ComponentUIHelper contract by routing its generic members to
 * form-specific ones: the activity class comes from getIntentClass, the restoration helper from
 * getStateRestorationModuleHelperImpl, the module name from getModuleUniqueCode and the sign-out
 * hook from getModuleSignOutHelper. handleUnableToOpenUrl is declared again without a body, so
 * every form helper must implement it instead of inheriting the empty default.
 */
package com.zoho.creator.ui.base.interfaces

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionFormDataHolder
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.connection.ConnectionFormClientHelper
import com.zoho.creator.ui.base.connection.ConnectionFormHelper
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper

/**
 * What the form module registers with ZCBaseDelegate: its screen and embeddable fragment, how it
 * takes open-url results aimed at a form, and its connection and notes-field hooks.
 */
interface FormModuleUIHelper : ComponentUIHelper {
    fun getModuleUniqueCode(): String

    fun getSubmitLoaderLayoutId(): Int

    fun getIntentClass(componentType: ZCComponentType): Class<out Any?>?

    override fun handleUnableToOpenUrl(activity: AppCompatActivity)

    fun handleScriptRefresh(activity: AppCompatActivity, openUrlList: MutableList<ZCOpenUrl>): Boolean

    fun handleSameWindowOpenUrl(activity: AppCompatActivity, newIntent: Intent, openUrlWindowType: ZCOpenUrl.WindowType, requestCode: Int): Boolean

    fun isFormScreen(activity: AppCompatActivity, fragment: Fragment?): Boolean

    fun doHandlingForNotesField(context: Context, urlString: String)

    fun getFormFragmentToEmbedForm(zcComponent: ZCComponent, tag: ZCHtmlTag?, container: ZCComponentViewContainer?, listener: EmbeddableComponentStateListener?): Fragment?

    fun isFormFragment(fragment: Fragment): Boolean

    fun isBlockOpenURL(fragment: Fragment, zcComponent: ZCComponent): Boolean

    /**
     * Non-null here, although getStateRestorationHelper, which forwards to it, may return null
     * under ComponentUIHelper.
     */
    fun getStateRestorationModuleHelperImpl(): StateRestorationModuleHelper

    fun getConnectionFormHelper(activity: AppCompatActivity, zcApplication: ZCApplication, connection: ZCConnection, zcConnectionFormDataHolder: ZCConnectionFormDataHolder, connectionFormClientHelper: ConnectionFormClientHelper): ConnectionFormHelper

    fun getModuleSignOutHelper(): SignOutCallbackForModule?

    fun setAndExecuteLinkNameError(taskInvoker: ZCTaskInvoker, state: String): Boolean

    /**
     * Left empty: a form helper keeps no invoker from registration, and setAndExecuteLinkNameError
     * takes one with each call instead.
     */
    override fun setTaskInvoker(taskInvoker: ZCTaskInvoker) {
    }

    /**
     * The Class<out Any?>? from getIntentClass widens to Class<*>? without a cast.
     */
    override fun getActivityClass(componentType: ZCComponentType): Class<*>? = getIntentClass(componentType)

    override fun getStateRestorationHelper(): StateRestorationModuleHelper? = getStateRestorationModuleHelperImpl()

    /**
     * The unique code serves as the module name, so changing it changes the name this module is
     * known by wherever getModuleName is used.
     */
    override fun getModuleName(): String = getModuleUniqueCode()

    override fun getSignOutCallback(): SignOutCallbackForModule? = getModuleSignOutHelper()
}
