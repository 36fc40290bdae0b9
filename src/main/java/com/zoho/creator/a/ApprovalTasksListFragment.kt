/*
 * Shows approval tasks in a sectioned list, lets the user filter them by form through a
 * radio-button dialog, and opens a summary screen for a tapped task. onCreateView resolves the
 * component and sets up the toolbar title and filter label. onActivityCreated creates the view
 * model and listeners and starts the first load. Each finished load reaches onPostExecute when the
 * view model's asyncStatus becomes 2. The view model's state field then picks how the list is
 * redrawn: 2002 for the unfiltered list, 2000 for a single-form list that can page on scroll, and
 * 2001 while a further page is being fetched. preLast and the shared reloadFooter carry paging
 * progress between the scroll listener, the filter dialog and onPostExecute.
 */
package com.zoho.creator.a

import androidx.fragment.app.Fragment
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCTaskInvoker

import java.util.ArrayList

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView

/**
 * Passes itself as the CoroutineTaskInvoker to every viewModel.executeAsyncTask call. Results come
 * back through the asyncStatus observer set up in onActivityCreated, not through doInBackground.
 */
class ApprovalTasksListFragment : ZCFragment(), ZCTaskInvoker, CoroutineTaskInvoker {

    override fun getFragment(): Fragment = this

    /**
     * Assigned only in onActivityCreated, after the application check. onPostExecute and
     * onActivityResult read it assuming that has run.
     */
    private lateinit var viewModel: ApprovalTasksViewModel
    private var zcApplication: ZCApplication? = null
    private var zcComponent: ZCComponent? = null
    /**
     * Set in onAttach, which runs before onCreate reads the display density from it.
     */
    private lateinit var context: Context
    private var mAdapter: BaseAdapter? = null
    /**
     * Holds the value of firstVisibleItem + visibleItemCount at which the last page request was
     * made, so the same bottom position does not request twice. It is -1 when no request has been
     * made and is reset to -1 whenever a single form is chosen.
     */
    private var preLast: Int = -1
    private lateinit var contentView: View
    private var progressBarId: Int = 0
    private var reloadPageId: Int = 0
    private var isShowCrouton: Boolean = false
    private var mOnScrollListener: AbsListView.OnScrollListener? = null
    private var mOnItemClickListener: PinnedHeaderListView.OnItemClickListener? = null

    /**
     * Built once in onCreateView. It is shown while a further page loads and is added to or
     * removed from the list as the filter changes.
     */
    private lateinit var reloadFooter: View

    private var listView: PinnedHeaderListView? = null
    private var spinnerTextView: TextView? = null
    private var titleView : TextView? = null
    private var customToolbar: Toolbar? = null


    /**
     * Screen density used to turn dp into pixels. For example, at 2.0 a 48 dp radio row becomes 96
     * px.
     */
    private var dip: Float = 0.0f

    override fun getFragmentView(): View {
        return contentView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dip = context.resources.displayMetrics.density

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = inflater.inflate(R.layout.fragment_approval_tasks_list, container, false)
        setReloadPageId(R.id.networkerrorlayout)
        setProgressBarId(R.id.relativelayout_progressbar)
        listView = contentView.findViewById(R.id.listview)
        // The component is looked up in order: the fragment arguments, then the host activity's
        // "ZCCOMPONENT" intent extra, then the globally current component.
        if (arguments != null) {
            zcComponent = arguments!!.getParcelable("ZCCOMPONENT")
        }
        if (zcComponent == null) {
            zcComponent = (context as Activity).intent.getParcelableExtra<ZCComponent>("ZCCOMPONENT")
        }


        if (zcComponent == null) {
            zcComponent = ZOHOCreator.getCurrentComponent()
        }
        // With no current application, the bare layout is returned. onActivityCreated then returns
        // early on the null zcApplication, so no load starts.
        zcApplication = ZOHOCreator.getCurrentApplication() ?: return contentView

        // The toolbar belongs to the host activity. The not-null assertion throws if the host has
        // no view with this id.
        customToolbar = (context as Activity).findViewById<Toolbar>(R.id.toolBarStartScreen)!!
        titleView = customToolbar!!.findViewById<TextView>(R.id.actionBarTitle)
        val componentName = zcComponent!!.componentName
        // When the name equals the link name, only zc_pending and zc_completed get a localized
        // title, and any other link name leaves the title untouched. Otherwise the component's
        // display name is shown.
        if (componentName == zcComponent!!.componentLinkName) {
            if (zcComponent!!.componentLinkName == "zc_pending") {//No I18N
                titleView!!.text = getString(R.string.approval_message_pendingtasks)
            } else if (zcComponent!!.componentLinkName == "zc_completed") {//No I18N
                titleView!!.text = getString(R.string.approval_message_completedtasks)
            }
        } else {
            titleView!!.text = zcComponent!!.componentName
        }
        // Must run after titleView is assigned, because it attaches the title's click listener.
        setListenerForToolbar(customToolbar)
        // getReloadFooter also assigns the field itself. The reassignment here stores the same
        // view.
        reloadFooter = getReloadFooter()
        return contentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (zcApplication == null) return
        viewModel = ViewModelProvider(this).get(ApprovalTasksViewModel::class.java)
        // Other component types leave viewModel.status at whatever value the view model already
        // holds.
        if (zcComponent!!.type == ZCComponentType.APPROVALS_PENDING) {
            viewModel.status = "zc_pending"
        } else if (zcComponent!!.type == ZCComponentType.APPROVALS_COMPLETED) {
            viewModel.status = "zc_completed"
        }
        viewModel.init(context, zcApplication!!, zcComponent!!)

        mOnScrollListener = object : AbsListView.OnScrollListener {

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int,
                                  totalItemCount: Int) {

                // Example: with firstVisibleItem 10, visibleItemCount 8 and totalItemCount 18,
                // lastItem is 18. That equals the total, so a page is requested unless preLast is
                // already 18.
                val lastItem = firstVisibleItem + visibleItemCount
                // Paging never runs in the unfiltered 2002 state or after the view model reports
                // no more records.
                if (viewModel.state != 2002 && !viewModel.noMoreRecordsLeft
                        && lastItem == totalItemCount && preLast != lastItem) {
                    preLast = lastItem
                    // State 2001 makes onPostExecute only hide the footer and refresh the existing
                    // adapter.
                    viewModel.state = 2001
                    ZCBaseUtil.setShowLoading(false)
                    reloadFooter.visibility = View.VISIBLE
                    viewModel.executeAsyncTask(context, this@ApprovalTasksListFragment as CoroutineTaskInvoker)
                }

            }
        }
        mOnItemClickListener = object : PinnedHeaderListView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, section: Int, position: Int, id: Long) {
                listViewOnItemClick(parent, view, section, position, id)
            }

            override fun onSectionClick(parent: AdapterView<*>?, view: View?, section: Int, id: Long) {
            }
        }

        // Only the value 2 triggers a redraw. onPostExecute sets the value back to 0, so only a
        // fresh 2 causes another one.
        viewModel.asyncStatus.observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                if (integer != null && integer == 2) {
                    onPostExecute()
                }
            }

        })

        // For completed tasks, the first unfiltered result is turned straight into a load of the
        // first form (see the 2002 branch of onPostExecute).
        if (zcComponent!!.componentLinkName == "zc_completed") {
            viewModel.initCompletedLoad = true
        }

        viewModel.state = 2002

        viewModel.executeAsyncTask(context, this as CoroutineTaskInvoker)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }


    /**
     * Returns the context stored at attach time. Because the field is lateinit, calling this
     * before onAttach throws UninitializedPropertyAccessException.
     */
    override fun getContext(): Context {
        return context
    }

    override fun reloadComponent() {

    }

    override fun doInBackground() {
        //Do nothing
    }

    /**
     * Chooses one of four redraws from viewModel.state and the loaded tasks, then drops the paging
     * footer if nothing more can be loaded.
     */
    override fun onPostExecute() {
        viewModel.asyncStatus.value = 0
        contentView.findViewById<ZCCustomTextView>(R.id.norecordsTextView).visibility = View.GONE

        // Builds a fresh adapter over all loaded tasks and a label list made of the "all forms"
        // label followed by every form display name.
        if (viewModel.state == 2000 && viewModel.approvalTasks != null && !viewModel.approvalTasks!!.isEmpty()) {
            mAdapter = ApprovalTasksListAdapter(context, viewModel.approvalTasks!!)
            viewModel.list = ArrayList()
            viewModel.list!!.add(0, getString(R.string.approval_message_allforms))
            viewModel.list!!.addAll(viewModel.formDisplayNames!!)


            // A size of 2 means exactly one form exists ("all forms" plus one name), so the filter
            // label stays hidden.
            if (viewModel.list!!.size == 2) {
                spinnerTextView!!.visibility = View.GONE
                listView!!.visibility = View.VISIBLE
                // choose tapping on top of screen not possible
                spinnerTextView!!.setOnClickListener(null)
            } else {
                spinnerTextView!!.visibility = View.VISIBLE
                // currentFormFilter indexes the label list, where 0 is "all forms".
                spinnerTextView!!.text = viewModel.list!![viewModel.currentFormFilter]
                listView!!.visibility = View.VISIBLE
                spinnerTextView!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        getFormSelectionDialog(viewModel.list!!, viewModel.formLinkNames).show()
                    }
                })
            }

            listView!!.adapter = mAdapter
            // Only this branch attaches the scroll listener, so paging happens only for a
            // single-form list. It also guarantees mAdapter is set before the 2001 branch can run.
            listView!!.setOnScrollListener(mOnScrollListener)


        } else if (viewModel.state == 2001) {
            // Reuses the adapter created by an earlier 2000 or 2002 redraw and only refreshes its
            // rows.
            reloadFooter.visibility = View.GONE
            mAdapter!!.notifyDataSetChanged()
        } else if (viewModel.state == 2002 && viewModel.approvalTasks != null && !viewModel.approvalTasks!!.isEmpty()) {
            mAdapter = ApprovalTasksListAdapter(context, viewModel.approvalTasks!!)
            viewModel.list = ArrayList()
            viewModel.list!!.add(0, getString(R.string.approval_message_allforms))
            viewModel.list!!.addAll(viewModel.formDisplayNames!!)
            if (viewModel.list!!.size == 2) {
                spinnerTextView!!.visibility = View.GONE
                listView!!.visibility = View.VISIBLE
                // choose tapping on top of screen not possible
                viewModel.singleFormCase = true
            } else {
                spinnerTextView!!.visibility = View.VISIBLE
                listView!!.visibility = View.VISIBLE
                spinnerTextView!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        getFormSelectionDialog(viewModel.list!!, viewModel.formLinkNames).show()
                    }
                })
            }

            // Normally the whole unfiltered list is shown with paging switched off. For a first
            // completed-tasks load or a single-form case, the else branch runs instead.
            if (!viewModel.initCompletedLoad && !viewModel.singleFormCase) {
                listView!!.adapter = mAdapter
                listView!!.setOnItemClickListener(mOnItemClickListener)
                listView!!.setOnScrollListener(null)

            } else {
                // Switches to the first form and loads again in state 2000. Example: forms [A, B]
                // give the labels ["all forms", A, B], so the label shown is A and the link name
                // is formLinkNames[0]. The result then arrives in the 2000 branch, which attaches
                // the adapter.
                spinnerTextView!!.text = viewModel.list!![1]
                viewModel.initCompletedLoad = false
                viewModel.singleFormCase = false
                viewModel.state = 2000
                viewModel.currentFormFilter = 1
                viewModel.currentFormLinkName = viewModel.formLinkNames!![0]

                listView!!.setOnItemClickListener(mOnItemClickListener)

                viewModel.executeAsyncTask(context, this as CoroutineTaskInvoker)
            }
        } else {
            // Reached when no tasks are loaded or the state matches no branch above: the list is
            // hidden and the no-records text is shown.
            listView!!.visibility = View.GONE
            val noRecordsTextView = contentView.findViewById<ZCCustomTextView>(R.id.norecordsTextView)
            noRecordsTextView.visibility = View.VISIBLE

            if (viewModel.status == "zc_pending") {

                noRecordsTextView.setText(R.string.approval_message_noapprovaltask)

            } else {
                noRecordsTextView.setText(R.string.approval_message_noapprovaltask)
            }
        }

        // Once the view model reports no more records, the footer is removed so the loading
        // spinner no longer appears at the bottom.
        if (viewModel.noMoreRecordsLeft) {
            listView!!.removeFooterView(reloadFooter)
        }
    }

    /**
     * Looks up the task by section and position through the adapter. It opens the summary screen
     * with the task's identifying fields as extras and request code 1000.
     */
    fun listViewOnItemClick(parent: AdapterView<*>?, view: View?, section: Int,
                             position: Int, id: Long) {
        val itemd = (mAdapter as ApprovalTasksListAdapter).getItem(section, position)
        val approvalIntent = Intent(context, ApprovalSummaryActivity::class.java)
        approvalIntent.putExtra("appOwnerName", itemd.appOwnerName)//No I18N
        approvalIntent.putExtra("appLinkName", itemd.appLinkName)//No I18N
        approvalIntent.putExtra("formLinkName", itemd.formLinkName)//No I18N
        approvalIntent.putExtra("approval_recordId", itemd.recordId)//No I18N
        approvalIntent.putExtra("approvalId", itemd.approvalId)//No I18N
        approvalIntent.putExtra("IS_FROM_APPROVAL_SECTION", true)//No I18N

        startActivityForResult(approvalIntent, 1000)
    }


    /**
     * Any RESULT_OK reloads, whatever the request code. If a page fetch was in progress (2001),
     * the state is reset to 2000 with loading shown, so the result rebuilds the list instead of
     * only refreshing it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (viewModel.state == 2001) {
                viewModel.state = 2000
                ZCBaseUtil.setShowLoading(true)
            }

            viewModel.executeAsyncTask(context, this as CoroutineTaskInvoker)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called from onCreateView with the progress layout id that getProgressBarId returns.
     */
    fun setProgressBarId(progressBarId: Int) {
        this.progressBarId = progressBarId
    }

    override fun getProgressBarId(): Int {
        return progressBarId
    }

    /**
     * Called from onCreateView with the network-error layout id that getReloadPageId returns.
     */
    fun setReloadPageId(reloadPageId: Int) {
        this.reloadPageId = reloadPageId
    }

    override fun getReloadPageId(): Int {
        return reloadPageId
    }

    override fun setShowCrouton(value: Boolean) {
        isShowCrouton = value
    }

    override fun getShowCrouton(): Boolean {
        return isShowCrouton
    }

    /**
     * The filter label starts hidden and reads "all forms". onPostExecute shows it and gives it a
     * click listener only when more than one form exists.
     */
    fun setListenerForToolbar(toolBar: Toolbar?) {

        spinnerTextView = toolBar!!.findViewById(R.id.actionBarSecondaryTitleView)
        spinnerTextView!!.visibility = View.GONE

        // Setting text
        spinnerTextView!!.text = getString(R.string.approval_message_allforms)
        spinnerTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)

        // Set drawable at right
        val spinnerDropDownIcon: String = getString(R.string.icon_dropdown)
        // The dropdown glyph is a white font icon drawn to the right of the label, with 5 dp of
        // top padding and a 5 dp gap.
        val fontIconDrawable = FontIconDrawable(context, spinnerDropDownIcon, 6, Color.WHITE)
        fontIconDrawable.setPadding(0, (5 * (context.resources.displayMetrics.density)).toInt(), 0, 0)
        fontIconDrawable.mutate();
        fontIconDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        spinnerTextView!!.setCompoundDrawablesWithIntrinsicBounds(null, null, fontIconDrawable, null)
        spinnerTextView!!.compoundDrawablePadding = ZCBaseUtil.dp2px(5, context)


        // Click listener
        titleView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping the title forwards to the label. It opens the dialog only after
                // onPostExecute has given the label a listener.
                spinnerTextView!!.performClick()
            }

        })
    }


    /**
     * Builds one radio button per label, in list order, so a button's index equals the filter
     * index. Choosing one reloads and closes the dialog.
     */
    private fun getFormSelectionDialog(formList: ArrayList<String>, formLinkNameArray: ArrayList<String>?): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.approval_message_filterby))
        builder.setNegativeButton(R.string.ui_label_cancel, object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, which: Int) {
                dialogInterface.cancel()
            }
        })
        val radioButtons: ArrayList<RadioButton> = ArrayList()
        val formGroup = RadioGroup(context)
        for (i in formList.indices) {
            val radioButton = RadioButton(context)

            val formParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, (48 * dip).toInt())

            // The first row gets a 19 dp top margin and the others get none. On API 17 and above,
            // every row gets a 25 dp start margin and a 16 dp end margin.
            if (i == 0) {
                formParams.setMargins((25 * dip).toInt(), (19 * dip).toInt(), (16 * dip).toInt(), 0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                {
                    formParams.marginStart = (25 * dip).toInt()
                    formParams.marginEnd = (16 * dip).toInt()
                }
            } else {
                formParams.setMargins((25 * dip).toInt(), 0, 0, 0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    formParams.marginStart = (25 * dip).toInt()
                    formParams.marginEnd = (16 * dip).toInt()
                }
            }
            radioButton.layoutParams = formParams
            radioButton.text = formList[i]
            radioButton.setPaddingRelative((26 * dip).toInt(), 0, 0, 0)
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            radioButton.gravity = Gravity.CENTER_VERTICAL

            // Pre-checks the current filter. This happens before the change listener is attached,
            // so it does not trigger a reload.
            if (i == viewModel.currentFormFilter) {
                radioButton.isChecked = true
            }

            formGroup.addView(radioButton)
            radioButtons.add(radioButton)

            // Separators go below the "all forms" row and below the last row. They are not added
            // to radioButtons.
            if (i == 0 || i == formList.size - 1) {
                val separatorView = View(context)
                separatorView.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 1)
                separatorView.setBackgroundColor(resources.getColor(R.color.dividercolor))
                formGroup.addView(separatorView)
            }
        }
        val scrollView = ScrollView(context)

        scrollView.addView(formGroup)


        builder.setView(scrollView)

        val dialog = builder.create()

        formGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // The index is found in radioButtons, which holds no separators, so it lines up
                // with formList.
                viewModel.currentFormFilter = radioButtons.indexOf(group.findViewById(checkedId))
                spinnerTextView!!.setText(formList[viewModel.currentFormFilter])
                // "All forms" reloads unfiltered in state 2002 with no footer and a null form link
                // name.
                if (viewModel.currentFormFilter == 0) {
                    viewModel.state = 2002
                    listView!!.removeFooterView(reloadFooter)
                    ZCBaseUtil.setShowLoading(true)
                    viewModel.currentFormLinkName = null
                } else {
                    // A single form reloads in state 2000. The footer is removed before being
                    // added so it is never attached twice, and it stays hidden until scrolling
                    // needs it. fromId, cachedRecords and preLast are reset so paging starts over.
                    viewModel.state = 2000
                    ZCBaseUtil.setShowLoading(true)
                    listView!!.removeFooterView(reloadFooter)
                    listView!!.addFooterView(reloadFooter)
                    reloadFooter.visibility = View.GONE
                    // The label list has an extra first entry, so filter 2 maps to
                    // formLinkNames[1].
                    viewModel.currentFormLinkName = formLinkNameArray!![viewModel.currentFormFilter - 1]
                    viewModel.fromId = 1
                    viewModel.cachedRecords = 1
                    preLast = -1
                }
                viewModel.executeAsyncTask(context, this@ApprovalTasksListFragment as CoroutineTaskInvoker)
                dialog.dismiss()
            }

        })
        return dialog
    }

    /**
     * Builds a centred 15 dp progress bar with 16 dp padding. It uses AbsListView.LayoutParams
     * because the view is added as a list footer.
     */
    fun getReloadFooter(): View {

        reloadFooter = LinearLayout(context)

        reloadFooter.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        reloadFooter.setPadding((16 * dip).toInt(),
                (16 * dip).toInt(), (16 * dip).toInt(), (16 * dip).toInt())

        val progressBar = ProgressBar(context)
        progressBar.layoutParams = LinearLayout.LayoutParams((15 * dip).toInt(), (15 * dip).toInt())
        (reloadFooter as LinearLayout).addView(progressBar)
        (reloadFooter as LinearLayout).gravity = Gravity.CENTER
        return reloadFooter
    }

}
