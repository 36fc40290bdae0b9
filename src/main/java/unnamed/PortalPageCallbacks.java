/*
 * Connects portal page UI events to a PortalPageActivity. Link events open a page looked up by id.
 * Auth events map an action name to a page key and open that page without adding it to the stack.
 * The remaining members hand back the activity's back callback and the scope and link handler
 * given at construction, and renderNothing opens and closes a replace group without emitting
 * content.
 */
package unnamed;

import com.zoho.creator.app.PortalPageActivity;

import java.util.LinkedHashMap;
import java.util.Locale;

public final class PortalPageCallbacks implements FormItem {
   public final PortalPageActivity activity;
   public final ApiCalls scope;
   public final PageFetchHelper linkHandler;

   public PortalPageCallbacks(PortalPageActivity activity, ApiCalls scope, PageFetchHelper linkHandler) {
      this.activity = activity;
      this.scope = scope;
      this.linkHandler = linkHandler;
   }

   @Override
   public final void navigateToLink(LinkEvent event) {
      // Nothing happens when the event has no page id or the id is not in pagesById.
      String pageId = event.pageId;
      if (pageId != null) {
         PortalPageActivity activity = this.activity;
         PortalPageInfo page = (PortalPageInfo)activity.pagesById.get(pageId);
         if (page != null) {
            activity.navigateTo(page, LinkTarget.SameWindow);
         }
      }

   }

   @Override
   public final void navigateToAuthAction(AuthEvent event) {
      PortalPageActivity activity = this.activity;
      PortalViewModel viewModel = activity.viewModel;
      String pageKey = null;
      // viewModel must be initialised before auth navigation; otherwise throwUninitializedProperty
      // throws.
      if (viewModel == null) {
         MediaUtils2.throwUninitializedProperty("viewModel");
         throw null;
      }

      String action = event.action;
      // forgot_password and reset_password both lead to the "reset" page; any other action leaves
      // pageKey null, so nothing is opened.
      switch (action) {
         case "forgot_password":
            pageKey = "reset";
            break;
         case "signin":
            pageKey = "login";
            break;
         case "signup":
            pageKey = "signup";
            break;
         case "reset_password":
            pageKey = "reset";
            break;
         default:
            break;
      }

      if (pageKey != null) {
         LinkedHashMap pages = activity.pagesByKey;
         // Lower-casing with Locale.ROOT keeps the key independent of the device locale, for
         // example Turkish dotted-i rules.
         String key = pageKey.toLowerCase(Locale.ROOT);
         PortalPageInfo page = (PortalPageInfo)pages.get(key);
         if (page != null) {
            activity.openPageWithoutStack(page);
         }
      }

   }

   @Override
   public final Predicate2 getNavState() {
      return this.activity.backCallback;
   }

   @Override
   public final boolean renderNothing(ComposeModifier modifier, Composer composer, int changed) {
      // The start and end calls must stay paired so the composer's groups balance; the method
      // always returns false.
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startReplaceGroup(-309028827);
      composerImpl.end(false);
      return false;
   }

   @Override
   public final ResultResolver getScope() {
      return this.scope;
   }

   @Override
   public final PageFetchHelper getLinkHandler() {
      return this.linkHandler;
   }
}
