/*
 * Serves as a node's touch listener. Each touch is stored as the current hit result, optionally
 * passed to a TransformationSystem, read by an Android GestureDetector for taps and long presses,
 * then offered to an extra listener. Taps and long presses go to the attached node's own tap or
 * long-press listener, after which the scene's allowInterceptTouch is switched off. Nothing
 * happens until attachTo sets a target, because onTouch returns false without one.
 */
package com.zoho.creator.ar.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.ux.TransformationSystem

internal class NodeGestureDetector(context:Context)
    : Node.OnTouchListener
{
    //attached node
    private var targetNode: Node? = null

    //callback for touch after touch
    var onTouchListener: Node.OnTouchListener? = null

    //gesture interpreter for tap and long press on the node
    private val gestureDetector:GestureDetector

    //whether touches are forwarded to the transformation system
    var isNodeTransformationsEnabled:Boolean = false

    //assistance for node transformation
    var transformationSystem: TransformationSystem? = null

    //most recent hit result
    private var trackingHitResult:HitTestResult? = null

    init {
        gestureDetector = GestureDetector(context,object : GestureDetector.SimpleOnGestureListener(){
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A tap is delivered only if a touch has set a hit result since the last attach,
                // and it reuses that stored result.
                trackingHitResult?.let {
                    targetNode?.onTapListener?.onTap(trackingHitResult,e)
                    targetNode?.scene?.allowInterceptTouch = false
                    return true
                }
                return false
            }

            override fun onDown(e: MotionEvent): Boolean {
               // When the hit result names a different node, the down event counts as unhandled
               // unless onTouchListener returns true.
               return trackingHitResult?.node == targetNode
            }

            override fun onLongPress(e: MotionEvent) {
                trackingHitResult?.let {
                    targetNode?.onLongPressListener?.onLongPress(trackingHitResult,e)
                    targetNode?.scene?.allowInterceptTouch = false
                }
            }
        })
    }


    //forwards the touch to the transformation system, the gesture detector and the listener
    override fun onTouch(hitTestResult: HitTestResult, motionEvent: MotionEvent): Boolean {
        targetNode?.let {target->
            trackingHitResult = hitTestResult
            if(isNodeTransformationsEnabled){
               transformationSystem?.onTouch(hitTestResult,motionEvent)
            }
            var handled = gestureDetector.onTouchEvent(motionEvent)
            // The detector always runs before the listener, so both see every event, and the
            // result is true if either one handled it.
            onTouchListener?.onTouch(hitTestResult,motionEvent)?.let {
                handled = handled || it
            }
            return handled
        }
        return false
    }

    fun attachTo(targetNode: Node?){
        // Attaching the same node again is a no-op and keeps the stored hit result.
        if(this.targetNode == targetNode)
            return
        // Clears the old node's listener and the stale hit result, so a later tap cannot report a
        // hit from the previous node.
        this.targetNode?.setOnTouchListener(null)
        trackingHitResult = null
        targetNode?.setOnTouchListener(this)
        this.targetNode = targetNode
    }
}
