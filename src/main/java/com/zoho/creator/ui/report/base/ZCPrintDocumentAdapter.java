/*
 * Renders print pages into a PdfDocument sized from the chosen media, drawing either a WebView or
 * a prepared LinearLayout whose children are the pages. onLayout either counts pages itself (web
 * view content height split into letter-ratio pages, or one page per child of printingLayout) and
 * reports them, or, while isConstructHere is set, waits one second and hands the layout callback
 * to ZCViewUtil.getDataBlockListForPrint to build the page layout. onWrite draws each requested
 * page not yet drawn, tracked by lastPrintedPagesCount, and writes the whole document to the
 * destination. onFinish removes a tagged temporary view, closes the document, cancels image
 * download tasks and notifies the optional PrintCallback.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.android.library.print.PrintCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ZCPrintDocumentAdapter extends PrintDocumentAdapter {

    /**
     * Recreated on every onLayout and closed in onFinish or on a cancelled write; while null,
     * onWrite only reports cancellation.
     */
    public PdfDocument myPdfDocument;
    /**
     * Media size in thousandths of an inch divided by 1000 and multiplied by 96, e.g. a height of
     * 11000 gives 1056 and a width of 8500 gives 816.
     */
    private int pageHeight;
    private int pageWidth;
    private ArrayList<MCSubformImageDownloaderTaskForPrint> subformImageTasks = null;
    /**
     * Page count reported by the last onLayout; onWrite draws only indices 0 to totalpages - 1.
     */
    public int totalpages = 0;
    private boolean isWebView = false;
    private WebView mWebView = null;
    Context context;
    private boolean isConstructHere = false;
    private LinearLayout printingLayout;
    private boolean isPageNumberShown = false;
    private ZCReport zcReport;
    private String fileName = "";
    private List<ZCRecord> selectedRecords;
    /**
     * Highest page index drawn into the current document, -1 before any; pageInRange refuses pages
     * at or below it, so a repeated onWrite never draws a page twice.
     */
    private int lastPrintedPagesCount = -1;
    private boolean isFromViewFragment = false;
    /**
     * Holds the isConstructHere value seen by the first onLayout, because later steps toggle the
     * flag and onWrite restores it from here.
     */
    private Boolean isConstructHereSetValue = null;
    private View viewToBeFrontForPrint;
    private PrintCallback printCallback = null;
    /**
     * Width of the default display in pixels; print pages are laid out at this width and then
     * scaled down or up to pageWidth.
     */
    private int displayWidth = 0;

    public ZCPrintDocumentAdapter(ZCBaseActivity activity, PrintCallback printCallback){
        this(activity);
        this.printCallback = printCallback;
    }
    
    public ZCPrintDocumentAdapter(ZCBaseActivity zcBaseActivity,List<TableLayout> dataBlockList) {
        this(zcBaseActivity);
    }
    
    private ZCPrintDocumentAdapter(ZCBaseActivity zcBaseActivity) {
        this.context = zcBaseActivity;

        Display display = zcBaseActivity.getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();
        display.getHeight();
    }

    public void setTasks(ArrayList<MCSubformImageDownloaderTaskForPrint> list) {
        this.subformImageTasks = list;
    }

    private int computePagesForWebView(int contentHeight, int contentWidth) {
        int totalPages = 1;

        if (contentHeight > 0 && contentWidth > 0) {

            int pageHeight = (int) getLetterSizeHeight(contentWidth);
            // Integer division rounded up, so content that exactly fills 2 pages reports 2.
            totalPages = (contentHeight + pageHeight - 1) / pageHeight;
        }

        return totalPages;
    }

    /**
     * Forwards the start of the print job to the optional callback.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(printCallback != null){
            printCallback.onPrintStart();
        }
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback,
                         Bundle metadata) {

        // Captured only once, before the branches below change isConstructHere.
        if (isConstructHereSetValue == null) {
            isConstructHereSetValue = isConstructHere;
        }

        double widthInMM = newAttributes.getMediaSize().getWidthMils() / 1000.0;
        double heightInMM = newAttributes.getMediaSize().getHeightMils() / 1000.0;

        // Reset so pages drawn under earlier attributes do not block drawing into the new
        // document.
        totalpages = 0;
        lastPrintedPagesCount = -1;

        // Each layout gets a fresh document built from the new attributes; the old one is closed
        // first.
        if (myPdfDocument != null) {
            myPdfDocument.close();
        }
        myPdfDocument = new PrintedPdfDocument(context, newAttributes);

        pageHeight = (int) (heightInMM * 96) ;
        pageWidth = (int) (widthInMM * 96) ;

        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        // This branch returns without calling the layout callback; the deferred build receives it
        // instead.
        if (isConstructHere) {
            // Drops any earlier task list, so onFinish cancels only tasks registered later through
            // setTasks.
            subformImageTasks = null;

            // Build the print layout after a short delay; the layout result is reported by ZCViewUtil
            Handler handler = new Handler();
            // The Handler is bound to the looper of the thread calling onLayout, so the build runs
            // there after one second.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout printLayout = null;
                    ZCFragment fragment = null;
                    // Cleared so a following onLayout counts the built pages instead of
                    // rebuilding; onWrite restores the first-seen value.
                    isConstructHere = false;

                    // A list-report fragment in the fragment_place container sets
                    // isFromViewFragment, which onFinish publishes to ZCViewUtil.
                    if (context instanceof ZCBaseActivity && ((ZCBaseActivity) context).getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof ZCFragment) {
                        fragment = (ZCFragment)((ZCBaseActivity) context).getSupportFragmentManager().findFragmentById(R.id.fragment_place);
                        printLayout = new LinearLayout(context);

                        if((fragment instanceof ZCViewInterface) && ((ZCViewInterface) fragment).isListReportFragment()){
                            isFromViewFragment = true;
                        }

                    } else if (context instanceof ZCBaseActivity) {
                        printLayout = new LinearLayout(context);
                    }

                    if(viewToBeFrontForPrint != null){
                        viewToBeFrontForPrint.bringToFront();
                    }

                    // Fallback when no layout was created: reuse viewToBeFrontForPrint as the page
                    // container if its printLayoutForOpenUrl tag reads "true".
                    if(printLayout == null && (viewToBeFrontForPrint != null && viewToBeFrontForPrint.getTag(R.id.printLayoutForOpenUrl) != null && Boolean.parseBoolean((String) viewToBeFrontForPrint.getTag(R.id.printLayoutForOpenUrl)))){
                        printLayout = (LinearLayout) viewToBeFrontForPrint;
                    }

                    if (printLayout != null) {
                        printLayout.removeAllViews();
                        printLayout.setVisibility(View.VISIBLE);
                        int width = displayWidth;
                        // Converts the page height into display pixels, e.g. pageWidth 816 on a
                        // 1080 px display gives scale 0.7556 and height 1397.
                        float scale = pageWidth / (float) width;
                        int height = (int) (pageHeight / scale);
                        ZCViewUtil.getDataBlockListForPrint(width, height, zcReport, (ZCBaseActivity) context, fragment, null, false, selectedRecords, printLayout, isPageNumberShown, ZCPrintDocumentAdapter.this, oldAttributes, newAttributes, cancellationSignal, callback, metadata);
                    }

                }
            }, 1000);

        } else {
            // Measuring with UNSPECIFIED yields the full content height rather than the visible
            // height.
            if (isWebView) {
                try {
                    if (mWebView != null) {
                        mWebView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        int contentHeight = mWebView.getMeasuredHeight();
                        totalpages = computePagesForWebView(contentHeight, pageWidth);
                    }
                } catch (Exception e) {
                    // Any measuring failure still yields a single printable page.
                    totalpages = 1;
                    e.printStackTrace();
                }

            } else if (printingLayout != null && printingLayout.getChildCount() > 0) {
                // Each child of printingLayout is one page.
                int totalPageicanCount = printingLayout.getChildCount();
                totalpages = totalPageicanCount;
                // Re-arms the build path, so the next onLayout, for example after a media change,
                // rebuilds pages for the new size.
                isConstructHere = true;
            }

            if (totalpages > 0) {
                // The layout is always reported as changed.
                PrintDocumentInfo.Builder printDocumentInfo = new PrintDocumentInfo.Builder(getFileName()).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(totalpages);
                PrintDocumentInfo info = printDocumentInfo.build();
                callback.onLayoutFinished(info, true);
            } else {
                // Reached when there is no web view and printingLayout is null or empty.
                callback.onLayoutFailed("Page count is zero.");
            }

        }
    }


    @Override
    public void onWrite(final PageRange[] pages,
                        final ParcelFileDescriptor destination,
                        final CancellationSignal cancellationSignal,
                        final WriteResultCallback callback) {
        // Undoes the toggling done during layout so the next onLayout behaves like the first.
        isConstructHere = isConstructHereSetValue;
        if (myPdfDocument != null) {
            for (int i = 0; i < totalpages; i++) {
                if (pageInRange(pages, i)) {
                    // Recorded before drawing; with ranges [0-4] written twice, the second call
                    // finds every index at or below 4 and draws nothing.
                    lastPrintedPagesCount = i;
                    PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i).create();

                    PdfDocument.Page page = myPdfDocument.startPage(newPage);

                    // The started page is finished before closing; the nulled document makes later
                    // writes report cancellation.
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        myPdfDocument.finishPage(page);
                        myPdfDocument.close();
                        myPdfDocument = null;
                        return;
                    }

                    // printingLayout takes precedence even when isWebView is set.
                    if(printingLayout != null) {
                        drawPrintingLayoutOnPage(page, i);
                    } else if (isWebView) {
                        int letterSizeHeight = (int) getLetterSizeHeight(pageWidth);
                        // Shifts the canvas up by i page heights so page i shows its slice, e.g.
                        // page 2 at width 816 is shifted by 2112.
                        page.getCanvas().translate(0, -(letterSizeHeight) * i);
                        mWebView.draw(page.getCanvas());
                    }

                    myPdfDocument.finishPage(page);
                }
            }

            try {
                // Writes every page finished in this document so far, including pages from earlier
                // onWrite calls.
                myPdfDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
                return;
            }
            // Reports the requested ranges back as written, whether or not each page was drawn in
            // this call.
            callback.onWriteFinished(computeWrittenPages(pages));
        } else {
            callback.onWriteCancelled();
        }
    }

    private PageRange[] computeWrittenPages(final PageRange[] pages) {

        PageRange[] r = new PageRange[pages.length];
        for (int i = 0; i < pages.length; i++) {
            r[i] = new PageRange(pages[i].getStart(), pages[i].getEnd());
        }
        return r;
    }

    /**
     * Lays out the child at pageNumber at display width and draws it scaled to page width.
     */
    private void drawPrintingLayoutOnPage(PdfDocument.Page page, int pageNumber) {
        Canvas canvas = page.getCanvas();
        LinearLayout printThisLayOut = (LinearLayout) printingLayout.getChildAt(pageNumber);
        float layoutScale = pageWidth / (float) displayWidth;
        int printLayOutWidthSpec;
        int printLayOutHeightSpec;

        printLayOutWidthSpec = View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.EXACTLY);
        if(pageNumber == totalpages) {
            printLayOutHeightSpec = View.MeasureSpec.UNSPECIFIED;
        } else {
            // Same display-pixel height the construct step used, so a page child fills exactly one
            // PDF page.
            printLayOutHeightSpec = View.MeasureSpec.makeMeasureSpec((int) (pageHeight / layoutScale), View.MeasureSpec.EXACTLY);
        }
        printThisLayOut.measure(printLayOutWidthSpec, printLayOutHeightSpec);
        // Layout after measure is required before draw places the children.
        printThisLayOut.layout(0, 0, printThisLayOut.getMeasuredWidth(), printThisLayOut.getMeasuredHeight());

        // Save and restore keep the scale from affecting anything drawn later on this canvas.
        canvas.save();

        canvas.scale(layoutScale, layoutScale);
        printThisLayOut.draw(canvas);
        canvas.restore();
    }

    @SuppressLint("NewApi")
    private boolean pageInRange(PageRange[] pageRanges, int page) {
        for (int i = 0; i < pageRanges.length; i++) {
            if ((page >= pageRanges[i].getStart()) && (page <= pageRanges[i].getEnd()) && page > lastPrintedPagesCount)
                return true;
        }
        return false;
    }

    // Page height for the given width using the letter paper ratio (11 x 8.5)
    private int getLetterSizeHeight(int letterSizeWidth) {
        // E.g. width 816 gives 816 * 11 / 8.5 = 1056.
        return (int) ((((float) (letterSizeWidth * 11) / (float) (8.5))));
    }

    public void setConstructHere(boolean isConstructHere) {
        this.isConstructHere = isConstructHere;
    }

    @Override
    public void onFinish() {
        if(viewToBeFrontForPrint != null){
            // Only a view tagged with printLayoutForOpenUrl "true" is detached from its parent;
            // other views stay.
            if(viewToBeFrontForPrint.getTag(R.id.printLayoutForOpenUrl) != null && Boolean.parseBoolean((String) viewToBeFrontForPrint.getTag(R.id.printLayoutForOpenUrl)) && viewToBeFrontForPrint.getParent() != null && viewToBeFrontForPrint.getParent() instanceof ViewGroup) {
                ((ViewGroup) viewToBeFrontForPrint.getParent()).removeView(viewToBeFrontForPrint);
            }
        }
        if (myPdfDocument != null) {
            myPdfDocument.close();
            myPdfDocument = null;
        }
        if (subformImageTasks != null) {
            for (MCSubformImageDownloaderTaskForPrint mcSubformImageDownloaderTask : subformImageTasks) {
                if (mcSubformImageDownloaderTask != null) {
                    // Each non-null download task is cancelled with interruption, then the list is
                    // emptied so it is not cancelled again.
                    mcSubformImageDownloaderTask.cancel(true);
                }
            }
        }
        if (subformImageTasks != null) {
            subformImageTasks.clear();
        }

        // Publishes whether the print came from a list-report fragment.
        ZCViewUtil.isPrintFromViewFragment = isFromViewFragment;

        super.onFinish();
        // Notified after the document is closed and tasks are cancelled.
        if(printCallback != null){
            printCallback.onPrintFinish();
        }
    }

    public void setPageNumberShown(boolean isPageNumberShown) {
        this.isPageNumberShown = isPageNumberShown;
    }
    
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Uses the explicit name if non-empty, otherwise the report's component name, otherwise
     * "print_output".
     */
    public String getFileName() {
        String outputFileName = "print_output";
        if (fileName != null && !fileName.isEmpty()) {
            outputFileName = fileName;
        } else if (zcReport != null) {
            outputFileName = zcReport.getComponentName();
        }
        return outputFileName;
    }

    public void setPrintingLayout(LinearLayout printingLayout) {
        this.printingLayout = printingLayout;
    }

    public void setSelectedRecords(List<ZCRecord> records) {
        selectedRecords = records;
    }

    public void setZcReport(ZCReport zcReport) {
        this.zcReport = zcReport;
    }

    public void setViewToBeFrontForPrint(View viewToBeFrontForPrint) {
        this.viewToBeFrontForPrint = viewToBeFrontForPrint;
    }
}
