/*
 * Manages one quadrant of the sheet's object layer: a FrameLayout that hosts an OleViewPreview for
 * each image, button or chart placed in it, with the same views also kept in a list. Objects enter
 * through addImage and addChart, which size and position each view from the current sheet and load
 * its content at once only when the object intersects this quadrant's viewport range. Scrolling
 * takes two steps: measureScrollCol and measureScrollRow cache the offsets, and doScroll applies
 * them to the container; onScale also calls doScroll after it repositions every child. Touch
 * points are shifted by the container's scroll before hit testing, and the view that was hit is
 * remembered. Edit, move, resize, modify and remove calls find the matching view by chart id,
 * image id, name or button id, then update it or detach it.
 */
package com.zoho.sheet.android.integration.editor.view.ole.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.zoho.sheet.android.integration.editor.model.workbook.ole.ButtonPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ChartDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.OleObjectPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.impl.ChartDataImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.ole.OleUtilPreview;
import com.zoho.sheet.android.integration.editor.view.ole.OleViewPreview;
import com.zoho.sheet.android.integration.editor.view.ole.SplitImageViewPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * This class represents a portion of sheet which is visible. Objects which are visible inside the range of 
 * the quadrant are set as visible by this class.
 */

public class QuadrantPreview {
	
	/**
	 * Prefixed with the controller's tag so quadrant log lines can be filtered together with the
	 * controller's.
	 */
	public static final String TAG = OleControllerPreview.TAG +" "+QuadrantPreview.class.getSimpleName();
	
//CACHED VALUES
	/** Represents the quadrant id**/
	int quadrantId;
	/**
	 * Passed to each view and to the JavaScript chart page, where application-context views are
	 * created.
	 */
	Activity activity;
	/**
	 * Holds exactly the views in visibleviews; dispatchTouchEvent casts every child to
	 * OleViewPreview, so nothing else may be added to it.
	 */
	FrameLayout container;
	ViewControllerPreview viewController;
	/**
	 * The sheet id given to the constructor, handed to every view's initializeData.
	 */
	String resourceId;
	/**
	 * Kept in step with the container's children: views are added to both together, and the remove
	 * methods detach from both inside one loop.
	 */
	List<OleViewPreview> visibleviews;
	/**
	 * Overwritten on every dispatchTouchEvent, and null when that touch hit nothing.
	 */
	OleViewPreview lastTouchedView;
	
	/**
	 * Cached scroll offsets, never negative once set through the measure methods, and applied to
	 * the container only by doScroll.
	 */
	float scrollx,scrolly;
	
	public QuadrantPreview(Activity act, ViewControllerPreview controller, String sheetid, int quadrantId) {
		this.quadrantId = quadrantId;
		this.activity = act;
		act.getApplicationContext();
		this.viewController = controller;
		controller.getGridController().getSheetLayout();
		this.resourceId = sheetid;
		
		visibleviews = new ArrayList<OleViewPreview>();
		
		// The container fills its parent until setDimensions replaces the width and height in
		// these layout params.
		container = new FrameLayout(act.getApplicationContext());
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(lp);
		// The container is moved only through scrollTo, and the overscroll glow is turned off for
		// it.
		container.setOverScrollMode(FrameLayout.OVER_SCROLL_NEVER);
	}

	/**
	 * Sets the width and height of the quadrant
	 * @param width
	 * @param height
	 */
	public void setDimensions(float width, float height) {
		// The float sizes are truncated by the int cast, for example 320.7 becomes 320.
		container.getLayoutParams().width = (int) width;
		container.getLayoutParams().height = (int) height;
		// Changing the params object in place does not start a layout pass, so requestLayout is
		// posted to the view's message queue to apply the new size.
		container.post(new Runnable() {
			
			@Override
			public void run() {
				container.requestLayout();
				
			}
		});
	}
	/**
	 * Logs the cached scroll values once for each visible child
	 */
	public void saveXYOfChildren() {
		// Logs the quadrant's own scroll values, which are the same for every child, once per
		// visible view.
		for (int i = 0; i < visibleviews.size(); i++) {
			ZSLoggerPreview.LOGD(TAG, "saveXYOfChildren "+scrollx+" "+scrolly);
		}
	}

	public void restoreXYOfChildren() {
		for (int i = 0; i < visibleviews.size(); i++) {
		}
	}
	
	/**
	 * Sets the position of the quadrant
	 * @param x
	 * @param y
	 */
	public void setPosition(float x, float y)
	{
		// Moves the container inside its parent; this is separate from the content offset that
		// scrollTo sets in doScroll.
		container.setX(x);
		container.setY(y);
	}
	/**
	 * @return the view to which the quadrant is attached
	 */
	public View getView() {
		return container;
		
	}

	/**
	 * Updates the quadrant with the {@link ImagePreview} details passed to it 
	 * @param data
	 * @return the view which loads the image
	 */
	public OleViewPreview addImage(final ImagePreview data) {
		// The view is attached and listed before its data is set, and setQuadrantId runs before
		// the selection frame is built, so that frame sees this quadrant's id.
		ZSLoggerPreview.LOGD(TAG, "addImage IMAGE ADDED "+data.getName());
		final OleViewPreview imageviewFinal = new OleViewPreview(activity.getApplicationContext());
		container.addView(imageviewFinal);
		this.visibleviews.add(imageviewFinal);
		data.setQuadrantId(quadrantId);
		imageviewFinal.setSelectionFrame(OleUtilPreview.getSelectionBackground(viewController, quadrantId, data));
		ZSLoggerPreview.LOGD(TAG, "run setting ole view layout params "+quadrantId);
		SheetPreview currentSheet = this.viewController.getGridController().getSheetDetails().getCurrentSheet();
		// The view's size and position come from the current sheet, so the image appears in the
		// right place even when it is not loaded.
		OleUtilPreview.setObjectSizeAndPosition(currentSheet,imageviewFinal, data);
		int freezePane = viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedPane();
		RangePreview vprange = OleUtilPreview.getViewportRange(currentSheet, freezePane, quadrantId);
		int startRow = vprange.getStartRow();
		int startColumn = vprange.getStartCol();
		int endRow = vprange.getEndRow();
		int endColumn = vprange.getEndCol();
		ZSLoggerPreview.LOGD(TAG, "addImage "+vprange.getStartRow()+" "+vprange.getStartCol()+" "+vprange.getEndRow()+" "+vprange.getEndCol()+" "+quadrantId);
		OleViewPreview.ImageViewStateCallback callback = null;
		// The load callback is created only when the image meets the exact viewport range. Images
		// outside it are initialized without loading, and are loaded later by onScrollStopped or
		// onScale when the widened range reaches them.
		if(OleUtilPreview.isIntersects(viewController, data, startRow, startColumn, endRow, endColumn))
		{
			callback =new OleViewPreview.ImageViewStateCallback() {
				
				@Override
				public void onImageViewAdded(OleViewPreview view, SplitImageViewPreview imageView, ImagePreview data) {
					ZSLoggerPreview.LOGD(TAG, quadrantId+" loading image "+data.getName()+" "+view.getLayoutParams().width+" "+view.getLayoutParams().height);
					view.loadOleObject(false);
				}
			};
		}
		// With no image resource the view is set up from the data alone; otherwise the resource is
		// passed as well. In both cases callback may be null.
		if(data.getImageResource()== null){
			ZSLoggerPreview.LOGD(TAG+" "+quadrantId, "addImage bitmap null");
			imageviewFinal.initializeData(resourceId, data, quadrantId, callback);
		}
		else{
			ZSLoggerPreview.LOGD(TAG+" "+quadrantId, "addImage bitmap present");
			imageviewFinal.initializeData(resourceId, data.getImageResource(), data, quadrantId, callback);
		}
		return imageviewFinal;
	}

	/**
	 * @param x the scroll x to be set to the quadrant
	 */
	void measureScrollCol(float x) {
		// Negative offsets are clamped to zero. For example, -12.5 is stored as 0, while 40.5 is
		// stored as is and truncated to 40 when doScroll runs.
		if(x < 0)
			x = 0;
		scrollx = x ;
	}

	/**
	 * @param y the scroll y to be set to the quadrant
	 */
	void measureScrollRow(float y) {
		if(y < 0)
			y = 0;
		scrolly = y ;		
	}

	/**
	 * Scrolls the quadrant with the cached x and y scroll values
	 */
	void doScroll() {
		ZSLoggerPreview.LOGD(TAG, quadrantId+" doScroll "+scrollx+" "+scrolly);
		// Both offsets are truncated to int pixels, and the children are shifted by that scroll.
		container.scrollTo((int)scrollx, (int)scrolly);
	}

	/**
	 * Triggers the method {@link OleViewPreview#loadOleObject(boolean)} for all the visible {@link OleViewPreview} which has objects 
	 * positioned in the viewport range
	 * @param currentSheet
	 */
	void onScrollStopped(SheetPreview currentSheet) {
		// Widens the viewport range by one full span on each side, so objects just off screen load
		// before they scroll in.
		int freezePane = viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedPane();
		RangePreview vprange = OleUtilPreview.getViewportRange(currentSheet, freezePane, quadrantId);
		
		int rowdiff = vprange.getRowSpan();
		int colDiff = vprange.getColSpan();
		// The start row is clamped at zero. For example, a start of 10 with a span of 20 gives
		// 10-20<0, so 0; a start of 30 gives 10.
		int startRow = vprange.getStartRow()-rowdiff<0?0:vprange.getStartRow()-rowdiff;
		int startColumn = vprange.getStartCol()-colDiff<0?0:vprange.getStartCol()-colDiff;
		// If the range end plus the span reaches 65536, the end row is clamped to 65535. Otherwise
		// the span is added to the sheet's viewport-boundary end row. Columns do the same at the
		// 256/255 limit.
		int endRow = vprange.getEndRow()+rowdiff>=65536?65535:rowdiff+currentSheet.getViewportBoundaries().getEndRow();
		int endColumn = vprange.getEndCol()+colDiff>=256?255:currentSheet.getViewportBoundaries().getEndCol()+colDiff;
		for (OleViewPreview oleViewPreview : visibleviews) {
			OleObjectPreview data;
			// Views flagged as images give their image details, and every other view is read
			// through its chart data.
			if(oleViewPreview.isImage){
				data = oleViewPreview.getImageDetails();
			}
			else{
				data = oleViewPreview.getChartData();
			}
			// Each view whose object meets the widened range is asked to load; the rest are left
			// as they are.
			if(OleUtilPreview.isIntersects(viewController, data, startRow, startColumn, endRow, endColumn)){
				oleViewPreview.loadOleObject(false);
			}
			
		}
		
	}
	
	/**
	 * Triggers the method {@link OleViewPreview#loadOleObject(boolean)} for all the visible {@link OleViewPreview} which has objects 
	 * positioned in the viewport range
	 * @param currentSheet
	 * @param scaleRatio 
	 */
	public void onScale(SheetPreview currentSheet, float scaleRatio) {
		int freezePane = viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedPane();
		RangePreview vprange = OleUtilPreview.getViewportRange(currentSheet, freezePane, quadrantId);
		
		// Same widened range as onScrollStopped.
		int rowdiff = vprange.getRowSpan();
		int colDiff = vprange.getColSpan();
		int startRow = vprange.getStartRow()-rowdiff<0?0:vprange.getStartRow()-rowdiff;
		int startColumn = vprange.getStartCol()-colDiff<0?0:vprange.getStartCol()-colDiff;
		int endRow = vprange.getEndRow()+rowdiff>=65536?65535:rowdiff+currentSheet.getViewportBoundaries().getEndRow();
		int endColumn = vprange.getEndCol()+colDiff>=256?255:currentSheet.getViewportBoundaries().getEndCol()+colDiff;
		for (OleViewPreview oleViewportPreview : visibleviews) {
			// Every view is resized and repositioned for the new scale whether or not it is in
			// range; only views in range are loaded.
			OleObjectPreview data = oleViewportPreview.getData();
			int[] size = OleUtilPreview.getObjectRelativeSize(scaleRatio, data);
			oleViewportPreview.setDimensions(size[0], size[1], OleViewPreview.selectionHandleDiameter);
			float[] xypair = OleUtilPreview.getObjectRelativePosition(currentSheet, data);
			oleViewportPreview.setX(xypair[0]);
			oleViewportPreview.setY(xypair[1]);
			if(OleUtilPreview.isIntersects(viewController, data, startRow, startColumn, endRow, endColumn)){
				oleViewportPreview.loadOleObject(false);
			}
			if(oleViewportPreview.isChart()){
				// Charts are also zoomed by the same ratio through their chart id, after their
				// bounds have been updated.
				oleViewportPreview.zoomChart(oleViewportPreview.getChartData().getChartId(), scaleRatio);
			}
			
		}
		// Reapplies the cached scroll after the children have moved, so the quadrant shows the
		// same offset at the new scale.
		doScroll();
		
	}
	
	public void removeImage(int imageId) {
		ZSLoggerPreview.LOGD(TAG, quadrantId+" removeImage "+imageId);
		// Uses the iterator's remove so entries can be dropped during the loop; every image view
		// with this id is removed, not just the first.
		Iterator<OleViewPreview> iterator = visibleviews.iterator();
		while (iterator.hasNext()) {
			OleViewPreview visibleview = iterator.next();
			if(visibleview.isImage && visibleview.getImageDetails().getId() == imageId)
			{
				container.removeView(visibleview);
				iterator.remove();
			}
		}
		
	}

	public void removeButton(String buttonId) {
		ZSLoggerPreview.LOGD(TAG, quadrantId+" removeButton "+buttonId);
		Iterator<OleViewPreview> iterator = visibleviews.iterator();
		while (iterator.hasNext()) {
			OleViewPreview visibleview = iterator.next();
			// Only views flagged as buttons are cast to ButtonPreview. The ids are compared with
			// equals, and every match is detached from both the container and the list.
			if(visibleview.isButton && ((ButtonPreview)visibleview.getImageDetails()).getButtonId().equals(buttonId))
			{
				container.removeView(visibleview);
				iterator.remove();
			}
		}
		
	}

	/**
	 * Finds the first view whose image id equals the new data's id, replaces its details, places
	 * it again from the current sheet, and stops.
	 */
	void onImageMovedOrResized(ImagePreview olddata, ImagePreview newdata, boolean isMove) {
		SheetPreview currentsheet = viewController.getGridController().getSheetDetails().getCurrentSheet();
		for (OleViewPreview visibleview : visibleviews) {
			if(visibleview.getImageDetails().getId()==newdata.getId()){
				ZSLoggerPreview.LOGD(TAG, "onImageMovedOrResized before resize "+visibleview.getX()+" "+visibleview.getY());
				ZSLoggerPreview.LOGD(TAG, "onImageMovedOrResized rowDiff "+newdata.getRowDiff());
				visibleview.updateImageDetails(newdata);
				OleUtilPreview.setObjectSizeAndPosition(currentsheet, visibleview, visibleview.getImageDetails());
				ZSLoggerPreview.LOGD(TAG, "onImageMovedOrResized after resize "+visibleview.getX()+" "+visibleview.getY());
				// Asks for a new layout so the new size and position are measured.
				visibleview.requestLayout();
				break;
			}
		}		
	}

	public void addChart(final ChartDataPreview chart) {
		// Clears the selection on every existing view before the new chart view is added.
		for (OleViewPreview view : visibleviews) {
			view.removeSelection();;
		}
		final OleViewPreview imageview = new OleViewPreview(activity.getApplicationContext());
		// The chart view is prepared with the activity before it is attached, and the view
		// controller is set before initializeData runs.
		imageview.setupChartView(activity);
		container.addView(imageview);
		this.visibleviews.add(imageview);
		imageview.setViewController(viewController);
		imageview.initializeData(resourceId, chart, quadrantId);
		imageview.setSelectionFrame(OleUtilPreview.getSelectionBackground(viewController, quadrantId, chart));

		SheetPreview currentSheet = this.viewController.getGridController().getSheetDetails().getCurrentSheet();
		OleUtilPreview.setObjectSizeAndPosition(currentSheet,imageview, chart);
		int freezePane = viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedPane();
		RangePreview vprange = OleUtilPreview.getViewportRange(currentSheet, freezePane, quadrantId);
		int startRow = vprange.getStartRow();
		int startColumn = vprange.getStartCol();
		int endRow = vprange.getEndRow();
		int endColumn = vprange.getEndCol();
		ZSLoggerPreview.LOGD(TAG, "addChart "+vprange.getStartRow()+" "+vprange.getStartCol()+" "+vprange.getEndRow()+" "+vprange.getEndCol()+" "+quadrantId);
		// As in addImage, the chart is loaded at once only when it meets the exact viewport range.
		if(OleUtilPreview.isIntersects(viewController, chart, startRow, startColumn, endRow, endColumn))
		{
			imageview.loadOleObject(false);
		}
	}

	/**
	 * resize is a Boolean and is unboxed by the if below, so a null flag throws
	 * NullPointerException there.
	 */
	public void onChartResizeAndMove(ChartDataPreview data, Boolean resize) {
		SheetPreview currentsheet = viewController.getGridController().getSheetDetails().getCurrentSheet();
		for (OleViewPreview visibleview : visibleviews) {
			if(visibleview.isChart && visibleview.getChartData().getChartId().equals(data.getChartId()) )
			{
				ZSLoggerPreview.LOGD(TAG, "onChartResizeAndMove "+visibleview.getMeasuredWidth()+" "+visibleview.getMeasuredHeight());
				visibleview.updateChartData(data);
				OleUtilPreview.setObjectSizeAndPosition(currentsheet, visibleview, data);
				ZSLoggerPreview.LOGD(TAG, "onChartResizeAndMove "+visibleview.getMeasuredWidth()+" "+visibleview.getMeasuredHeight()+" "+resize);
				// After the data is updated and the view placed again, the flag chooses between
				// resizeChart and moveChart. The view is then loaded and laid out again, and the
				// loop stops at the first match.
				if(resize)
				{
					visibleview.resizeChart(data.getChartId());
				}
				else{
					visibleview.moveChart(data.getChartId());
				}
				visibleview.loadOleObject(false);
				visibleview.requestLayout();
				break;
			}
		}	
	}

	/**
	 * Removes the {@link OleViewPreview} from the quadrant view container which has the chartid
	 * @param chartId
	 */
	public void removeChart(String chartId) {
		ZSLoggerPreview.LOGD(TAG, "removeChart "+chartId);
		// Every chart view with this id is detached from the container and the list, using the
		// iterator's remove.
		Iterator<OleViewPreview> iterator = visibleviews.iterator();
		while (iterator.hasNext()) {
			OleViewPreview visibleview = iterator.next();
			if(visibleview.isChart && visibleview.getChartData().getChartId().equals(chartId))
			{
				container.removeView(visibleview);
				iterator.remove();
			}
		}
		
		
	}

	/**
	 * Sets the {@link ChartDataPreview} to all the {@link OleViewPreview} which show a chart with the same id
	 * in the quadrant view container
	 * @param data chartdata which to be set to the OleViewPreview
	 */
	public void onChartModified(ChartDataPreview data) {
		// Has no break, so every chart view with this id gets the new data and a full reload.
		for (OleViewPreview visibleview : visibleviews) {
			if(visibleview.isChart && visibleview.getChartData().getChartId().equals(data.getChartId()))
			{
				visibleview.updateChartData(data);
				visibleview.loadChart();
			}
		}
	}

	/**
	 * Escapes a value for use inside a single-quoted JavaScript string literal
	 */
	private static String escapeJs(Object value) {
		// Backslashes are doubled first so the escapes added later for quotes and line breaks are
		// not doubled again. For example, a\b' becomes a\\b\'. A null value becomes the text null.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}
	
	/**
	 * Refreshes the chart views whose chart id is resp[1] according to the edit action code in resp[0]
	 * @param resp the action code and the chart id
	 */
	public void onChartEdited(String[] resp) {
		// resp[0] is the numeric action code and resp[1] is the chart id. Only views that are not
		// null and that show a chart with that id are touched.
		for (OleViewPreview visibleview : visibleviews) {
			if(visibleview != null && 
					visibleview.isChart && visibleview.getChartData().getChartId().equals(String.valueOf(resp[1])))
			{
				try {
					new ChartDataImplPreview();
					// Before any field is read, the view's chart data is replaced with the current
					// sheet's entry for this id.
					visibleview.updateChartData(getChartData(String.valueOf(resp[1])));
					
					// resp[0] must be a decimal integer; otherwise parseInt throws
					// NumberFormatException, which propagates out because only JSONException is
					// caught here.
					switch(Integer.parseInt(resp[0])){
					case 101:
						// Each of these cases builds a javascript: URL that passes one escaped
						// value to a chart action in the chart view's page, instead of reloading
						// the whole chart.
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.ChangeLegend('"+ escapeJs(visibleview.getChartData().getChartData().getString("legendPos")) + "')");
						break;
						
					case 102:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.ChangeDataLabels('"+ escapeJs(visibleview.getChartData().getChartData().getString("lf")) + "')");
						break;
						
					case 103:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.updateMajorGridLines('"+ escapeJs(visibleview.getChartData().getYaxis()) + "')");
						break;
						
					case 104:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.updateMinorGridLines('"+ escapeJs(visibleview.getChartData().getYaxis()) + "')");
						break;
						
					case 105:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.updateSeries('"+ escapeJs(visibleview.getChartData().getAnimation())+"')");
						break;
						
					case 106:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.changeTooltip('"+ escapeJs(visibleview.getChartData().getTooltip().getBoolean("enabled")) + "')");
						break;
						
					// These codes reload the whole chart.
					case 107:
					case 137:
					case 138:
					case 148:
						visibleview.loadChart();
						break;
						
					// These codes send the chart style object.
					case 108:
					case 109:
					case 114:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.updateChartObject('"+ escapeJs(visibleview.getChartData().getChartStyle()) + "')");
						break;
						
					case 115:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.setXTitle('"+ escapeJs(visibleview.getChartData().getXaxis().getJSONObject("title").getString("text")) + "')");
						break;
						
					case 116:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.updateYAxis('"+ escapeJs(visibleview.getChartData().getYaxis())+"')");
						break;
						
					// These codes send the whole X axis object.
					case 117:
					case 127:
					case 129:
					case 139:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.updateXAxis('"+ escapeJs(visibleview.getChartData().getXaxis())+"')");
						break;
						
					// These codes send the whole Y axis object.
					case 118:
					case 124:
					case 126:
					case 130:
					case 131:
					case 132:
					case 134:
					case 135:
					case 136:
					case 140:
					case 149:
					case 150:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.updateYAxis('"+ escapeJs(visibleview.getChartData().getYaxis())+"')");
						break;
						
					case 119:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.updateTitleStyle('"+ escapeJs(visibleview.getChartData().getTitle())+"')");
						break;
						
					case 120:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.updateSubtitleStyle('"+ escapeJs(visibleview.getChartData().getSubtitle())+"')");
						break;
						
					case 122:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.setTitle('"+ escapeJs(visibleview.getChartData().getTitle().getString("text")) + "')");
						break;
						
					case 123:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.setSubTitle('"+ escapeJs(visibleview.getChartData().getSubtitle().getString("text")) + "')");
						break;
						
					case 125:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.updateLegend('"+ escapeJs(visibleview.getChartData().getLegend())+"')");
						break;
						
					case 141:
					case 142:
					case 143:
					case 144:
					case 146:
						// getAxisType decides which axis is sent: the Y axis when it is true, the
						// X axis when it is false.
						if(visibleview.getChartData().getAxisType())
						{
							visibleview.getChartView().loadUrl("javascript:ZSChart.Action.updateYAxis('"+ escapeJs(visibleview.getChartData().getYaxis())+"')");
						}
						else{
							visibleview.getChartView().loadUrl("javascript:ZSChart.Action.updateXAxis('"+ escapeJs(visibleview.getChartData().getXaxis())+"')");
						}
						break;
						
					case 147:
						visibleview.getChartView().loadUrl("javascript:ZSChart.Action.updateSeries('"+ escapeJs(visibleview.getChartData().getAnimation())+"')");
						break;
						
					// Any code not listed reloads the whole chart.
					default:
						visibleview.loadChart();
						break;
					}
				} catch (JSONException e) {
					// A missing or mistyped JSON key also falls back to a full chart reload.
					ZSLoggerPreview.LOGD(TAG, "onChartEdited reloading chart "+resp[1]+" "+e.getMessage());
					visibleview.loadChart();
				}
			}
		}
	}
	
	/**
	 * Searches the current sheet's chart list in order and returns the first chart whose id is
	 * equal, or null when there is none.
	 */
	public ChartDataPreview getChartData(String chartId) {
		for (ChartDataPreview chartdata : viewController.getGridController().getSheetDetails().getCurrentSheet().getChartList()) {
			if(chartdata.getChartId().equals(chartId)) {
				return chartdata;
			}
		}
		return null;
	}

	public OleObjectPreview dispatchTouchEvent(float x, float y) {
		// The incoming point is relative to the container; adding its scroll puts the point in the
		// same content space as the children's getX/getY.
		x += container.getScrollX();
		y += container.getScrollY();
		OleViewPreview foundchild =null;
		OleObjectPreview objdata = null;
		// Half the touch radius is added to every edge. For example, a radius of 40 gives a slop
		// of 20, so a child at x 100 with width 50 takes x values from 80 to 170, both ends
		// excluded.
		int slop = OleViewPreview.touchCircleRadius / 2;
		for (int i = 0; i < container.getChildCount(); i++) {
			OleViewPreview child = (OleViewPreview) container.getChildAt(i);
			float startx = child.getX();
			float starty = child.getY();
			float endx = child.getMeasuredWidth()+ startx;
			float endy = child.getMeasuredHeight() + starty;
			boolean placeHolder = false;
			// an image without url and with subtype 0 is a placeholder and takes no touches
			if(child.isImage() && child.getImageDetails().getUrl() == null && ((ImagePreview)child.getData()).getSubtype()==0)
				placeHolder = true;
			// Placeholder images are skipped even when the point falls inside them.
			if (x > startx - slop && y > starty - slop && x < endx + slop && y < endy + slop && !placeHolder) {
				// When hits overlap, the child with the highest Z wins; with equal Z the earlier
				// child stays, because the comparison is strict.
				if(foundchild == null || child.getZ()>foundchild.getZ()){
					ZSLoggerPreview.LOGD(TAG, "dispatchTouchEvent found child view ");
					foundchild = child;
				}
			}
		}
		// The view is recorded even when it is not loaded. In that case the method returns null
		// while getLastTouchedView still returns the view.
		lastTouchedView = foundchild;
		if(foundchild!=null)
		{
			if(foundchild.isLoaded())
				objdata = foundchild.getData();
		}
		return objdata;
	}

	/**
	 * Matches charts (type 1) by chart id and images (type 0) by image id, and only within the
	 * same type; objects of any other type never match. Returns null for null data.
	 */
	public OleViewPreview getViewforObject(OleObjectPreview data) {
		if(data == null)
			return null;
		for (OleViewPreview view : visibleviews) {
			if(data.getType()== view.getData().getType()){
				if(data.getType()==1){
					if(((ChartDataPreview)data).getChartId().equals(((ChartDataPreview)view.getData()).getChartId() )){
						return view;
					}
				}
				else if (data.getType()== 0 ){
					if(((ImagePreview)data).getId() == ((ImagePreview)view.getData()).getId() )
						return view;
				}
			}
		}
		return null;
	}

	public OleViewPreview getLastTouchedView() {
		return lastTouchedView;
	}

	/**
	 * Does nothing when no view in this quadrant shows the object.
	 */
	public void addSelection(OleObjectPreview oleobjectdata) {
		OleViewPreview view = getViewforObject(oleobjectdata);
		if(view!=null)
			view.addSelection();
		
	}

	public void removeSelection(OleObjectPreview oleobjectdata) {
		OleViewPreview view = getViewforObject(oleobjectdata);
		if(view!=null)
			view.removeSelection();
		
	}

	public OleViewPreview findViewByImageId(int id) {
		for (OleViewPreview oleViewportPreview : visibleviews) {
			if(oleViewportPreview.getData().getType() == 0 && ((ImagePreview)oleViewportPreview.getData()).getId()== id){
				return oleViewportPreview;
			}
		}
		return null;
	}
	/**
	 * TextUtils.equals treats two null ids as equal and one null as unequal, so it does not throw
	 * on a null.
	 */
	public OleViewPreview findViewByChartId(String id) {
		for (OleViewPreview oleViewportPreview : visibleviews) {
			if(oleViewportPreview.getData().getType() == 1 && TextUtils.equals(((ChartDataPreview)oleViewportPreview.getData()).getChartId(), id)){
				return oleViewportPreview;
			}
		}
		return null;
	}

	/**
	 * Matches by image name and has no break, so every view with that name gets the new url and
	 * id.
	 */
	public void updateImageDetails(ImagePreview data) {
		for (OleViewPreview view : visibleviews) {
			if(view.isImage() && view.getImageDetails().getName().equals(data.getName()))
				{
				view.getImageDetails().setUrl(data.getUrl());
				view.getImageDetails().setId(data.getId());
				ZSLoggerPreview.LOGD(TAG, "updateImageDetails "+view.quadrantId+" "+data.getId());
			}
		}
	}

	/**
	 * Applies the same opacity to every view in the quadrant.
	 */
	public void setTransparency(int opacity) {
		for (OleViewPreview viewportPreview : visibleviews) {
			viewportPreview.setTransparency(opacity);
		}
	}
	
	public void onButtonModified(ButtonPreview data) {
		for (OleViewPreview visibleview : visibleviews) {
			// Only image views of subtype 2 are cast to ButtonPreview and compared by button id.
			if(visibleview.isImage && 
					visibleview.getImageDetails().getSubtype() == 2
					 && ((ButtonPreview)visibleview.getImageDetails()).getButtonId().equals(data.getButtonId()) )
			{
				// The title is copied, the macro list is replaced in place by clear and addAll,
				// and the image is redrawn so the change shows.
				visibleview.getImageDetails().setTitle(data.getTitle());
				((ButtonPreview)visibleview.getImageDetails()).getMacros().clear();
				((ButtonPreview)visibleview.getImageDetails()).getMacros().addAll(data.getMacros());
				visibleview.imageView.invalidate();
			}
		}
		
	}
}
