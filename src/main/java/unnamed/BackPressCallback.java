/*
 * Routes back-gesture events to one of several targets, chosen by the type code fixed at
 * construction. handleOnBackPressed covers each type from 0 to 6 and treats any other code as a
 * text input dialog. The started, progressed and cancelled events reach a target only for type 1,
 * where an AnimationState receives the whole predictive-back sequence; every other type falls back
 * to the superclass. target is cast to the class its code expects, so a mismatched pair fails with
 * a ClassCastException on the first event.
 */
package unnamed;

import android.app.Activity;

import com.zoho.creator.a.dashboard.OfflineFormActivity;
import com.zoho.creator.ui.form.draft.PreviewDraftsComposeActivity;

public final class BackPressCallback extends BackHandlerCallback {
    public final int type;
    public final Object target;

    public BackPressCallback(Object target, boolean enabled, int type) {
        super(false);
        this.type = type;
        this.target = target;
    }

    public BackPressCallback(Object target, int type) {
        super(true);
        this.type = type;
        this.target = target;
    }

    public void handleOnBackCancelled() {
        switch (this.type) {
            case 1:
                ((AnimationState)this.target).onBackCancelled();
                break;
            default:
                super.handleOnBackCancelled();
        }
    }

    public final void handleOnBackPressed() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                AudioRecordController controller = (AudioRecordController)target;
                // While the recording state is active, the press is swallowed with no effect.
                // Otherwise the state is reset, the layout hidden, and the callback removes itself
                // so later presses reach the next handler.
                if (!controller.getState().isActive) {
                    controller.getState().reset();
                    controller.hideLayout();
                    this.remove();
                }
                break;
            case 1:
                ((AnimationState)target).onBackInvoked();
                break;
            case 2:
                ((SheetController)target).setEnabled(false);
                break;
            case 3:
                ((SessionController)target).close();
                break;
            case 4:
                Activity activity = (OfflineFormActivity)target;
                int requestCode = OfflineFormActivity.REQUEST_CODE;
                activity.finish();
                break;
            case 5:
                ((DialogActionInvoker)target).invoke(this);
                break;
            case 6:
                PreviewDraftsComposeActivity.finishWithSelectedDrafts((PreviewDraftsComposeActivity)target);
                break;
            default:
                // The callback is removed before the dismiss, so it no longer intercepts presses
                // once the dialog is gone.
                this.remove();
                ((TextInputDialogFragment)target).dismiss();
        }

    }

    public void handleOnBackProgressed(FragmentTransactionHandler backEvent) {
        switch (this.type) {
            case 1:
                ((AnimationState)this.target).onBackProgressed(backEvent);
                break;
            default:
                super.handleOnBackProgressed(backEvent);
        }

    }

    public void handleOnBackStarted(FragmentTransactionHandler backEvent) {
        switch (this.type) {
            case 1:
                ((AnimationState)this.target).onBackStarted();
                break;
            default:
                super.handleOnBackStarted(backEvent);
        }

    }
}
