/*
 * Builds and styles the row views of a one-column app menu section list. The getViewFor methods
 * create a vertical LinearLayout with the id app_menu_section_parent_layout, give it
 * MarginLayoutParams, and fill it with a component container, an inflated section layout or a view
 * the caller builds. The setViewProperties methods find those layouts by id. They set margins,
 * backgrounds, padding and clicks from each row's Position, its expanded state and the kind of
 * section or component. Section backgrounds come from getLayerDrawableForSection, which stacks
 * colored layers inset by 1dp so that thin divider lines show.
 */
package com.zoho.creator.a.sectionlist.appmenu.sections.builder.impl

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.zoho.creator.a.R
import com.zoho.creator.a.sectionlist.appmenu.sections.adapterhelpers.AdapterClientHelper
import com.zoho.creator.a.sectionlist.appmenu.sections.builder.interfaces.AdapterUIBuilder
import com.zoho.creator.a.sectionlist.appmenu.sections.builder.interfaces.AdapterUIBuilder.Position
import com.zoho.creator.a.sectionlist.appmenu.sections.helpers.ClientReference
import com.zoho.creator.a.sectionlist.appmenu.sections.impl.AbstractSectionListAdapterClientHelper
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.components.types.DesignComponent
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection
import com.zoho.creator.framework.model.appmenu.sections.types.SpaceMappedComponentSection
import com.zoho.creator.ui.base.ZCBaseUtil

class SectionListOneColumnNormalLayoutImpl : AdapterUIBuilder {
    /**
     * Builds a component row: an outer vertical layout whose only child is an inner vertical
     * layout. setViewPropertiesForComponent later gives the inner layout its background, padding
     * and click handling.
     */
    override fun getViewForComponent(context: Context): View {

        val sectionParentLayout = LinearLayout(context)
        // The ids matter because the setViewProperties methods find these layouts with
        // findViewById. On the returned view itself, that call matches the view's own id.
        sectionParentLayout.id = R.id.app_menu_section_parent_layout
        sectionParentLayout.orientation = LinearLayout.VERTICAL

        // This inner layout holds the component content; it gets its background and padding in
        // setViewPropertiesForComponent.
        val componentParentLayout = LinearLayout(context)
        componentParentLayout.id = R.id.app_menu_section_components_parent_layout
        componentParentLayout.orientation = LinearLayout.VERTICAL
        sectionParentLayout.addView(componentParentLayout,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        // MarginLayoutParams are set here because the setViewProperties methods cast the params to
        // MarginLayoutParams and edit their margins.
        sectionParentLayout.setLayoutParams(
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return sectionParentLayout
    }

    /**
     * Wraps a view built by the caller in the standard parent layout, so it gets the same id and
     * margin handling as the other rows.
     */
    override fun getViewForSpaceMappedComponent(
        context: Context,
        parent: ViewGroup,
        lambda: (ViewGroup) -> View
    ): View {
        val sectionParentLayout = LinearLayout(context)
        sectionParentLayout.id = R.id.app_menu_section_parent_layout
        sectionParentLayout.orientation = LinearLayout.VERTICAL

        // The lambda receives the new LinearLayout as its parent argument, and the view it returns
        // is added as that layout's only child.
        val rootView = lambda(sectionParentLayout)
        sectionParentLayout.addView(rootView)
        sectionParentLayout.setLayoutParams(
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return sectionParentLayout
    }

    /**
     * Builds a section header row by inflating app_menu_section_ui_layout into a new parent
     * layout.
     */
    override fun getViewForSection(context: Context): View {
        val sectionParentLayout = LinearLayout(context)
        sectionParentLayout.id = R.id.app_menu_section_parent_layout
        sectionParentLayout.orientation = LinearLayout.VERTICAL
        val layoutInflater = LayoutInflater.from(context)
        // Because attachToRoot is true, the inflated content is added as a child of
        // sectionParentLayout.
        layoutInflater.inflate(
            R.layout.app_menu_section_ui_layout,
            sectionParentLayout, true)
        sectionParentLayout.setLayoutParams(
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return sectionParentLayout
    }

    /**
     * Styles a space-mapped component that is not a design component, using only its position. The
     * background is the collapsed-section variant, since isExpanded is passed as false.
     */
    override fun setViewPropertiesForSpaceMappedNormalComponent(
        context: Context,
        view: View,
        section: Any,
        position: Position,
        appMenuSection: AppMenuSection?
    ) {
        val parentLayout = view.findViewById<LinearLayout>(R.id.app_menu_section_parent_layout)
        parentLayout.background = getLayerDrawableForSection(context,false, position,appMenuSection)
        // If the view has no layout params yet, fresh MarginLayoutParams are set and read back, so
        // the cast below always has params to work on.
        var params = parentLayout.getLayoutParams()
        if (params == null) {
            val marginParams =
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            parentLayout.layoutParams = marginParams
            params = parentLayout.getLayoutParams()
        }
        val layoutParams = params as ViewGroup.MarginLayoutParams
        // Only the final row (LAST or SINGLE) gets a 15 bottom margin. Every other position writes
        // 0, so a margin from an earlier call on the same view does not stay.
        if (position == Position.LAST || position == Position.SINGLE) {
            layoutParams.bottomMargin = ZCBaseUtil.dp2px(15, context)
        } else {
            layoutParams.bottomMargin = 0;
        }
    }
    /**
     * Sets margins on a space-mapped design component directly on the given view, with no
     * background. The defaults are 15 on the sides and 10 on the top and bottom, and position or
     * section type then overrides them.
     */
    override fun setViewPropertiesForSpaceMappedDesignComponent(
        context: Context,
        view: View,
        position: Position?,
        section: AppMenuSection?
    ) {
        var params = view.getLayoutParams()
        if (params == null) {
            val marginParams =
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            view.layoutParams = marginParams
            params = view.getLayoutParams()
        }
        val layoutParams = params as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = ZCBaseUtil.dp2px(15, context)
        layoutParams.marginEnd = ZCBaseUtil.dp2px(15, context)
        layoutParams.topMargin = ZCBaseUtil.dp2px(10, context)
        layoutParams.bottomMargin = ZCBaseUtil.dp2px(10, context)
        // Example: FIRST gives top 15 and bottom 10, and SINGLE gives 15 on both. A middle row
        // whose section is a SpaceMappedComponentSection holding a DesignComponent gets top 0; any
        // other middle row keeps top 10.
        if (position != null && (position == Position.FIRST || position == Position.SINGLE)) {
            layoutParams.topMargin = ZCBaseUtil.dp2px(15, context)
        } else if (section is SpaceMappedComponentSection && section.getComponent() is DesignComponent) {
            layoutParams.topMargin = 0
        }
        // A null position skips both overrides and leaves the 10 defaults, except for the top-0
        // case above.
        if (position != null && (position == Position.LAST || position == Position.SINGLE)) {
            layoutParams.bottomMargin = ZCBaseUtil.dp2px(15, context)
        }
    }
    /**
     * Styles a section header. Its background and bottom margin depend on whether the section is
     * expanded and where it sits in the list.
     */
    override fun setViewPropertiesForSection(
        context: Context,
        view: View,
        section: Any,
        isExpanded: Boolean,
        position: Position,
        appMenuSection: AppMenuSection?
    ) {
        val parentLayout = view.findViewById<LinearLayout>(R.id.app_menu_section_parent_layout)
        parentLayout.background = getLayerDrawableForSection(context, isExpanded, position,appMenuSection)
        var params = parentLayout.getLayoutParams()
        if (params == null) {
            val marginParams =
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            parentLayout.layoutParams = marginParams
            params = parentLayout.getLayoutParams()
        }
        val layoutParams = params as ViewGroup.MarginLayoutParams
        // An expanded header always gets bottom margin 0, even when it is LAST or SINGLE. A
        // collapsed header gets 15 only at the end of the list.
        if (isExpanded) {
            layoutParams.bottomMargin = 0
        } else if (position == Position.LAST || position == Position.SINGLE) {
            layoutParams.bottomMargin = ZCBaseUtil.dp2px(15, context)
        } else {
            layoutParams.bottomMargin = 0
        }
    }

    /**
     * Styles one component row inside an expanded section: its bottom margin, a translucent tinted
     * background, side padding, and a click handler for navigable components.
     */
    override fun setViewPropertiesForComponent(
        context: Context,
        view: View,
        sectionPosition: Position,
        position: Position,
        clientRef: ClientReference,
        component: AppMenuComponent,
        clientHelper: AdapterClientHelper
    ) {
        // With any other helper type the method returns early, so the row keeps its old margins,
        // background and listener.
        if (clientHelper !is AbstractSectionListAdapterClientHelper) return
        val parentLayout = view.findViewById<LinearLayout>(R.id.app_menu_section_parent_layout)
        val componentParentLayout = view.findViewById<LinearLayout>(R.id.app_menu_section_components_parent_layout)
        val padding = ZCBaseUtil.dp2px(10, context)

        // This relies on the parent layout already holding MarginLayoutParams, which
        // getViewForComponent sets.
        val layoutParams = parentLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        // Example: the last component of a middle section gets 0, and the last component of the
        // LAST or SINGLE section gets 15. So the gap after the list appears only once, below its
        // final row.
        if (position == Position.LAST || position == Position.SINGLE) {
            if (sectionPosition == Position.LAST || sectionPosition == Position.SINGLE) {
                layoutParams.bottomMargin = ZCBaseUtil.dp2px(15, context)
            } else {
                layoutParams.bottomMargin = 0
            }
        } else {
            layoutParams.bottomMargin = 0
        }

        val drawable = GradientDrawable()
        // Alpha runs from 0 to 255, so 77 draws the fill at about 30% opacity.
        drawable.setAlpha(77)
        drawable.setColor(ContextCompat.getColor(context, R.color.sectionlist_item_expanded_bg_color))
        // SRC_ATOP paints the foreground color wherever the drawable has pixels and keeps the
        // drawable's alpha. The visible fill is therefore the foreground color at that opacity.
        val colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(context, R.color.sectionlist_item_expanded_fg_color),
            PorterDuff.Mode.SRC_ATOP)
        drawable.setColorFilter(colorFilter)
        componentParentLayout.background = drawable

        // The padding is 10 on both sides by default. A DesignComponent overrides it to 25 on both
        // sides right after.
        componentParentLayout.setPadding(padding, 0, padding, 0)
        if (component is DesignComponent) {
            val padding2 = ZCBaseUtil.dp2px(25, context)
            componentParentLayout.setPadding(padding2, 0, padding2, 0)
        }

        // The listener keeps this call's component and helper. Clicks on components that are not
        // NavigableComponent do nothing.
        componentParentLayout.setOnClickListener {
            if (component is NavigableComponent) {
                (clientHelper as AbstractSectionListAdapterClientHelper).onItemClick(clientRef, component as NavigableComponent)
            }
        }
    }

    // Builds the section background; 1dp insets over a darker layer act as divider lines.
    private fun getLayerDrawableForSection(context: Context,
                                           isExpanded: Boolean,
                                           position: Position?,
                                           section: AppMenuSection?): Drawable {
        // Ordinary sections take the divider branches. A null section, or a space-mapped section
        // holding a DesignComponent, takes the else branch.
        if (section != null && (section !is SpaceMappedComponentSection || section.getComponent() !is DesignComponent)) {
            // Expanded headers and final rows need a line at both the top and the bottom. Other
            // rows need only a top line.
            if (isExpanded || position == Position.LAST || position == Position.SINGLE) {
                val shape2 = GradientDrawable()
                shape2.setColor(ContextCompat.getColor(context, R.color.five_percent_black))
                val shape1 = GradientDrawable()
                shape1.setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.sectionlist_item_bg_color
                    )
                )
                val shape = GradientDrawable()
                shape.setColor(ContextCompat.getColor(context, R.color.five_percent_black))
                // The layers are drawn in array order: shape2 first, then shape, with the
                // background shape1 on top.
                val drawable = LayerDrawable(arrayOf(shape2, shape, shape1))
                // Insetting the bottom of the first dark layer by 1dp, and the top of the second,
                // leaves only dark color in the 1dp strips at the top and bottom. The background
                // layer covers the middle.
                drawable.setLayerInset(
                    0,
                    0,
                    0,
                    0,
                    ZCBaseUtil.dp2px(1, context)
                )
                // The background layer stops 1dp short of both edges, which lets the two dark
                // strips show.
                drawable.setLayerInset(
                    2,
                    0,
                    ZCBaseUtil.dp2px(1, context),
                    0,
                    ZCBaseUtil.dp2px(1, context)
                )
                drawable.setLayerInset(
                    1,
                    0,
                    ZCBaseUtil.dp2px(1, context),
                    0,
                    0
                )
                return drawable
            } else {
                val shape1 = GradientDrawable()
                shape1.setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.sectionlist_item_bg_color
                    )
                )
                val shape = GradientDrawable()
                shape.setColor(ContextCompat.getColor(context, R.color.five_percent_black))
                // The dark layer fills the whole area, and the background is inset 1dp from the
                // top. The result is a single line along the top edge.
                val drawable = LayerDrawable(arrayOf(shape, shape1))
                drawable.setLayerInset(
                    1,
                    0,
                    ZCBaseUtil.dp2px(1, context),
                    0,
                    0
                )
                return drawable
            }
        } else {
            // A collapsed design or null-section row that is not last gets a plain background with
            // no line.
            if (!isExpanded && position != Position.LAST && position != Position.SINGLE) {
                val shape1 = GradientDrawable()
                shape1.setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.sectionlist_item_bg_color
                    )
                )
                return shape1
            } else {
                val shape1 = GradientDrawable()
                shape1.setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.sectionlist_item_bg_color
                    )
                )
                val shape = GradientDrawable()
                shape.setColor(ContextCompat.getColor(context, R.color.five_percent_black))
                // The background is inset 1dp from the bottom, so a final or expanded row of this
                // kind shows a single line along its bottom edge.
                val drawable = LayerDrawable(arrayOf(shape, shape1))
                drawable.setLayerInset(
                    1,
                    0,
                    0,
                    0,
                    ZCBaseUtil.dp2px(1, context)
                )
                return drawable
            }
        }
    }
}
