package com.zoho.android.library.print;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.android.zmlpagebuilder.util.ZMLUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BasePrintDocumentAdapter extends PrintDocumentAdapter {
	private PrintedPdfDocument mPdfDocument;

	private Context mContext;

	private int pageHeight;
	private int pageWidth;
	private int totalpages = 1;
	private ViewGroup rootView;

	private float printWidthRatio = 1;

	private float pageMargin = 0.1f;
	private int leftMargin = 0;

	private List<View> rowList = new ArrayList<View>();

	private String printJobName = "Print";

	private PrintCallback mPrintCallback;

	public BasePrintDocumentAdapter(@NonNull Context context, @NonNull ViewGroup rootView) {
		super();
		mContext = context;
		if (rootView != null) {
			this.rootView = rootView;
		} else {
			throw new IllegalArgumentException("RootView cannot be null for print job ");
		}
	}

	@Override
	public void onLayout(
			PrintAttributes oldAttributes,
			PrintAttributes newAttributes,
			CancellationSignal cancellationSignal,
			LayoutResultCallback callback,
			Bundle metadata) {

		// Create a new PdfDocument with the requested page attributes
		if (mPdfDocument != null) {
			mPdfDocument.close();
		}
		mPdfDocument = new PrintedPdfDocument(mContext, newAttributes);
		// Integer division runs first, so the paper size is truncated to whole inches, e.g. 8500
		// mils gives 8, times (int)(32 * scale).
		pageHeight = newAttributes.getMediaSize().getHeightMils() / 1000 * (int) (32 * ZMLUtil.getDeviceScale());
		pageWidth = newAttributes.getMediaSize().getWidthMils() / 1000 * (int) (32 * ZMLUtil.getDeviceScale());

		// Fraction of the page width kept after subtracting the 10% margin, divided by the view
		// width; never raised above 1, so content shrinks but never enlarges. A view measured at
		// zero width yields infinity, which is then clamped to 1.
		printWidthRatio = (pageWidth - (pageMargin * pageWidth)) / rootView.getMeasuredWidth();
		if (printWidthRatio > 1) {
			printWidthRatio = 1;
		}
		// Centres the scaled view horizontally; the same value is reused as the top offset and
		// vertical margin.
		leftMargin = (int) ((pageWidth - rootView.getMeasuredWidth() * printWidthRatio) / 2);
		// Respond to cancellation request
		if (cancellationSignal.isCanceled()) {
			callback.onLayoutCancelled();
			return;
		}

		// Compute the expected number of printed pages
		totalpages = getTotalpages();

		if (totalpages > 0) {
			PrintDocumentInfo.Builder builder = new PrintDocumentInfo
					.Builder(getPrintJobName())
					.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
					.setPageCount(totalpages);

			PrintDocumentInfo info = builder.build();

			callback.onLayoutFinished(info, true);
		} else {
			callback.onLayoutFailed("Page count is zero.");
		}
	}

	public int getPageHeightWithoutMargin() {
		// Uses the horizontal margin on both top and bottom of the page.
		return pageHeight - leftMargin * 2;
	}


	@Override
	public void onWrite(
			final PageRange[] pages,
			final ParcelFileDescriptor destination,
			final CancellationSignal cancellationSignal,
			final WriteResultCallback callback) {

		// Null when onLayout has not run or an earlier write was cancelled.
		if (mPdfDocument == null) {
			// print cancel
			callback.onWriteCancelled();
			return;
		}

		// Respond to cancellation request
		if (cancellationSignal.isCanceled()) {
			mPdfDocument.close();
			mPdfDocument = null;
			callback.onWriteCancelled();
			return;
		}

		int drawnChildCount = 0;
		int clipedViewHeight = 0;

		int pageHeight = getPageHeightWithoutMargin();
		for (int pageNo = 0; pageNo < totalpages; pageNo++) {
			// Create a page description
			PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth, this.pageHeight, pageNo).create();

			// Create a page
			PdfDocument.Page page = mPdfDocument.startPage(newPage);

			// Draw the rows that fit on this page
			Canvas canvas = page.getCanvas();
			canvas.save();
			canvas.translate(leftMargin, leftMargin);
			canvas.scale(printWidthRatio, printWidthRatio, 0, 0);
			canvas.clipRect(0, 0, rootView.getMeasuredWidth(), pageHeight / printWidthRatio); // here width of view is adjusted with page margins

			int usedHeight = 0;
			int lastDrawnViewHeight = leftMargin;

			// Resumes from the first row not yet fully drawn on earlier pages.
			for (int j = drawnChildCount; j < rowList.size(); j++) {
				View child = rowList.get(j);
				boolean isClipedView = false;

				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
				int viewHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

				int scaleViewHeight;
				if (clipedViewHeight > 0) {
					// A row split across pages is measured only by its part still to be drawn.
					scaleViewHeight = (int) ((viewHeight - clipedViewHeight) * printWidthRatio);
				} else {
					scaleViewHeight = (int) (viewHeight * printWidthRatio);
				}

				// Draw when the row fits in the space left, or when it is taller than a whole page
				// and must be split anyway; otherwise move to the next page.
				if (((scaleViewHeight + usedHeight) < pageHeight || (scaleViewHeight > pageHeight))) {
					// For a split row, shift up by the part already printed so the next slice
					// shows.
					canvas.translate(params.leftMargin, clipedViewHeight > 0 ? leftMargin - clipedViewHeight + params.topMargin : lastDrawnViewHeight + params.topMargin);

					onPreDrawOfRow(child, j, canvas);
					if (scaleViewHeight > pageHeight) {
						// Adds the unscaled height consumed on this page to the row's printed
						// offset.
						clipedViewHeight = (int) (clipedViewHeight + (pageHeight - usedHeight) / printWidthRatio); // refer 1
						child.draw(canvas);
						isClipedView = true;
					} else {
						child.draw(canvas);
						lastDrawnViewHeight = viewHeight;
						usedHeight += scaleViewHeight;
						drawnChildCount++;
						clipedViewHeight = 0;
					}
					onPostDrawOfRow(child, j, canvas);
					canvas.translate(-params.leftMargin, -params.topMargin);
				} else {
					break;
				}

				// refer 1 : consider the height where preview view on device is cut and first part is shown on first page and another part on second page
				// in second page, message prev view holder will have height greater than page height, so it won't get drawn
				// for that we are adding margin to it's top and at the time of drawing, we will draw subset of child.

				if (isClipedView) {
					break;
				}
			}

			// Restores the state from save() so the next page starts untransformed.
			canvas.restore();
			// Finish the page
			mPdfDocument.finishPage(page);
		}

		try {
			// Write the document content
			mPdfDocument.writeTo(new FileOutputStream(
					destination.getFileDescriptor()));
		} catch (IOException e) {
			callback.onWriteFailed(e.toString());
			return;
		}

		// Done
		PageRange[] writtenPages = computeWrittenPages(pages);

		callback.onWriteFinished(writtenPages);
	}

	private PageRange[] computeWrittenPages(PageRange[] pageRanges) {
		// compute the written page range
		int start = 0;
		int end = 1;
		for (int i = 0; i < pageRanges.length; i++) {
			// The largest end among the requested ranges is reported.
			if (i == 0 || pageRanges[i].getEnd() > end) {
				end = pageRanges[i].getEnd();
			}
		}

		PageRange[] newPageRanges = {new PageRange(start, end)};
		return newPageRanges;
	}


	/**
	 * Rebuilds the row list, then simulates filling pages with scaled row heights. A row taller
	 * than a page adds pages for its overflow; e.g. page 100, used 40, row 250: remainder 190
	 * gives 190/100+1 = 2 extra pages and 90 used.
	 */
	public int getTotalpages() {
		getRowsList(rootView);
		int pagecount = 1;
		int usedHeight = 0;
		int pageHeight = getPageHeightWithoutMargin();
		for (int i = 0; i < rowList.size(); i++) {
			View child = rowList.get(i);

			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
			int childheight = (int) ((params.topMargin + params.bottomMargin + child.getMeasuredHeight()) * printWidthRatio);

			// Reaching exactly the page height also starts a new page.
			if ((usedHeight + childheight) >= pageHeight) {
				if (childheight < pageHeight) {
					pagecount++;
					usedHeight = childheight;
				} else {
					if (usedHeight > 0) {
						int remHeight = childheight - (pageHeight - usedHeight);
						int increasablePages = (remHeight / pageHeight) + 1;
						pagecount += increasablePages;
						usedHeight = remHeight % pageHeight;
					} else {
						int increasablePages = ((childheight + pageHeight - 1) / pageHeight) - 1;
						pagecount += increasablePages;
						usedHeight = childheight % pageHeight;
					}
				}
			} else {
				usedHeight += childheight;
			}
		}
		return pagecount;
	}

	private void getRowsList(ViewGroup rootView) {
		if (rootView != null) {
			rowList.clear();
			// When a subclass supplies no rows, the whole root view is printed as a single row.
			if (!getRowsList(rootView, rowList)) {
				rowList.add(rootView);
			}
		}
	}

	/**
	 * @param rootView view
	 * @param rowList  empty list for row list
	 * @note Important : keep the all data inside the rows in root view only. Do not add any data buddies like DateBuddy/UnreadBuddy to root view.
	 */
	protected boolean getRowsList(ViewGroup rootView, List<View> rowList) {
		// Subclasses override this to fill rowList with printable rows and return true; each row
		// needs MarginLayoutParams.
		return false;
	}

	public String getPrintJobName() {
		return printJobName;
	}

	public void setPrintJobName(String printJobName) {
		this.printJobName = printJobName;
	}

	protected void onPreDrawOfRow(View row, int rowNo, Canvas canvas) {

	}

	protected void onPostDrawOfRow(View row, int rowNo, Canvas canvas) {

	}

	public void setPrintCallback(PrintCallback printCallback) {
		mPrintCallback = printCallback;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (mPrintCallback != null) {
			mPrintCallback.onPrintFinish();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mPrintCallback != null) {
			mPrintCallback.onPrintStart();
		}
	}
}
