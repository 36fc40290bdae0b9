/*
 * Shows a form's saved drafts in a list, lets the user pick one to hand back to the calling
 * activity, and deletes one draft or all of them after a confirmation dialog. The fragment reads
 * the app owner, app link name and form name from the host activity's intent and asks
 * PreviewDraftsViewModel to fetch the drafts. It rebuilds the list when the fetch LiveData reports
 * success. Deletions go through the same view model, and deletePosition carries the tapped row
 * from the dialog to the observer that removes it. Picking a draft finishes with RESULT_OK and its
 * id, while back press finishes with RESULT_CANCELED and the remaining ids.
 */
package com.zoho.creator.ui.form

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.components.form.DraftForPreview
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.form.base.android.FormSubScreenContainerFragment
import com.zoho.creator.ui.form.model.PreviewDraftsViewModel

class PreviewDraftsFragment : FormSubScreenContainerFragment() {
    private lateinit var mActivity: ZCBaseActivity
    private var rootView: View? = null
    private var previewDraftsListview: CustomRecyclerView? = null
    private var noDraftsLayout: LinearLayout? = null
    private var deletionInfoTextView: ZCCustomTextView? = null
    private var deletionInfoTextViewWithNoDrafts: ZCCustomTextView? = null
    private var adapter: PreviewDraftsAdapter? = null
    /**
     * Adapter position of the draft whose single delete request is in flight, or -1 when none is.
     * The dialog's positive-button handler sets it, and the deleteDraftLiveData observer reads it
     * and then resets it.
     */
    private var deletePosition = -1
    /**
     * Set in onCreateView from the application's theme color. In onCreateOptionsMenu a local of
     * the same name shadows it.
     */
    private var themeColor = -1

    /**
     * These three values are empty strings until onCreateView copies them from the intent extras.
     * Every fetch and delete request sends them to the view model.
     */
    var appOwner = ""
        private set
    var appLinkName = ""
        private set
    var formName = ""
        private set
    protected lateinit var viewModel: PreviewDraftsViewModel

    override val fragmentView: View?
        get() = rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the helper returns true, the method returns before the view model is obtained.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(activity)) {
            return
        }
        // The provider is scoped to this fragment, so the view model and its listOfDrafts outlive
        // configuration changes while the fragment exists.
        viewModel = ViewModelProvider(this)[PreviewDraftsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mActivity = activity as ZCBaseActivity
        rootView = inflater.inflate(R.layout.preview_draft_layout, null)
        val zcApp = zCApplication
        val userTheme = 1
        // If zCApplication or its theme color is null, themeColor falls back to userTheme, so it
        // becomes 1.
        themeColor = zcApp?.themeColor ?: userTheme
        ZCBaseUtil.setTheme(themeColor, mActivity)
        val actionBar = mActivity.supportActionBar
        actionBar!!.show()
        val toolbar = mActivity.findViewById<View>(R.id.activity_toolBar) as Toolbar
        ZCBaseUtil.setTitleBarFromTheme(mActivity, toolbar, userTheme, getString(R.string.ui_label_drafts))
        // The host activity must be started with the appOwner, appLinkName and formName string
        // extras; a missing one throws at the !!.
        appOwner = mActivity.intent.getStringExtra("appOwner")!!
        appLinkName = mActivity.intent.getStringExtra("appLinkName")!!
        formName = mActivity.intent.getStringExtra("formName")!!
        // The form reaches the view model here, before onViewCreated issues the first request.
        viewModel.zcForm = zcForm
        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.previewDraftsListview = view.findViewById<CustomRecyclerView>(R.id.preview_drafts_listview)
        this.noDraftsLayout = view.findViewById<LinearLayout>(R.id.no_drafts_available_layout)
        this.deletionInfoTextView = view.findViewById<ZCCustomTextView>(R.id.drafts_deletion_info)
        this.deletionInfoTextViewWithNoDrafts = view.findViewById<ZCCustomTextView>(
            R.id.drafts_deletion_info_with_no_drafts
        )
        // Orientation 1 is RecyclerView.VERTICAL, and the list is not reversed.
        this.previewDraftsListview!!.layoutManager = LinearLayoutManager(mActivity, 1, false)
        // Observers are tied to viewLifecycleOwner and registered before the fetch below starts,
        // so the first result is not missed and updates stop once the view is destroyed.
        addObservers(view)

        // With no item animator, notifyItemRemoved drops a row without animation.
        this.previewDraftsListview!!.itemAnimator = null
        // The same HTML text goes into both info views, one above the list and one inside the
        // empty-state layout; LinkMovementMethod makes its links tappable.
        this.deletionInfoTextView!!.text = Html.fromHtml(getString(R.string.form_draft_deletion_info))
        ZCFormUtil.stripUnderlines(this.deletionInfoTextView!!)
        this.deletionInfoTextView!!.setMovementMethod(LinkMovementMethod.getInstance())
        this.deletionInfoTextView!!.setLinksClickable(true)
        this.deletionInfoTextView!!.setLinkTextColor(
            resources.getColor(R.color.draft_delete_info_learnmore_color)
        )
        this.deletionInfoTextViewWithNoDrafts!!.text = Html.fromHtml(getString(R.string.form_draft_deletion_info))
        ZCFormUtil.stripUnderlines(this.deletionInfoTextViewWithNoDrafts!!)
        this.deletionInfoTextViewWithNoDrafts!!.setMovementMethod(LinkMovementMethod.getInstance())
        this.deletionInfoTextViewWithNoDrafts!!.setLinksClickable(true)
        this.deletionInfoTextViewWithNoDrafts!!.setLinkTextColor(
            resources.getColor(R.color.draft_delete_info_learnmore_color)
        )
        // Shows the loader in the layout's progress bar during the fetch and names the view used
        // for network errors.
        val asyncProperties = viewModel.asyncProperties {
            showLoading = true
            progressbarId = R.id.relativelayout_progressbar
            networkErrorId = R.id.networkerrorlayout
        }
        viewModel.getDraftsForPreview(appOwner, appLinkName, formName, asyncProperties)
    }

    private fun addObservers(view: View) {
        // Default screen handling runs for every status; only on SUCCESS are the list rebuilt and
        // the menu invalidated, which makes onPrepareOptionsMenu run again.
        viewModel.previewDraftsLiveData.observe(viewLifecycleOwner) { previewDraftsResource ->
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, previewDraftsResource)
            if (previewDraftsResource.status == ResourceStatus.SUCCESS) {
                constructLayout(viewModel.listOfDrafts)
                mActivity.invalidateOptionsMenu()
            }
        }
        viewModel.deleteDraftLiveData.observe(viewLifecycleOwner) { deleteDraftResource ->
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, deleteDraftResource)
            if (deleteDraftResource.status == ResourceStatus.SUCCESS) {
                // When data is not true, the list is left as it was and only the menu is
                // refreshed.
                if (deleteDraftResource.data == true) {
                    // The row is removed from the view model's list, the adapter is given the list
                    // again, and only that row is notified. For example, deleting the third of
                    // five drafts removes index 2, leaving four rows with the later ones shifted
                    // up.
                    viewModel.listOfDrafts!!.removeAt(this.deletePosition)
                    adapter!!.setDraftList(viewModel.listOfDrafts!!)
                    adapter!!.notifyItemRemoved(this.deletePosition)
                    this.deletePosition = -1
                    // After the last draft is gone, the empty layout replaces the list, and the
                    // info text above the list is hidden because the empty layout holds its own
                    // copy.
                    if (viewModel.listOfDrafts == null || viewModel.listOfDrafts!!.isEmpty()) {
                        noDraftsLayout!!.visibility = View.VISIBLE
                        previewDraftsListview!!.visibility = View.GONE
                        deletionInfoTextView!!.visibility = View.GONE
                    }
                }
                mActivity.invalidateOptionsMenu()
            }
        }
        viewModel.deleteAllDraftsLiveData.observe(viewLifecycleOwner) { deleteAllDraftsResource ->
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, deleteAllDraftsResource)
            if (deleteAllDraftsResource.status == ResourceStatus.SUCCESS) {
                if (deleteAllDraftsResource.data == true) {
                    // Every row is gone, so the whole adapter is refreshed instead of a single
                    // item.
                    viewModel.listOfDrafts!!.clear()
                    adapter!!.setDraftList(viewModel.listOfDrafts!!)
                    adapter!!.notifyDataSetChanged()
                    if (viewModel.listOfDrafts == null || viewModel.listOfDrafts!!.isEmpty()) {
                        noDraftsLayout!!.visibility = View.VISIBLE
                        previewDraftsListview!!.visibility = View.GONE
                        deletionInfoTextView!!.visibility = View.GONE
                    }
                }
                mActivity.invalidateOptionsMenu()
            }
        }
    }

    private fun constructLayout(list: List<DraftForPreview>?) {
        // A null or empty list shows the empty layout, and this branch leaves
        // deletionInfoTextView's visibility unchanged.
        if (list.isNullOrEmpty()) {
            noDraftsLayout!!.visibility = View.VISIBLE
            previewDraftsListview!!.visibility = View.GONE
        } else {
            deletionInfoTextView!!.visibility = View.VISIBLE
            noDraftsLayout!!.visibility = View.GONE
            previewDraftsListview!!.visibility = View.VISIBLE
            // A fresh adapter and new listeners are built on each successful fetch and replace the
            // previous adapter on the RecyclerView at the end of this branch.
            adapter = PreviewDraftsAdapter(mActivity, list!!)
            adapter!!.setItemClickListener(object : PreviewDraftsAdapter.RecyclerItemTouchEventHelper {

                override fun onItemClick(
                    view: View,
                    position: Int,
                    index: Int,
                    viewHolder: RecyclerView.ViewHolder
                ) {
                    // A null draft makes the click do nothing. Otherwise the id is sent back as a
                    // string with result code -1 (RESULT_OK), and the activity finishes.
                    val draftForPreview = adapter!!.getDraft(position)
                    if (draftForPreview != null) {
                        val resultData = Intent()
                        resultData.putExtra("DRAFT_ID", draftForPreview.draftID.toString())
                        mActivity.setResult(-1, resultData)
                        mActivity.finish()
                    }
                }

                // Long clicks are not consumed.
                override fun onItemLongClick(view: View, position: Int, viewHolder: RecyclerView.ViewHolder): Boolean {
                    return false
                }
            })
            adapter!!.setOnDeleteClickListener(object : PreviewDraftsAdapter.OnDeleteClickListener {
                override fun onDeleteClick(view: View?, position: Int) {
                    // The dialog has an empty title, a confirmation message and a Delete positive
                    // button.
                    val alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                        mActivity,
                        "",
                        getString(R.string.form_draft_delete_confirmation),
                        getString(R.string.ui_label_delete)
                    )
                    // Button -1 is DialogInterface.BUTTON_POSITIVE. A listener set directly on the
                    // button replaces the dialog's automatic dismissal, which is why dismiss is
                    // called explicitly.
                    val positiveButton = alertDialog.getButton(-1)
                    positiveButton.setOnClickListener {
                        alertDialog.dismiss()
                        // The draft is looked up again at confirm time, using the position
                        // captured when the delete icon was tapped.
                        val draft = adapter!!.getDraft(position)
                        if (draft != null) {
                            // Stored before the request, so the delete observer removes the same
                            // row the user confirmed.
                            deletePosition = position
                            val asyncProperties = viewModel.asyncProperties {
                                showLoading = true
                                loaderType = 999
                                loaderText = getString(R.string.ui_label_draft_deleting) + "..."
                                progressbarId = R.id.relativelayout_progressbar
                                networkErrorId = R.id.networkerrorlayout
                            }
                            viewModel.deleteDraft(
                                draft.draftID.toString(),
                                appOwner,
                                appLinkName,
                                formName,
                                asyncProperties
                            )
                        }
                    }
                }
            })

            previewDraftsListview!!.adapter = adapter
        }
    }

    override fun reloadComponent() {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.draft_delete_menu, menu)
        // A color string starting with '#' is parsed directly, so "#FFFFFF" gives white; any other
        // value falls back to the helper's menu icon color.
        val themeColor = ZCTheme.getMenuIconColor(mActivity)
        var iconThemeColor: Int
        iconThemeColor = if (themeColor.startsWith("#")) {
            Color.parseColor(themeColor)
        } else {
            ZCBaseUtilKt.getThemeColorForMenuIcon(mActivity)
        }
        val deleteAllDraftMenuItem = menu.findItem(R.id.delete_all_icon)
        // The delete-all icon is a font glyph drawn at size 25 in the chosen color.
        deleteAllDraftMenuItem.icon = FontIconDrawable(
            mActivity,
            getString(R.string.icon_delete_draft),
            25,
            iconThemeColor
        )
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val deleteAllDraftsMenuItem = menu.findItem(R.id.delete_all_icon)
        // The delete-all item is hidden every time the menu is prepared, including after each
        // invalidateOptionsMenu call from the observers.
        deleteAllDraftsMenuItem.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Nothing is deleted until the dialog's positive button is pressed, and the method returns
        // super's result whether or not the item matched.
        if (item.itemId == R.id.delete_all_icon) {
            val alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                mActivity,
                "",
                getString(R.string.form_draft_delete_all_confirmation),
                getString(R.string.ui_label_delete)
            )
            val positiveButton = alertDialog.getButton(-1)
            positiveButton.setOnClickListener {
                alertDialog.dismiss()
                val asyncProperties = viewModel.asyncProperties {
                    showLoading = true
                    loaderType = 999
                    loaderText = getString(R.string.ui_label_draft_deleting) + "..."
                    progressbarId = R.id.relativelayout_progressbar
                    networkErrorId = R.id.networkerrorlayout
                }

                viewModel.deleteAllDrafts(appOwner, appLinkName, formName, asyncProperties)

            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun interceptBackPress(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        super.interceptBackPress(callback)
        // Hand the remaining draft ids back to the caller
        val resultData = Intent()
        val draftIDList = ArrayList<String>()
        // No ids are handed back if the list was never loaded, for example when the user presses
        // back before the first fetch succeeds.
        for (draft in viewModel.listOfDrafts.orEmpty()) {
            draftIDList.add(draft.draftID.toString())
        }
        resultData.putStringArrayListExtra("DRAFT_ID_LIST", draftIDList)
        // Result code 0 is RESULT_CANCELED, which lets the caller tell this path apart from a
        // picked draft returned with RESULT_OK and a single DRAFT_ID.
        this.mActivity.setResult(0, resultData)
        this.mActivity.finish()
        // The activity has already been finished here, and false is returned to the caller.
        return false
    }
}
