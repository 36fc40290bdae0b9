/*
 * Coroutine body that submits feedback from an IZAFeedbackActivity. It keeps a progress dialog in
 * a shared holder and builds DeviceMeta from intent extras, using defaults where extras are
 * missing. It then passes that metadata, the captured category, spinner and two switches, and a
 * callback lambda to the view model's h method. create binds a fresh copy to a new continuation,
 * and invoke starts that copy at once. The activity's viewModel must already be set, or the body
 * stops at the uninitialized-property check.
 */
package unnamed;

import android.app.Dialog;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import com.zoho.apptics.feedback.R;
import com.zoho.apptics.feedback.ui.AppticsFeedbackViewModel;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;

import java.util.ArrayList;

public final class FeedbackSubmitCoroutine extends ArityContinuation implements TwoArgFunction {
    public final IZAFeedbackActivity activity;
    public final String category;
    public final AppCompatSpinner spinner;
    public final SwitchCompat screenshotSwitch;
    public final SwitchCompat logSwitch;

    public FeedbackSubmitCoroutine(IZAFeedbackActivity izaFeedbackActivity, String str, AppCompatSpinner appCompatSpinner, SwitchCompat switchCompat, SwitchCompat switchCompat2, Continuation continuation) {
        super(2, continuation);
        this.activity = izaFeedbackActivity;
        this.category = str;
        this.spinner = appCompatSpinner;
        this.screenshotSwitch = switchCompat;
        this.logSwitch = switchCompat2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance bound to the given continuation, reusing the same
        // captured activity, category and views.
        return new FeedbackSubmitCoroutine(this.activity, this.category, this.spinner, this.screenshotSwitch, this.logSwitch, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is ignored by create, and the body runs right away with Unit as its
        // resume value.
        return ((FeedbackSubmitCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The holder lets the callback built below reach whichever dialog is current when it runs.
        ResultHolder2 resultHolder2 = ViewAndMathUtils.requireNonNullWrapper(obj);
        IZAFeedbackActivity izaFeedbackActivity = this.activity;
        // The image-processing dialog is only stored here and is replaced in the holder further
        // down without being shown.
        resultHolder2.value = IZAFeedbackActivity.H(izaFeedbackActivity, R.string.apptics_image_processing_progress);
        AppticsFeedbackViewModel appticsFeedbackViewModel = izaFeedbackActivity.viewModel;
        // viewModel must be set before this runs; otherwise throwUninitializedProperty is called
        // with the property name.
        if (appticsFeedbackViewModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // The attachments are walked without any per-entry work.
        for (FeedbackAttachment attachment : (ArrayList<FeedbackAttachment>) appticsFeedbackViewModel.h0) {
        }
        // The holder now points at the feedback-progress dialog, which is shown before the request
        // is handed to the view model.
        resultHolder2.value = IZAFeedbackActivity.H(izaFeedbackActivity, R.string.apptics_feedback_progress);
        ((Dialog) resultHolder2.value).show();
        AppticsFeedbackViewModel appticsFeedbackViewModel2 = izaFeedbackActivity.viewModel;
        if (appticsFeedbackViewModel2 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // Four intent extras are read; any that are missing get a default in DeviceMeta.
        String orientation = izaFeedbackActivity.getIntent().getStringExtra("orientation");
        String previousScreenName = izaFeedbackActivity.getIntent().getStringExtra("previousScreenName");
        String type = izaFeedbackActivity.getIntent().getStringExtra("type");
        String source = izaFeedbackActivity.getIntent().getStringExtra("source");
        // Defaults are orientation "0", previous screen "", type "0" and source "1"; e.g. an
        // intent carrying only type "2" yields ("0", "", "2", "1").
        DeviceMeta deviceMeta = new DeviceMeta(orientation == null ? "0" : orientation, previousScreenName == null ? "" : previousScreenName, type != null ? type : "0", source == null ? "1" : source);
        // Case 6 of MultiCaseLambda captures the activity and the dialog holder and is passed to h
        // as its last argument.
        MultiCaseLambda multiCaseLambda = new MultiCaseLambda(6, izaFeedbackActivity, resultHolder2);
        appticsFeedbackViewModel2.h(deviceMeta, this.category, this.spinner, this.screenshotSwitch, this.logSwitch, null, multiCaseLambda);
        com.zoho.apptics.feedback.a feedback = com.zoho.apptics.feedback.a.a;
        // Completes with Unit as soon as h returns.
        return UnitValue.INSTANCE;
    }
}
