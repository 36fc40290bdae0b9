/*
 * Prints a view tree through the Android print framework by drawing it, scaled to the page width,
 * into a PDF split over pages. onLayout turns the media size into page pixels, the scale ratio and
 * a margin, then counts pages. onWrite draws every page and copies the PDF to the destination. A
 * ZMLElementLayout is paged child by child, so children that fit stay whole and only those taller
 * than a page are split. Any other view is cut into equal page-height slices. Page count and
 * drawing share the size fields set in onLayout, so onLayout must run before onWrite.
 */
package com.zoho.creator.zml.android.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument.PageInfo
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import android.view.View
import android.view.ViewGroup
import com.zoho.creator.zml.android.R
import com.zoho.creator.zml.android.util.IView
import com.zoho.android.library.print.PrintCallback
import com.zoho.creator.zml.android.util.SizeSpec
import com.zoho.creator.zml.android.util.ZMLUtil
import java.io.FileOutputStream
import java.io.IOException

/**
 * This class is used to print the content of the given root view.
 */
class PagePrintAdapter(
    private val mContext: Context,
    private val rootView: ViewGroup,
    private val isCardView : Boolean
) : PrintDocumentAdapter() {

    /**
     * Created in onLayout and replaced by a fresh one after each write; closed and cleared when a
     * write is cancelled or printing finishes. onWrite does nothing but report cancellation while
     * it is null.
     */
    private var mPdfDocument: PrintedPdfDocument? = null
    /**
     * Kept so onWrite can open a fresh document with the same attributes after each write.
     */
    private var mPrintAttributes: PrintAttributes? = null
    /**
     * Set by getTotalPages in onLayout; both draw routines produce exactly this many pages.
     */
    private var totalPages = 1
    private var pageWidth = 0
    private var pageHeight = 0
    /**
     * Scale from view pixels to page pixels, capped at 1 so content is shrunk to fit but never
     * enlarged.
     */
    private var printWidthRatio = 1f
    /**
     * Fraction of the page width reserved as margin, split evenly between the two sides.
     */
    private val pageMargin = 0.06f
    /**
     * Used as both the left and the top inset of every page.
     */
    private var leftMargin = 0
    /**
     * Printable height in page pixels once the inset is taken off the top and bottom.
     */
    private val pageHeightWithoutMargin get() = pageHeight - leftMargin * 2

    /**
     * It is used to set the print name.
     */
    var printJobName = "Print"

    /**
     * PrintCallback is used to make some action when printing starts and finishes.
     */
    var printCallback: PrintCallback? = null
    /**
     * Shared by the top divider, the side dividers and the card outlines; lazy so no Paint is made
     * unless something is drawn.
     */
    private val dividerPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#10000000")
            style = Paint.Style.STROKE
            strokeWidth = ZMLUtil.dpToPx(1f).toFloat()
        }
    }

    override fun onLayout(
        oldAttributes: PrintAttributes, newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal, callback: LayoutResultCallback, extras: Bundle
    ) {
        // Create a new PdfDocument with the requested page attributes
        mPdfDocument?.close()
        mPrintAttributes = newAttributes
        mPdfDocument = PrintedPdfDocument(mContext, newAttributes)

        // The media size is required here. As a worked case, a height of 11000 mils at deviceScale
        // 2 gives 11 × 2 × 32 = 704 page pixels.
        pageHeight = (newAttributes.mediaSize!!.heightMils / 1000f * ZMLUtil.deviceScale * 32f).toInt()
        pageWidth = (newAttributes.mediaSize!!.widthMils / 1000f * ZMLUtil.deviceScale * 32f).toInt()

        // For example, a page width of 512 with a root 1000 pixels wide gives (512 − 30.72) / 1000
        // ≈ 0.481.
        printWidthRatio = (pageWidth - (pageWidth * pageMargin)) / rootView.measuredWidth

        if(printWidthRatio > 1f) {
            printWidthRatio = 1f
        }
        // With a page width of 512 the total margin is 30.72, so each side gets 15.
        leftMargin = ((pageWidth * pageMargin)/2).toInt()

        // Respond to cancellation request
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }

        // A page too short to hold anything after margins would make page counting divide by zero
        // or loop, so layout fails early.
        if(pageHeightWithoutMargin <= 0) {
            callback.onLayoutFailed(mContext.resources.getString(R.string.commonerror_erroroccured))
            return
        }

        totalPages = getTotalPages()

        if (totalPages > 0) {
            // Return print information to print framework
            val info = PrintDocumentInfo.Builder(printJobName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(totalPages).build()
            callback.onLayoutFinished(info, true)
        } else {
            callback.onLayoutFailed("Page count is zero.")
        }

    }

    override fun onWrite(
        pages: Array<PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {

        // With no document, from before layout or after finish, the write is reported as
        // cancelled.
        val mPdfDocument = mPdfDocument ?: return callback.onWriteCancelled()

        // Respond to cancellation request
        if (cancellationSignal.isCanceled) {
            mPdfDocument.close()
            this.mPdfDocument = null
            callback.onWriteCancelled()
            return
        }

        // ZMLElementLayout gets child-aware paging; every other root is sliced into plain
        // page-height strips.
        when(rootView) {
            is ZMLElementLayout -> {
                drawZmlElementLayout(mPdfDocument
                    , rootView)
            }
            else -> {
                drawSingleDefaultLayout(mPdfDocument
                    , rootView)
            }
        }


        // Write PDF document to file
        try {
            FileOutputStream(
                destination.fileDescriptor
            ).use { mPdfDocument.writeTo(it) }
        } catch (e: IOException) {
            callback.onWriteFailed(e.toString())
            return
        } finally {
            // A later write draws its pages into a fresh document.
            mPdfDocument.close()
            // Runs even when writing fails, so the next write never reuses a closed document.
            this.mPdfDocument = mPrintAttributes?.let { PrintedPdfDocument(mContext, it) }
        }
        // Reports the finished pages as one range from page 0 to the largest end among the
        // requested ranges.
        callback.onWriteFinished(computeWrittenPages(pages))
    }

    /**
     * Draws every page regardless of the requested ranges. Each page shows the slice of the whole
     * root starting at i page heights, in unscaled units.
     */
    private fun drawSingleDefaultLayout(mPdfDocument: PrintedPdfDocument, rootView : ViewGroup) {

        val pageHeightWithoutMargin = pageHeightWithoutMargin
        val rootViewWidth = rootView.measuredWidth.toFloat()

        for (i in 0 until totalPages) {

            val pageInfo = PageInfo.Builder(pageWidth, pageHeight, i).create()

            val page = mPdfDocument.startPage(pageInfo)

            page.canvas.save()
            page.canvas.translate(leftMargin.toFloat(), leftMargin.toFloat())
            page.canvas.scale(printWidthRatio, printWidthRatio, 0f, 0f)
            // The clip is in unscaled view units, so the visible height is the printable height
            // divided by the ratio.
            page.canvas.clipRect(0f, 0f, rootViewWidth, pageHeightWithoutMargin/printWidthRatio)

            page.canvas.save()

            // Shifts the root up by i printable pages, converted back to view units, so page i
            // shows its own slice.
            page.canvas.translate(
                rootView.left.toFloat(),
                rootView.top.toFloat() - (i * pageHeightWithoutMargin)/printWidthRatio
            )
            rootView.draw(page.canvas)
            page.canvas.restore()
            page.canvas.restore()
            mPdfDocument.finishPage(page)
        }

    }

    /**
     * Fills each page with whole children, in order, while they fit in the remaining space.
     * childIndex and partialViewOffsetY carry over between pages. A child taller than a full page
     * is drawn in parts, and the next page resumes it at the unscaled offset already printed.
     * drawnHeight is the scaled height used on earlier pages; drawView uses it to move later
     * children up to the current page.
     */
    private fun drawZmlElementLayout(mPdfDocument: PrintedPdfDocument, rootView : ZMLElementLayout) {

        val pageHeightWithoutMargin = pageHeightWithoutMargin
        val rootViewWidth = rootView.measuredWidth.toFloat()
        val childCount = rootView.getInternalChildCount()
        val sizeSpec = SizeSpec(0, 0)

        // Scaled height drawn on all previous pages
        var drawnHeight = 0
        var partialViewOffsetY = 0
        var childIndex = 0

        for ( i in 0 until totalPages) {

            val pageInfo = PageInfo.Builder(pageWidth, pageHeight, i).create()

            val page = mPdfDocument.startPage(pageInfo)

            page.canvas.save()
            page.canvas.translate(leftMargin.toFloat(), leftMargin.toFloat())
            page.canvas.scale(printWidthRatio, printWidthRatio, 0f, 0f)
            page.canvas.clipRect(0f, 0f, rootViewWidth, pageHeightWithoutMargin/printWidthRatio)

            // Outside card mode, a top border is drawn on pages that do not start in the middle of
            // a child.
            if(!isCardView && partialViewOffsetY == 0) {
                page.canvas.drawLine(0f, 0f, rootViewWidth, 0f, dividerPaint)
            }

            // Scaled height used on the current page
            var currentTotalHeight = 0

            while (childIndex < childCount) {
                val childView = rootView.getInternalChildAt(childIndex)

                VirtualLayout.getMeasuredSize(childView, sizeSpec)

                val absLayoutParams = VirtualLayout.getChildLayoutParams(
                    childView,
                    true
                ) as ViewGroup.MarginLayoutParams

                val heightWithMargins = sizeSpec.height + absLayoutParams.topMargin + absLayoutParams.bottomMargin

                // A child resumed from an earlier page counts only its remaining height.
                val scaledHeightWithMargins =
                    if(partialViewOffsetY > 0) {
                        ((heightWithMargins- partialViewOffsetY) * printWidthRatio).toInt()
                    }else {
                        (heightWithMargins * printWidthRatio).toInt()
                    }

                // A child is placed when it fits in the space left, or when it is taller than a
                // whole page and must be split anyway. A child that merely overflows the rest of
                // the page waits for the next page.
                if(currentTotalHeight + scaledHeightWithMargins < pageHeightWithoutMargin || scaledHeightWithMargins > pageHeightWithoutMargin) {

                    if (scaledHeightWithMargins > pageHeightWithoutMargin) {

                        drawView(page.canvas, childView, (drawnHeight/printWidthRatio), partialViewOffsetY)

                        if(!isCardView) {
                            drawLeftRightDividers(page.canvas, (currentTotalHeight/printWidthRatio) , rootViewWidth, sizeSpec.height.toFloat())
                        }

                        // The child fills the rest of the page, so only that part is drawn now
                        val reminaingVisibleHeight = pageHeightWithoutMargin - currentTotalHeight

                        // Unscaled offset of the child part that is already drawn; the next page continues from there
                        partialViewOffsetY += (reminaingVisibleHeight / printWidthRatio).toInt()

                        // For example, with 1000 printable and 400 used at ratio 0.5, the
                        // remaining 600 fills the page, and the offset grows by 1200 view pixels.
                        currentTotalHeight += reminaingVisibleHeight
                        break

                    }else {

                        // on call of view it will contain the offset which is already drawn partially in previous page with the help restore it to current page
                        drawView(page.canvas, childView, (drawnHeight/printWidthRatio), partialViewOffsetY)
                        if (!isCardView) {
                            drawLeftRightDividers(page.canvas, (currentTotalHeight/printWidthRatio), rootViewWidth, sizeSpec.height.toFloat()- partialViewOffsetY)
                        }

                        currentTotalHeight += scaledHeightWithMargins

                        partialViewOffsetY = 0
                        childIndex++
                    }

                }else {
                    // The child does not fit on this page, continue with it on the next page
                    break
                }

            }

            // Only height that was actually used counts, so a page ended early by a child that
            // moved down does not shift later content by the unused space.
            drawnHeight += currentTotalHeight
            page.canvas.restore()
            mPdfDocument.finishPage(page)

        }
    }

    /**
     * Draws vertical lines at the left edge and at the given width, from top down by height, in
     * view units.
     */
    private fun drawLeftRightDividers(canvas: Canvas, top : Float, width: Float, height: Float) {
        val bottom = top + height
        canvas.drawLine(0f, top, 0f, bottom, dividerPaint)

        canvas.drawLine(width, top, width, bottom, dividerPaint)
    }

    /**
     * A positive verticalOffset places the unprinted part of a split child at the top of the page.
     * Otherwise the child sits at its own top minus the height of earlier pages. VirtualLayout
     * children are drawn recursively with the same offsets.
     */
    private fun drawView(canvas: Canvas, innerView: IView, pageOffset: Float, verticalOffset: Int) {
        if(innerView is View) {
            canvas.save()
            if(verticalOffset > 0) {
                canvas.translate(innerView.left.toFloat(), -verticalOffset.toFloat())
            }else {
                canvas.translate(innerView.left.toFloat(), innerView.top.toFloat() - pageOffset)
            }
            innerView.draw(canvas)

            // In card mode each view except the element title gets an outline drawn one stroke
            // width outside its bounds.
            if(isCardView && innerView.id != R.id.elementTitle) {
                val strokeWidth = dividerPaint.getStrokeWidth()
                canvas.drawRect(
                    -strokeWidth,
                    -strokeWidth,
                    innerView.getWidth().toFloat() + strokeWidth,
                    innerView.getHeight().toFloat() + strokeWidth,
                    dividerPaint
                )
            }

            canvas.restore()
        }else if(innerView is VirtualLayout) {
            for(i in 0 until innerView.getInternalChildCount()) {
                drawView(canvas, innerView.getInternalChildAt(i), pageOffset, verticalOffset)
            }
        }
    }

    /**
     * Reports one range from page 0 to the largest end among the requested ranges, so ranges 0–2
     * and 4–6 give 0–6. An empty array gives 0–1.
     */
    private fun computeWrittenPages(pageRanges: Array<PageRange>): Array<PageRange> {
        var endPage = 1
        for (i in pageRanges.indices) {
            if (i == 0 || pageRanges[i].end > endPage) {
                endPage = pageRanges[i].end
            }
        }
        return arrayOf(PageRange(0, endPage))
    }

    /**
     * Counts pages using scaled child heights without margins. A child that does not fit moves to
     * a new page. With a printable height of 1000, children of 600 and 500 give 2 pages. A child
     * taller than a page fills the rest of the current page and spills over. For example, 2500
     * after 600 used adds 3 pages and leaves 100 used.
     */
    private fun getTotalPages() : Int {

        val pageHeightWithoutMargin = pageHeightWithoutMargin

        return when(rootView) {
            is ZMLElementLayout -> {

                var currentTotalHeight = 0
                var partialViewOffsetY = 0
                var totalPages = 1
                val sizeSpec = SizeSpec(0, 0)

                for (i in 0 until rootView.getInternalChildCount()) {
                    val childView = rootView.getInternalChildAt(i)

                    VirtualLayout.getMeasuredSize(childView, sizeSpec)

                    var childMeasuredHeight = (sizeSpec.height * printWidthRatio).toInt()

                    if (currentTotalHeight + childMeasuredHeight < pageHeightWithoutMargin) {
                        currentTotalHeight += childMeasuredHeight
                    } else {
                        if (childMeasuredHeight < pageHeightWithoutMargin) {
                            currentTotalHeight = childMeasuredHeight
                            totalPages++
                        } else {
                            if (currentTotalHeight > 0) {
                                partialViewOffsetY =
                                    pageHeightWithoutMargin - currentTotalHeight
                                childMeasuredHeight -= partialViewOffsetY
                                val pageCount: Int =
                                    childMeasuredHeight / pageHeightWithoutMargin
                                val use: Int =
                                    childMeasuredHeight % pageHeightWithoutMargin
                                totalPages += pageCount + 1
                                currentTotalHeight = use
                            } else {
                                // When the page is still empty the child starts on it. So 2500
                                // over 1000 spans ceil(2.5) = 3 pages, adding 2, with 500 used on
                                // the last.
                                val pageCount: Float =
                                    childMeasuredHeight.toFloat() / pageHeightWithoutMargin
                                totalPages += Math.ceil(pageCount.toDouble()).toInt() - 1
                                currentTotalHeight = childMeasuredHeight % pageHeightWithoutMargin
                            }
                        }
                    }
                }
                totalPages
            }
            else -> {
                // Plain roots need ceil(scaled height / printable height) pages, so 3000 × 0.5 /
                // 1000 gives 2.
                return Math.ceil((rootView.measuredHeight * printWidthRatio / pageHeightWithoutMargin).toDouble()).toInt()
            }
        }
    }

    override fun onFinish() {
        super.onFinish()
        // Clears the document so a late onWrite reports cancellation instead of using a closed
        // document.
        mPdfDocument?.close()
        mPdfDocument = null
        printCallback?.onPrintFinish()
    }

    override fun onStart() {
        super.onStart()
        printCallback?.onPrintStart()
    }

    companion object
}
