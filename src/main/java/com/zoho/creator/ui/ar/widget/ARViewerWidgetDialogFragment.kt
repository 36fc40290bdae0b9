package com.zoho.creator.ui.ar.widget

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewSwitcher

import androidx.fragment.app.DialogFragment

import com.zoho.creator.ui.ar.R
import com.zoho.creator.ui.base.ZCBaseUtilKt

/**
 * A full-screen dialog fragment that temporarily hosts the view of a fragment from the
 * parent fragment manager in a custom container, and moves it back when destroyed.
 */
class ARViewerWidgetDialogFragment : DialogFragment() {

    private lateinit var arFragmentContainer: ViewGroup
    private lateinit var fragmentView: ViewGroup

    /**
     * Notified while the target fragment's view is moved into and out of this dialog,
     * and when the dialog is dismissed.
     */
    interface ChildFragmentStateListener{
        fun onPreChildFragmentAdd()
        fun onChildFragmentAdded()
        fun onPreChildFragmentReAttachedToOldParent()
        fun onChildFragmentReAttachedToOldParent()
        fun onDialogDismiss()
    }

    private var oldParent: ViewGroup? = null
    private var childFragmentStateListener: ChildFragmentStateListener? = null

    /**
     * Stays -1 unless set through getInstance; a dialog the system recreates has -1 and closes.
     */
    private var targetContainerId: Int = -1
    fun setChildFragmentStateListener(childFragmentStateListener: ChildFragmentStateListener?) {
        this.childFragmentStateListener = childFragmentStateListener
    }

    companion object {
        /**
         * Factory method to create an instance of this dialog fragment.
         *
         * @param targetContainerId The ID used to look up the target fragment in the parent fragment manager
         * @return A new instance of ARViewerWidgetDialogFragment
         */
        fun getInstance(targetContainerId: Int): ARViewerWidgetDialogFragment {
            return ARViewerWidgetDialogFragment().apply {
                this.targetContainerId = targetContainerId
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ARViewerFullScreenDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(
            R.layout.ar_viewer_fullscreen_dialog_layout,
            container,
            false
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view as ViewGroup
        if (targetContainerId == -1) { dismiss(); return }

        // Find the fragment by the ID set in the factory method
        // and move the parent of its view into our custom container
        val source = view.findViewById<View>(R.id.target_fragment_place) as ViewGroup
        arFragmentContainer = source
        // The lookup uses the parent fragment manager, so the target must belong to the same
        // manager that shows this dialog.
        val arViewerFragmentWidget = parentFragmentManager.findFragmentById(targetContainerId)
        var sourceWidget: ViewGroup? = null
        val arViewerFragmentView = arViewerFragmentWidget?.view
        if (arViewerFragmentWidget != null && arViewerFragmentView != null) {
            // Moves the parent of the fragment's view, not the view itself, so the fragment's
            // container comes along.
            sourceWidget = arViewerFragmentWidget.view?.parent as? ViewGroup
        }
        if (sourceWidget != null) {
            val globalVisibleRect = Rect()
            sourceWidget?.getGlobalVisibleRect(globalVisibleRect)
            val parent = sourceWidget.parent
            if (parent is ViewGroup) {
                // A view that already has a parent cannot be added elsewhere, so it is detached
                // first.
                parent.removeView(sourceWidget)
                childFragmentStateListener?.onPreChildFragmentAdd()
                source.addView(sourceWidget)
                childFragmentStateListener?.onChildFragmentAdded()
                // Recorded only when the move happened; onDestroy restores the view only if this
                // is set.
                oldParent = parent
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // System UI is hidden once the window is shown; onResume hides it again when the dialog
        // comes back.
        dialog.setOnShowListener {
            dialog.window?.let { window ->
                ZCBaseUtilKt.hideSystemUIForActivity(window, fragmentView)
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Uses the activity's window, not the dialog's, so its system UI is restored after the
        // dialog goes away.
        activity?.window?.let {
            ZCBaseUtilKt.showSystemUIForActivity(it, it.decorView)
        }
        childFragmentStateListener?.onDialogDismiss()

    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let { window ->
            ZCBaseUtilKt.hideSystemUIForActivity(window, fragmentView)
        }

    }

    override fun onDestroy() {
        // The view is moved back before super.onDestroy, while the fragment manager still finds
        // the target fragment.
        oldParent?.let {
            val arViewerFragmentWidget = parentFragmentManager.findFragmentById(targetContainerId)
            var sourceWidget: ViewGroup? = null
            val arViewerFragmentView = arViewerFragmentWidget?.view
            if (arViewerFragmentWidget != null && arViewerFragmentView != null) {
                sourceWidget = arViewerFragmentWidget.view?.parent as? ViewGroup
            }
            if (sourceWidget != null) {
                val parent = sourceWidget.parent
                if (parent is ViewGroup) {
                    parent.removeView(sourceWidget)
                    childFragmentStateListener?.onPreChildFragmentReAttachedToOldParent()
                    it.addView(sourceWidget)
                    childFragmentStateListener?.onChildFragmentReAttachedToOldParent()
                    // addView appends, so when the switcher holds one other child, the restored
                    // view sits at index 1 and is made visible.
                    if(it is ViewSwitcher){
                        it.setDisplayedChild(1)
                    }
                }
            }
        }
        super.onDestroy()
    }
}
