package com.zoho.creator.ui.report.map

import android.view.View
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState

/*
 * The map screens call a few members of the sliding panel that the served sliding-up-panel library
 * does not have; these are those members written on its public API.
 */

/**
 * What a tap on the drag view does: a collapsed (or hidden) panel opens to the anchor (or fully
 * when no anchor is set), an open one collapses.
 */
fun SlidingUpPanelLayout.dragViewListener() {
    if (!isEnabled || !isTouchEnabled) {
        return
    }
    panelState = if (panelState != PanelState.EXPANDED && panelState != PanelState.ANCHORED) {
        if (anchorPoint < 1.0f) PanelState.ANCHORED else PanelState.EXPANDED
    } else {
        PanelState.COLLAPSED
    }
}

/**
 * Slides the panel up so [height] px of it show above [bottom] (the bottom of the map): the panel is
 * anchored at that height. Example: bottom 2000, panel height 200 and height 600 anchor at 1/3.
 * A new anchor point lays the panel out afresh, taking its state as it is set; a slide the state cuts short
 * (the collapse of a hidden panel) leaves the panel hidden, so it is shown again, else that layout hides it.
 */
fun SlidingUpPanelLayout.moveSlideUpLayout(bottom: Int, height: Int) {
    anchorPoint = height.toFloat() / (bottom - panelHeight)
    panelState = PanelState.ANCHORED
    getChildAt(1).visibility = View.VISIBLE
}
