/*
 * Holds one shared converter, built when the class loads by wrapping WebViewGlue.a's
 * webkit-to-compat converter in CrmAccessCallbackWrapper.
 */
package unnamed;

public abstract class WebkitCompatHolder {
    public static final CrmAccessCallbackWrapper webkitToCompatConverter = new CrmAccessCallbackWrapper(WebViewGlue.a.getWebkitToCompatConverter());
}
