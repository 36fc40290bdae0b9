/*
 * Builds this screen's layout in code and hosts an AdjustLocationFragment in it. A FrameLayout
 * with a generated id is placed inside a ZCScreenContainer, and the container is set as the
 * content view. The fragment is then placed into that FrameLayout by its id. Window, bottom and
 * IME insets are turned on in the frame's layout params.
 */
package com.zoho.creator.ui.form.address.adjustlocation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.views.ZCScreenContainer
import unnamed.AdjustLocationFragment
import com.zoho.creator.ui.base.ZCBaseActivity

class AdjustLocationActivity : ZCBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The generated id is the only link between the FrameLayout and the fragment transaction
        // below, so both must use this same value.
        val viewId = View.generateViewId()
        val frameLayout = FrameLayout(this).apply {
            id = viewId
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        }
        this.findThemeDetails()
        val scree = ZCScreenContainer(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            id = R.id.zc_screen_container
        }
        // The frame's params are FrameLayout.LayoutParams, which extend MarginLayoutParams, so the
        // first branch is the one taken here. The apply block that follows runs on whichever
        // branch is chosen.
        val params: ZCScreenContainer.LayoutParams = when (frameLayout.layoutParams) {
            is ViewGroup.MarginLayoutParams -> ZCScreenContainer.LayoutParams(frameLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                applyWindowInsets = true
                applyHiddenSystemBarInsets = true
                applyBottomInset = true
                applyImeInset = true
            }

            else -> ZCScreenContainer.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT)
        }.apply {
            isContentLayout = true
            applyWindowInsets = true
            applyBottomInset = true
            applyImeInset = true
        }
        scree.addView(frameLayout, params)
        setContentView(scree)
        // The fragment is created only on a fresh start. addDefaultArguments fills the bundle
        // before the fragment receives it.
        if (savedInstanceState == null) {
            val mBundle = Bundle()
            addDefaultArguments(mBundle)
            val fragment = AdjustLocationFragment().apply {
                arguments = mBundle
            }
            supportFragmentManager.beginTransaction().apply {
                replace(viewId, fragment)
                commit()
            }
        }
    }


}
