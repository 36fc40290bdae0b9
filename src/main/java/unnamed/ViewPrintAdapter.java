/*
 * Prints a measured ViewGroup into a PDF for the Android print framework. onLayout builds a fresh
 * PrintedPdfDocument and stores the page size, scale, margin and page count in fields, which
 * onWrite then reads to draw each page, so onWrite only produces output after onLayout has run.
 * For a BackgroundView, the children of its root group are stacked down the pages, and a child
 * taller than a page is split across pages. Any other view is drawn on every page, with the clip
 * showing one page height at a time. onStart and onFinish forward to an optional PrintCallback,
 * and onFinish also closes the document.
 */
package unnamed;

import com.zoho.android.library.print.PrintCallback;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.zml.android.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class ViewPrintAdapter extends PrintDocumentAdapter {
    public final Context context;
    public final boolean drawBorders;
    /**
     * Paint for borders and edge lines, created on the first getValue and shared by every page.
     */
    public final LazyValue borderPaint = new LazyValue(new InstanceFactory(27));
    /**
     * Set by onLayout; onWrite draws exactly this many pages.
     */
    public int pageCount = 1;
    /**
     * Page pixels per view pixel, at most 1, so a view is shrunk to fit the page width but never
     * enlarged.
     */
    public float scale = 1.0f;
    public int pageWidthPx = 0;
    public int pageHeightPx = 0;
    /**
     * Total horizontal margin as a fraction of page width; half goes on each side, and the same
     * pixel margin is used at the top and bottom.
     */
    public final float marginFraction = 6.0f / 100.0f;
    public int marginPx = 0;
    /**
     * Created in onLayout, and closed and set to null by onFinish or a cancelled onWrite; onWrite
     * reports cancellation while it is null.
     */
    public PrintedPdfDocument pdfDocument = null;
    public final ViewGroup rootView;
    public String jobName = "Print";
    public PrintCallback printCallbacks = null;

    public ViewPrintAdapter(Context context, ViewGroup rootView, boolean drawBorders) {
        this.rootView = rootView;
        this.drawBorders = drawBorders;
        this.context = context;
    }

    // A positive splitOffset shifts the item up by the part already printed on earlier pages.
    public final void drawViewTree(Canvas canvas, LayoutItem layoutItem, float offsetY, int splitOffset) {
        // Draws a View at its own position, or recurses through every child of a LinearGroup; any
        // other item draws nothing. offsetY is the height in view pixels used by earlier pages,
        // and it is subtracted from the view's top so the view lands in the right place on the
        // current page.
        if (!(layoutItem instanceof View)) {
            if (layoutItem instanceof LinearGroup) {
                ArrayList children = (ArrayList) ((LinearGroup) layoutItem).children;
                int size = children.size();
                for (int index = 0; index < size; index++) {
                    Object next = children.get(index);
                    drawViewTree(canvas, (LayoutItem) next, offsetY, splitOffset);
                }
                return;
            }
            return;
        }
        View view = (View) layoutItem;
        // Save and restore keep this translation from carrying over to the next sibling drawn on
        // the same canvas.
        canvas.save();
        if (splitOffset > 0) {
            // For a split view, only the part already printed is pushed above the page top; its
            // own top and offsetY are not used.
            canvas.translate(view.getLeft(), -splitOffset);
        } else {
            canvas.translate(view.getLeft(), view.getTop() - offsetY);
        }
        view.draw(canvas);
        // The border is widened by the stroke width on every side so it sits outside the view's
        // bounds; views with the elementTitle id get no border.
        if (this.drawBorders && view.getId() != R.id.elementTitle) {
            LazyValue lazyValue = this.borderPaint;
            float strokeWidth = ((Paint) lazyValue.getValue()).getStrokeWidth();
            float inset = -strokeWidth;
            canvas.drawRect(inset, inset, view.getWidth() + strokeWidth, view.getHeight() + strokeWidth, (Paint) lazyValue.getValue());
        }
        canvas.restore();
    }

    /**
     * Closes the document when the job ends and nulls the field, so a later onWrite reports
     * cancellation instead of using it.
     */
    @Override // android.print.PrintDocumentAdapter
    public final void onFinish() {
        super.onFinish();
        if (this.pdfDocument != null) {
            this.pdfDocument.close();
            this.pdfDocument = null;
        }
        PrintCallback printCallback = this.printCallbacks;
        if (printCallback != null) {
            printCallback.onPrintFinish();
        }
    }

    /**
     * The framework calls this again whenever the print attributes change, so each call discards
     * the previous document and recomputes every size from newAttributes.
     */
    @Override // android.print.PrintDocumentAdapter
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Bundle bundle) {
        Context context = this.context;
        if (this.pdfDocument != null) {
            this.pdfDocument.close();
        }
        PrintedPdfDocument printedPdfDocument = new PrintedPdfDocument(context, newAttributes);
        this.pdfDocument = printedPdfDocument;
        PrintAttributes.MediaSize mediaSize = newAttributes.getMediaSize();
        // Mils are thousandths of an inch, so this is the page height in inches.
        float heightMils = mediaSize.getHeightMils() / 1000.0f;
        ZmlViewUtils.instance.getClass();
        // Page size in pixels from the media size in inches
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Example: an 11 inch page at density 2.0 gives (int)(11 × 2 × 32) = 704 pixels, and an
        // 8.5 inch width gives 544.
        this.pageHeightPx = (int) (heightMils * density * 32.0f);
        PrintAttributes.MediaSize mediaSize2 = newAttributes.getMediaSize();
        float widthMils = mediaSize2.getWidthMils() / 1000.0f;
        float widthDensity = Resources.getSystem().getDisplayMetrics().density;
        int pageWidth = (int) (widthMils * widthDensity * 32.0f);
        this.pageWidthPx = pageWidth;
        float fraction = this.marginFraction;
        ViewGroup viewGroup = this.rootView;
        // With a 544 pixel page and a measured width of 1080, scale = (544 − 32.64) / 1080 ≈
        // 0.473. An unmeasured root of width 0 gives infinity here, which the cap below turns into
        // 1.
        this.scale = (pageWidth - (pageWidth * fraction)) / viewGroup.getMeasuredWidth();
        if (this.scale > 1.0f) {
            this.scale = 1.0f;
        }
        // Example: (int)(0.06 × 544) = 32, halved to 16 pixels per side.
        this.marginPx = ((int) (fraction * this.pageWidthPx)) / 2;
        if (cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
            return;
        }
        int pageHeight = this.pageHeightPx;
        int margin = this.marginPx;
        // A page with no room between its top and bottom margins fails the layout, which also
        // keeps the divisions by the content height below from dividing by zero.
        if (pageHeight - (margin * 2) <= 0) {
            layoutResultCallback.onLayoutFailed(context.getResources().getString(R.string.commonerror_erroroccured));
            return;
        }
        // With the example sizes, 704 − 2 × 16 = 672 pixels of content per page.
        int contentHeight = pageHeight - (margin * 2);
        if (viewGroup instanceof BackgroundView) {
            // Count pages the same way onWrite splits the children across them
            BackgroundView backgroundView = (BackgroundView) viewGroup;
            int internalChildCount = backgroundView.getInternalChildCount();
            int usedHeight = 0;
            int count = 1;
            for (int index = 0; index < internalChildCount; index++) {
                LinearGroup linearGroup = backgroundView.rootGroup;
                Object obj = ((ArrayList) linearGroup.children).get(index);
                LayoutItem layoutItem = (LayoutItem) obj;
                int measuredHeight = layoutItem instanceof LinearGroup ? ((LinearGroup) layoutItem).measuredHeight : layoutItem instanceof View ? ((View) layoutItem).getMeasuredHeight() : 0;
                // Margins are added only for groups and for views that are not gone (visibility
                // 8), and each height is then scaled to page pixels.
                ViewGroup.MarginLayoutParams params = layoutItem instanceof LinearGroup ? ((LinearGroup) layoutItem).layoutParams : layoutItem instanceof View && ((View) layoutItem).getVisibility() != 8 ? (ExtendedLayoutParams) ((View) layoutItem).getLayoutParams() : null;
                if (params != null) {
                    measuredHeight += params.topMargin + params.bottomMargin;
                }
                int scaledHeight = (int) (measuredHeight * this.scale);
                // Reaching exactly the content height also counts as full. A child shorter than a
                // page that does not fit in the remaining space starts a new page holding only
                // itself.
                if (usedHeight + scaledHeight >= contentHeight) {
                    if (scaledHeight < contentHeight) {
                        count++;
                        usedHeight = scaledHeight;
                    } else if (usedHeight > 0) {
                        // A child taller than a page that starts partway down fills the rest of
                        // this page and spills on. Example with 672 content pixels: 200 used and a
                        // 1000 pixel child give an overflow of 1000 − 472 = 528, one more page,
                        // and 528 used on it.
                        int overflow = scaledHeight - (contentHeight - usedHeight);
                        count += (overflow / contentHeight) + 1;
                        usedHeight = overflow % contentHeight;
                    } else {
                        // A child taller than a page that starts at the top of a page: 1500 pixels
                        // need ceil(1500 / 672) = 3 pages, the current one plus 2 more, leaving
                        // 1500 % 672 = 156 used.
                        count += (int) (Math.ceil((float) scaledHeight / contentHeight) - 1);
                        usedHeight = scaledHeight % contentHeight;
                    }
                } else {
                    usedHeight += scaledHeight;
                }
            }
            this.pageCount = count;
        } else {
            // Example: 2000 measured pixels × 0.473 ≈ 946, which over 672 gives 2 pages; a zero
            // height gives 0 and fails below.
            this.pageCount = (int) ((float) Math.ceil((viewGroup.getMeasuredHeight() * this.scale) / contentHeight));
        }
        if (this.pageCount <= 0) {
            layoutResultCallback.onLayoutFailed("Page count is zero.");
            return;
        }
        // Content type 0 is PrintDocumentInfo.CONTENT_TYPE_DOCUMENT. Passing true tells the
        // framework the layout changed, so it asks for a new write.
        PrintDocumentInfo build = new PrintDocumentInfo.Builder(this.jobName).setContentType(0).setPageCount(this.pageCount).build();
        layoutResultCallback.onLayoutFinished(build, true);
    }

    /**
     * Only notifies the optional callback; the document itself is not created until onLayout.
     */
    @Override // android.print.PrintDocumentAdapter
    public final void onStart() {
        super.onStart();
        PrintCallback printCallback = this.printCallbacks;
        if (printCallback != null) {
            printCallback.onPrintStart();
        }
    }

    /**
     * Draws all pageCount pages, whatever ranges are requested, then writes the whole document to
     * the destination.
     */
    @Override // android.print.PrintDocumentAdapter
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback callback) {
        PrintedPdfDocument printedPdfDocument = this.pdfDocument;
        // Null when onLayout has not run since the last onFinish or cancelled write.
        if (printedPdfDocument == null) {
            callback.onWriteCancelled();
            return;
        }
        if (cancellationSignal.isCanceled()) {
            // On cancel the document is closed and dropped, so another write needs a fresh
            // onLayout.
            printedPdfDocument.close();
            this.pdfDocument = null;
            callback.onWriteCancelled();
            return;
        }
        ViewGroup viewGroup = this.rootView;
        if (viewGroup instanceof BackgroundView) {
            BackgroundView backgroundView = (BackgroundView) viewGroup;
            int contentHeight = this.pageHeightPx - (this.marginPx * 2);
            float width = backgroundView.getMeasuredWidth();
            int internalChildCount = backgroundView.getInternalChildCount();
            int totalPages = this.pageCount;
            // Height already printed on earlier pages, in page pixels
            int drawnHeight = 0;
            // Part of the current child already printed, in view pixels
            int splitOffset = 0;
            // Index of the first child not yet fully printed. It only advances once a child's last
            // part is drawn, so a split child is visited again on the next page.
            int childIndex = 0;
            for (int pageIndex = 0; pageIndex < totalPages; pageIndex++) {
                PdfDocument.Page page = printedPdfDocument.startPage(new PdfDocument.PageInfo.Builder(this.pageWidthPx, this.pageHeightPx, pageIndex).create());
                Canvas canvas = page.getCanvas();
                canvas.save();
                float margin = this.marginPx;
                // Each page maps view pixels into the content area: it is shifted by the margin,
                // scaled, and clipped to the content height converted back to view pixels.
                canvas.translate(margin, margin);
                float pageScale = this.scale;
                canvas.scale(pageScale, pageScale, 0.0f, 0.0f);
                canvas.clipRect(0.0f, 0.0f, width, contentHeight / this.scale);
                LazyValue lazyValue = this.borderPaint;
                boolean borders = this.drawBorders;
                // With borders off, a top line is drawn only on pages that start with a fresh
                // child, not on a split continuation.
                if (!borders && splitOffset == 0) {
                    canvas.drawLine(0.0f, 0.0f, width, 0.0f, (Paint) lazyValue.getValue());
                }
                int pageUsed = 0;
                for (int index = childIndex; index < internalChildCount; index++) {
                    LinearGroup linearGroup = backgroundView.rootGroup;
                    Object child = ((ArrayList) linearGroup.children).get(index);
                    LayoutItem layoutItem = (LayoutItem) child;
                    boolean isGroup = layoutItem instanceof LinearGroup;
                    int childHeight = isGroup ? ((LinearGroup) layoutItem).measuredHeight : layoutItem instanceof View ? ((View) layoutItem).getMeasuredHeight() : 0;
                    ViewGroup.MarginLayoutParams params;
                    if (isGroup) {
                        params = ((LinearGroup) layoutItem).layoutParams;
                    } else if (layoutItem instanceof View) {
                        View view = (View) layoutItem;
                        if (view.getVisibility() != 8) {
                            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                            params = (ExtendedLayoutParams) layoutParams;
                        } else {
                            params = null;
                        }
                    } else {
                        params = null;
                    }
                    // Height in view pixels including margins, less the part of a split child that
                    // earlier pages already printed.
                    int fullHeight = params == null ? childHeight : params.topMargin + childHeight + params.bottomMargin;
                    float currentScale = this.scale;
                    if (splitOffset > 0) {
                        fullHeight -= splitOffset;
                    }
                    int scaledHeight = (int) (fullHeight * currentScale);
                    int nextUsed = scaledHeight + pageUsed;
                    // Fits on a page but not on this one: continue on the next page
                    if (nextUsed >= contentHeight && scaledHeight <= contentHeight) {
                        // This also applies to a child that exactly fills the remaining space.
                        break;
                    }
                    if (scaledHeight > contentHeight) {
                        // Taller than a page: print what fits and split the rest
                        drawViewTree(canvas, layoutItem, drawnHeight / currentScale, splitOffset);
                        // These side lines span the full child height, and the clip cuts them at
                        // the page bottom.
                        if (!borders) {
                            float lineStart = pageUsed / this.scale;
                            float lineEnd = lineStart + childHeight;
                            canvas.drawLine(0.0f, lineStart, 0.0f, lineEnd, (Paint) lazyValue.getValue());
                            canvas.drawLine(width, lineStart, width, lineEnd, (Paint) lazyValue.getValue());
                        }
                        // The rest of the page goes to this child. remaining is in page pixels and
                        // is divided by the scale to advance splitOffset in view pixels; with
                        // scale 0.5 and 200 used out of 672, it adds 944 view pixels.
                        int remaining = contentHeight - pageUsed;
                        splitOffset += (int) (remaining / this.scale);
                        pageUsed += remaining;
                        break;
                    }
                    drawViewTree(canvas, layoutItem, drawnHeight / currentScale, splitOffset);
                    if (!borders) {
                        float lineStart = pageUsed / this.scale;
                        // These side lines cover only the unprinted remainder of the child,
                        // without its margins.
                        float lineEnd = (float) childHeight - splitOffset + lineStart;
                        canvas.drawLine(0.0f, lineStart, 0.0f, lineEnd, (Paint) lazyValue.getValue());
                        canvas.drawLine(width, lineStart, width, lineEnd, (Paint) lazyValue.getValue());
                    }
                    // A fully drawn child moves the start index on and clears the split, so the
                    // next child is placed from its own top less drawnHeight.
                    childIndex++;
                    pageUsed = nextUsed;
                    splitOffset = 0;
                }
                // drawnHeight grows by the page pixels this page used, and it is turned back into
                // view pixels by dividing by the scale when passed to drawViewTree.
                drawnHeight += pageUsed;
                canvas.restore();
                printedPdfDocument.finishPage(page);
            }
        } else {
            int contentHeight = this.pageHeightPx - (this.marginPx * 2);
            float width2 = viewGroup.getMeasuredWidth();
            int totalPages = this.pageCount;
            for (int pageIndex = 0; pageIndex < totalPages; pageIndex++) {
                PdfDocument.Page page = printedPdfDocument.startPage(new PdfDocument.PageInfo.Builder(this.pageWidthPx, this.pageHeightPx, pageIndex).create());
                Canvas canvas2 = page.getCanvas();
                canvas2.save();
                float margin = this.marginPx;
                canvas2.translate(margin, margin);
                canvas2.scale(this.scale, this.scale, 0.0f, 0.0f);
                canvas2.clipRect(0.0f, 0.0f, width2, contentHeight / this.scale);
                canvas2.save();
                // Each page shifts the view up by the content already shown: page 1 at scale 0.5
                // with 672 content pixels moves it up 1344 view pixels, and the clip shows only
                // that slice.
                canvas2.translate(viewGroup.getLeft(), viewGroup.getTop() - ((pageIndex * contentHeight) / this.scale));
                viewGroup.draw(canvas2);
                canvas2.restore();
                canvas2.restore();
                printedPdfDocument.finishPage(page);
            }
        }
        try {
            // On failure the callback gets the exception text and onWriteFinished is not called.
            printedPdfDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
        } catch (IOException e) {
            callback.onWriteFailed(e.toString());
            return;
        }
        // The whole document is written, so the reported range covers every page from 0 to the
        // last page.
        callback.onWriteFinished(new PageRange[]{new PageRange(0, this.pageCount - 1)});
    }
}
