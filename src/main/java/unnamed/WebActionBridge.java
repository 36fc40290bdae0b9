/*
 * Bridge that a web page calls through openUrl with a JSON string; the button name picks the
 * action. "close" records feedback code "4", dismisses the dialog and resets the close listener.
 * "CTA" opens the button value, as an ACTION_VIEW intent for a "deep link" action or through
 * openChromeTab otherwise. It records code "3" after a successful launch, then dismisses and
 * resets in the same way. Any other name does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebActionBridge {
   public final FragmentActivity activity;
   public final MultiRoleTask authData;
   public final DialogController dialogFragment;
   public final OfflineFormUtils closeListener;

   public WebActionBridge(MultiRoleTask authData, FragmentActivity activity, DialogController dialogFragment, OfflineFormUtils closeListener) {
      this.activity = activity;
      this.authData = authData;
      this.dialogFragment = dialogFragment;
      this.closeListener = closeListener;
   }

   /**
    * Exposed to page JavaScript; malformed JSON ends the call with no action, since the parse
    * error is caught and only its message is read.
    */
   @JavascriptInterface
   public final void openUrl(String data) {
      try {
         JSONObject json = new JSONObject(data);
         this.handleButtonAction(json);
      } catch (JSONException e) {
         e.getMessage();
      }

   }

   public final void handleButtonAction(JSONObject json) {
      // Keys are read with optString, so missing ones do not throw.
      String buttonName = json.optString("buttonName");
      String buttonAction = json.optString("buttonAction");
      String buttonValue = json.optString("buttonValue");
      boolean isClose = MediaUtils2.areEqual(buttonName, "close");
      Context context = this.activity;
      OfflineFormUtils closeListener = this.closeListener;
      DialogFragment dialog = this.dialogFragment;
      MultiRoleTask authData = this.authData;
      FeedbackSubmitter submitter;
      if (isClose) {
         // FeedbackSubmitter is created on first use together with its database handle; later
         // calls reuse the same instance.
         if (FeedbackSubmitter.instance == null) {
            FeedbackSubmitter.instance = new FeedbackSubmitter();
            FeedbackSubmitter.database = AppDatabase2.getInstance(context);
         }

         submitter = FeedbackSubmitter.instance;
         submitter.submitFeedback(context, "4", (String)authData.primary, (com.zoho.accounts.zohoaccounts.p)authData.extra);
         if (dialog != null) {
            dialog.dismiss();
         }

         if (closeListener != null) {
            closeListener.reset();
         }
      } else if (MediaUtils2.areEqual(buttonName, "CTA")) {
         if (MediaUtils2.areEqual(buttonAction, "deep link")) {
            try {
               Intent intent = new Intent();
               intent.setAction("android.intent.action.VIEW");
               intent.setData(Uri.parse(buttonValue));
               // Feedback below is sent only if startActivity returns, since a launch failure
               // jumps to the catch.
               context.startActivity(intent);
               if (FeedbackSubmitter.instance == null) {
                  FeedbackSubmitter.instance = new FeedbackSubmitter();
                  FeedbackSubmitter.database = AppDatabase2.getInstance(context);
               }

               submitter = FeedbackSubmitter.instance;
               submitter.submitFeedback(context, "3", (String)authData.primary, (com.zoho.accounts.zohoaccounts.p)authData.extra);
            } catch (Exception e) {
               e.getMessage();
            }

            // The dialog is dismissed whether or not the launch succeeded.
            if (dialog != null) {
               dialog.dismiss();
            }
         } else {
            try {
               // Any value whose action is not a deep link is opened through the session manager's
               // openChromeTab; failures are caught as on the deep-link path.
               SsoLoginManager.sessionHelper.getSessionManager(context).openChromeTab(-1, null, buttonValue, false);
               if (FeedbackSubmitter.instance == null) {
                  FeedbackSubmitter.instance = new FeedbackSubmitter();
                  FeedbackSubmitter.database = AppDatabase2.getInstance(context);
               }

               submitter = FeedbackSubmitter.instance;
               submitter.submitFeedback(context, "3", (String)authData.primary, (com.zoho.accounts.zohoaccounts.p)authData.extra);
            } catch (Exception e) {
               e.getMessage();
            }

            if (dialog != null) {
               dialog.dismiss();
            }
         }

         // Both CTA paths end by resetting the close listener when one is set.
         if (closeListener != null) {
            closeListener.reset();
         }
      }

   }
}
