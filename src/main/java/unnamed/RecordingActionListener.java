/*
 * Handles clicks for several controls of a FeedbackFormFragment, with one instance per control and
 * the behavior chosen by the action code given at construction. Code 0 opens a multi-select
 * content picker, 1 shows a confirmation dialog, 2 opens the video editor, 3 validates the email
 * and a mandatory field and launches the submission, 4 toggles a checkbox, and any other code
 * plays the recording with explode transitions. Every handler reads the fragment's fields at click
 * time. When one of the fields it checks is still null, the click ends with an exception.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.transition.Explode;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zoho.quartz.R;
import com.zoho.quartz.editor.ui.VideoEditorActivity;
import com.zoho.quartz.ui.VideoPlayerActivity;

import java.util.List;

public final class RecordingActionListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: codes 0 through 4 have their own cases, and any other value
     * falls to the default player case.
     */
    public final int action;
    /**
     * Fields are read when the click happens, so values the fragment assigns after this listener
     * is built are still seen.
     */
    public final FeedbackFormFragment fragment;

    public RecordingActionListener(FeedbackFormFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    /**
     * Each case returns as soon as its work is done; a required null field reaches
     * throwUninitializedProperty with that field's name, and the throw null after it means the
     * branch can never continue.
     */
    @Override
    public void onClick(View view) {
        // Used only by case 3: i is the overall failure flag and starts failed, while i2 records
        // only the email result and starts passed.
        int i = 1;
        int i2 = 0;
        int i3 = this.action;
        FeedbackFormFragment feedbackFormFragment = this.fragment;
        switch (i3) {
            case 0:
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                feedbackFormFragment.startActivityForResult(intent, 2001);
                // After the picker opens, the attachment error text is hidden (8 is View.GONE).
                View view2 = feedbackFormFragment.attachFileErrorText;
                if (view2 != null) {
                    view2.setVisibility(8);
                    return;
                } else {
                    MediaUtils2.throwUninitializedProperty("attachFileErrorTextView");
                    throw null;
                }
            case 1:
                Context context = feedbackFormFragment.activity;
                if (context == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
                String string = context.getString(R.string.qz_warn_recording_deletion);
                // The getClass calls after lookups only force a NullPointerException on a null
                // result; their return values are unused.
                string.getClass();
                Context context2 = feedbackFormFragment.activity;
                if (context2 == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
                String string2 = context2.getString(R.string.qz_label_proceed);
                string2.getClass();
                // The dialog's button gets an ActionClickListener7 holding the dialog and the
                // fragment, which handles the confirmation; this case changes nothing else.
                AlertDialogHolder createConfirmDialog = DialogUtils.createConfirmDialog(context, string, string2, null, 24);
                createConfirmDialog.getButton(-1).setOnClickListener(new ActionClickListener7(21, createConfirmDialog, feedbackFormFragment));
                return;
            case 2:
                EmojiCompatHelper emojiCompatHelper = feedbackFormFragment.recordingSession;
                if (emojiCompatHelper == null) {
                    MediaUtils2.throwUninitializedProperty("videoHelper");
                    throw null;
                }
                RecordingResult recordingResult = feedbackFormFragment.recordingResult;
                if (recordingResult == null) {
                    MediaUtils2.throwUninitializedProperty("recordingResult");
                    throw null;
                }
                // The helper's activity is cast to HostActivity to build the intent, and its
                // launcher to ResultLauncher, so the editor's result goes back through that
                // launcher.
                HostActivity editorHost = (HostActivity) emojiCompatHelper.activity;
                Intent editorIntent = new Intent(editorHost, VideoEditorActivity.class);
                // The timeline model built from recordingResult travels under the "Timeline data"
                // extra, the same key the player case uses.
                editorIntent.putExtra("Timeline data", emojiCompatHelper.getTimelineModel(recordingResult));
                ((ResultLauncher) emojiCompatHelper.launcher).launch(editorIntent);
                return;
            case 3:
                View view3 = feedbackFormFragment.submitButton;
                if (view3 == null) {
                    MediaUtils2.throwUninitializedProperty("submitButton");
                    throw null;
                }
                // Focus moves to the submit button before validation, and its touch focusability
                // is reset at the end of the case whatever the outcome.
                view3.setFocusableInTouchMode(true);
                View view4 = feedbackFormFragment.submitButton;
                if (view4 == null) {
                    MediaUtils2.throwUninitializedProperty("submitButton");
                    throw null;
                }
                view4.requestFocus();
                EditText editText = feedbackFormFragment.emailEditText;
                if (editText == null) {
                    MediaUtils2.throwUninitializedProperty("emailAddress");
                    throw null;
                }
                CharSequence text = editText.getText();
                text.getClass();
                // An empty email sets the empty-email message, shows the error (0 is View.VISIBLE)
                // and marks the email as failed.
                if (text.length() == 0) {
                    TextView textView = feedbackFormFragment.emailErrorText;
                    if (textView == null) {
                        MediaUtils2.throwUninitializedProperty("emailErrorText");
                        throw null;
                    }
                    textView.setText(feedbackFormFragment.getResources().getText(R.string.qz_warn_empty_email_error));
                    View view5 = feedbackFormFragment.emailErrorText;
                    if (view5 == null) {
                        MediaUtils2.throwUninitializedProperty("emailErrorText");
                        throw null;
                    }
                    view5.setVisibility(0);
                    i2 = 1;
                } else {
                    EditText editText2 = feedbackFormFragment.emailEditText;
                    if (editText2 == null) {
                        MediaUtils2.throwUninitializedProperty("emailAddress");
                        throw null;
                    }
                    if (editText2.getText().toString().length() > 0) {
                        EditText editText3 = feedbackFormFragment.emailEditText;
                        if (editText3 == null) {
                            MediaUtils2.throwUninitializedProperty("emailAddress");
                            throw null;
                        }
                        String obj = editText3.getText().toString();
                        if (!Patterns.EMAIL_ADDRESS.matcher(obj).matches()) {
                            TextView textView2 = feedbackFormFragment.emailErrorText;
                            if (textView2 == null) {
                                MediaUtils2.throwUninitializedProperty("emailErrorText");
                                throw null;
                            }
                            textView2.setText(feedbackFormFragment.getResources().getText(R.string.qz_warn_email_format_error));
                            View view6 = feedbackFormFragment.emailErrorText;
                            if (view6 == null) {
                                MediaUtils2.throwUninitializedProperty("emailErrorText");
                                throw null;
                            }
                            view6.setVisibility(0);
                            i2 = 1;
                        }
                    }
                }
                // recordingPending picks the mandatory field: the existing ticket ID box when it
                // is set, and the subject otherwise.
                if (feedbackFormFragment.recordingPending) {
                    EditText editText4 = feedbackFormFragment.existingTicketEditText;
                    if (editText4 == null) {
                        MediaUtils2.throwUninitializedProperty("existingIDEditText");
                        throw null;
                    }
                    CharSequence text2 = editText4.getText();
                    text2.getClass();
                    // An empty mandatory field shows its notice and leaves i at 1; a filled one
                    // copies the email result from i2 into i.
                    if (text2.length() == 0) {
                        View view7 = feedbackFormFragment.ticketIdMandatoryText;
                        if (view7 == null) {
                            MediaUtils2.throwUninitializedProperty("ticketIDMandatoryText");
                            throw null;
                        }
                        view7.setVisibility(0);
                    } else {
                        i = i2;
                    }
                } else {
                    EditText editText5 = feedbackFormFragment.subjectEditText;
                    if (editText5 == null) {
                        MediaUtils2.throwUninitializedProperty("subjectEditText");
                        throw null;
                    }
                    CharSequence text3 = editText5.getText();
                    text3.getClass();
                    if (text3.length() == 0) {
                        View view8 = feedbackFormFragment.subjectMandatoryText;
                        if (view8 == null) {
                            MediaUtils2.throwUninitializedProperty("subjectMandatoryText");
                            throw null;
                        }
                        view8.setVisibility(0);
                    } else {
                        i = i2;
                    }
                }
                if (i == 0) {
                    EmojiCompatHelper emojiCompatHelper2 = feedbackFormFragment.recordingSession;
                    if (emojiCompatHelper2 == null) {
                        MediaUtils2.throwUninitializedProperty("videoHelper");
                        throw null;
                    }
                    RecordingResult recordingResult2 = feedbackFormFragment.recordingResult;
                    if (recordingResult2 == null) {
                        MediaUtils2.throwUninitializedProperty("recordingResult");
                        throw null;
                    }
                    // The submission bundles the timeline model, a payload of email, subject,
                    // description and the attachments list, and an IncidentReportContext holding
                    // the activity and timeline into a SubmitFeedbackTask.
                    ViewState2 timelineModel = emojiCompatHelper2.getTimelineModel(recordingResult2);
                    FeedbackViewModel feedbackViewModel = feedbackFormFragment.viewModel;
                    if (feedbackViewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    EditText editText6 = feedbackFormFragment.emailEditText;
                    if (editText6 == null) {
                        MediaUtils2.throwUninitializedProperty("emailAddress");
                        throw null;
                    }
                    String obj2 = editText6.getText().toString();
                    EditText editText7 = feedbackFormFragment.subjectEditText;
                    if (editText7 == null) {
                        MediaUtils2.throwUninitializedProperty("subjectEditText");
                        throw null;
                    }
                    String obj3 = editText7.getText().toString();
                    EditText editText8 = feedbackFormFragment.descriptionEditText;
                    if (editText8 == null) {
                        MediaUtils2.throwUninitializedProperty("descriptionEditText");
                        throw null;
                    }
                    String obj4 = editText8.getText().toString();
                    List list = ListUtils3.toList(feedbackFormFragment.attachments);
                    FeedbackPayload feedbackPayload = new FeedbackPayload(obj2, obj3, obj4, list);
                    HostActivity hostActivity = feedbackFormFragment.activity;
                    if (hostActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    IncidentReportContext reportContext = new IncidentReportContext();
                    reportContext.activity = hostActivity;
                    reportContext.timeline = timelineModel;
                    // The task is handed to CoroutineLauncher.launch in the view model's scope;
                    // this click does not read its outcome.
                    CoroutineLauncher.launch(ViewModelScopes.scope(feedbackViewModel), null, null, new SubmitFeedbackTask(feedbackViewModel, timelineModel, reportContext, feedbackPayload, null, 6), 3);
                }
                // This reset runs on both the valid and the invalid path.
                View view9 = feedbackFormFragment.submitButton;
                if (view9 != null) {
                    view9.setFocusableInTouchMode(false);
                    return;
                } else {
                    MediaUtils2.throwUninitializedProperty("submitButton");
                    throw null;
                }
            case 4:
                CompoundButton compoundButton = feedbackFormFragment.existingCheckBox;
                if (compoundButton != null) {
                    compoundButton.setChecked(!compoundButton.isChecked());
                    return;
                } else {
                    MediaUtils2.throwUninitializedProperty("existingCheckBox");
                    throw null;
                }
            default:
                // Runs only when the fragment has an activity with a window; otherwise the click
                // does nothing.
                Activity activity = feedbackFormFragment.getActivity();
                Window window = activity != null ? activity.getWindow() : null;
                if (window != null) {
                    // Explode is set for both exit and enter transitions before the player starts.
                    window.setExitTransition(new Explode());
                    window.setEnterTransition(new Explode());
                    EmojiCompatHelper emojiCompatHelper3 = feedbackFormFragment.recordingSession;
                    if (emojiCompatHelper3 == null) {
                        MediaUtils2.throwUninitializedProperty("videoHelper");
                        throw null;
                    }
                    RecordingResult recordingResult3 = feedbackFormFragment.recordingResult;
                    if (recordingResult3 == null) {
                        MediaUtils2.throwUninitializedProperty("recordingResult");
                        throw null;
                    }
                    // The player starts through the helper's fragment, cast to
                    // FeedbackFormFragment, with the same "Timeline data" extra the editor uses.
                    HostActivity playerHost = (HostActivity) emojiCompatHelper3.activity;
                    Intent playerIntent = new Intent(playerHost, VideoPlayerActivity.class);
                    playerIntent.putExtra("Timeline data", emojiCompatHelper3.getTimelineModel(recordingResult3));
                    ((FeedbackFormFragment) emojiCompatHelper3.fragment).startActivity(playerIntent);
                }
                return;
        }
    }
}
