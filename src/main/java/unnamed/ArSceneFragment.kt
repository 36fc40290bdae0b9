/*
 * Drives an AR scene fragment. onCreate stores the context, turns on AR and updates, and registers
 * itself as the update listener. Each update then passes the current AR frame, when there is one,
 * to the overridable onArFrame. Hiding the fragment pauses the scene and showing it resumes it,
 * and showView switches the scene holder's slots.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.ar.core.Frame

open class ArSceneFragment : ArErrorFragment() {
    var appContext: Context? = null
    var mediaSession: MediaSession? = null
    var frameSource: FrameSource? = null
    val frameListener = LazyValue(LazyArProvider(this, 0))
    /**
     * Slot 0 is always hidden and slot 1 follows show. A non-null view is stored as slot 1's
     * inflated view before updateViews refreshes the holder.
     */
    fun showView(it: View?, show: Boolean) {
        val switcher = sceneViewHolder
        switcher.setSceneVisible(0, false)
        switcher.setSceneVisible(1, show)
        if (it != null) {
            switcher.inflatedViews.put(1, it)
            switcher.updateViews()
        }
    }

    open fun onArFrame(frame: Frame) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        appContext = context
        isArEnabled = true
        isUpdatesEnabled = true
        updateListener = this
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            pauseScene()
        } else {
            resumeScene()
        }
    }

    /**
     * Frames are forwarded only when both arSceneView and its current frame are non-null, so
     * subclasses never see a null frame.
     */
    final override fun onUpdate(frameTiming: FrameTiming) {
        super.onUpdate(frameTiming)
        val view = arSceneView
        if (view != null) {
            val frame = view.getArFrame()
            if (frame != null) {
                onArFrame(frame)
            }
        }
    }
}
