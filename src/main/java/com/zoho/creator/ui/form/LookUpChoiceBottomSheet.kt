/*
 * Shows a bottom-sheet dialog for picking several values of a multi-select, users or lookup choice
 * field, backed by a LookupTaskRunner view model that holds the field's choice state and runs the
 * loads and searches. onCreate creates the view model. onCreateView binds and themes the views,
 * then either shows the choices the field already holds or starts a load. onViewCreated observes
 * the view model's LiveData, so loaded pages, more pages and errors reach the sheet through
 * SheetStateObserver. Typing filters the loaded list locally or cancels the running job and
 * queries again, and scrolling to the list end pages in more choices while the footer is attached.
 * On dismiss the adapter's selection is written back to the choice value, and the source fragment
 * and result listener are told, unless openFormActivity set isSelectionCommitted first.
 */
package com.zoho.creator.ui.form

import com.zoho.creator.framework.model.components.form.ZCFieldType

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AbsListView
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.util.extensions.setBottomSheetTheme
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment
import com.zoho.creator.ui.form.view.BottomSheetChoiceListView
import com.zoho.creator.framework.utils.ZOHOCreator
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import unnamed.AccentColors
import unnamed.ActionClickListener4
import unnamed.AppDetails
import unnamed.AuthPayloadBuilder

import unnamed.CreatorApiClient
import unnamed.ChoiceFieldListener
import unnamed.ChoiceSheetHost
import unnamed.ColorPalette
import unnamed.ComponentModelHolder
import unnamed.DrawableStyler
import unnamed.DrawableTinter
import unnamed.EditorActionListener
import unnamed.ExpandableBottomSheetDialog
import unnamed.ExpandableListing
import unnamed.FocusListener
import unnamed.FontConfig
import unnamed.FormActionCallbacks
import unnamed.FormField
import unnamed.FragmentRef
import unnamed.GradientDrawables
import unnamed.KeyboardVisibilityListener
import unnamed.KeyedValueList
import unnamed.LifecycleCallbacks
import unnamed.ListItem3
import unnamed.LookupTaskRunner
import unnamed.MultiChoiceValue
import unnamed.NameValueEntry
import unnamed.ObserverAdapter
import unnamed.OptionItemClickListener
import unnamed.ParcelableMap

import unnamed.SheetRunnable
import unnamed.SheetStateObserver
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import unnamed.TextStyles
import unnamed.TooltipDismisser

/**
 * Implements AbsListView.OnScrollListener so the sheet can register itself on the choice list; it
 * is registered only while the loading footer is attached, which ties paging in onScroll to the
 * footer being shown.
 */
class LookUpChoiceBottomSheet : ZCComponentBasedUIContainerBottomSheetDialogFragment, AbsListView.OnScrollListener {

    /**
     * Keeps the loading footer and the scroll listener in step with the choice state's
     * canLoadMore: both are removed together when no page remains and added together otherwise, so
     * onScroll only pages while the footer shows.
     */
    fun updateFooterVisibility() {
        val choicePagingState = viewModel.choiceValue!!
        if (!choicePagingState.canLoadMore()) {
            choiceListView!!.removeFooterView(footerView)
            choiceListView!!.setOnScrollListener(null)
            return
        }
        // The footer count check keeps repeated calls from stacking a second footer or
        // re-registering the listener.
        if (choiceListView!!.footerViewsCount == 0) {
            choiceListView!!.addFooterView(footerView)
            choiceListView!!.setOnScrollListener(this)
        }
    }

    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * True while the list shows only the selected choices; it picks the arrow direction and colour
     * of the count views and makes onSearchTextChanged search selectedChoices instead of all
     * choices.
     */
    var isExpanded = false
    /**
     * Set by openFormActivity just before it cancels the dialog; onDismiss then returns before
     * notifying the source fragment or the result listener.
     */
    var isSelectionCommitted = false
    /**
     * Created in onCreate; every later callback reads it, so nothing may touch it before onCreate
     * runs.
     */
    lateinit var viewModel: LookupTaskRunner
    var collapsedHeightPx = 0
    var hostActivity: FragmentActivity? = null
    lateinit var bottomSheetDialog: ExpandableBottomSheetDialog
    /**
     * Holds the field's filter list, reassigned each time clearFilterCriteria or
     * countSelectedChoices reads lookUpField.filters.
     */
    var allChoices: List<ListItem3>? = null
    lateinit var fragmentView: View
    /**
     * Set in onCreateView; onSearchTextChanged shows its progress bar only when this id is not -1.
     */
    var progressBarId: Int = 0
    /**
     * Copied from the field's advancedSearchMode: in mode 2 the edit text stays and an arrow and
     * divider sit beside it, in mode 1 a result text view with a dropdown icon replaces the edit
     * text, and other values show neither.
     */
    var advSearchMode: Int = 0
    var searchParentLayout: RelativeLayout? = null
    /**
     * Registered once in onViewCreated and removed in onDestroyView; the null checks in both
     * places stop a second registration and let a new view register again.
     */
    var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var choiceAdapter: ChoiceAdapter? = null
    /**
     * The selection handed to the adapter; read from the choice value's getSelectedChoices, or
     * replaced by choiceList in refreshChoiceList.
     */
    var selectedChoices: ArrayList<NameValueEntry>? = null
    /**
     * Working copy of the selection; removeChoice takes entries out by key and refreshChoiceList
     * hands it to the adapter as the selection.
     */
    val choiceList: ArrayList<NameValueEntry> = ArrayList()
    /**
     * Selected entries that matched the last non-empty local search over the selected list;
     * cleared at the start of every search.
     */
    val removedChoices: ArrayList<NameValueEntry> = ArrayList()
    /**
     * False when the field has 10 or fewer choices; updateSelectedChoicesView shows the
     * selected-count bar only while this is true.
     */
    var hasMoreChoices: Boolean = true
    var contentLayout: RelativeLayout? = null
    /**
     * True when findThemeDetails finds a theme for the context; updateSearchBoxStyle does nothing
     * while it is false.
     */
    var isNewTheme: Boolean = false
    var choiceListView: BottomSheetChoiceListView? = null
    var cancelTextView: ZCCustomTextView? = null
    var titleTextView: ZCCustomTextView? = null
    var noChoiceLayout: LinearLayout? = null
    var footerView: RelativeLayout? = null
    var singleSelectLayout: SoftKeyboardHandledLinearLayout? = null
    var selectedCountLayout: FrameLayout? = null
    var selectedCountTextView: ZCCustomTextView? = null
    var selectedChoicesHeader: ZCCustomTextView? = null
    var selectAllFrameLayout: FrameLayout? = null
    var choiceCountTextView: ZCCustomTextView? = null
    var selectAllLayout: LinearLayout? = null
    var selectAllCheckBox: CheckBox? = null
    /**
     * Set only in onCreateView, for non-lookup fields that are not users fields and have choices;
     * when true the select-all views exist and the select-all bar stands in for the selected-count
     * bar.
     */
    var isSelectAllEnabled: Boolean = false
    var searchLayout: LinearLayout? = null
    var searchEditText: ZCCustomEditText? = null
    var advSearchResultTextView: ZCCustomTextView? = null
    var cancelSearchIcon: ZCCustomTextView? = null
    var searchIconView: ZCCustomTextView? = null
    var advSearchDropdownArrow: ZCCustomTextView? = null
    var advSearchDivider: View? = null
    var lookupAddIcon: ZCCustomTextView? = null
    var progressBarLayout: RelativeLayout? = null
    var keyboardView: View? = null
    /**
     * The box's text as read at the last onSearchTextChanged, used as the query for both local and
     * server searches.
     */
    var searchText: String = ""

    /** Set when the search box text is changed by the advanced search; that change starts no search. */
    var advanceSearchChange: Boolean = false

    /** 998 reloads the choices for the search text, 996 searches them on the server. */
    var loadMode: Int = 998
    var lastSearchText: String = ""
    var hasPendingRefresh: Boolean = false
    /**
     * The subform row at rowIndex - 1, read in onCreateView so the field matching the first filter
     * value can be found in it.
     */
    var pendingChoices: KeyedValueList? = null
    var firstVisibleItem: Int = 0
    /**
     * Pixels per dp of the host activity, set in onCreateView before the dialog is shown, since
     * onCreateDialog's show listener multiplies heights by it.
     */
    var displayDensity: Float = 0f
    /**
     * Read in onCreateDialog as the sheet's peek height in dp.
     */
    val searchDelayMillis: Int = 500
    /**
     * Stays -1 until onCreateView reads the theme colour; the icon builders use it, so they need
     * onCreateView to have run.
     */
    var themeColor: Int = -1
    var accentColor: Int = -1
    var sourceFragment: ZCFragment? = null
    var choiceComponent: MultiChoiceValue? = null
    var lookUpField: FormField? = null
    var lookUpType: ZCFieldType? = null
    /**
     * Passed to ChoiceAdapter.newInstance; the constructor taking a FragmentRef fixes it at 1.
     */
    var entryType: Int = 0
    var appDetails: AppDetails? = null
    /**
     * Set only by the constructor taking an ExpandableListing; onCreateView reads it when the
     * source fragment is a ChoiceFormFragment, so such sheets must be built with that constructor
     * or the lateinit read throws.
     */
    lateinit var connection: ExpandableListing
    lateinit var zcConnectionForm: AuthPayloadBuilder
    var lifecycleListener: LifecycleCallbacks? = null
    /**
     * Set only by the FragmentRef constructor; onDismiss goes on when this host's fragment is
     * still added even though no source fragment is.
     */
    var parentHost: ChoiceSheetHost? = null
    /**
     * Given the final choice value at the end of onDismiss, unless the selection was committed
     * through openFormActivity.
     */
    var resultListener: ChoiceFieldListener? = null

    /**
     * With select-all the select-all bar is refreshed instead; otherwise the count badge is
     * recoloured, theme colour with a down arrow when expanded and the selected-choices colour
     * with an up arrow when collapsed.
     */
    fun updateChoicesCountIcon() {
        if (this.isSelectAllEnabled) {
            updateChoiceCountText()
            updateSelectAllCheckBox()
            return
        }
        val layerDrawable = this.selectedCountTextView!!.background as LayerDrawable
        // mutate gives this view its own drawable state, so recolouring the badge layer does not
        // change other views built from the same drawable resource.
        layerDrawable.mutate()
        val countBackground = layerDrawable.findDrawableByLayerId(R.id.item_for_selected_choices_count_bg) as GradientDrawable
        if (this.isExpanded) {
            countBackground.setColor(this.themeColor)
            this.selectedCountTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, createDownArrowIcon(), null)
            return
        }
        countBackground.setColor(resources.getColor(R.color.selected_choices_bg_color))
        this.selectedCountTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, createUpArrowIcon(), null)
    }

    /**
     * With select-all the label reads selected of listed, for example 3 selected among 12 adapter
     * items gives "3 of 12"; otherwise the count bar is shown only when at least one choice is
     * selected and hasMoreChoices is true, and hidden otherwise.
     */
    fun updateSelectedChoicesView() {
        if (this.isSelectAllEnabled) {
            this.choiceCountTextView!!.setText(selectedChoices!!.size.toString() + " of " + choiceAdapter!!.items!!.size)
            updateChoiceCountText()
            updateSelectAllCheckBox()
            return
        }
        val arrayList = this.selectedChoices
        if (arrayList != null && arrayList.size > 0 && this.hasMoreChoices) {
            // Visibility 0 is VISIBLE and 8 is GONE; the bar is measured with unspecified specs
            // and the list padded by its height only when it first appears, so the last list rows
            // are not covered by it.
            if (this.selectedCountLayout!!.visibility != 0) {
                this.selectedCountLayout!!.setVisibility(0)
                this.selectedCountLayout!!.measure(0, 0)
                this.choiceListView!!.setPadding(0, 0, 0, this.selectedCountLayout!!.measuredHeight)
            }
            this.selectedCountTextView!!.setText(
                selectedChoices!!.size.toString() + " " + resources.getString(R.string.form_multiselect_message_selected)
            )
            return
        }
        // Hiding the bar also drops the list's bottom padding, so no empty strip is left.
        this.selectedCountLayout!!.setVisibility(8)
        this.choiceListView!!.setPadding(0, 0, 0, 0)
    }

    /**
     * Restyles the search box for the new theme: an accent border and highlighted icon while text
     * is present, the outline colour otherwise. Both branches use 12 dp corners and a 1 dp stroke
     * scaled by the system density, for example density 2.75 gives a 33 px radius and a 2 px
     * stroke.
     */
    fun updateSearchBoxStyle() {
        if (!this.isNewTheme) {
            return
        }
        if (this.searchEditText!!.text!!.length > 0) {
            // Focused look: accent border and highlighted search icon
            val theme = getThemeDetails(requireContext())
            val colors = theme.colors
            val fillColor = (colors.background as ColorPalette).base
            val cornerRadius = (12.0f * Resources.getSystem().displayMetrics.density).toInt()
            val borderWidth = (1.0f * Resources.getSystem().displayMetrics.density).toInt()
            val borderColor = (theme.scheme.accent as AccentColors).borderColor
            val background = GradientDrawables.ofShape(0)
            // toInt truncates, so a system density below 1, such as 0.75, gives a 0 px width and
            // the stroke is skipped.
            if (borderWidth > 0) {
                background.setStroke(borderWidth, borderColor)
            }
            DrawableStyler.setCornerAndFill(background, cornerRadius, fillColor)
            this.searchParentLayout!!.setBackground(background)
            val searchIcon = this.searchIconView!!
            val iconColor = (colors.component as ColorPalette).highlight
            val searchDrawable = searchIcon.context.getDrawable(R.drawable.ic_choice_search)
            if (searchDrawable != null) {
                searchIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableTinter.tint(iconColor, searchDrawable), null, null, null)
                return
            }
        } else {
            val colors = getThemeDetails(requireContext()).colors
            val componentPalette = colors.component as ColorPalette
            val fillColor = (colors.background as ColorPalette).base
            val cornerRadius = (12.0f * Resources.getSystem().displayMetrics.density).toInt()
            val borderWidth = (1.0f * Resources.getSystem().displayMetrics.density).toInt()
            val borderColor = componentPalette.outline
            val background = GradientDrawables.ofShape(0)
            if (borderWidth > 0) {
                background.setStroke(borderWidth, borderColor)
            }
            DrawableStyler.setCornerAndFill(background, cornerRadius, fillColor)
            this.searchParentLayout!!.setBackground(background)
            // The icon is tinted muted only in mode 0; in modes 1 and 2 onCreateView and
            // onSearchTextChanged colour it with setTextColor instead.
            if (this.advSearchMode == 0) {
                val searchIcon = this.searchIconView!!
                val iconColor = componentPalette.muted
                val searchDrawable = searchIcon.context.getDrawable(R.drawable.ic_choice_search)
                if (searchDrawable != null) {
                    searchIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableTinter.tint(iconColor, searchDrawable), null, null, null)
                }
            }
        }
    }

    /**
     * The box is checked only when the adapter has items and every item's key maps to true in
     * checkedStates; an empty list leaves it unchecked. Every listed key must have an entry in
     * checkedStates, since a missing one throws on the non-null assertion.
     */
    fun updateSelectAllCheckBox() {
        if (this.isSelectAllEnabled) {
            val checkBox = this.selectAllCheckBox!!
            val adapter = this.choiceAdapter!!
            var allChecked = false
            if (!adapter.items!!.isEmpty()) {
                val itemCount = adapter.items!!.size
                allChecked = (0 until itemCount).all { index ->
                    adapter.checkedStates[adapter.items!![index].key]!!
                }
            }
            checkBox.isChecked = allChecked
        }
    }

    /**
     * Resets the selected and applied value of each filter, so countSelectedChoices returns 0
     * afterwards; with no filter list only allChoices is set to null.
     */
    fun clearFilterCriteria() {
        val criteria = this.lookUpField?.filters
        this.allChoices = criteria
        if (criteria != null) {
            for (item in criteria) {
                item.selectedValue = null
                item.appliedValue = null
            }
        }
    }

    /**
     * For a lookup field with an active search, clears the search text and puts the original
     * choices back, so the list is read unfiltered; non-lookup fields and idle searches are left
     * alone.
     */
    fun clearChoiceState() {
        if (viewModel.choiceValue != null) {
            val choicePagingState = viewModel.choiceValue!!
            if (choicePagingState.isSearchActive()) {
                if (viewModel.choiceValue!!.field.isLookup) {
                    viewModel.choiceValue!!.searchText = ""
                    viewModel.choiceValue!!.setChoiceList(viewModel.choiceValue!!.originalChoices)
                }
            }
        }
    }

    /**
     * Builds the 20-size down-arrow glyph with 5 dp start padding; with select-all it takes the
     * accent colour when expanded and the count text colour when collapsed, otherwise it is white
     * to sit on the coloured count badge.
     */
    fun createDownArrowIcon(): FontIconDrawable {
        val fontIconDrawable = FontIconDrawable(
            context,
            requireContext().resources.getString(R.string.icon_downArrow),
            20,
            if (this.isSelectAllEnabled) {
                if (this.isExpanded) this.accentColor else resources.getColor(R.color.choice_field_choices_count_text_color)
            } else {
                Color.parseColor("#FFFFFF")
            }
        )
        fontIconDrawable.setPadding(ZCBaseUtil.dpToPxInt(context, 5), 0, 0)
        return fontIconDrawable
    }

    /**
     * Builds the small dropdown glyph shown after the advanced-search text in mode 1; it reads
     * hostActivity, so it needs onCreateView to have run.
     */
    fun createDropdownIcon(): FontIconDrawable {
        val activity = this.hostActivity!!
        val fontIconDrawable = FontIconDrawable(
            activity,
            activity.resources.getString(R.string.icon_dropdown),
            5,
            this.themeColor
        )
        fontIconDrawable.setPadding(0, ZCBaseUtil.dpToPxInt(this.hostActivity!!, 4), ZCBaseUtil.dpToPxInt(this.hostActivity!!, 12))
        return fontIconDrawable
    }

    /**
     * Counts filters with a non-null applied value, for example three filters with two applied
     * gives 2; a field without filters gives 0. As a side effect allChoices is set to the filter
     * list.
     */
    fun countSelectedChoices(): Int {
        val filters = this.lookUpField?.filters
        this.allChoices = filters
        var count = 0
        if (filters != null) {
            for (w in filters) {
                if (w.appliedValue != null) {
                    count++
                }
            }
        }
        return count
    }

    fun createUpArrowIcon(): FontIconDrawable {
        val fontIconDrawable = FontIconDrawable(
            context,
            requireContext().resources.getString(R.string.icon_upArrow),
            20,
            if (this.isSelectAllEnabled) {
                if (this.isExpanded) this.accentColor else resources.getColor(R.color.choice_field_choices_count_text_color)
            } else {
                Color.parseColor("#FFFFFF")
            }
        )
        fontIconDrawable.setPadding(ZCBaseUtil.dpToPxInt(context, 5), 0, 0)
        return fontIconDrawable
    }

    /**
     * Opens FormActivity to add a record to the lookup's reference form, passing the optional
     * parameter bundle, and launches it through the source fragment so the fragment, not this
     * sheet, receives the result for request 8.
     */
    fun openFormActivity(rq: ParcelableMap?) {
        val intent = Intent(context, FormActivity::class.java)
        val fragment = sourceFragment
        if (fragment != null) {
            val lookUpField = this.lookUpField
            // Only a FormFragment source marks the lookup add in progress and passes its image,
            // session id and form extras; other fragments get just the common extras.
            if (fragment is FormFragment) {
                fragment.setLookupAddInProgress(true)
                intent.putExtra("zc_SaveImage", fragment.shouldSaveImage())
                intent.putExtra(
                    "ZC_COMPONENT_SESSION_ID",
                    fragment.getAppSessionManagement().getComponentSession(lookUpField!!.referenceForm!!).sessionId
                )
                fragment.addFormExtras(intent)
            }
            if (rq != null) {
                intent.putExtra("LookUpPassParamBundle", rq)
            }
            intent.putExtra("FORM_ENTRY_TYPE", 5)
            intent.putExtra("AddToLookUpFieldName", lookUpField!!.linkName)
            fragment.startActivityForResult(intent, 8)
        }
        val dialog = this.bottomSheetDialog
        // Set before cancel, because the cancel ends in onDismiss, which must see the flag to skip
        // its notifications; the dialog is cancelled even when there is no source fragment.
        this.isSelectionCommitted = true
        dialog.cancel()
    }

    /**
     * Rebuilds the adapter from the choice value's current list and selection, resets choiceList
     * to that selection, then updates the empty view, the search box, the count bar and the footer
     * in that order.
     */
    fun loadChoicesFromField() {
        viewModel.choices = viewModel.choiceValue!!.getChoiceList()
        selectedChoices = (viewModel.choiceValue!! as MultiChoiceValue).getSelectedChoices()
        choiceList.clear()
        choiceList.addAll(selectedChoices!!)
        this.choiceAdapter = ChoiceAdapter.newInstance(
            this,
            this.hostActivity,
            viewModel.choices,
            selectedChoices,
            this.lookUpType,
            this.entryType
        )
        this.choiceListView!!.setAdapter(this.choiceAdapter)

        if (viewModel.choices.size > 0) {
            this.noChoiceLayout!!.setVisibility(8)
        } else {
            this.noChoiceLayout!!.setVisibility(0)
        }
        // For example 11 choices show the search box and set hasMoreChoices; 10 choices hide it
        // for a non-lookup field but keep it for a lookup, and clear hasMoreChoices either way.
        if (viewModel.choices.size > 10) {
            this.searchLayout!!.setVisibility(0)
            this.hasMoreChoices = true
        } else {
            val field = this.lookUpField
            if (field != null && !field.isLookup) {
                this.searchLayout!!.setVisibility(8)
            } else {
                this.searchLayout!!.setVisibility(0)
            }
            this.hasMoreChoices = false
        }
        updateSelectedChoicesView()
        // Runs after hasMoreChoices is set, so the footer and scroll listener match the fresh
        // paging state.
        updateFooterVisibility()
    }

    /**
     * Reloads the choice list into the existing adapter; an offline lookup is flagged offline
     * first so no footer is attached. The adapter must already exist.
     */
    fun refreshChoiceList() {
        val field = this.lookUpField
        if (field != null && field.isLookup && !ZCBaseUtil.isOnlineMode(context)) {
            viewModel.choiceValue!!.isOfflineMode = true
        }
        viewModel.choices = viewModel.choiceValue!!.getChoiceList()
        // The selection comes from choiceList, so additions and removals tracked there survive the
        // reload.
        this.selectedChoices = this.choiceList
        choiceAdapter!!.updateData(viewModel.choices, selectedChoices)
        choiceAdapter!!.notifyDataSetChanged()
        if (!viewModel.choiceValue!!.isOfflineMode) {
            if (this.choiceListView!!.footerViewsCount == 0) {
                this.choiceListView!!.addFooterView(this.footerView)
                this.choiceListView!!.setOnScrollListener(this)
            }
        }
        if (viewModel.choices.size > 0) {
            this.noChoiceLayout!!.setVisibility(8)
            return
        }
        this.noChoiceLayout!!.setVisibility(0)
    }

    /**
     * Removes the first entry with the given key from choiceList and from removedChoices; a key
     * not present leaves that list unchanged.
     */
    fun removeChoice(choice: NameValueEntry) {
        val choiceValue = choice.key

        for ((index, choice2) in choiceList.withIndex()) {
            if (choice2.key == choiceValue) {
                choiceList.removeAt(index)
                // Breaking right after removeAt also stops the for loop's iterator from going on
                // over a list it no longer matches.
                break
            }
        }
        for ((index, choice2) in removedChoices.withIndex()) {
            if (choice2.key == choiceValue) {
                removedChoices.removeAt(index)
                break
            }
        }
    }

    /**
     * Updates the select-all count label: with a selection it shows an up arrow and the accent
     * colour when expanded, a down arrow and the count colour when collapsed; with no selection
     * the arrow is removed.
     */
    fun updateChoiceCountText() {
        if (!this.selectedChoices!!.isEmpty()) {
            if (this.isExpanded) {
                choiceCountTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, createUpArrowIcon(), null)
                choiceCountTextView!!.setTextColor(accentColor)
                return
            }
            choiceCountTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, createDownArrowIcon(), null)
            choiceCountTextView!!.setTextColor(resources.getColor(R.color.choice_field_choices_count_text_color))
            return
        }
        choiceCountTextView!!.setTextColor(resources.getColor(R.color.choice_field_choices_count_text_color))
        choiceCountTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * With criteria applied, the search edit text gives way to the result text showing the
     * criteria count plus a cancel icon; mode 2 also hides its arrow and divider and mode 1 drops
     * the dropdown icon. Without criteria each mode's normal layout comes back and the text and
     * cancel icon are cleared.
     */
    fun updateCriteriaViews() {
        val countSelectedChoices = countSelectedChoices()
        val i = this.advSearchMode
        if (countSelectedChoices > 0) {
            if (i == 2) {
                this.advSearchDropdownArrow!!.setVisibility(8)
                this.advSearchDivider!!.setVisibility(8)
            } else if (i == 1) {
                this.advSearchResultTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            this.advSearchResultTextView!!.setVisibility(0)
            this.searchEditText!!.setVisibility(8)
            this.advSearchResultTextView!!.setText(resources.getString(R.string.criteria_applied, countSelectedChoices.toString()))
            this.cancelSearchIcon!!.setVisibility(0)
            return
        }
        if (i == 2) {
            this.advSearchDropdownArrow!!.setVisibility(0)
            this.advSearchDivider!!.setVisibility(0)
            this.advSearchResultTextView!!.setVisibility(8)
            this.searchEditText!!.setVisibility(0)
        } else if (i == 1) {
            this.advSearchResultTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, createDropdownIcon(), null)
            this.advSearchResultTextView!!.setVisibility(0)
            this.searchEditText!!.setVisibility(8)
        }
        this.advSearchResultTextView!!.setText("")
        this.cancelSearchIcon!!.setVisibility(8)
    }

    /**
     * Sizes keyboardView to the space hidden below the visible window frame less the navigation
     * bar, for example root height 2400, visible bottom 1500 and a 100 px bar give 800 px.
     */
    fun setSearchProgressVisible(show: Boolean) {
        if (show) {
            val rect = Rect()
            this.fragmentView.getWindowVisibleDisplayFrame(rect)
            val navBarAdjust = (this.fragmentView.rootView.height - rect.bottom) - ZCBaseUtil.getNavigationBarHeight(this.hostActivity)
            val layoutParams = this.keyboardView!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = navBarAdjust
            this.keyboardView!!.layoutParams = layoutParams
            this.keyboardView!!.setVisibility(0)
            return
        }
        this.keyboardView!!.setVisibility(8)
    }

    /**
     * Handles an OK result (-1) for request 992: the expanded view is collapsed first, the
     * criteria views refreshed, then the list either reloads under the applied criteria or, when
     * none is applied, goes back to the original choices.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == -1 && requestCode == 992) {
            if (isExpanded) {
                this.isExpanded = false
                this.hasPendingRefresh = true
                updateChoicesCountIcon()
            }
            updateCriteriaViews()
            if (countSelectedChoices() > 0) {
                // The footer is removed and the empty view hidden while the filtered results are
                // pending, and the adapter is cleared below for the same reason.
                choiceListView!!.removeFooterView(footerView)
                noChoiceLayout!!.setVisibility(8)
                val properties = AsyncProperties(viewModel)
                properties.progressBarId = R.id.relativelayout_progressbar
                properties.networkErrorLayoutId = R.id.networkerrorlayout
                val formField = lookUpField
                if (formField != null) {
                    // When the field can filter locally and every choice is already loaded,
                    // filtering runs in a coroutine on the loaded set instead of a server fetch.
                    if (formField.isLocalFilterSupported && viewModel.choiceValue!!.isAllChoicesLoaded) {
                        viewModel.choiceValue!!.isCriteriaApplied = true
                        val taskRunner = viewModel
                        // The job is stored on the view model, where onScroll, onSearchTextChanged
                        // and onDismiss look for it to skip or cancel work.
                        taskRunner.job = taskRunner.viewModelScope.launch {
                            taskRunner.filterLocalChoices(formField, properties)
                        }
                        choiceAdapter!!.clear()
                        return
                    }
                    // Paging restarts so the filtered fetch starts from its first page.
                    viewModel.choiceValue!!.resetPaging()
                    viewModel.fetchFilteredChoices(formField, context, properties, 0L)
                    // An offline lookup also marks criteria applied after starting the fetch.
                    if (formField.isLookup && !ZCBaseUtil.isOnlineMode(context)) {
                        viewModel.choiceValue!!.isCriteriaApplied = true
                    }
                }
                choiceAdapter!!.clear()
                return
            }
            viewModel.choiceValue!!.setChoiceList(viewModel.choiceValue!!.originalChoices)
            refreshChoiceList()
        }
    }

    /**
     * Tells the lifecycle listener, when one was given, that the sheet is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.lifecycleListener?.onSheetAttached()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The bottom-sheet theme is set on create, before the dialog is built; the view model is
        // scoped to this fragment through ViewModelProvider.
        setBottomSheetTheme(requireContext())
        this.viewModel = ViewModelProvider(this)[LookupTaskRunner::class.java]
    }

    /**
     * The dialog returned by the superclass must be an ExpandableBottomSheetDialog or the cast
     * throws. Sizes are computed only in the show listener, when the views have been measured.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.bottomSheetDialog = super.onCreateDialog(savedInstanceState) as ExpandableBottomSheetDialog
        this.bottomSheetDialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheet = (dialogInterface as ExpandableBottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val sheetHeightDp = searchDelayMillis
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior = behavior
                // Peek height is 500 dp in pixels, for example density 3 gives 1500 px.
                behavior.peekHeight = (displayDensity * sheetHeightDp).toInt()
                val fragmentHeight = fragmentView.measuredHeight
                val contentHeight = contentLayout!!.measuredHeight
                val sheetHeight = (sheetHeightDp * displayDensity).toInt()
                // The list area at peek is the sheet height less the non-list part of the
                // fragment, for example fragment 2000, content 1600 and sheet 1500 give a list
                // height of 1100 and an offset of 500.
                val listHeight = sheetHeight - (fragmentHeight - contentHeight)
                val offset = fragmentHeight - sheetHeight
                noChoiceLayout!!.layoutParams = RelativeLayout.LayoutParams(-1, listHeight)
                progressBarLayout!!.layoutParams = RelativeLayout.LayoutParams(-1, listHeight)
                // Translating the bottom bars up by the offset, 500 px in the example, puts them
                // at the bottom of the peeking sheet instead of the bottom of the full view.
                selectedCountLayout!!.translationY = -offset.toFloat()
                selectAllFrameLayout?.translationY = -offset.toFloat()
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        if (slideOffset > 0.0f) {
                            // Height grows linearly from the list height to the content height
                            // as slideOffset goes from 0 to 1.
                            val height = (listHeight + slideOffset * (contentHeight - listHeight)).toInt()
                            noChoiceLayout!!.layoutParams = RelativeLayout.LayoutParams(-1, height)
                            progressBarLayout!!.layoutParams = RelativeLayout.LayoutParams(-1, height)
                            // Translation runs from -offset when collapsed to 0 when fully
                            // expanded, sliding the bars into view.
                            val yTrans = -(offset - slideOffset * offset)
                            selectedCountLayout!!.translationY = yTrans
                            selectAllFrameLayout?.translationY = yTrans
                            return
                        }
                        // At or below the collapsed position only the heights go back to the list
                        // height; the bar translation keeps its last value.
                        noChoiceLayout!!.layoutParams = RelativeLayout.LayoutParams(-1, listHeight)
                        progressBarLayout!!.layoutParams = RelativeLayout.LayoutParams(-1, listHeight)
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Dragging the sheet to hidden dismisses the fragment, so onDismiss runs
                        // its write-back.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss()
                        }
                    }
                })
            } else {
                // Without the sheet view the behaviour is never configured and an analytics event
                // with the error and module is sent instead.
                val eventData = HashMap<String, String>(2)
                eventData["Error Message"] = "Multi Select design_bottom_sheet is null"
                eventData["Module"] = "Form"
                CreatorApiClient.sendEventWithData(12006, eventData)
            }
        }
        return this.bottomSheetDialog
    }

    /**
     * Used by form screens: the choice field's field and type become lookUpField and lookUpType; a
     * null choice field leaves them null, and onCreateView then returns no view.
     */
    constructor(fragment: ZCFragment?, choiceField: MultiChoiceValue?, entryKind: Int, t9h1: LifecycleCallbacks?) : super() {
        this.sourceFragment = fragment
        this.choiceComponent = choiceField
        if (choiceField != null) {
            val field = choiceField.field
            this.lookUpField = field
            this.lookUpType = field.type
        }
        this.entryType = entryKind
        this.lifecycleListener = t9h1
    }

    /**
     * No-argument constructor for fragment re-creation; such an instance has no choice field, so
     * onCreateView returns null.
     */
    constructor() : super()

    /**
     * Used with a FragmentRef host and a result listener; the entry type is fixed at 1.
     */
    constructor(kv: FragmentRef?, choiceField: MultiChoiceValue?, gu: LifecycleCallbacks?, br: ChoiceFieldListener?) : super() {
        this.parentHost = kv
        this.choiceComponent = choiceField
        if (choiceField != null) {
            val field = choiceField.field
            this.lookUpField = field
            this.lookUpType = field.type
        }
        this.entryType = 1
        this.lifecycleListener = gu
        this.resultListener = br
    }

    /**
     * Supplies the connection request and payload builder the ChoiceFormFragment load path needs;
     * this constructor sets no lifecycle listener.
     */
    constructor(
        fragment: ZCFragment?,
        choiceField: MultiChoiceValue?, entryKind: Int, appInfo: AppDetails?,
        connectionRequest: ExpandableListing, featureConfig: AuthPayloadBuilder,
    ) : super() {
        this.sourceFragment = fragment
        this.choiceComponent = choiceField
        if (choiceField != null) {
            val field = choiceField.field
            this.lookUpField = field
            this.lookUpType = field.type
        }
        this.entryType = entryKind
        this.appDetails = appInfo
        this.connection = connectionRequest
        this.zcConnectionForm = featureConfig
    }

    /**
     * Binds the views, returns null when there is no choice field or field, then themes the sheet,
     * sets up the search mode, select-all and listeners. It then picks one load path by source and
     * field kind: connection choices for a ChoiceFormFragment, the lookup paths, a users load, or
     * the field's local list. Finally it refreshes the count views and marks the choice value
     * initialized.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.fragmentView = inflater.inflate(R.layout.bottom_sheet_layout, container, false)
        this.hostActivity = activity
        Settings.System.getFloat(this.hostActivity!!.contentResolver, "font_scale", 1.0f)
        this.displayDensity = this.hostActivity!!.resources.displayMetrics.density
        this.progressBarId = R.id.relativelayout_progressbar
        this.contentLayout = this.fragmentView.findViewById<View>(R.id.content_layout) as RelativeLayout
        this.searchEditText = this.fragmentView.findViewById<View>(R.id.search_edit_Text) as ZCCustomEditText
        this.searchLayout = this.fragmentView.findViewById<View>(R.id.search_layout) as LinearLayout
        this.cancelSearchIcon = this.fragmentView.findViewById<View>(R.id.cancel_search_icon) as ZCCustomTextView
        this.lookupAddIcon = this.fragmentView.findViewById<View>(R.id.lookup_add_icon) as ZCCustomTextView
        this.noChoiceLayout = this.fragmentView.findViewById<View>(R.id.no_choice_available_layout) as LinearLayout
        this.choiceListView = this.fragmentView.findViewById<View>(R.id.bottom_sheet_list_view) as BottomSheetChoiceListView
        this.cancelTextView = this.fragmentView.findViewById<View>(R.id.cancel_text_view) as ZCCustomTextView
        this.titleTextView = this.fragmentView.findViewById<View>(R.id.titleTextView) as ZCCustomTextView
        this.singleSelectLayout = this.fragmentView.findViewById<View>(R.id.layoutForListViewLookUpSingleSelect) as SoftKeyboardHandledLinearLayout
        this.selectedCountLayout = this.fragmentView.findViewById<View>(R.id.selected_choices_count_layout) as FrameLayout
        this.selectedCountTextView = this.fragmentView.findViewById<View>(R.id.selected_choices_count_text_view) as ZCCustomTextView
        this.selectedChoicesHeader = this.fragmentView.findViewById<View>(R.id.selected_choices_header) as ZCCustomTextView
        this.progressBarLayout = this.fragmentView.findViewById<View>(R.id.relativelayout_progressbar) as RelativeLayout
        this.footerView = layoutInflater.inflate(R.layout.footer, null) as RelativeLayout
        // The layout must contain these views; the non-null assertions throw otherwise.
        this.keyboardView = this.fragmentView.findViewById<View>(R.id.keyboardView)!!
        this.searchLayout = this.fragmentView.findViewById<View>(R.id.search_layout) as LinearLayout
        this.searchEditText = this.fragmentView.findViewById<View>(R.id.search_edit_Text) as ZCCustomEditText
        this.advSearchResultTextView = this.fragmentView.findViewById<View>(R.id.adv_search_result_text_view) as ZCCustomTextView
        this.cancelSearchIcon = this.fragmentView.findViewById<View>(R.id.cancel_search_icon) as ZCCustomTextView
        this.searchIconView = this.fragmentView.findViewById<View>(R.id.search_icon) as ZCCustomTextView
        this.advSearchDropdownArrow = this.fragmentView.findViewById<View>(R.id.adv_search_dropdown_arrow) as ZCCustomTextView
        this.advSearchDivider = this.fragmentView.findViewById<View>(R.id.adv_search_divider)!!
        // Views are bound before this return, so a sheet without a choice field still has its
        // fields set but shows no content.
        val choiceField = this.choiceComponent ?: return null
        val fieldv = this.lookUpField ?: return null
        val view = fieldv.type
        viewModel.appDetails = this.appDetails
        viewModel.choiceValue = choiceField
        // The container view model must be a ZCComponentContainerViewModel; the component model is
        // null when its holder is not a ComponentModelHolder.
        val uiHolder = (getContainerViewModel() as ZCComponentContainerViewModel).getUIModelHolder()
        val componentHolder = uiHolder as? ComponentModelHolder
        viewModel.componentModel = componentHolder?.componentModel
        this.themeColor = ZCBaseUtil.getThemeColor(this.hostActivity!!)
        this.accentColor = ZCBaseUtilKt.getThemeTextColor(this.hostActivity!!)
        // The add icon appears only for lookups that allow new entries, coloured from a fixed
        // resource when FontConfig.enforced is set and with the theme colour otherwise.
        if (fieldv.isLookup && fieldv.isNewEntryAllowed) {
            this.lookupAddIcon!!.setVisibility(0)
            if (FontConfig.enforced) {
                this.lookupAddIcon!!.setTextColor(this.hostActivity!!.resources.getColor(R.color.lookup_add_icon_color))
            } else {
                this.lookupAddIcon!!.setTextColor(this.themeColor)
            }
        }
        this.titleTextView!!.text = fieldv.displayName
        val currentContext = context
        val isNewTheme = (if (currentContext != null) findThemeDetails(currentContext) else null) != null
        this.isNewTheme = isNewTheme
        if (isNewTheme) {
            val theme = getThemeDetails(requireContext())
            val typography = theme.fonts.textStyles as TextStyles
            val colors = theme.colors
            val palette = colors.background as ColorPalette
            val palette1 = colors.text as ColorPalette
            // A transparent selector removes the list's pressed highlight under the new theme.
            this.choiceListView!!.setSelector(ColorDrawable(0))
            this.searchParentLayout = this.fragmentView.findViewById<View>(R.id.search_parent_layout) as RelativeLayout
            val bigMargin = this.searchParentLayout!!.layoutParams as LinearLayout.LayoutParams
            bigMargin.setMarginStart(ZCBaseUtil.dpToPxInt(this.hostActivity!!, 16))
            bigMargin.setMarginEnd(ZCBaseUtil.dpToPxInt(this.hostActivity!!, 16))
            bigMargin.topMargin = ZCBaseUtil.dpToPxInt(this.hostActivity!!, 10)
            bigMargin.bottomMargin = 0
            this.searchParentLayout!!.layoutParams = bigMargin
            updateSearchBoxStyle()
            this.searchParentLayout!!.setPadding(ZCBaseUtil.dpToPxInt(this.hostActivity!!, 10), 0, ZCBaseUtil.dpToPxInt(this.hostActivity!!, 10), 0)
            this.searchLayout!!.setPaddingRelative(0, (Resources.getSystem().displayMetrics.density * 4.0f).toInt(), 0, (Resources.getSystem().displayMetrics.density * 4.0f).toInt())
            this.searchEditText!!.setHintTextColor(palette1.muted)
            this.searchEditText!!.setTextColor(palette1.content)
            this.searchEditText!!.setTextStyleForNewTheme(typography.searchTextStyle())
            this.fragmentView.findViewById<View>(R.id.search_layout_divider).setVisibility(8)
            this.cancelTextView!!.setVisibility(8)
            val cornerRadius = requireContext().resources.displayMetrics.density * 16.0f
            val bgDrawable = GradientDrawable()
            bgDrawable.setColor(palette.base)
            // The radii go top-left, top-right, bottom-right, bottom-left in x and y pairs, so
            // only the top two corners are rounded by 16 dp.
            bgDrawable.setCornerRadii(floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f))
            this.singleSelectLayout!!.setBackground(bgDrawable)
            // The glyph text is cleared so only the tinted search drawable shows.
            this.searchIconView!!.setText("")
            val searchIcon = this.searchIconView!!
            val iconColor = (colors.component as ColorPalette).muted
            val searchDrawable = searchIcon.context.getDrawable(R.drawable.ic_choice_search)
            if (searchDrawable != null) {
                searchIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableTinter.tint(iconColor, searchDrawable), null, null, null)
            }
            this.titleTextView!!.setTextColor(palette1.heading)
            this.titleTextView!!.setTextStyleForNewTheme(typography.titleTextStyle())
            val bigMargin2 = this.titleTextView!!.layoutParams as LinearLayout.LayoutParams
            bigMargin2.setMarginStart(ZCBaseUtil.dpToPxInt(this.hostActivity!!, 15))
            bigMargin2.setMarginEnd(ZCBaseUtil.dpToPxInt(this.hostActivity!!, 15))
            bigMargin2.topMargin = ZCBaseUtil.dpToPxInt(this.hostActivity!!, 15)
            bigMargin2.bottomMargin = ZCBaseUtil.dpToPxInt(this.hostActivity!!, 10)
            val horizontalLine = GradientDrawable()
            horizontalLine.setColor(palette.separator)
            horizontalLine.setCornerRadius(requireContext().resources.displayMetrics.density * 12.0f)
            this.fragmentView.findViewById<View>(R.id.horizontal_line).setBackground(horizontalLine)
        } else {
            // Without the new theme the main layout only gets the rounded-corner drawable.
            this.fragmentView.findViewById<LinearLayout>(R.id.main_content_layout)
                .setBackground(resources.getDrawable(R.drawable.bottom_sheet_dialog_round_corner))
        }
        this.advSearchMode = fieldv.advancedSearchMode
        val mode2 = this.advSearchMode
        if (mode2 == 2) {
            this.advSearchDropdownArrow!!.setVisibility(0)
            this.advSearchDivider!!.setVisibility(0)
            this.searchIconView!!.setTextColor(this.themeColor)
            this.advSearchDropdownArrow!!.setTextColor(this.themeColor)
            this.advSearchResultTextView!!.setTextColor(this.themeColor)
        } else if (mode2 == 1) {
            this.searchIconView!!.setTextColor(this.themeColor)
            this.advSearchResultTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, createDropdownIcon(), null)
            this.advSearchResultTextView!!.setVisibility(0)
            this.searchEditText!!.setVisibility(8)
            this.advSearchResultTextView!!.setTextColor(this.themeColor)
        }
        // Stale search state is cleared before the list is read, so the first adapter holds the
        // unfiltered choices.
        clearChoiceState()
        viewModel.choices = viewModel.choiceValue!!.getChoiceList()
        selectedChoices = (viewModel.choiceValue!! as MultiChoiceValue).getSelectedChoices()
        choiceAdapter = ChoiceAdapter.newInstance(this, this.hostActivity, viewModel.choices, selectedChoices, this.lookUpType, this.entryType)
        // The box is hidden only for non-lookup fields with 10 or fewer choices; lookups always
        // keep it.
        if (viewModel.choices.size <= 10 && !fieldv.isLookup) {
            this.searchLayout!!.setVisibility(8)
        } else {
            this.searchLayout!!.setVisibility(0)
        }
        if (viewModel.choices.size <= 10) {
            this.hasMoreChoices = false
        }
        // Select-all is inflated from its ViewStub only when there are choices; the list is padded
        // by the measured bar height so the last rows stay visible above it.
        if (!fieldv.isLookup && view != ZCFieldType.USERS_MULTISELECT && !viewModel.choices.isEmpty()) {
            this.isSelectAllEnabled = true
            this.fragmentView.findViewById<ViewStub>(R.id.select_all_choices_view_stub).inflate()
            this.selectAllFrameLayout = this.fragmentView.findViewById<View>(R.id.select_all_choices_frameLayout) as FrameLayout
            this.selectAllLayout = this.fragmentView.findViewById<View>(R.id.select_all_layout) as LinearLayout
            this.selectAllCheckBox = this.fragmentView.findViewById<View>(R.id.select_all_checkBox) as CheckBox
            val selectAllTextView = this.fragmentView.findViewById<View>(R.id.select_all_choices_text_view) as ZCCustomTextView
            this.choiceCountTextView = this.fragmentView.findViewById<View>(R.id.choice_count) as ZCCustomTextView
            this.choiceCountTextView!!.setTextColor(resources.getColor(R.color.choice_field_choices_count_text_color))
            this.selectAllFrameLayout!!.measure(0, 0)
            this.choiceListView!!.setPadding(0, 0, 0, this.selectAllFrameLayout!!.measuredHeight)
        }
        this.searchEditText!!.setOnFocusChangeListener(FocusListener(this, 9))
        // Every change, including the setText calls made by this class, reaches
        // onSearchTextChanged, which uses advanceSearchChange and the stored search text to skip
        // unneeded searches.
        this.searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onSearchTextChanged(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        this.searchEditText!!.setOnEditorActionListener(EditorActionListener(this, 3))
        this.lookupAddIcon!!.setOnClickListener(ActionClickListener4(this, 5))
        this.cancelTextView!!.setOnClickListener(ActionClickListener4(this, 0))
        this.singleSelectLayout!!.setOnSoftKeyboardVisibilityChangeListener(KeyboardVisibilityListener(this))
        this.choiceListView!!.setOnItemClickListener(OptionItemClickListener(this, 2))
        // One listener serves the count badge and, with select-all, the choice count label, so
        // both toggle the same way.
        val selectedChoicesClick = ActionClickListener4(this, 1)
        this.selectedCountTextView!!.setOnClickListener(selectedChoicesClick)
        if (this.isSelectAllEnabled) {
            val selectAll = ActionClickListener4(this, 2)
            this.selectAllLayout!!.setOnClickListener(selectAll)
            this.choiceCountTextView!!.setOnClickListener(selectedChoicesClick)
        }
        val advancedSearch = ActionClickListener4(this, 3)
        val mode = this.advSearchMode
        if (mode == 2) {
            this.searchIconView!!.setOnClickListener(advancedSearch)
            this.advSearchDropdownArrow!!.setOnClickListener(advancedSearch)
            this.advSearchResultTextView!!.setOnClickListener(advancedSearch)
        } else if (mode == 1) {
            this.searchIconView!!.setOnClickListener(advancedSearch)
            this.advSearchResultTextView!!.setOnClickListener(advancedSearch)
        }
        this.cancelSearchIcon!!.setOnClickListener(ActionClickListener4(this, 4))
        ZCBaseUtil.defaultDisplayMode = 998
        // Reads the field stored in the shared objects under LOOKUP_FIELD; the cast throws when it
        // is absent, and the lookup branches below test this shared field rather than fieldv.
        val lookUpField = ZCBaseUtil.sharedObjects["LOOKUP_FIELD"] as FormField
        if (this.sourceFragment is ChoiceFormFragment) {
            // A ChoiceFormFragment loads connection choices when none are held or the field is in
            // a subform; otherwise it shows the held list with the footer and scroll paging
            // switched off.
            if (viewModel.choices.size == 0 || viewModel.choiceValue!!.isInSubForm) {
                val properties = AsyncProperties(viewModel)
                properties.progressBarId = R.id.relativelayout_progressbar
                properties.networkErrorLayoutId = R.id.networkerrorlayout
                viewModel.loadConnectionChoices(this.connection, fieldv, this.zcConnectionForm, properties)
            } else {
                viewModel.choices = viewModel.choiceValue!!.getChoiceList()
                selectedChoices = (viewModel.choiceValue!! as MultiChoiceValue).getSelectedChoices()
                choiceList.addAll(selectedChoices!!)
                this.choiceAdapter = ChoiceAdapter.newInstance(this, this.hostActivity, viewModel.choices, selectedChoices, this.lookUpType, this.entryType)
                this.choiceListView!!.setAdapter(this.choiceAdapter)
                this.choiceListView!!.removeFooterView(this.footerView)
                this.choiceListView!!.setOnScrollListener(null)
            }
        } else if (fieldv.isLookup) {
            val searchResponse = lookUpField.filters
            // Each open of a lookup starts with an empty search and cleared filter values.
            viewModel.choiceValue!!.searchText = ""
            clearFilterCriteria()
            if (lookUpField.isSubFormField) {
                val formName = lookUpField.form!!
                val subForm = formName.currentSubForm
                if (subForm != null) {
                    if (viewModel.choiceValue!!.isInSubForm) {
                        pendingChoices = subForm.getRow(viewModel.choiceValue!!.rowIndex - 1)
                    }
                    // The subform's current row index follows the choice value's row, so later
                    // subform lookups read from that row.
                    subForm.currentRowIndex = viewModel.choiceValue!!.rowIndex
                }
            }
            // A lookup inside a subform always restarts paging and loads fresh choices.
            if (lookUpField.isLookup && viewModel.choiceValue!!.isInSubForm) {
                viewModel.choiceValue!!.resetPaging()
                val properties = AsyncProperties(viewModel)
                properties.progressBarId = R.id.relativelayout_progressbar
                properties.networkErrorLayoutId = R.id.networkerrorlayout
                viewModel.loadChoices(context, properties)
            } else if ((ZCBaseUtil.isOnlineMode(context) || !lookUpField.isLookup)
                && (viewModel.choiceValue!!.isOfflineMode || viewModel.choiceValue!!.isInitialized || !lookUpField.isLookup)
            ) {
                // For a subform lookup with filter values, the row field whose link name equals
                // the first filter value becomes the view model's subform field before the subform
                // lookup load starts.
                if (viewModel.choiceValue!!.isInSubForm && lookUpField.isLookup && pendingChoices != null && !lookUpField.filterValues.isEmpty()) {
                    val displayValue = lookUpField.filterValues[0] as String
                    for (keyedValue in pendingChoices!!.getValues()) {
                        if (keyedValue.field.linkName == displayValue) {
                            viewModel.subFormField = keyedValue.field
                            break
                        }
                    }
                    val properties = AsyncProperties(viewModel)
                    properties.progressBarId = R.id.relativelayout_progressbar
                    properties.networkErrorLayoutId = R.id.networkerrorlayout
                    val taskRunner = viewModel
                    taskRunner.job = taskRunner.viewModelScope.launch {
                        taskRunner.loadSubFormLookupChoices(properties)
                    }
                } else {
                    viewModel.choices = viewModel.choiceValue!!.getChoiceList()
                    selectedChoices = (viewModel.choiceValue!! as MultiChoiceValue).getSelectedChoices()
                    this.choiceAdapter = ChoiceAdapter.newInstance(this, this.hostActivity, viewModel.choices, selectedChoices, this.lookUpType, this.entryType)
                    choiceList.addAll(selectedChoices!!)
                    this.choiceListView!!.setAdapter(this.choiceAdapter)
                    if (viewModel.choices.size > 0) {
                        this.noChoiceLayout!!.setVisibility(8)
                    } else {
                        this.noChoiceLayout!!.setVisibility(0)
                    }
                    // Restoring the stored search text fires the text watcher, which finds it
                    // equal to the stored query and returns without searching again.
                    if (viewModel.choiceValue!!.searchText.length > 0) {
                        this.searchEditText!!.setText(viewModel.choiceValue!!.searchText)
                    }
                    updateFooterVisibility()
                }
            } else {
                val properties = AsyncProperties(viewModel)
                properties.progressBarId = R.id.relativelayout_progressbar
                properties.networkErrorLayoutId = R.id.networkerrorlayout
                viewModel.loadChoices(context, properties)
            }
        } else if (lookUpField.type == ZCFieldType.USERS_MULTISELECT) {
            val properties = AsyncProperties(viewModel)
            properties.progressBarId = R.id.relativelayout_progressbar
            properties.networkErrorLayoutId = R.id.networkerrorlayout
            viewModel.loadChoices(context, properties)
        } else {
            viewModel.choices = viewModel.choiceValue!!.getChoiceList()
            selectedChoices = (viewModel.choiceValue!! as MultiChoiceValue).getSelectedChoices()
            choiceList.addAll(selectedChoices!!)
            this.choiceAdapter = ChoiceAdapter.newInstance(this, this.hostActivity, viewModel.choices, selectedChoices, this.lookUpType, this.entryType)
            this.choiceListView!!.setAdapter(this.choiceAdapter)
            if (viewModel.choices.size > 0) {
                this.noChoiceLayout!!.setVisibility(8)
            } else {
                this.noChoiceLayout!!.setVisibility(0)
            }
            this.footerView = layoutInflater.inflate(R.layout.footer, null) as RelativeLayout
            if (view == ZCFieldType.USERS_MULTISELECT) {
                updateFooterVisibility()
            }
        }
        updateSelectedChoicesView()
        updateChoicesCountIcon()
        // With focus mode 1, SheetRunnable is posted after 200 ms and TooltipDismisser after 3 s.
        if (fieldv.focusMode == 1) {
            Handler().postDelayed(SheetRunnable(this, 1), 200L)
            Handler().postDelayed(TooltipDismisser(13), 3000L)
        }
        // Marking the value initialized lets the next open of an online lookup take the reuse
        // branch instead of loading again.
        viewModel.choiceValue!!.isInitialized = true
        return this.fragmentView
    }

    /**
     * The layout listener is removed before the view goes away so it does not keep calling into a
     * destroyed sheet, and nulled so onViewCreated can register a new one.
     */
    override fun onDestroyView() {
        if (this.keyboardLayoutListener != null) {
            this.fragmentView.viewTreeObserver.removeOnGlobalLayoutListener(this.keyboardLayoutListener)
            this.keyboardLayoutListener = null
        }

        super.onDestroyView()
    }

    override fun onDetach() {
        // Tells the lifecycle listener before the fragment detaches.
        this.lifecycleListener?.onSheetDetached()
        super.onDetach()
    }

    /**
     * Writes the adapter's selection back to the choice value, cancels pending work, clears search
     * and filter state, then tells the source fragment and the result listener, unless the
     * selection was committed through openFormActivity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val fragment = this.sourceFragment
        // Nothing is written back unless the source fragment or the parent host's fragment is
        // still added.
        if (fragment == null || !fragment.isAdded) {
            val host = this.parentHost
            if (host == null || !(host as FragmentRef).fragment.isAdded) {
                return
            }
        }
        val field = this.lookUpField
        if (field != null && field.isLookup) {
            // A lookup with no adapter yet gets an empty selection written back.
            if (this.choiceAdapter != null) {
                (viewModel.choiceValue!! as MultiChoiceValue).setSelectedChoices(this.choiceAdapter!!.getSelectedItems())
            } else {
                (viewModel.choiceValue!! as MultiChoiceValue).setSelectedChoices(ArrayList())
            }
        } else if (this.choiceAdapter != null && viewModel.choiceValue != null) {
            (viewModel.choiceValue!! as MultiChoiceValue).setSelectedChoices(this.choiceAdapter!!.getSelectedItems())
        }
        val job = viewModel.job
        // A running load or search is cancelled so its results do not arrive after the sheet is
        // gone.
        if (job != null && job.isActive) {
            viewModel.job!!.cancel(null)
        }
        // Users fields drop their search and reset to the original choices on every dismiss.
        if (viewModel.choiceValue?.field?.type == ZCFieldType.USERS_MULTISELECT) {
            viewModel.choiceValue!!.searchText = ""
            viewModel.choiceValue!!.resetChoiceList(viewModel.choiceValue!!.originalChoices)
        }
        clearChoiceState()
        clearFilterCriteria()
        if (this.isSelectionCommitted) {
            return
        }
        if (fragment is FormFragment) {
            fragment.onChoiceValueSelected(viewModel.choiceValue!! as MultiChoiceValue)
        } else if (fragment is ChoiceFormFragment) {
            // This path reads the value stored in the shared objects under choiceValue, not the
            // view model's value.
            val choiceValue = ZCBaseUtil.sharedObjects["choiceValue"] as MultiChoiceValue
            val choiceField = choiceValue.field
            // The field's layout is found by its link name tag; its first child holds the value
            // text view.
            val choiceViewLayout = fragment.formLayout!!.findViewWithTag<View>(choiceField.linkName) as LinearLayout
            val linearLayoutWithTag = choiceViewLayout.getChildAt(0) as LinearLayout
            val emptyList = choiceValue.getSelectedChoices()
            val choiceText = linearLayoutWithTag.findViewById<View>(R.id.fieldValueEditText) as TextView
            if (emptyList.isEmpty()) {
                choiceText.text = ""
            } else {
                // Display values are joined with ", ", for example A, B and C give "A, B, C".
                var lookupValue = ""
                for (i in emptyList.indices) {
                    lookupValue = if (i == 0) {
                        emptyList[i].getDisplayValue()
                    } else {
                        lookupValue + ", " + emptyList[i].getDisplayValue()
                    }
                }
                choiceText.text = lookupValue
            }
            val previousChoiceList = fragment.previousChoices!!
            // An unchanged selection skips the dependent-field refresh and the change callback
            var unchanged = false
            // Same size with every previous key found in the new list counts as unchanged, for
            // example [a, b] against [b, a]; [a, b] against [a, c] is a change.
            if (previousChoiceList.size == emptyList.size) {
                unchanged = true
                for (i in 0 until previousChoiceList.size) {
                    var flag = false
                    for (z in 0 until emptyList.size) {
                        if (previousChoiceList[i].key == emptyList[z].key) {
                            flag = true
                        }
                    }
                    if (!flag) {
                        unchanged = false
                        break
                    }
                }
            }
            if (!unchanged) {
                // With rules enabled, dependent values are cleared before the field change is
                // triggered; otherwise the change is triggered only when dependent actions exist.
                if (choiceField.hasDependentFields() && choiceField.isRulesEnabled) {
                    choiceField.clearDependentValues()
                    FormActionCallbacks.triggerFieldChange(fragment, false, 3)
                } else if (!choiceField.dependentActions.isEmpty()) {
                    FormActionCallbacks.triggerFieldChange(fragment, false, 3)
                }
                fragment.onFieldValueChanged(choiceField, false)
            }
        }
        // Runs for every source kind, so a FragmentRef host also hears of the final value.
        this.resultListener?.onChoicesUpdated(viewModel.choiceValue)
    }

    /**
     * Loads the next page once the last row is visible, for example first 40, visible 10 and total
     * 50; it does nothing while a job is running, which keeps one scroll from starting a second
     * load of the same page.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        this.firstVisibleItem = firstVisibleItem
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (viewModel.job != null && viewModel.job!!.isActive) {
                return
            }
            if (viewModel.choiceValue!!.canLoadMore()) {
                val properties = AsyncProperties(viewModel)
                // The full-screen loader is off and isLoadMore marks the result as a page to add
                // to the current list.
                properties.showLoading = false
                properties.isLoadMore = true
                properties.progressBarId = R.id.relativelayout_progressbar
                properties.networkErrorLayoutId = R.id.networkerrorlayout
                viewModel.loadMoreChoices(context, properties)
            }
        }
    }

    /**
     * Required by the listener interface; scroll state changes need no handling.
     */
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

    }

    /**
     * The three observers are tied to the view's lifecycle owner, so they stop with the view; the
     * new keyboard flow is switched on before the layout listener that feeds it is added.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.choicesLiveData.observe(viewLifecycleOwner, ObserverAdapter(15, SheetStateObserver(this, view, 0)))
        viewModel.moreChoicesLiveData.observe(viewLifecycleOwner, ObserverAdapter(15, SheetStateObserver(this, view, 1)))
        viewModel.errorLiveData.observe(viewLifecycleOwner, ObserverAdapter(15, SheetStateObserver(this, view, 2)))
        this.singleSelectLayout!!.setNewFlow(true)
        if (this.singleSelectLayout!!.isNewFlowActive() && this.keyboardLayoutListener == null) {
            this.keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val layout = this.singleSelectLayout!!
                // The keyboard counts as shown only when the root window insets report the IME as
                // visible; missing insets count as hidden.
                layout.updateKeyboardShown(ViewCompat.getRootWindowInsets(layout)?.isVisible(WindowInsetsCompat.Type.ime()) == true)
            }
            this.fragmentView.viewTreeObserver.addOnGlobalLayoutListener(this.keyboardLayoutListener)
        }
    }

    companion object {
        /**
         * Held in the companion object, so it is one value shared by every sheet instance.
         */
        var activePopup: PopupWindow? = null
    }

    /**
     * The search box's text watcher. Filters the loaded choices locally when the sheet shows the
     * selected choices, or when every choice is loaded, the field needs no server search and there
     * are at most 6000; otherwise cancels a running search and queries again.
     */
    fun onSearchTextChanged(s: CharSequence) {
        val empty = s.length == 0
        // In search mode 2 the advanced-search icon and arrow are enabled and themed only while the
        // box is empty.
        if (advSearchMode == 2) {
            if (empty) {
                searchIconView!!.setTextColor(themeColor)
                advSearchDropdownArrow!!.setTextColor(themeColor)
            } else {
                searchIconView!!.setTextColor(resources.getColor(R.color.choice_field_sheet_search_icon_color))
                advSearchDropdownArrow!!.setTextColor(resources.getColor(R.color.choice_field_sheet_search_icon_color))
            }
            // Disabling the icon and arrow while text is present keeps advanced search from
            // opening over a typed query.
            searchIconView!!.isEnabled = empty
            advSearchDropdownArrow!!.isEnabled = empty
        }
        // The flag is consumed once: the change made by advanced search is skipped and the next
        // change searches as usual.
        if (advanceSearchChange) {
            advanceSearchChange = false
            return
        }
        val choiceValue = viewModel.choiceValue!!
        // Text equal to the query already loaded means those results are current.
        if (choiceValue.searchText.length != 0 && choiceValue.searchText == s.toString()) {
            // Matches left from a previous search of the selected list are dropped even when no
            // new search runs.
            removedChoices.clear()
            return
        }
        // The running job is cancelled first, so an older query's results cannot replace the new
        // ones.
        val job = viewModel.job
        if (job != null && job.isActive) {
            job.cancel(null)
        }
        searchText = searchEditText!!.text.toString()
        // For example a collapsed sheet with all 500 choices loaded and a non-scrollable field
        // searches locally, while 7000 loaded choices go to the server; an expanded sheet always
        // searches locally.
        val loadFromServer = !isExpanded &&
            (!choiceValue.isAllChoicesLoaded || lookUpField!!.scrollable || viewModel.choices.size > 6000)
        if (!loadFromServer) {
            val searchList = ArrayList<NameValueEntry>()
            // Query and values go through the same stripAccents and lowercase, so matching is a
            // case-insensitive substring test on the normalized forms.
            val query = LookupTaskRunner.stripAccents(searchText).lowercase(Locale.getDefault())
            removedChoices.clear()
            if (isExpanded) {
                for (choice in selectedChoices!!) {
                    if (LookupTaskRunner.stripAccents(choice.value).lowercase(Locale.getDefault()).contains(query)) {
                        searchList.add(choice)
                        // Matched selected entries count as removed only for a non-empty query.
                        if (searchText.length > 0) {
                            removedChoices.add(choice)
                        }
                    }
                }
            } else {
                // An empty query is contained in every value, so clearing the box brings back the
                // full list.
                for (choice in viewModel.choices) {
                    if (LookupTaskRunner.stripAccents(choice.value).lowercase(Locale.getDefault()).contains(query)) {
                        searchList.add(choice)
                    }
                }
            }
            choiceAdapter?.let {
                it.updateData(searchList, selectedChoices)
                it.notifyDataSetChanged()
            }
            // The empty view shows only when nothing matched.
            noChoiceLayout!!.visibility = if (searchList.size == 0) View.VISIBLE else View.GONE
            // The filtered list is kept on the view model as its search results.
            viewModel.searchResults = searchList
            updateSelectAllCheckBox()
        } else {
            choiceListView!!.removeFooterView(footerView)
            // The query being fetched is kept, so the same text again is not reloaded.
            choiceValue.searchText = searchText
            // Mode 996 is chosen only when all choices are loaded and the field is scrollable or
            // has over 6000 choices; a partially loaded list always reloads with mode 998.
            if (choiceValue.isAllChoicesLoaded) {
                if (!lookUpField!!.scrollable && viewModel.choices.size <= 6000) {
                    loadMode = 998
                } else {
                    choiceValue.searchOnServer = true
                    loadMode = 996
                }
            } else {
                loadMode = 998
            }
            // showLoader is on only for the showProgressBar call and off again right after it.
            ZCBaseUtil.showLoader = true
            if (progressBarId != -1) {
                ZCBaseUtil.defaultDisplayMode = 998
                ZCBaseUtil.showProgressBar(hostActivity!!, fragmentView.findViewById<RelativeLayout>(progressBarId))
            }
            ZCBaseUtil.showLoader = false
            val properties = AsyncProperties(viewModel)
            properties.setShowLoading(false)
            properties.progressBarId = R.id.relativelayout_progressbar
            properties.networkErrorLayoutId = R.id.networkerrorlayout
            try {
                if (loadMode == 998) {
                    // The reload is asked for with a 1000 ms delay.
                    viewModel.fetchAfterDelay(lookUpField!!, requireContext(), properties, 1000L)
                } else if (loadMode == 996) {
                    val taskRunner = viewModel
                    taskRunner.job = taskRunner.viewModelScope.launch {
                        taskRunner.searchChoicesOnServer(properties)
                    }
                }
            } catch (e: RejectedExecutionException) {
                val eventData = HashMap<String, String>(2)
                eventData["Action Name"] = "Multiselect Async Task Rejected"
                eventData["Error Message"] = e.message ?: ""
                eventData["Module"] = "Form"
                ZOHOCreator.addJAnalyticsEvent(12006, eventData)
            }
            noChoiceLayout!!.visibility = View.GONE
            // The adapter is cleared and the empty view hidden while the server results are
            // pending.
            choiceAdapter?.clear()
        }
        // The box is restyled after both search paths, but not after the early returns above.
        updateSearchBoxStyle()
    }
}
