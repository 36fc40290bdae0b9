/*
 * Shows an image crop fragment full screen on a black, edge-to-edge window and returns
 * RESULT_CANCELED when the user backs out. onCreate either creates the fragment, with the session
 * ids and the intent's extras as its arguments, or takes back the one the fragment manager
 * restored after recreation. onBackPressed reads that fragment's view model state and asks the
 * user to confirm before discarding unsaved crop edits.
 */
package com.zoho.creator.ui.form.image.crop

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.alertdialog.AlertDialogSecondaryUtil
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.views.ZCScreenContainer
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity
import unnamed.ImageCropFragment

class ImageCropActivity : ZCAppBasedUIContainerActivity() {

    /**
     * Assigned in both branches of onCreate, but not when restartApp makes onCreate return early,
     * so onBackPressed checks isInitialized before reading it.
     */
    lateinit var imageCropFragment: ImageCropFragment

    override fun onBackPressed() {
        // An unset fragment or a clean state skips the dialog and closes at once with
        // RESULT_CANCELED.
        if (::imageCropFragment.isInitialized && imageCropFragment.viewModel.stateFlow.value.isDirty) {
            val dialog = AlertDialogSecondaryUtil.createTwoButtonDialog(
                this,
                getString(R.string.form_imagefield_crop_discard_title),
                getString(R.string.form_imagefield_crop_discard_message),
                getString(R.string.new_theme_search_label_discard),
                getString(R.string.form_imagefield_crop_discard_keepediting),
                TwoButtonAlertDialogInfo.createIfAvailable(this, DefaultAlertDialogType.WARNING)
            )
            // The positive button discards the edits: it sets RESULT_CANCELED and runs the default
            // back handling, which closes the screen.
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!.setOnClickListener {
                setResult(RESULT_CANCELED)
                super.onBackPressed()
                dialog.dismiss()
            }
            // The negative button only dismisses the dialog, so the user stays on the crop screen
            // with the edits kept.
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEGATIVE)!!.setOnClickListener {
                dialog.dismiss()
            }
            return
        }
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(ZCBaseUtil.restartApp(this)){
            return
        }
        // When there is no current application, theme colour 1 is used.
        ZCBaseUtil.applyThemeToActivity(ZOHOCreator.getCurrentApplication()?.themeColor ?: 1, this, false)
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // Both flags are false so the bar icons are drawn light over the black background set
        // above.
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = false
        setContentView(EdgeToEdgeUtil.createScreenContainer(this, R.layout.image_crop_activity))

        (findViewById<View>(R.id.zc_screen_container) as? ZCScreenContainer)?.composeView?.visibility = View.GONE

        // After recreation the fragment manager has already restored the fragment, so adding a new
        // one here would put a second crop fragment in the container.
        if (savedInstanceState == null) {
            val bundle = Bundle()
            // The session ids go in first and the extras are copied over them, so an extra with
            // the same key replaces the session value.
            saveSessionIds(bundle)
            val extras = intent.extras
            bundle.putAll(extras ?: Bundle())
            val fragment = ImageCropFragment()
            fragment.arguments = bundle
            imageCropFragment = fragment
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction().replace(R.id.fragment_place, imageCropFragment).commit()
        } else {
            // The cast expects the restored fragment in R.id.fragment_place to be an
            // ImageCropFragment and throws if it is missing or of another type.
            imageCropFragment = supportFragmentManager.findFragmentById(R.id.fragment_place) as ImageCropFragment
        }
    }
}
