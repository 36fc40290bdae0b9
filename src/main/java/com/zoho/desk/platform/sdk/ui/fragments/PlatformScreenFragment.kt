/*
 * Renders a screen described by a list of segments into a layout of wrapper views: top and bottom
 * navigation, collapsing and floating headers, and a content container. onCreate picks out the
 * header segments, and onCreateView looks up the wrappers, choosing the content target by whether
 * headers exist. setupViewModel creates and binds the DetailViewModel, and observeViewModel
 * connects its streams to binder objects. renderSegment builds each segment's views, and
 * renderSegmentItems pushes item data into the matching wrapper. The app bar's collapsed state is
 * written to collapseState on save and reapplied when the collapsing header is rendered.
 */
package com.zoho.desk.platform.sdk.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.BackEventCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSegment
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType
import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory
import com.zoho.desk.platform.sdk.ui.classic.ScreenLayoutFactory
import com.zoho.desk.platform.sdk.ui.classic.screens.DetailAdapterData
import com.zoho.desk.platform.sdk.ui.classic.screens.ToolbarHelper
import com.zoho.desk.platform.sdk.ui.util.UiUtils
import com.zoho.desk.platform.sdk.ui.viewmodel.DetailViewModel
import com.zoho.desk.platform.sdk.ui.viewmodel.HeaderDataErrorCallback
import com.zoho.desk.platform.sdk.ui.viewmodel.HeaderDataResultCallback
import com.zoho.desk.platform.sdk.util.FragmentOwnerProducer
import com.zoho.desk.platform.sdk.util.ViewModelStoreProvider
import com.zoho.desk.platform.sdk.util.createViewModel
import com.zoho.desk.platform.sdk.util.observeData
import com.zoho.desk.platform.sdk.view.R

internal class PlatformScreenFragment : ScreenFragment() {
    private lateinit var viewModel: DetailViewModel

    private lateinit var topNavigationWrapper : ViewGroup
    private lateinit var bottomNavigationWrapper: FrameLayout

    /**
     * Found in onCreate; stays null when the screen has no floating header segment.
     */
    private var floatingHeaderSegment : ZPSegment? = null
    private var collapsingHeaderWrapper: FrameLayout? = null
    private var floatingHeaderWrapper: FrameLayout? = null
    private var toolbar: Toolbar? = null

    /**
     * Set in onCreate, which a Fragment runs before onCreateView, so the content wrapper choice in
     * onCreateView sees the final value.
     */
    private var hasHeaderSegments = false
    private var containerWrapper: ViewGroup? = null

    /**
     * Built in observeViewModel with a config tied to this fragment's child fragment manager and
     * lifecycle.
     */
    private var screenAdapter: DetailAdapterData? = null

    private var containerRoot: ViewGroup? = null

    /**
     * Looks up every wrapper by id in the layout built for the screen; any lookup that finds
     * nothing leaves the matching nullable field null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ScreenLayoutFactory.createScreenLayout(this, inflater, container, screen, savedInstanceState)

        progressBar = view.findViewById(R.id.z_platform_progress)

        containerWrapper = view.findViewById(R.id.z_platform_container_wrapper)
        // With a collapsing or floating header, content goes into a separate content wrapper;
        // without one, content goes straight into the container wrapper.
        contentWrapper = if (hasHeaderSegments) {
            view.findViewById(R.id.z_platform_content_wrapper)
        } else {
            containerWrapper
        }
        topNavigationWrapper = view.findViewById(R.id.z_platform_top_navigation_wrapper)
        bottomNavigationWrapper = view.findViewById(R.id.z_platform_bottom_navigation_wrapper)
        errorWrapper = view.findViewById(R.id.z_platform_error_wrapper)
        collapsingHeaderWrapper = view.findViewById(R.id.z_platform_header_wrapper)
        floatingHeaderWrapper = view.findViewById(R.id.z_platform_floating_wrapper)
        drawerLayout = view.findViewById(R.id.z_platform_drawer_layout)
        toolbar = view.findViewById(R.id.z_platform_toolbar)

        // The toolbar is hidden only when the check returns true; otherwise it keeps the
        // visibility set by the layout.
        val hideToolbarCheck = HideToolbarCheck(this)
        toolbar?.let {
            if (hideToolbarCheck()) {
                it.visibility = View.GONE
            }
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collapsingHeaderSegment = screen.segmentsList.find { it.segmentType == ZPSegmentType.collapsingHeader }
        floatingHeaderSegment = screen.segmentsList.find { it.segmentType == ZPSegmentType.floatingHeader }
        // True if either header kind is present, for example a screen with only a floating header.
        hasHeaderSegments = collapsingHeaderSegment != null || floatingHeaderSegment != null
    }

    /**
     * Clears pendingItems and styles the content wrapper before the view model exists.
     */
    override fun setupViewModel() {
        pendingItems = null
        contentSegment?.let { segment ->
            contentWrapper?.let {
                ToolbarHelper.applySegmentStyle(
                    it, segment, viewModelStoreOwnerSafe()
                )
            }
        }

        val viewModelFactoryProducer = DetailViewModelFactoryProducer(this)
        val ownerProducer = FragmentOwnerProducer(this)
        viewModel = createViewModel(
            DetailViewModel::class, ViewModelStoreProvider(ownerProducer), viewModelFactoryProducer
        )
        // Also stored as boundViewModel; the bridge is bound only after this assignment, with the
        // screen id, screen and arguments.
        boundViewModel = viewModel
        viewModel.bindDetailBridge(platformProvider.bridge, screenId, screen, screenArguments)
    }

    override fun onDestroy() {
        containerRoot = null
        super.onDestroy()
    }

    override fun renderSegment(segmentType: ZPSegmentType) {
        when (segmentType) {
            // The collapsing header uses ItemsBinder, while the floating header below uses
            // SegmentItemBinder.
            ZPSegmentType.collapsingHeader -> {
                collapsingHeaderSegment?.let {
                    val segmentAdapterData = ZPlatformContentPatternData(it.segmentType.name)
                    // Nothing is rendered if the header wrapper is missing from the layout, but
                    // the saved app bar state is still reapplied.
                    collapsingHeaderWrapper?.let { header ->
                        ToolbarHelper.renderSegmentType(
                            header, it, ItemsBinder(this, segmentAdapterData, it), viewModelStoreOwnerSafe()
                        )
                    }
                    // Restore the app bar's saved expanded/collapsed state
                    view?.findViewById<AppBarLayout>(R.id.z_platform_appbar_layout)?.let { layout ->
                        collapseState?.let { state ->
                            layout.setExpanded(state.getBoolean("Z_PLATFORM_COLLAPSE_STATE", true), false)
                        }
                    }
                }
            }

            // Runs only when onCreate found a floating header segment and the layout has its
            // wrapper.
            ZPSegmentType.floatingHeader -> {
                floatingHeaderSegment?.let {
                    val segmentAdapterData = ZPlatformContentPatternData(it.segmentType.name)
                    floatingHeaderWrapper?.let { wrapper ->
                        ToolbarHelper.renderSegmentType(
                            wrapper, it, SegmentItemBinder(this, segmentAdapterData, it), viewModelStoreOwnerSafe()
                        )
                    }
                }
            }

            ZPSegmentType.topNavigationBar -> {
                // A native bar binds onto the platform Toolbar and hides the custom wrapper; a
                // non-native bar renders its items into the wrapper. Either way the wrapper is
                // attached to the container wrapper.
                topNavigationSegment?.let { segment ->
                    if (segment.configuration.isNative) {
                        ToolbarHelper.bindToolbar(this, toolbar, contentWrapper)
                        topNavigationWrapper.visibility = View.GONE
                        attachToContainer(topNavigationWrapper, containerWrapper)
                    } else {
                        topNavigationWrapper.visibility = View.VISIBLE
                        ToolbarHelper.renderNavigationSegment(topNavigationWrapper, segment, TopNavigationBinder(this), viewModelStoreOwnerSafe())
                        attachToContainer(topNavigationWrapper, containerWrapper)
                    }
                }
            }

            ZPSegmentType.bottomNavigationBar -> {
                bottomNavigationSegment?.let { segment ->
                    ToolbarHelper.renderNavigationSegment(bottomNavigationWrapper, segment, BottomNavigationBinder(this), viewModelStoreOwnerSafe())
                }
            }
            // The container itself is not drawn here; it asks the view model for header data, with
            // separate callbacks for result and error.
            ZPSegmentType.container -> {
                viewModel.let { model ->
                    model.getZPlatformHeaderData(HeaderDataResultCallback(model), HeaderDataErrorCallback(model))
                }
            }

            else -> {}
        }
    }


    /**
     * Each segment type goes to the wrapper that renderSegment filled, so items for a header with
     * no wrapper go to a null target. Types not listed are ignored.
     */
    override fun renderSegmentItems(segmentType: ZPSegmentType, items: List<ZPlatformContentPatternData>) {
        when (segmentType) {
            ZPSegmentType.topNavigationBar -> {
                // Must match the branch taken in renderSegment: native bars take their data on the
                // toolbar, and others on the wrapper views.
                if (topNavigationSegment?.configuration?.isNative == true) {
                    ToolbarHelper.updateToolbarData(this, toolbar, items)
                } else {
                    ItemViewFactory.bindViewData(topNavigationWrapper, items = items)
                }
            }
            ZPSegmentType.bottomNavigationBar -> {
                ItemViewFactory.bindViewData(bottomNavigationWrapper, items = items)
            }
            ZPSegmentType.container -> {
                ItemViewFactory.bindViewData(containerRoot, contentWrapper, items = items)
            }
            ZPSegmentType.collapsingHeader -> {
                ItemViewFactory.bindViewData(collapsingHeaderWrapper, items = items)
            }
            ZPSegmentType.floatingHeader -> {
                ItemViewFactory.bindViewData(floatingHeaderWrapper, items = items)
            }
            else -> {}
        }
    }

    /**
     * Runs the base observers first, then builds screenAdapter and subscribes six view model
     * streams, each to its own binder.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // Same configuration, bound to this fragment's child fragment manager and lifecycle
        val config = viewModelStoreOwnerSafe().copy(
            childFragmentManager = childFragmentManager,
            lifecycle = lifecycle
        )

        screenAdapter = DetailAdapterData(
            adapterOwner = DetailAdapterOwner(this),
            viewModelHandler = DetailAdapterCallback(this),
            config = config
        )

        // Drawer lock mode is observed with viewLifecycleOwner; the other streams use
        // requireViewLifecycleOwnerSafe.
        observeData(
            viewModel.drawerLockMode,
            viewLifecycleOwner,
            ResultChannelBinder(this)
        )
        observeData(
            viewModel.expandedEvents, requireViewLifecycleOwnerSafe(), ExpandedBinder(this)
        )
        observeData(
            viewModel.uiStateLiveData, requireViewLifecycleOwnerSafe(), UiStateBinder(this)
        )
        observeData(
            viewModel.viewOffsetRequests, requireViewLifecycleOwnerSafe(), ViewOffsetBinder(this)
        )
        observeData(
            viewModel.headerItems, requireViewLifecycleOwnerSafe(), HeaderItemsBinder(this)
        )
        observeData(
            viewModel.bindingResults, requireViewLifecycleOwnerSafe(), BindingResultBinder(this)
        )
    }

    /**
     * Writes the collapsed flag into collapseState rather than outState, under the key
     * renderSegment reads. It is skipped when there is no view, no app bar or no collapseState.
     * When nothing was saved, renderSegment falls back to expanded.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        view?.findViewById<AppBarLayout>(R.id.z_platform_appbar_layout)?.let {
            collapseState?.putBoolean("Z_PLATFORM_COLLAPSE_STATE", UiUtils.isCollapsed(it))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onBackStackChangeStarted(fragment: Fragment, pop: Boolean) {

    }

    override fun onBackStackChangeProgressed(backEvent: BackEventCompat) {

    }

    override fun onBackStackChangeCancelled() {

    }

    override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean) {

    }
    /**
     * Searches top navigation, bottom navigation, containerRoot and contentWrapper for the id and
     * applies the action to the first view found; if no match is found, nothing happens.
     */
    override fun renderComponent(id: String) {
        ItemViewFactory.findViewInGroups(id, topNavigationWrapper, bottomNavigationWrapper, containerRoot, contentWrapper)
            ?.let { ClassicActionBinder.applyAction(it) }
    }

}
