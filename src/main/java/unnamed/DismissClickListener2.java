/*
 * Click handler that dismisses a dialog and, when properties.n is true, also finishes the hosting
 * activity. The constructor's argument order sets the variant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;

public final class DismissClickListener2 implements View.OnClickListener {
    public final int variant;

    public final CustomAlertDialog dialog;
    public final AsyncProperties properties;

    public final Context context;

    public DismissClickListener2(AsyncProperties properties2, Context ui, CustomAlertDialog dialog2) {
        this.variant = 0;
        this.properties = properties2;
        this.context = ui;
        this.dialog = dialog2;
    }

    public DismissClickListener2(CustomAlertDialog customAlertDialog, AsyncProperties asyncProperties, Context context) {
        this.variant = 1;
        this.dialog = customAlertDialog;
        this.properties = asyncProperties;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // Variant 0 finishes any Activity before dismissing the dialog.
                if (this.properties.n && (this.context instanceof Activity)) {
                    ((Activity) this.context).finish();
                }
                this.dialog.dismiss();
                return;
            default:
                // Variant 1 dismisses the dialog first and finishes the context only when it is a
                // ZCBaseActivity.
                this.dialog.dismiss();
                if (this.properties.n && (this.context instanceof ZCBaseActivity)) {
                    ((ZCBaseActivity) this.context).finish();
                    return;
                }
                return;
        }
    }
}
