/*
 * Hosts a record's comments in a CommentsFragment under a toolbar whose back button calls
 * onBackPressed. The fragment is added only on a fresh start, once the report has loaded into the
 * container. onAttachFragment connects every CommentsFragment, new or restored, to the toolbar
 * title, so the fragment can set that title.
 */
package com.zoho.creator.ui.report.base.comments

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.android.ReportContainerActivity

class RecordCommentsActivity : ReportContainerActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var titleView: ZCCustomTextView? = null
    fun onApplyTheme(lightTheme: Boolean, immersive: Boolean) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var themeConfig = getZCApplication()
        ZCBaseUtil.applyThemeToActivity(themeConfig?.appCategory ?: 1, this, false)
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this,R.layout.activity_record_comment,false, 28));
        var toolBar = findViewById<Toolbar>(R.id.toolBar);
        // The title helper given to fragments reads titleView only when updateTitle is called. A
        // fragment attached during super.onCreate, before this line runs, still reaches the view
        // if it updates the title afterwards.
        titleView = toolBar.findViewById(R.id.actionBarTitle);
        setSupportActionBar(toolBar)
        ZCBaseUtil.setupCustomToolbar(this, toolBar, 1, "", -1)
        toolBar.findViewById<RelativeLayout>(R.id.backCancelActionLayout).setOnClickListener { onBackPressed() };
        // Only on a fresh start; after recreation, the fragment manager's restored
        // CommentsFragment is kept rather than adding another.
        if(savedInstanceState == null)
            initiateRequireReportObjectAndGetLiveData().observe(this) { onSetupContent(it) }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if(fragment is CommentsFragment){
            // Gives the comments fragment this activity's title view to show the comment count in,
            // including restored fragments, which do not pass through onSetupContent.
            fragment.setContainerImpl(object : CommentsFragmentContainerHelper {
                override fun updateTitle(title: String) {
                    titleView?.text = title
                }
            })

        }
    }

    fun onSetupContent(contentState: Any?) {
        val fragment= CommentsFragment();
        // The fragment receives the intent's extras unchanged as its arguments.
        fragment.arguments  = intent.extras

        var ft = supportFragmentManager.beginTransaction();
        ft.add(R.id.fragment_place, fragment, null)
        ft.commitAllowingStateLoss();
    }
}
