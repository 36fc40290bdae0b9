/*
 * Abstract fragment that shows a searchable list of components from an AppListingViewModel, with a
 * space-name header and an empty-state message. onCreate resolves the activity and view model, and
 * onViewCreated binds and themes the views. It then observes the component and space-name LiveData
 * and starts the async fetch. Each component update goes through showComponents. On the first
 * update it builds an adapter through the subclass's createAdapterHelper, and on later updates it
 * refreshes that adapter in place. It then switches between the search bar, the list and the
 * message. Subclasses provide the view model and the adapter helper.
 */
package unnamed

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager

import com.zoho.creator.app.R
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.util.newtheme.NewThemeTypographyAndroidViewUtil
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment

/**
 * Subclasses must implement getViewModel and createAdapterHelper. View creation, root view access,
 * the overlay flag and page hiding are final here.
 */
abstract class ViewModelHost : ZCAppBasedUIContainerFragment() {
    /**
     * Set in onCreate, so it is available from then on.
     */
    lateinit var mBaseActivity: ZCBaseActivity
    /**
     * Assigned in onCreate and used in onViewCreated, which relies on the fragment calling
     * onCreate first.
     */
    private lateinit var viewModel: AppListingViewModel
    abstract override fun getViewModel(): AppListingViewModel
    /**
     * These lateinit views are bound in onViewCreated, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchContainer: FrameLayout
    lateinit var searchEditText: EditText
    lateinit var spaceArrowIcon: AppCompatImageView
    lateinit var spaceNameTextView: ZCCustomTextView
    lateinit var spaceSwitchLayout: LinearLayout
    lateinit var recyclerView: CustomRecyclerView
    lateinit var noComponentsTextView: ZCCustomTextView
    /**
     * Stays null until onViewCreated stores the inflated view, and getRootView returns it.
     */
    private var rootView: View? = null
    abstract fun createAdapterHelper(compositeSearchResults: CompositeSearchResults): MonthHeaderHolder
    /**
     * The adapter is built only when the list has none, so createAdapterHelper runs once per
     * adapter. Later calls pass the new items and display options to updateAdapter.
     */
    fun showComponents(compositeSearchResults: CompositeSearchResults) {
        if (recyclerView.adapter == null) {
            val monthHeaderHolder: MonthHeaderHolder =
                createAdapterHelper(compositeSearchResults)
            val adapter = ComponentsAdapterFactory.createAdapter(
                mBaseActivity,
                compositeSearchResults.delegate.getAppInfo(),
                null,
                compositeSearchResults.currentItems,
                compositeSearchResults.delegate.getDisplayOptions(),
                monthHeaderHolder,
                true
            )
            recyclerView.adapter = adapter
        } else {
            // This cannot be null here, because the null case went to the branch above.
            val adapter1 = recyclerView.adapter
            ComponentsAdapterFactory.updateAdapter(
                adapter1!!,
                null,
                compositeSearchResults.currentItems,
                compositeSearchResults.delegate.getDisplayOptions(),
                true
            )
        }
        val searchConstraint = compositeSearchResults.searchQuery
        // For empty results with query "abc", the not-found message appears and the search bar
        // keeps its current visibility. With a null or empty query, the search bar is hidden and
        // the no-components message is shown.
        if ((compositeSearchResults.isEmpty())) {
            if (searchConstraint != null && searchConstraint.isNotEmpty()) {
                showEmptyMessage(
                    this.resources.getString(R.string.zc_message_no_results_found)
                )
            } else {
                searchContainer.visibility = View.GONE
                showEmptyMessage(this.resources.getString(R.string.sectionlist_nocomponents))
            }
        } else {
            // With results present, the search bar and list are shown and the message is hidden.
            searchContainer.visibility = View.VISIBLE
            noComponentsTextView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the list with the message text. Only the non-empty branch of showComponents brings
     * the list back.
     */
    fun showEmptyMessage(message: String) {
        noComponentsTextView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        noComponentsTextView.text = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails if the fragment is not attached to a ZCBaseActivity.
        mBaseActivity = activity as ZCBaseActivity
        this.viewModel = obtainViewModel() as AppListingViewModel;
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_new_theme_offline_components_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        val themeDetails = requireContext().getThemeDetails()
        val appSummary = themeDetails.typography
        val palette = themeDetails.palette
        val iconColors = palette.iconColors as ThemeColors
        val textColors = palette.textColors as ThemeColors
        val colorsB = palette.backgroundColors as ThemeColors
        // Each lookup is cast to a non-null type, so a missing id in the layout throws here.
        recyclerView = view.findViewById<CustomRecyclerView>(R.id.new_theme_offline_content_recyclerview) as CustomRecyclerView
        noComponentsTextView = view.findViewById<ZCCustomTextView?>(R.id.new_theme_offline_content_no_components_textview) as ZCCustomTextView
        searchEditText = view.findViewById<EditText?>(R.id.new_theme_offline_content_search_edittext) as EditText
        searchContainer = view.findViewById<FrameLayout?>(R.id.new_theme_offline_content_search_container) as FrameLayout
        spaceSwitchLayout = view.findViewById<LinearLayout?>(R.id.new_theme_offline_content_space_switch_layout) as LinearLayout
        // The search bar starts hidden, and showComponents makes it visible once non-empty results
        // arrive.
        searchContainer.visibility = View.GONE
        spaceNameTextView = view.findViewById<ZCCustomTextView?>(R.id.new_theme_offline_content_space_name_textview) as ZCCustomTextView
        spaceArrowIcon = view.findViewById<AppCompatImageView?>(R.id.new_theme_offline_content_space_arrow_icon) as AppCompatImageView
        recyclerView.layoutManager = LinearLayoutManager(mBaseActivity)
        recyclerView.itemAnimator = ComponentItemAnimator(recyclerView)
        // With clipToPadding off, list items can scroll into the padding area instead of being cut
        // off at it.
        recyclerView.clipToPadding = false
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, MultiTaskDispatcher(2))
        ViewCompat.setOnApplyWindowInsetsListener(noComponentsTextView, MultiTaskDispatcher(3))
        view.setBackgroundColor(colorsB.backgroundColor)
        noComponentsTextView.setTextStyleForNewTheme((appSummary.body as TextStyles).getSecondaryStyle())
        noComponentsTextView.setTextColor(textColors.secondaryColor)
        // The space switch and the search container get the same surface-colored background, with
        // 12dp corners converted to pixels.
        spaceSwitchLayout.background = GradientDrawable().apply { setColor(colorsB.surfaceColor); cornerRadius = ZCBaseUtil.dpToPx(requireContext(), 12).toFloat() }
        spaceNameTextView.setTextStyleForNewTheme((appSummary.title as TextStyles).getPrimaryStyle())
        spaceNameTextView.setTextColor(textColors.emphasisColor)
        spaceArrowIcon.setColorFilter(iconColors.mutedColor, PorterDuff.Mode.SRC_ATOP)
        searchContainer.background = GradientDrawable().apply { setColor(colorsB.surfaceColor); cornerRadius = ZCBaseUtil.dpToPx(requireContext(), 12).toFloat() }
        searchContainer.findViewById<AppCompatImageView>(R.id.new_theme_offline_content_search_icon).setColorFilter(iconColors.mutedColor, PorterDuff.Mode.SRC_ATOP)
        searchEditText.setTextColor(textColors.primaryColor)
        searchEditText.setHintTextColor(textColors.mutedColor)
        NewThemeTypographyAndroidViewUtil.applyTypographyToEditText(searchEditText, (appSummary.input as TextStyles).getPrimaryStyle())
        searchEditText.addTextChangedListener(SwitchTextWatcher(this, 6))

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again each time a view is created.
        viewModel.componentsLiveData.observe(viewLifecycleOwner) { compositeSearchResults ->
            showComponents(compositeSearchResults)
        }
        viewModel.spaceNameLiveData.observe(viewLifecycleOwner) { spaceName ->
            spaceNameTextView.text = spaceName
        }
        // The progress bar id, network error layout id and callback are all set before the
        // properties are handed to fetchAsync.
        val asyncProperties =
            AsyncProperties(null as CoroutineTaskInvoker?)
        asyncProperties.progressBarId = R.id.relativelayout_progressbar
        asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout
        asyncProperties.callback = SwitchFunction4(
            3,
            this,
            asyncProperties,
        )
        // The fetch starts only after both observers are registered.
        viewModel.fetchAsync(
            asyncProperties,
            true
        )
    }

    final override fun isOverlayEnabled(): Boolean {
        return true
    }

    /**
     * Returns null until onViewCreated has run.
     */
    final override fun getRootView(): View? {
        return rootView
    }

    /**
     * Hiding the page does nothing in this class.
     */
    final override fun onPageHidden() {
    }
}
