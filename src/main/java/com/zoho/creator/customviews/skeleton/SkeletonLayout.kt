package com.zoho.creator.customviews.skeleton

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import unnamed.SkeletonOrchestrator

/**
 * Holds the placeholder views of a loading screen. While attached it is animated by the
 * orchestrator set on it, together with the screen's other placeholders.
 */
open class SkeletonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var orchestrator: SkeletonOrchestrator? = null

    fun setOrchestrator(orchestrator: SkeletonOrchestrator?) {
        this.orchestrator?.unregister(this)
        this.orchestrator = orchestrator
        if (isAttachedToWindow) {
            orchestrator?.register(this)
        }
    }

    /** Leaves the shared animation and shows the placeholders fully opaque. */
    fun stopAnimation() {
        orchestrator?.unregister(this)
        alpha = 1f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        orchestrator?.register(this)
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }
}
