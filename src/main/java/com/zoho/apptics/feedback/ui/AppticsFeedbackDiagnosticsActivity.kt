/*
 * Shows either system logs or diagnostic info as a scrolling list, chosen by the "isLogs" intent
 * extra, in the locale and theme set on AppticsModule. attachBaseContext and
 * applyOverrideConfiguration apply the locale, and onCreate applies the theme before any view is
 * inflated. onCreate then asks the view model to process the chosen data. LogsAdapter reads
 * viewModel.logsList on every count, type and bind call. Each entry's isHeader flag picks a
 * heading row or a plain row.
 */
package com.zoho.apptics.feedback.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.color.DynamicColors
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.feedback.R

internal class AppticsFeedbackDiagnosticsActivity : AppCompatActivity() {
    private lateinit var diagnosisActivityListView: RecyclerView
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarBackAction: ImageView

    /**
     * Lazy so the ViewModelProvider lookup runs only after the activity is attached. Scoping it to
     * this activity keeps the same view model across configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(AppticsDiagnosticsViewmodel::class.java)
    }
    /**
     * Wraps the base context so resources resolve in the Apptics locale from the very first
     * resource lookup.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // The locale is overridden only when AppticsModule.locale is non-null; otherwise the
        // system configuration passes through unchanged.
        AppticsModule.locale?.let { overrideConfiguration.locale = it }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before super.onCreate and setContentView, or the inflated views keep
        // the default theme. A themeRes of 0 means no custom theme, and dynamic colours are
        // applied only together with a custom theme.
        if (AppticsModule.themeRes != 0) {
            setTheme(AppticsModule.themeRes)
            if (AppticsModule.dynamicTheming) {
                DynamicColors.applyToActivityIfAvailable(this)
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apptics_feedback_diagnostics)
        diagnosisActivityListView=findViewById(R.id.diagnosisActivityListView)
        toolbar=findViewById(R.id.toolbar)
        toolbarTitle=findViewById(R.id.toolbar_title)
        toolbarBackAction=findViewById(R.id.toolbar_back_action)
        toolbarBackAction.setOnClickListener {
            finish()
        }
        // When the extra is missing, the default of true shows the system logs view.
        val isLogs=intent.getBooleanExtra("isLogs",true)
        if(isLogs)
            toolbarTitle.setText(getString(R.string.apptics_feedback_navbar_title_systemlogs))
        else
            toolbarTitle.setText(getString(R.string.apptics_feedback_navbar_title_diagnosticinfo))
        setSupportActionBar(toolbar)
        // The non-null assertion relies on setSupportActionBar having just run. The built-in title
        // is hidden because toolbarTitle shows the text.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Processing runs before the adapter is attached; the adapter pulls rows from logsList at
        // bind time rather than holding its own copy.
        viewModel.processData(isLogs)
        diagnosisActivityListView.layoutManager=LinearLayoutManager(this)
        diagnosisActivityListView.adapter = LogsAdapter()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId==android.R.id.home){
            // After handling home, the event still falls through to super.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item!!)
    }

    /**
     * Binds plain log rows; it differs from LogsHeadingViewholder only in the layout it is created
     * with.
     */
    inner class LogsViewholder(private val view: View):
        RecyclerView.ViewHolder(view){
        fun attachLog(log:String){
            view.findViewById<TextView>(R.id.log).setText(log)
        }
    }
    inner class LogsHeadingViewholder(private val view: View):
        RecyclerView.ViewHolder(view){
        fun attachLog(log:String){
            view.findViewById<TextView>(R.id.log).setText(log)
        }
    }

    inner class LogsAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val viewHolder:RecyclerView.ViewHolder
            // Type 0 inflates the heading layout, and every other value inflates the plain row,
            // matching the 0 and 1 returned by getItemViewType.
            if(viewType==0)
                viewHolder = LogsHeadingViewholder((LayoutInflater.from(this@AppticsFeedbackDiagnosticsActivity)
                    .inflate(R.layout.log_list_heading_item, parent, false)))
            else
                viewHolder = LogsViewholder((LayoutInflater.from(this@AppticsFeedbackDiagnosticsActivity)
                    .inflate(R.layout.log_list_item, parent, false)))
            return viewHolder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if(holder is LogsViewholder)
            holder.attachLog(viewModel.logsList.get(position).log)
            else if(holder is LogsHeadingViewholder)
            holder.attachLog(viewModel.logsList.get(position).log)
        }

        override fun getItemViewType(position: Int): Int {
            // For example, an entry with isHeader = true returns 0 and is drawn with
            // log_list_heading_item.
            return if(viewModel.logsList.get(position).isHeader)
                0
            else
                1
        }

        override fun getItemCount(): Int {
            return viewModel.logsList.size
        }

    }

}
