/*
 * Switches one root view between a loader panel and an error panel; both panels are found by id
 * once, at construction. showLoading shows the loader with an optional message. showError turns an
 * ApiException into a message, plus a retry button for error code 1 when a retry action exists,
 * and passes them to showErrorMessage. showErrorMessage fills the error panel and hides the
 * loader. Both paths also make the root view visible, so either one can be called first.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;

import java.util.Locale;

public final class LoaderErrorHelper {

    public final Context context;

    public final View errorLayout;

    public final View loaderLayout;

    public final View rootView;

    public LoaderErrorHelper(Context context, View view) {

        this.context = context;

        this.rootView = view;

        // Looked up once; the layout must contain loader_layout and error_layout, since later
        // calls use these references without null checks.
        this.loaderLayout = view.findViewById(R.id.loader_layout);

        this.errorLayout = view.findViewById(R.id.error_layout);

    }

    public final void showError(ApiException exc, AsyncProperties async) {

        // A null exception gets the generic error-occurred text and no action button.
        if (exc == null) {

            async.getClass();

            String str = this.context.getString(R.string.commonerror_erroroccured);

            str.getClass();

            showErrorMessage(str, null, null);

            return;

        }

        // Error code 1 shows a retry button, but only when the async properties carry a retry
        // action; otherwise the message is shown without an action button.
        if (exc.errorCode == 1) {

            a27 retryAction = async.retryAction;

            if (retryAction != null) {

                async.getClass();

                // The exception's own message is used first; the no-network text is only a
                // fallback when that message is null.
                String str2 = exc.getMessage();

                if (str2 == null) {

                    str2 = this.context.getString(R.string.commonerror_nonetwork);

                    str2.getClass();

                }

                String string = this.context.getString(R.string.Retry);

                string.getClass();

                Locale locale = Locale.getDefault();

                locale.getClass();

                // The retry label is upper-cased in the default locale, so Retry becomes RETRY.
                String upperCase = string.toUpperCase(locale);

                upperCase.getClass();

                showErrorMessage(str2, upperCase, retryAction);

            } else {

                String str5 = exc.getMessage();

                showErrorMessage(str5 != null ? str5 : this.context.getString(R.string.commonerror_nonetwork), null, null);

            }

            return;

        }

        // Any error code other than 1 shows the exception message, or the generic error text when
        // it has none, without a button.
        async.getClass();

        String str3 = exc.getMessage();

        String str4 = str3 == null ? this.context.getString(R.string.commonerror_erroroccured) : str3;

        str4.getClass();

        showErrorMessage(str4, null, null);

    }

    public final void showErrorMessage(String errorMessage, String actionButtonText, a27 action) {

        View view = this.rootView;

        TextView textView = (TextView) view.findViewById(R.id.error_msg_textview);

        TextView textView2 = (TextView) view.findViewById(R.id.action_button);

        textView.setText(errorMessage);

        // A null label, or one flagged by a7f.a0, hides the button; visibility 8 is GONE.
        if (actionButtonText == null || a7f.a0(actionButtonText)) {

            textView2.setVisibility(8);

        } else {

            Context context = this.context;

            ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;

            // The theme color is applied to the button text and, only when the background is a
            // GradientDrawable, to a 1dp outline.
            int color = ZCBaseUtilKt.getThemeColor(context);

            textView2.setTextColor(color);

            Drawable background = textView2.getBackground();

            GradientDrawable gradientDrawable = background instanceof GradientDrawable ? (GradientDrawable) background : null;

            if (gradientDrawable != null) {

                gradientDrawable.setStroke(ZCBaseUtil.dpToPxInt(context, 1), color);

            }

            textView2.setVisibility(0);

            textView2.setText(actionButtonText);

            // A click runs the supplied action through InvokeOnClickListener.
            textView2.setOnClickListener(new InvokeOnClickListener(action, 1));

        }

        // Visibility 8 is GONE and 0 is VISIBLE: the loader is hidden, and the error panel and
        // root are shown.
        this.loaderLayout.setVisibility(8);

        this.errorLayout.setVisibility(0);

        view.setVisibility(0);

    }

    public final void showLoading(String message) {

        View view = this.loaderLayout;

        View progressBar = view.findViewById(R.id.progressbar);

        TextView textView = (TextView) view.findViewById(R.id.msg_textview);

        // The progress bar is shown in both cases; the message line appears only for a non-null
        // text that a7f.a0 does not flag.
        if (message == null || a7f.a0(message)) {

            textView.setVisibility(8);

            progressBar.setVisibility(0);

        } else {

            textView.setText(message);

            textView.setVisibility(0);

            progressBar.setVisibility(0);

        }

        view.setVisibility(0);

        this.errorLayout.setVisibility(8);

        this.rootView.setVisibility(0);

    }

}
