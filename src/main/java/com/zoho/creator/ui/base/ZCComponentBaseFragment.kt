package com.zoho.creator.ui.base

import android.content.Context
import android.os.Bundle
import com.zoho.creator.ui.base.interfaces.ZCComponentEventListener
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableComponent
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
import com.zoho.creator.ui.base.interfaces.ZCFragmentListenerForContainer
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment
import com.zoho.creator.framework.exception.ZCException
import unnamed.ComponentFragmentData
import com.zoho.creator.framework.model.components.ZCComponent

/**
 * Base for fragments that host a view component; tracks load state and forwards component events
 * to registered listeners.
 */
abstract class ZCComponentBaseFragment<Properties : ComponentCustomProperties> : ZCComponentBasedUIContainerFragment(),
    ZCEmbeddableComponent, ZCFragmentListenerForContainer {
    lateinit var mActivity: ZCBaseActivity
    var component: ZCComponent? = null
    lateinit var viewContainer: ZCComponentViewContainer
    var componentListeners: ArrayList<ZCComponentEventListener>? = null
    lateinit var customProperties: Properties
    var fragmentData: ComponentFragmentData? = null
    /**
     * Moves UNKNOWN to LOADING in onCreate and to CREATED once a component arrives without an
     * error.
     */
    var uiState: ZCComponentUIState = ZCComponentUIState.UNKNOWN

    private var embedTouchActionHelper: com.zoho.creator.ui.base.interfaces.EmbeddableTouchActionHelper? = null

    /** Touch helper of the page this component is embedded in; null when shown on its own. */
    val embeddableTouchActionHelper: com.zoho.creator.ui.base.interfaces.EmbeddableTouchActionHelper?
        get() = embedTouchActionHelper

    fun setEmbeddableTouchActionHelper(helper: com.zoho.creator.ui.base.interfaces.EmbeddableTouchActionHelper?) {
        embedTouchActionHelper = helper
    }

    /** Called when a page embeds this component, before the component is created; nothing by default. */
    open fun onAttachedToEmbedParent(embedParent: com.zoho.creator.ui.base.interfaces.ZCEmbedParent) {
    }

    // Falls back to the host activity while the fragment is not yet attached.
    val hostActivity: ZCBaseActivity
        get() = if (::mActivity.isInitialized) mActivity else requireActivity() as ZCBaseActivity

    /**
     * Only finishes when onAttach or onCreate has stored the activity; before that it does nothing
     * instead of throwing.
     */
    fun finishActivity() {
        if (::mActivity.isInitialized) {
            hostActivity.finish()
        }
    }

    /**
     * Listeners hear of success only; a null component with no exception changes neither state nor
     * listeners.
     */
    fun notifyComponentState(context: Context, viewComponent: ZCComponent?, apiException: ZCException?, isReload: Boolean) {
        if (apiException == null && viewComponent != null) {
            // Set before the listeners run, so a listener reading uiState already sees CREATED.
            uiState = ZCComponentUIState.CREATED
            val listeners = componentListeners
            if (listeners != null) {
                for (listener in listeners) {
                    listener.onComponentEvent(viewComponent, context)
                }
            }
            return
        }
        if (apiException != null) {
            val listeners = componentListeners
            if (listeners != null) {
                for (listener in listeners) {
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a ZCBaseActivity.
        mActivity = activity as ZCBaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as ZCBaseActivity
        uiState = ZCComponentUIState.LOADING
        // A container assigned earlier, such as the embed container set by attachComponent, is
        // kept rather than replaced.
        if (!::viewContainer.isInitialized) {
            viewContainer = ZCComponentViewContainer(ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER)
        }
    }

    /**
     * An embedding screen asks the component to load again.
     */
    override fun reload() {
        reloadComponent()
    }

    /**
     * The hosting activity hands over its container once this fragment is attached to it.
     */
    override fun onContainerAttached(container: ZCFragmentContainer) {
        fragmentContainer = container
    }

    /**
     * Final so every component fragment accepts night-mode overrides from setNightModeOverride.
     */
    final override fun supportsNightModeOverride(): Boolean {
        return true
    }

    /**
     * The module helper that saves and restores this component's state; the form, page and calendar
     * fragments give theirs, others keep none.
     */
    open fun getStateRestorationHelper(): StateRestorationModuleHelper? = null
}
