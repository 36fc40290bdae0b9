/*
 * Hosts a list screen whose layout is described by the segments of a ZPlatformUIProto screen.
 * onCreate picks out the collapsing and floating header segments, and onCreateView looks up the
 * wrapper views. setupViewModel styles the list wrapper, creates a ListViewModel and attaches a
 * ZPlatformListDataBridge taken from the binder registry. observeViewModel then builds the
 * AdapterData and ContentAdapter and subscribes to the view model's LiveData, and an
 * adapterInitialization event attaches the adapter to a RecyclerView inside listWrapper.
 * applySegment and applySegmentItems draw each segment type into its wrapper and bind its items,
 * while scroll position, app bar expansion and loader visibility are kept in the savedState bundle
 * and read back when the list and headers are rebuilt.
 */
package com.zoho.desk.platform.sdk.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.BackEventCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType
import com.zoho.desk.platform.sdk.view.R
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.ContentAdapter
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.AdapterData
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.setupRecyclerView
import com.zoho.desk.platform.sdk.ui.viewmodel.ListViewModel
import com.zoho.desk.platform.sdk.util.createViewModel
import com.zoho.desk.platform.sdk.util.observeNonNull
import com.zoho.desk.platform.sdk.util.observeResetNonNull
import com.zoho.desk.platform.sdk.ui.classic.ScreenLayoutFactory
import com.zoho.desk.platform.sdk.ui.classic.applyContainerSize
import com.zoho.desk.platform.sdk.ui.classic.applyViewStyle
import com.zoho.desk.platform.sdk.ui.classic.createScreenLayout
import com.zoho.desk.platform.sdk.ui.classic.visible
import com.zoho.desk.platform.sdk.ui.classic.screens.applyContainerSegment
import com.zoho.desk.platform.sdk.ui.classic.screens.applyFrameToolBar
import com.zoho.desk.platform.sdk.ui.classic.screens.applyToolbar
import com.zoho.desk.platform.sdk.ui.classic.screens.bindNativeToolbarItems
import com.zoho.desk.platform.sdk.ui.classic.screens.configSearchFloating
import com.zoho.desk.platform.sdk.ui.classic.screens.createLayoutManager
import com.zoho.desk.platform.sdk.ui.classic.screens.findSearchField
import com.zoho.desk.platform.sdk.ui.classic.screens.setupNativeToolbar
import com.zoho.desk.platform.sdk.ui.util.isSemiOrLessVisible
import com.zoho.desk.platform.sdk.ui.util.showKeyboard

internal class ListScreenFragment : ScreenFragment() {

    /**
     * Set in onCreate to the first segment of type floatingHeader, or left null when the screen
     * has none, in which case applySegment skips the floating header.
     */
    var floatingHeaderSegment: ZPlatformUIProto.ZPSegment? = null
    /**
     * Assigned in setupViewModel only when the screen has a listItem segment; observeViewModel
     * reads it, so it must be set before that call.
     */
    lateinit var listItemSegment: ZPlatformUIProto.ZPSegment

    lateinit var viewModel: ListViewModel
    lateinit var adapterData: AdapterData

    lateinit var topNavigationWrapper: ViewGroup
    lateinit var bottomNavigationWrapper: FrameLayout
    /**
     * The nullable wrappers and the toolbar are looked up with findViewById, so they stay null
     * when the inflated layout lacks the matching id.
     */
    var headerWrapper: FrameLayout? = null
    lateinit var listWrapper: FrameLayout
    var floatingWrapper: FrameLayout? = null
    var toolbar: Toolbar? = null
    /**
     * Created in adapterInitialization and kept so onSaveInstanceState can store its scroll state.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Null means no RecyclerView has been set up for the current adapter; adapterInitialization
     * uses that as its signal to build one.
     */
    var recyclerView: RecyclerView? = null
    var listAdapter: ContentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first matching segment of each type is used; later segments of the same type
        // are ignored.
        collapsingHeaderSegment = screen.segmentsList.firstOrNull {
            it.segmentType == ZPSegmentType.collapsingHeader
        }
        floatingHeaderSegment = screen.segmentsList.firstOrNull {
            it.segmentType == ZPSegmentType.floatingHeader
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = createScreenLayout(inflater, container, screen, savedInstanceState)
        progressBar = view.findViewById(R.id.z_platform_progress)
        containerWrapper = view.findViewById(R.id.z_platform_container_wrapper)
        listWrapper = view.findViewById(R.id.z_platform_list_wrapper)
        floatingWrapper = view.findViewById(R.id.z_platform_floating_wrapper)
        topNavigationWrapper = view.findViewById(R.id.z_platform_top_navigation_wrapper)
        rootView = view
        bottomNavigationWrapper = view.findViewById(R.id.z_platform_bottom_navigation_wrapper)
        errorWrapper = view.findViewById(R.id.z_platform_error_wrapper)
        headerWrapper = view.findViewById(R.id.z_platform_header_wrapper)
        // On tablet layouts the native toolbar is hidden as soon as it is found.
        toolbar = view.findViewById<Toolbar?>(R.id.z_platform_toolbar)?.apply {
            if (isTabletLayout) {
                isVisible = false
            }
        }
        return view
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The list style of the listItem segment is handed to the adapter data, so setupViewModel
        // must have found that segment first.
        val listStyle = listItemSegment.style.listStyle
        adapterData = AdapterData(
            this::onViewClick,
            this::onUtilityEvent,
            this::onInputActionEvent,
            actionBinder,
            if (viewModel.loadMoreOffset > 0) this::loadMoreData else null,
            viewModel.loadMoreOffset,
            listStyle
        )
        // A new adapter is built on each call and shares the view model's diffUtil; it is only
        // attached to a RecyclerView later, in adapterInitialization.
        listAdapter = ContentAdapter(
            listSegment,
            listItemSegment,
            sectionSegment,
            adapterData
        ).apply {
            diffUtil = viewModel.diffUtil
        }
        viewModel.pagerData.observeNonNull(
            observerOwner,
            ::handlePagerData
        )
        viewModel.pagerUiState.observeNonNull(
            observerOwner,
            ::handlePagerUiState
        )
        viewModel.pagerRenderState.observeNonNull(
            observerOwner,
            ::handlePagerRenderState
        )
        viewModel.listData.observeNonNull(
            observerOwner,
            ::handleZPlatformListData
        )
        // resultData, pageUiState and appBarState are tied to viewLifecycleOwner, while the other
        // streams use observerOwner.
        viewModel.resultData.observeNonNull(
            viewLifecycleOwner,
            ::handleResultData
        )
        viewModel.recyclerViewEvents.observeNonNull(
            observerOwner,
            ::handleRecyclerViewEvents
        )
        viewModel.pageUiState.observeNonNull(
            viewLifecycleOwner,
            ::handlePageUiState
        )
        viewModel.navigateBackedValues.observeResetNonNull(
            observerOwner,
            ::naviagteBackedValuesReset
        )
        viewModel.appBarState.observeNonNull(
            viewLifecycleOwner,
            ::appBarState
        )
        // Building the RecyclerView waits for this event from the view model rather than happening
        // directly in this method.
        viewModel.adapterInitialization.observeResetNonNull(
            observerOwner
        ) {
            adapterInitialization()
        }
    }

    override fun setupViewModel() {
        // Clears listBinder before the list data bridge below is attached.
        listBinder = null
        screen.segmentsList.find {
            it.segmentType == ZPSegmentType.listItem
        }?.let {
            listItemSegment = it
            // The listItem segment's style is applied to the whole list wrapper.
            listWrapper.applyViewStyle(actionBinder, it.style)
        }
        containerSegment?.let {
            containerWrapper?.applyContainerSegment(it, actionBinder)
            // The container's size attributes also size the list wrapper.
            listWrapper.applyContainerSize(it.segmentSizeAttribute)
        }
        viewModel = createViewModel<ListViewModel> {
            viewModelFactory {
                ListViewModel(
                    viewState
                )
            }
        }
        // The same instance is also stored as cachedViewModel.
        cachedViewModel = viewModel
        // Dropping the old adapter and RecyclerView references makes the next
        // adapterInitialization build a fresh RecyclerView instead of keeping one tied to an
        // earlier view.
        listAdapter = null
        recyclerView = null
        val binderRegistry = appDataProvider.binderRegistry
        // A bridge already held by the view model is reused. Otherwise the registry entry for
        // binderKey is created once by binderFactory and returned to later lookups with the same
        // key; the as? cast leaves the bridge null when that binder is not a
        // ZPlatformListDataBridge.
        if (viewModel.listDataBridge == null) {
            val binder = binderRegistry.binders.getOrPut(binderKey) {
                binderRegistry.binderFactory(screen, screenArguments)
            }
            viewModel.listDataBridge = binder as? ZPlatformListDataBridge
        }
        // The bridge is attached even when it is null.
        viewModel.attachDataBridge(viewModel.listDataBridge)
    }

    override fun applySegment(type: ZPSegmentType) {
        when (type) {
            ZPSegmentType.listItem -> {
                // Requests the list data with false as its argument each time this segment is
                // applied.
                viewModel.requestListData(false)
            }

            ZPSegmentType.container -> {
                containerSegment?.let {
                    val data = ZPlatformContentPatternData(it.segmentType.name)
                    // A null rootView returns from applySegment altogether, not only from this
                    // branch.
                    val view = rootView ?: return
                    // The generic view is created first so its state can be determined; the items
                    // bound for that state are then passed to the binder through the lambda.
                    ScreenLayoutFactory.createSegmentGenericView(
                        it,
                        appDataProvider,
                        null
                    )?.let { item ->
                        val items = viewModel.bindItems(
                            data,
                            ScreenLayoutFactory.determineSegmentState(
                                item,
                                appDataProvider
                            )
                        )
                        ScreenLayoutFactory.bindSegmentGenericView(
                            item,
                            view,
                            data.uniqueId,
                            { items },
                            actionBinder
                        )
                    }
                }
            }

            ZPSegmentType.collapsingHeader -> {
                collapsingHeaderSegment?.let {
                    val data = ZPlatformContentPatternData(it.segmentType.name)
                    headerWrapper?.applyFrameToolBar(
                        it,
                        SegmentItemBinder(this, data, it),
                        actionBinder
                    )
                    // Restores the app bar expansion saved by onSaveInstanceState without
                    // animation; a missing flag defaults to expanded.
                    view?.findViewById<AppBarLayout?>(R.id.z_platform_appbar_layout)?.let { appBar ->
                        savedState?.let { state ->
                            appBar.setExpanded(state.getBoolean("Z_PLATFORM_COLLAPSE_STATE", true), false)
                        }
                    }
                    // The collapsing header goes under the toolbar only when the top navigation
                    // segment is native; in every other case, including a missing segment, it goes
                    // under topNavigationWrapper.
                    val header: ViewGroup = toolbar?.takeIf {
                        topNavigationSegment?.configuration?.isNative == true
                    } ?: topNavigationWrapper
                    header.applySegment(containerWrapper)
                }
            }

            ZPSegmentType.topNavigationBar -> {
                topNavigationSegment?.let { segment ->
                    if (segment.configuration.isNative) {
                        setupNativeToolbar(this, toolbar, containerWrapper)
                        topNavigationWrapper.isVisible = false
                        toolbar?.applySegment(containerWrapper)
                    } else {
                        topNavigationWrapper.isVisible = true
                        topNavigationWrapper.applyToolbar(
                            segment,
                            TopNavigationBinder(this),
                            actionBinder
                        )
                        topNavigationWrapper.applySegment(containerWrapper)
                        toolbar?.isVisible = false
                    }
                }
            }

            ZPSegmentType.search -> {
                searchSegment?.let {
                    // Builds the floating search under the top navigation wrapper with the key
                    // "search", then focuses its field, puts the cursor at the start and opens the
                    // keyboard.
                    topNavigationWrapper.configSearchFloating(
                        "search",
                        it,
                        SearchBinder(this),
                        actionBinder,
                        null
                    )
                    topNavigationWrapper.findSearchField()?.let { searchField ->
                        searchField.requestFocus()
                        searchField.setSelection(0)
                        searchField.showKeyboard()
                    }
                }
            }

            ZPSegmentType.bottomNavigationBar -> {
                bottomNavigationSegment?.let {
                    bottomNavigationWrapper.applyToolbar(
                        it,
                        AltBottomNavigationBinder(this),
                        actionBinder
                    )
                }
            }

            ZPSegmentType.floatingHeader -> {
                floatingHeaderSegment?.let {
                    val data = ZPlatformContentPatternData(it.segmentType.name)
                    floatingWrapper?.applyFrameToolBar(
                        it,
                        FragmentListItemBinder(this, data, it),
                        actionBinder
                    )
                }
            }

            ZPSegmentType.listHeader -> {
                // When requestListHeaderData returns false, a local header item built from
                // "zPlatformListHeader" is added to the adapter instead; with no adapter nothing
                // is added.
                val headerResult = viewModel.requestListHeaderData()
                if (!headerResult) {
                    listAdapter?.addHeaderItem(
                        ZPlatformContentPatternData("zPlatformListHeader")
                    )
                }
            }

            else -> {}
        }
    }

    override fun applySegmentItems(type: ZPSegmentType, items: List<Any?>) {
        when (type) {
            ZPSegmentType.container -> {
                // Container items are bound to both the adapter's header container and the
                // container wrapper.
                ScreenLayoutFactory.bindGenericViewItems(
                    arrayOf<ViewGroup?>(listAdapter?.headerContainer, containerWrapper),
                    items
                )
            }

            ZPSegmentType.topNavigationBar -> {
                // Native top bars get their items through bindNativeToolbarItems; otherwise the
                // items go to the generic views in the wrapper and the toolbar.
                if (topNavigationSegment?.configuration?.isNative == true) {
                    bindNativeToolbarItems(
                        this,
                        toolbar,
                        items
                    )
                } else {
                    ScreenLayoutFactory.bindGenericViewItems(
                        arrayOf<ViewGroup?>(topNavigationWrapper, toolbar),
                        items
                    )
                }
            }

            ZPSegmentType.search -> {
                ScreenLayoutFactory.bindGenericViewItems(
                    arrayOf<ViewGroup?>(topNavigationWrapper),
                    items
                )
            }

            ZPSegmentType.bottomNavigationBar -> {
                ScreenLayoutFactory.bindGenericViewItems(
                    arrayOf<ViewGroup?>(bottomNavigationWrapper),
                    items
                )
            }

            ZPSegmentType.collapsingHeader -> {
                ScreenLayoutFactory.bindGenericViewItems(
                    arrayOf<ViewGroup?>(headerWrapper),
                    items
                )
            }

            ZPSegmentType.floatingHeader -> {
                ScreenLayoutFactory.bindGenericViewItems(
                    arrayOf<ViewGroup?>(floatingWrapper),
                    items
                )
            }

            else -> {}
        }
    }

    override fun showSegmentView(view: String) {
        // Looks the named view up among the wrappers and the adapter's header container and makes
        // it visible; when no view matches, nothing happens.
        ScreenLayoutFactory.segmentView(
            view,
            topNavigationWrapper,
            bottomNavigationWrapper,
            listAdapter?.headerContainer,
            containerWrapper
        )?.visible()
    }

    /**
     * The back-stack callbacks are left empty, so this screen does nothing while a back gesture
     * starts, progresses, is cancelled or commits.
     */
    override fun onBackStackChangeStarted(fragment: Fragment, pop: Boolean) {

    }

    override fun onBackStackChangeProgressed(backEvent: BackEventCompat) {

    }

    override fun onBackStackChangeCancelled() {

    }

    override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean) {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is written into savedState rather than outState, and the old scroll-state entry is
        // removed before the new one is put.
        layoutManager?.let { manager ->
            savedState?.let {
                it.remove("RECYCLER_VIEW_STATE")
                it.putParcelable("RECYCLER_VIEW_STATE", manager.onSaveInstanceState())
            }
        }
        view?.findViewById<AppBarLayout?>(R.id.z_platform_appbar_layout)?.let {
            // Stored as the negation of isSemiOrLessVisible and read back as the expanded flag
            // passed to setExpanded.
            savedState?.putBoolean(
                "Z_PLATFORM_COLLAPSE_STATE",
                !it.isSemiOrLessVisible
            )
        }
        listAdapter?.let {
            // Records whether the load-more loader was showing so adapterInitialization can
            // restore it.
            savedState?.putBoolean("Z_PLATFORM_LIST_LOAD_MORE", it.loaderVisible)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs on the view model's adapterInitialization event. It builds the RecyclerView only when
     * none exists, while onAdapterReady and the app bar restore run on every call.
     */
    fun adapterInitialization() {
        if (recyclerView == null) {
            listAdapter?.let { adapter ->
                adapter.contentList.clear()
                adapter.notifyDataSetChanged()
                // The loader flag is only overwritten when a value was saved; otherwise the
                // adapter keeps its current setting.
                savedState?.takeIf { it.containsKey("Z_PLATFORM_LIST_LOAD_MORE") }?.let {
                    adapter.loaderVisible = it.getBoolean("Z_PLATFORM_LIST_LOAD_MORE", false)
                }
                // The layout manager receives savedState, where onSaveInstanceState put
                // RECYCLER_VIEW_STATE.
                val manager = createLayoutManager(adapterData, requireContext(), savedState)
                layoutManager = manager
                // setupRecyclerView hands back the created RecyclerView through the callback, and
                // later calls use that reference to skip this block.
                listWrapper.setupRecyclerView(
                    containerSegment,
                    listItemSegment,
                    adapter,
                    manager,
                    { recyclerView = it },
                    screen
                )
            }
        }
        onAdapterReady()
        view?.findViewById<AppBarLayout?>(R.id.z_platform_appbar_layout)?.let { appBar ->
            savedState?.let {
                appBar.setExpanded(it.getBoolean("Z_PLATFORM_COLLAPSE_STATE", true), false)
            }
        }
    }

    override fun onDestroy() {
        // The RecyclerView and adapter references are dropped before the base class tears down.
        recyclerView = null
        listAdapter = null
        super.onDestroy()
    }
}
