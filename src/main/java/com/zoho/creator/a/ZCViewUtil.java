/*
 * Static helpers for report screens. They paginate record datablocks into page-sized layouts for
 * the Android print framework, build footer and popup menus, map ActionType values to labels, and
 * run and report push-notification and save-offline actions. They also persist search history,
 * prepare custom summary HTML for WebView printing, wire the custom-filter dropdown, and download
 * media files of an offline-saved report in batches of 50. The print path shares one static field,
 * printingLinLayout, as the page being filled: getDataBlockListForPrint creates it per record, and
 * getTableLayout and getZMLLayout append to it, flush it into the caller's container when it is
 * full, and return the running height and a flag packed as "height@ZCSep@flag". Report actions run
 * in two steps keyed by the same int state: doBackgroundActionsInReport does the server work, then
 * onPostExecuteActionsInReport shows the matching dialog, reading the flags the first step set on
 * the ZCView.
 */
package com.zoho.creator.a;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.Datablock;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.JSONParser;
import com.zoho.creator.jframework.RecordActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCCondition;
import com.zoho.creator.jframework.ZCCustomFilter;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCHtmlTag;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordAction;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCResponse;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCURL;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.File;
import java.io.InterruptedIOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Node;

public class ZCViewUtil {

	/**
	 * The page currently being filled during print pagination. It is shared by
	 * getDataBlockListForPrint, getTableLayout and getZMLLayout, which replace it with a fresh
	 * LinearLayout each time a page is flushed, so these methods must run on one thread and one
	 * print job at a time.
	 */
	private static LinearLayout printingLinLayout;
	public static boolean calendarFooterViewIconsVisible = false;

	/**
	 * Builds a ZCPrintDocumentAdapter that carries the page-number flag, file name, selected
	 * records, view and front view, and starts a system print job with it. Below API 19 nothing is
	 * printed and null is returned, so callers must handle a null adapter.
	 */
	public static ZCPrintDocumentAdapter setSettingsToZCPrintDocumentAdapter(
			ZCActionBarActivity mActivity, boolean isPageNumberShown,
			PrintAttributes.MediaSize mediaSize, String fileName,
			List<ZCRecord> selectedRecords, ZCView zcView,
			View viewToBeFrontForPrint) {
		ZCPrintDocumentAdapter printAdap = null;

		// PrintManager and the print framework exist only from API level 19.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			PrintManager printMgr = (PrintManager) mActivity
					.getPrimaryBaseContext().getSystemService(
							Context.PRINT_SERVICE);

			// The job name is the localized app name followed by a newline.
			String jobName = mActivity.getString(R.string.ui_label_appname)
					+ "\n";

			PrintAttributes.Builder b = new PrintAttributes.Builder();
			// With no media size given, the job falls back to ISO A4.
			if (mediaSize != null) {
				b.setMediaSize(mediaSize);
			} else {
				b.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
			}

			// Every setter runs before print(), because once the job starts the framework begins
			// calling the adapter's callbacks.
			printAdap = new ZCPrintDocumentAdapter(mActivity);
			printAdap.setConstructHere(true);
			printAdap.setPageNumberShown(isPageNumberShown);
			printAdap.setFileName(fileName);
			printAdap.setSelectedRecords(selectedRecords);
			printAdap.setZcView(zcView);
			printAdap.setViewToBeFrontForPrint(viewToBeFrontForPrint);

			printMgr.print(jobName, printAdap, b.build());
		}

		// The result is null when the API check above fails.
		return printAdap;
	}

	/**
	 * Lays out every selected record as one or more page-sized vertical LinearLayouts inside
	 * datablockLayoutForPrint. Content is optional page-number text, then, for each detail
	 * datablock, an optional title plus table rows or a custom ZML layout per record. A page is
	 * flushed and a new one started whenever the next item would reach the page height. In preview
	 * mode, work stops after the first flushed page or the first record. After a delay, the pages
	 * are measured and, for a real print, handed to the adapter before its onLayout is invoked.
	 */
	public static void getDataBlockListForPrint(int width, int height,
			final ZCView zcView, final ZCActionBarActivity mactivity,
			final Fragment frag, final boolean isFromPreview,
			List<ZCRecord> selectedRecords,
			final LinearLayout datablockLayoutForPrint,
			final boolean isPageNumberShown,
			final ZCPrintDocumentAdapter zcPrintAdap,
			final PrintAttributes oldAttributes,
			final PrintAttributes newAttributes,
			final CancellationSignal cancellationSignal,
			final PrintDocumentAdapter.LayoutResultCallback callback, final Bundle metadata) {
		Display display = mactivity.getWindowManager().getDefaultDisplay();
		// Print-to-screen ratios; for example, a print width of 1240 on a 620-pixel-wide display
		// gives a widthFactorPrint of 2.0.
		double widthFactorPrint = (double) width / display.getWidth();
		double heightFactorPrint = (double) height / display.getHeight();
		// Clears pages from any previous pass, so each call rebuilds the output from scratch.
		datablockLayoutForPrint.removeAllViews();
		// Pixels per dp at print size. With density 2 and widthFactorPrint 2.0, scale is 4, so the
		// 10 * scale paddings below become 40 px.
		final float scale = (float) (mactivity.getResources()
				.getDisplayMetrics().density * widthFactorPrint);
		// In preview, text keeps its nominal size (14 sp stays 14). For a real print it is
		// multiplied by the width ratio, so 14 becomes 28 at a factor of 2.0.
		double fontScaleFactor = 1;
		if (isFromPreview) {
			fontScaleFactor = 1;
		} else {
			fontScaleFactor = widthFactorPrint;
		}
		// Each record starts on a new page, because printingLinLayout is replaced at the top of
		// every iteration.
		for (int l = 0; l < selectedRecords.size(); l++) {
			ZCRecord record = selectedRecords.get(l);

			printingLinLayout = new LinearLayout(mactivity);
			printingLinLayout.setOrientation(LinearLayout.VERTICAL);

			// isComplete travels through both helpers and back. At the end of the record it
			// decides whether the page still being filled is added to the container.
			boolean isComplete = false;
			// -1 marks the page-number height as not yet measured. Because it is reset for every
			// record, the measurement runs once per record.
			int pageNumberTextViewHeight = -1;
			int printLinLayoutHeight = 0;
			// The page label reads "(record index + 1) <localized of> total", for example "2 of 5"
			// for the second of five selected records.
			if (isPageNumberShown) {
				ProximaNovaTextView pageNumberTextView = ZCViewUtil
						.createNewProximaNovaTextView(
								mactivity,
								mactivity
										.getResources()
										.getColor(
												R.color.rec_summary_lft_col_txt_color_like_crm),
								ProximaNovaTextStyle.NORMAL, Gravity.CENTER,
								(l + 1) + " "
										+ mactivity.getResources().getString(
												R.string.recordsummary_label_of)
										+ " " + selectedRecords.size(),
								(int) (14 * fontScaleFactor));

				LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				pageNumberTextView.setPadding(0, (int) (10 * scale), 0, 0);
				pageNumberTextView.setLayoutParams(textViewParams);
				printingLinLayout.addView(pageNumberTextView);

				if (pageNumberTextViewHeight == -1) {
					// measure(0, 0) passes UNSPECIFIED specs, so the measured height is the
					// natural height of the page so far, which here is just the page-number text.
					printingLinLayout.measure(0, 0);
					pageNumberTextViewHeight = printingLinLayout.getMeasuredHeight();
				}
				printLinLayoutHeight = pageNumberTextViewHeight;

			}
			// Datablocks are rendered in the view's detail order, and each one adds its height to
			// printLinLayoutHeight.
			for (int i = 0; i < zcView.getDetailViewDatablocksList().size(); i++) {
				Datablock datablock = zcView.getDetailViewDatablocksList()
						.get(i);

				// A title row appears only when the datablock has its header enabled and the
				// view's layouts tag was found. Its measured height counts toward the page budget,
				// but it is never checked against the page height on its own.
				if (datablock.isHeaderEnabled()
						&& zcView.isLayoutsTagFound()) {
					ProximaNovaTextView datablockTitleTextView = ZCViewUtil
							.createNewProximaNovaTextView(
									mactivity,
									mactivity
											.getResources()
											.getColor(
													R.color.rec_summary_lft_col_txt_color_like_crm),
									ProximaNovaTextStyle.NORMAL,
									Gravity.CENTER_VERTICAL, datablock.getTitle(),
									(int) (14 * fontScaleFactor));

					LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					datablockTitleTextView.setPadding((int) (10 * scale),
							(int) (10 * scale), 0, 0);
					datablockTitleTextView.setLayoutParams(textViewParams);

					printingLinLayout.addView(datablockTitleTextView);
					datablockTitleTextView.measure(0, 0);
					printLinLayoutHeight = printLinLayoutHeight
							+ datablockTitleTextView.getMeasuredHeight();
				}

				// Defaults assume the datablock draws from the outer view itself. Both are
				// overwritten below for related-view blocks.
				ZCView currentZcViewToPrint = zcView;
				Datablock tempDatablock = datablock;
				// The same task object both fetches the related view and builds table rows through
				// getRowForPrint, so it is passed on to getTableLayout and getZMLLayout.
				RelatedViewDownloaderTask zcViewTask = new RelatedViewDownloaderTask(
						mactivity, selectedRecords.get(l), frag, zcView,
						datablock);
				// The first argument is true only for a real print, never for a preview.
				zcViewTask.setPrintProperties(isFromPreview == false,
						fontScaleFactor, heightFactorPrint);
				// Block type 1, or type 2 whose related view is already in the map under
				// "viewID_recordId" (for example "42_1001"), runs doInBackground directly on this
				// thread. Any other block is executed as an AsyncTask and awaited, and only when
				// the network is available.
				if (datablock.getBlockType() == 1
						|| (datablock.getBlockType() == 2 && zcView
								.getRelatedDatablocksViewMap().containsKey(
										datablock.getViewID() + "_"
												+ record.getRecordId()))) {
					currentZcViewToPrint = zcViewTask.doInBackground();
				} else {
					// Without a network the task is not run, and currentZcViewToPrint keeps the
					// outer view assigned above.
					if (MobileUtil.isNetworkAvailable(mactivity)) {
						try {
							// get() blocks until the task finishes. If it is interrupted or fails,
							// currentZcViewToPrint is set to null and this datablock is skipped.
							currentZcViewToPrint = zcViewTask.execute()
									.get();
						} catch (InterruptedException e) {
							e.printStackTrace();
							currentZcViewToPrint = null;
						} catch (ExecutionException e) {
							e.printStackTrace();
							currentZcViewToPrint = null;
						}
					}
				}
				// A null result from the related-view task skips this datablock and leaves the
				// page and its height untouched.
				if (currentZcViewToPrint == null) {
					continue;
				}
				// For type 2 the first datablock of the fetched related view becomes the template,
				// and if that view has no datablocks the outer datablock is kept. Type 1 uses its
				// own datablock.
				if (datablock.getBlockType() == 2) {
					if (currentZcViewToPrint.getDetailViewDatablocksList()
							.size() > 0) {
						tempDatablock = currentZcViewToPrint
								.getDetailViewDatablocksList().get(0);
					}
				} else if (datablock.getBlockType() == 1) {
					tempDatablock = datablock;
				}
				if (tempDatablock == null) {
					return;
				}

				// Layout type -2 takes the table-row path. Any other value builds the datablock's
				// custom layout XML through the ZML builder.
				if (tempDatablock.getLayoutType() == -2) {
					int recordSummaryPadginInDp = ZCTheme
							.getRecordSummaryLeftAndRightPaddingWidth();
					// Table width is the page width minus left and right padding scaled to print.
					// With a width of 1240, padding of 16 dp and scale 4, it is 1240 - 2 * 64 =
					// 1112.
					float tableWidth = width - (2 * ((recordSummaryPadginInDp)
							* scale));
					if (datablock.getBlockType() == 1) {
						String hetAndisComplete = getTableLayout(
								tempDatablock, currentZcViewToPrint,
								tableWidth, record, mactivity, scale,
								printLinLayoutHeight, zcViewTask, height,
								isComplete, datablockLayoutForPrint,isFromPreview);
						// Unpacks the helper's result; for example, "640@ZCSep@false" gives a
						// running height of 640 and isComplete false.
						String[] heightAndBoolArray = hetAndisComplete
								.split("@ZCSep@");
						printLinLayoutHeight = Integer
								.parseInt(heightAndBoolArray[0]);
						isComplete = Boolean
								.parseBoolean(heightAndBoolArray[1]);
					} else if (datablock.getBlockType() == 2) {
						// For a related view, every record is rendered with the same template and
						// the running height is threaded from one call to the next.
						for (int n = 0; n < currentZcViewToPrint.getRecords()
								.size(); n++) {
							ZCRecord record1 = currentZcViewToPrint
									.getRecords().get(n);

							String hetAndisComplete = getTableLayout(
									tempDatablock, currentZcViewToPrint,
									tableWidth, record1, mactivity, scale,
									printLinLayoutHeight, zcViewTask, height,
									isComplete, datablockLayoutForPrint,isFromPreview);
							String[] heightAndBoolArray = hetAndisComplete
									.split("@ZCSep@");
							printLinLayoutHeight = Integer
									.parseInt(heightAndBoolArray[0]);
							isComplete = Boolean
									.parseBoolean(heightAndBoolArray[1]);
							// A 1-px gray divider goes between consecutive related records but not
							// after the last one. Its height is not added to printLinLayoutHeight.
							if (n != currentZcViewToPrint.getRecords().size() - 1) {

								View lineView = new View(mactivity);
								ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
										android.view.ViewGroup.LayoutParams.MATCH_PARENT,
										1);
								lineView.setLayoutParams(params);
								lineView.setBackgroundColor(Color.GRAY);

								printingLinLayout.addView(lineView);
							}
							// In preview, once a page has been flushed into the container, the
							// remaining related records are skipped.
							if (datablockLayoutForPrint.getChildCount() > 0
								&& isFromPreview) {
									break;
							}
						}
						// An empty related view still takes 48 dp, filled with a "no records"
						// message.
						if (currentZcViewToPrint.getRecords().size() == 0) {
							ProximaNovaTextView noRecordsTextView = ZCViewUtil
									.createNewProximaNovaTextView(
											mactivity,
											mactivity
													.getResources()
													.getColor(
															R.color.rec_summary_lft_col_txt_color_like_crm),
											ProximaNovaTextStyle.NORMAL,
											Gravity.CENTER,
											mactivity
													.getResources()
													.getString(
															R.string.commonerror_norecordsfound),
											(int) (10 * fontScaleFactor));
							// For print the message gets a fixed width and height. In preview it
							// only gets a minimum height, so it can wrap to the on-screen width.
							if (!isFromPreview) {
								noRecordsTextView
										.setLayoutParams(new ViewGroup.LayoutParams(
												width,(int)(48*scale)));
							} else {
								noRecordsTextView
										.setMinHeight((int) (48 * scale));
							}
							// This uses the same strict fit test as the helpers. With a page
							// height of 1754, a used height of 1600 and 48 * 4 = 192, the sum 1792
							// does not fit, so the message opens a new page whose height starts at
							// 192.
							if (printLinLayoutHeight
									+ (int) (48 * scale) < height) {
								printingLinLayout
										.addView(noRecordsTextView);
								printLinLayoutHeight = printLinLayoutHeight
										+ (int) (48 * scale);

							}else{
								// The full page is flushed into the container, and the message
								// becomes the first child of a fresh page.
								datablockLayoutForPrint
										.addView(printingLinLayout);
								printingLinLayout = new LinearLayout(
										mactivity);
								printingLinLayout
										.setOrientation(LinearLayout.VERTICAL);
								printingLinLayout
										.addView(noRecordsTextView);
								printLinLayoutHeight = (int) (48 * scale);
								if (isFromPreview) {
                                    break;
								}
							}
						}
					}
				} else {
					// The custom layout is read from the outer datablock's XML node, not from
					// tempDatablock.
					Node customNode = datablock
							.getCustomLayoutXmlNode();
					ZMLPageComponentsBuilder builderObj = new ZMLPageComponentsBuilder();
					// The builder scales fonts and heights the same way as the table path and gets
					// the page width.
					builderObj.setPrintProperties(isFromPreview == false,
							fontScaleFactor, heightFactorPrint, width);
					builderObj.setActivity(mactivity);
					ZCPageLayout zcLayout = null;
					// Skips leading non-panel children, such as whitespace text nodes, until the
					// first element named "panel".
					Node panelNode = customNode.getFirstChild();
					while (panelNode != null && !"panel".equals(panelNode.getNodeName())) {
						panelNode = panelNode.getNextSibling();
					}
					
					// A layout object is built from the first child of the custom node that is
					// named "panel"; without one this datablock is skipped.
					if (panelNode != null) {
						zcLayout = builderObj.getLayoutObject(panelNode);
					}
					if (zcLayout == null) {
						continue;
					}
					// The layout is built as a single record layout rather than a listing row.
					zcLayout.setRecordListing(false);
					// For print, the page is sized to the target page. In preview it is sized to
					// the display, because the preview is shown on screen.
					if (!isFromPreview) {
						printingLinLayout
								.setLayoutParams(new ViewGroup.LayoutParams(
										width, height));
					} else {
						printingLinLayout
								.setLayoutParams(new ViewGroup.LayoutParams(
										display.getWidth(),
										display.getHeight()));
					}
					// Type 1 renders the current record. Type 2, below, renders every record of
					// the related view with the same layout object and builder.
					if (datablock.getBlockType() == 1) {
						
						String heightAndisComplete = getZMLLayout(
								tempDatablock, currentZcViewToPrint, record,
								mactivity, scale, printLinLayoutHeight,
								zcViewTask, height, width, isComplete,
								datablockLayoutForPrint, isFromPreview,zcLayout,builderObj);
						
						String[] heightAndIsCompleteStringArray = heightAndisComplete
								.split("@ZCSep@");
						printLinLayoutHeight = Integer
								.parseInt(heightAndIsCompleteStringArray[0]);
						isComplete = Boolean.parseBoolean(heightAndIsCompleteStringArray[1]);
					} else if (datablock.getBlockType() == 2) {
						String heightAndisComplete; 
						// heightAndisComplete is declared outside the loop but reassigned on every
						// iteration. The running height flows from one record to the next.
						for(int n=0;n<currentZcViewToPrint.getRecords().size();n++){
							ZCRecord record1 = currentZcViewToPrint.getRecords().get(n);
							 heightAndisComplete = getZMLLayout(
									tempDatablock, currentZcViewToPrint, record1,
									mactivity, scale, printLinLayoutHeight,
									zcViewTask, height, width, isComplete,
									datablockLayoutForPrint, isFromPreview,zcLayout,builderObj);
							String[] heightAndIsCompleteStringArray = heightAndisComplete
									.split("@ZCSep@");
							printLinLayoutHeight = Integer
									.parseInt(heightAndIsCompleteStringArray[0]);
							isComplete = Boolean.parseBoolean(heightAndIsCompleteStringArray[1]);
							// Records are separated by the same 1-px gray divider as in the table
							// path, which is not counted toward the height.
							if (n != currentZcViewToPrint.getRecords()
									.size() - 1) {
	
								View lineView = new View(mactivity);
								ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
										android.view.ViewGroup.LayoutParams.MATCH_PARENT,
										1);
								lineView.setLayoutParams(params);
								lineView.setBackgroundColor(Color.GRAY);
	
								printingLinLayout.addView(lineView);
							}
							if (datablockLayoutForPrint.getChildCount() > 0
									&& isFromPreview) {// if subform goes in second page,
											// we are completely showing first
										// page only and printing for 1 st child
											// of first subform
								break;
							}
						}
						// An empty related view gets the same 48 dp "no records" message and the
						// same page-break rule as the table path.
						if (currentZcViewToPrint.getRecords().size() == 0) {
							ProximaNovaTextView noRecordsTextView = ZCViewUtil
									.createNewProximaNovaTextView(
											mactivity,
											mactivity
													.getResources()
													.getColor(
															R.color.rec_summary_lft_col_txt_color_like_crm),
											ProximaNovaTextStyle.NORMAL,
											Gravity.CENTER,
											mactivity
													.getResources()
													.getString(
															R.string.commonerror_norecordsfound),
											(int) (10 * fontScaleFactor));
							if (!isFromPreview) {
								noRecordsTextView
										.setLayoutParams(new ViewGroup.LayoutParams(
												width,(int)(48*scale)));
							} else {
								noRecordsTextView
										.setMinHeight((int) (48 * scale));
							}
							if (printLinLayoutHeight
									+ (int) (48 * scale) < height) {
								printingLinLayout
										.addView(noRecordsTextView);
								printLinLayoutHeight = printLinLayoutHeight
										+ (int) (48 * scale);

							}else{
								datablockLayoutForPrint
										.addView(printingLinLayout);
								printingLinLayout = new LinearLayout(
										mactivity);
								printingLinLayout
										.setOrientation(LinearLayout.VERTICAL);
								printingLinLayout
										.addView(noRecordsTextView);
								printLinLayoutHeight = (int) (48 * scale);
								if (isFromPreview) {
                                    break;
								}
							}
						}
					}
				}
				// In preview, once the first page has been flushed, no further datablocks are
				// rendered for this record.
				if (datablockLayoutForPrint.getChildCount() > 0 && isFromPreview) {
					break;
				}

			}

			// Adds the last, partly filled page of the record. Without this, trailing content that
			// never triggered a page break would be lost.
			if (!isComplete) {
				datablockLayoutForPrint.addView(printingLinLayout);
			}
			// In preview only the first selected record is laid out.
			if (isFromPreview) {
                break;
			}
		}
		
		// The final pass runs 1000 ms later on the container's message queue. At that point each
		// page is given its natural size through measure and layout, with the drawing cache
		// enabled, before the adapter uses the container.
		datablockLayoutForPrint.postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < datablockLayoutForPrint.getChildCount(); i++) {
					// Only LinearLayout children are treated as pages; other child types are left
					// as they are.
					if (datablockLayoutForPrint.getChildAt(i) instanceof LinearLayout) {

						LinearLayout printingLayout = (LinearLayout) datablockLayoutForPrint
								.getChildAt(i);
						printingLayout.measure(0, 0);
						printingLayout.layout(0, 0,
								printingLayout.getMeasuredWidth(),
								printingLayout.getMeasuredHeight());
						printingLayout.setDrawingCacheEnabled(true);
					}

				}

				// Only a real print hands the container to the adapter and calls its onLayout with
				// the arguments given to this method. A preview just keeps the pages on screen.
				if (!isFromPreview) {
					zcPrintAdap.setPrintingLayout(datablockLayoutForPrint);
					zcPrintAdap.onLayout(oldAttributes, newAttributes,
							cancellationSignal, callback, metadata);
				}
			}
		}, 1000);
	}

	/**
	 * Builds one record's view from the ZML page layout, fills in its values and adds it to the
	 * shared page, or flushes the page and starts a new one when it does not fit. Returns the
	 * updated height and the unchanged isComplete as "height@ZCSep@flag".
	 */
	private static String getZMLLayout(Datablock tempDatablock,
			ZCView currentZcViewToPrint, ZCRecord record,
			ZCActionBarActivity mactivity, float scale,
			int printLinLayoutHeight, RelatedViewDownloaderTask zcViewTask,
			int height, int width, boolean isComplete,
			LinearLayout datablockLayoutForPrint, boolean isFromPreview, ZCPageLayout zcLayout,ZMLPageComponentsBuilder builderObj) {
		Display display = mactivity.getWindowManager().getDefaultDisplay();
		// The record's position in the view's record list is passed as the row index. A record
		// that is not in that list gives -1.
		View layout = MobileUtil.constructRecordListingCustomLayoutFromZml(
				builderObj, currentZcViewToPrint, mactivity, record, currentZcViewToPrint.getRecords().indexOf(record), -1, zcLayout);
		layout.measure(0, 0);
		// The third-from-last argument is true only for a real print.
		MobileUtil.setRecordValuesForViews(layout, record, mactivity,
				tempDatablock, currentZcViewToPrint, false, (!isFromPreview),
				true);
		
			// The width-adjusting observer is attached only when the built view has no adjust_tag.
			if(layout.getTag(R.id.adjust_tag)==null) {
			builderObj.attachViewTreeObserverToListRow((ViewGroup) layout, "width");
		}

		// Left padding is scaled to print, and the view is measured again so the fit test sees the
		// padded height.
		layout.setPadding((int) (10 * scale), 0, 0, 0);
		layout.measure(0, 0);
		// The fit test is strict. With a page height of 1754 and 1500 used, a layout of 254 sums
		// to exactly 1754 and moves to a new page.
		if (printLinLayoutHeight
				+ layout.getMeasuredHeight() < height) {
			printLinLayoutHeight += layout.getMeasuredHeight();
			printingLinLayout.addView(layout);


		} else {
			// The full page is flushed, and the layout becomes the first child of a fresh page
			// sized like the one in getDataBlockListForPrint. It goes there even if it is taller
			// than a page.
			datablockLayoutForPrint.addView(printingLinLayout);
			printingLinLayout = new LinearLayout(mactivity);
			printingLinLayout
					.setOrientation(LinearLayout.VERTICAL);
			if (!isFromPreview) {
				printingLinLayout
						.setLayoutParams(new ViewGroup.LayoutParams(
								width, height));
			} else {
				printingLinLayout
						.setLayoutParams(new ViewGroup.LayoutParams(
								display.getWidth(),
								display.getHeight()));
			}
			if (!isFromPreview) {
				printingLinLayout
						.setLayoutParams(new ViewGroup.LayoutParams(
								width, height));
			}
			// The new page's height starts with this layout alone; no page-number text is
			// repeated.
			printLinLayoutHeight = layout.getMeasuredHeight();
			printingLinLayout.addView(layout);
		}
		// Packs the height and flag for the caller to split on "@ZCSep@".
		return printLinLayoutHeight+"@ZCSep@"+isComplete;
	}

	/**
	 * Renders one record as table rows, one row per datablock field that has a value, and breaks
	 * pages the same way as getZMLLayout. Returns "height@ZCSep@flag", with isComplete set to
	 * false after any row that fits.
	 */
	private static String getTableLayout(Datablock tempDatablock,
			ZCView currentZcViewToPrint, float tableWidth, ZCRecord record,
			ZCActionBarActivity mactivity, float scale,
			int printLinLayoutHeight, RelatedViewDownloaderTask zcViewTask,
			int height, boolean isComplete,
			LinearLayout datablockLayoutForPrint, boolean isFromPreview) {
		TableRow tr;
		List<ZCField> dataBlockFields = new ArrayList<ZCField>();
		// Datablock fields are listed by link name. Names missing from the view's columns, and
		// columns with no type, are dropped before rendering.
		for (int k = 0; k < tempDatablock.getDatablockFieldsStringList()
				.size(); k++) {
			String fieldLinkName = tempDatablock
					.getDatablockFieldsStringList().get(k);
			ZCField zcField = currentZcViewToPrint
					.getColumn(fieldLinkName);
			if (zcField != null && zcField.getType() != null) {
				dataBlockFields.add(zcField);
			}
		}
		// Values are looked up by the field's name. A field with no entry in the record produces
		// no row and never touches the page height.
		HashMap<String, ZCRecordValue> recordValueHashMap = record
				.getRecordValueMap();
		for (int m = 0; m < dataBlockFields.size(); m++) {
			ZCField dataBlockField = dataBlockFields.get(m);
			ZCRecordValue currentFieldsRecordValue = recordValueHashMap
					.get(dataBlockField.getFieldName());
			if (currentFieldsRecordValue != null) {
				// All three branches build the row in the same way, so the position of a field in
				// the list does not change its row.
				if (m == 0) {
					tr = zcViewTask.getRowForPrint(
							currentFieldsRecordValue,
							record, tableWidth);
				} else if (m < dataBlockFields.size() - 1) {
					tr = zcViewTask.getRowForPrint(
							currentFieldsRecordValue,
							record, tableWidth);
				} else {
					tr = zcViewTask.getRowForPrint(
							currentFieldsRecordValue,
							record, tableWidth);
				}
				// Measures the row with unspecified specs to get its natural height for the
				// page-budget check.
				tr.measure(0, 0);

				if (printLinLayoutHeight
						+ tr.getMeasuredHeight() < height) {
					printingLinLayout.addView(tr);
					printLinLayoutHeight = printLinLayoutHeight
							+ tr.getMeasuredHeight();
					isComplete = false;
				} else {

					// When a row does not fit, it is retried on the next page through m--. If the
					// page is still empty, the row is placed anyway, because a row taller than a
					// whole page would otherwise be retried forever.
					if (printingLinLayout.getChildCount() == 0) {
						printingLinLayout.addView(tr);
					} else {
						m--;
					}
					datablockLayoutForPrint
							.addView(printingLinLayout);
					printingLinLayout = new LinearLayout(
							mactivity);
					printingLinLayout
							.setOrientation(LinearLayout.VERTICAL);
					// The new page starts at height 0; the page-number text is not repeated on
					// continuation pages.
					printLinLayoutHeight = 0;

					// In preview the loop ends at the first page break, so the rest of the fields
					// are not rendered.
					if (isFromPreview) {
						break;
					}
				}
			}
		}
		return printLinLayoutHeight+"@ZCSep@"+isComplete;
	}

	/**
	 * Creates a ProximaNovaTextView with the given colour, style, gravity and text. The size is
	 * applied in sp, so callers pass already scaled values such as 14 * fontScaleFactor.
	 */
	public static ProximaNovaTextView createNewProximaNovaTextView(
			ZCActionBarActivity mActivity, int textColor,
			ProximaNovaTextStyle textStyle, int gravity, String text,
			int textSize) {
		ProximaNovaTextView toReturn = new ProximaNovaTextView(mActivity, null);
		toReturn.setTextColor(textColor);
		toReturn.setTextStyle(textStyle);
		toReturn.setGravity(gravity);
		toReturn.setText(text);
		toReturn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		return toReturn;
	}

	/**
	 * Fills the report footer. The footer is hidden when there is no menu action, or when there
	 * are no actions and the HTML tag turns the record count off. Otherwise it is cleared and
	 * rebuilt with an optional record-count label and one icon per allowed calendar footer action.
	 * Nothing happens when the layout, view or fragment is null.
	 */
	public static void updateFooterMenuLayoutOfReport(
			LinearLayout footerMenuLayout, final ZCActionBarActivity mActivity,
			final ZCView zcView, int width, ZCRecordAction menuAction,
			Fragment fragment) {
		if (footerMenuLayout != null && zcView != null && fragment != null) {

			if (menuAction == null) {
				footerMenuLayout.setVisibility(View.GONE);
			} else {

				List<ZCAction> actionsList = menuAction.getActions();
				// The footer stays visible if there is at least one action, if the view has no
				// HTML tag, or if the tag asks for the record count.
				if (actionsList.size() > 0
						|| zcView.getZCHtmlTag() == null
						|| zcView.getZCHtmlTag().isShowRecordsCount()) {

					footerMenuLayout.setVisibility(View.VISIBLE);

					footerMenuLayout.removeAllViews();

					// The record count is shown by default when there is no HTML tag.
					if (zcView.getZCHtmlTag() == null
							|| zcView.getZCHtmlTag().isShowRecordsCount()) {

						ProximaNovaTextView recordsCount = new ProximaNovaTextView(
								mActivity, null);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.MATCH_PARENT);
						recordsCount.setGravity(Gravity.CENTER_VERTICAL
								| Gravity.RIGHT);
						recordsCount.setLayoutParams(params);
						recordsCount.setTextColor(Color.parseColor("#4F4F4F"));
						recordsCount.setIsFixedFontSize(true);
						recordsCount.setTextSize(
								TypedValue.COMPLEX_UNIT_DIP, 16);
						int leftPadding = MobileUtil.dp2px(15, mActivity);
						recordsCount.setPadding(0, 0, leftPadding, 0);
						recordsCount.setTag("records_count_textview");
						recordsCount.setRotation(180);
						// The count comes from the calendar fragment in use: month, week or day.
						// Any other fragment leaves it at 0.
						int totalRecordCount = 0;
						if (fragment != null
								&& fragment instanceof CalendarGroupMonthViewFragment) {
							totalRecordCount = ((CalendarGroupMonthViewFragment) fragment)
									.getTotalRecordsCountOfCurrentMonth();
						} else if (fragment != null
								&& fragment instanceof CalendarGroupWeekViewFragment) {
							totalRecordCount = ((CalendarGroupWeekViewFragment) fragment)
									.getTotalRecordsCountOfCurrentWeek();
						} else if (fragment != null
								&& fragment instanceof CalendarGroupDayViewFragment) {
							totalRecordCount = ((CalendarGroupDayViewFragment) fragment)
									.getTotalRecordsCountOfCurrentDay();
						}
						recordsCount.setText(getRecordsCountString(mActivity,
								totalRecordCount));
						footerMenuLayout.addView(recordsCount);
					}

					// A full-size, right-aligned container holds the action icons after the count
					// label.
					LinearLayout actionsLinLayout = new LinearLayout(mActivity);
					LinearLayout.LayoutParams actionsLinLayoutparams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					actionsLinLayout.setLayoutParams(actionsLinLayoutparams);
					actionsLinLayout.setGravity(Gravity.RIGHT
							| Gravity.CENTER_VERTICAL);
					footerMenuLayout.addView(actionsLinLayout);

					// Actions are added in reverse list order. Types not allowed in the calendar
					// footer are skipped.
					for (int i = actionsList.size() - 1; i >= 0; i--) {
						final ZCAction action = actionsList.get(i);
						if (ActionType.isAllowedCalendarFooterAction(action
								.getType())) {
							// Search and filter icons get a badge with the number of active search
							// or filter conditions. Any other allowed type gets an empty icon text
							// and a count of 0, so it shows no badge.
							int count = 0;
							String iconId = "";
							if (action.getType().equals(ActionType.SEARCH)) {
								count = MobileUtil.getSearchCount(zcView);
								iconId = mActivity.getResources().getString(
										R.string.icon_report_searchby);
							} else if (action.getType().equals(
									ActionType.FILTER)) {
								count = MobileUtil.getFilteredCount(zcView);
								iconId = mActivity.getResources().getString(
										R.string.icon_filter);
							}
							View menuIconView = getMenuIconView(
									footerMenuLayout, iconId, count, mActivity);
							menuIconView
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											MobileUtil.executeAction(mActivity,
													action, -1, -1, -1, null,
													zcView, true, null);
										}
									});
							actionsLinLayout.addView(menuIconView);
						}
					}
				} else {
					footerMenuLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Builds "<localized total records label>: N". Only the label and colon are gray, because
	 * SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading to text appended after it. For
	 * example, in "Total Records: 12" the 12 stays in the default colour.
	 */
	private static SpannableStringBuilder getRecordsCountString(
			ZCActionBarActivity mActivity, int totalRecordCount) {
		SpannableStringBuilder recordCountText = new SpannableStringBuilder(
				mActivity.getResources()
						.getString(R.string.ui_label_totalrecords)
						+ ": ");
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
				Color.parseColor("#8F8E94"));
		recordCountText.setSpan(foregroundColorSpan, 0,
				recordCountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		recordCountText.append("" + totalRecordCount);
		return recordCountText;
	}

	/**
	 * Inflates a menu icon with a count badge, without attaching it to viewParent; the parent is
	 * used only for layout params. The caller adds it.
	 */
	private static View getMenuIconView(ViewGroup viewParent, String iconId,
			int count, ZCActionBarActivity mActivity) {
		View menuIconView = LayoutInflater.from(mActivity).inflate(
				R.layout.layout_for_menu_icon, viewParent, false);
		menuIconView.setRotation(180);
		// setBackground exists only from API 16, so older devices use the deprecated
		// setBackgroundDrawable with the same selector.
		if (Build.VERSION.SDK_INT >= 16) {
			menuIconView.setBackground(mActivity.getResources().getDrawable(
					R.drawable.listview_selector));
		} else {
			menuIconView.setBackgroundDrawable(mActivity.getResources()
					.getDrawable(R.drawable.listview_selector));
		}
		ProximaNovaTextView menuIcon = (ProximaNovaTextView) menuIconView
				.findViewById(R.id.actionbar_menu_image);
		ProximaNovaTextView countView = (ProximaNovaTextView) menuIconView
				.findViewById(R.id.actionbar_notifcation_textview);
		countView.setIsFixedFontSize(true);
		int iconColor = Color.parseColor("#DE000000");
		menuIcon.setText(iconId);
		menuIcon.setTextColor(iconColor );
		// A count of zero or less hides the badge.
		if (count <= 0) {
			countView.setVisibility(View.GONE);
		} else {
			countView.setVisibility(View.VISIBLE);
			// The badge background is cast to GradientDrawable and tinted with the theme colour,
			// so the layout must give the count view a shape background.
			GradientDrawable countDrawable = (GradientDrawable) countView
					.getBackground();
			countDrawable.setColor(MobileUtil.getThemeColor(mActivity));
			countView.setText(count + "");
		}
		return menuIconView;
	}

	/**
	 * Counts the view's records whose start to end span overlaps [startDate, endDate], inclusive.
	 * For a range of 10:00 to 11:00, a 09:00 to 12:00 record counts through the spanning clause, a
	 * 10:30 to 13:00 record counts because it starts inside, and an 08:00 to 09:00 record does not
	 * count.
	 */
	public static int getTotalRecordsCount(Date startDate, Date endDate,
			ZCView zcView) {
		int totalRecordCount = 0;
		for (ZCRecord record : zcView.getRecords()) {
			// A record counts if either endpoint equals either range bound, if either endpoint
			// lies strictly inside the range, or if it starts before and ends after the range.
			if (record.getStartTime().compareTo(startDate) == 0
					|| record.getStartTime().compareTo(endDate) == 0
					|| record.getEndTime().compareTo(startDate) == 0
					|| record.getEndTime().compareTo(endDate) == 0
					|| (record.getStartTime().after(startDate) && record
							.getStartTime().before(endDate))
					|| (record.getEndTime().after(startDate) && record
							.getEndTime().before(endDate))
					|| (record.getStartTime().before(startDate) && record
							.getEndTime().after(endDate))) {
				totalRecordCount += 1;
			}
		}
		return totalRecordCount;
	}

	/**
	 * Returns true only for EDIT and ADD action types.
	 */
	public static boolean isActionImplemented(ZCAction action) {
		if (action.getType().equals(ActionType.EDIT)
				|| action.getType().equals(ActionType.ADD)) {
			return true;
		}
		return false;
	}

	/**
	 * Builds the text shown for a column's search condition. It starts with the operator label,
	 * then adds all values joined by ", " for multi-value operators, or the single value for
	 * value-based operators. For example, the label "is" with values A and B gives "is A, B".
	 * Returns an empty string when the column or its condition is null.
	 */
	public static String getSearchValue(ZCColumn zcColumn, Context mContext) {
		String searchCriteria = "";
		if (zcColumn != null && zcColumn.getCondition() != null) {
			searchCriteria = MobileUtil.getSearchOperatorString(mContext,
					zcColumn.getCondition().getOperator(), zcColumn.getType());
			// Operators that are neither multi-value nor value-based return only the operator
			// label.
			if (ZCCondition.isMultipleValueSupportedOperator(zcColumn
					.getCondition().getOperator())) {
				searchCriteria = searchCriteria
						+ " "
						+ MobileUtil.getListAsString(zcColumn.getCondition()
								.getValues(), ", ", false);
			} else if (ZCCondition.isSearchValueBasedCondition(zcColumn
					.getCondition().getOperator())) {
				searchCriteria = searchCriteria + " "
						+ zcColumn.getCondition().getValue();
			}
		}
		return searchCriteria;
	}

	/**
	 * Builds and shows an export popup next to anchorView with two fixed actions, exporting the
	 * whole report or the selected records. Picking one runs it through MobileUtil.executeAction
	 * and closes the popup. When getLoaderType() returns 1000, nothing is shown and null is
	 * returned.
	 */
	public static PopupWindow constructPopupForExportOptions(View anchorView,
			final Activity mActivity, final ZCView zcView, boolean isTablet,
			final ZCViewInterface zcViewInterface) {
		PopupWindow popup = null;
		if (MobileUtil.getLoaderType() != 1000) {
			popup = new PopupWindow(mActivity);
			LayoutInflater layoutInflater = mActivity.getLayoutInflater();
			final View contentView = layoutInflater.inflate(
					R.layout.action_more_popup, null);
			final ListView lv = (ListView) contentView
					.findViewById(R.id.action_more_popup_window);
			ProximaNovaTextView titleView = (ProximaNovaTextView) contentView
					.findViewById(R.id.action_more_titleView);
			titleView.setIsFixedFontSize(true);
			titleView.setVisibility(View.GONE);
			List<String> actions = new ArrayList<String>();
			List<ZCAction> zcActions = new ArrayList<ZCAction>();
			List<ZCAction> zcNavigationMenuActions = new ArrayList<ZCAction>();
			HashMap<String, String> onNavigationMenuActionDisplayLabelsMap = new HashMap<String, String>();

			// Each action id is also the key of its label in the map, which is how the list text
			// is found below.
			ZCAction zcAction1 = new ZCAction(ActionType.EXPORT_WHOLE_REPORT,
					"78900000000107");
			zcNavigationMenuActions.add(zcAction1);
			onNavigationMenuActionDisplayLabelsMap
					.put("78900000000107",
							mActivity
									.getResources()
									.getString(
											R.string.recordlisting_action_export_label_exportallrecords));

			ZCAction zcAction11 = new ZCAction(
					ActionType.EXPORT_SELECTED_RECORD, "78900000000108");
			zcNavigationMenuActions.add(zcAction11);
			onNavigationMenuActionDisplayLabelsMap
					.put("78900000000108",
							mActivity
									.getResources()
									.getString(
											R.string.recordlisting_action_export_label_exportselectedrecords));

			final ZCRecordAction exportNavigationMenuAction = new ZCRecordAction(
					zcNavigationMenuActions,
					onNavigationMenuActionDisplayLabelsMap);
			// Labels and actions are collected in the same order, so a list position maps directly
			// to an action in the click handler.
			for (int i = 0; i < exportNavigationMenuAction.getActions().size(); i++) {
				actions.add(exportNavigationMenuAction.getActionDisplayLablesMap()
						.get(exportNavigationMenuAction.getActions().get(i)
								.getId()));
				zcActions.add(exportNavigationMenuAction.getActions().get(i));
			}
			MobileUtil.ActionsListViewAdapter adapter = new MobileUtil.ActionsListViewAdapter(
					mActivity, actions, true, zcView, zcActions);
			lv.setDivider(null);
			lv.setAdapter(adapter);
			final PopupWindow popup1 = popup;
			// popup1 is a final copy of the popup, so the anonymous listener can dismiss it.
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					MobileUtil.executeAction(mActivity, exportNavigationMenuAction
							.getActions().get(position), -1, -1, -1, null,
							zcView, true, zcViewInterface);
					popup1.dismiss();
				}
			});

			// The popup takes 40% of the display on tablets and 50% on phones. In landscape the
			// display height is used as the base, so a portrait phone 1080 px wide gets a 540 px
			// popup.
			float widthFactor;
			if (isTablet) {
				widthFactor = 0.4f;
			} else {
				widthFactor = 0.5f;
			}

			if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				popup.setWidth((int) (mActivity.getWindowManager()
						.getDefaultDisplay().getHeight() * widthFactor));
			} else {
				popup.setWidth((int) (mActivity.getWindowManager()
						.getDefaultDisplay().getWidth() * widthFactor));
			}
			popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			popup.setOutsideTouchable(true);
			popup.setFocusable(true);
			popup.setContentView(contentView);
			popup.setAnimationStyle(R.style.popup_overflow_animation);
			// From API 21 the popup gets a rounded background and a 7 dp elevation. Earlier
			// versions use a different drawable without elevation.
			if (Build.VERSION.SDK_INT >= 21) {

				popup.setBackgroundDrawable(mActivity.getResources()
						.getDrawable(
								R.drawable.bg_single_line_edittext_round_corner));

				popup.setElevation(MobileUtil.dp2px(7, mActivity));
			} else {
				popup.setBackgroundDrawable(mActivity.getResources()
						.getDrawable(R.drawable.profile_view_bg));
			}

			int topMargin = MobileUtil.dp2px(4, mActivity);
			int[] anchorViewlocInWindow = new int[2];
			anchorView.getLocationInWindow(anchorViewlocInWindow);

			// Right-aligns the popup under the anchor: x = anchorX - popupWidth + anchorWidth - 4
			// dp, and y = anchorY + 4 dp. For example, an anchor at x 900 that is 120 wide, with a
			// 540 popup and an 8 px margin, gives x = 472. The anchor's measured width is used, so
			// the anchor must already be laid out.
			popup.showAtLocation(
					anchorView,
					Gravity.NO_GRAVITY,
					anchorViewlocInWindow[0] - popup.getWidth()
							+ anchorView.getMeasuredWidth() - topMargin,
					anchorViewlocInWindow[1] + topMargin);
		}
		return popup;
	}

	/**
	 * Server-side half of a report action. State 22 sends "enable" and state 21 sends "disable"
	 * for push notifications on the component, sets the view's flag, then rebuilds the current
	 * section list and stores it without hidden or empty sections. State 17 requests the view's
	 * record count. Other states and a null view do nothing. ZCException from the server calls
	 * reaches the caller.
	 */
	public static void doBackgroundActionsInReport(final int state,
			ZCComponent zcComponent, ZCView zcView, AppCompatActivity mActivity)
			throws ZCException {
		if (zcView != null) {
			if (state == 22) {
				List<ZCComponent> selComponents = new ArrayList<ZCComponent>();
				selComponents.add(zcComponent);
				ZOHOCreator.enablePushNotificationForComp(selComponents,
						zcView.getAppLinkName(), zcView.getAppOwner(),
						"enable");
				// The flag is set only after the request returns without throwing, and
				// onPostExecuteActionsInReport reads it to choose the success or failure message.
				zcView.setNotificationEnbaled(true);
				if (ZOHOCreator.getCurrentApplication() != null) {
					String appOwner = ZOHOCreator.getCurrentApplication()
							.getAppOwner();
					String appLinkName = ZOHOCreator.getCurrentApplication()
							.getAppLinkName();
					// The cached "sections_<owner>_<appLink>List.xml" file in the files directory
					// is deleted before the section list is reloaded for the current application.
					File f = new File(ZOHOCreator.getFilesDir() + "/sections_"
							+ appOwner + "_" + appLinkName + "List" + ".xml");
					if (f.exists()) {
						f.delete();
					}
					ZOHOCreator.setCurrentSectionList(ZOHOCreator
							.loadSelectedApplication(
									ZOHOCreator.getCurrentApplication(), false,
									MobileUtil.isZohoBoxApp(mActivity)));
					// The filtered section list is stored as a user object under a fixed key.
					MobileUtil
							.setUserObject(
									"COMPONENTSELECTFORPUSHNOTIFICATION_ZCSECTIONS",
									removehiddenSections(ZOHOCreator
											.getCurrentSectionList()));
				}
				CreatorJAnalyticsUtil.addEvent("Report",
						"Push notification enabled");

			} else if (state == 21) {
				// This mirrors state 22 with "disable", but logs the analytics event before the
				// section list is reloaded.
				List<ZCComponent> selComponents = new ArrayList<ZCComponent>();
				selComponents.add(zcComponent);
				ZOHOCreator.enablePushNotificationForComp(selComponents,
						zcView.getAppLinkName(), zcView.getAppOwner(),
						"disable");
				zcView.setNotificationEnbaled(false);
				CreatorJAnalyticsUtil.addEvent("Report",
						"Push notification disabled");
				if (ZOHOCreator.getCurrentApplication() != null) {
					String appOwner = ZOHOCreator.getCurrentApplication()
							.getAppOwner();
					String appLinkName = ZOHOCreator.getCurrentApplication()
							.getAppLinkName();
					File f = new File(ZOHOCreator.getFilesDir() + "/sections_"
							+ appOwner + "_" + appLinkName + "List" + ".xml");
					if (f.exists()) {
						f.delete();
					}
					ZOHOCreator.setCurrentSectionList(ZOHOCreator
							.loadSelectedApplication(
									ZOHOCreator.getCurrentApplication(), false,
									MobileUtil.isZohoBoxApp(mActivity)));
					MobileUtil
							.setUserObject(
									"COMPONENTSELECTFORPUSHNOTIFICATION_ZCSECTIONS",
									removehiddenSections(ZOHOCreator
											.getCurrentSectionList()));
				}
			} else if (state == 17) {

				// Only the record count is fetched here. onPostExecuteActionsInReport then asks
				// for confirmation with that count.
				ZOHOCreator.getRecordsCountForView(zcView, false);
			} 
		}
	}

	/**
	 * UI half of a report action, called with the state used in doBackgroundActionsInReport.
	 * States 22 and 21 show a non-cancelable alert saying whether the change took effect. State 17
	 * asks for confirmation before starting the offline save service. Other states do nothing.
	 */
	public static void onPostExecuteActionsInReport(
			final AppCompatActivity mActivity, final int state,
			final ZCView zcView, final ZCViewInterface zcViewInterface) {
		// The message defaults to the "cannot be enabled" text and changes to the success text
		// only when the view's flag now reads enabled.
		if (state == 22) {
			String successNotificationMessage = mActivity
					.getResources()
					.getString(
							R.string.recordlisting_pushnotification_alert_cannotbeenabled);
			if (zcView.isNotificationEnabled()) {
				successNotificationMessage = mActivity
						.getResources()
						.getString(
								R.string.recordlisting_pushnotification_message_enabled);
				final AlertDialog alertDialog = MobileUtil
						.showAlertDialog(mActivity, successNotificationMessage,
								"");
				alertDialog.setCancelable(false);
				View commonPositiveButton = MobileUtil
						.getAlertDialogButton(alertDialog,
								AlertDialog.BUTTON_NEUTRAL);
				commonPositiveButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Only on success does dismissing the alert also swap the enable
								// action for its opposite in the view's menu.
								changeZCViewNotifyActions(zcView, mActivity);
								alertDialog.dismiss();
							}
						});
			} else {
				final AlertDialog alertDialog = MobileUtil
						.showAlertDialog(mActivity, successNotificationMessage,
								"");
				alertDialog.setCancelable(false);
				View commonPositiveButton = MobileUtil
						.getAlertDialogButton(alertDialog,
								AlertDialog.BUTTON_NEUTRAL);
				commonPositiveButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								alertDialog.dismiss();
							}
						});
			}

		} else if (state == 21) {
			String successNotificationMessage = mActivity
					.getResources()
					.getString(
							R.string.recordlisting_pushnotification_alert_cannotbedisabled);
			// Success here means the flag now reads disabled.
			if (zcView.isNotificationEnabled() == false) {
				successNotificationMessage = mActivity
						.getResources()
						.getString(
								R.string.recordlisting_pushnotification_message_disabled);
				final AlertDialog alertDialog = MobileUtil
						.showAlertDialog(mActivity, successNotificationMessage,
								"");
				alertDialog.setCancelable(false);
				View commonPositiveButton = MobileUtil
						.getAlertDialogButton(alertDialog,
								AlertDialog.BUTTON_NEUTRAL);
				commonPositiveButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								changeZCViewNotifyActions(zcView, mActivity);
								alertDialog.dismiss();
							}
						});
			} else {
				final AlertDialog alertDialog = MobileUtil
						.showAlertDialog(mActivity, successNotificationMessage,
								"");
				alertDialog.setCancelable(false);
				View commonPositiveButton = MobileUtil
						.getAlertDialogButton(alertDialog,
								AlertDialog.BUTTON_NEUTRAL);
				commonPositiveButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								alertDialog.dismiss();
							}
						});
			}

		} else if (state == 17) {
			// A plural message is used unless exactly one record is to be downloaded. The count is
			// also passed as a format argument.
			int messageStringId = R.string.downloadsoffline_message_saveofflineactionmorethanonerecorddialog;
			if (zcView.getTotalRecordToDownload() == 1) {
				messageStringId = R.string.downloadsoffline_message_saveofflineactiondialog;
			}
			final AlertDialog alertDialog = MobileUtil
					.showAlertDialogWithPositiveAndNegativeButtons(mActivity,
							"", mActivity.getResources().getString(
									messageStringId,
									zcView.getTotalRecordToDownload() + ""),
							mActivity
									.getResources()
									.getString(
											R.string.downloadsoffline_label_saveoffline));
			View positiveButton = MobileUtil.getAlertDialogButton(
					alertDialog, AlertDialog.BUTTON_POSITIVE);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CreatorJAnalyticsUtil.addEvent("Offline - Report",
							"Save Offline Performed");
					// The view and its interface are handed to the service through the user-object
					// store, while the intent carries only link names, owner and record count as
					// strings.
					MobileUtil.setUserObject(
							"ZCVIEW_INTERFACE",
							zcViewInterface);
					MobileUtil.setUserObject(
							"ZCVIEW", zcView);
					Intent intent = new Intent(mActivity,
							StoreRecordsInDBService.class);
					intent.putExtra("COMP_LINK_NAME",
							zcView.getComponentLinkName());
					intent.putExtra("APP_LINK_NAME",
							zcView.getAppLinkName());
					intent.putExtra("APP_OWNER",
							zcView.getAppOwner());
					intent.putExtra(
							"TOTAL_RECORDS_COUNT",
							zcView.getTotalRecordToDownload() + "");
					mActivity.startService(intent);
					alertDialog.dismiss();
				}
			});

			// Cancel only closes the dialog.
			View negativeButton = MobileUtil.getAlertDialogButton(
					alertDialog, AlertDialog.BUTTON_NEGATIVE);
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});

		} 
	}

	/**
	 * Finds the navigation menu action with the fixed notification id. If its type is enable or
	 * disable notification, the view swaps it through changeAppSpecificZCAction and the options
	 * menu is invalidated so it is rebuilt. If no action has that id, nothing changes.
	 */
	public static void changeZCViewNotifyActions(final ZCView zcView,
			AppCompatActivity mActivity) {
		if (zcView != null) {
			List<ZCAction> zcActions = zcView.getNavigationMenuAction()
					.getActions();
			ZCAction zcAction = null;
			for (int i = 0; i < zcActions.size(); i++) {
				ZCAction tempAction = zcActions.get(i);
				if (tempAction.getId().equals(
						"78900000000105")) {
					zcAction = tempAction;
					break;
				}
			}
			if (zcAction != null) {

				if (zcAction.getType().equals(
						ActionType.ENABLE_PUSH_NOTIFICATION)) {
					zcView.changeAppSpecificZCAction(zcAction);
					mActivity.supportInvalidateOptionsMenu();
				} else if (zcAction.getType().equals(
						ActionType.DISABLE_PUSH_NOTIFICATION)) {
					zcView.changeAppSpecificZCAction(zcAction);
					mActivity.supportInvalidateOptionsMenu();
				}
			}
		}
	}

	/**
	 * Keeps the offline menu action in line with the stored state. A view that is saved offline
	 * but still shows SAVE_OFFLINE, or one that is not saved but shows REMOVE_OFFLINE, gets its
	 * action swapped and the options menu rebuilt. Matching states are left as they are.
	 */
	public static void changeZCViewDownloadDetails(final ZCView zcView,
			AppCompatActivity mActivity) {
		if (zcView != null) {
			boolean isViewSavedOffline = ZOHOCreator
					.isZCViewSavedOffline(zcView);
			List<ZCAction> zcActions = zcView.getNavigationMenuAction()
					.getActions();
			ZCAction zcAction = null;
			for (int i = 0; i < zcActions.size(); i++) {
				ZCAction tempAction = zcActions.get(i);
				if (tempAction.getId().equals(
						"1234567890")) {
					zcAction = tempAction;
					break;
				}
			}
			if (zcAction != null) {
				if (isViewSavedOffline
						&& zcAction.getType().equals(
								ActionType.SAVE_OFFLINE)) {
					zcView.changeAppSpecificZCAction(zcAction);
					mActivity.supportInvalidateOptionsMenu();
				} else if (!isViewSavedOffline
						&& zcAction.getType().equals(
								ActionType.REMOVE_OFFLINE)) {
					zcView.changeAppSpecificZCAction(zcAction);
					mActivity.supportInvalidateOptionsMenu();
				}
			}
		}
	}

	public static List<ZCSection> removehiddenSections(
			List<ZCSection> zcSectionsWithHiddenFields) {
		// Works on a copy, so the list passed in keeps its hidden and empty sections.
		List<ZCSection> zcSectionsWithoutHiddenFields = new ArrayList<ZCSection>(
				zcSectionsWithHiddenFields);
		if (zcSectionsWithoutHiddenFields != null) {
			for (int i = 0; i < zcSectionsWithoutHiddenFields.size(); i++) {
				if ((zcSectionsWithoutHiddenFields.get(i).isHidden())
						|| (zcSectionsWithoutHiddenFields.get(i)
								.getComponents().size() == 0)) {
					// After a removal, i is stepped back so the element that shifted into position
					// i is checked too.
					zcSectionsWithoutHiddenFields.remove(i);
					i--;
				}
			}
		}
		return zcSectionsWithoutHiddenFields;
	}

	/**
	 * True only when the view has no records and no search, filter, group or sort is applied,
	 * which means the empty list is not caused by user criteria.
	 */
	public static boolean isNoRecordsAvailableWithoutCriteria(ZCView zcView) {
		if (MobileUtil.getRecords(zcView).size() > 0
				|| MobileUtil.getSearchCount(zcView) != 0
				|| MobileUtil.getFilteredCount(zcView) != 0
				|| MobileUtil.getGroupedColoumnsCount(zcView) != 0
				|| MobileUtil.getSortedColoumnsCount(zcView) != 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * When old downloaded views exist, shows a non-cancelable dialog. Both buttons remove every
	 * listed downloaded view and clear the list. The positive button goes ahead only if the
	 * overlay permission check passes, and then asks the interface to start state 17, which counts
	 * records and offers the save-offline dialog again. An empty or null list shows nothing.
	 */
	public static void checkAndPromptUserActionsForDownloadedViews(
			final List<String> oldTableNamesList,
			final Activity mActivity, final ZCViewInterface zcViewInterface) {
		if (oldTableNamesList != null && oldTableNamesList.size() > 0) {
			String dialogMessage = mActivity.getResources().getString(
					R.string.downloadsoffline_message_oldviewdownloadsaction);
			final AlertDialog alertDialog = MobileUtil
					.showAlertDialogWithPositiveAndNegativeButtons(
							mActivity,
							"",
							dialogMessage,
							mActivity
									.getResources()
									.getString(
											R.string.downloadsoffline_label_oldviewdownloadsactionpositivebutton));
			// The dialog can be closed only through its buttons, because both back and outside
			// touches are disabled.
			alertDialog.setCancelable(false);
			alertDialog.setCanceledOnTouchOutside(false);
			// The custom dialog exposes its button labels as TextViews with ids. For the native
			// dialog, the negative button may be a Button or a ViewGroup, so both cases set the
			// label.
			if (!MobileUtil.isNativeAlertDialog) {
				TextView negativeBtnTextView = ((TextView) alertDialog
						.findViewById(R.id.dialogMessageNegativeBtnTxt));
				negativeBtnTextView
						.setText(R.string.downloadsoffline_label_oldviewdownloadsactionnegativebutton);
				negativeBtnTextView.setTextSize(16);
				TextView positiveBtnTextView = ((TextView) alertDialog
						.findViewById(R.id.dialogMessagePostiveBtnTxt));
				positiveBtnTextView.setTextSize(16);
			} else {
				View view = MobileUtil.getAlertDialogButton(alertDialog,
						AlertDialog.BUTTON_NEGATIVE);
				if (view instanceof Button) {
					((Button) view)
							.setText(R.string.downloadsoffline_label_oldviewdownloadsactionnegativebutton);
				} else if (view instanceof ViewGroup) {
					TextView negativeTextView = (TextView) ((ViewGroup) view)
							.findViewById(R.id.dialogMessageNegativeBtnTxt);
					negativeTextView
							.setText(mActivity.getResources().getString(
									R.string.downloadsoffline_label_oldviewdownloadsactionnegativebutton));
				}
			}
			View negativeButton = MobileUtil.getAlertDialogButton(
					alertDialog, AlertDialog.BUTTON_NEGATIVE);
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Size is read once before the loop, and the list is cleared after the views
					// are removed.
					int size = oldTableNamesList.size();
					for (int i = 0; i < size; i++) {
						ZOHOCreator.removeDownloadedZCView(oldTableNamesList
								.get(i));
					}
					oldTableNamesList.clear();
					alertDialog.dismiss();
				}
			});
			View positiveButton = MobileUtil.getAlertDialogButton(
					alertDialog, AlertDialog.BUTTON_POSITIVE);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When the check returns false, nothing is removed and the dialog stays open.
					if (MobileUtil.checkDrawOverOtherAppsPermission(mActivity,
							null,
							1, 104,
							true)) {
						int size = oldTableNamesList.size();
						for (int i = 0; i < size; i++) {
							ZOHOCreator
									.removeDownloadedZCView(oldTableNamesList
											.get(i));
						}
						oldTableNamesList.clear();
						if (zcViewInterface != null) {
							zcViewInterface.setStateAndStartAsyncTask(17);
						}
						alertDialog.dismiss();
					}
				}
			});
		}
	}

	/**
	 * Maps an ActionType to its localized menu label. BULK_EDIT and EDIT share the edit label, and
	 * any type not listed returns an empty string.
	 */
	public static String getActionNameForViewActions(final ActionType actionType,
			Context context) {
		String actionName = "";
		switch (actionType) {
		case ADD:
			actionName = context.getString(R.string.ui_label_addrecord);
			break;
		case SEARCH:
			actionName = context.getString(R.string.ui_label_search);
			break;
		case FILTER:
			actionName = context.getString(R.string.recordlisting_label_filter);
			break;
		case GROUP_BY:
			actionName = context.getString(R.string.recordlisting_label_group);
			break;
		case BULK_EDIT:
		case EDIT:
			actionName = context.getString(R.string.ui_label_edit);
			break;
		case DELETE:
			actionName = context.getString(R.string.ui_label_delete);
			break;
		case DUPLICATE:
			actionName = context.getString(R.string.ui_label_duplicate);
			break;
		case SAVE_OFFLINE:
			actionName = context
					.getString(R.string.downloadsoffline_label_saveoffline);
			break;
		case GO_OFFLINE:
			actionName = context
					.getString(R.string.downloadsoffline_label_gooffline);
			break;
		case REMOVE_OFFLINE:
			actionName = context
					.getString(R.string.downloadsoffline_label_removeoffline);
			break;
		case GO_ONLINE:
			actionName = context
					.getString(R.string.downloadsoffline_label_goonline);
			break;
		case PRINT:
			actionName = context.getString(R.string.ui_label_print);
			break;
		case ENABLE_PUSH_NOTIFICATION:
			actionName = context
					.getString(R.string.recordlisting_pushnotification_label_enablepushnotification);
			break;
		case DISABLE_PUSH_NOTIFICATION:
			actionName = context
					.getString(R.string.recordlisting_pushnotification_label_disablepushnotification);
			break;
		case EXPORT:
			actionName = context.getString(R.string.ui_label_export);
			break;
		case SEND_AS_LINK:
			actionName = context.getString(R.string.ui_label_copylink);
			break;
		default:
			actionName = "";
			break;
		}
		return actionName;

	}

	/**
	 * Sets the enabled state on the view and, recursively, on every descendant. Null is ignored.
	 */
	public static void setEnabledPropertyForView(View view, boolean enable) {
		if (view != null) {
			if (view instanceof ViewGroup) {
				view.setEnabled(enable);
				int count = ((ViewGroup) view).getChildCount();
				for (int i = 0; i < count; i++) {
					setEnabledPropertyForView(((ViewGroup) view).getChildAt(i),
							enable);
				}
			} else {
				view.setEnabled(enable);
			}
		}
	}

	/**
	 * Builds a readable text of every column condition and saves it as a search history entry for
	 * the view, after deleting any stored entry with the same text. Nothing is saved when the view
	 * is null or has no column with a condition.
	 */
	public static void saveSearchHistoryToDB(ZCView zcView, Context mContext) {
		if (zcView != null) {
			List<ZCColumn> zcColumns = zcView.getColumns();
			ZCRecordsDBHelper recordsDBHelper = ZOHOCreator.getRecordDBHelper();
			{
				StringBuffer searchCriteriaStr = new StringBuffer();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				List<NameValuePair> searchParams = new ArrayList<NameValuePair>();
				String searchCriteria = "";
				// Makes sure the "searchCrit" marker is added to searchParams only once, before
				// the first condition's parameters.
				boolean onceForSearch = false;
				ZCColumn column;
				String fieldName;
				for (int i = 0; i < zcColumns.size(); i++) {
					column = zcColumns.get(i);

					fieldName = column.getFieldName();
					if (column.getCondition() != null) {
						ZCCondition condition = column.getCondition();
						// Decision check boxes are written as "Name\tis \"<operator label>\"",
						// with no separate value part.
						if (column.getType().equals(FieldType.DECISION_CHECK_BOX)) {

							searchCriteriaStr
									.append(column.getDisplayName()
											+ "\tis \""
											+ MobileUtil.getSearchOperatorString(
													mContext, column
															.getCondition()
															.getOperator(),
													column.getType()) + "\"\n");
						} else {
							searchCriteriaStr.append(column.getDisplayName()
									+ "\t"
									+ MobileUtil.getSearchOperatorString(
											mContext, column.getCondition()
													.getOperator(),
											column.getType()));
							// Operators that carry no values for date fields end the line right
							// after the operator label.
							if (!ZCCondition.isDateFieldWithoutValues(condition.getOperator())) {
								String conditionString = "";
								if (ZCCondition
										.isMultipleValueSupportedOperator(condition
												.getOperator())) {

									List<String> valueList = condition
											.getValues();
									if (valueList != null) {
										for (int j = 0; j < valueList.size(); j++) {
											// Multi-value conditions write the first value as "
											// \"A\"" and later ones with "@zohocomma@" in front.
											// Values A and B give "City\tis
											// \"A\"@zohocomma@\"B\"".
											if (j != 0) {
												conditionString = conditionString
														+ "@zohocomma@" + "\""
														+ valueList.get(j)
														+ "\"";
											} else {
												conditionString = conditionString
														+ " \""
														+ valueList.get(j)
														+ "\"";
											}
										}
									}
								} else {
									conditionString = " \""
											+ condition.getValue() + "\"";
								}
								searchCriteriaStr
										.append(conditionString + "\n");
							} else {
								searchCriteriaStr.append("\n");

							}

						}
						if (!onceForSearch) {
							onceForSearch = true;
							searchParams.add(new BasicNameValuePair(
									"searchCrit", "true"));
						}
						// Value-less date operators add no value parameter, but their "_op"
						// parameter is still added below.
						if (!ZCCondition.isDateFieldWithoutValues(condition.getOperator())) {
							searchParams.add(new BasicNameValuePair(fieldName,
									condition.getValue()));
						}
						searchParams.add(new BasicNameValuePair(fieldName
								+ "_op", condition.getOperator() + ""));

					}

				}

				// searchParams is non-empty only when at least one column has a condition. Every
				// such column adds a line ending in "\n" to searchCriteriaStr.
				if (searchParams.size() > 0) {
					params.addAll(searchParams);
					searchCriteria = searchCriteriaStr.toString();
					// Removes the final "\n", so the stored text has no trailing line break.
					searchCriteria = searchCriteria.substring(0,
							searchCriteria.length() - 1);
				}
				// The timestamp stored with the entry uses "dd MMM yyyy HH:mm:ss".
				DateFormat df = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
				Date date = new Date();
				HashMap<String, String> historyDetails;

				if (!(searchCriteria == null || searchCriteria.isEmpty())) {
					
					// Stored history for this app, owner and component, keyed by integer index
					// from 0.
					HashMap<Integer, HashMap<String, String>> historyViews = recordsDBHelper
							.getSearchFilterHistoryInTable(
									zcView.getAppLinkName(),
									zcView.getAppOwner(),
									zcView.getComponentLinkName());
					for (int i = 0; i < historyViews.size(); i++) {
						historyDetails = historyViews.get(i);
						// An existing entry with identical criteria text is deleted, so the insert
						// below acts as moving it to the newest timestamp.
						if (historyDetails.get("SEARCH_CRITERIA").equals(
								searchCriteria)
								) {
							recordsDBHelper.deleteOldEntry(historyDetails);
							historyViews.remove(i);
						}

					}
					recordsDBHelper.insertSearchFilterHistoryInTable(
							zcView.getAppLinkName(), zcView.getAppOwner(),
							zcView.getComponentLinkName(), searchCriteria, "",
							df.format(date));

				}
			}
		}

	}

    /**
     * Copies each temporary column's condition, including a null one, onto the view column with
     * the same field name, then saves the resulting search history. Null entries and names the
     * view lacks are skipped, and view columns missing from the list keep their conditions.
     */
    public static void setSearchConditionToZCColumns(List<ZCColumn> tempZCColumns, ZCView zcView, Context mContext) {
        ZCColumn tempZCColumn, zcViewColumn;
        for (int i = 0; i < tempZCColumns.size(); i++) {
            tempZCColumn = tempZCColumns.get(i);
            if (tempZCColumn != null) {
                zcViewColumn = zcView.getColumn(tempZCColumn.getFieldName());
                if (zcViewColumn != null) {
                    zcViewColumn.setCondition(tempZCColumn.getCondition());
                }
            }
        }

        ZCViewUtil.saveSearchHistoryToDB(zcView, mContext);
    }
    
    /**
     * A field allows bulk edit only if it is non-null, its type is not flagged unsupported, it is
     * neither hidden nor unique, and it is not a lookup with a filter applied.
     */
    public static boolean isBulkEditSupportedField(ZCField zcField) {
		if (zcField == null || FieldType.isBulkEditUNSupportedField(zcField.getType()) || zcField.isHidden() || zcField.isUnique()) {
			return false;
		}  
		if (zcField.isLookup() && zcField.hasFilterApplied()) {
			return false;
		}
		return true; 
	}
    
    /**
     * True when the view has a custom record summary and the device runs API 19 or later, which
     * the print path requires.
     */
    public static boolean isCustomSummaryPrintAction(ZCView zcView){
		if (zcView != null && zcView.isCustomRecordSummary() && android.os.Build.VERSION.SDK_INT >= 19) {
	        return true;
	    } 
	    else {
	        return false;
	    }
	}
	
	/**
	 * Fetches the custom summary HTML for the given records and rewrites image sources and CSS
	 * background URLs into file-upload URLs. Empty content, or content holding the template error
	 * JSON, returns null, which makes prepareToPrintCustomSummary use the native table path. A
	 * ZCException from the fetch reaches the caller.
	 */
	public static String getCustomSummaryPrintContent(List<Long> recordIDs, ZCView zcView) throws ZCException{
		String customPrintContent = ZOHOCreator.PrintRecord(zcView, recordIDs);
		if (customPrintContent.isEmpty() || customPrintContent.contains("{\"Error\":\"No Record Summary Remplate Available\"}")){ // No I18N
			customPrintContent = null;
		}
    	else {
    		// Only the first pass below runs when there is an "<img " tag. The background-image
    		// pass further down is checked separately.
    		if (customPrintContent.contains("<img ")) { //No I18N
    	  		int index = 0;
    	  		int t = 0;
    	  		String st = customPrintContent;
    	  		do {
    	  			//To change the image url to fileupload url we use this method.
    	  			t=index;
    	  			// st is a snapshot that is never updated by the replacements, so offsets
    	  			// measured in it stay valid while customPrintContent is rewritten.
    	  			st = st.substring(index);
    	  			index = 0;
    	  			// The scan ends when the remaining text has no more img tags.
    	  			if (!st.contains("<img ")) {//No I18N
    	  				break;
    	  			}
    	  			// Takes the first src=" in the remaining text and reads the value up to the
    	  			// next double quote.
    	  			int indexOfImgTag = st.indexOf("src=\"");//No I18N
    	  			// For `<img src="abc.png">`, indexOfImgTag is 5 and sub1 is "abc.png", so
    	  			// index becomes 12 and the next pass starts just after the value.
    	  			String sub1 = st.substring(indexOfImgTag+"src=\"".length(), st.indexOf("\"", indexOfImgTag+"src=\"".length()));//No I18N
    	  			// An empty src leaves index at 0, which ends the do-while loop.
    	  			if (!sub1.isEmpty()) {
    	  				// Html.fromHtml decodes entities such as &amp; in the value before the
    	  				// prefix tests. The replacement still matches the raw value sub1.
    	  				String sub = Html.fromHtml(sub1).toString();
    	  				if (sub.startsWith(ZCURL.getCreatorServerURL())) {//No I18N
    	  					if (sub.startsWith(ZCURL.getCreatorServerURL())) {
    	  						sub = sub.substring(ZCURL.getCreatorServerURL().length());
    	  					}
    	  					// After the server prefix is removed, the last path segment is the
    	  					// file name, and path segments 1, 2 and 3 fill the other
    	  					// getFileUploadURL arguments.
    	  					String []tokens = sub.split("/");
    	  					String filePath = tokens[tokens.length-1];
    	  					String urlForImg = ZOHOCreator.getFileUploadURL(filePath, tokens[1], tokens[2], tokens[3], true, null, null);
    	  					// String.replace rewrites every occurrence of this value followed by a
    	  					// closing quote, not just the current one.
    	  					customPrintContent = customPrintContent.replace(sub1+"\"", urlForImg+"\"");
    	  					index = indexOfImgTag + sub1.length();
    	  					continue;
    	  				}
    	  				else if( sub.startsWith("/downloadTemplateImage.do") && zcView != null){//No I18N
    	  					String urlForImg = ZOHOCreator.getTemplateFileUploadURL(sub, zcView.getAppOwner(), zcView.getAppLinkName(), zcView.getComponentLinkName(), true, null);
    	  					customPrintContent = customPrintContent.replace(sub1+"\"", urlForImg+"\"");
    	  					index = indexOfImgTag + sub1.length();
    	  					continue;
    		  			}
    	  				else if (!sub1.startsWith("https://") && !sub1.startsWith("http://") && !sub1.contains("/") && zcView != null) {//No I18N
    		  				String urlForImg = ZOHOCreator.getFileUploadURL(sub1, zcView.getAppOwner(), zcView.getAppLinkName(), zcView.getComponentLinkName(), true, null, null);
    		  				customPrintContent = customPrintContent.replace(sub1+"\"", urlForImg+"\"");
    		  				index = indexOfImgTag + sub1.length();
    		  				continue;
    		  			}
    	  				else {
    	  					// Other absolute URLs are left as they are, and scanning moves past
    	  					// them.
    	  					index = indexOfImgTag + sub1.length();
    	  					continue;
    	  				}
    	  			}
    	  		}
    	  		while(index!=0);
    	  	}
    		// Same scan for CSS backgrounds. The value runs from "background-image: url('" to the
    		// next "')", and the replacement matches the value followed by a single quote.
    		if (customPrintContent.contains("background-image: url('")) {
    			int index = 0;
    	  		int t = 0;
    	  		String st = customPrintContent;
    	  		do {
    	  			//To change the image url to fileupload url we use this method.
    	  			t=index;
    	  			st = st.substring(index);
    	  			index = 0;
    	  			if (!st.contains("background-image: url('")) {//No I18N
    	  				break;
    	  			}
    	  			int indexOfImgTag = st.indexOf("background-image: url('");//No I18N
    	  			// For "background-image: url('bg.png')", sub1 is "bg.png", and it is rewritten
    	  			// as a bare file name.
    	  			String sub1 = st.substring(indexOfImgTag+"background-image: url('".length(), st.indexOf("')", indexOfImgTag+"background-image: url('".length()));//No I18N
    	  			if (!sub1.isEmpty()) {
    	  				String sub = Html.fromHtml(sub1).toString();
    	  				if (sub.startsWith(ZCURL.getCreatorServerURL())) {//No I18N
    	  					if (sub.startsWith(ZCURL.getCreatorServerURL())) {
    	  						sub = sub.substring(ZCURL.getCreatorServerURL().length());
    	  					}
    	  					String []tokens = sub.split("/");
    	  					String filePath = tokens[tokens.length-1];
    	  					String urlForImg = ZOHOCreator.getFileUploadURL(filePath, tokens[1], tokens[2], tokens[3], true, null, null);
    	  					customPrintContent = customPrintContent.replace(sub1+"'", urlForImg+"'");
    	  					index = indexOfImgTag + sub1.length();
    	  					continue;
    	  				}
    	  				else if( sub.startsWith("/downloadTemplateImage.do") && zcView != null){//No I18N
    	  					String urlForImg = ZOHOCreator.getTemplateFileUploadURL(sub, zcView.getAppOwner(), zcView.getAppLinkName(), zcView.getComponentLinkName(), true, null);
    	  					customPrintContent = customPrintContent.replace(sub1+"'", urlForImg+"'");
    	  					index = indexOfImgTag + sub1.length();
    	  					continue;
    		  			}
    	  				else if (!sub1.startsWith("https://") && !sub1.startsWith("http://") && !sub1.contains("/") && zcView != null) {//No I18N
    		  				String urlForImg = ZOHOCreator.getFileUploadURL(sub1, zcView.getAppOwner(), zcView.getAppLinkName(), zcView.getComponentLinkName(), true, null, null);
    		  				customPrintContent = customPrintContent.replace(sub1+"'", urlForImg+"'");
    		  				index = indexOfImgTag + sub1.length();
    		  				continue;
    		  			}
    	  				else {
    	  					index = indexOfImgTag + sub1.length();
    	  					continue;
    	  				}
    	  			}
    	  		}
    	  		while(index!=0);
    		}
    		
    	}
		return customPrintContent;
	}
	
	/**
	 * Takes the WebView path when the content is not null or empty, and the native table adapter
	 * otherwise. The table comes from recordSummaryView; with no view, an empty list is passed.
	 */
	public static void prepareToPrintCustomSummary(final String customPrintContent, final Activity mActivity, View recordSummaryView) {
		if (customPrintContent != null && !customPrintContent.isEmpty()) {
			// The WebView is never attached to a window; it only renders the HTML for printing.
			final WebView webView = new WebView(mActivity);
			ViewGroup.LayoutParams webParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			webView.setLayoutParams(webParams);
			// Loads the HTML with no base URL, so relative links are not resolved against any
			// host. The image URLs were already made absolute by getCustomSummaryPrintContent.
			webView.loadDataWithBaseURL(null, customPrintContent, "text/HTML", "UTF-8", null);//No I18N
			webView.setWebViewClient(new WebViewClient() {
		        @Override
		        public void onPageFinished(WebView view, String url) {
		            createWebPrintJob(view, customPrintContent, mActivity);
		        }
		        
		        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
		        @Override
		        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		        	return super.shouldInterceptRequest(view, request);
		        }
		        
		        // This string-URL overload sends requests through MobileUtil when OAuth is
		        // enabled, or when a portal id is set and a user is available. A ZCException from
		        // the user lookup falls back to default loading.
		        @Override
		        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		        	try {
						if (ZOHOCreator.oAuthImplementationEnabled
								|| (ZOHOCreator.getPortalID() != 0 && ZOHOCreator
										.getZohoUser(true) != null)) {
							return MobileUtil.shouldInterceptRequestMethod(view, url);
						}
					} catch (ZCException e) {
						e.printStackTrace();
					}
		            return super.shouldInterceptRequest(view, url);
		        }
		    });
		}
		else{
			// Native fallback: prints the summary's table on A4 through ZCPrintDocumentAdapter. A
			// null recordSummaryView passes an empty table list.
			PrintManager printMgr = (PrintManager) mActivity.getSystemService(Context.PRINT_SERVICE);
            String jobName = mActivity.getString(R.string.ui_label_appname) + "\n";
            PrintAttributes.Builder b = new PrintAttributes.Builder();
            b.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
            List<TableLayout> tableList = new ArrayList<TableLayout>();
            TableLayout table;
            if (recordSummaryView != null) {
            	table = (TableLayout) recordSummaryView.findViewById(R.id.tablelayoutInSummary);
                tableList.add(table);
    		}
            printMgr.print(jobName, new ZCPrintDocumentAdapter(mActivity, tableList), b.build());
		}
	}
	
	/**
	 * Starts an A4 print job from a loaded WebView. API 21 and later use the adapter overload that
	 * takes a document name; older versions use the deprecated no-argument overload, which is why
	 * deprecation warnings are suppressed.
	 */
	@SuppressWarnings("deprecation")
	private static void createWebPrintJob(WebView webView, String customPrintContent,
	        Activity mActivity) {

	    //Get a PrintManager instance
	    PrintManager printManager = (PrintManager) mActivity.getSystemService(Context.PRINT_SERVICE);

	    PrintDocumentAdapter printAdapter;
	    if (android.os.Build.VERSION.SDK_INT >= 21) {
			printAdapter = webView.createPrintDocumentAdapter(mActivity.getString(R.string.ui_label_appname));
		} 
		else {
			printAdapter = webView.createPrintDocumentAdapter();
		}

	    // Create a print job with name and adapter instance
	    String jobName = mActivity.getString(R.string.ui_label_appname) + "\n";

	    PrintAttributes.Builder b = new PrintAttributes.Builder();
        b.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
        printManager.print(jobName, printAdapter, b.build());
	}

	/**
	 * Puts a small dropdown arrow to the right of the title. In the individual-view flow it is
	 * tinted with the header text colour, or black when that colour is white. In the toolbar flow
	 * it is always white.
	 */
	public static void setDropDownIconToCustomFilter(ProximaNovaTextView titleTextView, Activity mActivity, boolean isIndividualViewFlow, ZCHtmlTag zcHtmlTag) {
		
		// The icon is drawn from the font's dropdown glyph at size 6, white before tinting.
		FontIconDrawable fontIconDrawable = new FontIconDrawable(mActivity, mActivity.getString(R.string.icon_dropdown),6, Color.WHITE);
		// Individual flow pads the icon by 8 dp on top and 5 dp at the bottom; the toolbar flow
		// uses 5 dp on top and none at the bottom.
		fontIconDrawable.setPadding(0, isIndividualViewFlow ? MobileUtil
				.dp2px(8, mActivity) : MobileUtil.dp2px(5, mActivity), 0,
				isIndividualViewFlow ? MobileUtil.dp2px(5, mActivity) : 0);
		// mutate() gives this drawable its own state, so the colour filter set next does not
		// spread to other drawables that share the same constant state.
		fontIconDrawable.mutate();
		if (isIndividualViewFlow) {
			if(zcHtmlTag!=null && zcHtmlTag.getHeaderTextColor()!=Color.WHITE)
				fontIconDrawable.setColorFilter(zcHtmlTag.getHeaderTextColor(),
						PorterDuff.Mode.SRC_ATOP);
			else
				fontIconDrawable.setColorFilter(Color.BLACK,
						PorterDuff.Mode.SRC_ATOP);
		} else {
			fontIconDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		}
		titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
				fontIconDrawable, null);
		titleTextView.setCompoundDrawablePadding(MobileUtil.dp2px(5,
				mActivity));
	}

	/**
	 * Returns the actions for a report's menu. Integration forms get an empty DO_NOTHING action. A
	 * view that is empty without any criteria gets a popup list built here. Any other view returns
	 * its own navigation menu. In the individual-view flow, offline, push-notification and
	 * send-as-link actions are then removed.
	 */
	public static ZCRecordAction getNavigationMenuAction(ZCView zcView, ZCHtmlTag zcHtmlTag, boolean isIndividualViewFlow) {
		ZCRecordAction tempNavigationMenuAction = new ZCRecordAction(RecordActionType.DO_NOTHING);

		if (zcView != null) {

			if(zcView.isIntegrationForm()) {
				return tempNavigationMenuAction;
			}

			// The empty-view menu offers ADD when adding is allowed and the HTML tag permits it,
			// or whenever an offline form exists. Copy-link and notification actions are added
			// only when there is no offline form.
			if (ZCViewUtil.isNoRecordsAvailableWithoutCriteria(zcView)) {
				if ((zcView.isAddAllowed() && ZOHOCreator.canAddZCAction(
						zcHtmlTag, ActionType.ADD))
						|| zcView.getOfflineFormLinkName() != null) {
					ZCAction zcAction = new ZCAction(ActionType.ADD,
							"78900000000101");
					tempNavigationMenuAction.getActions().add(zcAction);
					tempNavigationMenuAction.getActionDisplayLablesMap().put(
							"78900000000101", "Add");
				}
				if (zcView.getOfflineFormLinkName() == null) {
					ZOHOCreator.addCopyLinkAction(zcView,
							tempNavigationMenuAction);
					ZOHOCreator.addNotificationAction(zcView,
							tempNavigationMenuAction);
				}
				tempNavigationMenuAction
						.setRecordActionType(RecordActionType.SHOW_LIST_OF_ACTIONS_IN_POPUP);
				// The first action is revealed, and the actions are shown as a popup list.
				tempNavigationMenuAction.setRevealFirstAction(true);
			} else {
				tempNavigationMenuAction = zcView.getNavigationMenuAction();
			}
			if (isIndividualViewFlow && tempNavigationMenuAction != null
					&& tempNavigationMenuAction.getActions() != null) {
				List<ZCAction> zcActions = tempNavigationMenuAction
						.getActions();
				for (int i = 0; i < zcActions.size(); i++) {
					ActionType actionType = zcActions.get(i).getType();
					if (actionType.equals(ActionType.SAVE_OFFLINE)
							|| actionType.equals(ActionType.REMOVE_OFFLINE)
							|| actionType.equals(ActionType.GO_OFFLINE)
							|| actionType.equals(ActionType.GO_ONLINE)
							|| actionType
									.equals(ActionType.ENABLE_PUSH_NOTIFICATION)
							|| actionType
									.equals(ActionType.DISABLE_PUSH_NOTIFICATION)
							|| actionType.equals(ActionType.SEND_AS_LINK)) {
						// After a removal, i is stepped back so the element that shifts into
						// position i is still checked.
						zcActions.remove(i);
						i--;
					}
				}
			}
		}
		return tempNavigationMenuAction;
	}

	/**
	 * Shows the inline title bar only when an HTML tag exists and it either has a title or allows
	 * a header menu. With a title, the component's display name is shown, coloured by the header
	 * text colour unless that colour is white. With only a header menu, the bar is shown without
	 * the title text.
	 */
	public static void setTitleForInlineView(RelativeLayout inlineViewTitleLayout, ZCHtmlTag htmlTag, ZCView zcView) {
		ProximaNovaTextView individualTitleTextview = (ProximaNovaTextView) inlineViewTitleLayout.findViewById(R.id.individual_view_title_textview);
		if (htmlTag != null) {
			inlineViewTitleLayout.setVisibility(View.VISIBLE);

			if (htmlTag.hasTitle()) {
				inlineViewTitleLayout.setVisibility(View.VISIBLE);
				individualTitleTextview.setVisibility(View.VISIBLE);
				individualTitleTextview
						.setText(MobileUtil.getDisplayNameFromLinkName(zcView.getComponentName()));
				if (htmlTag.getHeaderTextColor() != Color.WHITE) {// hard
					// coded
					individualTitleTextview.setTextColor(htmlTag.getHeaderTextColor());
				}
			} else if (htmlTag.isHeaderMenuAllowed()) {
				individualTitleTextview.setVisibility(View.GONE);
				inlineViewTitleLayout.setVisibility(View.VISIBLE);
			} else {
				inlineViewTitleLayout.setVisibility(View.GONE);
			}
		}
		else{
			inlineViewTitleLayout.setVisibility(View.GONE);

		}

	}

	/**
	 * Rewrites image tags in a subform value. Relative file paths become file-upload URLs at
	 * 64x64, bare file names become file-upload URLs at 100x100, and other absolute URLs get a
	 * 64x64 size. Null input returns an empty string, and text without an img tag comes back
	 * unchanged.
	 */
	public static String getFilUploadUrlForSubformImageValue(String valueWithImgValue,ZCView zcView, ZCRecord zcRecord) {
		if (valueWithImgValue == null) {
			return "";
		}
		String value = valueWithImgValue;
		if (valueWithImgValue.contains("<img src = \"") || valueWithImgValue.contains("<img src=\"")) { //No I18N
			int index = 0;
	  		int t = 0;
	  		// Normalises `<img src="` to `<img src = "`, so that a single pattern finds every tag
	  		// below.
	  		value = valueWithImgValue.replaceAll("<img src=\"", "<img src = \""); //No I18N
	  		do {
	  			//To change the image url to fileupload url we use this method.
	  			t=index;
	  			// The remaining text is sliced from the live, already rewritten value, using an
	  			// offset built up from earlier matches.
	  			String st = value.substring(index);
	  			if (!st.contains("<img src = \"")) { //No I18N
	  				return value;
	  			}
	  			int indexOfImgTag = st.indexOf("<img src = \""); //No I18N
	  			String sub = st.substring(indexOfImgTag+"<img src = \"".length(), st.indexOf("\"", indexOfImgTag+"<img src = \"".length())); //No I18N
	   			// Values that start neither with "/" nor with the server URL are handled here.
	   			// They never reach the path-token logic below.
	   			if (!sub.startsWith("/") && !sub.startsWith(ZCURL.getCreatorServerURL())) {
	   				if (!sub.startsWith("https://") && !sub.startsWith("http://") && !sub.contains("/") && zcView != null) { //No I18N
		  				String imageURL = ZOHOCreator.getFileUploadURL(sub, zcView.getAppOwner(), zcView.getAppLinkName(), zcView.getComponentLinkName(), true, null, null);
		  				// A bare file name such as "pic.png" becomes the view's file-upload URL,
		  				// with height and width 100 added after the closing quote.
		  				value = value.replace(sub+"\"", imageURL+"\" height=\"100\" width=\"100\""); //No I18N
		  				index += (indexOfImgTag + sub.length());
		  				continue;	
		  			}
		   			// Any other absolute URL keeps its source but gets height and width 64 added.
		   			value = value.replace(sub+"\"", sub+"\" height=\"64\" width=\"64\""); //No I18N
		   			index += (indexOfImgTag+sub.length());
	  				continue;
	  			}
	   			String sub1 = sub;
	   			// A server-prefixed source is cut down to its path, so both forms split the same
	   			// way.
	   			if (sub.startsWith(ZCURL.getCreatorServerURL())) {
	  				sub1 = sub.substring(ZCURL.getCreatorServerURL().length());
	  			}
	   			String[] tokens = sub1.split("/");//No I18N
	  			String filePath = tokens[tokens.length-1];
	  			// For "/a/b/field/x/file.jpg", the tokens are ["", "a", "b", "field", "x",
	  			// "file.jpg"]. filePath becomes
	  			// "file.jpg&zcDownloadType=image&fieldLinkName=field&recLinkID=<record id>", so
	  			// this branch needs a non-null record and view.
	  			filePath = filePath + "&zcDownloadType=image&fieldLinkName="+tokens[tokens.length-3]+"&recLinkID="+zcRecord.getRecordId();
	  			String imageURL = ZOHOCreator.getFileUploadURL(filePath, zcView.getAppOwner(), zcView.getAppLinkName(), zcView.getComponentLinkName(), true, null, null);
	  			value = value.replace(sub+"\"", imageURL+"\" height=\"64\" width=\"64\"");
	  			// The offset moves by the length of the new URL; the loop ends when an iteration
	  			// leaves it unchanged or when no tag remains.
	  			index += (indexOfImgTag+imageURL.length());
	  		}
	  		while(t!=index);
		}
		return value;
	}
	
	/**
	 * Enables or disables the title area that opens the custom-filter list: the toolbar's custom
	 * layout in the toolbar flow, or the inline title text in the individual flow. When the view
	 * has filters and isNeedToHandleDropdown is set, enabling restores the dropdown arrow and
	 * disabling removes it.
	 */
	public static void setCustomFilterEnableState(final boolean isIndividualViewFlow, final ZCActionBarActivity mActivity, final ZCView zcView,
			final ZCHtmlTag zcHtmlTag, View fragmentView, boolean isNeedToEnable, boolean isNeedToHandleDropdown) {
		if (!isIndividualViewFlow) {
			ZCViewUtil.setEnabledPropertyForView(
					mActivity.findViewById(R.id.tool_bar_custom_layout),
					isNeedToEnable);
			if (zcView.getCustomFilters().size() > 0) {
				if (isNeedToHandleDropdown) {
					final ProximaNovaTextView titleTextView = (ProximaNovaTextView) mActivity
							.findViewById(R.id.actionBarTitle);

					if (isNeedToEnable) {
						ZCViewUtil.setDropDownIconToCustomFilter(titleTextView,
								mActivity, isIndividualViewFlow ? true : false,
								zcHtmlTag);
					} else {
						titleTextView.setCompoundDrawables(null, null, null,
								null);
					}
				}
			}

		} else {
			ProximaNovaTextView individualTitleTextview = (ProximaNovaTextView) fragmentView
					.findViewById(R.id.individual_view_title_textview);
			ZCViewUtil.setEnabledPropertyForView(individualTitleTextview,
					isNeedToEnable);
			if (zcView.getCustomFilters().size() > 0) {
				if (isNeedToHandleDropdown) {
					if (isNeedToEnable) {
						ZCViewUtil.setDropDownIconToCustomFilter(
								individualTitleTextview, mActivity,
								isIndividualViewFlow ? true : false, zcHtmlTag);
					} else {
						individualTitleTextview.setCompoundDrawables(null,
								null, null, null);
					}
				}
			}
		}

	}
	
	/**
	 * Sets the title to the component name and, when custom filters exist, attaches a popup menu
	 * for choosing between the unfiltered view and each filter. Picking a different option stores
	 * it on the view and asks the helper to refetch with state 10. Without filters, the title's
	 * compound drawables are cleared.
	 */
	public static void setCustomFilterView(final ZCViewCustomFilterHelper customFilterHelper,
			final ZCView zcView, final ZCActionBarActivity mActivity, final boolean isIndividualViewFlow,
			View fragmentView, final ZCHtmlTag zcHtmlTag) {
		final ProximaNovaTextView titleTextView;
		final View dropDownAnchorview;
		// In the individual flow the title itself anchors the popup. In the toolbar flow a
		// separate dummy view anchors it and is made visible.
		if (isIndividualViewFlow) {
			titleTextView = (ProximaNovaTextView) fragmentView
					.findViewById(R.id.individual_view_title_textview);
			dropDownAnchorview = titleTextView;
		} else {
			titleTextView = (ProximaNovaTextView) mActivity
					.findViewById(R.id.actionBarTitle);
			dropDownAnchorview = mActivity
					.findViewById(R.id.dummyview_for_popup_location);
			dropDownAnchorview.setVisibility(View.VISIBLE);
		}
		// Clears any earlier click listener, so that a view without filters leaves the title
		// unclickable.
		titleTextView.setOnClickListener(null);
		titleTextView.setText(zcView.getComponentName());
		if (zcView.getCustomFilters() != null
				&& zcView.getCustomFilters().size() > 0) {
			ZCViewUtil.setDropDownIconToCustomFilter(titleTextView, mActivity,
					isIndividualViewFlow ? true : false, zcHtmlTag);
			float x = mActivity.getResources().getDisplayMetrics().density;
			Display display = mActivity.getWindowManager().getDefaultDisplay();
			int width = display.getWidth();

			final List<String> customFilters = new ArrayList<String>();
			customFilters.add(zcView.getComponentName());
			final List<ZCCustomFilter> zcCustomFilters = zcView
					.getCustomFilters();
			for (int i = 0; i < zcCustomFilters.size(); i++) {
				customFilters.add(zcCustomFilters.get(i).getName());
			}
			CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(
					ProximaNovaTextStyle.NORMAL.getName(), MobileUtil
							.getTypefaceManager().getTypeface(mActivity,
									ProximaNovaTextStyle.NORMAL));

			int count = 0;
			final PopupMenu popupMenu = new PopupMenu(mActivity,
					dropDownAnchorview, Gravity.CENTER);

			SpannableStringBuilder SpanBldr = new SpannableStringBuilder(
					zcView.getComponentName()); //No I18N
			SpanBldr.setSpan(typefaceSpan, 0, SpanBldr.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Menu order encodes the choice: order 0 is the unfiltered view and order i is filter
			// i - 1. With filters [A, B], choosing B has order 2 and selects index 1.
			popupMenu.getMenu().add(0, 0, count++, SpanBldr);
			for (int i = 0; i < zcCustomFilters.size(); i++) {
				SpanBldr = new SpannableStringBuilder(zcCustomFilters
						.get(i).getName());
				SpanBldr.setSpan(typefaceSpan, 0, SpanBldr.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				popupMenu.getMenu().add(0, 0, count++, SpanBldr);
			}
			final ProximaNovaTextView tempTitleTextView = titleTextView;
			popupMenu
					.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {

							// Sets the current view to this report before the selection is
							// applied.
							ZOHOCreator.setCurrentView(zcView);
							String customFilterName = item.getTitle()
									.toString();
							tempTitleTextView.setText(item.getTitle()
									.toString());
							boolean isNeetToFetchRecords = false;
							// Choosing the unfiltered entry triggers a refetch only if a filter
							// was selected before, and then clears the selection.
							if (item.getOrder() == 0) {
								if (zcView.getSelectedCustomFilter() != null) {
									isNeetToFetchRecords = true;
								}
								zcView.setSelectedCustomFilter(null);
							} else {
								ZCCustomFilter custFil = zcCustomFilters
										.get(item.getOrder() - 1);
								// A filter triggers a refetch only when no filter was selected or
								// a different one was, judged by equals.
								if (zcView.getSelectedCustomFilter() == null
										|| !zcView.getSelectedCustomFilter()
												.equals(custFil)) {
									isNeetToFetchRecords = true;
								}
								zcView.setSelectedCustomFilter(custFil);
							}
							if (customFilterHelper != null && isNeetToFetchRecords) {
									customFilterHelper.setStateAndStartAsyncTask(10);
							}
							// Returning false reports the click as not consumed by this listener.
							return false;
						}
					});
			// The popup opens only when the helper exists and says the list may be shown now.
			titleTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (customFilterHelper != null && customFilterHelper.canShowCustomFilterList()) {
						popupMenu.show();
					}
				}
			});
			// In the toolbar flow the whole custom toolbar layout opens the same menu, if that
			// layout exists.
			if (!isIndividualViewFlow) {
				if(mActivity.findViewById(R.id.tool_bar_custom_layout)!=null){
					mActivity.findViewById(R.id.tool_bar_custom_layout).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if (customFilterHelper != null && customFilterHelper.canShowCustomFilterList()) {
								popupMenu.show();
							}
						}
					});
				}
			}
		} else {
			titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		}
	}
	
	/**
	 * Callback used by the custom-filter helpers: it decides whether the filter list may open and
	 * starts the refetch after the selection changes.
	 */
	public interface ZCViewCustomFilterHelper
	{
		/**
		 * Checked on every tap before the popup menu is shown.
		 */
		public boolean canShowCustomFilterList();
		
		/**
		 * Called with 10 after the selected custom filter changes.
		 */
		public void setStateAndStartAsyncTask(final int forIndex);
	}
	
	/**
	 * Parses a colour string such as "#FF0000". Null or unparsable input is caught and returns the
	 * default colour.
	 */
	public static int getColorCodeForString(String colorToChange, int defualtColor){
		try {
			defualtColor = Color.parseColor(colorToChange);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defualtColor;
	}
	
	/**
	 * Collects the image field link names used in a quick-view layout once and caches them on the
	 * view. Later calls see a non-null list and skip the scan.
	 */
	public static void setImageFieldLinkNamesForQuickView(final ZCView zcView, View convertView){
		if (zcView.getImageFieldLinkNamesInQuickView() == null) {
			List<String> imageLinkNames = new ArrayList<String>();
			addImageFieldLinkNamesFromView(imageLinkNames, convertView);
			zcView.setImageFieldLinkNamesInQuickView(imageLinkNames);
		}
	}
	
	/**
	 * Walks the view tree depth-first. A LinearLayout or ImageView whose String tag contains
	 * "${...}" adds the text between "${" and the first "}", so "${Photo}" adds "Photo", and its
	 * children are then not searched. Other ViewGroups are searched child by child.
	 */
	private static void addImageFieldLinkNamesFromView(List<String> imageFieldLinkNamesSet, View parentView){
		if (parentView instanceof LinearLayout || parentView instanceof ImageView) {
			Object object = parentView.getTag();
			if (object != null && (object instanceof String)) {
				String objectString = (String) object;
				if (objectString.contains("${") && objectString.contains("}")) {
					imageFieldLinkNamesSet.add(objectString.substring(objectString.indexOf("${")+2, objectString.indexOf("}")));
					return;
				}
			}
		}
		if (parentView instanceof ViewGroup) {
			int childCount = ((ViewGroup)parentView).getChildCount();
			for (int i = 0; i < childCount; i++) {
				addImageFieldLinkNamesFromView(imageFieldLinkNamesSet, ((ViewGroup)parentView).getChildAt(i));
			}
		}
	}
	
	/* Downloads the media files of a report saved for offline use.
	 * This is done in the background.
	 */
	static void downloadAllMediaFilesForReportSaveOffline(Context context, String mLinkName, String mOwnerName, String componentType, String viewTableName, int totalRecordsCount) {
		// The report's saved JSON sits in the files directory as "<viewTableName>.json". Without
		// it there is nothing to download.
		File jsonFile = new File(context.getFilesDir() + "/" + viewTableName + ".json");
		if (!jsonFile.exists()) {
			return;
		}
		Calendar cal = Calendar.getInstance();
		ZCView zcView;
		try {
			// The view is rebuilt from the saved JSON with the current month and year. A parse
			// failure ends the method silently.
			zcView = JSONParser.parseForView(
					ZOHOCreator.readResponseFromFile(jsonFile),
					mLinkName, mOwnerName, componentType, cal.get(Calendar.MONTH),
					cal.get(Calendar.YEAR), true, false, null, true);
		} catch (ZCException e1) {
			e1.printStackTrace();
			return;
		} catch (CloneNotSupportedException e1) {
			e1.printStackTrace();
			return;
		}
		// The component is marked as stored offline under this table name before it is put into
		// the notification.
		ZCComponent zcComponent = ZOHOCreator.getComponent(mOwnerName,
				mLinkName, componentType,
				zcView.getComponentLinkName(),
				zcView.getComponentName(), null);
		zcComponent.setOfflineStoredTableName(viewTableName);
		zcComponent.setStoredInOffline(true);
		// A placeholder application is used unless the app list contains one with the same owner
		// and link name. A failed list fetch keeps the placeholder.
		ZCApplication zcApplication = new ZCApplication(mOwnerName, mLinkName, mLinkName, false, null); 
		try {
			List<ZCApplication> appList = ZOHOCreator.getAllApplicationList(false, false);
			for (ZCApplication tempZCApplication : appList) {
				if (tempZCApplication.getAppOwner().equals(mOwnerName) && tempZCApplication.getAppLinkName().equals(mLinkName)) {
					zcApplication = tempZCApplication;
					break;
				}
			}
		} catch (ZCException e) {
			e.printStackTrace();
		}
		if(zcView != null)
		{
			String viewLinkName = zcView.getComponentLinkName();
			boolean isMediaFieldFound = false;
			boolean isPhotoFieldExits = false;
			boolean isFileUploadFieldExits = false;
			// Only media columns matter. REC_ID is always the first fetched column and gives the
			// number of records in each batch.
			List<ZCColumn> zcColumnList = zcView.getColumns();
			List<ZCColumn> zcMediaColumnsList = new ArrayList<ZCColumn>();
			List<String> zcColumnsLinkNameToFetchList = new ArrayList<String>();
			zcColumnsLinkNameToFetchList.add("REC_ID");
			for(int i = 0; i < zcColumnList.size(); i++)
			{
				ZCColumn zcColumn = zcColumnList.get(i);
				// Image and signature columns count as photo fields, and file-upload columns as
				// file fields.
				if(FieldType.isMediaField(zcColumn.getType()))
				{
					if (FieldType.IMAGE.equals(zcColumn.getType()) || FieldType.SIGNATURE.equals(zcColumn.getType())) {
						isPhotoFieldExits = true;
					}
					else if(FieldType.FILE_UPLOAD.equals(zcColumn.getType())) {
						isFileUploadFieldExits = true;
					}
					isMediaFieldFound = true;
					zcMediaColumnsList.add(zcColumn);
					zcColumnsLinkNameToFetchList.add(zcColumn.getFieldName());
				}
			}
			if(isMediaFieldFound)
			{
				ZCRecordsDBHelper recordsDBHelper = ZOHOCreator.getRecordDBHelper();
				if(recordsDBHelper != null)
				{
					// Photos go to the report summary image location and files to the file
					// download folder under external storage. Both directories are created when
					// missing.
					String photoDownloadLocation = StorageUtil.getReportSummaryImageDownloadLocation(context);
					String fileDownloadLocation = Environment.getExternalStorageDirectory() + MobileUtil.getFileDownloadLocation(context);
					File photoDownloadDir = new File(photoDownloadLocation);
					if(!photoDownloadDir.exists())
					{
						photoDownloadDir.mkdirs();
					}
					File downloadFileDir = new File(fileDownloadLocation);
					if(!downloadFileDir.exists())
					{
						downloadFileDir.mkdirs();
					}
					// Host markers with a leading "://" are matched against stored values, so that
					// server and export URLs are recognised whatever the scheme.
					String creatorExportURL = "://"+ZCURL.getCreatorExportServerURLWithoutPrefix();
					String creatorURL = "://"+ZCURL.getCreatorServerURLWithoutPrefix();
					int mediaDownloadedRecordsCount = 0;
					int noOfFilesDownloaded = 0;

					SharedPreferences  fileDownloadServicePref = context.getSharedPreferences("FileDownloadService", Context.MODE_PRIVATE);
					// F_TYPES records 0 when both photo and file fields exist, 1 for photo fields
					// only, and 2 for file fields only.
					fileDownloadServicePref.edit().putInt("F_TYPES_"+viewTableName,(isPhotoFieldExits && isFileUploadFieldExits)? 0:isPhotoFieldExits?1:2).apply();
					boolean isErrorOccurred =false;

					SaveOfflineFileDownloadNotification.SaveOfflineReportNotificationInfo notificationInfo =null;
					try
					{
						// Resume point: how many records were already processed in an earlier,
						// interrupted run, read from preferences.
						mediaDownloadedRecordsCount = fileDownloadServicePref.getInt("DOWN_REC_COUNT_"+viewTableName, 0);
						try {
							// Restores the stored file count. -1 and unparsable values both leave
							// it at 0.
							noOfFilesDownloaded = Integer.parseInt(recordsDBHelper.getValueOfColumnFromViewDetails("NO_OF_FILES_DOWNLOADED", viewTableName));
							if (noOfFilesDownloaded == -1) {
								noOfFilesDownloaded = 0;
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						boolean isLastReached=false;
						/* When the value is set to -2, it means that number of files to download has not been determined.
						 * On the other hand, initial the value zero means, there is no file to download.
						 */
						zcView.setTotalNoOfMediaFilesToDownloadForOffline(-2);
						while(!isLastReached)
						{
							try {
								// Reads up to 50 records of media values from the offline table,
								// starting at the resume offset.
								HashMap<String, HashMap<Integer, String>> resultRecordValues = recordsDBHelper.readValueFromTable(zcView,zcColumnsLinkNameToFetchList,"view_details", viewTableName, mediaDownloadedRecordsCount, 50);
								// On the first batch, a total of 0 marks the download finished and
								// leaves the loop. Otherwise the notification info is built once
								// and reused.
								if (notificationInfo == null) {
									if (zcView.getTotalNoOfMediaFilesToDownloadForOffline() == 0) {
										recordsDBHelper.updateValuesInOfflineViewsDetailTable("view_details", "1", "FILES_DOWNLOAD_STATUS", viewTableName);
										break;
									}
									notificationInfo = new SaveOfflineFileDownloadNotification.SaveOfflineReportNotificationInfo();
									notificationInfo.reportDisplayName = zcView.getComponentName();
									notificationInfo.viewTableName = viewTableName;
									notificationInfo.noOfFilesDownloaded = noOfFilesDownloaded;
									notificationInfo.totalNoOfFiles = zcView.getTotalNoOfMediaFilesToDownloadForOffline();
									notificationInfo.zcApplication = zcApplication;
									notificationInfo.zcComponent = zcComponent;
								}
								if(resultRecordValues != null && resultRecordValues.size() > 0)
								{
									// The REC_ID column's size is the number of records in this
									// batch. Each media column's map is indexed by the same record
									// position.
									int recCount = resultRecordValues.get("REC_ID").size();
									for(int i = 0; i < recCount; i++)
									{
										for(int j = 0; j < zcMediaColumnsList.size(); j++)
										{
											// The interrupt flag is checked before every file, so
											// a cancelled run stops between downloads and ends in
											// the InterruptedException handler.
											if(Thread.currentThread().isInterrupted()){
												throw new InterruptedException("Thread Interruped");
											}
											ZCColumn zcColumn = zcMediaColumnsList.get(j);
											String fieldLinkName = zcColumn.getFieldName();
											HashMap<Integer, String> fieldValues = resultRecordValues.get(fieldLinkName);
											String fullFileValue = fieldValues.get(i);
											// Empty values are neither downloaded nor counted.
											if(fullFileValue != null && !fullFileValue.isEmpty())
											{
												notificationInfo.noOfFilesDownloaded = noOfFilesDownloaded;
												SaveOfflineFileDownloadNotification.buildOrUpdateNotificationForSaveOffline(context,notificationInfo);

												// Downloads only values that contain the server or
												// export host, start with "/", or have no "/" at
												// all. In every case the last path segment is the
												// file name. Other values are counted but not
												// fetched.
												if(fullFileValue.contains(creatorExportURL) || fullFileValue.contains(creatorURL) || fullFileValue.startsWith("/") || !fullFileValue.contains("/"))
												{
													String[] filePathSplit = fullFileValue.split("/");
													String imageFilePathInCreator = filePathSplit[filePathSplit.length - 1];
													if(FieldType.IMAGE.equals(zcColumn.getType()))
													{
														// Image files are saved with "_1310" before the
														// extension, so "abc.jpg" is stored as
														// "abc_1310.jpg". Names without a dot just get the
														// plain name.
														int lastIndexOfDot = imageFilePathInCreator.lastIndexOf(".");
														if(lastIndexOfDot != -1)
														{
															String fileDownloadUrl = ZOHOCreator.getFileUploadURL(imageFilePathInCreator,mOwnerName, mLinkName, viewLinkName, true, fieldLinkName, "1310");
															StorageUtil.downloadFileAndStoreItInFile(fileDownloadUrl,photoDownloadLocation+imageFilePathInCreator.substring(0,lastIndexOfDot)+"_"+"1310"+imageFilePathInCreator.substring(lastIndexOfDot));
														}
														else
														{
															String fileDownloadUrl = ZOHOCreator.getFileUploadURL(imageFilePathInCreator,mOwnerName, mLinkName, viewLinkName, true, fieldLinkName, "1310");
															StorageUtil.downloadFileAndStoreItInFile(fileDownloadUrl,photoDownloadLocation+imageFilePathInCreator);
														}
													}
													else if(FieldType.SIGNATURE.equals(zcColumn.getType()))
													{
														// Signatures are fetched with no size argument and
														// stored under their own name in the photo folder.
														String fileDownloadUrl = ZOHOCreator.getFileUploadURL(imageFilePathInCreator,mOwnerName, mLinkName, viewLinkName, true, fieldLinkName, null);
														StorageUtil.downloadFileAndStoreItInFile(fileDownloadUrl,photoDownloadLocation+imageFilePathInCreator);
													}
													else if(FieldType.FILE_UPLOAD.equals(zcColumn.getType()))
													{
														// File uploads are fetched with false in the fourth
														// argument, not true, and stored in the file
														// download folder.
														String fileDownloadUrl = ZOHOCreator.getFileUploadURL(imageFilePathInCreator,mOwnerName, mLinkName, viewLinkName, false, fieldLinkName, null);
														StorageUtil.downloadFileAndStoreItInFile(fileDownloadUrl,fileDownloadLocation+imageFilePathInCreator);
													}
												}
												noOfFilesDownloaded++;
											}
										}
										// Progress is saved after every record, so an interrupted
										// run resumes at the next record instead of downloading
										// the batch again.
										mediaDownloadedRecordsCount++;
										fileDownloadServicePref.edit().putInt("DOWN_REC_COUNT_"+viewTableName,mediaDownloadedRecordsCount).apply();
										recordsDBHelper.updateValuesInOfflineViewsDetailTable("view_details", "" + noOfFilesDownloaded, "NO_OF_FILES_DOWNLOADED", viewTableName);
									}
									// A short batch, with fewer than 50 records, means the table
									// is exhausted.
									if(recCount < 50)
									{
										isLastReached = true;
									}
								} else {
									isLastReached = true;
								}
								notificationInfo.noOfFilesDownloaded = noOfFilesDownloaded;
								// When finished, the notification shows the total even if fewer
								// files were counted, for example when values were skipped.
								if (isLastReached && notificationInfo.noOfFilesDownloaded != notificationInfo.totalNoOfFiles) {
									notificationInfo.noOfFilesDownloaded = notificationInfo.totalNoOfFiles;
								}
								SaveOfflineFileDownloadNotification.buildOrUpdateNotificationForSaveOffline(context,notificationInfo);
							} finally {
								// Runs after every batch. Only after the last one is the download
								// marked finished and the resume, error and type keys cleared.
								if (isLastReached) {
									recordsDBHelper.updateValuesInOfflineViewsDetailTable("view_details", "1", "FILES_DOWNLOAD_STATUS", viewTableName);
									SharedPreferences.Editor editor = fileDownloadServicePref.edit();
									editor.remove("DOWN_REC_COUNT_" + (viewTableName));
									editor.remove("ERROR_OCCURRED_" + (viewTableName));
									editor.remove("F_TYPES_" + (viewTableName));
									editor.apply();
								}
							}
						}
					} catch (ZCException e) {
						// Every failure sets the error flag and returns. The outer finally then
						// records ERROR_OCCURRED_ for the table and cancels the notification,
						// while the resume offset stays stored.
						isErrorOccurred = true;
						e.printStackTrace();
						return;
					} catch (InterruptedException | InterruptedIOException e ) {
						isErrorOccurred = true;
						Log.e("ZCViewUtil", "Save offline thread interrupted");
						return;
					} catch (Throwable throwable) {
						isErrorOccurred = true;
						throwable.printStackTrace();
						return;
					} finally {
						if (isErrorOccurred) {
							fileDownloadServicePref.edit().putBoolean("ERROR_OCCURRED_"+viewTableName, true).apply();
							SaveOfflineFileDownloadNotification.cancelSaveOfflineFileDownloadNotification(context, notificationInfo);
						}
					}

				}
			}
		}

	}

	/**
	 * Delegates to the MapViewFragment in the fragment container to run the action for the given
	 * state. Any other fragment, or none, gives null.
	 */
	private static ZCResponse getZCResponseForAction(
			ZCActionBarActivity activtiy, final int state)
			throws ZCException, CloneNotSupportedException {
		ZCResponse zcResponse = null;
		if (activtiy instanceof ZCActionBarActivity) {
			final Fragment fragment = ((ZCActionBarActivity) activtiy)
					.getSupportFragmentManager().findFragmentById(R.id.fragment_place);//No I18N
			if (fragment != null && fragment instanceof MapViewFragment) {
				zcResponse = ((MapViewFragment) fragment).getZCResponseForActionInDoInBackground(state);
			}
		}
		return zcResponse;
	}

	/**
	 * Background work for the map view. States 1 and 1002 load the view and, for a custom layout
	 * with a layouts tag, pass a page layout node to the MapViewFragment. State 1001 reloads
	 * records. States 4, 3 and 13 run the fragment's action and reload only after a response
	 * without error.
	 */
	public static void doInBackgroundOfMapView(Activity mActivity, final Fragment frag,
			final int state, ZCView zcView, ZCComponent comp) throws ZCException, CloneNotSupportedException {
		if (state == 1
				|| state == 1002) {
			ZOHOCreator.loadSelectedView(MobileUtil.isNetworkAvailable(mActivity),
					false, comp);
			if(zcView.isCustomLayout() && zcView.isLayoutsTagFound()) {
				Node pageLayout = null;
				// The node is taken only when there is exactly one quick-view datablock. Otherwise
				// null is passed to the fragment.
				if(zcView.getQuickViewDatablocksList().size() == 1) {
					pageLayout = zcView.getQuickViewDatablocksList().get(0).getCustomLayoutXmlNode();
				}
				if(frag instanceof MapViewFragment) {
					((MapViewFragment)frag).setPageLayout(pageLayout);
				}
			}
		} else if (state == 1001) {
			// Records are reloaded online or offline depending on the current network
			// availability.
			zcView.reloadRecords(MobileUtil.isNetworkAvailable(mActivity),
					false, comp);
		} else if (state == 4
				|| state == 3
				|| state == 13) {
			ZCResponse zcResponse = getZCResponseForAction(
					(ZCActionBarActivity) mActivity, state);
			// A null response from a non-map fragment, or an error response, leaves the records as
			// they are.
			if (zcResponse != null && !zcResponse.isError()) {
				zcView.reloadRecords(MobileUtil.isNetworkAvailable(mActivity),
						false, comp);
			}
		}
	}
}
