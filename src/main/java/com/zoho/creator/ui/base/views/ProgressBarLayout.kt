/*
 * Container that shows either a skeleton loader or a plain progress bar from among its children.
 * The choice depends on whether the context carries new theme details. updateLoaderVisibility
 * picks which child is visible and sets its automation test id. It reruns after inflation and
 * whenever a child is added or removed, so loaders inserted later are handled too.
 */
package com.zoho.creator.ui.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestIdProvider
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestToken
import com.zoho.creator.ui.base.contentdescription.setAutomationTestId
import com.zoho.creator.ui.base.theme.findThemeDetails

class ProgressBarLayout(context: Context, attributeSet: AttributeSet?) :
    RelativeLayout(context, attributeSet) {

    /**
     * Fixed at construction from the context; it is not re-read afterwards.
     */
    private val newTheme: Boolean
    private var skeletonLayoutId: Int = R.id.skeleton_loader_layout

    init {
        newTheme = context.findThemeDetails() != null
    }

    fun updateLoaderVisibility() {
        val progressBar = findViewById<View>(R.id.pb1)
        val skeletonLoader = findViewById<View>(skeletonLayoutId)

        // Under the new theme, the skeleton wins when present and the bar is hidden; without a
        // skeleton, the bar is shown instead. Under the classic theme, the bar is always shown,
        // any skeleton is hidden, and the bar receives the SKELETON_LOADER test id.
        if (newTheme) {
            if (skeletonLoader != null) {
                skeletonLoader.visibility = VISIBLE
                skeletonLoader.setAutomationTestId(
                    BaseModuleTestIdProvider.createTestId(BaseModuleTestToken.SKELETON_LOADER)
                )
                progressBar?.visibility = GONE
            } else {
                progressBar?.visibility = VISIBLE
            }
        } else {
            progressBar?.visibility = VISIBLE
            progressBar?.setAutomationTestId(
                BaseModuleTestIdProvider.createTestId(BaseModuleTestToken.SKELETON_LOADER)
            )
            skeletonLoader?.visibility = GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateLoaderVisibility()
    }

    /**
     * ViewGroup calls this for each child added, including during inflation, so visibility is
     * recomputed as children appear.
     */
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child.id == R.id.skeleton_loader_layout) {
            skeletonLayoutId = child.id
        }
        updateLoaderVisibility()
    }

    /**
     * After the skeleton is removed, findViewById no longer finds it, so under the new theme the
     * bar is shown again.
     */
    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (child.id == skeletonLayoutId) {
            skeletonLayoutId = R.id.skeleton_loader_layout
        }
        updateLoaderVisibility()
    }
}
