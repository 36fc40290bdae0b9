/*
 * Intercepts back navigation from the Quartz form and shows a confirm dialog instead, with the
 * back-navigation warning and a Proceed label. BackConfirmClickListener code 7 goes on the button
 * that dialog.f returns for -1, and a dismiss listener goes on the one returned for -2.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;

import com.zoho.quartz.R;

public final class FormBackPressCallback extends mlb {
    public final QuartzFormFragment host;

    public FormBackPressCallback(QuartzFormFragment host) {
        super(true);
        this.host = host;
    }

    @Override
    public final void handleOnBackPressed() {
        Context context = this.host.mActivity;
        // A missing mActivity goes to ug8.j0 followed by throw null, so the handler never
        // continues without a context.
        if (context == null) {
            ug8.j0("mActivity");
            throw null;
        }
        String message = context.getString(R.string.qz_warn_form_back_navigation);
        message.getClass();
        Context context2 = this.host.mActivity;
        if (context2 == null) {
            ug8.j0("mActivity");
            throw null;
        }
        String positiveLabel = context2.getString(R.string.qz_label_proceed);
        positiveLabel.getClass();
        zx dialog = QuartzDialogUtil.showConfirmDialog(context, message, positiveLabel, null, 24);
        Button positiveButton = dialog.f(-1);
        positiveButton.setOnClickListener(
                new BackConfirmClickListener(dialog, this, this.host, 7));
        Button negativeButton = dialog.f(-2);
        negativeButton.setOnClickListener(new DialogDismissClickListener(dialog, 17));
    }
}
