/*
 * An immutable snapshot of camera position and zoom; isMoving defaults to false.
 */
package com.zoho.creator.ui.base.zcmaps

import unnamed.Pair3

data class ZMapCameraState(val position: Pair3, val zoom: Float, val isMoving: Boolean = false)
