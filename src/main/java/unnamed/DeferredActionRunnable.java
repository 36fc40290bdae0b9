/*
 * Runs one of five deferred actions chosen by kind, each reading its inputs by casting the five
 * untyped slots in a fixed order. Kind 0 posts a print layout step onto the adapter's layout host
 * view. Kind 1 shows a popup, and kind 2 restyles a window from two dark-mode checks. Kind 3 runs
 * a task inside an optional trace section and reports its outcome. Any other kind hands view,
 * theme and dialog to the page manager for printing or export. Slots that do not match the kind
 * fail with ClassCastException at the first cast.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.PointF;
import android.os.CancellationSignal;
import android.os.Trace;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import com.zoho.creator.ui.base.PrintPDFActionParams;
import com.zoho.creator.ui.base.print.AndroidViewPrintAdapter;
import com.zoho.creator.ui.base.print.AndroidViewPrintAdapter$onLayout$1$1;
import com.zoho.creator.ui.page.PageComponentManager;
import com.zoho.creator.ui.report.base.comments.CommentsLayout;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * What each slot means depends entirely on kind, so callers must fill the slots in the order
     * the matching case casts them.
     */
    public DeferredActionRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AndroidViewPrintAdapter androidViewPrintAdapter = (AndroidViewPrintAdapter) this.first;
                PrintAttributes printAttributes = (PrintAttributes) this.second;
                PrintAttributes printAttributes2 = (PrintAttributes) this.third;
                CancellationSignal cancellationSignal = (CancellationSignal) this.fourth;
                PrintDocumentAdapter.LayoutResultCallback layoutResultCallback = (PrintDocumentAdapter.LayoutResultCallback) this.fifth;
                // Posting queues the layout work on the host view's message queue instead of
                // running it inside this runnable.
                androidViewPrintAdapter.layoutHost.post(new AndroidViewPrintAdapter$onLayout$1$1(androidViewPrintAdapter, printAttributes, printAttributes2, cancellationSignal, layoutResultCallback));
                return;
            case 1:
                PopupWindow popupWindow = (PopupWindow) this.first;
                View view = (View) this.second;
                CounterHolder counterHolder = (CounterHolder) this.third;
                int[] iArr = (int[]) this.fourth;
                PointF pointF = (PointF) this.fifth;
                int i = CommentsLayout.DEFAULT_INT;
                // y is the second entry of the int array plus the point's y, truncated to int, so
                // 200 and 35.6 give 235; x comes straight from the counter.
                popupWindow.showAtLocation(view, 0, counterHolder.value, (int) (((float) iArr[1]) + pointF.y));
                return;
            case 2:
                WindowInsetsHelper windowInsetsHelper = (WindowInsetsHelper) this.first;
                LazyItemInfo firstStyle = (LazyItemInfo) this.second;
                LazyItemInfo secondStyle = (LazyItemInfo) this.third;
                Activity activity = (HostComponentActivity) this.fourth;
                View view2 = (View) this.fifth;
                Window window = activity.getWindow();
                Resources resources = view2.getResources();
                // Each style's detector receives the view's resources and returns a Boolean, which
                // is unboxed before applyStyles, one flag per style.
                Boolean bool = (Boolean) firstStyle.darkModeDetector.invoke(resources);
                boolean booleanValue2 = bool.booleanValue();
                Resources resources2 = view2.getResources();
                Boolean bool2 = (Boolean) secondStyle.darkModeDetector.invoke(resources2);
                windowInsetsHelper.applyStyles(firstStyle, secondStyle, window, view2, booleanValue2, bool2.booleanValue());
                return;
            case 3:
                CreatorFormHelper formHelper = (CreatorFormHelper) this.first;
                String str = (String) this.second;
                NoArgFunction function0 = (NoArgFunction) this.third;
                ResultChannel channel = (ResultChannel) this.fourth;
                FutureCompleterHolder cancellableContinuation = (FutureCompleterHolder) this.fifth;
                // Tracing state is read once so that the begin and end calls stay paired even if
                // tracing is toggled while the task runs.
                boolean isEnabled = TraceUtils.isEnabled();
                try {
                    if (isEnabled) {
                        Trace.beginSection(TraceUtils.formatSectionName(str));
                    }
                    // Any Throwable from the task, the send or setValue reaches the catch, which
                    // sends a FailureResult and fails the completer instead.
                    try {
                        function0.invoke();
                        ResultValue result = AppDatabase2.INSTANCE;
                        channel.send(result);
                        cancellableContinuation.setValue(result);
                    } catch (Throwable th) {
                        channel.send(new FailureResult(th));
                        cancellableContinuation.setException(th);
                    }
                    return;
                } finally {
                    if (isEnabled) {
                        Trace.endSection();
                    }
                }
            default:
                PageOwnerHolder ownerHolder = (PageOwnerHolder) this.first;
                View view3 = (View) this.second;
                ThemeWrapper themeWrapper = (ThemeWrapper) this.third;
                ProgressDialog progressDialog = (ProgressDialog) this.fourth;
                PrintPDFActionParams printPDFActionParams = (PrintPDFActionParams) this.fifth;
                PageComponentManager pageManager = ownerHolder.pageManager;
                // Calling equals on the literal means a null output path does not throw; only
                // exactly "print" selects printing.
                boolean equals = "print".equals(printPDFActionParams.outputPath);
                // The manager's fields are set first, and printOrExport then also receives the
                // same four values as arguments.
                pageManager.contentView = view3;
                pageManager.exportSource = themeWrapper;
                pageManager.progressDialog = progressDialog;
                pageManager.isEnabled = equals;
                pageManager.printOrExport(view3, themeWrapper, progressDialog, equals);
                return;
        }
    }
}
