/*
 * Shows a report's aggregate summary in a ReportAggregateSummaryFragment under a titled toolbar
 * whose back button calls onBackPressed. The fragment is added only on a fresh start, once the
 * report has loaded into the container; after recreation, the fragment manager's restored copy is
 * kept.
 */
package com.zoho.creator.ui.report.base.aggregatesummary

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.util.CustomToolBarUtil
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.android.ReportContainerActivity

class ReportAggregateSummaryActivity : ReportContainerActivity() {
    var toolbar: Toolbar?=null

    fun onApplyTheme(lightTheme: Boolean, immersive: Boolean) {
        toolbar?.let { CustomToolBarUtil.applyToolbarStyle(this, it, isBottomLine = false, isHideShadowIfAvailable = false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // Closes the screen at once when the app must restart or has no application object, before
        // any layout is set.
        if (ZCBaseUtil.restartApp(this) || this.getZCApplication() == null){
            finish();
            return;
        }

        var themeConfig = getZCApplication();
        ZCBaseUtil.applyThemeToActivity(themeConfig?.appCategory ?: 1,this,false);
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.activity_report_aggregate_summary, false, 28));
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar)
        ZCBaseUtil.setupCustomToolbar(this, toolbar!!, 1, resources.getString(R.string.recordlisting_aggrsummary_label_title), -1);
        toolbar?.apply {
            findViewById<RelativeLayout>(R.id.backCancelActionLayout).setOnClickListener { onBackPressed() };
        };

        // Runs only when savedInstanceState is null, so a recreated activity does not add a second
        // fragment beside the restored one.
        savedInstanceState?:initiateRequireReportObjectAndGetLiveData().observe(this) { onSetupContent(it) }
    }
    fun onSetupContent(bundle: Any?) {
        val fragment = ReportAggregateSummaryFragment();

        // A fresh Bundle filled with a copy of the intent extras becomes the fragment's arguments.
        val fragmentArguments = Bundle();
        fragmentArguments.putAll(intent.extras)

        fragment.arguments = fragmentArguments;

        val beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(R.id.aggregate_fragment_place, fragment, null);
        beginTransaction.commitAllowingStateLoss();
    }


}
