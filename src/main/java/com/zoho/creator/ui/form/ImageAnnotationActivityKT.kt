/*
 * Hosts an ImageAnnotationFragment under a themed toolbar whose Done and cancel buttons both
 * trigger the back path that hands control to the fragment. On recreation, it reuses the fragment
 * already in the FragmentManager instead of adding a second one. Otherwise, the new fragment's
 * arguments are built from the defaults and then all intent extras.
 */
package com.zoho.creator.ui.form

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit

import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil

import com.zoho.creator.ui.base.ZCBaseActivity

class ImageAnnotationActivityKT : ZCBaseActivity() {

    /**
     * When the annotation fragment is shown, back is passed to it once through the looked-up
     * fragment. Otherwise the default back behavior runs.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_place)
        if (fragment is ImageAnnotationFragment) {
            fragment.handleBackPressed(null)
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ZCBaseUtil.restartApp(this)) {
            return
        }
        // The non-null assertion throws if there is no current application.
        val selectedApp = ZOHOCreator.getCurrentApplication()
        ZCBaseUtil.applyThemeToActivity(
            selectedApp!!.themeColor,
            this,
            false
        )
        setContentView(
            EdgeToEdgeUtil.createScreenContainer(
                this,
                R.layout.image_annotation_activity,
                true,
                true,
                false
            )
        )
        val annotationToolBar: Toolbar = findViewById(R.id.annotation_activity_toolbar)
        setSupportActionBar(annotationToolBar)
        val title: String = resources.getString(R.string.form_mediafield_message_annotatephoto)
        ZCBaseUtil.setupCustomToolbar(this, annotationToolBar, 2, title, -1)
        val doneButton: View? = annotationToolBar.findViewById<View>(R.id.doneActionLayout)
        val defaultHeadApp = annotationToolBar.findViewById<View>(R.id.backCancelActionLayout)
        // Done and cancel both go through onBackPressed, so the fragment decides what happens
        // next.
        doneButton?.setOnClickListener {
            onBackPressed()
        }
        defaultHeadApp?.setOnClickListener(View.OnClickListener { onBackPressed() })
        // A fragment that is already present is kept and the argument setup below is skipped,
        // which avoids adding a second fragment.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.fragment_place) as? ImageAnnotationFragment
        if (restoredFragment != null) {
            imageAnnotationFragment = restoredFragment
            return
        }
        val fragmentBundle = Bundle()
        // Defaults go in first, so intent extras with the same keys replace them.
        putDefaultArguments(fragmentBundle)
        imageAnnotationFragment = ImageAnnotationFragment()
        val extra = intent.extras
        fragmentBundle.putAll(extra)
        imageAnnotationFragment.arguments = fragmentBundle

        supportFragmentManager.commit {
            add(R.id.fragment_place, imageAnnotationFragment)
        }
    }

    private companion object {
        private const val DEFAULT_STATE = 0
    }

    /**
     * Assigned in both onCreate branches, but not when restartApp ends setup early.
     */
    lateinit var imageAnnotationFragment: ImageAnnotationFragment
}
