/*
 * Reacts to each state of a form submission by driving one progress dialog kept on the
 * FeedbackFormFragment. A loading result (EmptyInstance) builds and shows a non-cancelable dialog
 * with a spinner and stores it in the fragment's fileHelper. A SuccessResult2 then reuses that
 * stored dialog to swap the spinner for an animated tick and success texts, and launches a
 * SuspendLambdaTask in the dialog owner's lifecycle scope. An ErrorState2 dismisses the dialog and
 * hands the error to ErrorPresenter. The success and error steps only act on a dialog stored
 * earlier, so they rely on the loading step having run first.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zoho.quartz.R;

final public class FormSubmitStateHandler extends AbstractFunctionBase implements UnaryFunction {
    /**
     * Its activity supplies every context used here, and its fileHelper field carries the dialog
     * from one call to the next.
     */
    final public FeedbackFormFragment fragment;

    public FormSubmitStateHandler(FeedbackFormFragment feedbackFormFragment) {
        super(1);
        this.fragment = feedbackFormFragment;
    }

    /**
     * Branches on the runtime type of the Result. A result of none of the three types changes
     * nothing, and every path returns UnitValue.INSTANCE.
     */
    @Override
    public Object invoke(Object obj) {
        ErrorState2 errorState2;
        Result result = (Result) obj;
        // Dereferences the argument so that a null result fails at once with a
        // NullPointerException.
        result.getClass();
        boolean isEmpty = result instanceof EmptyInstance;
        final FeedbackFormFragment formFragment = this.fragment;
        if (isEmpty) {
            BaseActivity hostActivity = formFragment.activity;
            // A missing activity is reported through MediaUtils2.throwUninitializedProperty. The
            // throw null after it ends this path even if that call returns, so the code below
            // never works with a null activity.
            if (hostActivity == null) {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
            AlertDialogBuilder builder = new AlertDialogBuilder(hostActivity);
            // Inflated with no parent. The views found here are styled now, and on success they
            // are looked up again on the dialog itself.
            View inflate = LayoutInflater.from(hostActivity).inflate(R.layout.qz_form_submit_loader_layout, null);
            TextView textView = (TextView) inflate.findViewById(R.id.message_textview);
            ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.loading_progress_bar);
            final View findViewById = inflate.findViewById(R.id.done_tick_container);
            final ImageView imageView = (ImageView) inflate.findViewById(R.id.done_tick_image_view);
            StringBuilder sb = new StringBuilder();
            Context labelContext = formFragment.activity;
            if (labelContext == null) {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
            // The label reads as the submitting string followed by three dots.
            textView.setText(sb.append(labelContext.getString(R.string.qz_label_submitting)).append("...").toString());
            // The progress tint and the indeterminate tint both take the theme's primary color.
            int primaryColor = TypefaceProvider.getDefaultFontFamily(hostActivity).primaryColor;
            ColorStateList valueOf = ColorStateList.valueOf(primaryColor);
            valueOf.getClass();
            progressBar.setProgressTintList(valueOf);
            progressBar.setIndeterminateTintList(valueOf);
            int backgroundColor = TypefaceProvider.getDefaultFontFamily(hostActivity).primaryColor;
            // Oval backdrop for the tick, filled with the primary color; the tick image itself is
            // tinted with the secondary color just below.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setCornerRadius(0.0f);
            gradientDrawable.setColor(backgroundColor);
            gradientDrawable.mutate();
            findViewById.setBackground(gradientDrawable);
            imageView.setImageTintList(ColorStateList.valueOf(TypefaceProvider.getDefaultFontFamily(hostActivity).secondaryColor));
            builder.setView(inflate);
            final AlertDialogHolder create = builder.create();
            // Neither the back button nor a touch outside closes the dialog, so it stays up until
            // code closes it, as the error branch does with dismiss.
            create.setCancelable(false);
            create.setCanceledOnTouchOutside(false);
            Window window = create.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout visible. The
                // layout params are copied from the current attributes, so only the width (from
                // the loader-width dimension) and the height change; -2 is WRAP_CONTENT.
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = (int) formFragment.getResources().getDimension(R.dimen.qz_submit_action_loader_width);
                layoutParams.height = -2;
                window.setAttributes(layoutParams);
            }
            create.show();
            // Stored so that a later success or error call finds this same dialog.
            formFragment.fileHelper = create;
        } else if (result instanceof SuccessResult2) {
            final AlertDialogHolder alertDialogHolder = formFragment.fileHelper;
            // Without a stored dialog, nothing is shown for success.
            if (alertDialogHolder != null) {
                // Each view is looked up on the dialog and null-checked, so a layout that lacks
                // one still gets the rest updated.
                final View findViewById2 = alertDialogHolder.findViewById(R.id.loading_progress_bar);
                final View findViewById3 = alertDialogHolder.findViewById(R.id.done_tick_container);
                ImageView imageView2 = (ImageView) alertDialogHolder.findViewById(R.id.done_tick_image_view);
                TextView textView2 = (TextView) alertDialogHolder.findViewById(R.id.message_textview);
                TextView textView3 = (TextView) alertDialogHolder.findViewById(R.id.title_textview);
                if (findViewById2 != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE: the spinner disappears, and the tick
                    // container and the title appear in its place.
                    findViewById2.setVisibility(8);
                }
                if (findViewById3 != null) {
                    findViewById3.setVisibility(0);
                }
                if (textView3 != null) {
                    textView3.setVisibility(0);
                }
                // The tick animates only when its drawable implements Animatable; otherwise it
                // stays static.
                Drawable drawable = imageView2 == null ? null : imageView2.getDrawable();
                Animatable animatable = drawable instanceof Animatable ? (Animatable) drawable : null;
                if (animatable != null) {
                    animatable.start();
                }
                if (textView2 != null) {
                    Context messageContext = formFragment.activity;
                    if (messageContext == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    textView2.setText(messageContext.getString(R.string.qz_form_submit_success_message));
                }
                if (textView3 != null) {
                    Context titleContext = formFragment.activity;
                    if (titleContext == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    textView3.setText(titleContext.getString(R.string.qz_form_submit_success_title));
                }
                // Runs in the lifecycle scope of the dialog's owner and hands this dialog and the
                // fragment to a SuspendLambdaTask.
                CoroutineLauncher.launch(DurationFactory.getLifecycleScope(alertDialogHolder.getOwner()), null, null, new SuspendLambdaTask(alertDialogHolder, formFragment, null, 21), 3);
            }
        } else if (result instanceof ErrorState2) {
            // The loader is dismissed before the error is shown, but the fileHelper field still
            // holds the dismissed dialog afterwards.
            ConnectionDialog connectionDialog = formFragment.fileHelper;
            if (connectionDialog != null) {
                connectionDialog.dismiss();
            }
            BaseActivity errorActivity = formFragment.activity;
            if (errorActivity != null) {
                errorState2 = (ErrorState2) result;
                ErrorPresenter.INSTANCE.show(errorActivity, errorState2, true);
            } else {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
        }
        return UnitValue.INSTANCE;
    }
}
