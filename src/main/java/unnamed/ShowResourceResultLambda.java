/*
 * Suspendable block that shows a Resource's status in the shared ZCBaseUtil loader dialog. Loading
 * shows the action loader. Success turns the loader into a tick with a message chosen from the
 * UserActionResult and posts a DialogRunnable for 800 ms later. Error hides the loader and passes
 * the error to the shared handler. invoke builds a fresh copy through create and runs it at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CircleProgressView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

public final class ShowResourceResultLambda extends ArityContinuation implements TwoArgFunction {
    public final Resource resource;
    public final Context context;
    public final AsyncProperties properties;

    public ShowResourceResultLambda(Resource resource, Context context, AsyncProperties asyncProperties, Continuation continuation) {
        super(2, continuation);
        this.resource = resource;
        this.context = context;
        this.properties = asyncProperties;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not used; only the captured resource, context and properties are
        // carried over.
        return new ShowResourceResultLambda(this.resource, this.context, this.properties, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowResourceResultLambda showResourceResultLambda = (ShowResourceResultLambda) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        showResourceResultLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        UnitValue unitValue = UnitValue.INSTANCE;
        Resource resource = this.resource;
        // A null resource does nothing.
        if (resource == null) {
            return unitValue;
        }
        ResourceStatus resourceStatus = resource.status;
        if (resourceStatus == ResourceStatus.LOADING) {
            ZCBaseUtil.showActionLoader(this.context, null, this.properties);
        } else if (resourceStatus == ResourceStatus.SUCCESS) {
            UserActionResult responseData = (UserActionResult) resource.data;
            responseData.getClass();
            String message;
            int actionType = responseData.actionType;
            // Action type 1 picks the delete message. Type 2 picks the activate or deactivate
            // message, depending on whether the user's status is 1. Any other type leaves the
            // message empty.
            if (actionType != 1) {
                if (actionType != 2) {
                    message = "";
                } else {
                    message = this.context.getString(responseData.user.status == 1 ? R.string.manageusers_screen_activate_success_message : R.string.manageusers_screen_deactivate_success_message);
                }
            } else {
                message = this.context.getString(R.string.manageusers_screen_delete_success_message);
            }
            message.getClass();
            LazyValue lazyValue = ZCBaseUtil.lazyValue;
            ZCBaseUtilKt utilKt = ZCBaseUtilKt.INSTANCE;
            this.context.getClass();
            CustomAlertDialog loaderDialog = ZCBaseUtil.loaderDialog;
            // With no loader dialog present, the success case ends with no visible change.
            if (loaderDialog != null) {
                // Switch the loader dialog from the progress bar to the success tick and message
                CircleProgressView progressView = (CircleProgressView) loaderDialog.findViewById(com.zoho.creator.ui.base.R.id.customdialog_progressbarview);
                if (progressView != null) {
                    // 8 and 0 are View.GONE and View.VISIBLE, so the spinner is hidden and the
                    // tick shown.
                    progressView.setVisibility(8);
                }
                ImageView tickView = (ImageView) loaderDialog.findViewById(com.zoho.creator.ui.base.R.id.tickIconImageView);
                if (tickView != null) {
                    tickView.setVisibility(0);
                    Drawable drawable = tickView.getDrawable();
                    // A null drawable fails here, and the drawable must be Animatable or the cast
                    // below throws.
                    drawable.getClass();
                    ((Animatable) drawable).start();
                }
                TextView messageView = (ZCCustomTextView) loaderDialog.findViewById(com.zoho.creator.ui.base.R.id.textViewLoadingProgressBar);
                if (messageView != null) {
                    messageView.setText(message);
                }
                // Posted to the main looper, so the tick and message stay on screen for 800 ms
                // before DialogRunnable runs with the dialog.
                new Handler(Looper.getMainLooper()).postDelayed(new DialogRunnable(loaderDialog, 1), 800L);
                return unitValue;
            }
        } else if (resourceStatus == ResourceStatus.ERROR) {
            // Hides the loader first, then hands resource.error to handleErrorResponse.
            ZCBaseUtil.hideLoader(null, this.properties, true);
            ZCBaseUtil.handleErrorResponse(this.context, null, null, this.resource.error, this.properties);
        }
        // Any status other than the three handled falls through with no UI change.
        return unitValue;
    }
}
