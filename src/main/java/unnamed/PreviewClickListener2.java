/*
 * Click handler for a FormFieldView that, whatever mode it was built with, shows a single-button
 * alert with the form_image_previewnotsuppported text on the owner's host activity.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.R;

public final class PreviewClickListener2 implements View.OnClickListener {
    /**
     * Selects a switch arm in onClick; every arm currently shows the same alert.
     */
    public final int mode;
    public final FormFieldView owner;

    public PreviewClickListener2(FormFieldView formFieldView, int mode) {
        this.mode = mode;
        this.owner = formFieldView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        FormFieldView owner = this.owner;
        switch (mode) {
            case 0:
                // The text comes from fragmentContext, while hostActivity hosts the alert; the
                // second argument is an empty string.
                ZCBaseUtil.showSingleButtonAlert(owner.hostActivity, owner.fragmentContext.getString(R.string.form_image_previewnotsuppported), "");
                return;
            case 1:
                ZCBaseUtil.showSingleButtonAlert(owner.hostActivity, owner.fragmentContext.getString(R.string.form_image_previewnotsuppported), "");
                return;
            default:
                ZCBaseUtil.showSingleButtonAlert(owner.hostActivity, owner.fragmentContext.getString(R.string.form_image_previewnotsuppported), "");
                return;
        }
    }
}
