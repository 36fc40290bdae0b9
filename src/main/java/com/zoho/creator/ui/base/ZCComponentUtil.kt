/*
 * Static helpers for component fragments. attachComponent marks a component as embedded and wires
 * an embed listener into the fragment. putSessionId and createContainerArguments fill argument
 * bundles with session ids, and setLoaderText shows a tag's loading message in the loader.
 * ZCComponentBaseFragment.onCreate creates an activity container only when none is set, so the
 * embed container set by attachComponent survives when it runs first.
 */
package com.zoho.creator.ui.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.common.addIfAbsent
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener
import com.zoho.creator.ui.base.interfaces.ZCComponentEventListener
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import org.apache.commons.lang3.StringUtils
import com.zoho.creator.framework.model.components.ZCComponent

object ZCComponentUtil {

    @JvmStatic
    fun attachComponent(
        componentBaseFragment: ZCComponentBaseFragment<*>,
        viewComponent: ZCComponent,
        htmlTag: ZCHtmlTag?,
        listener: EmbeddableComponentStateListener?
    ) {
        // The component records that it is embedded and which HTML tag placed it; setLoaderText
        // later reads the loading message from that tag.
        viewComponent.isEmbedded = true
        viewComponent.zcHtmlTag = htmlTag
        componentBaseFragment.component = viewComponent
        componentBaseFragment.viewContainer = ZCComponentViewContainer(ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER)
        // The one listener is registered twice, as a fragment state listener and as a component
        // event listener, so it hears both lifecycle changes and load results. Each list is
        // created on first use and otherwise added to through addIfAbsent.
        if (listener != null) {
            val stateListeners = componentBaseFragment.stateListeners
            if (stateListeners != null) {
                addIfAbsent(listener, stateListeners)
            } else {
                val newStateListeners = ArrayList<FragmentStateListener>()
                newStateListeners.add(listener)
                componentBaseFragment.stateListeners = newStateListeners
            }
            val componentListeners = componentBaseFragment.componentListeners
            if (componentListeners != null) {
                addIfAbsent(listener, componentListeners)
                return
            }
            val newComponentListeners = ArrayList<ZCComponentEventListener>()
            newComponentListeners.add(listener)
            componentBaseFragment.componentListeners = newComponentListeners
        }
    }

    @JvmStatic
    fun putSessionId(component: ZCComponent, args: Bundle) {
        args.putString("ZC_COMPONENT_SESSION_ID", ZCAppSessionManagement.createComponentSession(component).sessionId)
        args.putBoolean("IS_OBJECT_SESSION_FLOW", true)
    }

    @JvmStatic
    fun createContainerArguments(activity: Activity, parentController: Fragment?): Bundle {
        val args = Bundle()
        // A parent fragment that can supply session ids takes priority. The activity is asked only
        // when there is no such parent, and with neither the bundle comes back empty.
        if (parentController is ZCCompBasedContainerHelper) {
            parentController.addZCAppSessionId(args)
            parentController.addZCCompSessionId(args)
            return args
        }
        if (activity is ZCCompBasedContainerHelper) {
            activity.addZCAppSessionId(args)
            activity.addZCCompSessionId(args)
        }
        return args
    }

    @JvmStatic
    fun setLoaderText(view: View, viewComponent: ZCComponent?, properties: AsyncProperties) {
        val findViewById = view.findViewById<View>(R.id.loader_textview)
        // The as? cast yields null when the layout has no loader_textview or it is another view
        // type, and then nothing changes.
        val loaderTextView = findViewById as? ZCCustomTextView
        val customProperties = viewComponent?.zcHtmlTag
        if (loaderTextView != null) {
            val loadingMessage = customProperties?.loadingMessage
            // Only a non-blank message updates the text and sets the loader type to 998 with this
            // text view; a null tag, a null message or a whitespace-only message leaves the loader
            // untouched. The message is trimmed, so "  Loading  " shows as "Loading".
            if (loadingMessage != null && !StringUtils.isBlank(loadingMessage)) {
                loaderTextView.text = customProperties.loadingMessage?.let { StringUtils.trim(it).toString() } ?: ""
                properties.setLoaderViewType(998)
                properties.loaderTextViewId = R.id.loader_textview
            }
        }
    }
}
