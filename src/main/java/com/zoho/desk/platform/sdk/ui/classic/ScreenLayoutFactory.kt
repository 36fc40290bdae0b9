/*
 * Builds the view tree for one screen from the inflated layout_z_platform ConstraintLayout, in one
 * of two shapes. When the segment check asks for an app bar, a CoordinatorLayout is pinned between
 * the top and bottom navigation wrappers. It holds an AppBarLayout with a collapsing header slot,
 * a scrolling column with floating and content wrappers, and an overlay error wrapper. Otherwise a
 * plain FrameLayout fills that slot, with a nested list wrapper for list and grid screens. When
 * the screen configures a drawer destination, the whole tree is wrapped in a DrawerLayout with a
 * navigation view.
 */
package com.zoho.desk.platform.sdk.ui.classic

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.AppBarLayout
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAlignment
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPScreen
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPScreenType
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType
import com.zoho.desk.platform.sdk.ui.util.UiUtils
import com.zoho.desk.platform.sdk.view.R
import unnamed.AppBarChildLayoutParams
import unnamed.CollapsingChildLayoutParams
import com.google.android.material.appbar.CollapsingToolbarLayout
import unnamed.CoordinatorChildLayoutParams
import unnamed.DrawerChildLayoutParams
import com.google.android.material.navigation.NavigationView

internal object ScreenLayoutFactory {

    internal fun createScreenLayout(
        owner: androidx.fragment.app.o,
        inflater: LayoutInflater,
        container: ViewGroup?,
        screen: ZPScreen,
        savedInstanceState: Bundle?,
    ): ViewGroup {
        // Inflated with attachToRoot false, so it is not yet attached to container; the layout's
        // root must be a ConstraintLayout or the cast throws.
        val rootView = inflater.inflate(
            R.layout.layout_z_platform, container, false
        ) as ConstraintLayout
        // The id comes from the hash of rUid, so the same rUid yields the same id each time the
        // screen is built.
        rootView.id = screen.rUid.hashCode()
        val constraintSet = ConstraintSet()
        val appBarLayoutRequiredSegments = screen.segmentsList
        // The predicate handed to UiUtils matches top navigation bar segments; how the segment
        // list is checked with it is up to requiresAppBarLayout.
        val appBarLayoutRequired =
            UiUtils.requiresAppBarLayout(appBarLayoutRequiredSegments) { viewItem ->
                viewItem?.segmentType == ZPSegmentType.topNavigationBar
            }
        val inflateTopNavigationBar =
            screen.segmentsList.firstOrNull { it.segmentType == ZPSegmentType.topNavigationBar } != null
        // Only when both hold is the inflated error wrapper dropped, so the one created inside the
        // coordinator below is then the only view with that id.
        if (inflateTopNavigationBar && appBarLayoutRequired) {
            rootView.removeView(rootView.findViewById<FrameLayout>(R.id.z_platform_error_wrapper))
        }
        if (appBarLayoutRequired) {
            val coordinatorLayout = CoordinatorLayout(rootView.context).apply {
                id = R.id.z_platform_container_wrapper
                // A height of 0 means match-constraint, so the coordinator's height comes entirely
                // from the top and bottom connections applied below.
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    0
                )
            }
            // Index 0 puts the coordinator first among the root's children, so it is drawn beneath
            // the views already in the layout.
            rootView.addView(coordinatorLayout, 0)
            constraintSet.apply {
                // Cloning must follow addView, since the set copies only children present in
                // rootView at that moment; applyTo then writes the new connections back.
                clone(rootView)
                connect(
                    R.id.z_platform_container_wrapper, ConstraintSet.TOP,
                    R.id.z_platform_top_navigation_wrapper, ConstraintSet.BOTTOM
                )
                connect(
                    R.id.z_platform_container_wrapper, ConstraintSet.BOTTOM,
                    R.id.z_platform_bottom_navigation_wrapper, ConstraintSet.TOP
                )
            }.applyTo(rootView)


            val appBarLayout = AppBarLayout(rootView.context).apply {
                id = R.id.z_platform_appbar_layout
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // A state list animator whose empty state set matches every state animates
                // elevation to 0 in zero time, so the app bar keeps no elevation whatever state it
                // enters.
                val stateListAnimator = StateListAnimator()
                val animator = ObjectAnimator.ofFloat(this, "elevation", 0F).setDuration(0)
                stateListAnimator.addState(intArrayOf(), animator)
                elevation = 0F
                setStateListAnimator(stateListAnimator)
            }
            coordinatorLayout.addView(appBarLayout)

            val collapsingToolbarLayout =
                CollapsingToolbarLayout(rootView.context).apply {
                    id = R.id.z_platform_collapsing_toolbar
                    layoutParams = AppBarChildLayoutParams().apply {
                        scrollFlags = 19
                    }
                    // Zero scrim duration and trigger height, a transparent background and no
                    // title leave the collapsing layout showing only what is put into the header
                    // wrapper.
                    scrimAnimationDuration = 0
                    scrimVisibleHeightTrigger = 0
                    setBackgroundColor(Color.TRANSPARENT)
                    elevation = 0F
                    isTitleEnabled = false
                }
            appBarLayout.addView(collapsingToolbarLayout)

            val headerWrapper = FrameLayout(rootView.context).apply {
                id = R.id.z_platform_header_wrapper
                layoutParams = CollapsingChildLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            collapsingToolbarLayout.addView(headerWrapper)

            val contentColumn = LinearLayout(rootView.context).apply {
                layoutParams = CoordinatorChildLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    // ScrollingViewBehavior places the column below the app bar and lets its
                    // nested scrolling drive the app bar's collapse.
                    setBehavior(AppBarLayout.ScrollingViewBehavior())
                }
                orientation = LinearLayout.VERTICAL
            }
            coordinatorLayout.addView(contentColumn)

            // The error wrapper overlays the whole coordinator and starts gone; being clickable,
            // it consumes touches while shown, so views beneath it cannot be tapped, and it stays
            // out of focus and accessibility traversal.
            val errorWrapper = FrameLayout(rootView.context).apply {
                id = R.id.z_platform_error_wrapper
                val errorLayoutParams = CoordinatorChildLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutParams = errorLayoutParams.apply {
                    gravity = Gravity.BOTTOM
                }
                visibility = View.GONE
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                isFocusable = false
                isClickable = true
            }
            coordinatorLayout.addView(errorWrapper)

            // The floating wrapper takes its own height and sits above the content wrapper in the
            // vertical column.
            val floatingWrapper = FrameLayout(rootView.context).apply {
                id = R.id.z_platform_floating_wrapper
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            contentColumn.addView(floatingWrapper)

            val contentWrapper = FrameLayout(rootView.context).apply {
                // List and grid screens use the list wrapper id here, as in the branch without an
                // app bar.
                id =
                    if (screen.screenType == ZPScreenType.list || screen.screenType == ZPScreenType.grid) R.id.z_platform_list_wrapper else R.id.z_platform_content_wrapper
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }
            contentColumn.addView(contentWrapper)

            // The saved boolean is passed straight to setExpanded without animation, so true,
            // which is also the default when the key is missing, leaves the app bar expanded.
            savedInstanceState?.let {
                val state = it.getBundle("Z_PLATFORM_VIEW_STATE")
                state?.let {
                    val isCollapsed = it.getBoolean("Z_PLATFORM_COLLAPSE_STATE", true)
                    appBarLayout.setExpanded(isCollapsed, false)
                }
            }
        } else {
            // Without an app bar, a plain FrameLayout takes the same container id and the same top
            // and bottom connections, added at index 1 rather than 0.
            val containerWrapper = FrameLayout(rootView.context).apply {
                id = R.id.z_platform_container_wrapper
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                )
            }
            rootView.addView(containerWrapper, 1)
            constraintSet.apply {
                clone(rootView)
                connect(
                    R.id.z_platform_container_wrapper, ConstraintSet.TOP,
                    R.id.z_platform_top_navigation_wrapper, ConstraintSet.BOTTOM
                )
                connect(
                    R.id.z_platform_container_wrapper, ConstraintSet.BOTTOM,
                    R.id.z_platform_bottom_navigation_wrapper, ConstraintSet.TOP
                )
            }.applyTo(rootView)
            // Only list and grid screens get a nested list wrapper here; for other screen types
            // the container wrapper stays empty.
            if (screen.screenType == ZPScreenType.list || screen.screenType == ZPScreenType.grid) {
                val listWrapper = FrameLayout(rootView.context).apply {
                    id = R.id.z_platform_list_wrapper
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }
                containerWrapper.addView(listWrapper)
            }
        }
        // The screen is wrapped in a drawer only when a drawer destination is configured
        val drawer = screen.configuration.drawer
        val drawerLayout = if (drawer.destinationId.isNotEmpty()) DrawerLayout(rootView.context).apply {
            id = R.id.z_platform_drawer_layout
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            isFocusable = false
            isClickable = true

            // The navigation view opens from the end edge for a right alignment and from the start
            // edge for any other alignment.
            val navigationView = NavigationView(rootView.context).apply {
                layoutParams = DrawerChildLayoutParams(
                    if (screen.configuration.gravity == ZPAlignment.right) Gravity.END else Gravity.START,
                    0
                )
            }

            // rootView is added first as the drawer's main content, and the navigation view
            // follows it.
            addView(rootView)
            addView(navigationView)

            val navigationContentWrapper = FrameLayout(rootView.context).apply {
                id = R.id.z_platform_navigation_view_wrapper
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            navigationView.addView(navigationContentWrapper)

        } else null
        // Callers get the DrawerLayout whenever one was built, so the returned view is not always
        // the ConstraintLayout.
        return drawerLayout ?: rootView
    }

}
