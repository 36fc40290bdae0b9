/*
 * Adapts on-screen content to the Android print framework by drawing pages into a
 * PrintedPdfDocument. The content is either a WebView cut into letter-proportioned slices, or a
 * LinearLayout whose children each become one page. onLayout rebuilds the document, computes the
 * page size and count, and reports to the callback; onWrite then draws the requested pages and
 * writes the PDF to the destination. The layout mode takes two passes: a first onLayout that finds
 * children sets isConstructHere, and the next onLayout waits one second and hands the callback to
 * ZCViewUtil.getDataBlockListForPrint to rebuild the print layout. onFinish closes the document.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ZCPrintDocumentAdapter extends PrintDocumentAdapter {

    /**
     * Replaced on every onLayout. It is closed and nulled when a write is cancelled and in
     * onFinish, and onWrite reports cancellation while it is null.
     */
    public PdfDocument myPdfDocument;
    public int  totalpages = 0;
    List<Bitmap> bitmapArray = new ArrayList<Bitmap>();
    List<Integer> bitmapHeightArray = new ArrayList<Integer>();
    int bitmapWidth = 0;
    /**
     * Page size in units of 96 per inch, taken from the media size in onLayout.
     */
    private int pageHeight;
    private int pageWidth;
    Context context;
    private List<TableLayout> tableLayoutList;
    private String printContent = "";
    private LinearLayout printingLayout;
    private boolean isWebView = false;
    private WebView mWebView = null;
    /**
     * When set, the next onLayout skips page counting and rebuilds the print layout after a
     * one-second delay.
     */
    private boolean isConstructHere = false;
    private boolean isPageNumberShown = false;
    private String fileName = "";
    /**
     * Highest page index drawn since the last onLayout, or -1. pageInRange skips any page at or
     * below it, so each page is drawn at most once per layout.
     */
    private int lastPrintedPagesCount = -1;
    private List<ZCRecord> selectedRecords;
    private ZCView zcView;
    private View viewToBeFrontForPrint;

    public ZCPrintDocumentAdapter(Context activity) {
        context = activity;
    }
    public ZCPrintDocumentAdapter(Context activity,
                                  List<TableLayout> tableLayoutList) {
        context = activity;
        this.tableLayoutList = tableLayoutList;
    }
    /**
     * Slices the content by letter-page height at the given width. For example, width 816 gives a
     * slice height of 1056, so a height of 2500 gives 2500/1056 = 2, plus 1, which is 3 pages. A
     * non-positive size counts as one page.
     */
    private int computePagesForWebView(int height, int width) {
        if (height <= 0 || width <= 0) {
            return 1;
        }
        // Compute the number of letter-sized pages that must be printed.
        int letterSizeHeight = getLetterSizeHeight(width);
        int pages = (int) ((height) / letterSizeHeight) + 1;
        return pages;
    }
    private int getLetterSizeHeight(int width) {
        // Scales the width by letter paper's 11:8.5 ratio; 768 gives 993 after truncation.
        return (int) ((width * 11) / 8.5);
    }
    @Override
    public void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle metadata) {
        totalpages = 0;
        lastPrintedPagesCount = -1;
        // Create a new PdfDocument with the requested page attributes
        if (myPdfDocument != null) {
            myPdfDocument.close();
        }
        myPdfDocument = new PrintedPdfDocument(context, newAttributes);
        // Integer division truncates mils to whole inches before multiplying by 96. US letter's
        // 11000 by 8500 mils becomes 1056 by 768.
        pageHeight = newAttributes.getMediaSize().getHeightMils() / 1000 * 96;
        pageWidth = newAttributes.getMediaSize().getWidthMils() / 1000 * 96;
        // Respond to cancellation request
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // This path returns without calling the callback; getDataBlockListForPrint receives the
        // callback and all the layout arguments to finish the job. The flag is cleared first, so
        // the following onLayout counts pages normally. The target layout is looked up inside the
        // ZCFragment in fragment_place when there is one, and otherwise in the activity.
        if(isConstructHere) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZCFragment zcFragment = null;
                    LinearLayout datablockLayoutForPrint = null;
                    isConstructHere = false;
                    if (context instanceof ZCActionBarActivity && ((ZCActionBarActivity) context).getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof ZCFragment) {
                        zcFragment = (ZCFragment) ((ZCActionBarActivity) context).getSupportFragmentManager().findFragmentById(R.id.fragment_place);
                        datablockLayoutForPrint = (LinearLayout) zcFragment.getFragmentView().findViewById(R.id.printLinearLayout);
                    } else if (context instanceof ZCActionBarActivity) {
                      datablockLayoutForPrint = (LinearLayout) ((ZCActionBarActivity) context).findViewById(R.id.printLinearLayout);
                    }
                    if(viewToBeFrontForPrint != null){
                        viewToBeFrontForPrint.bringToFront();
                    }
                    if (datablockLayoutForPrint != null) {
                        datablockLayoutForPrint.removeAllViews();
                        datablockLayoutForPrint.setVisibility(View.VISIBLE);
                        ZCViewUtil.getDataBlockListForPrint(pageWidth, pageHeight, zcView, (ZCActionBarActivity) context,zcFragment,false,selectedRecords,
                                datablockLayoutForPrint,isPageNumberShown,ZCPrintDocumentAdapter.this,oldAttributes, newAttributes, cancellationSignal,
                                callback, metadata);
                    }
                }
            },1000);
            return;
        }
        if(isWebView) {
            try {
                if (mWebView!=null) {
                    // A measure spec of 0 means unspecified, so the measured height is the full
                    // content height rather than the visible height.
                    mWebView.measure(0, 0);
                    totalpages = computePagesForWebView(mWebView.getMeasuredHeight(), pageWidth);
                }
            }catch (Exception e) {
                // Any failure while measuring falls back to a single page.
                totalpages = 1;
                e.printStackTrace();
            }
        }else {
            if(printingLayout != null) {
                if (printingLayout.getChildCount() > 0) {
                    totalpages =  printingLayout.getChildCount();
                    // Each child of the printing layout is one page. Setting the flag makes the
                    // next layout pass rebuild that content.
                    isConstructHere = true;
                }
            }
        }
        // Return print information to print framework
        if (totalpages > 0) {
            PrintDocumentInfo.Builder builder = null;
            builder = new PrintDocumentInfo.Builder(getFileName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(totalpages);
            PrintDocumentInfo info = builder.build();
            // Content layout reflow is complete
            callback.onLayoutFinished(info, true);
        } else {
            callback.onLayoutFailed("Page count is zero.");
        }
    }
    /**
     * Pages are visited from 0 up to totalpages. A page is drawn only if it falls in a requested
     * range and is above lastPrintedPagesCount. Cancellation is checked after startPage, so that
     * page is finished before the document is closed. When both modes are set, the printing layout
     * wins.
     */
    @Override
    public void onWrite(final PageRange[] pageRanges, final ParcelFileDescriptor destination,
                        final CancellationSignal cancellationSignal,
                        final WriteResultCallback callback) {
        // Iterate over each page of the document,
        if (myPdfDocument != null) {
            for (int i = 0; i < totalpages; i++) {
                if (pageInRange(pageRanges, i)) {
                    lastPrintedPagesCount = i;
                    // Create a new page info
                    PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth,
                            pageHeight, i).create();
                    // Start writing the page.
                    PdfDocument.Page page = myPdfDocument.startPage(newPage);
                    // Check for cancellation
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        myPdfDocument.finishPage(page);
                        myPdfDocument.close();
                        myPdfDocument = null;
                        return;
                    }
                    if(printingLayout!=null) {
                        drawPrintingLayoutOnPage(page, i);
                    }else if(isWebView) {
                        // Shifts the canvas up by whole slices so that slice i lands at the top of
                        // the page. For example, page 2 at width 768 shifts by 2 × 993 = 1986.
                        int webMarginTop = i * getLetterSizeHeight(pageWidth);
                        page.getCanvas().translate(0, -webMarginTop);
                        mWebView.draw(page.getCanvas());
                    }
                    // Finish the page
                    myPdfDocument.finishPage(page);
                }
            }
            // Write the document content
            try {
                myPdfDocument.writeTo(new FileOutputStream(destination
                        .getFileDescriptor()));
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
                return;
            }
            // The requested ranges are reported back as written, copied one for one.
            PageRange[] writtenPages = computeWrittenPages(pageRanges);
            // calling call back with printed pages
            callback.onWriteFinished(writtenPages);
        } else {
            callback.onWriteCancelled();
        }
    }
    private PageRange[] computeWrittenPages(PageRange[] pageRanges) {
        PageRange[] newPageRanges = new PageRange[pageRanges.length];
        for (int i = 0; i < pageRanges.length; i++) {
            newPageRanges[i] = new PageRange(pageRanges[i].getStart(), pageRanges[i].getEnd());
        }
        return newPageRanges;
    }
    /**
     * The child is measured with an unspecified size and laid out at its natural size from the
     * origin, so it draws at the page's top-left. pagenumber must be a valid child index.
     */
    private void drawPrintingLayoutOnPage(PdfDocument.Page page, int pagenumber) {
        Canvas canvas = page.getCanvas();
        LinearLayout printingLinLayout = (LinearLayout) printingLayout.getChildAt(pagenumber);
        printingLinLayout.measure(0,0);
        printingLinLayout.layout(0, 0, printingLinLayout.getMeasuredWidth(), printingLinLayout.getMeasuredHeight());
        printingLinLayout.draw(canvas);
    }
    @SuppressLint("NewApi")
    private boolean pageInRange(PageRange[] pageRanges, int page) {
        for (int i = 0; i < pageRanges.length; i++) {
            if ((page >= pageRanges[i].getStart()) &&
                    (page <= pageRanges[i].getEnd())&&page>lastPrintedPagesCount){
                return true;
            }
        }
        return false;
    }


    public void setConstructHere(boolean isConstructHere) {
        this.isConstructHere = isConstructHere;
    }

    @Override
    public void onFinish() {
        if(myPdfDocument != null) {
            myPdfDocument.close();
            myPdfDocument = null;
        }
        super.onFinish();
    }

    public void setPageNumberShown(boolean isPageNumberShown) {
        this.isPageNumberShown = isPageNumberShown;
    }

    public void setFileName(String fileName){
        this.fileName = fileName;
    }

    /**
     * Uses the explicit name when one is set. Otherwise, with a view and selected records, it
     * builds "<component name>_<first record id>_<last record id>". Failing both, it returns
     * "print_output".
     */
    public String getFileName(){
        if(fileName != null && !fileName.isEmpty()){
            return fileName;
        } else if(zcView != null && selectedRecords != null && selectedRecords.size() > 0){
            return zcView.getComponentName() + "_" + selectedRecords.get(0).getRecordId() + "_" + selectedRecords.get(selectedRecords.size() -1).getRecordId();
        }
        return "print_output";
    }

    public void setPrintingLayout(LinearLayout printingLayout) {
        this.printingLayout = printingLayout;
    }

    public void setSelectedRecords(List<ZCRecord> selectedRecords){
        this.selectedRecords = selectedRecords;
    }

    public void setZcView(ZCView zcView){
        this.zcView = zcView;
    }

    public void setViewToBeFrontForPrint(View viewToBeFrontForPrint){
        this.viewToBeFrontForPrint = viewToBeFrontForPrint;
    }
}
