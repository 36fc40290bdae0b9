/*
 * Shows one content view in a card with an optional menu view on each side, and slides the content
 * sideways to uncover them. onViewAdded sorts children by the position index in their layout
 * params. moveContent turns a requested translation into a content offset bounded for the current
 * menuState, then moves or resizes the menus according to swipeType. swipeToState drives this in
 * code and replays itself from onLayout when nothing has been measured yet. State changes reach
 * onSwipeMenuStateChangeListener through setMSwipeMenuState, and menu taps reach
 * onItemClickListener through onMenuItemClick.
 */
package com.zoho.creator.customviews.customrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuClickListener
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl
import com.zoho.creator.library.R
import unnamed.FrameLayoutParams

/**
 * Each menu view added as a child gets this layout as its click listener, so all item taps arrive
 * at onMenuItemClick.
 */
class SwipeMenuLayout(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0), SwipeMenuClickListener {

    private var leftMenuLayout: SwipeMenuViewImpl? = null

    private var rightMenuLayout: SwipeMenuViewImpl? = null


    private var contentView: View? = null


    /**
     * States 2, 3 and 7 put the content at a negative offset and uncover the right menu. States 4,
     * 5 and 6 put it at a positive offset and uncover the left menu. It starts at 1, with no
     * offset.
     */
    private var menuState: Int = 1

    /**
     * Read only by moveContent during a drag, to decide which side a drag from state 1 may open.
     */
    private var previousMenuState: Int = 1


    /**
     * Copied from whichever menu is being uncovered, and 1 when that menu is absent or has none.
     * It picks the menu width and how menus follow the content.
     */
    var swipeType = 1


    /**
     * Converted to pixels once. At density 2.0 this is 600px.
     */
    var maxSwipeForSwipeMenuView = 300.0f * context.resources.displayMetrics.density

    private val density: Float

    /**
     * Types 4 and 5 use this view's full width, so they return 0 before the first layout.
     */
    fun getMenuWidth(menuType: Int): Float {
        return if (menuType == 4 || menuType == 5) {
            this.width.toFloat()
        } else {
            maxSwipeForSwipeMenuView
        }
    }

    /**
     * With maxSwipe 600px and fraction 0.25, type 1 gives 600 * 0.25 * 2 = 300px. A reset or a
     * null fraction gives the full 600px.
     */
    fun getTargetTranslation(menuType: Int, distanceMovedPercentage: Float?, reset: Boolean): Float {
        return if (reset || distanceMovedPercentage == null) {
            getMenuWidth(menuType)
        } else if (menuType == 4) {
            getMenuWidth(menuType)
        } else {
            getMenuWidth(menuType) * distanceMovedPercentage * 2f
        }

    }

    /**
     * For swipe type 5, a state of 3 or 5 becomes 7 or 6 while the content has moved
     * no further than twice the fraction of the menu width.
     */
    fun getSettledMenuState(state: Int, fraction: Float?): Int {
        // Type 5 measures against the full view width W. With fraction 0.25, a content offset up
        // to 0.5W turns state 3 into 7 or state 5 into 6.
        if (swipeType == 5 && fraction != null) {
            val contentTranslationX = Math.abs(contentView!!.translationX)
            val fractionWidth = getMenuWidth(swipeType) * fraction
            if (state != 3) {
                if (state == 5 && contentTranslationX <= fractionWidth * 2f) {
                    return 6
                }
            } else if (contentTranslationX <= fractionWidth * 2f) {
                return 7
            }
        }
        return state
    }

    fun resetLeftMenu() {
        this.leftMenuLayout?.visibility = View.GONE
        when (swipeType) {
            2 ->
                leftMenuLayout?.translationX = -getMenuWidth(swipeType)
            else ->
                leftMenuLayout?.translationX = 0f
        }
    }

    fun resetRightMenu() {
        this.rightMenuLayout?.visibility = View.GONE
        when (swipeType) {
            2 ->
                rightMenuLayout?.translationX = getMenuWidth(swipeType)
            1 ->
                rightMenuLayout?.translationX = 144.0f * density
            else -> {}
        }
    }


    /**
     * targetTranslation is the raw drag or target offset. finalMove lets the limit reach the full
     * menu width, and programmaticMove skips the state changes a drag would cause.
     */
    fun moveContent(targetTranslation: Float, distanceMovePercentage: Float?, finalMove: Boolean, programmaticMove: Boolean) {
        var translation = targetTranslation
        val maxSwipeForView: Float
        // For type 5 with W = 1000 and fraction 0.2, the check width is 600. An offset under it is
        // limited to 400, and an offset past it to 1000.
        if (swipeType == 5
                && distanceMovePercentage != null) {
            val menuWidth = getMenuWidth(swipeType)
            val swipeTowardsRightCheckWidth = distanceMovePercentage * menuWidth * 3
            // once moved past this width, the full menu width is the limit instead of the fraction
            val currentTranslationX = if (programmaticMove) translation else contentView?.translationX

            val hasScrolledMoreThanEditWidth = (currentTranslationX != null && Math.abs(currentTranslationX) > swipeTowardsRightCheckWidth)

            maxSwipeForView = if (hasScrolledMoreThanEditWidth) {
                getTargetTranslation(swipeType, null, finalMove)
            } else {
                getTargetTranslation(swipeType, distanceMovePercentage, finalMove)
            }

        } else {
            maxSwipeForView = getTargetTranslation(swipeType, distanceMovePercentage, finalMove)
        }

        // Every branch yields the final offset. The offset in states 3, 5, 6 and 7 is relative to
        // that state's resting place.
        contentView?.let { contentView ->
            translation = when (menuState) {
                1 -> {
                    // The limit was computed with the swipeType in place before this drag picks
                    // its side.
                    val clampedTranslation = if (Math.abs(translation) > maxSwipeForView) {
                        Math.signum(translation) * maxSwipeForView
                    } else {
                        translation
                    }
                    // During a drag, the sign of the first move from rest picks the side. A
                    // positive move sets state 4 and shows the left menu, a negative one sets 2
                    // and shows the right.
                    if (!programmaticMove) {
                        when (previousMenuState) {
                            1, 2, 4 -> {
                                if (translation > 0) {
                                    setMSwipeMenuState(4)
                                    leftMenuLayout?.swipeType?.let {
                                        swipeType = it
                                    }?:run {
                                        swipeType = 1
                                    }
                                    leftMenuLayout?.visibility = VISIBLE
                                }
                                else if (translation < 0) {
                                    setMSwipeMenuState(2)
                                    rightMenuLayout?.swipeType?.let {
                                        swipeType = it
                                    }?:run {
                                        swipeType = 1
                                    }
                                    rightMenuLayout?.visibility = VISIBLE
                                }
                                clampedTranslation
                            }
                            // A drag after closing the right side may not cross zero into the left
                            // side. Case 5 below mirrors this.
                            3 -> {
                                if (clampedTranslation > 0)
                                    0f
                                else
                                    clampedTranslation
                            }
                            5 -> {
                                if (clampedTranslation < 0)
                                    0f
                                else
                                    clampedTranslation
                            }
                            else -> clampedTranslation
                        }
                    } else {
                        clampedTranslation
                    }
                }

                // State 3 counts the drag from the open position. With limit 600, a drag of +200
                // leaves the content at -400. The result is always within [-600, 0].
                2, 3 -> {
                    if (menuState != 2)
                        translation += -maxSwipeForView
                    if (translation > 0) {
                        0f
                    } else {
                        if (translation < -maxSwipeForView) {
                            -maxSwipeForView
                        } else {
                            translation
                        }
                    }
                }

                // Starts from the partial rest offset, meaning the fraction-based width without
                // reset, instead of the full limit.
                7 -> {
                    translation +=
                            -getTargetTranslation(swipeType, distanceMovePercentage, false)
                    if (translation > 0) {
                        0f
                    } else {
                        if (translation < -maxSwipeForView) {
                            -maxSwipeForView
                        } else {
                            translation
                        }
                    }
                }

                // Mirrors states 2 and 3 on the positive side, within [0, limit].
                4, 5 -> {
                    if (menuState != 4)
                        translation += maxSwipeForView

                    if (translation < 0) {
                        0f
                    } else if (translation > maxSwipeForView) {
                        maxSwipeForView
                    } else {
                        translation
                    }
                }

                // With type 5, fraction f and a target of 2fW from swipeToState, the limit is 2fW,
                // so 2fW + 2fW is clamped back to 2fW.
                6 -> {
                    translation +=
                            getTargetTranslation(swipeType, distanceMovePercentage, false)

                    if (translation < 0) {
                        0f
                    } else if (translation > maxSwipeForView) {
                        maxSwipeForView
                    } else {
                        translation
                    }
                }
                else -> contentView.translationX
            }

            contentView.translationX = translation

        }
        // Both menus return to zero before the swipeType rules below place them again. For type 1
        // this undoes the 144dp offset that resetRightMenu applied.
        leftMenuLayout?.translationX = 0f
        rightMenuLayout?.translationX = 0f

        // Type 2 slides a menu in beside the content. Types 3, 4 and 5 stretch the menu to fill
        // the gap the content leaves.
        when (swipeType) {
            2 -> {
                when (menuState) {
                    2, 3 ->
                        rightMenuLayout?.translationX = rightMenuLayout?.width!!.toFloat() + contentView!!.translationX

                    4, 5 ->
                        leftMenuLayout?.translationX = contentView!!.translationX + -maxSwipeForView
                }
            }

            3, 4, 5 -> {
                // Truncated to whole pixels, because it becomes a layout width.
                val contentTranslationX = Math.abs(contentView!!.translationX).toInt()
                when (menuState) {
                    2, 3, 7 -> {
                        val minimumWidth = rightMenuLayout!!.minimumWidth
                        // A menu never shrinks below its minimum width. With a minimum of 100 and
                        // a gap of 40, the menu stays 100 wide and is pushed 60px outward, so only
                        // the 40px gap shows.
                        if (minimumWidth > 0 && contentTranslationX < minimumWidth) {
                            rightMenuLayout?.layoutParams?.width = minimumWidth
                            rightMenuLayout?.translationX = minimumWidth - Math.abs(contentView!!.translationX)
                        } else {
                            rightMenuLayout?.layoutParams?.width = contentTranslationX
                        }
                        rightMenuLayout?.requestLayout()
                    }

                    4, 5, 6 -> {
                        // The `!!` throws if a type 3, 4 or 5 swipe reaches states 4, 5 or 6
                        // without a left menu.
                        val minimumWidth = leftMenuLayout!!.minimumWidth
                        if (minimumWidth > 0 && contentTranslationX < minimumWidth) {
                            leftMenuLayout?.layoutParams?.width = minimumWidth
                            leftMenuLayout?.translationX = -(minimumWidth - Math.abs(contentView!!.translationX))
                        } else {
                            leftMenuLayout?.layoutParams?.width = contentTranslationX
                        }
                        leftMenuLayout?.requestLayout()
                    }
                }
            }
        }

    }


    /**
     * Set while this view or its right menu still has zero width. onLayout then replays
     * swipeToState with menuState and the saved fraction.
     */
    private var pendingSwipeOnLayout: Boolean = false
    private var pendingSwipeFraction: Float? = null


    /**
     * For states 6 and 7, if fraction is null the full menu width is the target translation,
     * otherwise fraction * menu width * 2 is.
     */
    fun swipeToState(state: Int, fraction: Float?) {
        // previousMenuState is then overwritten with the target itself, so a later drag judges
        // crossing from the state set here.
        setMSwipeMenuState(state)
        previousMenuState = state
        resetLeftMenu()
        resetRightMenu()

        // The move below still runs, and it is repeated after layout once widths are known.
        if (width == 0) {
            pendingSwipeOnLayout = true
            pendingSwipeFraction = fraction
        }

        if (state == 3 || state == 7) {
            if (width != 0) {
                if (rightMenuLayout != null && rightMenuLayout?.width == 0) {
                    pendingSwipeOnLayout = true
                    pendingSwipeFraction = fraction
                }
            }
        }

        // move content to target state
        when (state) {
            // The +limit offset for state 5 in moveContent, followed by clamping, leaves the
            // content exactly at the limit. Case 3 mirrors this with a negative offset.
            5 -> {
                swipeType = leftMenuLayout?.swipeType ?: 1
                moveContent(getMenuWidth(swipeType), fraction, false, true)
                leftMenuLayout?.visibility = VISIBLE
            }
            3 -> {
                swipeType = rightMenuLayout?.swipeType ?: 1
                moveContent(-getMenuWidth(swipeType), fraction, false, true)
                rightMenuLayout?.visibility = VISIBLE
            }
            6 -> {
                // The width is taken before swipeType switches to the left menu's type.
                val menuWidth = getMenuWidth(swipeType)
                val targetTranslation =
                        if (fraction == null)
                            menuWidth
                        else
                            (fraction * menuWidth * 2f)

                swipeType = leftMenuLayout?.swipeType ?: 1
                moveContent(targetTranslation, fraction, false, true)
                leftMenuLayout?.visibility = VISIBLE
            }
            7 -> {
                val menuWidth = getMenuWidth(swipeType)
                val targetTranslation =
                        if (fraction == null)
                            menuWidth
                        else
                            (fraction * menuWidth * 2f)

                swipeType = rightMenuLayout?.swipeType ?: 1
                moveContent(-targetTranslation, fraction, false, true)
                rightMenuLayout?.visibility = VISIBLE
            }
            else -> {
                // In state 1 a zero offset clamps to zero. Because the move is programmatic, no
                // side is chosen.
                moveContent(0f, fraction, false, true)
            }
        }
        // Reports every target state, including 3, 5, 6 and 7, which setMSwipeMenuState does not
        // announce.
        onSwipeMenuStateChangeListener?.onSwipeMenuStateChanged(this.menuState)
    }

    /**
     * Told of taps on this row's own menu items. The record list sets one that performs the tapped
     * item's action (the item's dataObj) on the row's record through its selection policy, then
     * refreshes the row.
     */
    var onItemClickListener: SwipeMenuClickListener? = null

    var onSwipeMenuStateChangeListener: SwipeMenuStateChangeListener? = null

    override fun onMenuItemClick(menu: SwipeMenuViewImpl, menuItem: SwipeMenuItemImpl) {
        // Clicks are handled only for this layout's own menus.
        if (menu === leftMenuLayout || menu === rightMenuLayout) {
            onItemClickListener?.onMenuItemClick(menu, menuItem)
        } else {
            return
        }
    }

    /**
     * Only this params type carries the menu position index that onViewAdded reads.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is FrameLayoutParams
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        // Any other params type starts with index -1 and is treated as content.
        val layoutParams = FrameLayoutParams(p!!)
        layoutParams.index = -1
        if (p is FrameLayoutParams) {
            layoutParams.index = p.index
        }
        return layoutParams
    }

    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams {
        val context = context
        val lp = FrameLayoutParams(context, attrs)
        lp.index = -1
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout_Layout)
        // 1 marks the left menu and 3 the right menu. A missing attribute gives -1, which marks
        // content.
        lp.index = ta.getInt(R.styleable.SwipeMenuLayout_Layout_layout_swipe_menu_position, -1)
        ta.recycle()
        return lp
    }

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * A deferred swipe is cleared before it is replayed. Otherwise a replay that defers again
     * would loop on every layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (pendingSwipeOnLayout) {
            pendingSwipeOnLayout = false
            swipeToState(menuState, pendingSwipeFraction)
        }
    }


    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // A child marked 1 or 3 must be a SwipeMenuViewImpl, or the cast throws. Any other child
        // becomes the content, and a later one replaces an earlier one.
        val frameLayoutParams = child!!.layoutParams as FrameLayoutParams
        when (frameLayoutParams.index) {
            1 -> {
                child.visibility = GONE
                leftMenuLayout = child as SwipeMenuViewImpl
                // Sized with the swipeType in force when the child is added.
                leftMenuLayout?.layoutParams?.width = getMenuWidth(swipeType).toInt()
                leftMenuLayout?.swipeMenuClickListener = this
            }
            3 -> {
                child.visibility = GONE
                rightMenuLayout = child as SwipeMenuViewImpl
                rightMenuLayout?.swipeMenuClickListener = this
                (rightMenuLayout?.layoutParams as FrameLayoutParams).gravity = Gravity.RIGHT
                rightMenuLayout?.layoutParams?.width = getMenuWidth(swipeType).toInt()
                if (swipeType == 1)
                    // For type 1 the right menu starts 144dp toward the right edge, and
                    // resetRightMenu restores the same offset.
                    rightMenuLayout?.translationX = 144.0f * density
            }
            else -> {
                contentView = child
            }
        }
    }


    /**
     * Clears the matching reference, so later moves skip a view that is no longer attached.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if (child != null) {
            if (child === contentView) {
                contentView = null
            } else if (child === leftMenuLayout) {
                leftMenuLayout = null
            } else if (child === rightMenuLayout) {
                rightMenuLayout = null
            }
        }
    }


    fun getMLeftMenuLayout(): SwipeMenuViewImpl? {
        return leftMenuLayout
    }

    fun getMRightMenuLayout(): SwipeMenuViewImpl? {
        return rightMenuLayout
    }

    fun getMSwipeMenuState(): Int {
        return menuState
    }

    /**
     * previousMenuState changes only on a real change. The listener hears only states 1, 2 and 4
     * from here.
     */
    fun setMSwipeMenuState(newState: Int) {
        val oldState = menuState
        if (oldState != newState) {
            this.previousMenuState = oldState
            this.menuState = newState
            when (newState) {
                2 -> {
                    onSwipeMenuStateChangeListener?.onSwipeMenuStateChanged(newState)
                }
                4 -> {
                    onSwipeMenuStateChangeListener?.onSwipeMenuStateChanged(newState)
                }
                1 -> {
                    onSwipeMenuStateChangeListener?.onSwipeMenuStateChanged(newState)
                }
            }
        }
    }

    init {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Kept for the 144dp right-menu offset.
        density = metrics.density

    }


}
