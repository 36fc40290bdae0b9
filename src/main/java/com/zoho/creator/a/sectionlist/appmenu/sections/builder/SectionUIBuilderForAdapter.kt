/*
 * Creates and binds RecyclerView view holders for an app menu list made of section headers,
 * components nested under a section, and components mapped directly into a section slot. Integer
 * view types connect the two phases. getViewTypeForComponent picks a view type for each component.
 * The onCreate methods turn that view type into a component UI builder and a component type. Each
 * holder stores the view type so the onBind methods reuse the same builder. The AdapterUIBuilder
 * from the AdapterConfig builds and styles the outer row, while a ComponentUIBuilder builds and
 * fills the inner component view, and the AdapterStateHelper is told after each component bind. A
 * holder reports a left swipe menu only when the inner builder supplied a SwipeMenuLayout, the
 * view type is 1 or 2, and its last bound component's app has favourites enabled.
 */
package com.zoho.creator.a.sectionlist.appmenu.sections.builder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zoho.creator.a.R
import com.zoho.creator.a.sectionlist.appmenu.sections.adapterhelpers.AdapterClientHelper
import com.zoho.creator.a.sectionlist.appmenu.sections.adapterhelpers.AdapterStateHelper
import com.zoho.creator.a.sectionlist.appmenu.sections.adapterhelpers.GroupAnimationSupported
import com.zoho.creator.a.sectionlist.appmenu.sections.builder.interfaces.AdapterUIBuilder
import com.zoho.creator.a.sectionlist.appmenu.sections.builder.model.AdapterConfig
import com.zoho.creator.a.sectionlist.appmenu.sections.components.builder.interfaces.ComponentUIBuilder
import com.zoho.creator.a.sectionlist.appmenu.sections.components.builder.interfaces.ComponentUIBuilderModel
import com.zoho.creator.a.sectionlist.appmenu.sections.helpers.ClientReference
import com.zoho.creator.a.sectionlist.appmenu.sections.helpers.ComponentUICustomizeHelperForSearch
import com.zoho.creator.a.sectionlist.appmenu.utils.AppMenuUtil
import com.zoho.creator.a.utils.sections.AppDashboardIconUtil
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.customviews.customrecyclerview.DefaultCustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.FavouriteListModel
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.components.types.DesignComponent
import com.zoho.creator.framework.model.appmenu.components.types.SystemComponent
import com.zoho.creator.framework.model.appmenu.components.types.UserComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection
import com.zoho.creator.framework.model.appmenu.sections.types.SpaceMappedComponentSection
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.getZCAndroidTheme

internal class SectionUIBuilderForAdapter(private val context: Context, private val config: AppMenuConfig, private val adapterConfig: AdapterConfig) {
	/**
	 * Supplies the outer row views and styles them for sections, nested components and
	 * section-mapped components; it is taken from the AdapterConfig once, at construction.
	 */
	private val adapterUIBuilder: AdapterUIBuilder

	/**
	 * Every onCreate path reads this map with !!, so a view type outside 1 to 6 throws a
	 * NullPointerException there.
	 */
	private val viewTypesToComponentTypes = HashMap<Int, Int>()
	/**
	 * Keyed by DesignComponent.typeInt and read only by getViewTypeForComponent.
	 */
	private val componentViewTypes = HashMap<Int, Int>()

	/**
	 * Used only when binding the favourites header, for its label, star icon and dropdown icon.
	 */
	private val themeColorForText: Int
	/**
	 * Read once at construction, so a theme change needs a new instance; it sets the section label
	 * alpha to 1 in dark mode and 0.8 otherwise.
	 */
	private val isDarkMode: Boolean

	private val clientHelper: AdapterClientHelper
	private val adapterStateHelper: AdapterStateHelper

	/**
	 * Either may be null, in which case the non-null cast in getComponentUIBuilderUsingViewType
	 * fails for any view type that needs that builder.
	 */
	private val systemAndUserComponentUIBuilder: ComponentUIBuilder<*>?
	private val designComponentUIBuilder: ComponentUIBuilder<*>?

	init {
		// The three builders are resolved from the current AppMenuConfig once and kept for the
		// life of this instance.
		systemAndUserComponentUIBuilder = adapterConfig.getNavigationComponentUIBuilder(config)
		designComponentUIBuilder = adapterConfig.getDesignComponentUIBuilder(config)
		adapterUIBuilder = adapterConfig.getAdapterUIBuilder(config)

		clientHelper = adapterConfig.clientHelper
		adapterStateHelper = adapterConfig.adapterStateHelper

		// Throws if the context carries no ZC Android theme, so the context must be themed before
		// construction.
		val zcAndroidTheme = context.getZCAndroidTheme()!!
		themeColorForText = zcAndroidTheme.colorPrimaryForText
		isDarkMode = ZCBaseUtilKt.isDarkMode(context)

		// Design component type -> view type
		componentViewTypes[31] = 3
		// Worked example: a DesignComponent with typeInt 33 gets view type 5, and view type 5 maps
		// back to component type 33 when its holder is created.
		componentViewTypes[32] = 4
		componentViewTypes[33] = 5
		componentViewTypes[34] = 6

		// View type -> component type; user (2) and system (1) view types share component type 11
		viewTypesToComponentTypes[2] = 11
		viewTypesToComponentTypes[1] = 11

		viewTypesToComponentTypes[3] = 31
		viewTypesToComponentTypes[4] = 32
		viewTypesToComponentTypes[5] = 33
		viewTypesToComponentTypes[6] = 34
	}

	/**
	 * Design components whose typeInt is not 31 to 34 throw a NullPointerException at the !!. The
	 * throw below is reached only for components of none of the three handled types.
	 */
	fun getViewTypeForComponent(component: AppMenuComponent): Int {
		when(component) {
			is UserComponent -> return 2
			is SystemComponent -> return 1
			is DesignComponent -> return componentViewTypes.get(component.typeInt)!!
		}
		throw IllegalStateException("Unknown component")
	}

	/**
	 * The returned holder finds its icon, label and dropdown views by id, so the section view must
	 * contain all three.
	 */
	fun onCreateViewHolderForSection(parent: ViewGroup): CustomBaseViewHolder {
		val sectionView = adapterUIBuilder.getViewForSection(parent.context)
		return SectionViewHolder(sectionView)
	}

	/**
	 * View types 1 and 2 resolve to component type 11 and get a wrapped normal component; view
	 * types 3 to 6 get a bare design component.
	 */
	fun onCreateViewHolderForSectionMappedComponent(parent: ViewGroup, viewType: Int): CustomBaseViewHolder {
		val componentType = viewTypesToComponentTypes[viewType]!!
		return if (componentType == 11) {
			onCreateViewHolderForSectionMappedNormalComponent(parent, viewType)
		} else {
			onCreateViewHolderForSectionMappedDesignComponent(parent, viewType)
		}
	}

	/**
	 * The outer view is built by adapterUIBuilder, which receives a lambda that builds the inner
	 * view. The lambda also stores the inner model in normalLayoutVW.
	 * getViewForSpaceMappedComponent must call the lambda before it returns, or the later
	 * normalLayoutVW!! throws.
	 */
	private fun onCreateViewHolderForSectionMappedNormalComponent(parent: ViewGroup, viewType: Int): CustomBaseViewHolder {
		val componentType = viewTypesToComponentTypes[viewType]!!
		var normalLayoutVW: ComponentUIBuilderModel? = null
		val sectionMappedComponentView = adapterUIBuilder.getViewForSpaceMappedComponent(context, parent) {
			val componentUIBuilderModel = getComponentUIBuilderUsingViewType(viewType).getView(it, componentType)
			normalLayoutVW = componentUIBuilderModel
			return@getViewForSpaceMappedComponent componentUIBuilderModel.itemView
		}
		// The swipe constructor is used only when the inner builder provided a SwipeMenuLayout;
		// the holder still allows swiping only for view types 1 and 2.
		val swipeMenuLayout = normalLayoutVW?.swipeMenuLayout
		if (swipeMenuLayout != null) {
			return SectionMappedComponentViewHolder(sectionMappedComponentView, swipeMenuLayout, viewType, normalLayoutVW!!)
		}
		return SectionMappedComponentViewHolder(sectionMappedComponentView, viewType, normalLayoutVW!!)
	}

	/**
	 * The inner design view is itself the item view, with no wrapper. Its properties are applied
	 * here with null positions and applied again on bind with the real section position.
	 */
	private fun onCreateViewHolderForSectionMappedDesignComponent(parent: ViewGroup, viewType: Int): CustomBaseViewHolder {
		val componentUIBuilder = getComponentUIBuilderUsingViewType(viewType)
		val componentType = viewTypesToComponentTypes[viewType]!!
		val componentUIBuilderModel = componentUIBuilder.getView(parent, componentType)
		adapterUIBuilder.setViewPropertiesForSpaceMappedDesignComponent(context, componentUIBuilderModel.itemView, null, null)
		return SectionMappedComponentViewHolder(componentUIBuilderModel.itemView, viewType, componentUIBuilderModel)
	}

	/**
	 * The inner component view is built with parentLayout as its parent and then added to that
	 * LinearLayout inside the launcher view. The launcher view must contain
	 * app_menu_section_components_parent_layout, or the !! throws.
	 */
	fun onCreateViewHolderForComponent(parent: ViewGroup, viewType: Int): CustomBaseViewHolder {
		val launcherComponentView = adapterUIBuilder.getViewForComponent(context)
		val componentUIBuilder = getComponentUIBuilderUsingViewType(viewType)
		val componentType = viewTypesToComponentTypes[viewType]!!
		val parentLayout = launcherComponentView.findViewById<LinearLayout>(R.id.app_menu_section_components_parent_layout)!!
		val componentUIBuilderModel = componentUIBuilder.getView(parentLayout, componentType)
		parentLayout.addView(componentUIBuilderModel.itemView)
		val swipeMenuLayout = componentUIBuilderModel.swipeMenuLayout
		if (swipeMenuLayout != null) {
			return GeneralComponentViewHolder(launcherComponentView, swipeMenuLayout, viewType, componentUIBuilderModel)
		}
		return GeneralComponentViewHolder(launcherComponentView, viewType, componentUIBuilderModel)
	}

	fun onBindViewHolderForSection(holder: CustomBaseViewHolder, data: Any?, isExpanded: Boolean, sectionPosition: AdapterUIBuilder.Position, section: AppMenuSection?) {
		if (holder is SectionViewHolder) {
			// Reset first because holders are recycled: the ZCSection branch may leave alpha at
			// 0.8, and the favourites branch does not set alpha.
			holder.labelTextView.alpha = 1f
		}
		if (holder is SectionViewHolder && data is ZCSection) {
			adapterUIBuilder.setViewPropertiesForSection(context, holder.itemView, data, isExpanded, sectionPosition, section)

			// The search string is non-null only when the client helper implements the search
			// helper; it is passed along so matches in the section name can be highlighted.
			val searchString = (clientHelper as? ComponentUICustomizeHelperForSearch)?.getSearchString()
			holder.labelTextView.text = AppMenuUtil.getSpannedDisplayNameForSectionComponent(context, data.sectionName, searchString)
			holder.labelTextView.alpha = if (isDarkMode) 1f else 0.8f

			// The icon is set only when the section has an icon class and showSectionIcons is
			// exactly true, so a null setting hides it like false.
			if (data.iconClassName != null && config.showSectionIcons == true) {
				AppDashboardIconUtil.setIconToSection(context, config, data, holder.iconTextView)
			} else {
				holder.iconTextView.visibility = View.GONE
			}
			// 180 degrees turns the dropdown arrow over while the section is expanded.
			if (isExpanded == true) {
				holder.dropdownIconTextView.rotation = 180f
			} else {
				holder.dropdownIconTextView.rotation = 0f
			}
			// A section with no components gets no dropdown arrow because there is nothing to
			// expand.
			if (data.components.isEmpty()) {
				holder.dropdownIconTextView.visibility = View.GONE
			} else {
				holder.dropdownIconTextView.visibility = View.VISIBLE
			}
		} else if (holder is SectionMappedComponentViewHolder && data is SpaceMappedComponentSection) {
			// Base type 3 is a design component
			if (data.component.baseType == 3) {
				adapterUIBuilder.setViewPropertiesForSpaceMappedDesignComponent(context, holder.itemView, sectionPosition, section)
			} else {
				adapterUIBuilder.setViewPropertiesForSpaceMappedNormalComponent(context, holder.itemView, data, sectionPosition, section)
			}
			val component = data.component
			// The builder is looked up from the view type stored at creation, so it is the same
			// builder that made holder.componentViewModel.
			val componentUIBuilder: ComponentUIBuilder<AppMenuComponent> = getComponentUIBuilderUsingViewType(holder.componentViewType)
			componentUIBuilder.setDataToView(holder, component, holder.componentViewModel, clientHelper)
			// Set again on every bind because a recycled holder may now show a component from an
			// app with a different favourites setting.
			holder.setLeftSwipeMenuEnabled(component.zCApp.isFavouritesEnabledInAppMenuFeature)
			// Called after the data is set, so the state helper sees the fully bound holder.
			adapterStateHelper.onComponentBuild(holder, component)
		} else if (data is FavouriteListModel && holder is SectionViewHolder) {
			// The favourites header gets a fixed title and a star icon in the theme text colour,
			// and its dropdown arrow is always visible whatever the list holds.
			adapterUIBuilder.setViewPropertiesForSection(context, holder.itemView, data, isExpanded, sectionPosition, section)
			holder.labelTextView.text = context.getString(R.string.sectionlist_favourites_title)
			holder.labelTextView.setTextColor(themeColorForText)
			holder.iconTextView.text = context.resources.getString(R.string.icon_favorite_star_selected)
			holder.iconTextView.textSize = 16f
			holder.iconTextView.setTextColor(themeColorForText)
			holder.iconTextView.visibility = View.VISIBLE
			if (isExpanded == true) {
				holder.dropdownIconTextView.rotation = 180f
			} else {
				holder.dropdownIconTextView.rotation = 0f
			}
			holder.dropdownIconTextView.setTextColor(themeColorForText)
			holder.dropdownIconTextView.visibility = View.VISIBLE
		}
	}

	/**
	 * Holders that are not GeneralComponentViewHolder are left untouched.
	 */
	fun onBindViewHolderForComponent(holder: CustomBaseViewHolder, sectionPosition: AdapterUIBuilder.Position, component: AppMenuComponent, componentPosition: AdapterUIBuilder.Position) {
		if (holder is GeneralComponentViewHolder) {
			adapterUIBuilder.setViewPropertiesForComponent(context, holder.itemView, sectionPosition, componentPosition, holder, component, clientHelper)

			val componentUIBuilder: ComponentUIBuilder<AppMenuComponent> = getComponentUIBuilderUsingViewType(holder.componentViewType)
			componentUIBuilder.setDataToView(holder, component, holder.componentViewModel, clientHelper)
			// Refreshed on each bind for the same recycling reason as the section-mapped rows.
			holder.setLeftSwipeMenuOptionEnabled(component.zCApp.isFavouritesEnabledInAppMenuFeature)
			adapterStateHelper.onComponentBuild(holder, component)
		}
	}

	@Suppress("UNCHECKED_CAST")
	private fun getComponentUIBuilderUsingViewType(viewType: Int) : ComponentUIBuilder<AppMenuComponent> {
		return when (viewType) {
			1, 2 -> {
				systemAndUserComponentUIBuilder
			}
			3, 4, 5, 6 -> {
				designComponentUIBuilder
			}
			else -> {
				throw IllegalStateException("Unknown component found while building the UI ::: ViewType ::: $viewType")
			}
		} as ComponentUIBuilder<AppMenuComponent>
	}

	private class SectionViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
		val iconTextView : ZCCustomTextView = itemView.findViewById(R.id.app_menu_section_icon_textview)
		val labelTextView : ZCCustomTextView = itemView.findViewById(R.id.app_menu_section_label_textview)
		val dropdownIconTextView : ZCCustomTextView = itemView.findViewById(R.id.app_menu_section_dropdown_textview)
	}

	/**
	 * Holder for a component nested under a section. It also supports group animation and carries
	 * client data and a position for use on deletion.
	 */
	private class GeneralComponentViewHolder : DefaultCustomBaseViewHolder, GroupAnimationSupported, ClientReference {

		/**
		 * Stays true until the first bind sets it from the component's app.
		 */
		private var isLeftSwipeMenuOptionEnabled = true
		override var dataObj: Any? = null
		override var adapterPositionInCaseOfDeletion: Int? = null
		/**
		 * Fixed when the holder is constructed: false unless the swipe constructor was used with
		 * view type 1 or 2.
		 */
		private val isLeftSwipeMenuSupported: Boolean

		val componentViewType: Int
		val componentViewModel: ComponentUIBuilderModel

		constructor(itemView: View, componentViewType: Int, componentViewModel: ComponentUIBuilderModel) : super(itemView) {
			this.componentViewType = componentViewType
			this.componentViewModel = componentViewModel
			this.isLeftSwipeMenuSupported = false
		}

		constructor(itemView: View, swipeMenuLayout: SwipeMenuLayout, componentViewType: Int, componentViewModel: ComponentUIBuilderModel) : super(itemView, swipeMenuLayout) {
			this.componentViewType = componentViewType
			this.componentViewModel = componentViewModel
			this.isLeftSwipeMenuSupported = isSwipeMenuEnabledComponentViewTypes(componentViewType)
		}

		fun setLeftSwipeMenuOptionEnabled(isEnabled: Boolean) {
			isLeftSwipeMenuOptionEnabled = isEnabled
		}

		override fun isLeftSwipeMenuExists(): Boolean {
			return isLeftSwipeMenuSupported && isLeftSwipeMenuOptionEnabled
		}

		/**
		 * Nested component rows use 0.25, while section-mapped component rows use 0.3.
		 */
		override fun getSwipeThreshold(): Float {
			return 0.25f
		}
	}

	/**
	 * Holder for a component placed directly in a section slot. Its swipe rules match
	 * GeneralComponentViewHolder, but it has no group animation support.
	 */
	private class SectionMappedComponentViewHolder : DefaultCustomBaseViewHolder, ClientReference {

		private var isLeftSwipeMenuEnabled = true
		private val isLeftSwipeMenuSupported: Boolean

		val componentViewType: Int
		val componentViewModel: ComponentUIBuilderModel

		constructor(itemView: View, componentViewType: Int, componentViewModel: ComponentUIBuilderModel) : super(itemView) {
			this.componentViewType = componentViewType
			this.componentViewModel = componentViewModel
			this.isLeftSwipeMenuSupported = false
		}

		constructor(itemView: View, swipeMenuLayout: SwipeMenuLayout, componentViewType: Int, componentViewModel: ComponentUIBuilderModel) : super(itemView, swipeMenuLayout) {
			this.componentViewType = componentViewType
			this.componentViewModel = componentViewModel
			this.isLeftSwipeMenuSupported = isSwipeMenuEnabledComponentViewTypes(componentViewType)
		}

		fun setLeftSwipeMenuEnabled(isEnabled: Boolean) {
			isLeftSwipeMenuEnabled = isEnabled
		}

		override fun isLeftSwipeMenuExists(): Boolean {
			return isLeftSwipeMenuSupported && isLeftSwipeMenuEnabled
		}

		override fun getSwipeThreshold(): Float {
			return 0.3f
		}
	}

	companion object {
		// Only system (1) and user (2) component view types support the swipe menu
		private fun isSwipeMenuEnabledComponentViewTypes(viewType: Int): Boolean {
			// Worked example: a holder built with a SwipeMenuLayout for design view type 4 gets
			// false here, so it never reports a left swipe menu.
			when(viewType) {
				1, 2 -> {
					return true
				}
				else -> return false
			}
		}
	}
}
