/*
 * Shows an existing fragment's view full screen by moving that view's parent container from the
 * host layout into this dialog, and moves it back when the dialog is destroyed. getInstance
 * records the target fragment's id in the parent fragment manager; onViewCreated detaches the
 * container from its own parent, remembered as oldParent, and adds it to the dialog's placeholder,
 * and onDestroy reverses the move. The listener is told before and after each move and on dismiss,
 * and system bars are hidden while the dialog shows.
 */
package com.zoho.creator.ui.page.ar

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewSwitcher
import androidx.fragment.app.DialogFragment
import com.zoho.creator.ui.base.ZCBaseUtilKt.hideSystemUIForActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt.showSystemUIForActivity
import com.zoho.creator.ui.page.R

class ARViewerDialogFragment : DialogFragment() {

    companion object {
        fun getInstance(targetViewId: Int): ARViewerDialogFragment {
            return ARViewerDialogFragment().apply {
                targetContainerId = targetViewId
            }
        }
    }

    var childFragmentStateListener: ChildFragmentStateListener? = null

    /**
     * Stays -1 unless set through getInstance; a dialog the system recreates has -1 and closes.
     */
    private var targetContainerId: Int = -1
    private lateinit var fragmentView: ViewGroup
    private lateinit var arFragmentContainer: ViewGroup
    private var oldParent: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ARViewerFullScreenDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.ar_viewer_fullscreen_dialog_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view as ViewGroup
        if (targetContainerId == -1) { dismiss(); return }
        arFragmentContainer = view.findViewById(R.id.target_fragment_place)
        var fragmentContentView: View? = null
        // If the target fragment or its view is not found, nothing is moved and oldParent stays
        // null.
        parentFragmentManager.findFragmentById(targetContainerId)?.view?.let {
            fragmentContentView = it
        }
        val parent = fragmentContentView?.parent
        if(parent is ViewGroup){
            val rect = Rect()
            parent.getGlobalVisibleRect(rect)
            val grandParent = parent.parent
            if(grandParent is ViewGroup){
                // addView throws for a view that still has a parent, so the container must leave
                // its old parent first.
                grandParent.removeView(parent)
                childFragmentStateListener?.onPreChildFragmentAdd()
                arFragmentContainer.addView(parent)
                childFragmentStateListener?.onChildFragmentAdded()
                // A non-null oldParent is what makes onDestroy move the container back.
                oldParent = grandParent
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // System bars are hidden when the window first shows, and onResume hides them again
            // each time the dialog resumes.
            setOnShowListener {
                window?.let {
                    hideSystemUIForActivity(it, fragmentView)
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Restores system bars on the host activity's window, not on the dialog's window.
        activity?.let {
            val window = it.window
            val rootView = it.window.decorView
            showSystemUIForActivity(window, rootView)
        }
        childFragmentStateListener?.onDialogDismiss()
    }

    override fun onResume() {
        super.onResume()
        dialog?.let {
            it.window?.let { window ->
                hideSystemUIForActivity(window, fragmentView)
            }
        }
    }

    override fun onDestroy() {
        // Runs only if the container was moved in; the target is looked up again and its container
        // returned to oldParent before super.onDestroy.
        oldParent?.let {
            var fragmentContentView : View? = null
            parentFragmentManager.findFragmentById(targetContainerId)?.view?.let {
                fragmentContentView = it
            }
            val parent = fragmentContentView?.parent
            if(parent is ViewGroup) {
                val grandParent = parent.parent
                if(grandParent is ViewGroup){
                    grandParent.removeView(parent)
                    childFragmentStateListener?.onPreChildFragmentReAttachedToOldParent()
                    it.addView(parent)
                    childFragmentStateListener?.onChildFragmentReAttachedToOldParent()
                    // addView appends, so in a ViewSwitcher with one other child, index 1 is the
                    // returned container, which is then displayed.
                    if(it is ViewSwitcher){
                        it.displayedChild = 1
                    }
                }
            }
        }
        super.onDestroy()
    }

    interface ChildFragmentStateListener {
        fun onPreChildFragmentAdd()
        fun onChildFragmentAdded()
        fun onPreChildFragmentReAttachedToOldParent()
        fun onChildFragmentReAttachedToOldParent()
        fun onDialogDismiss()
    }

}
