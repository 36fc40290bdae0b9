/*
 * Opens links from a host context and shows short toasts. openUrl ignores blank URLs; target
 * "_self" sends a view intent and then finishes the context if it is an Activity, while any other
 * target opens the URL in a Custom Tab with its title shown. If either path throws, the exception
 * is printed and a plain view intent is sent instead, finishing the Activity again only for
 * "_self".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

public final class ExternalLinkHandler implements LinkHandler {

   public final Context context;

   public ExternalLinkHandler(Context context) {
      this.context = context;
   }

   /**
    * Has no body, so calling it has no effect.
    */
   public void dismiss() {
   }

   public void openUrl(String url, String target) {
      url.getClass();
      target.getClass();
      if(!StringUtils.isBlank(url)) {
         Uri uri = Uri.parse(url);
         // Compared ignoring case, so "_SELF" also takes the same-window path.
         boolean sameWindow = target.equalsIgnoreCase("_self");
         Activity activity = null;

         Context context;
         CustomTabsIntent customTabsIntent;
         try {
            if(sameWindow) {
               Intent intent = new Intent("android.intent.action.VIEW", uri);
               intent.addFlags(268435456);
               context = this.context;
               context.startActivity(intent);
               if(context instanceof Activity) {
                  activity = (Activity)context;
               }

               if(activity != null) {
                  activity.finish();
                  return;
               }
            } else {
               customTabsIntent = (new CustomTabsIntent.Builder()).setShowTitle(true).build();
               context = this.context;
               customTabsIntent.launchUrl(context, uri);
            }
         } catch (Exception e) {
            e.printStackTrace();
            Intent fallbackIntent = new Intent("android.intent.action.VIEW", uri);
            fallbackIntent.addFlags(268435456);
            context = this.context;
            // This fallback startActivity sits outside the try, so an exception here reaches the
            // caller.
            context.startActivity(fallbackIntent);
            if(sameWindow) {
               if(context instanceof Activity) {
                  activity = (Activity)context;
               }

               if(activity != null) {
                  activity.finish();
               }
            }
         }
      }

   }

   public void showToast(String message) {
      message.getClass();
      Toast.makeText(this.context, message, 0).show();
   }
}
