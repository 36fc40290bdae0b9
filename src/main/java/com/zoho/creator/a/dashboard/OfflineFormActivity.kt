package com.zoho.creator.a.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.a.R
import com.zoho.creator.a.viewmodel.OfflineRecordsViewModel
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.report.base.actions.externalmodule.FormModuleHelperForReport

/**
 * One form's entries kept on the device, opened from the offline entries list (ISFAILEDENTRIES: those that
 * failed to sync, else those waiting): a row for each entry. A tap opens the entry in the form; its submit,
 * with the network back, sends the entry and takes it off the device. Coming back reloads the rows.
 */
class OfflineFormActivity : ZCBaseActivity() {

    private lateinit var viewModel: OfflineRecordsViewModel
    private lateinit var rows: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(R.layout.activity_report_action_container)
        findViewById<FrameLayout>(R.id.fragment_place).addView(ScrollView(this).apply { addView(rows) })
        // The form screen reads this screen's intent to open an entry as an offline entry.
        intent.putExtra("OFFLINE_ENTRIES", true)
        viewModel = ViewModelProvider(this).get(OfflineRecordsViewModel::class.java)
        viewModel.initialize(ZCAppSessionManagement.NO_REFERRER)
        val component = viewModel.getComponentObject() ?: return finish()
        val toolbar = findViewById<Toolbar>(R.id.activityToolBar)
        ZCBaseUtil.setupCustomToolbar(this, toolbar, 1, component.componentName, -1)
        toolbar.findViewById<View>(R.id.backCancelActionLayout).setOnClickListener { onBackPressed() }
        viewModel.initialize(component.zcApp, component, intent.getBooleanExtra("ISFAILEDENTRIES", false))
        viewModel.dataInfoLiveData.observe(this) { resource ->
            if (resource.status == ResourceStatus.SUCCESS) showEntries(resource.data!!)
        }
        viewModel.fetchOfflineEntries(asyncProperties(viewModel) {})
    }

    private fun showEntries(data: OfflineRecordsViewModel.DataInfo) {
        rows.removeAllViews()
        val formHelper = FormModuleHelperForReport(this, null, data.zcReport).apply { setOfflineEntriesFlow(true) }
        for (record in data.records) {
            val row = TextView(this)
            row.text = record.values.orEmpty().mapNotNull { it.getDisplayValue().ifEmpty { it.getValue() }.takeIf { text -> text.isNotEmpty() } }.joinToString("  ")
            row.setPadding(48, 36, 48, 36)
            row.setOnClickListener { startActivityForResult(formHelper.getEditRecordIntent(record), REQUEST_CODE) }
            rows.addView(row)
        }
        setResult(RESULT_OK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) viewModel.fetchOfflineEntries(asyncProperties(viewModel) {})
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
