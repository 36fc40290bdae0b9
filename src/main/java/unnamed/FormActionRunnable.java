/*
 * Runnable for a form fragment that picks its action by actionId. For id 0, a pending NFC write
 * hides the form and hands request 119 to the view model; with nothing pending, the form moves on
 * to the next pending field. Any other id starts the fragment's animator set.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

import com.zoho.creator.ui.form.FormFragment;

public final class FormActionRunnable implements Runnable {

    public final int actionId;
    public final FormFragment form;

    public FormActionRunnable(FormFragment form, int actionId) {
        this.actionId = actionId;
        this.form = form;
    }

    @Override
    public final void run() {
        int i = actionId;
        FormFragment formFragment = form;
        switch (i) {
            case 0:
                if (formFragment.isPendingNfcWrite) {
                    View view = formFragment.rootLayout;
                    view.getClass();
                    // 8 is View.GONE, so the root layout takes up no space while the request is
                    // handled.
                    view.setVisibility(8);
                    formFragment.containerHidden = true;
                    FormViewModel formViewModel = formFragment.formViewModel;
                    if (formViewModel != null) {
                        formViewModel.requestCode = 119;
                        formViewModel.requestPending = true;
                        formViewModel.processRequest(formFragment);
                        return;
                    }
                    // With no view model, the helper reports the uninitialized formVM; throw null
                    // stops the method in case the helper returns.
                    MediaUtils2.throwUninitialized("formVM");
                    throw null;
                }
                formFragment.processNextPendingField();
                return;
            default:
                AnimatorSet animatorSet = formFragment.animatorSet;
                animatorSet.getClass();
                animatorSet.start();
                return;
        }
    }
}
