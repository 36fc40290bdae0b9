/*
 * One shared instance holds what the support screens need across fragments: the attached
 * SupportActivity, the draft's attachments and sender choice, the colours bound into the layouts,
 * and any dialog on screen. Fragments call in to change the draft or switch screens, and the model
 * calls back into the current Feedback to refresh it. Sending takes two steps: send stores the
 * draft in pending fields and may stop for an e-mail prompt. sendPending later builds a Ticket
 * from them, starts a SendTicketThread, clears the draft and finishes the activity.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.UInfo;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.zanalytics.databinding.EmailPromptDialogForSendBinding;
import com.zoho.zanalytics.databinding.EmailPromptDialogForSwitchBinding;
import com.zoho.zanalytics.databinding.SingleDiagnosticInfoBinding;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * State of the support screen (SupportActivity with its Feedback, ReportBug and OtherDetails
 * fragments): the draft being written, its attachments and chosen sender, the colours and theme
 * the screens use, and the sending of the finished ticket.
 */
public class SupportModel extends BaseObservable {

    /**
     * Holder class: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHelper {
        private static final SupportModel INSTANCE = new SupportModel();
    }

    public static SupportModel getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * Theme the support screens are shown in; -1 keeps the manifest theme.
     */
    int feedbackTheme = -1;

    /**
     * Passed to each SendTicketThread; null means no outcome callbacks.
     */
    SupportStatus supportStatus;

    /**
     * Set by initSupport; methods that need it do nothing, or skip that step, while it is null.
     */
    private SupportActivity activity;
    /**
     * At most one dialog is kept; showDialog dismisses the previous one first.
     */
    private AlertDialog dialog;
    private boolean dontExit = true;

    /**
     * Parallel to attachmentUris: index i of each describes the same file, so they are added and
     * removed together.
     */
    final ArrayList<Attachment> attachments = new ArrayList<>();
    final ArrayList<Uri> attachmentUris = new ArrayList<>();
    /**
     * Account picked in the chooser; when set it is shown as the sender and sent as guest id
     * unless the draft is anonymous.
     */
    String guestEmailId;
    boolean anonymous;
    /**
     * The pending fields hold the draft between send and sendPending, so an e-mail prompt can
     * interrupt the send and resume it later.
     */
    private String pendingMessage;
    private int pendingType = 1;
    private boolean pendingLogs;
    private boolean pendingDiagnostic;
    private Bitmap pendingScreenshot;

    /**
     * Colour resource ids, not colour values; the getters resolve them.
     */
    private int backgroundColor = R.color.janalytics_wite;
    private int textColor = R.color.janalytics_black;
    private int buttonColor = R.color.janalytics_green;

    void initSupport(SupportActivity supportActivity) {
        this.activity = supportActivity;
    }

    SupportActivity getActivity() {
        return activity;
    }

    /**
     * Starts a new draft: no attachments, no chosen sender, and the screen may close on back.
     */
    void refreshSupportVariables() {
        attachments.clear();
        attachmentUris.clear();
        guestEmailId = null;
        anonymous = false;
        pendingMessage = null;
        pendingScreenshot = null;
        dontExit = true;
    }

    void checkAndDismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    boolean isDintExit() {
        return dontExit;
    }

    void setDontExit(boolean dontExit) {
        this.dontExit = dontExit;
    }

    /**
     * Back from the logs or diagnostic list (or from a bug report opened from the feedback form)
     * returns to the feedback form.
     */
    void switchToFeedback() {
        if (activity == null) {
            return;
        }
        // A fresh Feedback is made each time; its onCreateView rebuilds the sender and attachment
        // views from this model.
        activity.feedback = new Feedback();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.sentiment_frame, activity.feedback);
        // commitAllowingStateLoss lets the switch happen even after the activity saved its state,
        // where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the app's log lines (mode 1) or the diagnostic info (mode 2) in place of the form.
     */
    void switchToOtherDetails(int mode) {
        if (activity == null) {
            return;
        }
        activity.otherDetails = OtherDetails.newInstance(mode);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.sentiment_frame, activity.otherDetails);
        transaction.commitAllowingStateLoss();
    }

    // Colours of the support screens

    public void switchToDarkMode(int backgroundColor, int textColor, int buttonColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.buttonColor = buttonColor;
        // notifyChange makes every binding to this model re-read the colour getters.
        notifyChange();
    }

    public void resetToNormalMode() {
        backgroundColor = R.color.janalytics_wite;
        textColor = R.color.janalytics_black;
        buttonColor = R.color.janalytics_green;
        notifyChange();
    }

    public int getTextColor() {
        return SupportUtils.getContext().getResources().getColor(textColor);
    }

    public int getButtonColor() {
        return SupportUtils.getContext().getResources().getColor(buttonColor);
    }

    public int getBackgroundColor() {
        return SupportUtils.getContext().getResources().getColor(backgroundColor);
    }

    // Logs and diagnostic info lists (OtherDetails)

    ArrayList<String> getLogList() {
        ArrayList<String> lines = new ArrayList<>();
        // Splits the current logs into lines and drops empty ones, e.g. "a\n\nb" gives ["a", "b"].
        // The logs are re-read on each call, and setUpLogList calls this for every row.
        for (String line : SupportUtils.getLogs().split("\n")) {
            if (!line.isEmpty()) {
                lines.add(line);
            }
        }
        return lines;
    }

    ArrayList<String> getDiagnosticList() {
        return SupportUtils.getDynInfo();
    }

    void setUpLogList(SingleDiagnosticInfoBinding binding, int position) {
        // Log rows show only the value line.
        binding.diagnosticTitle.setVisibility(View.GONE);
        binding.diagnosticValue.setText(getLogList().get(position));
    }

    /**
     * A diagnostic entry is either a section header ("HEADER:" + name) or a "\nname\nvalue" pair.
     */
    void setUpDiagnosticItemPair(SingleDiagnosticInfoBinding binding, int position) {
        String item = getDiagnosticList().get(position);
        // A header row shows only its name, trimmed: "HEADER: Device" gives the title "Device".
        if (item.startsWith("HEADER:")) {
            binding.diagnosticTitle.setVisibility(View.VISIBLE);
            binding.diagnosticTitle.setText(item.substring("HEADER:".length()).trim());
            binding.diagnosticValue.setVisibility(View.GONE);
        } else {
            // Trimming removes the leading newline, then a split limited to 2 keeps any further
            // newlines in the value; e.g. "\nOrientation\nportrait" gives title "Orientation" and
            // value "portrait", and an entry with no newline gets an empty value.
            String[] parts = item.trim().split("\n", 2);
            binding.diagnosticTitle.setVisibility(View.VISIBLE);
            binding.diagnosticTitle.setText(parts[0]);
            binding.diagnosticValue.setVisibility(View.VISIBLE);
            binding.diagnosticValue.setText(parts.length > 1 ? parts[1] : "");
        }
    }

    // Attachments and sender

    /**
     * Adds the images picked in the chooser (one or several) to the draft.
     */
    void handleAttachment(Intent data) {
        // ClipData carries a multi-selection; a single pick arrives as getData.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                addAttachment(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addAttachment(data.getData());
        }
        // Refreshes the form only when one is attached to the activity.
        if (activity != null && activity.feedback != null) {
            activity.feedback.refreshAttachments();
        }
    }

    private void addAttachment(Uri uri) {
        if (uri == null || activity == null) {
            return;
        }
        Attachment attachment = new Attachment();
        attachment.setTitle(SupportUtils.getFileName(activity, uri));
        attachment.setUrl(uri.toString());
        // Size in bytes, found by reading the whole stream: -1 when opening fails, otherwise the
        // bytes read before any read error.
        long size = -1;
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            size = 0;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                size += read;
            }
            in.close();
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
        attachment.setFileSize(String.valueOf(size));
        // Both lists grow together, keeping them index-aligned.
        attachments.add(attachment);
        attachmentUris.add(uri);
    }

    void removeAttachment(int position) {
        // Removing the same index from both lists keeps them aligned.
        attachments.remove(position);
        attachmentUris.remove(position);
        if (activity != null && activity.feedback != null) {
            activity.feedback.refreshAttachments();
        }
    }

    /**
     * The account picked in the system account chooser (request 23) becomes the sender.
     */
    void handleAccount(int resultCode, Intent data) {
        // The account becomes the sender only if the validator's "guestmam" check passes; either
        // way the spinner is rebuilt when the form is shown, which moves it off the choose-account
        // entry if nothing was chosen.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            if (accountName != null && Validator.INSTANCE.validate("guestmam", accountName)) {
                guestEmailId = accountName;
                anonymous = false;
            }
        }
        if (activity != null && activity.feedback != null) {
            activity.feedback.refreshSender();
        }
    }

    // Sending

    /**
     * Sends the draft. A draft that is not anonymous but has no sender (no tracked user and no
     * chosen account) first asks whether to choose an account.
     */
    void send(int type, String message, boolean includeLogs, boolean includeDiagnostic, Bitmap screenshot) {
        pendingType = type;
        pendingMessage = message;
        pendingLogs = includeLogs;
        pendingDiagnostic = includeDiagnostic;
        pendingScreenshot = screenshot;
        UInfo uInfo = BasicInfo.getUInfo();
        // A sender is a chosen account or a non-empty tracked e-mail. Example: a named draft with
        // no account chosen and an empty tracked e-mail shows the prompt, and sending waits for
        // its buttons; without an activity the prompt is skipped.
        boolean hasSender = guestEmailId != null || (uInfo != null && uInfo.getEmailId() != null && !uInfo.getEmailId().isEmpty());
        if (!anonymous && !hasSender && activity != null) {
            EmailPromptDialogForSendBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.email_prompt_dialog_for_send, null, false);
            binding.setDialogVar(this);
            showDialog(binding.getRoot());
            return;
        }
        sendPending();
    }

    /**
     * "Send" in the e-mail prompt: the report goes without a sender.
     */
    public void proceedToSend(View view) {
        checkAndDismissDialog();
        // Marking the draft anonymous makes sendPending send uid -1 and no guest id.
        anonymous = true;
        sendPending();
    }

    /**
     * "Cancel" in the e-mail prompt: the system account chooser opens to pick the sender.
     */
    public void showEmailChooser(View view) {
        checkAndDismissDialog();
        if (activity != null) {
            // The chooser lists only Google accounts; its result comes back to handleAccount.
            Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
                    null, null, null, null);
            activity.startActivityForResult(intent, 23);
        }
    }

    /**
     * Turning "anonymous" off asks first; "Cancel" keeps it on.
     */
    void confirmNamedReport() {
        if (activity == null) {
            return;
        }
        EmailPromptDialogForSwitchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.email_prompt_dialog_for_switch, null, false);
        binding.setDialogVar(this);
        // Cleared before the prompt, so closing it with dismissDialog leaves the draft named;
        // changeToggleToChecked turns it back on.
        anonymous = false;
        showDialog(binding.getRoot());
    }

    public void changeToggleToChecked(View view) {
        checkAndDismissDialog();
        anonymous = true;
        if (activity != null && activity.feedback != null) {
            activity.feedback.refreshSender();
        }
    }

    public void dismissDialog(View view) {
        checkAndDismissDialog();
    }

    private void showDialog(View content) {
        checkAndDismissDialog();
        // Needs a non-null activity; each caller checks that first.
        dialog = new AlertDialog.Builder(activity).setView(content).create();
        dialog.show();
    }

    private void sendPending() {
        try {
            Ticket ticket = new Ticket();
            ticket.setFeedback(pendingMessage);
            ticket.setType(pendingType);
            // Source and screen name come from the activity's launch intent; without an activity
            // they are 0 and an empty string.
            ticket.setSource(activity != null ? activity.getIntent().getIntExtra("source", 0) : 0);
            ticket.setSessionstarttime(String.valueOf(BasicInfo.getSessionStartTime()));
            ticket.setHappendat(String.valueOf(Utils.getCurrentTimeInMilli()));
            ticket.setScreenname(activity != null ? activity.getIntent().getStringExtra("screen") : "");
            ticket.enableLog(pendingLogs);
            ticket.enableDiagnostic(pendingDiagnostic);
            ticket.setAnonymous(String.valueOf(anonymous));
            ticket.setDid(String.valueOf(BasicInfo.getDInfo().getLocalStateId()));
            UInfo uInfo = BasicInfo.getUInfo();
            // The tracked user's id goes only with a named draft whose tracked e-mail is
            // non-empty; otherwise uid is -1, and then no UInfo is handed to the thread.
            boolean named = !anonymous && uInfo != null && uInfo.getEmailId() != null && !uInfo.getEmailId().isEmpty();
            ticket.setUid(named ? BasicInfo.getUInfoId() : "-1");
            // A chosen account is sent as guest id for a named draft even when the uid is -1.
            if (!anonymous && guestEmailId != null) {
                ticket.setGuestID(guestEmailId);
            }
            if (pendingLogs) {
                ticket.setLogs(SupportUtils.getLogs());
            }
            if (pendingDiagnostic) {
                // Header markers are removed from the diagnostic text that is sent.
                ticket.setDynInfo(SupportUtils.getDiagnosticInfo().replace("HEADER:", ""));
            }
            ArrayList<Bitmap> images = new ArrayList<>();
            List<String> urls = new ArrayList<>();
            // The screenshot, when present, is the first image.
            if (pendingScreenshot != null) {
                images.add(pendingScreenshot);
            }
            for (Uri uri : attachmentUris) {
                try {
                    InputStream in = activity.getContentResolver().openInputStream(uri);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // An attachment that cannot be opened or decoded, or that fails the validator,
                    // is dropped; e.g. a screenshot plus two files, one of which fails, gives 2
                    // images, 1 url and a count of 2.
                    if (Validator.INSTANCE.isValidImage(bitmap)) {
                        images.add(bitmap);
                        urls.add(uri.toString());
                    }
                } catch (Exception e) {
                    Utils.printErrorLog(e);
                }
            }
            ticket.setAttachmentList(images);
            ticket.setAttachmentListUrl(urls);
            ticket.setAttachmentCount(images.size());

            SendTicketThread thread = new SendTicketThread();
            thread.setActivity(activity);
            thread.setSupportStatus(supportStatus);
            thread.setTicket(ticket);
            thread.setdInfo(BasicInfo.getDInfo());
            if (!ticket.getUid().equals("-1")) {
                thread.setuInfo(uInfo);
            }
            thread.setSilent(false);
            // The ticket is built before the draft is cleared and the activity finished below, and
            // the thread sends it from there.
            thread.start();
            refreshSupportVariables();
            if (activity != null) {
                activity.finish();
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
            if (activity != null) {
                Toast.makeText(activity, "Feedback could not be sent", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
