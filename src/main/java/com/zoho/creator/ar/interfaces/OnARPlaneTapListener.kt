package com.zoho.creator.ar.interfaces

import com.google.ar.core.Anchor

/** Hears a tap on a detected AR plane, with the anchor made at the tapped point. */
interface OnARPlaneTapListener {
    fun onARPlaneTap(anchor: Anchor, arSceneHelper: ARSceneHelper)
}
