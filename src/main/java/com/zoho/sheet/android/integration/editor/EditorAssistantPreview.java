/*
 * Serves the editor activity by showing load and error dialogs, setting the task label and
 * registering the task id, keeping a retained data fragment, greying out toolbar controls while a
 * workbook loads, pausing and resuming the response and sync timers, and turning a server error
 * JSON into a string resource id. Every dialog method first checks saveStateCalled and returns
 * without showing anything while it is true, and most also skip the dialog when the activity is
 * finishing or destroyed. Retry buttons call back into the editor (load or createNewDocument) with
 * the arguments they were given, while go-back or close actions finish and remove the activity's
 * task.
 */
package com.zoho.sheet.android.integration.editor;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.MutableBoolean;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.doclisting.DataFragmentPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.dialog.ConfirmationDialog;

import java.util.HashMap;

import org.json.JSONObject;

public class EditorAssistantPreview {
    EditorActivityPreview activity;
    EditorPreview editor;
    /**
     * Set through setSaveStateCalled; while true, dialogs are suppressed and resumeTimer actually
     * resumes the timers.
     */
    MutableBoolean saveStateCalled = new MutableBoolean(false);

    public EditorAssistantPreview(EditorActivityPreview activity, EditorPreview editor){
        this.activity = activity;
        this.editor = editor;
    }

    public void setSaveStateCalled(boolean newValue){
        saveStateCalled.value = newValue;
    }

    /**
     * Shows a plain message dialog whose only button, OK, ends the activity and removes its task,
     * so it is meant for errors the editor cannot recover from.
     */
    public void displayErrorMessageDialog(final int errorMsgId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is read inside the posted Runnable, so a save state that happens after
                // posting but before the Runnable runs still prevents the dialog.
                if(saveStateCalled.value) {
                    return;
                }
                ConfirmationDialog errorMsgDialog = new ConfirmationDialog();
                errorMsgDialog.setMessage(errorMsgId);
                errorMsgDialog.setPositiveActionLabel(R.string.ok);
                errorMsgDialog.setPositiveActionListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finishAndRemoveTask();
                    }
                });
                errorMsgDialog.show(activity.getSupportFragmentManager(), "REQUEST_ACCESS_DIALOG");
            }
        });
    }

    /**
     * Builds a non-cancelable AlertDialog from a custom layout: Retry reloads the same rid and
     * documentType with a null third argument, report bug only dismisses, and the layout's close
     * view dismisses and ends the task.
     */
    public void displayWorkbookLoadErrorDialog(final String rid, final String documentType, final ViewGroup emptyLayout) {
        if(saveStateCalled.value) {
            return;
        }
        try {
            activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run () {
                // The Runnable can run after the activity has begun finishing, and showing a
                // dialog on a dead window would fail, so it bails out.
                if (activity.isDestroyed () || activity.isFinishing () ) {
                    return;
                }
                LayoutInflater inflater = LayoutInflater.from(activity);
                View openDocErrorDialogView = inflater.inflate(R.layout.zs_workbook_load_error_dialog, null);
                final AlertDialog alert = new AlertDialog.Builder(activity).setView(openDocErrorDialogView).setCancelable(false).setNegativeButton(R.string.report_bug, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick (DialogInterface dialog, int which){
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.retry_label, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick (DialogInterface dialog, int which){
                        dialog.dismiss();
                        editor.load(rid, documentType, null);
                    }
                }).create();
                alert.show ();
                // AlertDialog creates its buttons only when it is shown, so getButton has to come
                // after show() or it returns null.
                Button button = alert.getButton (DialogInterface.BUTTON_NEGATIVE);
                button.setTextColor (Color.GRAY);
                openDocErrorDialogView.findViewById (R.id.close_error_dialog).setOnClickListener (new View.OnClickListener ()
                {
                    @Override
                    public void onClick (View v){
                        alert.dismiss ();
                        activity.finishAndRemoveTask ();
                    }
                });
            }
        });
        }catch (Exception e) {
            // This catch covers only the call that posts the Runnable; anything thrown inside
            // run() happens later on the UI thread and is not caught here.
            e.printStackTrace();
        }
    }
    /**
     * Same retry or go-back choice as the layout-based variant above, but built with
     * ConfirmationDialog and shown under the tag DOC_LOAD_ERROR.
     */
    public void displayWorkbookLoadErrorDialog(final String rid, final String documentType) {
        if(saveStateCalled.value) {
            return;
        }
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity may have been closed between posting and running, so the dialog
                    // is not shown then.
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog();
                    confirmationDialog.setMessage(R.string.editor_load_failure_msg);
                    confirmationDialog.setTitle(R.string.editor_load_failure_title);
                    confirmationDialog.setPositiveActionLabel(R.string.retry_label);
                    confirmationDialog.setPositiveActionListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            editor.load(rid, documentType, null);
                        }
                    });
                    confirmationDialog.setNegativeActionLabel(R.string.editor_load_failure_dialog_go_back_action);
                    confirmationDialog.setNegativeActionListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.finishAndRemoveTask();
                        }
                    });
                    // Not cancelable, so back or an outside tap cannot dismiss it; the user must
                    // pick retry or go back.
                    confirmationDialog.setCancelable(false);
                    confirmationDialog.show(activity.getSupportFragmentManager(), "DOC_LOAD_ERROR");
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when creating a new workbook fails; Retry calls createNewDocument again with the same
     * folderId, and go back ends the task.
     */
    public void displayNewFileCreationError(final String folderId) {
        if(saveStateCalled.value) {
            return;
        }
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog();
                    confirmationDialog.setMessage(R.string.editor_new_file_failure_msg);
                    confirmationDialog.setTitle(R.string.editor_load_failure_title);
                    confirmationDialog.setPositiveActionLabel(R.string.retry_label);
                    confirmationDialog.setPositiveActionListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            editor.createNewDocument(folderId,null);
                        }
                    });
                    confirmationDialog.setNegativeActionLabel(R.string.editor_load_failure_dialog_go_back_action);
                    confirmationDialog.setNegativeActionListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.finishAndRemoveTask();
                        }
                    });
                    confirmationDialog.setCancelable(false);
                    // The tag NEW_FILE_ERROR identifies this dialog in the fragment manager,
                    // separate from the load failure dialogs.
                    confirmationDialog.show(activity.getSupportFragmentManager(), "NEW_FILE_ERROR");
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTaskDescription(String docName) {
        // Sets the label shown for this task in the recent apps list to the document name.
        ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(docName);
        activity.setTaskDescription(taskDesc);
    }

    public void addTaskToMap(String rid) {
        // Records which task hosts the workbook rid, keyed by rid, using this activity's task id.
        ZSheetContainerPreview.addTask(rid, activity.getTaskId());
    }


    //Cache for scenarios like rotation
    public void setupRotationCache () {
        //Retainer fragment not found, create
        if (activity.getSupportFragmentManager().findFragmentByTag("OPENDOC_CACHE_FRAGMENT") == null) {
            createOpenDocDataFragment();
        }
    }

    /**
     * Adds a UI-less DataFragmentPreview under the tag OPENDOC_CACHE_FRAGMENT that
     * setupRotationCache looks up, and returns that new instance to the caller.
     */
    public DataFragmentPreview createOpenDocDataFragment () {
        DataFragmentPreview retainerFragment = new DataFragmentPreview();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(retainerFragment, "OPENDOC_CACHE_FRAGMENT");
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, and like any commit it runs asynchronously rather than immediately.
        transaction.commitAllowingStateLoss();
        return retainerFragment;
    }

    public void disableActions() {
        /*
        formula bar first load if its disabled then
        fx and formula img view should not be clickable
        and layout disabled look
         */
        activity.findViewById(R.id.editor_loading_progress_bar).setVisibility(View.VISIBLE);
        // Disabled controls are dimmed to 38% opacity (38f/100f = 0.38) and their touch areas are
        // disabled, leaving only the loading progress bar active.
        View moreOptionsView = activity.findViewById(R.id.more_options_touch);
        moreOptionsView.setEnabled(false);
        moreOptionsView.findViewById(R.id.more_editor_options).setAlpha(38f/100f);
        View findReplaceView = activity.findViewById(R.id.search_find_replace);
        findReplaceView.setEnabled(false);
        findReplaceView.findViewById(R.id.iv_search_find_replace).setAlpha(38f/100f);
        // The formula bar gets both the dimmed alpha and the disabled background color, and its fx
        // views are disabled so they do not respond to clicks.
        View formulaBar = activity.findViewById(R.id.formula_layout_look_alike);
        View f_x_imposter = formulaBar.findViewById(R.id.formula_bar_imposter);
        formulaBar.setAlpha(38f/100f);
        formulaBar.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.disabled_view_bg));
        f_x_imposter.setEnabled(false);
        formulaBar.findViewById(R.id.fxImg).setEnabled(false);
    }

    /**
     * Unlike the other dialog methods, this one does not post to the UI thread, so it runs on
     * whichever thread calls it. Its positive report bug button only dismisses, and go back ends
     * the task.
     */
    public void displayErrorDialog(final ViewGroup emptyLayout) {
        ZSLoggerPreview.LOGD("EditorAssistant", "Response null - error dialog");
        if(saveStateCalled.value) {
            return;
        }
        try {
            // The activity state is checked right away because there is no Runnable to wait for.
            if (activity.isDestroyed () ||activity.isFinishing ()) {
                return;
            }
            ConfirmationDialog confirmationDialog = new ConfirmationDialog();
            confirmationDialog.setMessage(R.string.editor_load_failure_msg);
            confirmationDialog.setTitle(R.string.editor_load_failure_title);
            confirmationDialog.setPositiveActionLabel(R.string.report_bug);
            confirmationDialog.setPositiveActionListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmationDialog.setNegativeActionLabel(R.string.editor_load_failure_dialog_go_back_action);
            confirmationDialog.setNegativeActionListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    activity.finishAndRemoveTask();
                }
            });
            confirmationDialog.setCancelable(false);
            confirmationDialog.show(activity.getSupportFragmentManager(), "DOC_LOAD_ERROR");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops both the response manager timers and the sync check timers of the user profile for
     * rid.
     */
    public void clearTimers(String rid) {
        ZSLoggerPreview.LOGD(EditorAssistantPreview.class.getSimpleName(), "clearTimers");
        // getUserProfile(rid) is called for each timer group, so rid must map to a profile or
        // these calls fail.
        ZSheetContainerPreview.getUserProfile(rid).getResponseManager().clearTimers();
        ZSheetContainerPreview.getUserProfile(rid).getSyncCheckTimerImpl().clearTimers();
    }
    /**
     * Counterpart to clearTimers; timers resume only when saveStateCalled is true, so when the
     * flag is false this call only logs.
     */
    public void resumeTimer(String rid) {
        ZSLoggerPreview.LOGD(EditorAssistantPreview.class.getSimpleName(), "resumeTimer "+saveStateCalled.value);
        if(saveStateCalled.value) {
            ZSheetContainerPreview.getUserProfile(rid).getResponseManager().resumeTimers();
            ZSheetContainerPreview.getUserProfile(rid).getSyncCheckTimerImpl().resumeTimers();
        }
    }

    /**
     * Parses errorResponse as JSON and, only when "mt" is ERROR or WARNING in any letter case,
     * resolves the "mk" key to a string resource of that name in this package. It returns -1 when
     * "mt" is missing or has another value, or when parsing throws.
     */
    public int getErrorMessage(String rid, String errorResponse) {
        try {
            JSONObject responsejObj = new JSONObject(errorResponse);
            if (responsejObj.has("mt") && (responsejObj.getString("mt").equalsIgnoreCase("ERROR") || responsejObj.getString("mt").equalsIgnoreCase("WARNING"))) {
                String errorMsgKey = "";
                if (responsejObj.has("mk")) {
                    errorMsgKey = responsejObj.getString("mk");
                }

                /*Some instances error message key received as G1002#msg#param so here msgKey should get G1002*/
                if (errorMsgKey.contains("#")) {
                    // Keeps only the part before the first '#': "G1002#msg#param" becomes "G1002",
                    // which is then looked up as a string resource name.
                    errorMsgKey = errorMsgKey.substring(0, errorMsgKey.indexOf("#"));
                }


                int errMsgId = activity.getResources().getIdentifier(errorMsgKey, "string", activity.getPackageName());
                // getIdentifier returns 0 when no string resource has that name, so an unknown key
                // falls back to the generic processing error message.
                if (errMsgId == 0) {
                    errMsgId = R.string.ErrorMsg_Spreadsheet_ErrorWhileProcessingRequest;
                }
                return errMsgId;
            }
        } catch (Exception e) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("onException ", "rid = " + rid + "  ErrorMessage: " + errorResponse);
        }
        // Reached when the message type is neither ERROR nor WARNING or when the JSON cannot be
        // parsed; callers must treat -1 as no message id.
        return -1;
    }
}
