/*
 * Drives one screen described by a ZPlatformUIProto.ZPScreen. onCreate picks the first segment of
 * each known type from the lazily loaded screen. onViewCreated then restores or creates the
 * view-state bundle, builds the two ClassicConfig listeners, subscribes to the view model's
 * LiveData and event streams, initializes the view model, and shows the top bar and the initial
 * loader. Loader and error views are swapped in and out through showUiState, which uses
 * progressLayout and errorContainer. Exit animations pile up in exitAnimation and run when the
 * view is destroyed, on detach and on reload. Fragment results are fanned out to listDataBridges
 * and the view model, and child screens forward result keys up to their ScreenFragment parents.
 */
package com.zoho.desk.platform.sdk.ui.fragments

import android.animation.Animator
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.BackEventCompat
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.appbar.AppBarLayout
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.ZPlatformSDK
import com.zoho.desk.platform.sdk.navigation.ZPlatformOnActionListener
import com.zoho.desk.platform.sdk.ui.animation.ZPlatformCollapsingBehaviour
import com.zoho.desk.platform.sdk.view.R
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig
import com.zoho.desk.platform.sdk.ui.classic.ClassicUtils
import com.zoho.desk.platform.sdk.ui.classic.CollapseAnimationFilter
import com.zoho.desk.platform.sdk.ui.classic.CollapsingHeaderExitAction
import com.zoho.desk.platform.sdk.ui.classic.CollapsingViewExitAction
import com.zoho.desk.platform.sdk.ui.classic.FragmentAnimations
import com.zoho.desk.platform.sdk.ui.classic.TopBarExitAction
import com.zoho.desk.platform.sdk.ui.classic.mapview.PlatformMapView
import com.zoho.desk.platform.sdk.ui.viewmodel.DataLoadErrorHandler
import com.zoho.desk.platform.sdk.ui.viewmodel.DataLoadSuccessHandler
import com.zoho.desk.platform.sdk.ui.viewmodel.ScreenStateHolder
import com.zoho.desk.platform.sdk.ui.viewmodel.ScreenViewModel
import com.zoho.desk.platform.sdk.util.CallbackUtil
import com.zoho.desk.platform.sdk.ui.util.UiUtils
import com.zoho.desk.platform.sdk.ui.util.ViewTreeUtils
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils
import com.zoho.desk.platform.sdk.ui.classic.screens.StateScreenRenderer
import com.zoho.desk.platform.sdk.navigation.ScreenNavigator
import com.zoho.desk.platform.sdk.navigation.data.NavigationData
import com.zoho.desk.platform.sdk.ui.animation.CollapsingAnimationHelper
import com.zoho.desk.platform.sdk.ui.animation.CollapsingCleanup
import com.zoho.desk.platform.sdk.ui.animation.ViewProvider
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView
import java.util.ArrayList
import unnamed.FragmentRunnable
import unnamed.ok3
import unnamed.p23

/**
 * Subclasses supply how a segment is shown, with or without items, and how a navigation callback
 * is followed. The lifecycle overrides marked final can't be changed by them.
 */
abstract class ScreenFragment : NavigableDrawerFragment() {

    /**
     * Created in onCreate, so touching it before then throws UninitializedPropertyAccessException.
     * Every stream subscription made in observeViewModel is added to it, and onDestroy disposes
     * it.
     */
    lateinit var disposable: ok3
    /**
     * Kept on the fragment instance and filled only when null in onViewCreated, so a view
     * recreated from the back stack reuses it. After onViewCreated it always holds a
     * "Z_PLATFORM_VIEW_STATE" sub-bundle. onSaveInstanceState merges it into the outgoing state.
     */
    var viewState: Bundle? = null
    var viewModel: ScreenViewModel? = null
    val stateStore: ScreenStateHolder = ScreenStateHolder()
    /**
     * Read from the "Z_PLATFORM_IS_ANIMATED" argument in onViewCreated, where it decides whether
     * the view model is initialized right away.
     */
    var isAnimated: Boolean = false
    /**
     * Receives the fragment's start, resume, pause, stop, low-memory and destroy calls when set.
     */
    var mapView: PlatformMapView? = null

    val onActionCallback: ActionCallback = ActionCallback(this)

    val onNavigateCallback: NavigateCallback = NavigateCallback(this)
    var containerLayout: ViewGroup? = null
    var contentLayout: ViewGroup? = null

    var containerSegment: ZPlatformUIProto.ZPSegment? = null
    var topNavigationSegment: ZPlatformUIProto.ZPSegment? = null
    var sectionHeaderSegment: ZPlatformUIProto.ZPSegment? = null
    var searchSegment: ZPlatformUIProto.ZPSegment? = null
    var listHeaderSegment: ZPlatformUIProto.ZPSegment? = null
    var collapsingHeaderSegment: ZPlatformUIProto.ZPSegment? = null
    var bottomNavigationSegment: ZPlatformUIProto.ZPSegment? = null

    /**
     * Starts as a no-op. Each buildAnimations call wraps the new actions around the previous
     * value, so invoking it runs every chain built so far.
     */
    var exitAnimation: () -> Unit = {}
    var componentListener: ClassicConfig? = null
    /**
     * Assigned in onViewCreated. showStateView and showLoader read it, so they must not run before
     * the view exists.
     */
    lateinit var zPlatformComponentListener: ClassicConfig
    val pendingCallbacks = ArrayList<Any?>()
    /**
     * Each bridge receives results in dispatchResult and contributes data in collectPassData, in
     * list order.
     */
    val listDataBridges = ArrayList<ZPlatformListDataBridge>()
    var progressBar : ContentLoadingProgressBar? = null
    var progressLayout : ViewGroup? = null
    var errorContainer: FrameLayout? = null
    val extraArgs: Bundle = Bundle()
    var actionListener: ZPlatformOnActionListener? = null
    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created. The granted map is turned into ZPlatformPermissionResult items by
     * onPermissionsRequested. onDetach unregisters it.
     */
    val activityResultLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onPermissionsRequested(this, permissions)
        }


    /**
     * Resolved on first access, which is onCreate's segment lookup, and cached for the fragment's
     * lifetime.
     */
    val screenLazy: Lazy<ZPlatformUIProto.ZPScreen> = lazy(ScreenLoader(this))
    /**
     * Decides whether onViewCreated navigates the drawer destination and whether onDestroy removes
     * the child back-stack listener.
     */
    val drawerEnabledLazy: Lazy<Boolean> = lazy(DrawerEnabledLoader(this))

    /**
     * Cleared by resetPendingAction at the start of each onViewCreated.
     */
    var pendingAction: ZPlatformUIProto.ZPAction? = null

    abstract fun showSegment(segmentType: ZPlatformUIProtoConstants.ZPSegmentType)
    abstract fun showSegmentWithItems(segmentType: ZPlatformUIProtoConstants.ZPSegmentType, itemsList: List<*>)
    abstract fun navigateToScreen(callback: String)

    /**
     * Builds exit actions only when the container has at least one child and topNavigationSegment
     * resolves to an item. For each collapsing-header animation key, the view in the container is
     * paired with the view of the same key in the top bar. If a collapse animation applies, the
     * source collapses into the top-bar view. The top-bar view also gets its own animation unless
     * it is the same view as the source. Top-navigation animations are then added for matching
     * container views. Each step wraps the actions built before it.
     */
    fun buildAnimations(containerLayout: ViewGroup, topBarLayout: ViewGroup?) {
        val previousAnimation = exitAnimation
        var composedAction: () -> Unit = {}

        // DEFAULT_VALUE is 0, so "not empty" means one or more children. The takeIf on the next
        // line repeats the same test.
        val isContainerNotEmpty = containerLayout.childCount > DEFAULT_VALUE
        val activeContainer = containerLayout.takeIf { it.childCount > DEFAULT_VALUE && isContainerNotEmpty }

        if (activeContainer != null) {
            val topSegment = topNavigationSegment
            // findItem is asked with a null pattern. If the top segment has no item, no actions
            // are built, but exitAnimation is still rewrapped at the end.
            if (topSegment != null && ViewLayoutUtils.findItem(topSegment, uiProviderLazy.value, null) != null) {
                collapsingHeaderSegment?.segmentAnimationList?.forEach { animation ->
                    val sourceView: View? = activeContainer.findViewWithTag<View>(animation.key)
                        ?: ViewLayoutUtils.findViewByKey(activeContainer, animation.key)
                    val animations = ClassicUtils.getAnimations(
                        animation,
                        uiProviderLazy.value,
                        ZPlatformUIProto.ZPAnimation.ZPAnimationType.collapse,
                        ZPlatformUIProto.ZPAnimation.ZPAnimationType.fadeIn,
                        ZPlatformUIProto.ZPAnimation.ZPAnimationType.fadeOut,
                        ZPlatformUIProto.ZPAnimation.ZPAnimationType.translate
                    )
                    // With no top-bar layout there is no target. A key then gets neither a
                    // collapse nor a header animation.
                    val targetView: View? = if (topBarLayout != null) {
                        ViewLayoutUtils.findViewByKey(topBarLayout, animation.key)
                    } else {
                        null
                    }
                    val hasCollapse = UiUtils.containsAny(animations, CollapseAnimationFilter.INSTANCE)
                    if (sourceView != null) {
                        // Only views whose animation list contains a collapse, as matched by
                        // CollapseAnimationFilter, collapse into the top bar.
                        val collapsingView = sourceView.takeIf { hasCollapse }
                        if (collapsingView != null && targetView != null) {
                            // A view is never collapsed into itself.
                            val toolbarView = targetView.takeIf { it != collapsingView }
                            if (toolbarView != null) {
                                val collapsingAnimation: CollapsingCleanup? =
                                    if (collapsingView is TextView && toolbarView is TextView) {
                                        // Both branches need the top bar's parent to host the
                                        // moved view. Without it the cleanup is null, and that
                                        // null is still wrapped by CollapsingViewExitAction.
                                        val parentGroup = topBarLayout?.parent as? ViewGroup
                                        if (parentGroup != null) {
                                            CollapsingAnimationHelper.createTextCollapse(
                                                parentGroup,
                                                toolbarView,
                                                collapsingView,
                                                uiProviderLazy.value
                                            )
                                        } else {
                                            null
                                        }
                                    } else {
                                        val parentGroup = topBarLayout?.parent as? ViewGroup
                                        if (parentGroup != null) {
                                            val provider = uiProviderLazy.value
                                            // Placeholder keeps the toolbar slot while the real view is moved to the parent
                                            val placeholder = View(parentGroup.context)
                                            // A MeasureSpec of 0 is UNSPECIFIED with size 0, so
                                            // the view reports the size it wants. Below, a
                                            // positive fixed size is kept and anything else falls
                                            // back to that measurement. For example, MATCH_PARENT
                                            // (-1) or WRAP_CONTENT (-2) widths become
                                            // measuredWidth, while a fixed 48 stays 48.
                                            toolbarView.measure(0, 0)
                                            val measuredHeight = toolbarView.measuredHeight
                                            val measuredWidth = toolbarView.measuredWidth
                                            // This is the toolbar view's own params object,
                                            // changed in place and then handed to the placeholder
                                            // as well, so both share it.
                                            val layoutParams = toolbarView.layoutParams
                                            layoutParams.width =
                                                toolbarView.layoutParams.width.takeIf { it > 0 } ?: measuredWidth
                                            layoutParams.height =
                                                toolbarView.layoutParams.height.takeIf { it > 0 } ?: measuredHeight
                                            placeholder.layoutParams = layoutParams
                                            // The placeholder takes over the tag. A NavigationData
                                            // tag gets a ViewProvider that still points at the
                                            // moved real view.
                                            placeholder.tag = toolbarView.tag
                                            (placeholder.tag as? NavigationData)?.viewProvider = ViewProvider(toolbarView)
                                            // The swap comes before addView, because Android's
                                            // addView throws IllegalStateException for a view that
                                            // still has a parent.
                                            ViewTreeUtils.replaceView(toolbarView, placeholder)
                                            parentGroup.addView(toolbarView)
                                            val behaviour = ZPlatformCollapsingBehaviour(toolbarView, collapsingView)
                                            behaviour.targetView = toolbarView
                                            behaviour.initialize()
                                            // Scale types are captured only from PlatformImageView
                                            // views. For any other view they stay null in the
                                            // behaviour.
                                            val sourceImage: ImageView? = (collapsingView as? PlatformImageView)?.imageView
                                            val targetImage: ImageView? = (toolbarView as? PlatformImageView)?.imageView
                                            behaviour.sourceScaleType = sourceImage?.scaleType
                                            behaviour.targetScaleType = targetImage?.scaleType
                                            // INVISIBLE keeps the source's space in the layout
                                            // while the moved top-bar view animates over it.
                                            collapsingView.visibility = View.INVISIBLE
                                            CollapsingAnimationHelper.createViewCollapse(
                                                parentGroup,
                                                behaviour,
                                                collapsingView,
                                                placeholder,
                                                toolbarView,
                                                provider
                                            )
                                        } else {
                                            null
                                        }
                                    }
                                // Every collapse pair adds one layer around the actions built for
                                // earlier keys.
                                composedAction = CollapsingViewExitAction(composedAction, collapsingAnimation)
                            }
                        }
                    }
                    if (targetView != null) {
                        // A header animation is added only when the top-bar view is not the source
                        // view itself.
                        val animatedView = targetView.takeIf { it != sourceView }
                        if (animatedView != null) {
                            val headerAnimation = CollapsingAnimationHelper.createAnimation(
                                animatedView,
                                animations,
                                activity,
                                topBarLayout,
                                uiProviderLazy.value
                            )
                            composedAction = CollapsingHeaderExitAction(headerAnimation, composedAction)
                        }
                    }
                }
                // These animations target views found in the container, not in the top-bar layout.
                topNavigationSegment?.segmentAnimationList?.forEach { animation ->
                    val animatedView: View? = activeContainer.findViewWithTag<View>(animation.key)
                        ?: ViewLayoutUtils.findViewByKey(activeContainer, animation.key)
                    if (animatedView != null) {
                        val topBarAnimation = CollapsingAnimationHelper.createAnimation(
                            animatedView,
                            ClassicUtils.getAnimations(
                                animation,
                                uiProviderLazy.value,
                                ZPlatformUIProto.ZPAnimation.ZPAnimationType.collapse,
                                ZPlatformUIProto.ZPAnimation.ZPAnimationType.fadeIn,
                                ZPlatformUIProto.ZPAnimation.ZPAnimationType.fadeOut,
                                ZPlatformUIProto.ZPAnimation.ZPAnimationType.translate
                            ),
                            activity,
                            topBarLayout,
                            uiProviderLazy.value
                        )
                        composedAction = TopBarExitAction(topBarAnimation, composedAction)
                    }
                }
            }
        }

        // Chaining onto previousAnimation means repeated calls accumulate. The newly composed
        // actions and every earlier chain run on each invocation.
        this.exitAnimation = ExitAnimationChain(composedAction, previousAnimation)
    }

    /**
     * Routes a UI state. noData, dataError and networkError go to showStateView, with add as
     * visibility. load shows or clears the loader. UNRECOGNIZED clears the loader and resets the
     * error container. Any other state is ignored.
     */
    fun showUiState(
        type: ZPlatformUIProtoConstants.ZPUIStateType,
        add: Boolean,
        pattern: String?
    ) {
        when (type) {
            ZPlatformUIProtoConstants.ZPUIStateType.noData,
            ZPlatformUIProtoConstants.ZPUIStateType.dataError,
            ZPlatformUIProtoConstants.ZPUIStateType.networkError -> {
                showStateView(type, add, pattern)
            }

            ZPlatformUIProtoConstants.ZPUIStateType.load -> {
                if (add) {
                    showLoader(pattern)
                } else {
                    progressLayout?.visibility = View.GONE
                    progressLayout?.removeAllViews()
                }
            }

            ZPlatformUIProtoConstants.ZPUIStateType.UNRECOGNIZED -> {
                progressLayout?.removeAllViews()

                errorContainer?.apply {
                    // Dropping the (type, pattern) tag makes the next showStateView render from
                    // scratch instead of rebinding.
                    tag = null
                    removeAllViews()
                    visibility = View.GONE
                }
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * Called last by observeViewModel, so an override runs after all standard observers are
     * attached.
     */
    open fun observeExtraData() {
        viewModel?.paginationStateLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, PaginationStateObserver(this))
        }
    }


    /**
     * Records the key in the result view model and, once, in the screen view model's list. It then
     * has ancestor ScreenFragments listen for the key and registers this fragment's own listener.
     * In AndroidX a new listener for the same key replaces the old one, so calling this again for
     * a key does not stack listeners here.
     */
    fun addResultListener(listener: String) {
        // The last key passed in wins here.
        resultViewModelLazy.value.resultListener = listener

        viewModel?.also { model ->
            if (!model.resultListeners.contains(listener)) {
                model.resultListeners.add(listener)
            }
        }
        propagateResult(listener, true)
        setFragmentResultListener(listener) { requestKey, bundle ->
            dispatchResult(this, requestKey, bundle)
        }
    }

    override fun resumeFromBackStack() {
        viewModel?.dataBridge?.resumeFromBackStack()
    }

    open fun resetPendingAction() {
        pendingAction = null
    }

    /**
     * The app bar is re-expanded, without animation, only when the error container is currently
     * visible. The container is then hidden in every case.
     */
    fun hideErrorView() {
        if (errorContainer?.visibility == View.VISIBLE) {
            view?.findViewById<AppBarLayout>(R.id.z_platform_appbar_layout)?.run {
                setExpanded(true, false)
            }
        }
        errorContainer?.visibility = View.GONE
    }

    /**
     * Must run while a view exists, because viewLifecycleOwner throws IllegalStateException
     * otherwise. LiveData observers are tied to the view's lifecycle. Stream subscriptions go into
     * disposable instead, and that is cleared in onDestroyView and disposed in onDestroy. A null
     * viewModel, or a null stream, simply skips that observer.
     */
    open fun observeViewModel() {
        // A child screen listens for results on the request key passed in its arguments. Without
        // that argument nothing is registered.
        if (isChildFragmentLazy.value) {
            arguments?.getString("Z_PLATFORM_CHILD_FRAGMENT_REQUEST_KEY")?.also { requestId ->
                setFragmentResultListener(requestId, ChildRequestResultListener(this, requestId))
            }
        }
        viewModel?.dataBridgeResponse?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, DataBridgeResponseObserver(this))
        }
        viewModel?.navigateLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, NavigateObserver(this))
        }
        viewModel?.subFormLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, SubFormObserver(this))
        }
        viewModel?.navigateToFormLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, NavigateToFormObserver(this))
        }
        viewModel?.subformActionLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, SubFormActionObserver(this))
        }
        viewModel?.activityResultLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, ActivityResultObserver(this))
        }
        viewModel?.componentActionLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, ComponentActionObserver(this))
        }
        viewModel?.controlValueLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, ControlValueObserver(this))
        }
        viewModel?.updateComponentLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, UpdateComponentObserver(this))
        }
        viewModel?.eventLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, EventObserver(this))
        }
        viewModel?.showViewLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, ShowViewObserver(this))
        }

        viewModel?.viewRefresh?.also {
            CallbackUtil.subscribe(it, disposable, ViewRefreshObserver(this))
        }

        viewModel?.navigateEvents?.also {
            CallbackUtil.subscribe(it, disposable, NavigateEventObserver(this))
        }

        viewModel?.navigateToFormEvents?.also {
            CallbackUtil.subscribe(it, disposable, NavigateToFormEventObserver(this))
        }
        viewModel?.navigateToViewEvents?.also {
            CallbackUtil.subscribe(it, disposable, NavigateToViewObserver(this))
        }

        viewModel?.requestFlowEvents?.also {
            CallbackUtil.subscribe(it, disposable, RequestFlowObserver(this))
        }

        viewModel?.snackBarEvents?.also {
            CallbackUtil.subscribe(it, disposable, SnackBarObserver(this))
        }
        viewModel?.uiStateLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, UiStateObserver(this))
        }

        viewModel?.segmentLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, SegmentObserver(this))
        }

        viewModel?.downloadLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, DownloadObserver(this))
        }

        viewModel?.scannerLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, ScannerObserver(this))
        }

        viewModel?.reminderDateLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, ReminderDateObserver(this))
        }

        viewModel?.loaderEvents?.also {
            CallbackUtil.subscribe(it, disposable, LoaderObserver(this))
        }

        viewModel?.popupEvents?.also {
            CallbackUtil.subscribe(it, disposable, PopupObserver(this))
        }

        viewModel?.filePickerLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, FilePickerObserver(this))
        }

        viewModel?.permissionCheckLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, PermissionCheckObserver(this))
        }

        viewModel?.permissionRequestLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, PermissionRequestObserver(this))
        }

        viewModel?.dialogLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, DialogObserver(this))
        }

        viewModel?.bottomSheetLiveData?.also {
            CallbackUtil.observe(it, viewLifecycleOwner, BottomSheetObserver(this))
        }

        viewModel?.toastEvents?.also {
            CallbackUtil.subscribe(it, disposable, ToastObserver(this))
        }

        viewModel?.keyboardEvents?.also {
            CallbackUtil.subscribe(it, disposable, KeyboardObserver(this))
        }

        // Read now, while the view exists, so the observer keeps these values rather than reading
        // them later, when viewLifecycleOwner may throw.
        val fragmentManager = parentFragmentManager
        val lifecycleOwner = viewLifecycleOwner
        viewModel?.childNavigationEvents?.also {
            CallbackUtil.subscribe(it, disposable, ChildNavigationObserver(this, fragmentManager, lifecycleOwner))
        }

        observeExtraData()
    }

    /**
     * The back-stack progress callbacks are accepted and ignored.
     */
    override fun onBackStackChangeCancelled() {}

    override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean) {}

    override fun onBackStackChangeProgressed(backEvent: BackEventCompat) {}

    override fun onBackStackChangeStarted(fragment: Fragment, pop: Boolean) {}

    /**
     * Final, so configuration changes always reach the view model after the platform handler.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel?.onConfigurationChanged(newConfig)
    }

    /**
     * Each segment field takes the first segment of its type. Duplicate types after the first are
     * ignored, and a missing type leaves the field null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before anything else, so that observeViewModel has a container to subscribe
        // into.
        disposable = ok3()
        containerSegment = screenLazy.value.segmentsList.firstOrNull {
            it.segmentType == ZPlatformUIProtoConstants.ZPSegmentType.container
        }
        topNavigationSegment = screenLazy.value.segmentsList.firstOrNull {
            it.segmentType == ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar
        }
        sectionHeaderSegment = screenLazy.value.segmentsList.firstOrNull {
            it.segmentType == ZPlatformUIProtoConstants.ZPSegmentType.sectionHeader
        }
        searchSegment = screenLazy.value.segmentsList.firstOrNull {
            it.segmentType == ZPlatformUIProtoConstants.ZPSegmentType.search
        }
        listHeaderSegment = screenLazy.value.segmentsList.firstOrNull {
            it.segmentType == ZPlatformUIProtoConstants.ZPSegmentType.listHeader
        }
        bottomNavigationSegment = screenLazy.value.segmentsList.firstOrNull {
            it.segmentType == ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar
        }
        collapsingHeaderSegment = screenLazy.value.segmentsList.firstOrNull {
            it.segmentType == ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader
        }

    }

    /**
     * When skipping, a zero-length animation from alpha 1 to alpha 1 finishes at once and leaves
     * the view unchanged. Otherwise the default applies.
     */
    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): android.view.animation.Animation? {
        return if (skipAnimation) {
            AlphaAnimation(1f, 1f).apply {
                duration = 0
            }
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    /**
     * The animator choice is left entirely to FragmentAnimations, for both enter and exit.
     */
    final override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        return FragmentAnimations.createAnimator(this, enter, nextAnim)
    }

    /**
     * Subscriptions are disposed and the action listener is dropped before the fragment goes. The
     * child manager's listener is removed only when the drawer is enabled. The map view is
     * destroyed after super.onDestroy.
     */
    override fun onDestroy() {
        disposable.dispose()
        actionListener = null
        parentFragmentManager.removeOnBackStackChangedListener(this)
        if (drawerEnabledLazy.value) {
            childFragmentManager.removeOnBackStackChangedListener(this)
        }
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onDestroyView() {
        // Runs the accumulated exit chain before the view is torn down.
        exitAnimation.invoke()
        super.onDestroyView()
        // Releases the current disposables while keeping the container usable
        val composite = disposable
        // The container's value in a is taken and set to null under its lock, and ok3.d receives
        // it outside the lock. The check of b is repeated inside the lock because another thread
        // may change it between the two reads.
        if (composite.b) return
        val resources: p23?
        synchronized(composite) {
            if (composite.b) return
            resources = composite.a
            composite.a = null
        }
        ok3.d(resources)
    }

    final override fun onDetach() {
        super.onDetach()
        // The exit chain is invoked again here, in addition to onDestroyView.
        exitAnimation.invoke()
        activityResultLauncher.unregister()
    }

    final override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    final override fun onPause() {
        super.onPause()
        mapView?.onPause()
        viewModel?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        viewModel?.onResume()
    }

    final override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    /**
     * The view model writes first. viewState is then merged, so its keys overwrite any of the same
     * name, and the result-listener names and both back-stack indices are added. reloadFragment
     * also calls this directly to capture a state bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel?.onSaveInstanceState(outState)
        viewState?.also {
            outState.putAll(it)
        }
        viewModel?.resultListeners?.also {
            outState.putStringArrayList("Z_PLATFORM_FRAGMENT_RESULT_LISTENERS", it)
        }
        outState.remove("Z_PLATFORM_CURRENT_BACKSTACK_ENTRY")
        outState.putInt("Z_PLATFORM_CURRENT_BACKSTACK_ENTRY", currentBackStackIndex)
        outState.putInt("Z_PLATFORM_CHILD_CURRENT_BACKSTACK_ENTRY", childCurrentBackStackIndex)
        super.onSaveInstanceState(outState)
    }

    /**
     * Final setup of the view, and the order of steps matters. Listeners are built before anything
     * can render, and the state bundle is settled before observers and view-model initialization.
     * The top bar is shown before the initial loader.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ZPlatformSDK.getConfiguration(configKeyLazy.value).locale?.also { local->
            ClassicUtils.applyLocaleDirection(view, local)
        }
        (parentFragment as? ZPlatformOnActionListener ?: requireActivity() as? ZPlatformOnActionListener)?.also {
            actionListener = it
        }
        // The base config carries component click, value, focus, scroll and swipe handlers. copyOf
        // then derives the full listener used for rendering, adding list-item, text, checked,
        // selection, menu, refresh, load-more and navigation handlers.
        val baseListener = ClassicConfig(
            uiProviderLazy.value,
            ComponentClickHandler(this),
            ComponentLongClickHandler(this),
            onActionCallback,
            onNavigateCallback,
            ValueChangeHandler(this),
            FocusChangeHandler(this),
            ScrollChangeHandler(this),
            SwipeActionHandler(this),
            31752
        )
        componentListener = baseListener
        val provider = uiProviderLazy.value
        // Throws ClassCastException if the provider's navigator is not a ScreenNavigator.
        val navigationHandler = NavigationHandler(uiProviderLazy.value.navigatorLazy.value as ScreenNavigator)
        zPlatformComponentListener = ClassicConfig.copyOf(
            baseListener,
            provider,
            ListItemClickHandler(this),
            ListItemLongClickHandler(this),
            TextChangeHandler(this),
            null,
            null,
            CheckedChangeHandler(this),
            SelectionChangeHandler(this),
            MenuItemHandler(this),
            RefreshHandler(this),
            LoadMoreHandler(this),
            null,
            null,
            navigationHandler,
            12400
        )
        // The saved state is used only when it exists and "Z_PLATFORM_RESTORE_STATE" is not false;
        // a missing argument counts as true. For example, a saved state with that argument set to
        // false yields a fresh bundle holding an empty view-state sub-bundle.
        if (viewState == null) {
            val isRestoreNeeded = savedInstanceState != null &&
                    arguments?.getBoolean("Z_PLATFORM_RESTORE_STATE", true) != false
            val restoredState = savedInstanceState.takeIf { isRestoreNeeded } ?: Bundle().apply {
                putBundle(
                    "Z_PLATFORM_VIEW_STATE",
                    Bundle()
                )
            }
            viewState = restoredState
        }
        // Makes sure the sub-bundle exists even when a restored bundle lacked it.
        if (viewState?.getBundle("Z_PLATFORM_VIEW_STATE") == null) {
            viewState?.putBundle("Z_PLATFORM_VIEW_STATE",  Bundle())
        }
        // Removed after first use, so any later onViewCreated falls back to the default true.
        arguments?.remove("Z_PLATFORM_RESTORE_STATE")
        arguments?.getBundle("Z_PLATFORM_ARGUMENTS")?.also {
            extraArgs.putAll(it)
        }
        resetPendingAction()
        observeViewModel()
        viewModel?.also {
            // Real saved state is preferred. Otherwise the pendingState left by reloadFragment is
            // used.
            it.savedState = savedInstanceState ?: it.pendingState
            it.fragmentCallback = FragmentCallback(this)
        }
        // With no savedState the safe call gives null, which orZero turns into 0.
        currentBackStackIndex = UiUtils.orZero(viewModel?.savedState?.getInt("Z_PLATFORM_CURRENT_BACKSTACK_ENTRY")).toInt()
        childCurrentBackStackIndex = UiUtils.orZero(viewModel?.savedState?.getInt("Z_PLATFORM_CHILD_CURRENT_BACKSTACK_ENTRY")).toInt()
        // Restored listener names are merged without duplicates, ready for re-registration below.
        savedInstanceState?.getStringArrayList("Z_PLATFORM_FRAGMENT_RESULT_LISTENERS")?.forEach { listener ->
            viewModel?.also { model ->
                if (!model.resultListeners.contains(listener)) {
                    model.resultListeners.add(listener)
                }
            }
        }
        isAnimated = arguments?.getBoolean("Z_PLATFORM_IS_ANIMATED", false) ?: false
        // Initialization runs now unless the screen is animated, its transition is not done and
        // there is no saved state. That remaining case skips it here.
        if (!isAnimated || isTransitionDoneLazy.value || (savedInstanceState != null && isAnimated)) {
            viewModel?.also {
                it.initialize(extraArgs, DataLoadSuccessHandler(it), DataLoadErrorHandler(it))
            }
        }
        // Every known key, restored or added earlier, is registered again through
        // addResultListener, which also propagates it to the parents.
        viewModel?.resultListeners?.forEach {
            addResultListener(it)
        }
        showSegment(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        // The drawer destination is opened into the wrapper only on a fresh start, when no saved
        // or pending state exists.
        if (drawerEnabledLazy.value && viewModel?.savedState == null) {
            val navigator = uiProviderLazy.value.navigatorLazy.value as ScreenNavigator
            val destinationId = screenLazy.value.configuration.drawer.destinationId
            ScreenNavigator.navigate(
                navigator,
                destinationId,
                extraArgs,
                childFragmentManager,
                R.id.z_platform_navigation_view_wrapper,
                null,
                null,
                true,
                false,
                true,
                null,
                688
            )
        }
        // Until this lookup, loader calls find no layout and draw nothing.
        progressLayout = view.findViewById(R.id.z_platform_progress_layout)
        val initialLoaderPattern = screenLazy.value.configuration.initialLoaderPattern
        showLoader(initialLoaderPattern.takeIf { it.isNotEmpty() })
    }

    /**
     * Showing the bar also hides any error view. Hiding it also empties and hides the loader
     * layout.
     */
    open fun setProgressVisible(isVisibility: Boolean) {
        val bar = progressBar
        if (isVisibility) {
            bar?.show()
            hideErrorView()
            return
        }
        bar?.hide()
        progressLayout?.visibility = View.GONE
        progressLayout?.removeAllViews()
    }

    /**
     * Walks up while each fragment is a child screen whose parent is a ScreenFragment, so every
     * ancestor registers a ParentResultListener for the key. It stops at the first parent that is
     * not a ScreenFragment, or at a screen that is not a child.
     */
    fun propagateResult(requestKey: String, isAdded: Boolean) {
        if (isChildFragmentLazy.value) {
            (parentFragment as? ScreenFragment)?.also { parent ->
                parent.setFragmentResultListener(requestKey, ParentResultListener(parent, isAdded))
                parent.propagateResult(requestKey, isAdded)
            }
        }
    }

    /**
     * openDrawer is tried on this screen first and on the parent only if that returns false. The
     * action then goes to the host listener, with DefaultActionHandler as the fallback.
     */
    open fun performAction(action: ZPlatformUIProto.ZPAction, data: ZPlatformPatternData) {
        if (action.definedAction == ZPlatformUIProto.ZPAction.ZPDefinedAction.openDrawer && !openDrawer()) {
            (parentFragment as? ScreenFragment)?.openDrawer()
        }
        performActionWithCallback(action.actionKey, data, DefaultActionHandler(this, action, data))
    }

    /**
     * The container's tag holds the (type, pattern) pair it last rendered. The same pair only
     * rebinds fresh data into the existing views, and a different pair re-renders the container.
     * For example, networkError with pattern "a" followed by networkError "a" rebinds, while a
     * following dataError re-renders. Without a configured segment for the type, or without a
     * container, nothing changes, visibility included.
     */
    fun showStateView(
        type: ZPlatformUIProtoConstants.ZPUIStateType,
        isVisible: Boolean,
        pattern: String?
    ) {
        val provider = uiProviderLazy.value
        val segment = provider.stateConfig.uiStateSegments?.get(type) as ZPlatformUIProto.ZPSegment?
        if (segment != null) {
            val container = errorContainer
            if (container != null) {
                val currentState = container.tag as? Pair<*, *>
                val currentType = currentState?.first as ZPlatformUIProtoConstants.ZPUIStateType?
                if (currentType == type && currentState?.second == pattern) {
                    val item = ViewLayoutUtils.findItem(segment, uiProviderLazy.value, pattern)
                    if (item != null) {
                        val viewDataList = ViewLayoutUtils.getViewDataList(item, uiProviderLazy.value)
                            .takeIf { it.isNotEmpty() }
                        if (viewDataList != null) {
                            val boundData = viewModel?.bindDataError(type, viewDataList)
                            if (boundData != null) {
                                ViewLayoutUtils.bindViewData(arrayOf<ViewGroup>(container), boundData)
                            }
                        }
                    }
                } else {
                    container.tag = Pair(type, pattern)
                    StateScreenRenderer.render(
                        container,
                        "errorScreen",
                        segment,
                        ErrorStateActionHandler(this, type),
                        zPlatformComponentListener,
                        pattern
                    )
                }
                // Showing the state collapses the app bar and hiding it expands it, both without
                // animation.
                view?.findViewById<AppBarLayout>(R.id.z_platform_appbar_layout)?.setExpanded(!isVisible, false)
                container.visibility = if (!isVisible) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * A null pattern falls back to the screen's initial loader pattern. Old loader views are
     * removed only once a matching item is found, so an unknown pattern leaves the current loader
     * in place.
     */
    fun showLoader(pattern: String?) {
        val loaderPattern = pattern ?: screenLazy.value.configuration.initialLoaderPattern
        val layout = progressLayout
        if (loaderPattern != null && layout != null) {
            val provider = uiProviderLazy.value
            val loadState = ZPlatformUIProtoConstants.ZPUIStateType.load
            val segment = provider.stateConfig.uiStateSegments?.get(loadState) as ZPlatformUIProto.ZPSegment?
            if (segment != null) {
                val loaderItem = ViewLayoutUtils.findItem(segment, uiProviderLazy.value, loaderPattern)
                if (loaderItem != null) {
                    layout.removeAllViews()
                    // The data comes from the data bridge for the load state. It is null when the
                    // view model or bridge is missing, and LoaderDataProvider receives it as is.
                    val loaderData: ArrayList<ZPlatformViewData>? = viewModel?.dataBridge?.bindDataError(
                        loadState,
                        ViewLayoutUtils.getViewDataList(loaderItem, uiProviderLazy.value)
                    )
                    layout.visibility = View.VISIBLE
                    ViewLayoutUtils.inflateItem(
                        loaderItem,
                        layout,
                        "",
                        LoaderDataProvider(loaderData),
                        zPlatformComponentListener
                    )
                }
            }
        }
    }

    /**
     * The view model's answer is a pair. A true first part means the back press was consumed.
     * Otherwise the callback receives the two values of the nested pair, or nulls when there is no
     * view model.
     */
    override fun handleEvent(callback: (String?, Bundle?) -> Unit) {
        val screenState = viewModel?.onBackPressed()
        if (screenState?.first == true) return
        callback.invoke(
            screenState?.second?.first,
            screenState?.second?.second
        )
    }

    /**
     * Needs a view, since requireView throws without one. The segment loader is switched on before
     * the host is asked. If the host handles the action, the screen waits for the
     * "onPlatformActivityResult" result and skips the fallback callback.
     */
    fun performActionWithCallback(pattern: String, data: ZPlatformPatternData, callback: () -> Unit) {
        val rootView = requireView()
        UiUtils.setSegmentLoader(rootView, true)
        val listener = actionListener
        if (listener != null &&
            listener.onZPlatformAction(screenLazy.value.rUid, pattern, data, ActionResultHandler(this))
        ) {
            addResultListener("onPlatformActivityResult")
            return
        }
        callback.invoke()
    }

    companion object {
        /**
         * Used by buildAnimations as the child-count threshold.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun reloadFragment(fragment: ScreenFragment) {
            val fragmentManager = fragment.parentFragmentManager
            val state = Bundle()
            fragment.onSaveInstanceState(state)
            fragment.viewModel?.pendingState = state
            val firstTransaction = fragmentManager.beginTransaction()
            firstTransaction.m(fragment)
            firstTransaction.l()
            val secondTransaction = fragmentManager.beginTransaction()
            secondTransaction.runOnCommit(FragmentRunnable(fragment, 7))
            secondTransaction.l()
            fragment.exitAnimation.invoke()
        }

        @JvmStatic
        fun checkPermissions(fragment: ScreenFragment, permissions: Array<String>) {
            val results = ArrayList<ZPlatformPermissionResult>(permissions.size)
            for (permission in permissions) {
                val isGranted = fragment.requireContext()
                    .checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                val showRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), permission)
                results.add(ZPlatformPermissionResult(permission, isGranted, showRationale))
            }
            fragment.viewModel?.onCheckPermissionsResult(results)
        }

        @JvmStatic
        fun performComponentAction(
            fragment: ScreenFragment,
            action: ZPlatformUIProto.ZPAction,
            data: ZPlatformPatternData
        ) {
            if (action.definedAction == ZPlatformUIProto.ZPAction.ZPDefinedAction.openDrawer && !fragment.openDrawer()) {
                (fragment.parentFragment as? ScreenFragment)?.openDrawer()
            }
            fragment.performActionWithCallback(action.actionKey, data, ComponentActionFallback(fragment, action))
        }

        @JvmStatic
        fun dispatchResult(fragment: ScreenFragment, requestKey: String, bundle: Bundle) {
            for (bridge in fragment.listDataBridges) {
                bridge.onResultData(requestKey, bundle)
            }
            fragment.viewModel?.onResultData(requestKey, bundle)
        }

        @JvmStatic
        fun collectPassData(fragment: ScreenFragment): Bundle? {
            val bundle = Bundle()
            for (bridge in fragment.listDataBridges) {
                bridge.passData()?.also {
                    bundle.putAll(it)
                }
            }
            val screenData = fragment.viewModel?.passData()
            if (screenData != null) {
                bundle.putAll(screenData)
            }
            if (bundle.isEmpty) {
                return null
            }
            return bundle
        }

        @JvmStatic
        fun showLoadingState(type: ZPlatformUIProtoConstants.ZPUIStateType, fragment: ScreenFragment) {
            fragment.showUiState(type, true, null)
        }

        @JvmStatic
        fun onPermissionsRequested(fragment: ScreenFragment, permissions: Map<String, Boolean>) {
            val results = ArrayList<ZPlatformPermissionResult>(permissions.size)
            for (entry in permissions.entries) {
                val showRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), entry.key)
                val permission = entry.key
                val isGranted = entry.value
                results.add(ZPlatformPermissionResult(permission, isGranted, showRationale))
            }
            fragment.viewModel?.onRequestPermissionsResult(results)
        }
    }
}
