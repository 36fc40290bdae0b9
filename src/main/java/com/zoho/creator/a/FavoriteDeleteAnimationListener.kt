/*
 * Finishes deleting a favorite once the rows below it have slid up. It removes the component from
 * the fragment's favorites list, refreshes the adapter and re-enables the list view that the
 * delete menu disabled.
 */
package com.zoho.creator.a

import android.view.animation.Animation

import com.zoho.creator.framework.model.components.ZCComponent

internal class FavoriteDeleteAnimationListener(private val listener: FavoriteDeleteRightMenuListener, private val zcComponent: ZCComponent) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    /**
     * Method triggered once the animation is completed
     */
    override fun onAnimationEnd(animation: Animation) {
        listener.fragment.favoriteComponentsList!!.remove(zcComponent)
        listener.favoriteComponentListArrayAdapter.notifyDataSetChanged()
        listener.fragment.listView!!.isEnabled = true
    }

}
