/*
 * Wraps one annotation placed on a model, holding its data, its scene node, the owning ModelEntity
 * and its geometry and camera positions. Gesture events reach the internal on* methods and are
 * forwarded to every registered AnnotationGestureListener in registration order. Move permission
 * and screen-position queries are passed straight to the node.
 */
package com.zoho.creator.ar.entity

import android.view.MotionEvent
import com.zoho.creator.ar.interfaces.AnnotationGestureListener
import com.zoho.creator.ar.interfaces.AnnotationHelper
import com.zoho.creator.ar.model.ModelAnnotaion
import com.zoho.creator.ar.model.Point3
import com.zoho.creator.ar.ui.annotation.AnnotationNode

class AnnotationEntity(val annotation: ModelAnnotaion,internal val node:AnnotationNode,val modelEntity: ModelEntity,private val annotationHelper: AnnotationHelper,val geometryPosition:Point3,val cameraPosition:Point3) {

    /**
     * Created on first use; registration order is the order listeners are notified in.
     */
    private val gestureListeners by lazy { ArrayList<AnnotationGestureListener>() }

    fun registerGestureListener(gestureListener:AnnotationGestureListener){
        // Registering the same listener again (by equals) is ignored, so it is never notified
        // twice.
        if(!gestureListeners.contains(gestureListener)){
            gestureListeners.add(gestureListener)
        }
    }

    // Every listener is notified; the click counts as handled if any of them handled it
    internal fun onAnnotationClicked(motionEvent: MotionEvent):Boolean{
        var isHandled=false
        gestureListeners.forEach {
            // The listener call comes first in the condition, so short-circuiting never skips a
            // later listener once an earlier one has handled the click.
            if(it.onAnnotationClicked(this,motionEvent)||isHandled){
                isHandled=true
            }
        }
        return isHandled
    }

    internal fun onAnnotationLongPressed(motionEvent: MotionEvent){
        gestureListeners.forEach {
            it.onAnnotationLongPressed(this,motionEvent)
        }
    }

    internal fun onAnnotationMoveStarted(){
        gestureListeners.forEach {
            it.onAnnotationMoveStarted(this)
        }
    }

    internal fun onAnnotationMoveEnded(){
        gestureListeners.forEach {
            it.onAnnotationMoveEnded(this)
        }
    }

    fun setAllowAnnotationMove(allow:Boolean){
        node.setAnnotationMoveEnabled(allow)
    }

    fun getAnnotationScreenPosition():Pair<Float,Float>?{
        return node.getAnnotationScreenPosition()
    }

}
