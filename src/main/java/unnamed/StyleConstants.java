/*
 * Two ComposableLambda constants built once at class load, each wrapping a ComposeContentLambda
 * with its own case number (24 or 25) and its own fixed key.
 */
package unnamed;

public abstract class StyleConstants {
   public static final ComposableLambda PRIMARY_STYLE;
   public static final ComposableLambda SECONDARY_STYLE;

   static {
      ComposeContentLambda primaryContent = new ComposeContentLambda(24);
      PRIMARY_STYLE = new ComposableLambda(-386818538, false, primaryContent);
      ComposeContentLambda secondaryContent = new ComposeContentLambda(25);
      SECONDARY_STYLE = new ComposableLambda(1057416895, false, secondaryContent);
   }
}
