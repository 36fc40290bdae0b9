/*
 * Shows a screen saying an app cannot be accessed, with the app's icon, its name and two error
 * lines. The activity finishes at once when no app is available. The icon is drawn as text on a
 * tinted rounded background for icon types 1 and 3, where type 1 maps the value to a glyph in a
 * brand icon font. For types 4 and 5 it is loaded as an image in a lifecycle coroutine. App
 * categories 1 and 3 get the admin wording, and all others get the shared-user wording.
 */
package com.zoho.creator.app

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.coroutineScope

import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity

import java.util.Locale

import kotlinx.coroutines.launch

import com.zoho.creator.a.sectionlist.loadAppIconImage

import unnamed.ClickHandler2

class ApplicationNotAccessibleErrorScreenActivity : ZCAppBasedUIContainerActivity() {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.layout_for_application_not_accessible_error_screen)
        setContentView(container)

        // finish() returns Unit, so onCreate ends here after the content view is set but before
        // any view is filled in.
        val appDetails = getZCApplication() ?: return finish()

        val appIconTextView = findViewById<ZCCustomTextView>(R.id.app_inaccessible_error_screen_app_icon_text_view)
        val appIconImageView = findViewById<ImageView>(R.id.app_inaccessible_error_screen_app_icon_imageview)
        val appNameTextView: TextView = findViewById<ZCCustomTextView>(R.id.app_inaccessible_error_screen_app_name_text_view)
        val closeIconLayout = findViewById<View>(R.id.app_inaccessible_error_screen_close_icon_layout)
        val errorLine1TextView: TextView = findViewById<ZCCustomTextView>(R.id.app_inaccessible_error_screen_error_line_1_text_view)
        val errorLine2TextView: TextView = findViewById<ZCCustomTextView>(R.id.app_inaccessible_error_screen_error_line_2_text_view)

        // The image view is clipped to the outline of its background, so the rounded placeholder
        // set below also rounds the loaded image.
        appIconImageView.setClipToOutline(true)

        // mutate gives this screen its own copy, so tinting it does not change the shared drawable
        // used elsewhere. parseColor below throws on a malformed color string.
        val layer = getDrawable(R.drawable.round_corner_app_icon)!!.mutate() as LayerDrawable
        val shape = layer.findDrawableByLayerId(R.id.shape_app_icon) as GradientDrawable
        shape.setColor(Color.parseColor(appDetails.requireAppIconBackgroundColor(this)))
        shape.cornerRadius = 10f * getResources().getDisplayMetrics().density

        if (appDetails.appIconType == 3 || appDetails.appIconType == 1) {
            appIconTextView.setText(appDetails.appIconValue)
            appIconTextView.setTextColor(Color.parseColor(appDetails.requireAppIconForegroundColor(this)))

            if (appDetails.appIconType == 1) {
                // Resource names cannot contain hyphens, so a value such as "a-b" is looked up as
                // the string resource "a_b".
                val iconString = appDetails.appIconValue.orEmpty().replace("-", "_")
                appIconTextView.setTypeface(
                    TypefaceManager.getTypeface(
                        this,
                        "zc-app-brand-icons.ttf"
                    )
                )
                val logoId = resources.getIdentifier(iconString, "string", packageName)
                // getIdentifier returns 0 when no such resource exists; both that case and a
                // failed lookup leave the icon blank.
                val text = if (logoId == 0) "" else run {
                    try {
                        resources.getString(logoId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                }
                appIconTextView.setText(text)
                appIconTextView.setTextSize(40f)
            } else {
                appIconTextView.setTextAppearance(android.R.style.TextAppearance_Medium)
                appIconTextView.setTextSize(32f)
                appIconTextView.setTextColor(Color.parseColor(appDetails.requireAppIconForegroundColor(this)))
                appIconTextView.setText(
                    appDetails.appIconValue.orEmpty().uppercase(Locale.getDefault())
                )
            }

            appIconTextView.setBackground(layer)
        } else if (appDetails.appIconType == 4 || appDetails.appIconType == 5) {
            appIconTextView.setVisibility(View.GONE)
            val iconSize = ZCBaseUtil.dpToPxInt(this, 90)

            val placeholder = GradientDrawable().apply {
                cornerRadius = ZCBaseUtil.dpToPxFloat(
                    this@ApplicationNotAccessibleErrorScreenActivity,
                    10
                )
            }
            appIconImageView.setBackground(placeholder)
            appIconImageView.setVisibility(View.VISIBLE)

            // The scope is tied to the lifecycle, so the image load is cancelled if the activity
            // is destroyed first.
            lifecycle.coroutineScope.launch {
                ZCBaseUtil.loadAppIconImage(this@ApplicationNotAccessibleErrorScreenActivity, appDetails, appIconImageView)
            }
        }


        appNameTextView.setText(appDetails.appName)

        if (appDetails.appCategory == 1 || appDetails.appCategory == 3) {
            errorLine1TextView.setText(
                getResources().getString(R.string.app_not_accessible_error_screen_error_line_1_for_admin)
            )
            errorLine2TextView.setText(
                getResources().getString(R.string.app_not_accessible_error_screen_error_line_2_for_admin)
            )
        } else {
            errorLine1TextView.setText(
                getResources().getString(R.string.app_not_accessible_error_screen_error_line_1_for_shared_user)
            )
            errorLine2TextView.setText(
                getResources().getString(R.string.app_not_accessible_error_screen_error_line_2_for_shared_user)
            )
        }

        closeIconLayout.setOnClickListener(
            ClickHandler2(
                this,
                7
            )
        )

    }
}
