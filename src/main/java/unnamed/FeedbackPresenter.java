/*
 * Holds feedback form input and sends it either through a server API call or through a coroutine
 * that composes mail. submitFeedback decides whether an edit-mode access application first needs a
 * background task. sendFeedbackMail builds a title from the app name and feedback type, and a body
 * from the message, URL, application details, extra info and email. changeFeedbackType switches
 * the form between issue-report and editable states. Subclasses supply UI state and data through
 * the abstract methods.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.util.Patterns;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class FeedbackPresenter extends ClosableViewModel {
    public String description = "";
    public String message = "";
    /**
     * Non-edit mode or no access application sends mail directly; otherwise a background task runs
     * for schema version 1 on an existing feedback, and mail is sent directly in every other case.
     */
    public final void submitFeedback(Activity activity) {
        // getClass here serves as a null check, so a null activity throws NullPointerException
        // before any state changes.
        activity.getClass();
        // Progress state is set before branching, so every path starts in the same state.
        setProgressState(1);
        AppDetails accessApplication = getAccessApplication();
        if (!isEditMode() || accessApplication == null) {
            sendFeedbackMail(activity);
            return;
        }
        BooleanRef flag = new BooleanRef(0);
        flag.element = true;
        if (accessApplication.schemaVersion == 1 && isEditMode() && !isNewFeedback) {
            DispatcherBase dispatcher = Dispatchers2.instance;
            CoroutineLauncher.launch(DefaultContext.createScope(MainDispatcherLoader.dispatcher), null, null, new SuspendTask(accessApplication, flag, this, activity, null, 16), 3);
        } else {
            sendFeedbackMail(activity);
        }
    }
    public FeedbackState feedbackState;
    public String email = "";
    public String extraInfo;
    public boolean includeEmail;
    public boolean isNewFeedback;
    /**
     * An empty email is rejected without running the pattern; anything else must fully match the
     * Android EMAIL_ADDRESS pattern.
     */
    public final boolean isEmailValid() {
        return email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNotDeveloper() {
        return !CreatorApiClient.isFlagTrue();
    }

    /**
     * A presenter starts as new feedback; changeFeedbackType clears this once an issue id is
     * found.
     */
    public FeedbackPresenter() {
        isNewFeedback = true;
    }

    public final void sendFeedbackMail(Activity activity) {
        activity.getClass();
        VariantHolder holder = new VariantHolder(this, 7);
        UIProjectHelper uiProjectHelper = (UIProjectHelper) ZCBaseDelegate.getImplementation(UIProjectHelper.class);
        boolean includeEmail = this.includeEmail;
        String url = uiProjectHelper.resolveUrl(activity, extraInfo, includeEmail);
        List list = new ArrayList();
        // The log report is attached only for existing feedback with a screenshot, and a null
        // report path attaches nothing.
        if (hasScreenshot() && !isNewFeedback) {
            String logReport = DiagnosticLogs.buildLogReport();
            if (logReport != null) {
                Uri uri = Uri.fromFile(new File(logReport));
                uri.getClass();
                list.add(uri);
            }
        }
        String appName;
        MultiRoleHolder session;
        // When the flag is set and a session exists, the name comes from the session owner, with
        // null becoming empty; otherwise it comes from a string resource.
        if (CreatorApiClient.isFlagTrue() && (session = CreatorApiClient.appSession) != null) {
            appName = ((AppInfo2) session.owner).appName;
            if (appName == null) {
                appName = "";
            }
        } else {
            appName = activity.getString(R.string.ui_label_appname);
            appName.getClass();
        }
        // For example, appName "Sales" gives the prefix "[Sales - Android] ".
        String prefix = "[" + appName + " - Android] ";

        FeedbackType2 type = getFeedbackType();
        // A null type maps to -1 and keeps the description unchanged; any switch-map value other
        // than 1 or 2 reaches fail and sends nothing.
        int index = type == null ? -1 : FeedbackPresenter3.$SwitchMap$unnamed$FeedbackType2[type.ordinal()];
        String joinedDescription;
        switch (index) {
            case -1:
                joinedDescription = description;
                break;
            case 1:
                joinedDescription = ObjectUtils.concatPair("[Feedback] ", description);
                break;
            case 2:
                IssueInfo issueInfo = getIssueInfo();
                String issueDescription = description;
                if (issueInfo != null) {
                    // The issue info is inserted through its string form, as in "[Issue : <info>]
                    // text".
                    joinedDescription = "[Issue : " + issueInfo + "] " + issueDescription;
                } else {
                    joinedDescription = ObjectUtils.concatPair("[Issue] ", issueDescription);
                }
                break;
            default:
                NoWhenBranch.fail();
                return;
        }

        String title = prefix + joinedDescription;
        // The body is kept in an ObjectRef so later steps and the launched task see the final
        // string.
        ObjectRef body = new ObjectRef(0);
        body.element = ObjectUtils.concatQuad("Message: ", message, " ", url);
        if (isEditMode() && !isNewFeedback) {
            Object currentBody = body.element;
            AppDetails accessApplication = getAccessApplication();
            String applicationName = accessApplication != null ? accessApplication.applicationName : null;
            AppDetails accessApplication2 = getAccessApplication();
            String linkName = accessApplication2 != null ? accessApplication2.linkName : null;
            // Without an access application, both name and link name appear as "null" in the text.
            body.element = currentBody + "\n\n Edit Access Application: " + applicationName + " / " + linkName;
        }
        String extraInfo = this.extraInfo;
        if (extraInfo != null) {
            body.element = body.element + "\n" + extraInfo;
        }
        if (this.includeEmail && isEmailValid()) {
            // The email becomes the first body line only when inclusion is requested and the
            // address is valid.
            body.element = "Email: " + email + "\n" + body.element;
        }
        // This path sends only the title and the raw message to the server; the composed body and
        // attachments are not passed. A missing session ends in Unreachable.fail.
        if (CreatorApiClient.isFlagTrue()) {
            String mailMessage = message;
            mailMessage.getClass();
            MultiRoleHolder multiRoleHolder = CreatorApiClient.appSession;
            if (multiRoleHolder != null) {
                AppInfo2 appInfo2 = (AppInfo2) multiRoleHolder.owner;
                String adminUserName = appInfo2.adminUserName;
                adminUserName.getClass();
                String appLinkName = appInfo2.appLinkName;
                appLinkName.getClass();
                ArrayList appLinkParams = AppHelper.getAppLinkParams(false, false);
                appLinkParams.add(new NameValuePair("adminUserName", adminUserName));
                appLinkParams.add(new NameValuePair("appLinkName", appLinkName));
                appLinkParams.add(new NameValuePair("title", title));
                appLinkParams.add(new NameValuePair("message", mailMessage));
                ApiRequest request = new ApiRequest(AppHelper.getServerUrl().concat("/api/v2/temp/mobile/sendfeedbackmail"), appLinkParams, null, null);
                ObjectRef response = new ObjectRef(0);
                // The response starts empty and is passed to the task, which holds its result.
                response.element = "";
                DispatcherBase dispatcher = Dispatchers2.instance;
                CoroutineLauncher.launch(DefaultContext.createScope(MainDispatcherLoader.dispatcher), null, null, new SendFeedbackMailTask(response, request, this, null), 3);
                return;
            }
            Unreachable.fail();
            return;
        }
        // Otherwise the mail task runs in this view model's scope with the title, body, attachment
        // list and holder.
        CoroutineLauncher.launch(ViewModelScope.getScope(this), null, null, new LastSyncWindow(activity, this, title, body, list, holder, null), 3);
    }

    /**
     * ISSUE_REPORT disables the form and, if the current tracker has an issue id, marks the
     * feedback as existing, stores the id and refreshes the view. Every other type re-enables the
     * form.
     */
    public final void changeFeedbackType(FeedbackType2 feedbackType) {
        feedbackType.getClass();
        onFeedbackTypeChanged(feedbackType);
        if (feedbackType == FeedbackType2.ISSUE_REPORT) {
            setFormEnabled(false);
            IssueTracker tracker = IssueTracker.current;
            if (tracker != null) {
                String issueId = tracker.getIssueId();
                if (issueId != null) {
                    isNewFeedback = false;
                    setIssueId(issueId);
                    refreshView();
                }
            }
            return;
        }
        setFormEnabled(true);
    }

    /**
     * Subclass hooks that sendFeedbackMail, submitFeedback and changeFeedbackType call to read and
     * update UI state.
     */
    public abstract void setProgressState(int i);
    public abstract void setFormEnabled(boolean enabled);
    public abstract void onFeedbackTypeChanged(FeedbackType2 feedbackType);
    public abstract void refreshView();

    public abstract boolean isEditMode();

    public abstract void showProgress(int progress);

    public abstract FeedbackType2 getFeedbackType();

    public abstract IssueInfo getIssueInfo();

    public abstract boolean hasScreenshot();

    public abstract List getAttachments();

    public abstract void setAttachments(List list);

    public abstract void setIssueId(String str);

    public abstract AppDetails getAccessApplication();
}
