/*
 * Builds an edit-list screen: the inflated layout supplies separate wrappers for top navigation,
 * header, list, bottom navigation, progress and error, and each segment type is drawn into its own
 * wrapper. initViewModel picks the list-item segment, styles the wrappers, creates
 * EditListViewModel and binds a data bridge to it. observeViewModel then wraps the list wrapper in
 * a SegmentScreen and subscribes observers to the view model's streams. renderSegment and
 * attachViews both dispatch on segment type, and the top bar goes either to the native toolbar or
 * to a rendered navigation segment. The wrappers must be assigned in onCreateView, and
 * listItemSegment set in initViewModel, before observeViewModel runs.
 */
package com.zoho.desk.platform.sdk.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import com.zoho.desk.platform.binder.core.ZPlatformEditListDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.view.R
import com.zoho.desk.platform.sdk.ui.classic.applyMargins
import com.zoho.desk.platform.sdk.ui.classic.applyViewBackgroundStyleDefault
import com.zoho.desk.platform.sdk.ui.classic.bindViewData
import com.zoho.desk.platform.sdk.ui.classic.findViewInGroups
import com.zoho.desk.platform.sdk.ui.classic.scrollToIt
import com.zoho.desk.platform.sdk.ui.classic.screens.AdapterData
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentScreen
import com.zoho.desk.platform.sdk.ui.classic.screens.applySegmentStyle
import com.zoho.desk.platform.sdk.ui.classic.screens.bindToolbar
import com.zoho.desk.platform.sdk.ui.classic.screens.renderNavigationSegment
import com.zoho.desk.platform.sdk.ui.classic.screens.renderSegmentInto
import com.zoho.desk.platform.sdk.ui.classic.screens.updateToolbarData
import com.zoho.desk.platform.sdk.ui.theme.toColor
import com.zoho.desk.platform.sdk.ui.viewmodel.EditListItemsConsumer
import com.zoho.desk.platform.sdk.ui.viewmodel.EditListUiStateConsumer
import com.zoho.desk.platform.sdk.ui.viewmodel.EditListDataConsumer
import com.zoho.desk.platform.sdk.ui.viewmodel.EditListRenderStateConsumer
import com.zoho.desk.platform.sdk.ui.viewmodel.EditListViewModel
import com.zoho.desk.platform.sdk.util.ViewModelFactoryWrapper
import com.zoho.desk.platform.sdk.util.ViewModelStoreProvider
import com.zoho.desk.platform.sdk.util.instantiateFragmentViewModel
import com.zoho.desk.platform.sdk.util.observeIn
import com.zoho.desk.platform.sdk.util.observeWith
import androidx.activity.BackEventCompat

internal class EditListFragment: ScreenFragment() {

    /**
     * The lateinit wrappers below are assigned only in onCreateView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: EditListViewModel
    lateinit var listWrapper: FrameLayout
    lateinit var topNavigationWrapper: FrameLayout
    lateinit var headerWrapper: FrameLayout
    lateinit var bottomNavigationWrapper: FrameLayout
    lateinit var progressWrapper: FrameLayout
    /**
     * Null when the inflated layout has no toolbar view.
     */
    var topNavigationToolbar: Toolbar? = null

    /**
     * Set only in initViewModel, and only when the screen has a listItem segment; if it has none,
     * building the SegmentScreen in observeViewModel throws.
     */
    lateinit var listItemSegment: ZPlatformUIProto.ZPSegment
    var listController: SegmentScreen? = null
    var screenController: AdapterData? = null
    var containerView: ViewGroup? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.zplatform_fragment_edit_list, container, false)
        // String.hashCode is deterministic, so re-creating the same screen yields the same view
        // id.
        view.id = screenState.value.rUid.hashCode()
        progressBar = view.findViewById<ContentLoadingProgressBar>(R.id.zplatform_progress)
        containerWrapper = view.findViewById(R.id.container_wrapper)
        listWrapper = view.findViewById(R.id.list_wrapper)
        topNavigationWrapper = view.findViewById(R.id.top_navigation_wrapper)
        val toolbarView = view.findViewById<View>(
            R.id.top_navigation_toolbar_wrapper
        )
        val nativeSegmentCheck = NativeSegmentCheck(this)
        // The toolbar is hidden only when the layout contains it and NativeSegmentCheck returns
        // true.
        if (toolbarView != null && nativeSegmentCheck.invoke()) {
            toolbarView.visibility = View.GONE
        }
        // The nullable cast keeps a missing view as null; a view that is not a Toolbar would throw
        // ClassCastException here.
        topNavigationToolbar = toolbarView as Toolbar?
        headerWrapper = view.findViewById(R.id.header_wrapper)
        bottomNavigationWrapper = view.findViewById(R.id.bottom_navigation_wrapper)
        progressWrapper = view.findViewById(R.id.z_platform_progress_wrapper)
        errorWrapper = view.findViewById(R.id.error_wrapper)
        return view
    }

    override fun renderSegment(segmentType: ZPlatformUIProtoConstants.ZPSegmentType) {
        when (segmentType) {
            ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar -> {
                topNavigationSegment?.let { segment ->
                    if (segment.configuration.isNative == true) {
                        bindToolbar(topNavigationToolbar, containerWrapper)
                        topNavigationWrapper.visibility = View.GONE
                    } else {
                        topNavigationWrapper.visibility = View.VISIBLE
                        topNavigationToolbar?.visibility = View.GONE
                        renderNavigationSegment(
                            topNavigationWrapper,
                            segment,
                            TopNavigationBinderForOwner(this),
                            classicConfig
                        )
                    }
                }
            }

            // Nothing is drawn when the screen has no bottom navigation segment.
            ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar -> {
                bottomNavigationSegment?.let {
                    renderNavigationSegment(
                        bottomNavigationWrapper, it, BottomNavigationBinderForOwner(this),
                        classicConfig
                    )
                }
            }

            ZPlatformUIProtoConstants.ZPSegmentType.listItem -> {
                // No views are drawn here; the view model fetches the items and returns them
                // through the two consumers, which feed the observed streams.
                viewModel.getZPlatformEditListData(
                    EditListItemsConsumer(viewModel),
                    EditListUiStateConsumer(viewModel)
                )
            }

            ZPlatformUIProtoConstants.ZPSegmentType.listHeader -> {
                val nonNullStateToDemand: Boolean =
                    viewModel.getZPlatformListHeaderData(
                        EditListDataConsumer(viewModel),
                        EditListRenderStateConsumer(viewModel)
                    )

                // A false result leads to a local render of the header segment, using content data
                // keyed "zPlatformListHeader"; with no header segment nothing is drawn.
                if (!nonNullStateToDemand) {
                    val headerData = ZPlatformContentPatternData("zPlatformListHeader")
                    headerSegment?.let {
                        renderSegmentInto(
                            headerWrapper,
                            "header",
                            it,
                            UsecaseListState(this, headerData),
                            classicConfig,
                            null
                        )
                    }
                }
            }

            else -> {}
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // screenController has to exist first, because the SegmentScreen on the next statement
        // takes it with !!; it cannot be null right after this assignment.
        screenController =  AdapterData(UsecaseCollectorState(this), 
        PromptRenderLambda(this), 
        SheetDismissLambda(this),classicConfig)
        listController = SegmentScreen(listWrapper, listItemSegment, contentSegment, screenController!!)
        // Refresh events are bound to viewLifecycleOwner and the other streams to viewLifecycle,
        // so all of them follow the view's lifecycle rather than the fragment's.
        viewModel.refreshEvents.observeWith(viewLifecycleOwner, RefreshEventObserver(this))
        viewModel.dataUpdates2.observeIn(viewLifecycle, DataUpdatesObserver(this))
        viewModel.listVisibility.observeIn(viewLifecycle, ListVisibilityObserver(this))
        viewModel.listItemUpdates.observeIn(viewLifecycle, ListItemUpdatesObserver(this))
        viewModel.focusRequests.observeIn(viewLifecycle, UsecaseSaveLambda(this))
        viewModel.scrollPositions.observeIn(viewLifecycle, UsecaseUpdateLambda(this))
        viewModel.bindingResults.observeIn(viewLifecycle, UsecaseDerivedState(this))
    }

    override fun initViewModel() {
        // Clears any earlier editBinder before a new view model and bridge are set up.
        editBinder = null
        // firstOrNull means only the first listItem segment is used, and any later ones are
        // ignored.
        screenState.value.segmentsList.firstOrNull {
            it.segmentType == ZPlatformUIProtoConstants.ZPSegmentType.listItem
        }?.let { segment ->
            listItemSegment = segment
            listWrapper.applyViewBackgroundStyleDefault(
                classicConfig,
                segment.style
            )
        }
        // Container styling, the progress background and the list margins all come from the same
        // container segment; if there is none, all three keep their layout defaults.
        containerSegment?.let { segment ->
            containerWrapper?.applySegmentStyle(segment, classicConfig)
            segment.style.bgColorId.toColor(
                appDataProvider.designTokensData, null
            )?.let { color -> progressWrapper.setBackgroundColor(color) }
            listWrapper.applyMargins(segment.segmentSizeAttribute)
        }
        val viewModelFactoryProducer = EditListViewModelFactoryProducer(this)
        val viewModelFactory = ViewModelFactoryWrapper(ViewModelStoreProvider(this))

        viewModel = instantiateFragmentViewModel(
            EditListViewModel::class,
            viewModelFactory,
            viewModelFactoryProducer
        )
        // Also stored as currentViewModel so that code outside this class reaches the same
        // instance.
        currentViewModel = viewModel
        val binderRegistry = appDataProvider.binderRegistry
        val key = screenKey
        val screen = screenState.value
        val bundle = screenBundle
        // Reuse the bridge already held by the view model; otherwise take it from the registry.
        if (viewModel.dataBridge == null) {
            viewModel.dataBridge = binderRegistry.obtainBinder<ZPlatformEditListDataBridge>(key, screen, bundle)
        }
        // Runs every time, whether the bridge was reused or newly obtained, so the view model is
        // rebound after each re-creation.
        viewModel.bindDataBridge(viewModel.dataBridge)
    }
    /**
     * The back-stack callbacks are empty overrides, so back gestures trigger no screen-specific
     * behaviour.
     */
    override fun onBackStackChangeStarted(fragment: Fragment, pop: Boolean){

    }
    override  fun onBackStackChangeCancelled(){

    }
    override fun onBackStackChangeProgressed(backEvent: BackEventCompat){

    }
    override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean){
        
    }

    override fun showMessage(segmentRUID: String) {
        // Only the four wrappers are searched, in the order listed; the list wrapper is not
        // included, and when no view matches the segmentRUID nothing scrolls.
        val targetView = findViewInGroups(segmentRUID, topNavigationWrapper, bottomNavigationWrapper, headerWrapper, containerWrapper)
        targetView?.scrollToIt()
    }

    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        // The base class handles its own progress indicator, and this line also shows or hides the
        // full progress wrapper to match.
        progressWrapper.visibility = if (visible) View.VISIBLE else View.GONE
    }


    override fun onDestroy() {
        // Drops the containerView reference before the base class destroys the fragment.
        containerView = null
        super.onDestroy()
    }

    override fun attachViews(segmentType: ZPlatformUIProtoConstants.ZPSegmentType, views: List<*>) {
        when(segmentType) {
            ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar -> {
                (topNavigationSegment?.configuration?.isNative == true).let { isNav ->
                    if (isNav) {
                        // Native bars get their views through the toolbar; non-native bars bind
                        // into the top navigation wrapper.
                        updateToolbarData(topNavigationToolbar, views)
                    } else {
                        arrayOf<ViewGroup?>(topNavigationWrapper).bindViewData(views)
                    }
                }
            }

            ZPlatformUIProtoConstants.ZPSegmentType.container -> {
                // Container views are bound across both the container and header wrappers.
                arrayOf<ViewGroup?>(containerWrapper, headerWrapper).bindViewData(views)
            }

            ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar -> {
                arrayOf<ViewGroup?>(bottomNavigationWrapper).bindViewData(views)
            }

            else -> {

            }
        }
    }
companion object {
   const val DEFAULT_VALUE = 0
}
}
