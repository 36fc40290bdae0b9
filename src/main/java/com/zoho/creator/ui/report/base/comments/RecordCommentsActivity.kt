package com.zoho.creator.ui.report.base.comments

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.a
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.report.base.R
import unnamed.BaseThemedActivity
import unnamed.CommentsFragment
import unnamed.ScreenContentState
import unnamed.SearchClickListener

class RecordCommentsActivity : BaseThemedActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var titleView: ZCCustomTextView? = null
    /**
     * This activity's theme is applied only in onCreate, so there is nothing more to do here.
     */
    override fun onApplyTheme(lightTheme: Boolean, immersive: Boolean) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var themeConfig = getThemeConfig()
        ZCBaseUtil.applyThemeToActivity(themeConfig?.category ?: 1, this, false)
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this,R.layout.activity_record_comment,false, 28));
        var toolBar = findViewById<Toolbar>(R.id.toolBar);
        titleView = toolBar.findViewById(R.id.actionBarTitle);
        setSupportActionBar(toolBar)
        ZCBaseUtil.setupCustomToolbar(this, toolBar, 1, "", -1)
        toolBar.findViewById<RelativeLayout>(R.id.backCancelActionLayout).setOnClickListener(SearchClickListener(this, 13));
        // A fresh start adds the fragment; on recreation the restored fragment is reused so there
        // is no duplicate.
        if(savedInstanceState == null)
            initContent()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if(fragment is CommentsFragment){
            // Gives the comments fragment a back-reference to this activity, including restored
            // fragments, which do not pass through onSetupContent.
            fragment.recordCommentsActivity = this@RecordCommentsActivity;

        }
    }

    override fun onSetupContent(contentState: ScreenContentState?) {
        val fragment= CommentsFragment();
        // The intent extras become the fragment arguments as they are, so the record details the
        // fragment needs must be present when the activity starts.
        fragment.arguments  = intent.extras

        var ft = a(supportFragmentManager);
        ft.f(R.id.fragment_place, fragment, null)
        ft.k(true, true);
    }
}
