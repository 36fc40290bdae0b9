/*
 * Serves one HTML string in two ways, chosen by constructor argument order. The property-map path
 * puts Boolean.TRUE under SemanticFlags.booleanKey and the HTML under SemanticTexts.textKey in the
 * given Properties. The Context path builds a transparent WebView without scroll bars that renders
 * the HTML. In both paths the stored callback sees the result before invoke returns it. The
 * WebView is handed to the callback before its content is loaded.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class HtmlFieldViewFactory implements UnaryFunction {
   /**
    * 0 selects the property-map branch; any other value selects the WebView branch.
    */
   public final int caseId;
   public final UnaryFunction callback;
   public final String htmlContent;

   /**
    * Sets caseId 1, so invoke expects a Context and returns a WebView.
    */
   public HtmlFieldViewFactory(UnaryFunction callback, String htmlContent) {
      this.caseId = 1;
      this.callback = callback;
      this.htmlContent = htmlContent;
   }

   @Override
   public final Object invoke(Object input) {
      int caseId = this.caseId;
      UnaryFunction callback = this.callback;
      switch (caseId) {
         case 0:
            {
               Properties properties = (Properties) input;
               PropertyReference[] flagProperties = FlagDelegates.properties;
               EventKey flagKey = SemanticFlags.booleanKey;
               PropertyReference flagProperty = FlagDelegates.properties[0];
               properties.put(flagKey, Boolean.TRUE);
               PropertyReference[] textProperties = TextDelegates.properties;
               EventKey textKey = SemanticTexts.textKey;
               PropertyReference textProperty = TextDelegates.properties[15];
               properties.put(textKey, this.htmlContent);
               // The callback is optional in this branch; when it is null, only the two properties
               // are written.
               if (callback != null) {
                  callback.invoke(properties);
               }
               return Unit.INSTANCE;
            }
         default:
            {
               String htmlContent = this.htmlContent;
               Context context = (Context) input;
               WebView view = new WebView(context);
               // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and background color 0
               // is fully transparent.
               view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
               view.setBackgroundColor(0);
               view.setVerticalScrollBarEnabled(false);
               view.setHorizontalScrollBarEnabled(false);
               view.getSettings().setLoadsImagesAutomatically(true);
               view.setWebViewClient(new HtmlWebViewClient(0));
               // Invoked before loading, so any settings the callback applies take effect for this
               // load.
               callback.invoke(view);
               // A failed load is printed and, only when a crash reporter is set, also logged; the
               // view is returned either way.
               try {
                  view.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
               } catch (Exception e) {
                  e.printStackTrace();
                  AppEnvironment environment = AppEnvironment.INSTANCE;
                  if (AppEnvironment.crashReporter != null) {
                     com.zoho.creator.logging.ExceptionLogger.log("Exception occured in loading html field content", e, null);
                  }
               }
               return view;
            }
      }
   }

   /**
    * Sets caseId 0, so invoke expects a Properties map and returns Unit.
    */
   public HtmlFieldViewFactory(String htmlContent, UnaryFunction callback) {
      this.caseId = 0;
      this.htmlContent = htmlContent;
      this.callback = callback;
   }
}
