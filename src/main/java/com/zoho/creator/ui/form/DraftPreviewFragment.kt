/*
 * Shows the saved drafts of one form in a list and hands the user's choice back to the hosting
 * activity. onCreate obtains the DraftViewModel and records whether new-theme details exist.
 * onCreateView binds the activity and toolbar, reads the app owner, app link name and form name
 * from the launching intent, and gives the view model its state handler. onViewCreated wires the
 * views, registers three LiveData observers, applies new-theme styling and only then starts
 * loadDrafts. A tapped draft returns RESULT_OK with DRAFT_ID, while back returns RESULT_CANCELED
 * with DRAFT_ID_LIST, and both finish the activity.
 */
package com.zoho.creator.ui.form

import android.app.Activity
import android.content.DialogInterface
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
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.form.base.FormUtils as FormBaseUtil
import unnamed.ActionClickListener
import unnamed.ComponentFragment
import unnamed.ComponentModelHolder
import unnamed.DraftItem
import unnamed.DraftObserver
import unnamed.DraftViewModel
import unnamed.ObserverAdapter

class DraftPreviewFragment : ComponentFragment() {
    /**
     * Assigned in onCreateView, so onViewCreated, onCreateOptionsMenu and the result methods may
     * only run after it.
     */
    lateinit var mActivity: ZCBaseActivity
    lateinit var viewModel: DraftViewModel
    private lateinit var rootView: View
    lateinit var draftsListView: CustomRecyclerView
    lateinit var noDraftsLayout: LinearLayout
    lateinit var deletionInfoView: ZCCustomTextView
    lateinit var noDraftsDeletionInfoView: ZCCustomTextView
    lateinit var adapter: DraftListAdapter
    var selectedPosition = -1
    /**
     * Stays empty until onCreateView copies the matching intent extra; the same holds for
     * appLinkName and formName, which are all passed to loadDrafts.
     */
    var appOwner = ""
    var appLinkName = ""
    var formName = ""
    /**
     * Set once in onCreate; onViewCreated relies on it being true only when findThemeDetails
     * returned non-null, since it re-reads the theme there with !!.
     */
    var isNewTheme = false

    override fun onClearState() {
        //Nothing done
    }

    // Hands the ids of the remaining drafts back to the calling activity
    override fun handleBackPress(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        val intent = Intent()
        // Each id is turned into a string, so with no drafts left an empty list is still sent
        // rather than no extra at all.
        intent.putStringArrayListExtra(
            "DRAFT_ID_LIST",
            ArrayList(viewModel.items.map { it.id.toString() })
        )
        mActivity.setResult(Activity.RESULT_CANCELED, intent)
        mActivity.finish()
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restartApp reports true, setup stops here and viewModel is left unassigned.
        if (ZCBaseUtil.restartApp(activity)) {
            return
        }
        viewModel = ViewModelProvider(this)[DraftViewModel::class.java]
        isNewTheme = requireContext().findThemeDetails() != null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.draft_delete_menu, menu)
        val menuTextColor = ZCTheme.getTitleBarTextColorHex(mActivity)
        // A value such as "#FFFFFF" is parsed to an opaque white int; any value without a leading
        // '#' falls back to the theme text color instead of being parsed.
        val menuTextColorInt = if (menuTextColor.startsWith("#")) {
            Color.parseColor(menuTextColor)
        } else {
            ZCBaseUtilKt.getThemeTextColor(mActivity)
        }
        val deleteDraftMenuItem = menu.findItem(R.id.delete_all_icon)
        // The delete icon is drawn from a font glyph at size 25, tinted with the title bar color
        // so it matches the toolbar text.
        deleteDraftMenuItem.icon = FontIconDrawable(mActivity, getString(R.string.icon_delete_draft), 25, menuTextColorInt)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mActivity = activity as ZCBaseActivity
        // Inflated without a parent, so the layout's root parameters are not applied against the
        // container.
        rootView = inflater.inflate(R.layout.preview_draft_layout, null)
        // Category 1 is used whenever getAppInfo returns null.
        var appCategory = 1
        getAppInfo()?.let {
            appCategory = it.category
        }
        ZCBaseUtil.applyThemeToActivity(appCategory, mActivity, false)
        mActivity.supportActionBar!!.w()
        val toolbar = mActivity.findViewById(R.id.activity_toolBar) as Toolbar
        ZCBaseUtil.setupCustomToolbar(
            mActivity,
            toolbar,
            1,
            getString(R.string.ui_label_drafts),
            -1
        )
        // These three extras are required: a missing one makes !! throw before the fragment
        // returns a view.
        appOwner = mActivity.intent.getStringExtra("appOwner")!!
        appLinkName = mActivity.intent.getStringExtra("appLinkName")!!
        formName = mActivity.intent.getStringExtra("formName")!!
        val componentUIModelHolder =
            (fragmentContainer as ZCComponentContainerViewModel).componentUIModelHolder
        // Becomes null when the holder is not a ComponentModelHolder, because of the safe cast.
        viewModel.stateHandler = (componentUIModelHolder as? ComponentModelHolder)?.formTemplate
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu would not be
        // called.
        this.setHasOptionsMenu(true)
        return rootView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete_all_icon -> {
                val DELETE = getString(R.string.ui_label_delete)
                val confirmationMessage =
                    getString(R.string.form_draft_delete_all_confirmation)
                // The dialog has an empty title and only the confirmation message; the positive
                // button label is the localized delete label.
                val confirmationDialog = AlertDialogUtil.createTwoButtonDialogWithCancel(
                    mActivity,
                    "",
                    confirmationMessage,
                    DELETE,
                    TwoButtonAlertDialogInfo.createIfAvailable(mActivity, DefaultAlertDialogType.WARNING)
                )
                // The positive button's listener is replaced with an ActionClickListener holding
                // the dialog and this fragment, so the delete-all work runs through that listener.
                confirmationDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(ActionClickListener(18, confirmationDialog, this))
            }
        }
        // Every item, handled or not, is still passed to the superclass and its result returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.delete_all_icon).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        draftsListView = view.findViewById(R.id.preview_drafts_listview)
        noDraftsLayout = view.findViewById(R.id.no_drafts_available_layout)
        deletionInfoView = view.findViewById(R.id.drafts_deletion_info)
        noDraftsDeletionInfoView = view.findViewById(R.id.drafts_deletion_info_with_no_drafts)
        draftsListView.layoutManager = LinearLayoutManager(mActivity)
        // Each observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed
        // and is added again on the next onViewCreated; the three differ only in the last
        // DraftObserver argument.
        viewModel.statusLiveData.observe(viewLifecycleOwner, ObserverAdapter(24, DraftObserver(this, view, 0)))
        viewModel.errorLiveData.observe(viewLifecycleOwner, ObserverAdapter(24, DraftObserver(this, view, 1)))
        viewModel.selectedLiveData.observe(viewLifecycleOwner, ObserverAdapter(24, DraftObserver(this, view, 2)))
        // With no item animator, list updates are applied without change animations.
        draftsListView.itemAnimator = null
        // The string is parsed as HTML so its link becomes a span, which replaceUrlSpans then
        // rewrites and LinkMovementMethod makes tappable.
        deletionInfoView.text = Html.fromHtml(getString(R.string.form_draft_deletion_info))
        FormUtils.replaceUrlSpans(deletionInfoView)
        deletionInfoView.movementMethod = LinkMovementMethod.getInstance()
        deletionInfoView.setLinksClickable(true)
        deletionInfoView.setLinkTextColor(resources.getColor(R.color.draft_delete_info_learnmore_color))
        // The empty-state copy of the info text gets the same link setup, since only one of the
        // two views is meant to show at a time.
        noDraftsDeletionInfoView.text = Html.fromHtml(getString(R.string.form_draft_deletion_info))
        FormUtils.replaceUrlSpans(noDraftsDeletionInfoView)
        noDraftsDeletionInfoView.movementMethod = LinkMovementMethod.getInstance()
        noDraftsDeletionInfoView.setLinksClickable(true)
        noDraftsDeletionInfoView.setLinkTextColor(resources.getColor(R.color.draft_delete_info_learnmore_color))
        if (isNewTheme) {
            // Safe to assert non-null here because isNewTheme was computed from the same call in
            // onCreate.
            val theme = requireContext().findThemeDetails()!!
            val actionFragmentContainer = view.findViewById<RelativeLayout>(R.id.action_fragment_container)
            val primaryPalette = theme.colors.primaryPalette
            val typography = theme.typography
            val secondaryPalette = theme.colors.secondaryPalette
            val secondaryColors = theme.actionColors.secondary
            actionFragmentContainer.setBackgroundColor(primaryPalette.backgroundColor)
            noDraftsLayout.setBackgroundColor(primaryPalette.backgroundColor)
            // Only start, top and end padding change; the bottom padding set in the layout is
            // kept.
            draftsListView.setPaddingRelative(
                FormBaseUtil.dpToPxInt(6),
                FormBaseUtil.dpToPxInt(6),
                FormBaseUtil.dpToPxInt(6),
                draftsListView.paddingBottom
            )
            deletionInfoView.setPaddingRelative(
                FormBaseUtil.dpToPxInt(16),
                deletionInfoView.paddingTop,
                FormBaseUtil.dpToPxInt(16),
                deletionInfoView.paddingBottom
            )
            deletionInfoView.setTextStyleForNewTheme(typography.textStyles.toTextStyle())
            deletionInfoView.setTextColor(secondaryPalette.textColor)
            deletionInfoView.setLinkTextColor(secondaryColors.linkColor)
            // The empty-state info uses the secondary text style and color, while the list's info
            // view uses the primary text style with the secondary palette's main text color.
            noDraftsDeletionInfoView.setTextStyleForNewTheme(typography.secondaryTextStyles.toTextStyle())
            noDraftsDeletionInfoView.setTextColor(secondaryPalette.secondaryTextColor)
            noDraftsDeletionInfoView.setLinkTextColor(secondaryColors.linkColor)
            noDraftsDeletionInfoView.setPaddingRelative(
                FormBaseUtil.dpToPxInt(48),
                FormBaseUtil.dpToPxInt(4),
                FormBaseUtil.dpToPxInt(48),
                FormBaseUtil.dpToPxInt(18)
            )
            val noDraftsTextView =
                view.findViewById<ZCCustomTextView>(R.id.no_drafts_available_textview)
            noDraftsTextView.setTextStyleForNewTheme(typography.affirmativeTextStyles.toTextStyle())
            noDraftsTextView.setTextColor(secondaryPalette.secondaryTextColor)
            noDraftsTextView.setPaddingRelative(
                0,
                FormBaseUtil.dpToPxInt(12),
                0,
                FormBaseUtil.dpToPxInt(4)
            )
            // The draft icon layout is made visible only under the new theme, so the older theme
            // never shows this icon block.
            view.findViewById<LinearLayout>(R.id.no_drafts_icon_layout).visibility = View.VISIBLE
            val noDraftsIcon = view.findViewById<ZCCustomTextView>(R.id.no_drafts_icon)
            FormUtils.setDrawableTint(
                noDraftsIcon,
                R.drawable.ic_new_theme_draft_icon,
                theme.actionColors.tertiary.linkColor
            )
            val noDraftsErrorIcon = view.findViewById<ZCCustomTextView>(R.id.no_drafts_error_icon)
            // A 16dp corner radius and zero border give the error icon a rounded error-colored
            // background.
            noDraftsErrorIcon.background = FormBaseUtil.createBorderedDrawable(
                primaryPalette.errorBackgroundColor,
                0,
                FormBaseUtil.dpToPxInt(16),
                0,
                0
            )
            FormUtils.setDrawableTint(
                noDraftsErrorIcon,
                R.drawable.danger_circle_vector,
                theme.themeExtras.dangerIconStyle.color
            )
        }

        // The loader and error layout ids tell the async call which views to toggle while drafts
        // load or fail.
        val properties = AsyncProperties(viewModel)
        properties.showLoader = true
        properties.progressBarId = R.id.relativelayout_progressbar
        properties.errorLayoutId = R.id.networkerrorlayout
        // Called last so all three observers are already registered when the view model posts its
        // results.
        viewModel.loadDrafts(
            properties,
            appOwner,
            appLinkName,
            formName
        )
    }

    override fun getRootView(): View {
        // Throws if read before onCreateView has assigned rootView.
        return rootView
    }

    /**
     * A tap on a draft of the list: an out-of-range position does nothing; otherwise the draft id
     * is returned with RESULT_OK and the activity finishes.
     */
    fun onDraftItemSelected(position: Int) {
        // A negative position, such as the initial -1 of selectedPosition, also yields null from
        // getOrNull and returns early; a non-null element that is not a DraftItem would fail the
        // cast.
        val draftItem = adapter.draftList.getOrNull(position) as DraftItem? ?: return
        val intent = Intent()
        // The id is sent as a string, the same form used for the ids in DRAFT_ID_LIST on back
        // press.
        intent.putExtra("DRAFT_ID", draftItem.id.toString())
        mActivity.setResult(Activity.RESULT_OK, intent)
        mActivity.finish()
    }
}
