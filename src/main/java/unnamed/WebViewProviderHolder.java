/*
 * Resolves a single WebView provider source once, during class initialization, and exposes it as
 * the static provider field. It first tries to build a proxy for the boundary factory interface,
 * and falls back to another source if that class cannot be found.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewProviderHolder {


    public static final WebViewProviderSource provider;

    static {
        WebViewProviderSource resolved;
        try {

            // The handler comes from RequestHeaders and is bound into a dynamic proxy of
            // WebViewProviderFactoryBoundaryInterface, which DelegateHolder then wraps.
            InvocationHandler handler = RequestHeaders.createInvocationHandler();
            resolved = new DelegateHolder(
                    (WebViewProviderFactoryBoundaryInterface) ErrorDataHolder.createProxy(
                            WebViewProviderFactoryBoundaryInterface.class, handler
                    ), 25
            );

        } catch (ClassNotFoundException ignore) {

            // Fallback when the provider factory class cannot be found

            resolved = new FormLookupHelper(4);

        } catch (IllegalAccessException |
                 InvocationTargetException |
                 NoSuchMethodException e
        ) {

            // The reflection error is handed to wrapInRuntime; if that call returns, provider ends
            // up null, so readers of the field must handle null.
            MultiTaskDispatcher.wrapInRuntime(e);
            resolved = null;
        }

        provider = resolved;
    }
}
