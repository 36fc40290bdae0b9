/*
 * Hosts one server-driven screen. onCreateView inflates the screen layout and caches its wrapper
 * views, and onViewCreated wires everything else: it starts collecting the view model's UI events,
 * prepares the saved view state, installs the action callback, restores back-stack counts and
 * result listeners, and sets up the screen. For bottom-sheet screens it also configures a
 * BottomSheetBehavior. The desired sheet state and peek height live in popMap and
 * sheetCallbackData, keyed by this fragment, and restoreSheetState applies them on resume and
 * after layout passes. Lifecycle callbacks are forwarded to the view model as system actions,
 * onDestroyView drops view references and cancels the event collector, and onDestroy clears this
 * fragment's map entries.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.BackEventCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.desk.platform.binder.core.action.ZPSystemActionNotifier
import com.zoho.desk.platform.binder.core.util.ZPUIState
import com.zoho.desk.platform.binder.core.util.ZPUIStateType
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.sdk.data.BackPressAdapter
import com.zoho.desk.platform.sdk.ui.classic.applyStackPosition
import com.zoho.desk.platform.sdk.ui.fragments.NavigableDrawerFragment
import com.zoho.desk.platform.sdk.ui.util.hideKeyboard
import com.zoho.desk.platform.sdk.ui.util.launchOnMain
import com.zoho.desk.platform.sdk.ui.util.orZero
import com.zoho.desk.platform.sdk.view.R
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.PatternListAdapter
import com.zoho.desk.platform.sdk.v2.ui.component.scrollview.adapter.ScrollItemAdapter
import com.zoho.desk.platform.sdk.v2.ui.util.BottomSheetStateCallback
import com.zoho.desk.platform.sdk.v2.ui.util.UiStateBinder
import com.zoho.desk.platform.sdk.v2.ui.util.currentSheetState
import com.zoho.desk.platform.sdk.v2.ui.util.inflateScreenLayout
import com.zoho.desk.platform.sdk.v2.ui.util.popMap
import com.zoho.desk.platform.sdk.v2.ui.util.registerResultListener
import com.zoho.desk.platform.sdk.v2.ui.util.savedSheetState
import com.zoho.desk.platform.sdk.v2.ui.util.sheetCallbackData
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScreenFragment : NavigableDrawerFragment() {

    /**
     * Scoped to this fragment, so it outlives view recreation and configuration changes and keeps
     * listSources and pendingJob across them.
     */
    val viewModel by viewModels<ScreenViewModel>()
    /**
     * Built only once, on the first onViewCreated while this instance lives, so a recreated view
     * reuses the same bundle, and onSaveInstanceState merges it into the outgoing state.
     */
    private var savedViewState : Bundle? = null
    private var listViewAdapter: PatternListAdapter? = null
    private var scrollViewAdapter: ScrollItemAdapter? = null

    private var appBarLayout: AppBarLayout? = null
    private var containerWrapper: ViewGroup? = null
    internal var topNavigationWrapper: ViewGroup? = null
    internal var bottomNavigationWrapper: FrameLayout? = null
    internal var keyboardAccessoryWrapper: FrameLayout? = null
    internal var uiStateWrapper: FrameLayout? = null
    internal var headerWrapper: FrameLayout? = null
    internal var floatingWrapper: FrameLayout? = null
    private var bottomSheetContainer: ConstraintLayout? = null
    private var outsideTouchWrapper: FrameLayout? = null
    /**
     * The observer the global layout listener was actually added to, kept so onDestroyView removes
     * the listener from that same observer.
     */
    private var layoutObserver: ViewTreeObserver? = null
    /**
     * Set only for bottom-sheet screens; it stays null otherwise, so every sheet call through it
     * is skipped.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null


    /**
     * Lazy so that adding and removing use one identical listener instance, because
     * ViewTreeObserver removes listeners by reference.
     */
    private val globalLayoutListener = lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            restoreSheetState()
        }
    }

    /**
     * Read lazily on first access, which is setupScreen below, after the restore flag has already
     * been removed from arguments.
     */
    private val stateBundle: Bundle? by lazy { arguments }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflateScreenLayout(this, inflater, container, savedInstanceState)
        view.findViewById<ViewGroup>(R.id.z_platform_coordinator_layout)
        appBarLayout = view.findViewById(R.id.z_platform_appbar_layout)
        containerWrapper = view.findViewById(R.id.z_platform_container_wrapper)
        topNavigationWrapper = view.findViewById(R.id.z_platform_top_navigation_wrapper)
        bottomNavigationWrapper = view.findViewById(R.id.z_platform_bottom_navigation_wrapper)
        keyboardAccessoryWrapper = view.findViewById(R.id.z_platform_keyboard_accessory_wrapper)
        uiStateWrapper = view.findViewById(R.id.z_platform_ui_state_wrapper)
        headerWrapper = view.findViewById(R.id.z_platform_header_wrapper)
        floatingWrapper = view.findViewById(R.id.z_platform_floating_wrapper)
        this.bottomSheetContainer = view.findViewById(R.id.z_platform_bottom_sheet_container)
        outsideTouchWrapper = view.findViewById(R.id.z_platform_outside_touch_wrapper)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collector runs in the fragment lifecycle scope, which lives longer than the view, so
        // this separate Job lets onDestroyView cancel it and stops a recreated view from adding a
        // second collector.
        val job = Job()
        lifecycle.coroutineScope.launch(job) {
            viewModel.uiEvents.collect {
                viewModel.handleUIEvent(this@ScreenFragment, it)
            }
        }
        viewModel.pendingJob = job

        // For example, if arguments set Z_PLATFORM_RESTORE_STATE to false, a non-null
        // savedInstanceState is discarded and the state becomes a fresh Bundle holding an empty
        // Z_PLATFORM_VIEW_STATE.
        if (savedViewState == null) {
            var initialState = savedInstanceState
            // A missing flag defaults to true, so saved state is kept unless restoring is
            // explicitly turned off.
            if (arguments?.getBoolean("Z_PLATFORM_RESTORE_STATE", true) == false) {
                initialState = null
            }
            if (initialState == null) {
                initialState = Bundle()
                initialState.putBundle("Z_PLATFORM_VIEW_STATE", Bundle())
            }
            savedViewState = initialState
        }
        // Ensures the view-state bundle exists even when savedInstanceState was restored without
        // one.
        if (savedViewState?.getBundle("Z_PLATFORM_VIEW_STATE") == null) {
            savedViewState?.putBundle("Z_PLATFORM_VIEW_STATE", Bundle())
        }
        // The flag applies only once, so arguments saved with this fragment no longer carry it and
        // later restores use their saved state.
        arguments?.remove("Z_PLATFORM_RESTORE_STATE")

        // Uses savedInstanceState directly, so the restore flag above has no effect here, and a
        // first creation falls back to the view model's initial progress state.
        viewModel.restoredState = if (savedInstanceState == null)viewModel.initializeProgressState else savedInstanceState
        // Runs for each triggered action: the keyboard is hidden for every action except text
        // changes, so typing keeps it open, and the view model handles the action only when the
        // navigation listener returns false.
        viewModel.vibratorProvider = { action ->
            if (action.zpAction.uiActionType != ZPlatformUIProto.ZPAction.ZPActionType.onTextChange) {
                requireView().hideKeyboard(true)
            }
            // Toggles the sheet between expanded and collapsed
            if (action.zpAction.definedAction == ZPlatformUIProto.ZPAction.ZPDefinedAction.detentState) {
                // For example, an expanded sheet becomes collapsed, and any other state, whether
                // collapsed, hidden or settling, becomes expanded.
                popMap[this] = if (currentSheetState(this) == BottomSheetBehavior.STATE_EXPANDED)
                    BottomSheetBehavior.STATE_COLLAPSED
                else
                    BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior?.state = currentSheetState(this)
            }
            val listener = appDataProvider.navigationProvider.prepareActionListener()
            if (!listener.onZPlatformAction(fragmentState.screen.rUid, action.actionHandler)) {
                viewModel.handleAction(action)
            }
        }
        // orZero covers a null restoredState, so both counts start at 0 when nothing was saved.
        lastBackStackCount = viewModel.restoredState?.getInt("Z_PLATFORM_CURRENT_BACKSTACK_ENTRY").orZero().toInt()
        lastChildBackStackCount = viewModel.restoredState?.getInt("Z_PLATFORM_CHILD_CURRENT_BACKSTACK_ENTRY").orZero().toInt()
        // Merges the saved listener keys without duplicates, since the surviving view model may
        // already hold them.
        savedInstanceState?.getStringArrayList("Z_PLATFORM_FRAGMENT_RESULT_LISTENERS")?.forEach {
            if (!viewModel.listSources.contains(it)) {
                viewModel.listSources.add(it)
            }
        }
        // Registers every known source again on each view creation.
        viewModel.listSources.forEach {
            registerResultListener(this, it)
        }
        viewModel.setupScreen(appDataProvider.binderCache, fragmentKey, fragmentState.screen, stateBundle)

        // Only when a UI-state key is configured: the loading state is shown and marked so it can
        // be tracked through fragmentState.
        fragmentState.uiStateKey?.run {
            fragmentState.isLoaderShown = true
            UiStateBinder.uiStateBinder(this@ScreenFragment, ZPUIState.Show(ZPUIStateType.LOAD), this)
        }
        // Called after setupScreen, so the screen is configured before the initial data is
        // applied.
        viewModel.initialize(viewModel.initialData.value)

        if (fragmentState.isBottomSheet) {
            bottomSheetContainer?.applyStackPosition(fragmentState.detentState)
            containerWrapper?.applyStackPosition(fragmentState.detentState)
            uiStateWrapper?.applyStackPosition(fragmentState.detentState)
            if (fragmentState.isDynamicHeight) {
                // Dynamic-height sheets reapply peek height and state after every layout pass,
                // because content size changes move the sheet's resting position.
                // Registered once the wrapper is attached, so the window's own observer is held
                // rather than a pre-attach one that is merged into it and then dies.
                containerWrapper?.let { wrapper ->
                    wrapper.post {
                        layoutObserver = wrapper.viewTreeObserver.apply { addOnGlobalLayoutListener(globalLayoutListener.value) }
                    }
                }
            }
            if (fragmentState.isBottomSheet) {
                bottomSheetContainer?.apply {
                    // The sheet starts hidden with the stored peek height, or 0 when none is
                    // stored, and moves to its desired state only when restoreSheetState runs
                    // after resume or layout.
                    bottomSheetBehavior = BottomSheetBehavior.from(this).apply {
                        peekHeight = sheetCallbackData[this@ScreenFragment] ?: 0
                        isHideable = true
                        state = BottomSheetBehavior.STATE_HIDDEN
                        addBottomSheetCallback(BottomSheetStateCallback(this@ScreenFragment))
                    }
                }
            }

            // Initial sheet state: the saved one if present, else derived from the detent state
            val detentState : ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState? = fragmentState.detentState
            popMap[this] = when (detentState) {
                ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.halfExpandable -> {
                    // This fragment's peek-height entry becomes -1, which restoreSheetState later
                    // assigns to the behavior as peekHeight.
                    sheetCallbackData[this] = -1
                    savedSheetState(this) ?: BottomSheetBehavior.STATE_COLLAPSED
                }
                ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.autoExpandable ->
                    savedSheetState(this) ?: BottomSheetBehavior.STATE_COLLAPSED
                else ->
                    savedSheetState(this) ?: BottomSheetBehavior.STATE_EXPANDED
            }
            // Taps outside hide the sheet through updateDrawerLock only while it rests expanded or
            // collapsed, and are ignored while it is hidden, dragging or settling.
            outsideTouchWrapper?.setOnClickListener {
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED ||
                    bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED
                ) {
                    updateDrawerLock(false)
                }
            }
            bottomSheetContainer?.requestFocus()
        }
    }

    /**
     * The view model writes first, then savedViewState entries overwrite any shared keys, and the
     * back-stack counts are written last.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSystemAction(ZPSystemActionNotifier.SaveInstanceState(outState))
        savedViewState?.let { outState.putAll(it) }
        outState.putStringArrayList("Z_PLATFORM_FRAGMENT_RESULT_LISTENERS", viewModel.listSources)
        outState.remove("Z_PLATFORM_CURRENT_BACKSTACK_ENTRY")
        outState.putInt("Z_PLATFORM_CURRENT_BACKSTACK_ENTRY", lastBackStackCount)
        outState.putInt("Z_PLATFORM_CHILD_CURRENT_BACKSTACK_ENTRY", lastChildBackStackCount)
    }
    /**
     * The back press is wrapped in a BackPressAdapter, and the view model decides whether to run
     * the given function.
     */
    override fun handleEvent(function: () -> Unit) {
        viewModel.onBackPressed(BackPressAdapter { function() })

    }

    /**
     * These back-stack callbacks do nothing, and refreshContent hands off to the view model's
     * resumeFromBackStack.
     */
    override fun onBackStackChangeStarted(fragment: Fragment, pop: Boolean) {}
    override fun onBackStackChangeProgressed(event: BackEventCompat) {}
    override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean) {}
    override fun onBackStackChangeCancelled() {}
    override fun refreshContent() = viewModel.resumeFromBackStack()
    override fun onResume() {
        super.onResume()
        // Posted so the stored state is applied after the sheet container has been laid out.
        if(fragmentState.isBottomSheet)
        bottomSheetContainer?.post {
            restoreSheetState()
        }
        viewModel.onSystemAction(ZPSystemActionNotifier.Resume)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onSystemAction(ZPSystemActionNotifier.Pause)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onSystemAction(ZPSystemActionNotifier.Start)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onSystemAction(ZPSystemActionNotifier.Stop)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.onSystemAction(ZPSystemActionNotifier.ConfigurationChanged(newConfig))
    }

    /**
     * Removal happens only on a live observer, because ViewTreeObserver throws
     * IllegalStateException when used after it dies.
     */
    override fun onDestroyView() {
        layoutObserver?.let {
            if (it.isAlive) {
                it.removeOnGlobalLayoutListener(globalLayoutListener.value)
            }
        }
        super.onDestroyView()
        // Stops the UI-event collector started in onViewCreated, and the next view creation starts
        // a new one.
        viewModel.pendingJob?.cancel()
        viewModel.pendingJob = null
        appBarLayout = null
        containerWrapper = null
        topNavigationWrapper = null
        bottomNavigationWrapper = null
        keyboardAccessoryWrapper = null
        uiStateWrapper = null
        headerWrapper = null
        floatingWrapper = null
        bottomSheetContainer = null
        outsideTouchWrapper = null
        bottomSheetBehavior?.also { it.removeBottomSheetCallback(BottomSheetStateCallback(this)) }
        bottomSheetBehavior = null
    }

    /**
     * The shared maps are keyed by this fragment, so their entries are removed here to stop them
     * holding a destroyed fragment.
     */
    override fun onDestroy() {
        parentFragmentManager.removeOnBackStackChangedListener(this)
        if (fragmentState.hasChildFragments) {
            childFragmentManager.removeOnBackStackChangedListener(this)
        }
        popMap.remove(this)
        sheetCallbackData.remove(this)
        super.onDestroy()
    }

    override fun updateDrawerLock(lock: Boolean) {
        // For bottom sheets, any call, whatever lock is passed, hides the sheet on the main
        // thread, while other screens use the drawer behavior of the parent class.
        if(fragmentState.isBottomSheet) launchOnMain { bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN } else super.updateDrawerLock(lock)
    }

    // Applies the stored peek height and sheet state to the behavior
    private fun restoreSheetState() {
        // A fragment with no stored peek height gets 0.
        bottomSheetBehavior?.peekHeight = sheetCallbackData[this] ?: 0
        bottomSheetBehavior?.state = currentSheetState(this)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
