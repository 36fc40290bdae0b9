/*
 * Base scene node for annotations that face the camera and can be dragged across their parent's
 * surface after a long press. Touch events arrive through a NodeGestureDetector, which onActivate
 * attaches and onDeactivate detaches. A long press arms moving. Each move event then picks the
 * surface under the finger with Filament and passes the parent-local hit point to
 * setRealLocalPosition, and release disarms moving. Subclasses read realLocalPosition,
 * newRealLocalPosition and lerpFactor to place the node, while tap, long-press and move events are
 * forwarded to listeners set from outside.
 */
package com.zoho.creator.ar.ui.annotation

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.evlenex.thomas.sceneform.Filament
import com.zoho.creator.ar.ui.CustomNode
import com.zoho.creator.ar.ui.NodeGestureDetector

abstract class AnnotationNode(private val context: Context) : CustomNode(), Node.OnTouchListener,
    Node.OnTapListener, Node.OnLongPressListener {

    private var coordsPickHandler: Handler? = null
    private var coordsPickThread: HandlerThread? = null

    /**
     * Parent-local anchor position. setRealLocalPosition writes it directly, or a subclass eases
     * it toward newRealLocalPosition when a move is animated.
     */
    protected var realLocalPosition: Vector3 = Vector3.zero()

    /**
     * Rate a subclass uses to ease toward newRealLocalPosition, 16 by default; only
     * setRealLocalPosition changes it.
     */
    protected var lerpFactor = 16F
        private set

    protected var isBeingDragged = false
        private set

    /**
     * The Finger should be in a state where we need to enable this move functionality.
     * See long press
     */
    private var startAnnotationMove = false

    /**
     * Whether this node can be moved by dragging after a long press
     */
    private var isAnnotationMoveEnabled = false

    /**
     * Keep it null, except incase of existing node is changing
     */
    protected var newRealLocalPosition: Vector3? = null

    private var annotationMoveListener: AnnotationMoveListener? = null

    init {
        lookAtCamera = true
    }

    fun setAnnotationMoveEnabled(shouldEnabled: Boolean) {
         isAnnotationMoveEnabled = shouldEnabled
    }

    fun setAnnotationMoveListener(listener: AnnotationMoveListener?) {
        annotationMoveListener = listener
    }

    /**
     * Dragging needs both the enabled flag and a long press since the last release. onLongPress
     * sets the second, and ACTION_UP or ACTION_CANCEL clears it.
     */
    private val canMoveAnnotation: Boolean
        get() = isAnnotationMoveEnabled && startAnnotationMove

    private val gestureDetector: NodeGestureDetector by lazy {
        NodeGestureDetector(context)
    }

    /**
     * Resets world scale to one, then wires the detector and the tap and long-press listeners to
     * this node; onDeactivate undoes each step.
     */
    override fun onActivate() {
        super.onActivate()
        worldScale = Vector3.one()
        gestureDetector.attachTo(this)
        gestureDetector.onTouchListener = this
        super.setOnTapListener(this)
        super.setOnLongPressListener(this)
    }

    override fun onDeactivate() {
        super.onDeactivate()
        gestureDetector.attachTo(null)
        gestureDetector.onTouchListener = null
        stopCoordsPickThread()
        super.setOnTapListener(null)
        super.setOnLongPressListener(null)
    }

    /**
     * ACTION_DOWN stops the scene from intercepting touches so this node keeps the gesture, and UP
     * or CANCEL gives interception back. Returning isAnnotationMoveEnabled consumes the events
     * only for movable nodes.
     */
    override fun onTouch(hitTestResult: HitTestResult, motionEvent: MotionEvent): Boolean {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (canMoveAnnotation) {
                    isBeingDragged = true
                    findHitPointAndMove(motionEvent)
                    // Reports the pending animated target when there is one, otherwise the current
                    // position, so the listener sees where the node is heading.
                    annotationMoveListener?.onAnnotationMoveAction(MOVE_STATE_MOVE, this, newRealLocalPosition?: realLocalPosition)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scene?.isAllowInterceptTouch = true
                isBeingDragged = false
                if (canMoveAnnotation) {
                    startAnnotationMove = false
                    annotationMoveListener?.onAnnotationMoveAction(MOVE_STATE_END, this, newRealLocalPosition?: realLocalPosition)
                }
                stopCoordsPickThread()
            }

            MotionEvent.ACTION_DOWN -> {
                isBeingDragged = false
                scene?.isAllowInterceptTouch = false
            }
        }

        return isAnnotationMoveEnabled
    }

    /**
     * Nothing moves in four cases: the pick hits no renderable; the scene hit test along the ray
     * lands on a node other than the parent; the parent is missing; or the picked renderable's
     * first primitive uses the view renderable material. Otherwise the world hit point is
     * converted into the parent's space and set as an animated target.
     */
    protected open fun findHitPointAndMove(touch: MotionEvent) {
        scene?.let {
            val filamentView = it.renderer?.filamentView ?: return
            val handler = Handler(Looper.getMainLooper())
            val scene = it
            val annotationNode = this@AnnotationNode
            // The pick result is delivered later on the main thread, so the callback may fire after the finger
            // has moved on; it uses the touch coordinates captured at the time of this event. The
            // y coordinate is flipped because the Filament viewport origin is bottom-left, while
            // the MotionEvent origin is top-left.
            filamentView.pick(
                touch.x.toInt(),
                scene.camera.viewportHeight - touch.y.toInt(),
                handler
            ) { result ->
                if(result.renderable == 0) return@pick
                val ray = scene.camera.screenPointToRay(touch.x, touch.y, result.fragCoords[2])
                annotationNode.let annotation@{self ->
                    val parent = self.parentNode ?: return@annotation
                    val hit = scene.hitTest(ray,true)
                    if(hit.node != parent) return@annotation

                    val rendrable = result.renderable
                    val instance = Filament.getEngine().renderableManager.getInstance(rendrable)
                    val count = Filament.getEngine().renderableManager.getPrimitiveCount(instance)
                    if (count > 0){
                        val material = Filament.getEngine().renderableManager.getMaterialInstanceAt(instance, 0) // current material

                        if (material.name == "sf_viewrenderable_material"){
                            return@annotation
                        }
                    }

                    val local = parent.worldToLocalPoint(hit.point)
                    self.setRealLocalPosition(local, true)
                }
            }
        }
    }


    override fun onTap(hitTestResult: HitTestResult?, motionEvent: MotionEvent?) {
        mNodeOnTapListener?.onTap(hitTestResult, motionEvent)
    }


    private var mNodeOnTapListener: OnTapListener? = null
    fun setOnAnnotationTapListener(onTapListener: OnTapListener?) {
        mNodeOnTapListener = onTapListener
    }

    private var mNodeOnLongPressListener: OnLongPressListener? = null
    fun setOnAnnotationLongPressListener(onLongPressListener: OnLongPressListener?) {
        mNodeOnLongPressListener = onLongPressListener
    }



    /**
     * Arms dragging and reports START with the current position only when moving is enabled. The
     * outer long-press listener is called in every case.
     */
    override fun onLongPress(hitTestResult: HitTestResult, motionEvent: MotionEvent) {
        if (isAnnotationMoveEnabled) {
            startAnnotationMove = true
            annotationMoveListener?.onAnnotationMoveAction(MOVE_STATE_START, this, realLocalPosition)
        }

        mNodeOnLongPressListener?.onLongPress(hitTestResult, motionEvent)
    }

    /**
     * Projects the node's world position through the scene camera to screen coordinates, and
     * returns null while the node is not in a scene.
     */
    fun getAnnotationScreenPosition(): Pair<Float, Float>? {
        val scene = scene ?: return null
        val camera = scene.camera ?: return null
        val worldPosition = worldPosition
        val screenPosition = camera.worldToScreenPoint(worldPosition)
        return Pair(screenPosition.x, screenPosition.y)
    }

    /**
     * Animated calls only store the target and rate, leaving realLocalPosition for a subclass to
     * ease toward. Other calls replace realLocalPosition at once and leave any pending target in
     * place.
     */
    open fun setRealLocalPosition(position: Vector3, shouldAnimate: Boolean = false, lerpFactor: Float = 16F) {
        if(shouldAnimate){
            newRealLocalPosition = position
            this.lerpFactor = lerpFactor
        } else {
            realLocalPosition = position
        }
    }

    private fun getCoordsPickHandler(): Handler {
        if (coordsPickThread == null) {
            val thread = HandlerThread("CoordsPickThread")
            thread.start()
            coordsPickHandler = Handler(thread.looper)
            coordsPickThread = thread
        }
        return coordsPickHandler!!
    }

    /**
     * Lets queued messages finish, then waits for the thread to end before dropping both
     * references. It has no effect on the thread when none exists.
     */
    private fun stopCoordsPickThread() {
        try {
            coordsPickThread?.quitSafely()
            coordsPickThread?.join()
            coordsPickThread = null
            coordsPickHandler = null
        } catch (e: InterruptedException) {
        }
    }

    /**
     * State values passed to AnnotationMoveListener: START from onLongPress, MOVE on each drag
     * event, and END on release after a drag was armed.
     */
    companion object {
        const val MOVE_STATE_START = -1
        const val MOVE_STATE_MOVE = 0
        const val MOVE_STATE_END = 1
    }
}
