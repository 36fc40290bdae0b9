/*
 * Shows a form's drafts in a Compose screen and returns the user's choice to the caller as an
 * activity result. onCreate reads the app owner, app link name and form name from the intent,
 * binds the view model's state to PreviewDraftsContent, and starts the first load. Tapping a draft
 * finishes with RESULT_OK and DRAFT_ID. Back, from the toolbar or the system, finishes with code 0
 * and DRAFT_ID_LIST built from the view model's pending items. Deleting asks for confirmation
 * first. viewModel must be assigned before setContent or loadDrafts runs.
 */
package com.zoho.creator.ui.form.draft

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity
import com.zoho.creator.framework.model.components.form.DraftForPreview
import com.zoho.creator.app.R

class PreviewDraftsComposeActivity : ZCAppBasedUIContainerActivity() {

    companion object {
        /**
         * 0 is the value of Activity.RESULT_CANCELED, so the caller sees a cancel but can still
         * read DRAFT_ID_LIST.
         */
        const val resultCanceled = 0

        /**
         * Finishes the activity and returns the ids of the pending drafts as result data.
         */
        fun finishWithSelectedDrafts(activity: PreviewDraftsComposeActivity) {
            val intent = Intent()

            val stringList = ArrayList<String>()
            val viewModel =  activity.viewModel
            // Each draftID is turned into a string. With no pending items the list is sent empty
            // rather than left out.
            viewModel.pendingItems.forEach {
                stringList.add("${it.draftID}")
            }
            intent.putStringArrayListExtra("DRAFT_ID_LIST", stringList)
            // Set the result of the activity
            activity.setResult(resultCanceled, intent)
            // Close the activity
            activity.finish()
        }
    }

    /**
     * Assigned only after the restartApp check, so it is still uninitialized if onCreate returns
     * early.
     */
    lateinit var viewModel: PreviewDraftsComposeViewModel

    /**
     * These stay empty strings when the intent lacks the extra, and every fetch and delete passes
     * them on as they are.
     */
    var appOwner = ""
    var appLinkName = ""
    var formName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1f)
        // When this returns true, onCreate stops here, before the view model and content are set
        // up.
        var finishActivity = ZCBaseUtil.restartApp(this)
        if(finishActivity){
            return
        }
        ZCBaseUtil.initOperatorCodes(this);
        // A ViewModelProvider on this activity's store keeps the same view model across
        // configuration changes.
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        viewModel = provider[PreviewDraftsComposeViewModel::class.java]
        viewModel.zcApplication = getZCApplication()
        // Falls back to theme color 1 when there is no application.
        ZCBaseUtil.applyThemeToActivity(viewModel.zcApplication?.themeColor ?: 1, this, false)
        appOwner = intent.getStringExtra("appOwner") ?: ""
        appLinkName = intent.getStringExtra("appLinkName") ?: ""
        formName = intent.getStringExtra("formName") ?: ""

        setContent {
            // collectAsState recomposes the content each time the view model's state emits. The
            // same loadDrafts serves both the first load and the load-more action.
            PreviewDraftsContent(state = viewModel.state.collectAsState().value,
                onBack = {
                    finishWithSelectedDrafts(this@PreviewDraftsComposeActivity)
                }, onDraftClick = this::onDraftSelected,
                showDeleteConfirmation = this::showDeleteConfirmation,
                onLoadMoreClick = this::loadDrafts)
        }
        // onBackPress handling
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The callback is always enabled, so system back returns the pending draft ids
                // instead of a plain finish.
                override fun handleOnBackPressed() {
                    finishWithSelectedDrafts(this@PreviewDraftsComposeActivity)
                }
            }
        )

        loadDrafts()

    }

    /**
     * Fetch the form drafts and display.
     */
    fun loadDrafts(){
           // Every call passes the same three identifiers read in onCreate.
           viewModel.fetchDrafts(appOwner,appLinkName,formName)
    }

    /**
     * Returns the tapped draft's id with Activity.RESULT_OK so the form opens it.
     */
    fun onDraftSelected(draft: DraftForPreview) {
        val resultData = Intent()
        resultData.putExtra("DRAFT_ID", draft.draftID.toString())
        setResult(Activity.RESULT_OK, resultData)
        finish()
    }

    /**
     * Asks before deleting; the draft is deleted only on the positive button.
     */
    fun showDeleteConfirmation(draft: DraftForPreview) {
        // The dialog has an empty title. Only the positive button gets a custom listener below, so
        // the negative button keeps its default behavior.
        val alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
            this, "", getString(R.string.form_draft_delete_confirmation), getString(R.string.ui_label_delete)
        )
        // Replacing the positive button's listener means the dialog is
        // dismissed explicitly.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            alertDialog.dismiss()
            viewModel.deleteDraft(draft, appOwner, appLinkName, formName)
        }
    }
}
