/*
 * Handles the Delete item of a favorites row's swipe menu. It hides the row, disables the list and
 * removes the component from the favorites store. If rows sit below it, they animate upward and
 * FavoriteDeleteAnimationListener does the list cleanup. If the row is the last visible one, the
 * list is updated at once. The list stays disabled until one of these two paths re-enables it.
 */
package com.zoho.creator.a

import android.view.View
import android.view.animation.TranslateAnimation

import com.baoyz.swipemenulistview.SwipeMenu
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.zoho.creator.framework.utils.ZOHOCreator

/**
 * Swipe menuView Delete Option clicked
 */
internal class FavoriteDeleteRightMenuListener(val fragment: DashboardOptionsFragment, val favoriteComponentListArrayAdapter: FavoriteComponentListArrayAdapter) : SwipeMenuListView.OnRightMenuItemClickListener {

    override fun onRightMenuItemClick(position: Int, menu: SwipeMenu?, index: Int, view: View?): Boolean {
        // The position is converted to a child index relative to the first visible row.
        val childIndex = position - fragment.listView!!.firstVisiblePosition
        val deletingView: View = fragment.listView!!.getChildAt(childIndex)
        deletingView.visibility = View.INVISIBLE
        fragment.listView!!.isEnabled = false
        ZOHOCreator.getRecordDBHelper()!!.removeComponentFromFavorites(favoriteComponentListArrayAdapter.getItem(position)!!)
        val favoriteDeleteAnimationListener = FavoriteDeleteAnimationListener(this, favoriteComponentListArrayAdapter.getItem(position)!!)
        // Rows below exist only when childIndex + 1 is under the visible child count. For example,
        // with 5 visible rows and childIndex 2, rows 3 and 4 each slide up by the deleted row's
        // height.
        if (childIndex + 1 < fragment.listView!!.childCount) {
            val totalVisibleViews = fragment.listView!!.childCount
            for (counter in childIndex + 1..totalVisibleViews - 1) {
                val slideViewHolder = fragment.listView!!.getChildAt(counter)
                val translateAnim = TranslateAnimation(0f,0f,0f,(-deletingView.height).toFloat())
                translateAnim.duration = 500
                // Only the last visible row gets the listener, so the list update runs once, when
                // that row's 500 ms animation ends.
                if (counter + 1 == fragment.listView!!.childCount) {
                    translateAnim.setAnimationListener(favoriteDeleteAnimationListener)
                }
                slideViewHolder.startAnimation(translateAnim)
            }
        } else {
            fragment.listView!!.isEnabled = true
            fragment.favoriteComponentsList!!.remove(favoriteComponentListArrayAdapter.getItem(position)!!)
            favoriteComponentListArrayAdapter.notifyDataSetChanged()
            // Once no favorites remain, the list is hidden and the no-favorites message is shown
            // instead.
            if (fragment.favoriteComponentsList!!.size <= 0) {
                fragment.noComponentsAvailableTextview!!.text = fragment.mActivity.resources.getString(R.string.favouritescreen_label_nofavorites)
                fragment.listView!!.visibility = View.GONE
                fragment.noComponentsAvailableTextview!!.visibility = View.VISIBLE
            }
        }
        return true
    }

}
