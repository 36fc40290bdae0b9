/*
 * Handles clicks for several controls of a feedback bottom sheet, with actionId choosing the
 * action: 0 dismisses the sheet, 1 flips the include-screenshot flag, 2 flips the
 * share-edit-access flag after asking for consent when turning it on, and any other id submits the
 * feedback. The submit path reads the view model's flags, builds an attachment list, a subject and
 * a body, and hands them to SendFeedbackTask launched in the view model's scope.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;

import java.io.File;
import java.util.ArrayList;

public final class DialogClickListener7 implements View.OnClickListener {
    /**
     * 0, 1 and 2 have their own branches; every other value runs the submit branch.
     */
    public final int actionId;
    public final FeedbackBottomSheetFragment2 dialog;

    public DialogClickListener7(FeedbackBottomSheetFragment2 feedbackBottomSheetFragment2, int i) {
        this.actionId = i;
        this.dialog = feedbackBottomSheetFragment2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        FeedbackBottomSheetFragment2 feedbackBottomSheetFragment2 = this.dialog;
        switch (i) {
            case 0:
                feedbackBottomSheetFragment2.dismiss();
                return;
            case 1:
                {
                    FeedbackViewModel viewModel = feedbackBottomSheetFragment2.viewModel;
                    // A view model not yet assigned is reported by name through
                    // throwUninitialized, and the throw null keeps the branch from going on with
                    // null; the other branches repeat this check.
                    if (viewModel == null) {
                        MediaUtils2.throwUninitialized("viewModel");
                        throw null;
                    }
                    LiveValue includeScreenshot = viewModel.includeScreenshot;
                    Object value = includeScreenshot.getValue();
                    // getClass fails with a NullPointerException when the flag holds no value,
                    // before the cast and negation.
                    value.getClass();
                    includeScreenshot.setValue(!(Boolean) value);
                    return;
                }
            case 2:
                {
                    FeedbackViewModel viewModel = feedbackBottomSheetFragment2.viewModel;
                    if (viewModel == null) {
                        MediaUtils2.throwUninitialized("viewModel");
                        throw null;
                    }
                    // Turning edit access on (flag false or unset) first shows a consent dialog
                    // whose positive button, -1, gets a ConsentClickListener; turning it off flips
                    // the flag directly.
                    if (!MediaUtils2.areEqual(viewModel.shareEditAccess.getValue(), Boolean.TRUE)) {
                        Context context = feedbackBottomSheetFragment2.requireActivity();
                        context.getClass();
                        ConsentDialog consentDialog = ZCBaseUtil.showAlertDialog(context, "",
                                context.getResources().getString(R.string.feedback_editaccess_consent),
                                context.getResources().getString(R.string.ui_label_agree));
                        AlertDialogUtil.getButton(consentDialog, -1).setOnClickListener(new ConsentClickListener(5, feedbackBottomSheetFragment2, consentDialog));
                    } else {
                        FeedbackViewModel viewModel2 = feedbackBottomSheetFragment2.viewModel;
                        if (viewModel2 == null) {
                            MediaUtils2.throwUninitialized("viewModel");
                            throw null;
                        }
                        LiveValue shareEditAccess = viewModel2.shareEditAccess;
                        Object value = shareEditAccess.getValue();
                        value.getClass();
                        shareEditAccess.setValue(!(Boolean) value);
                    }
                    return;
                }
            default:
                {
                    FeedbackViewModel viewModel = feedbackBottomSheetFragment2.viewModel;
                    if (viewModel == null) {
                        MediaUtils2.throwUninitialized("viewModel");
                        throw null;
                    }
                    Context context = feedbackBottomSheetFragment2.getContext();
                    context.getClass();
                    AppInfoLiveData appInfo = viewModel.appInfo;
                    // submitState is set to 1 before the connectivity check, so it is set even
                    // when shouldSkipFeedback makes the branch send nothing.
                    viewModel.submitState.setValue(1);
                    ConnectivityHelper helper = ConnectivityHelper.INSTANCE;
                    if (!ConnectivityHelper.shouldSkipFeedback()) {
                        ViewModelCallback callback = new ViewModelCallback(viewModel, 12);
                        ArrayList list = new ArrayList<>();
                        Object includeScreenshot = viewModel.includeScreenshot.getValue();
                        includeScreenshot.getClass();
                        // A screenshot is attached only when the flag is on and ScreenshotStore
                        // has a latest path, which is turned into a file Uri.
                        if ((Boolean) includeScreenshot) {
                            String path = ScreenshotStore.getLatestPath();
                            if (path != null) {
                                Uri uri = Uri.fromFile(new File(path));
                                uri.getClass();
                                list.add(uri);
                            }
                        }
                        Object shareEditAccess = viewModel.shareEditAccess.getValue();
                        shareEditAccess.getClass();
                        if ((Boolean) shareEditAccess) {
                            String message = viewModel.message;
                            AppDetails details = (AppDetails) appInfo.getValue();
                            String appLinkName = details != null ? details.appLinkName : null;
                            AppDetails details2 = (AppDetails) appInfo.getValue();
                            // Appends the app's link name and owner to the message, passing null
                            // for either when appInfo has no value; the body built below reads
                            // this updated message, so this step must come first.
                            viewModel.message = TextConcat.join(message, "\n\n Edit Access Application: ", appLinkName, " / ",
                                    details2 != null ? details2.ownerName : null);
                            AppDetails details3 = (AppDetails) appInfo.getValue();
                            // Only accessType 1 launches GrantAccessTask, in a new scope on the IO
                            // context; the launch is not awaited, so submission goes on at once.
                            if (details3 != null && details3.accessType == 1) {
                                TaskDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
                                CoroutineLauncher.launch(ScopeFactory.create(DispatcherPool.ioContext), null, null, new GrantAccessTask(details3, null, 2), 3);
                            }
                        }
                        // For an app name A and error source S with description D the subject
                        // reads "[A - Android] [Issue] <error text> - S - D"; without errorDetails
                        // the part after the error text is left off.
                        StringBuilder builder = new StringBuilder("[");
                        String appName = context.getString(R.string.ui_label_appname);
                        appName.getClass();
                        builder.append(appName);
                        builder.append(" - Android] [Issue] ");
                        builder.append(context.getResources().getString(R.string.form_feedback_erroroccurred));
                        ErrorDetails errorDetails = viewModel.errorDetails;
                        if (errorDetails != null) {
                            builder.append(" - " + errorDetails.source.name + " - " + errorDetails.description);
                        }
                        String subject = builder.toString();
                        String body = TextPair.join("Message: ", viewModel.message);
                        // The subject, body, attachment list and callback go to SendFeedbackTask,
                        // launched in the view model's own scope.
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, new SendFeedbackTask(context, viewModel, subject, body, list, callback, null, 1), 3);
                    }
                    return;
                }
        }
    }
}
