/*
 * Builds a filter screen with two expandable radio lists, one of industries and one of categories,
 * filled from intent extras and preset from a FilterState passed in. Both option handlers share
 * filterCriteria and two BooleanRef flags. A flag turns true only once the user picks something
 * other than the applied value, so the checks made in code while filling the groups, or while
 * resetting the other group, return early instead of rewriting the filter. A user selection in one
 * list sends the other list back to its "All" button and clears that part of the filter. The Done
 * button returns filterCriteria to the caller.
 */
package com.zoho.creator.app

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.applyTitleBarTheme
import com.zoho.creator.ui.base.views.ZCRadioButton
import unnamed.AppCategory
import unnamed.BooleanRef
import unnamed.BusinessType
import unnamed.FilterOptionHandler
import unnamed.FilterState
import unnamed.FilterToggleClickListener
import java.util.ArrayList

class GalleryAppListFilterActivity : ZCBaseActivity() {
	/**
	 * Replaced in onCreate by the FILTER_CRITERIA extra when it is present; both option handlers
	 * change this one instance, and the Done button sends it back.
	 */
	var filterCriteria = FilterState()
	lateinit var industryList : ArrayList<Parcelable>
	lateinit var categoryList : ArrayList<Parcelable>
	lateinit var toolbar : androidx.appcompat.widget.Toolbar

	/**
	 * Each button fills the group's width, with 16 dp left padding and 15 dp above and below,
	 * converted to pixels for the screen density.
	 */
	fun createRadioButton(): ZCRadioButton {
		val zcRadioButton = ZCRadioButton(this, null)
		zcRadioButton.setTextColor(getColor(R.color.filter_screen_filter_item_text_color))
		zcRadioButton.setPadding(ZCBaseUtil.dpToPxInt(this,16),ZCBaseUtil.dpToPxInt(this,15),0,
			ZCBaseUtil.dpToPxInt(this,15))
		val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
			RadioGroup.LayoutParams.WRAP_CONTENT)
		zcRadioButton.layoutParams = layoutParams

		return zcRadioButton
	}

	/**
	 * Child 0 is always an "All" button that selects null, and list element i sits at child i + 1.
	 * The applied value is matched with equals. If it is null or not in the list, "All" at
	 * DEFAULT_INDEX is checked; with duplicates the last match wins. Example: the list [RETAIL,
	 * IT] with IT applied gives the children All, RETAIL, IT, and child 2 is checked. Checking it
	 * runs that button's listener, so the handler's select is called with the applied value while
	 * the group is still being filled.
	 */
	fun populateRadioGroup(radioGroup: RadioGroup, componentList: ArrayList<Parcelable>,
								   isAppliedComponent: Any?, onCheckedChangeListener: FilterOptionHandler) {
		var radioButton: ZCRadioButton
		var isAppliedPosition = DEFAULT_INDEX
		radioButton = createRadioButton()
		radioButton.text = getString(R.string.gallery_apps_filter_option_all)
		radioButton.setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) onCheckedChangeListener.select(null)
		}
		radioGroup.addView(radioButton)
		for((index, component) in componentList.withIndex()){
			radioButton = createRadioButton()
			radioButton.text = onCheckedChangeListener.getOptionText(component)
			radioButton.setOnCheckedChangeListener { _, isChecked ->
				if (isChecked) onCheckedChangeListener.select(component)
			}
			radioGroup.addView(radioButton)

			if(isAppliedComponent == component){
				isAppliedPosition = index + 1
			}
		}

		(radioGroup.getChildAt(isAppliedPosition) as ZCRadioButton).setChecked(true)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_gallery_applist_filter_layout)
		toolbar = findViewById(R.id.activity_toolbar)

		setSupportActionBar(toolbar)
		applyTitleBarTheme()
		ZCBaseUtil.setupCustomToolbar(this, toolbar, 3, resources.getString(R.string.gallery_apps_filter_toolbar_title), -1)

		// Both list extras are required; a missing one makes the !! throw, and onCreate fails.
		industryList = intent.getParcelableArrayListExtra("APP_INDUSTRIES")!!
		categoryList = intent.getParcelableArrayListExtra("APP_CATEGORIES")!!
		filterCriteria = intent.getParcelableExtra("FILTER_CRITERIA") ?: FilterState()

		// Each flag records whether its list has had a user change since it was last reset. The
		// select in each handler returns early while its own flag is false.
		val isIndustryLayoutVisible = BooleanRef(0)
		val isCategoryLayoutVisible = BooleanRef(0)

		val industryLayout = findViewById<LinearLayout>(R.id.industry_item_layout)
		val categoryLayout = findViewById<LinearLayout>(R.id.category_item_layout)
		val industryRadioGroup = findViewById<RadioGroup>(R.id.industry_list_radio_group)
		val categoryRadioGroup = findViewById<RadioGroup>(R.id.category_list_radio_group)
		val industryLayoutDownArrow = findViewById<ZCCustomTextView>(R.id.industry_layout_down_arrow)
		val categoryLayoutDownArrow = findViewById<ZCCustomTextView>(R.id.category_layout_down_arrow)
		val industryFiltersCount = findViewById<ZCCustomTextView>(R.id.industry_filter_count)
		val categoryFiltersCount = findViewById<ZCCustomTextView>(R.id.category_filter_count)
		industryFiltersCount.visibility = View.GONE
		categoryFiltersCount.visibility = View.GONE
		categoryLayoutDownArrow.setText(R.string.icon_dropdown)
		industryLayoutDownArrow.setText(R.string.icon_dropdown)
		// Done starts half faded and disabled. It is enabled below only when the incoming filter
		// already has an industry or a category.
		val doneButton = toolbar.findViewById<ZCCustomTextView>(R.id.doneActionTextView)
		doneButton.setAlpha(0.7.toFloat())
		doneButton.setEnabled(false)

		val dropDownAntiRotate = AnimationUtils.loadAnimation(this,R.anim.drop_down_anti_rotate)

		// Only the first matching branch runs, so if both an industry and a category come in, only
		// the industry section is opened and highlighted.
		when {
			filterCriteria.industry != null -> {
				industryFiltersCount.visibility = View.VISIBLE
				industryRadioGroup.visibility = View.VISIBLE
				industryLayoutDownArrow.setRotation(180f)
				industryLayout.background = getDrawable(R.drawable.bg_for_filter_component_selected_state)
				doneButton.setAlpha(1.0.toFloat())
				doneButton.setEnabled(true)
			}
			filterCriteria.category != null -> {
				categoryFiltersCount.visibility = View.VISIBLE
				categoryRadioGroup.visibility = View.VISIBLE
				categoryLayoutDownArrow.setRotation(180f)
				categoryLayout.background = getDrawable(R.drawable.bg_for_filter_component_selected_state)
				doneButton.setAlpha(1.0.toFloat())
				doneButton.setEnabled(true)
			}
		}

		// The industry group is filled before the category group, so the category group has no
		// children yet. The early return in select keeps this initial check from reaching
		// getChildAt(0) on that empty group.
		populateRadioGroup(industryRadioGroup,industryList,filterCriteria.industry,
			object : FilterOptionHandler {
				// Casts each list element to BusinessType, so an element of another type throws
				// ClassCastException; the "All" button never calls this method.
				override fun getOptionText(component: Any?): String = when (component as BusinessType) {
					BusinessType.RETAIL -> application.getString(R.string.gallery_apps_industry_filter_option_retail)
					BusinessType.MANUFACTURING -> application.getString(R.string.gallery_apps_industry_filter_option_manufacturing)
					BusinessType.EDUCATION -> application.getString(R.string.gallery_apps_industry_filter_option_education)
					BusinessType.LOGISTICS -> application.getString(R.string.gallery_apps_industry_filter_option_logistics)
					BusinessType.NON_PROFIT -> application.getString(R.string.gallery_apps_industry_filter_option_non_profits)
					BusinessType.IT -> application.getString(R.string.gallery_apps_industry_filter_option_it)
					BusinessType.HEALTH_CARE -> application.getString(R.string.gallery_apps_industry_filter_option_health_care)
					BusinessType.MEDIA -> application.getString(R.string.gallery_apps_industry_filter_option_media)
					BusinessType.REAL_ESTATE -> application.getString(R.string.gallery_apps_industry_filter_option_real_estate)
					BusinessType.HOSPITALITY -> application.getString(R.string.gallery_apps_industry_filter_option_hospitality)
				}

				// isIndustryLayoutVisible stays true once any selection differs from the applied
				// industry, so later selections keep being applied. Picking the applied industry
				// before any change leaves everything as it is.
				override fun select(component: Any?) {
					// null comes from the "All" button and means no industry filter.
					val businessType = component as BusinessType?
					if (filterCriteria.industry != businessType) {
						isIndustryLayoutVisible.value = true
					}
					if (!isIndustryLayoutVisible.value) {
						return
					}
					categoryFiltersCount.visibility = View.GONE
					filterCriteria.category = null
					// mode is 2 while the first category button is checked and is set to 1 only
					// after that.
					filterCriteria.mode = 2
					// The category and its flag are reset before its "All" button is checked. That
					// check calls the category handler's select(null), which finds the category
					// already null and its flag false, and returns, so the industry just chosen is
					// not cleared.
					isCategoryLayoutVisible.value = false
					(categoryRadioGroup.getChildAt(0) as ZCRadioButton).setChecked(true)
					filterCriteria.industry = businessType
					filterCriteria.mode = 1
					// A null industry clears the filter and hides the count; any other value shows it.
					industryFiltersCount.visibility = if (businessType == null) View.GONE else View.VISIBLE
				}
			})
		populateRadioGroup(categoryRadioGroup,categoryList,filterCriteria.category,
			object : FilterOptionHandler {
				override fun getOptionText(component: Any?): String = when (component as AppCategory) {
					AppCategory.IT -> application.getString(R.string.gallery_apps_category_filter_option_it)
					AppCategory.BUSINESS -> application.getString(R.string.gallery_apps_category_filter_option_business)
					AppCategory.SALES_MARKET -> application.getString(R.string.gallery_apps_category_filter_option_sales_market)
					AppCategory.EDUCATION -> application.getString(R.string.gallery_apps_category_filter_option_education)
					AppCategory.FINANCE -> application.getString(R.string.gallery_apps_category_filter_option_finance)
					AppCategory.CUSTOMER_SUPPORT -> application.getString(R.string.gallery_apps_category_filter_option_customer_support)
					AppCategory.PROJECT_MANAGEMENT -> application.getString(R.string.gallery_apps_category_filter_option_project_management)
					AppCategory.HR -> application.getString(R.string.gallery_apps_category_filter_option_hr)
					AppCategory.NON_PROFIT -> application.getString(R.string.gallery_apps_category_filter_option_non_profit)
					AppCategory.PERSONAL -> application.getString(R.string.gallery_apps_category_filter_option_personal)
				}

				// The category section mirrors the industry one: picking a category clears the
				// industry filter.
				override fun select(component: Any?) {
					// Uses the same order as the industry handler. Example: with RETAIL applied,
					// picking FINANCE sets the category flag, clears the industry and its flag,
					// and checks the industry "All" button, whose nested select(null) returns at
					// once. FINANCE is then stored with mode 2.
					val appCategory = component as AppCategory?
					if (filterCriteria.category != appCategory) {
						isCategoryLayoutVisible.value = true
					}
					if (!isCategoryLayoutVisible.value) {
						return
					}
					industryFiltersCount.visibility = View.GONE
					filterCriteria.industry = null
					filterCriteria.mode = 1
					isIndustryLayoutVisible.value = false
					(industryRadioGroup.getChildAt(0) as ZCRadioButton).setChecked(true)
					filterCriteria.category = appCategory
					filterCriteria.mode = 2
					categoryFiltersCount.visibility = if (appCategory == null) View.GONE else View.VISIBLE
				}
			})

		// Each section header toggles its own group and also gets the other section's group,
		// header, count and arrow. The last argument is DEFAULT_INDEX here and 1 for the category
		// header.
		industryLayout.setOnClickListener(
			FilterToggleClickListener(doneButton,
			industryRadioGroup, industryLayoutDownArrow,
			dropDownAntiRotate, this, industryFiltersCount,
			industryLayout, categoryRadioGroup, categoryLayout,categoryFiltersCount,
				categoryLayoutDownArrow,DEFAULT_INDEX))

		categoryLayout.setOnClickListener(
			FilterToggleClickListener(doneButton, categoryRadioGroup,
				categoryLayoutDownArrow, dropDownAntiRotate, this, categoryFiltersCount,
				categoryLayout, industryRadioGroup, industryLayout,industryFiltersCount,
				industryLayoutDownArrow, 1))

		// The apply label is shown upper-cased.
		ZCBaseUtil.setTextUpperCaseIf(doneButton, resources.getString(R.string.gallery_filter_apply_label), true)
		doneButton.setTextColor(getColor(R.color.new_signup_button_color))
		doneButton.setOnClickListener {
			// The chosen filter goes back with RESULT_OK; finish() follows so the result reaches the caller.
			setResult(RESULT_OK, Intent().putExtra("SELECTED_FILTER", filterCriteria))
			finish()
		}
	}

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
