/*
 * Prints the content of a WebView when a value callback fires. It takes the application name from
 * resources, builds A4 print attributes, wraps the WebView's print adapter together with a
 * PrintCallback, and submits the job through the system PrintManager.
 */
package unnamed;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.page.HtmlPageFragment;

public final class PrintWebViewCallback implements ValueCallback {
    public final HtmlPageFragment fragment;
    public final PrintCallback printCallback;
    public final WebView webView;
    public final int mode;

    public PrintWebViewCallback(HtmlPageFragment htmlPageFragment, WebView webView, PrintCallback printCallback, int mode) {
        this.mode = mode;
        this.fragment = htmlPageFragment;
        this.webView = webView;
        this.printCallback = printCallback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String str = (String) value;
        switch (this.mode) {
            case 0:
                // The host activity's context supplies both the label string and the print system
                // service.
                Context context = fragment.getHostActivity().context;
                context.getClass();
                // The same application-name label names both the print adapter's document and the
                // print job.
                String string = context.getString(R.string.ui_label_appname);
                PrintAttributes.Builder builder = new PrintAttributes.Builder();
                // Only the media size is set; other attributes are left unset on the builder.
                builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
                PrintAttributes build = builder.build();
                webView.getClass();
                PrintDocumentAdapter createPrintDocumentAdapter = webView.createPrintDocumentAdapter(string);
                createPrintDocumentAdapter.getClass();
                // The wrapper holds the WebView's adapter together with printCallback, and
                // PrintManager receives the wrapper rather than the raw adapter.
                PrintDocumentWrapper printDocumentWrapper = new PrintDocumentWrapper(createPrintDocumentAdapter, printCallback);
                // "print" is the service name for PrintManager, so the cast below holds.
                Object systemService = context.getSystemService("print");
                // The getClass() calls in this sequence throw NullPointerException early if the
                // context, adapter, service or label is null.
                systemService.getClass();
                PrintManager printManager = (PrintManager) systemService;
                string.getClass();
                printManager.print(string, printDocumentWrapper, build);
                return;
            default:
                // Performs the same steps as case 0.
                Context context2 = fragment.getHostActivity().context;
                context2.getClass();
                String string2 = context2.getString(R.string.ui_label_appname);
                PrintAttributes.Builder builder2 = new PrintAttributes.Builder();
                builder2.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
                PrintAttributes build2 = builder2.build();
                webView.getClass();
                PrintDocumentAdapter createPrintDocumentAdapter2 = webView.createPrintDocumentAdapter(string2);
                createPrintDocumentAdapter2.getClass();
                PrintDocumentWrapper printDocumentWrapper2 = new PrintDocumentWrapper(createPrintDocumentAdapter2, printCallback);
                Object systemService2 = context2.getSystemService("print");
                systemService2.getClass();
                PrintManager printManager2 = (PrintManager) systemService2;
                string2.getClass();
                printManager2.print(string2, printDocumentWrapper2, build2);
                return;
        }
    }
}
