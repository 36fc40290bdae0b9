/*
 * Dialog fragment that shows a profile popup in a ComposeView, anchored to the top of the screen
 * at full width. Every normal dismissal first plays an exit animation on the view and then closes
 * the fragment. A dismiss request from the dialog itself skips the animation and closes at once.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.ZCSecureDialogFragment

class PopupDialogFragment(val popupState: AppInfo?) : ZCSecureDialogFragment() {

    /**
     * Used when the fragment is recreated without arguments; popupState is then null and the popup
     * closes itself in onViewCreated.
     */
    constructor() : this(null)
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super<ZCSecureDialogFragment>.onCreate(savedInstanceState)
        
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZCCustomDialogTheme)
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = DismissibleDialog(requireContext(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setGravity(Gravity.TOP)
        dialog.window!!.attributes?.windowAnimations = R.style.ProfilePopupDialogAnimation
        // Dismiss requests from the dialog call finishDismiss directly, so they skip the exit
        // animation and close synchronously.
        dialog.onDismissRequest = { finishDismiss(dismissNow = true) }
        return dialog
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(inflater.context)
        composeView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return composeView
    }
    
    /**
     * The size is set again once the window exists, keeping the dialog full width and as tall as
     * its content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val composeView = view as ComposeView
        // Without state there is nothing to show, so the popup closes through the animated path.
        if (popupState == null) {
            dismiss()
            return
        }
        
        composeView.setContent {
            ProfilePopup(
                popupState = popupState,
                onClickProfile = {
                    dismiss()
                },
                onClickPasswordsAndSecurity = {},
                onClickLogout = {}
            )
        }
    }
    
    /**
     * Routes every dismiss through the animation. If the animation ran, onEnd gets true and the
     * fragment is dismissed now; with no view it gets false and a normal dismiss is used.
     */
    override fun dismiss() {
        dismissWithAnimation { finishDismiss(it) }
    }
    
    // Plays the exit animation, then reports whether it was played.
    fun dismissWithAnimation(onEnd: (Boolean) -> Unit) {
        // When there is no view, onEnd(false) is called right away and no animation runs.
        view?.let {
            val anim = AnimationUtils.loadAnimation(it.context, R.anim.profile_popup_exit_animation)
            anim.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
                override fun onAnimationStart(animation: android.view.animation.Animation?) {
                }
                
                override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                    onEnd(true)
                }
                
                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {
                }
            })
            it.startAnimation(anim)
        } ?: onEnd(false)
    }
    
    fun finishDismiss(dismissNow: Boolean) {
        // Calls the superclass methods directly, because calling the overridden dismiss here would
        // start the animation again and never finish.
        if (dismissNow) super.dismissNow() else super.dismiss()
    }
}
