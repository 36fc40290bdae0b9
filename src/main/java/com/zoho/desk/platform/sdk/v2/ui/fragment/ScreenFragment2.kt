/*
 * Hosts one platform screen: the screen state read from the fragment arguments supplies the data
 * provider, and a binder prepared from that provider drives the content. onCreateView builds a
 * ConstraintLayout holding two overlapping frame wrappers, one for segment views and one, hidden
 * at first, for UI states. onViewCreated applies the theme, hands the saved state and a fragment
 * accessor to the view model, and subscribes to its flows, routing events to the list adapter, the
 * focus helper and the navigation handler. It then stores the binder in the view model, registers
 * the handlers and calls initialize last.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope

import com.zoho.desk.platform.binder.core.ZPListView
import com.zoho.desk.platform.binder.core.ZPScreen
import com.zoho.desk.platform.binder.core.ZPView
import com.zoho.desk.platform.binder.core.ZPWebView
import com.zoho.desk.platform.binder.core.action.ZPSystemActionNotifier
import com.zoho.desk.platform.binder.core.util.ZPCoreBinder
import com.zoho.desk.platform.binder.core.util.ZPRendering
import com.zoho.desk.platform.binder.core.util.ZPUIState
import com.zoho.desk.platform.binder.core.util.ZPUIStateType
import com.zoho.desk.platform.sdk.ZPlatformSDK
import com.zoho.desk.platform.sdk.provider.AppDataProvider
import com.zoho.desk.platform.sdk.provider.ScreenState
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.PatternListAdapter
import com.zoho.desk.platform.sdk.v2.ui.util.UiStateBinder
import com.zoho.desk.platform.sdk.v2.ui.util.moveFocus
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenInitializeCallback
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel2
import com.zoho.desk.platform.sdk.view.R

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ScreenFragment2: Fragment() {

    private val viewModel by viewModels<ScreenViewModel2>()

    /**
     * Resolved lazily from providerState, so the first read of this, platformKey or providerState
     * goes through requireArguments and throws if the fragment has no arguments.
     */
    private val providerHolder: AppDataProvider by lazy {
        providerState.dataProvider
    }

    /**
     * Key used to look up the SDK configuration whose theme type is applied in onViewCreated.
     */
    private val platformKey: String by lazy {
        providerHolder.appId
    }

    private val providerState: ScreenState by lazy {
        ScreenState.from(requireArguments())
    }

    /**
     * Built on the first navigation event rather than with the fragment.
     */
    private val eventHandler by lazy {
        ScreenEventHandler(this)
    }

    /**
     * Every list and load-more call below uses a safe call, so those events are dropped while this
     * is null.
     */
    private var listAdapter: PatternListAdapter? = null
    /**
     * Both wrappers are assigned in onCreateView and the content wrapper is read by the segment
     * flow.
     */
    private var containerWrapper: ViewGroup? = null
    private var uiStateWrapper: FrameLayout? = null

    /**
     * Forwards the new configuration to the screen binder; while no binder implements ZPScreen the
     * change is ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.screen?.onSystemAction(ZPSystemActionNotifier.ConfigurationChanged(newConfig))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Falls back to the inflater's context when there is no container; being clickable, the
        // root consumes touches instead of letting them reach views beneath the fragment.
        return ConstraintLayout(container?.context ?: inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            isClickable = true
            isFocusable = false

            addView(FrameLayout(context).apply {
                id = R.id.z_platform_container_wrapper
                // Height 0 together with the top and bottom constraints below means
                // match-constraints, so the wrapper fills the parent vertically.
                layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            })

            addView(FrameLayout(context).apply {
                id = R.id.z_platform_ui_state_wrapper
                // Added after the content wrapper, so when visible it is drawn over the same area;
                // it starts GONE.
                visibility = View.GONE
                layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            })

            // Both wrappers span the parent from top to bottom
            ConstraintSet().apply {
                // clone must run after both children exist, since it copies the constraints of the
                // current children by id before the new connections are applied.
                clone(this@apply)
                connect(R.id.z_platform_container_wrapper, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(R.id.z_platform_ui_state_wrapper, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(R.id.z_platform_container_wrapper, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(R.id.z_platform_ui_state_wrapper, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                applyTo(this@apply)
            }
        }.apply {
            containerWrapper = this.findViewById<ViewGroup>(R.id.z_platform_container_wrapper)
            uiStateWrapper = this.findViewById<FrameLayout>(R.id.z_platform_ui_state_wrapper)
        }
    }

    /**
     * Runs after super so the binder can add its own entries to the same outState bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.screen?.onSystemAction(ZPSystemActionNotifier.SaveInstanceState(outState))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The theme is set before any flow is collected or any binder is prepared.
        providerHolder.fontProvider.setTheme(requireContext(),
            ZPlatformSDK.getConfiguration(platformKey).themeType)
        viewModel.savedState = savedInstanceState
        viewModel.fragmentProvider = { this }

        // Every flow is tied to the view lifecycle scope, so collection stops when the
        // fragment's view is destroyed.
        viewModel.stateFlow.onEach { provider ->
            providerState.provider = provider
        }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        // Only ZPUIState actions are handled; any other action falls through the when and is
        // ignored.
        viewModel.actionFlow.onEach { action ->
            when (action) {
                is ZPUIState -> UiStateBinder.bindUiState(this, action)
            }
        }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        viewModel.uiStateFlow.onEach { segmentType ->
            when(segmentType) {
                is SegmentScreen -> {
                    // Keeps a single segment view: the first SegmentScreen finds 0 children and
                    // just adds, a later one finds 1, removes it and adds its own; the cast throws
                    // if the binder is not a ZPView.
                    if (containerWrapper?.childCount == 1) {
                        containerWrapper?.removeViewAt(0)
                    }
                    containerWrapper?.addView((segmentType.binder as ZPView).getView())
                }
                is SegmentView -> { }
                is SegmentListView -> { }
                is SegmentWebView -> { }
            }
        }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        // Focus moves relative to the activity's current focus.
        viewModel.focusFlow.onEach { direction ->
            moveFocus(this, direction)
        }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        // Load-more events show the loading footer of the list.
        viewModel.loadMoreFlow.onEach {
            listAdapter?.loadingHandler()
        }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        // System actions from the view model reach the same screen binder as configuration and
        // save-state callbacks; nothing happens while screen is null.
        viewModel.systemActionFlow.onEach {
            viewModel.screen?.onSystemAction(it)
        }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        viewModel.screenFlow.onEach { action ->
            when(action){
                is ScreenIntent.QuickAction -> action.title
            }
        }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        // Each list event maps to exactly one adapter call carrying its own position, item, range
        // or tracker.
        viewModel.listFlow.onEach {
            when(it) {
                is ListEvent.AddError -> listAdapter?.onError(it.messageId)
                is ListEvent.AddLoading -> listAdapter?.loadingHandler(it.messageId)
                is ListEvent.InsertRange -> { listAdapter?.insertRange(it.position,it.list) }
                is ListEvent.SetRange -> listAdapter?.setRange(it.pos, it.size, it.list)
                is ListEvent.InsertLast -> listAdapter?.insertLast(it.item)
                is ListEvent.RemoveItem -> listAdapter?.removeItemAt(it.position)
                is ListEvent.Remove -> listAdapter?.remove(it.item)
                is ListEvent.Set -> listAdapter?.set(it.position, it.item)
                is ListEvent.Clear -> listAdapter?.clear(it.tracker)
            }
        }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        // A false value is ignored; only true triggers a full adapter rebind.
        viewModel.refreshFlow.onEach { refresh ->
            if(refresh) {
                listAdapter?.notifyDataSetChanged()
            }
        }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        // Core data and screen page data both open as screens; drawer, view and dialog pages use
        // their own OPEN event, and Close is passed with PageEvent.CLOSE.
        viewModel.navigationFlow.onEach { event ->
            when (event) {
                is PageData.CoreData -> {
                    eventHandler.onEvent(ScreenEvent.OPEN, event)
                }

                is ScreenPageData -> {
                    eventHandler.onEvent(ScreenEvent.OPEN, event)
                }

                is DrawerPageData -> {
                    eventHandler.onEvent(DrawerEvent.OPEN, event)
                }

                is ViewPageData -> {
                    eventHandler.onEvent(ViewEvent.OPEN, event)
                }

                is DialogPageData -> {
                    eventHandler.onEvent(DialogEvent.OPEN, event)
                }

                is PageEvent.Close -> {
                    eventHandler.onEvent(PageEvent.CLOSE, event)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        viewModel.also {
            val state = providerState
            val screenData = state.screen
            // The binders are prepared only once per view model
            if (screenData != null && it.coreBinder == null) {
                val binder = state.dataProvider.binderProvider.prepareBinder(
                    screenData.rUid, screenData.screenType, screenData.module, state.data)
                // The one binder object is stored under every role it implements; each safe cast
                // leaves null for a role it lacks, e.g. a binder that is only ZPCoreBinder and
                // ZPView leaves screen, listView and webView null.
                it.coreBinder = binder as? ZPCoreBinder
                it.rendering = binder as? ZPRendering
                it.screen = binder as? ZPScreen
                it.view = binder as? ZPView
                it.listView = binder as? ZPListView
                it.webView = binder as? ZPWebView
            }
            // This and the handler registrations run on every onViewCreated, so each new view gets
            // the handlers again.
            it.restoredState = state.data
            it.onScreenHandler(it.screenHandler)
            it.onViewHandler(it.viewHandler)
            it.onListViewHandler(it.listViewHandler)
            it.onWebViewHandler(it.webViewHandler)
        }
        // With a loader key, the loading state is shown right away and the state is marked as
        // needing a refresh.
        providerState.loaderKey?.let {
            UiStateBinder.bindUiState(this, ZPUIState.Show(ZPUIStateType.LOAD), it)
            providerState.needsRefresh = true
        }
        // Runs after every flow is collected and every handler registered; without a core binder
        // nothing is initialized.
        val initializeCallback = ScreenInitializeCallback(viewModel)
        viewModel.coreBinder?.initialize(initializeCallback)
    }

}
