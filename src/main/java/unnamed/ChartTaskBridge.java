/*
 * Forwards chart task parameters from a web page's JavaScript to a host handler.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public final class ChartTaskBridge {
    public final PageHostApi chartTaskHandler;

    public ChartTaskBridge(PageHostApi pageHostApi) {
        this.chartTaskHandler = pageHostApi;
    }

    @JavascriptInterface
    public final void handleChartTask(String params) {
        PageHostApi pageHostApi;
        // A null parameter string or a missing handler turns the call into a no-op.
        if (params != null && (pageHostApi = this.chartTaskHandler) != null) {
            pageHostApi.onChartTask(params);
        }
    }
}
