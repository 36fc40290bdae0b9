/*
 * Prints a view through the Android print framework by laying it out at the display width, cutting
 * it into page-high vertical slices and drawing each slice into a PDF. onLayout builds a fresh
 * PrintedPdfDocument and, after a delay, asks the PrintAdapterCallback for the view. The returned
 * view reaches layoutView, which fills rootView, pageInfo and pages and reports the page count.
 * onWrite needs all three: it draws every slice with an optional "n of m" label, writes the PDF to
 * the descriptor and prepares a new document for the next write. onStart and onFinish forward to
 * the callback, and onFinish also closes the document.
 */
package com.zoho.creator.ui.base.print

import android.graphics.Point
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableRow

import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView

import java.io.FileOutputStream
import java.io.IOException

class AndroidViewPrintAdapter(
    private val activity: ZCBaseActivity,
    private val callback: PrintAdapterCallback,
    private val documentName: String
) : PrintDocumentAdapter() {

    /**
     * Vertical slice of the laid-out view for one page, already multiplied by the page scale, so
     * its edges are in PDF points rather than view pixels.
     */
    class PageData(val bounds: Rect)

    private class SizeSpec(val width: Int, val height: Int)

    /**
     * pageSize is in points and contentSize in view pixels; contentSize height is how much of the
     * view fits on one page below the label, and scale converts pixels to points.
     */
    private class PageInfo(val pageSize: SizeSpec, val scale: Float, val contentSize: SizeSpec)

    private val density: Float // density ((pixels/inch)/160)
    /**
     * Set by layoutView; onWrite draws it, so a layout must have finished before any write.
     */
    private lateinit var rootView: LinearLayout
    /**
     * Rebuilt on every layoutView call; its size is both the reported page count and the number of
     * pages written.
     */
    private val pages = ArrayList<PageData>()
    private var pageInfo: PageInfo? = null
    private val display: Display
    private var pageNumberView: ZCCustomTextView? = null
    /**
     * Replaced on each onLayout and again after each write, because a written document is closed.
     */
    private var pdfDocument: PrintedPdfDocument? = null
    private var printAttributes: PrintAttributes? = null
    private var showPageNumbers: Boolean = false

    init {
        display = activity.windowManager.defaultDisplay
        density = activity.resources.displayMetrics.density
    }

    /**
     * Closes the current page over view rows windowOffset.y to windowX.y, storing them in points,
     * then starts the next page one pixel lower with rowBottom already reached. With scale 0.5667,
     * a page from 0 to 1200 gets top 0 and bottom 680.
     */
    private fun addPage(windowOffset: Point, windowX: Point, rowBottom: Int) {
        val pageInfo = this.pageInfo!!
        val scale = pageInfo.scale

        val bounds = Rect(
            (scale * windowOffset.x).toInt(),
            (scale * windowOffset.y).toInt(),
            (pageInfo.contentSize.width * scale).toInt(),
            (scale * windowX.y).toInt()
        )
        val data = PageData(bounds)
        pages.add(data)
        windowOffset.set(windowOffset.x, windowX.y + 1)
        windowX.set(windowX.x, rowBottom)
    }

    /**
     * Moves the reached bottom down to rowBottom while the span from the page top still fits
     * contentHeight, and ignores a rowBottom above it; otherwise the row opens a new page. With
     * page top 0, content height 1397, reached 1200 and rowBottom 1500, the size is 1500, so the
     * page closes at 1200 and the next starts at 1201 with 1500 reached.
     */
    private fun extendPage(windowOffset: Point, windowX: Point, rowBottom: Int) {
        val pageInfo = this.pageInfo!!
        val contentHeight = pageInfo.contentSize.height
        val size = rowBottom - windowOffset.y
        if (size <= contentHeight) {
            // Current page has room to extend the current view
            if (rowBottom > windowX.y) {
                windowX.set(windowX.x, rowBottom)
            } else {
                return
            }
        } else {
            // No room left on page for current view, start a new page
            addPage(windowOffset, windowX, rowBottom)
        }
    }

    // Recursively traverse all of the rows within the rootView and create pages on the boundaries of them
    private fun splitViewIntoPages(windowOffset: Point, windowX: Point, view: View, relCoordsTop: Int) {
        val pageInfo = this.pageInfo!!
        val contentHeight = pageInfo.contentSize.height
        // This is the distance from the page top to the view's bottom in root coordinates;
        // relCoordsTop is the sum of the ancestors' tops.
        val top = view.bottom + relCoordsTop - windowOffset.y

        if (top <= contentHeight) {
            extendPage(windowOffset, windowX, view.bottom + relCoordsTop)
            return
        }

        // Horizontal rows are paged as a whole instead of descending into their children
        var rowIsColumnar = false
        if (view is TableRow) {
            rowIsColumnar = true
        } else if (view is LinearLayout && view.orientation == LinearLayout.HORIZONTAL) {
            rowIsColumnar = true
        }

        // Any other group that overflows is split at its children, each measured from this group's
        // top.
        if (view is ViewGroup && !rowIsColumnar) {
            val viewGroup = view as ViewGroup
            for (i in 0 until viewGroup.childCount) {
                splitViewIntoPages(
                    windowOffset,
                    windowX,
                    viewGroup.getChildAt(i),
                    relCoordsTop + viewGroup.top
                )
            }
            return
        }

        // If the rowHeight exceeds the page size and consume N pages and then place into page
        var rowHeight = view.bottom + relCoordsTop - windowX.y
        // rowHeight counts only the part below what the page already holds, and extendPage may
        // still move the row to a new page.
        if (rowHeight <= contentHeight) {
            // Current page has room to extend the current view
            extendPage(windowOffset, windowX, view.bottom + relCoordsTop)
            return
        }

        // A row taller than a page is sliced: first the room left on the current page, then whole
        // page heights. With 1397 content and 300 used, the first chunk of 1097 fills the page
        // exactly; the next finds no room, so a full-height chunk makes extendPage open a new
        // page.
        while (rowHeight > 0) {
            val targetSize = windowX.y - windowOffset.y
            val xRemaining = contentHeight - targetSize
            var chunk: Int

            if (xRemaining > rowHeight) {
                // Current page has room to extend the current view
                chunk = rowHeight
            } else if (xRemaining == 0) {
                chunk = contentHeight
            } else {
                chunk = xRemaining
            }
            // windowOffset.y + targetSize equals windowX.y, so this extends the page by chunk
            // pixels.
            extendPage(windowOffset, windowX, windowOffset.y + targetSize + chunk)
            rowHeight -= chunk
        }
    }

    /** Whether each printed page carries its "n of m" page number. */
    fun setPageNumberShown(shown: Boolean) {
        showPageNumbers = shown
    }

    /**
     * Lays [view] out at the display width, cuts it into pages of the requested media size (at row
     * boundaries where it can) and reports the page count to the print framework.
     */
    fun layoutView(view: View, attributes: PrintAttributes, cancellationSignal: CancellationSignal, resultCallback: LayoutResultCallback?) {
        if (cancellationSignal.isCanceled) {
            resultCallback?.onLayoutCancelled()
            return
        }
        val mediaSize = attributes.mediaSize ?: PrintAttributes.MediaSize.ISO_A4
        // Page size in points (1/72 inch) from the media size in mils (1/1000 inch).
        val pageWidth = mediaSize.widthMils * 72 / 1000
        // Media of 8500 by 11000 mils gives 612 by 792 points.
        val pageHeight = mediaSize.heightMils * 72 / 1000
        val contentWidth = display.width
        // Points per view pixel: a 612-point page over a 1080-pixel display gives about 0.567.
        val scale = pageWidth.toFloat() / contentWidth
        // The page number label sits above the content of each page and takes its height from it.
        var labelHeight = 0
        if (showPageNumbers) {
            // The label is created once and reused; onWrite also shifts content down whenever it
            // exists.
            val label = pageNumberView ?: ZCCustomTextView(activity, null).also { pageNumberView = it }
            label.text = "1"
            // Measured with one digit only to get a single line's height at the full content
            // width.
            label.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            labelHeight = label.measuredHeight
        }
        // Content height in view pixels is the page height divided by the scale, less the label:
        // 792 / 0.567 gives 1397 with no label.
        pageInfo = PageInfo(SizeSpec(pageWidth, pageHeight), scale, SizeSpec(contentWidth, (pageHeight / scale).toInt() - labelHeight))

        val container = LinearLayout(activity)
        container.orientation = LinearLayout.VERTICAL
        (view.parent as? ViewGroup)?.removeView(view)
        // A view can have only one parent, so it is detached above; addView would throw otherwise.
        container.addView(view)
        // Exact display width but unspecified height, so the container takes the view's full
        // height and every descendant gets real top and bottom values for splitting and drawing.
        container.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        container.layout(0, 0, container.measuredWidth, container.measuredHeight)
        rootView = container

        pages.clear()
        val windowOffset = Point(0, 0)
        // windowOffset.y is the current page's top and windowX.y the lowest row placed on it, in
        // view pixels; windowOffset.x gives the left edge of the bounds.
        val windowX = Point(contentWidth, 0)
        splitViewIntoPages(windowOffset, windowX, rootView, 0)
        // The last, partly filled page.
        if (windowX.y > windowOffset.y || pages.isEmpty()) {
            // rowBottom equals windowX.y, so the page closes at what was reached; an empty view
            // still yields one page.
            addPage(windowOffset, windowX, windowX.y)
        }
        val info = PrintDocumentInfo.Builder(documentName)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(pages.size)
            .build()
        // The content is always reported as changed.
        resultCallback?.onLayoutFinished(info, true)
    }

    override fun onFinish() {
        super.onFinish()
        pdfDocument?.close()
        callback.onPrintFinish()
    }

    override fun onLayout(oldAttributes: PrintAttributes, newAttributes: PrintAttributes, cancellationSignal: CancellationSignal, resultCallback: LayoutResultCallback, extras: Bundle) {
        // A new layout may change the media, so the old document is dropped and one is built for
        // newAttributes.
        pdfDocument?.close()
        printAttributes = newAttributes
        pdfDocument = PrintedPdfDocument(activity, newAttributes)
        // After a delay, hand the layout request over to the callback that builds the print view
        Handler().postDelayed(Runnable {
            // Cancellation is not checked here; the signal is passed on and layoutView checks it
            // once the view arrives.
            callback.getPrintView(AndroidViewPrintAdapterLayoutCallback(this, oldAttributes, newAttributes, cancellationSignal, resultCallback))
        }, 1000)

    }

    override fun onStart() {
        super.onStart()
        callback.onPrintStart()
    }

    /**
     * Writes every page whatever the ranges, then reports one range from page 0 to the highest
     * requested end.
     */
    override fun onWrite(ranges: Array<PageRange>, descriptor: ParcelFileDescriptor, signal: CancellationSignal, callback: WriteResultCallback) {

        val pdf = pdfDocument
        if (pdf == null) {
            callback.onWriteCancelled()
            return
        }

        // Cancelled before drawing: the document is closed and dropped, so later writes cancel
        // until onLayout builds a new one.
        if (signal.isCanceled) {
            pdf.close()
            pdfDocument = null
            callback.onWriteCancelled()
            return
        }

        // pageInfo is null until layoutView has run.
        val pageInfo = this.pageInfo!!
        val scaleFactor = pageInfo.scale
        // Page content is shifted down by the height of the page number label
        val offset = if (pageNumberView == null) 0f else pageNumberView!!.measuredHeight * scaleFactor

        var i = 0
        for (pageData in pages) {
            val pageNumber = i + 1

            // PDF page numbers here are 0-based, while pageNumber is 1-based for the label.
            val info = PdfDocument.PageInfo.Builder(pageInfo.pageSize.width, pageInfo.pageSize.height, i).create()
            val page = pdf.startPage(info)

            val bounds = pageData.bounds

            page.canvas.save()
            // Clip and translate are in points: the slice's top moves to just under the label, and
            // the clip hides rows belonging to the next page.
            page.canvas.clipRect(0, offset.toInt(), bounds.width(), offset.toInt() + bounds.height())
            // With the scale applied after, a view pixel y lands at y * scale - bounds.top +
            // offset, so the page's first row sits at the offset.
            page.canvas.translate(0f, 0f - bounds.top.toFloat() + offset)
            page.canvas.scale(scaleFactor, scaleFactor, 0f, 0f)

            rootView.draw(page.canvas)
            page.canvas.restore()

            val pageCount = pages.size

            val pageNumberView = pageNumberView

            if (showPageNumbers && pageNumberView != null) {
                val label = "" + pageNumber + " " + activity.resources.getString(R.string.ui_label_of) + " " + pageCount

                page.canvas.save()
                // Drawn at the page top in the same pixel-to-point scale as the content, in the
                // band the offset leaves free.
                page.canvas.scale(scaleFactor, scaleFactor, 0f, 0f)

                pageNumberView.text = label

                // Remeasured per page because the text changes.
                pageNumberView.measure(View.MeasureSpec.makeMeasureSpec(display.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                pageNumberView.layout(0, 0, pageNumberView.measuredWidth, pageNumberView.measuredHeight)

                pageNumberView.draw(page.canvas)

                page.canvas.restore()


            }
            pdf.finishPage(page)

            ++i
        }

        if (signal.isCanceled) {
            pdf.close()
            // A fresh document from the last attributes lets a repeated write work without a new
            // layout.
            pdfDocument = printAttributes?.let { PrintedPdfDocument(activity, it) }
            callback.onWriteCancelled()
        } else {
            try {
                // use closes the stream; the finally below closes the PDF and builds the next one
                // even when writing fails and onWriteFailed returns early.
                FileOutputStream(descriptor.fileDescriptor).use { out -> pdf.writeTo(out) }
            } catch (e: IOException) {
                callback.onWriteFailed(e.toString())
                return
            } finally {
                pdf.close()
                pdfDocument = printAttributes?.let { PrintedPdfDocument(activity, it) }
            }

            var maxPageNumber = if (ranges.isEmpty()) 1 else 0
            for (range in ranges) {
                // The highest end among all ranges is used; an empty array reports page 0 to 1.
                maxPageNumber = maxOf(maxPageNumber, range.end)
            }
            // For ranges 0-2 and 5-7 this reports pages 0 to 7.
            callback.onWriteFinished(arrayOf(PageRange(0, maxPageNumber)))
        }
    }

}
