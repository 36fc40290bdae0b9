package unnamed;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/** Class that provides access to the underlying
 * {@link org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface}.
 */
public final class WebViewProviderAdapter {
    // The underlying Support Library WebViewProviderBoundaryInterface.
    public final WebViewProviderBoundaryInterface mDelegate;

    /**
     * Stores the delegate as given, with no null check.
     */
    public WebViewProviderAdapter(WebViewProviderBoundaryInterface delegate) {
        mDelegate = delegate;
    }
}
