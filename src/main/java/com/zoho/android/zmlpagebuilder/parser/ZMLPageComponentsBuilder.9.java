package com.zoho.android.zmlpagebuilder.parser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.FunnelChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.FunnelDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.zoho.android.zmlpagebuilder.R;
import com.zoho.android.zmlpagebuilder.util.CustomLinearLayout;
import com.zoho.android.zmlpagebuilder.util.CustomTextView;
import com.zoho.android.zmlpagebuilder.util.ZMLUtil;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageGraph;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZMLPageComponentsBuilder{
	
	protected AppCompatActivity act;
	private Dialog currentDialog = null;
	private String displayType = "card";

	/**
	 * Axis formatter that shows labels[i] at axis value i. Callers pad the list with empty strings
	 * so data starting at x = 1 lines up with the real labels.
	 */
	private class MyXAxisValueFormatter implements IAxisValueFormatter {
	    
	    ArrayList<String> labels = new ArrayList<>();
	    
	    public MyXAxisValueFormatter(ArrayList<String> _labels) {
	        labels = _labels;
	    }
	    
	    @Override
	    public String getFormattedValue(float value, AxisBase axis) {
	        // The range check must come before the cast, because (int) -0.5 is 0 and would show
	        // the first label. Fractions truncate, so 2.6 shows label 2.
	        return value >= 0 && value < labels.size() ? labels.get((int) value) : "";
	    }
	}
	
	/**
	 * Return a graph layout.
	 * @param pageGraph - a ZCPageGraph object.
	 * @return View object 
	 */
	private View getGraphLayoutToAdd(final ZCPageGraph pageGraph,final int position,View parentContainer){
		
		// Builds one weighted chart cell. Any exception while building is printed, and a "No data"
		// text is appended to graphLayout, which may already hold a title.
		CustomLinearLayout graphLayout = new CustomLinearLayout(act);
		graphLayout.setTag(R.id.layout_tag,"chart");
		graphLayout.setClipChildren(true);
		try{			
			// Zero width with weight 1 shares the parent's width equally with sibling cells.
			LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
			imgLayoutParams.weight=1;
			graphLayout.setLayoutParams(imgLayoutParams);
			
			CustomLinearLayout toAddChildViews=graphLayout;
			int bgColor = Color.WHITE;
			
				if(pageGraph.getBgColor().isEmpty()){
					bgColor = Color.WHITE;
				}else{
					bgColor = getColorValueToSet(pageGraph.getBgColor());
				}
				
				// Default of 200dp. Most axis charts replace it with the column_chart_height
				// dimension and web charts with 400dp.
				int minimumHeight = getDPValue("200");
				
				if(pageGraph.isTitleEnabled()){
					graphLayout.setOrientation(LinearLayout.VERTICAL);
					CustomLinearLayout titleLayout = (CustomLinearLayout) getTitleLayout(pageGraph.getTitle());
					graphLayout.addView(titleLayout);
					
					CustomLinearLayout containerLayout = new CustomLinearLayout(act);
					LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
					containerLayout.setLayoutParams(containerLayoutParams);
					containerLayout.setGravity(Gravity.CENTER);
					graphLayout.addView(containerLayout);
					toAddChildViews=containerLayout;
					
					// In card mode, the 2dp outer padding with clipping to padding turned off lets
					// the container's 2dp elevation draw past its edges.
					if("card".equals(displayType)){
						int paddingVal = getDPValue("2");
						graphLayout.setPadding(paddingVal,paddingVal,paddingVal,paddingVal);
					}
				graphLayout.setClipToPadding(false);
				}
				
			
			// White is set first so the chart area always has a background; a non-empty bgColor
			// replaces it below.
			toAddChildViews.setBackgroundColor(Color.WHITE);
			if("card".equals(displayType)){
				toAddChildViews.setCornerRadius(getDPValue("2"));
				ViewCompat.setElevation(toAddChildViews, getDPValue("2"));
			}
			
			if(!pageGraph.getBgColor().isEmpty()){
				toAddChildViews.setBackgroundColor(bgColor);
			}
			
			// Copied because the branches below insert padding labels into the list.
			ArrayList<String> xAxisLabels = new ArrayList<>(pageGraph.getxAxisLabels());
			// Series labels are read by series index, so each series needs one; a missing label
			// throws.
			ArrayList<String> legendTitle = pageGraph.getSeriesLabels();
			ArrayList<ArrayList<Float>> yAxisDataSet = pageGraph.getyAxisDataSet();
			ArrayList<Integer> colors = new ArrayList<>();
			// An empty list falls back to the library's material template. Series, stack segments
			// and slices take colors by index, so there must be at least as many colors as they
			// need.
			if(pageGraph.getColors().isEmpty()){
				for (int color: ColorTemplate.MATERIAL_COLORS){
					colors.add(color);
				}
			}else{
				colors = pageGraph.getColors();
			}
			
			
			String type = pageGraph.getGraphType();
			
			String legendPosition = pageGraph.getLegendPosition();
			
			// The position is expected as "horizontal.vertical", e.g. "left.top". The dot is
			// escaped because split takes a regex. A value without a dot leaves index 1 out of
			// range, and the whole graph falls back to "No data".
			String[] legendAlignment  = legendPosition.split("\\.");
			
			Legend.LegendVerticalAlignment verticalLengendPosition = Legend.LegendVerticalAlignment.BOTTOM;
			Legend.LegendHorizontalAlignment horizontalLengendPosition = Legend.LegendHorizontalAlignment.CENTER;
			Legend.LegendOrientation legendOrientation = Legend.LegendOrientation.HORIZONTAL;
			// A left or right legend is laid out vertically beside the chart; anything else stays
			// centered and horizontal. The second part selects top or center, and any other value
			// means bottom.
			if(legendAlignment[0].equals("left")){horizontalLengendPosition = Legend.LegendHorizontalAlignment.LEFT;legendOrientation = Legend.LegendOrientation.VERTICAL;}
			else if(legendAlignment[0].equals("right")){horizontalLengendPosition = Legend.LegendHorizontalAlignment.RIGHT;legendOrientation = Legend.LegendOrientation.VERTICAL;}
			if(legendAlignment[1].equals("top")){verticalLengendPosition = Legend.LegendVerticalAlignment.TOP;}
			else if(legendAlignment[1].equals("center")){verticalLengendPosition = Legend.LegendVerticalAlignment.CENTER;}

			LinearLayout.LayoutParams graphParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			final Description graphDescription = new Description();
			graphDescription.setText("");
			
			Chart chartView = null;
			ImageView semiDonutImage = null;
			
			if(type.equals("Line")) {
				LineChart lineChart = new LineChart(act);						
				chartView=lineChart;
				
				XAxis xAxis = lineChart.getXAxis();
				
				xAxis.setAxisMinimum(0);
				xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
				
				xAxis.setAxisTitle(pageGraph.getXAxisTitle());
				xAxis.setDrawGridLines(false);
				
				lineChart.getAxisRight().setEnabled(false);
				lineChart.getAxisLeft().setDrawGridLines(false);
				lineChart.getAxisLeft().setAxisTitle(pageGraph.getYAxisTitle());
				minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);


				xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
	        	xAxis.setLabelRotationAngle(65f);
	        	
	        	// An empty label at index 0 leaves x = 0 blank, so the first point at x = 1 (the j
	        	// + 1 positions below) gets the first real label.
	        	xAxisLabels.add(0, "");
	        	ArrayList<ILineDataSet> lineDataSetList = new ArrayList<ILineDataSet>();
	        	for(int i = 0; i < yAxisDataSet.size(); i++) {
	        		ArrayList<Float> yAxis = yAxisDataSet.get(i);
	        		ArrayList<Entry> entries = new ArrayList<Entry>();
	        		for (int j = 0; j < yAxis.size(); j++){
	        		    entries.add(new Entry(j+1, yAxis.get(j)));
	        		}
	        		LineDataSet lineDataSet = new LineDataSet(entries, legendTitle.get(i));
	        		lineDataSet.setColor(colors.get(i));
	        		lineDataSet.setCircleColor(colors.get(i));
	        		lineDataSet.setDrawValues(false);
	        		lineDataSetList.add(lineDataSet);
	        	}

	        // A trailing empty label plus a maximum of size - 1 leaves one blank slot after the
	        // last point. Three labels become 5, the maximum is 4 and the points sit at 1..3.
	        xAxisLabels.add("");
	        xAxis.setAxisMaximum(xAxisLabels.size()-1);
	        xAxis.setLabelCount(xAxisLabels.size());
        	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        	xAxis.setGranularity(1f);
	        LineData lineData = new LineData(lineDataSetList);
	        lineChart.setData(lineData);
		}
		else if(type.equals("Column")) {
        	BarChart barChart = new BarChart(act);

        	
        	minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);
        	
        	chartView=barChart;
		        	
        	XAxis xAxis = barChart.getXAxis();
        	xAxis.setAxisMinimum(0);
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
        	xAxis.setDrawGridLines(false);
        	barChart.getAxisRight().setEnabled(false);
        	YAxis leftAxis = barChart.getAxisLeft();
        	leftAxis.setDrawGridLines(false);
        	leftAxis.setSpaceBottom(0f);
        	leftAxis.setAxisMinimum(0f); 
        	leftAxis.setAxisTitle(pageGraph.getYAxisTitle());
        	xAxis.setGranularity(1f);
    		xAxis.setLabelRotationAngle(65f);
    		
        	if(yAxisDataSet.size() == 1) {

        		ArrayList<Float> yAxis = yAxisDataSet.get(0);
        		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        		// A single series is read once per label, so it needs at least as many values as
        		// there are labels. A shorter series throws and the graph shows "No data"; extra
        		// values are ignored.
        		for (int i = 0; i < xAxisLabels.size(); i++){
        		    entries.add(new BarEntry(i+1, yAxis.get(i)));
        		}

        		xAxisLabels.add(0, "");
        		xAxisLabels.add("");
        		xAxis.setAxisMaximum(xAxisLabels.size()-1);
        		xAxis.setLabelCount(xAxisLabels.size());
            	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        		BarDataSet barDataSet = new BarDataSet(entries, legendTitle.get(0));
        		barDataSet.setColor(colors.get(0));
        		barDataSet.setDrawValues(false);
        		BarData barData = new BarData(barDataSet);
            	barChart.setData(barData);
        		
        		
        	}
        	else {
        		
            	// Centered labels sit under the middle of each bar group instead of at its start.
            	xAxis.setCenterAxisLabels(true);

        	
        		ArrayList<IBarDataSet> barDataSetList = new ArrayList<IBarDataSet>();
        		for(int i = 0; i < yAxisDataSet.size(); i++) {

        			ArrayList<Float> yAxis = yAxisDataSet.get(i);
        			ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        			for (int j = 0; j < yAxis.size(); j++){
        				// Entries start at x = 0 because groupBars below moves each group to start
        				// at x = 1 and overrides these positions.
        				entries.add(new BarEntry(j, yAxis.get(j)));
        			}
					BarDataSet barDataSet = new BarDataSet(entries, legendTitle.get(i));
					barDataSet.setColor(colors.get(i));
					barDataSet.setDrawValues(false);
					barDataSetList.add(barDataSet);
				}

				xAxisLabels.add(0, "");
				xAxisLabels.add("");
				xAxis.setLabelCount(xAxisLabels.size());
				xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
				float groupSpace, barSpace, barWidth;
				// These spacing pairs are chosen so a group is exactly 1.0 axis unit wide for 2 or
				// 3 series; see the axis maximum below.
				if(yAxisDataSet.size() == 3) {
					groupSpace = 0.19f; 
					barSpace = 0.02f; 
					barWidth = 0.25f; 
				}
				else {
					groupSpace = 0.14f; 
					barSpace = 0.03f; 
					barWidth = 0.4f; 
				}
				BarData data = new BarData(barDataSetList);
				barChart.setData(data);
								
				barChart.getBarData().setBarWidth(barWidth);
				barChart.groupBars(1f, groupSpace, barSpace);
				// Group width is sets*(barWidth+barSpace)+groupSpace. Two series give
				// 2*(0.4+0.03)+0.14 = 1.0 and three give 3*(0.25+0.02)+0.19 = 1.0, so one group
				// fills one axis unit. Any other count uses the two-series spacing, so four series
				// give 4*0.43+0.14 = 1.86 per group. The maximum is that width times the padded
				// label count: 4 labels padded to 6 give 6.0.
				barChart.getXAxis().setAxisMaximum(barChart.getBarData().getGroupWidth(groupSpace, barSpace)*xAxisLabels.size());
				
        	}

        }
		else if(type.equals("Stacked Column")) {
			BarChart barChart = new BarChart(act);
			
			minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);
			
			chartView=barChart;
        	barChart.setDrawValueAboveBar(false);
        	// With full-bar highlighting off, a tap highlights one segment of a stack rather than
        	// the whole stack.
        	barChart.setHighlightFullBarEnabled(false);
        	XAxis xAxis = barChart.getXAxis();
        	xAxis.setAxisMinimum(0);
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
        	xAxis.setLabelRotationAngle(65f);
        	xAxis.setDrawGridLines(false);
        	barChart.getAxisRight().setEnabled(false);
        	YAxis leftAxis = barChart.getAxisLeft();
        	leftAxis.setDrawGridLines(false);
        	leftAxis.setSpaceBottom(0f);
        	leftAxis.setAxisTitle(pageGraph.getYAxisTitle());
        	leftAxis.setAxisMinimum(0f);
        	
        	// Each repetition of the first label starts a new group of stacked bars
        	String startLabel = xAxisLabels.get(0);
        	// startInd holds every index whose label equals the first one. The first label must
        	// therefore not appear inside a block, or that block is split in two.
        	ArrayList<Integer> startInd = new ArrayList<Integer>(); 
        	int yAxisDataSetSize = yAxisDataSet.size();
        	for(int i=0;i<xAxisLabels.size();i++) {
        		if(xAxisLabels.get(i).equals(startLabel)) {
        			startInd.add(i);
        		}
        	}
        	
        	if(startInd.size() == 1) {

        		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        		
	        	for (int i = 0; i < xAxisLabels.size(); i++){
	        		float[] indexVal = new float[yAxisDataSet.size()];
	        		for(int j=0;j<yAxisDataSet.size();j++) {
	        			indexVal[j] = yAxisDataSet.get(j).get(i);
	        		}
	        		
        		    entries.add(new BarEntry(i+1, indexVal));
        		}

        		xAxisLabels.add(0, "");
        		xAxisLabels.add("");
        		xAxis.setAxisMaximum(xAxisLabels.size()-1);
        		xAxis.setLabelCount(xAxisLabels.size());
            	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
            	xAxis.setGranularity(1f);
            	
    			BarDataSet barDataSet = new BarDataSet(entries, "");
    			// Stack labels follow series order. The colors are the first seriesCount palette
    			// entries, one per segment.
    			barDataSet.setStackLabels(legendTitle.toArray(new String[yAxisDataSet.size()]));
    			barDataSet.setColors(colors.subList(0, yAxisDataSet.size()));
    			barDataSet.setDrawValues(false);
    			BarData barData = new BarData(barDataSet);
        		barData.setValueTextColor(Color.WHITE);
            	barChart.setData(barData);
        	}
        	else {


        		ArrayList<ArrayList<BarEntry>> listEntries = new ArrayList<ArrayList<BarEntry>>();
        		ArrayList<IBarDataSet> barDataSetList = new ArrayList<IBarDataSet>();
        		ArrayList<float[][]> listIndexVal = new ArrayList<float[][]>();
        		
        		for(int i = 0; i < startInd.size(); i++) {
            		listEntries.add(new ArrayList<BarEntry>());
            		listIndexVal.add(new float[xAxisLabels.size()/startInd.size()][yAxisDataSet.size()]);
        		}
        		for(int i = 0; i < xAxisLabels.size(); i++) {
        			for(int j=0;j<yAxisDataSet.size();j++) {
        				// The label list is split into startInd.size() blocks of n =
        				// labels/startInd.size(). Label i goes to data set i / n, at slot i % n
        				// and x = i % n + 1. With labels Q1,Q2,Q1,Q2, n is 2 and label 3 lands in
        				// set 1 at x = 2. All blocks must have the same length: 5 labels with 2
        				// starts give n = 2, label 4 maps to a set 2 that does not exist, and the
        				// whole graph falls back to "No data".
        				listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())][j] = yAxisDataSet.get(j).get(i);
        			}
	        		listEntries.get(i/(xAxisLabels.size()/startInd.size())).add(new BarEntry(i%(xAxisLabels.size()/startInd.size())+1, listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())]));
        		}
        		for(int i = 0; i < listEntries.size(); i++) {
        			String[] legendTitles = new String[yAxisDataSetSize];
        			for(int k=0;k<yAxisDataSetSize;k++) {
        				try {
							// Legend titles for set i are read from offset n*i*seriesCount+k. For
							// example, n = 2 with three series and i = 1 starts at index 6. An
							// index past the end is only logged, and that stack label stays null.
							legendTitles[k] = legendTitle.get((xAxisLabels.size()/startInd.size())*i*yAxisDataSetSize+k);
						} catch (IndexOutOfBoundsException e) {
							e.printStackTrace();
						}
        			}
        			BarDataSet barDataSet = new BarDataSet(listEntries.get(i), "");
        			barDataSet.setStackLabels(legendTitles);
        			// Set i takes colors i*seriesCount up to (i+1)*seriesCount-1, so the palette
        			// needs at least sets*series entries. A shorter list throws and the graph
        			// falls back to "No data".
        			barDataSet.setColors(colors.subList(i*yAxisDataSetSize, i*yAxisDataSetSize+yAxisDataSetSize));
        			barDataSet.setDrawValues(false);
        			barDataSetList.add(barDataSet);
        		}
        		
            	// The first block, up to the second start index, supplies the axis labels shared
            	// by every set.
            	ArrayList<String> finalXAxisLabels = new ArrayList<String>(xAxisLabels.subList(0, startInd.get(1)));
            	
            	
        		finalXAxisLabels.add(0,"");
        		finalXAxisLabels.add("");
            	// Unlike the single-block case, the maximum is the padded size itself rather than
            	// size - 1. A block of 2 labels pads to 4 and gives a maximum of 4.
            	xAxis.setAxisMaximum(finalXAxisLabels.size());
            	xAxis.setLabelCount(finalXAxisLabels.size());
            	xAxis.setCenterAxisLabels(true);
            	xAxis.setValueFormatter(new MyXAxisValueFormatter(finalXAxisLabels));
            	xAxis.setGranularity(1f);
            	if(startInd.size() == 3) {
            		float mGroupSpace=0.19f,mBarSpace=0.02f,mBarWidth=0.25f;
            		BarData data = new BarData(barDataSetList);
        			barChart.setData(data);
        			data.setValueTextColor(Color.WHITE);
        			barChart.getBarData().setBarWidth(mBarWidth);
        			barChart.groupBars(1f, mGroupSpace, mBarSpace);
            	}
            	else {
            		float mGroupSpace=0.14f,mBarSpace=0.03f,mBarWidth=0.4f;
            		BarData data = new BarData(barDataSetList);
        			barChart.setData(data);
        			data.setValueTextColor(Color.WHITE);
        			barChart.getBarData().setBarWidth(mBarWidth);
        			barChart.groupBars(1f, mGroupSpace, mBarSpace);
            	}
        	}
        	
		}
		else if(type.equals("Stacked Percentage Column")) {
			
			BarChart barChart = new BarChart(act);

			chartView=barChart;
        	
        	barChart.setDrawValueAboveBar(false);
        	barChart.setHighlightFullBarEnabled(false);
        	barChart.setExtraTopOffset(5f);
        	minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);
        	XAxis xAxis = barChart.getXAxis();
        	xAxis.setAxisMinimum(0);
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
        	xAxis.setLabelRotationAngle(65f);
        	xAxis.setDrawGridLines(false);
        	barChart.getAxisRight().setEnabled(false);
        	YAxis leftAxis = barChart.getAxisLeft();
        	leftAxis.setDrawGridLines(false);
        	leftAxis.setSpaceBottom(0f);
        	leftAxis.setAxisMinimum(0f);
        	// Percentage stacks always total 100, so the value axis is fixed to 0..100.
        	leftAxis.setAxisMaximum(100f);
        	leftAxis.setAxisTitle(pageGraph.getYAxisTitle());
        	

        	int yAxisDataSetSize = yAxisDataSet.size();
        	
        	String startLabel = xAxisLabels.get(0);
        	ArrayList<Integer> startInd = new ArrayList<Integer>(); 
        	for(int i=0;i<xAxisLabels.size();i++) {
        		if(xAxisLabels.get(i).equals(startLabel)) {
        			startInd.add(i);
        		}
        	}
        	if(startInd.size() == 1) {

        		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        		ArrayList<ArrayList<Float>> yLabelSet = new ArrayList<ArrayList<Float>>(); 

	        	for (int i = 0; i < xAxisLabels.size(); i++){
	        		float[] indexVal = new float[yAxisDataSet.size()];
	        		float sum=0;
	        		ArrayList<Float> yLabel = new ArrayList<Float>();
	        		for(int j=0;j<yAxisDataSet.size();j++) {
	        			sum += yAxisDataSet.get(j).get(i);
	        			yLabel.add(yAxisDataSet.get(j).get(i));
	        		}
	        		yLabelSet.add(yLabel);
	        		
	        		// Scaling by 100/sum makes every stack total 100, matching the fixed axis
	        		// maximum. Values 1 and 3 give sum 4, factor 25 and segments 25 and 75. A
	        		// column summing to 0 gives an Infinity factor, and 0 * Infinity is NaN, so
	        		// that stack has no finite values.
	        		float percent = 100/sum;
	        		for(int j=0;j<yAxisDataSet.size();j++) {
	        			indexVal[j] = yAxisDataSet.get(j).get(i)*percent;
	        		}
	        		BarEntry barEntry = new BarEntry(i+1, indexVal);
        		    entries.add(barEntry);
        		}

        		xAxisLabels.add(0, "");
        		xAxisLabels.add("");
        		xAxis.setAxisMaximum(xAxisLabels.size()-1);
        		xAxis.setLabelCount(xAxisLabels.size());
            	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
            	xAxis.setGranularity(1f);
    			BarDataSet barDataSet = new BarDataSet(entries, "");
    			barDataSet.setStackLabels(legendTitle.toArray(new String[yAxisDataSet.size()]));
    			barDataSet.setColors(colors.subList(0, yAxisDataSet.size()));

    			barDataSet.setDrawValues(false);
    			BarData barData = new BarData(barDataSet);
        		barData.setValueTextColor(Color.WHITE);
            	barChart.setData(barData);
        	}
        	else {

        		ArrayList<ArrayList<BarEntry>> listEntries = new ArrayList<ArrayList<BarEntry>>();
        		ArrayList<IBarDataSet> barDataSetList = new ArrayList<IBarDataSet>();
        		ArrayList<float[][]> listIndexVal = new ArrayList<float[][]>();
        		
        		for(int i = 0; i < startInd.size(); i++) {
        			listEntries.add(new ArrayList<BarEntry>());
        			listIndexVal.add(new float[xAxisLabels.size()/startInd.size()][yAxisDataSet.size()]);
        		}
        		for(int i = 0; i < xAxisLabels.size(); i++) {
        			float sum=0;
            		for(int j=0;j<yAxisDataSet.size();j++) {
            			sum += yAxisDataSet.get(j).get(i);
            			listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())][j] = yAxisDataSet.get(j).get(i);
            		}
            		// Same per-label scaling to 100 as the single-block case. The raw values
            		// stored in the first pass are overwritten here.
            		float percent = 100/sum;
            		for(int j=0;j<yAxisDataSet.size();j++) {
            			listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())][j] = yAxisDataSet.get(j).get(i)*percent;
        			}
	        		listEntries.get(i/(xAxisLabels.size()/startInd.size())).add(new BarEntry(i%(xAxisLabels.size()/startInd.size())+1, listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())]));
        		}
        		for(int i = 0; i < listEntries.size(); i++) {
        			String[] legendTitles = new String[yAxisDataSetSize];
        			for(int k=0;k<yAxisDataSetSize;k++) {
        				try {
							legendTitles[k] = legendTitle.get((xAxisLabels.size()/startInd.size())*i*yAxisDataSetSize+k);
						} catch (IndexOutOfBoundsException e) {
							e.printStackTrace();
						}
        			}
        			BarDataSet barDataSet = new BarDataSet(listEntries.get(i), "");
        			barDataSet.setStackLabels(legendTitles);
        			barDataSet.setColors(colors.subList(i*yAxisDataSetSize, i*yAxisDataSetSize+yAxisDataSetSize));
        			barDataSet.setDrawValues(false);
        			barDataSetList.add(barDataSet);
        		}
        		
            	ArrayList<String> finalXAxisLabels = new ArrayList<String>(xAxisLabels.subList(0, startInd.get(1)));
                
            	


                	finalXAxisLabels.add(0,"");
            		finalXAxisLabels.add("");
                	xAxis.setAxisMaximum(finalXAxisLabels.size());
                	xAxis.setLabelCount(finalXAxisLabels.size());
                	xAxis.setCenterAxisLabels(true);
                	xAxis.setValueFormatter(new MyXAxisValueFormatter(finalXAxisLabels));
                	xAxis.setGranularity(1f);
                	if(startInd.size() == 3) {
                		float mGroupSpace=0.19f,mBarSpace=0.02f,mBarWidth=0.25f;
                		BarData data = new BarData(barDataSetList);
            			barChart.setData(data);
            			data.setValueTextColor(Color.WHITE);
            			barChart.getBarData().setBarWidth(mBarWidth);
            			barChart.groupBars(1f, mGroupSpace, mBarSpace);
                	}
                	else {
                		float mGroupSpace=0.14f,mBarSpace=0.03f,mBarWidth=0.4f;
                		BarData data = new BarData(barDataSetList);
            			barChart.setData(data);
            			data.setValueTextColor(Color.WHITE);
            			barChart.getBarData().setBarWidth(mBarWidth);
            			barChart.groupBars(1f, mGroupSpace, mBarSpace);
                	} 
                	
            } 

        }
		else if(type.equals("Bar")) {
			HorizontalBarChart horizontalBarChart = new HorizontalBarChart(act);
				
    		chartView=horizontalBarChart;
        	XAxis xAxis = horizontalBarChart.getXAxis();
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setDrawAxisLine(true);
        	xAxis.setDrawGridLines(false);
        	xAxis.setAxisMinimum(0);
       
        	
        	YAxis leftAxis = horizontalBarChart.getAxisLeft();
        	YAxis rightAxis = horizontalBarChart.getAxisRight();
        	leftAxis.setEnabled(false);
        	leftAxis.setSpaceBottom(0f);
        	leftAxis.setAxisMinimum(0f); 
        	
        	rightAxis.setDrawGridLines(false);
        	rightAxis.setSpaceBottom(0f);
        	rightAxis.setAxisMinimum(0f); 
        	rightAxis.setAxisTitle(pageGraph.getYAxisTitle());
        	
        	if(yAxisDataSet.size() == 1) {

        		ArrayList<Float> yAxis = yAxisDataSet.get(0);
        		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        		for (int i = 0; i < xAxisLabels.size(); i++){
        		    entries.add(new BarEntry(i+1, yAxis.get(i)));
        		}

        		xAxisLabels.add(0, "");
        		xAxisLabels.add("");
        		xAxis.setAxisMaximum(xAxisLabels.size()-1);
        		xAxis.setLabelCount(xAxisLabels.size());
        		xAxis.setGranularity(1f);
        		xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        		BarDataSet barDataSet = new BarDataSet(entries, legendTitle.get(0));
        		barDataSet.setColor(colors.get(0));
        		barDataSet.setDrawValues(false);
        		BarData barData = new BarData(barDataSet);
            	horizontalBarChart.setData(barData);
        		
        		
        	}
        	else {
        		
            	xAxis.setCenterAxisLabels(true);

        	
        		ArrayList<IBarDataSet> barDataSetList = new ArrayList<IBarDataSet>();
        		for(int i = 0; i < yAxisDataSet.size(); i++) {

        			ArrayList<Float> yAxis = yAxisDataSet.get(i);
        			ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        			for (int j = 0; j < yAxis.size(); j++){
        				entries.add(new BarEntry(j, yAxis.get(j)));
        			}
					BarDataSet barDataSet = new BarDataSet(entries, legendTitle.get(i));
					barDataSet.setColor(colors.get(i));
					barDataSet.setDrawValues(false);
					barDataSetList.add(barDataSet);
				}

				xAxisLabels.add(0, "");
				xAxisLabels.add("");
				xAxis.setLabelCount(xAxisLabels.size());
				xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
				float groupSpace, barSpace, barWidth;
				if(yAxisDataSet.size() == 3) {
					groupSpace = 0.19f; 
					barSpace = 0.02f; 
					barWidth = 0.25f; 
				}
				else {
					groupSpace = 0.14f; 
					barSpace = 0.03f; 
					barWidth = 0.4f; 
				}
				BarData data = new BarData(barDataSetList);
				horizontalBarChart.setData(data);
								
				horizontalBarChart.getBarData().setBarWidth(barWidth);
				horizontalBarChart.groupBars(1f, groupSpace, barSpace);
				horizontalBarChart.getXAxis().setAxisMaximum(horizontalBarChart.getBarData().getGroupWidth(groupSpace, barSpace)*xAxisLabels.size());
				
        	}
		}
		else if(type.equals("Stacked Bar")) {
				
			HorizontalBarChart horizontalBarChart = new HorizontalBarChart(act);
			
    		chartView=horizontalBarChart;
    		horizontalBarChart.setDrawValueAboveBar(false);
    		horizontalBarChart.setHighlightFullBarEnabled(false);
        	XAxis xAxis = horizontalBarChart.getXAxis();
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setDrawAxisLine(true);
        	xAxis.setDrawGridLines(false);
        	xAxis.setAxisMinimum(0);
       
        	
        	YAxis leftAxis = horizontalBarChart.getAxisLeft();
        	YAxis rightAxis = horizontalBarChart.getAxisRight();
        	leftAxis.setEnabled(false);
        	leftAxis.setSpaceBottom(0f);
        	leftAxis.setAxisMinimum(0f); 
        	
        	rightAxis.setDrawGridLines(false);
        	rightAxis.setSpaceBottom(0f);
        	rightAxis.setAxisMinimum(0f); 
        	rightAxis.setAxisTitle(pageGraph.getYAxisTitle());
        	
        	String startLabel = xAxisLabels.get(0);
        	ArrayList<Integer> startInd = new ArrayList<Integer>(); 
        	for(int i=0;i<xAxisLabels.size();i++) {
        		if(xAxisLabels.get(i).equals(startLabel)) {
        			startInd.add(i);
        		}
        	}
        	
        	if(startInd.size() == 1) {

        		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        		
        		for (int i = 0; i < xAxisLabels.size(); i++){
	        		float[] indexVal = new float[yAxisDataSet.size()];
	        		for(int j=0;j<yAxisDataSet.size();j++) {
	        			indexVal[j] = yAxisDataSet.get(j).get(i);
	        		}
	        		
        		    entries.add(new BarEntry(i+1, indexVal));
        		}

        		xAxisLabels.add(0, "");
        		xAxisLabels.add("");
        		xAxis.setAxisMaximum(xAxisLabels.size()-1);
        		xAxis.setLabelCount(xAxisLabels.size());
        		xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
            	xAxis.setGranularity(1f);
            	
    			BarDataSet barDataSet = new BarDataSet(entries, "");
    			barDataSet.setStackLabels(legendTitle.toArray(new String[legendTitle.size()]));
    			barDataSet.setColors(colors.subList(0,yAxisDataSet.size()));
    			barDataSet.setDrawValues(false);
    			BarData barData = new BarData(barDataSet);
        		barData.setValueTextColor(Color.WHITE);
        		horizontalBarChart.setData(barData);
        	}
        	else {


        		ArrayList<ArrayList<BarEntry>> listEntries = new ArrayList<ArrayList<BarEntry>>();
        		ArrayList<IBarDataSet> barDataSetList = new ArrayList<IBarDataSet>();
        		ArrayList<float[][]> listIndexVal = new ArrayList<float[][]>();
        		
        		for(int i = 0; i < startInd.size(); i++) {
            		listEntries.add(new ArrayList<BarEntry>());
            		listIndexVal.add(new float[xAxisLabels.size()/startInd.size()][yAxisDataSet.size()]);
        		}
        		for(int i = 0; i < xAxisLabels.size(); i++) {
        			for(int j=0;j<yAxisDataSet.size();j++) {
        				
        				listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())][j] = yAxisDataSet.get(j).get(i);
        			}
	        		listEntries.get(i/(xAxisLabels.size()/startInd.size())).add(new BarEntry(i%(xAxisLabels.size()/startInd.size())+1, listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())]));
        		}
        		for(int i = 0; i < listEntries.size(); i++) {
        			
        			BarDataSet barDataSet = new BarDataSet(listEntries.get(i), "");
        			// Unlike the column version, every set reuses all legend titles and the first
        			// seriesCount colors, so a segment has the same color in every set.
        			barDataSet.setStackLabels(legendTitle.toArray(new String[legendTitle.size()]));
        			barDataSet.setColors(colors.subList(0,yAxisDataSet.size()));
        			barDataSet.setDrawValues(false);
        			barDataSetList.add(barDataSet);
        		}
        		
            	ArrayList<String> finalXAxisLabels = new ArrayList<String>(xAxisLabels.subList(0, startInd.get(1)));
            	
            	
        		finalXAxisLabels.add(0,"");
        		finalXAxisLabels.add("");
            	xAxis.setAxisMaximum(finalXAxisLabels.size());
            	xAxis.setLabelCount(finalXAxisLabels.size());
            	xAxis.setCenterAxisLabels(true);
            	xAxis.setValueFormatter(new MyXAxisValueFormatter(finalXAxisLabels));
            	xAxis.setGranularity(1f);
            	float mGroupSpace, mBarSpace, mBarWidth;
            	if(startInd.size() == 3) {
            		mGroupSpace=0.19f;mBarSpace=0.02f;mBarWidth=0.25f;
            		BarData data = new BarData(barDataSetList);
            		horizontalBarChart.setData(data);
        			data.setValueTextColor(Color.WHITE);
        			horizontalBarChart.getBarData().setBarWidth(mBarWidth);
        			horizontalBarChart.groupBars(1f, mGroupSpace, mBarSpace);
                	
            	}
            	else {
            		mGroupSpace=0.14f;mBarSpace=0.03f;mBarWidth=0.4f;
            		BarData data = new BarData(barDataSetList);
            		horizontalBarChart.setData(data);
        			data.setValueTextColor(Color.WHITE);
        			horizontalBarChart.getBarData().setBarWidth(mBarWidth);
        			horizontalBarChart.groupBars(1f, mGroupSpace, mBarSpace);
            	} 
            	// This replaces the maximum set above. xAxisLabels was never padded in this
            	// branch, so 2 sets of 2 labels give 1.0*4 = 4.0, since the group width is 1.0 for
            	// 2 or 3 sets.
            	horizontalBarChart.getXAxis().setAxisMaximum(horizontalBarChart.getBarData().getGroupWidth(mGroupSpace, mBarSpace)*xAxisLabels.size());
        	}
        }
		else if(type.equals("Stacked Percentage Bar")) {
			
			HorizontalBarChart horizontalBarChart = new HorizontalBarChart(act);
				
    		chartView=horizontalBarChart;
    		horizontalBarChart.setDrawValueAboveBar(false);
    		horizontalBarChart.setHighlightFullBarEnabled(false);
        	XAxis xAxis = horizontalBarChart.getXAxis();
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setDrawAxisLine(true);
        	xAxis.setDrawGridLines(false);
        	xAxis.setAxisMinimum(0);
       
        	
        	YAxis leftAxis = horizontalBarChart.getAxisLeft();
        	YAxis rightAxis = horizontalBarChart.getAxisRight();
        	leftAxis.setEnabled(false);
        	leftAxis.setSpaceBottom(0f);
        	leftAxis.setAxisMinimum(0f); 
        	
        	rightAxis.setDrawGridLines(false);
        	rightAxis.setSpaceBottom(0f);
        	rightAxis.setAxisMinimum(0f); 
        	rightAxis.setAxisTitle(pageGraph.getYAxisTitle());
        	
        	String startLabel = xAxisLabels.get(0);
        	ArrayList<Integer> startInd = new ArrayList<Integer>(); 
        	for(int i=0;i<xAxisLabels.size();i++) {
        		if(xAxisLabels.get(i).equals(startLabel)) {
        			startInd.add(i);
        		}
        	}
        	if(startInd.size() == 1) {

        		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        		ArrayList<ArrayList<Float>> yLabelSet = new ArrayList<ArrayList<Float>>(); 

	        	for (int i = 0; i < xAxisLabels.size(); i++){
	        		float[] indexVal = new float[yAxisDataSet.size()];
	        		float sum=0;
	        		ArrayList<Float> yLabel = new ArrayList<Float>();
	        		for(int j=0;j<yAxisDataSet.size();j++) {
	        			sum += yAxisDataSet.get(j).get(i);
	        			yLabel.add(yAxisDataSet.get(j).get(i));
	        		}
	        		yLabelSet.add(yLabel);
	        		
	        		// Each horizontal stack is scaled to total 100; a zero sum yields Infinity and
	        		// NaN segments, as in the column version.
	        		float percent = 100/sum;
	        		for(int j=0;j<yAxisDataSet.size();j++) {
	        			indexVal[j] = yAxisDataSet.get(j).get(i)*percent;
	        		}
	        		BarEntry barEntry = new BarEntry(i+1, indexVal);
        		    entries.add(barEntry);
        		}

        		xAxisLabels.add(0, "");
        		xAxisLabels.add("");
        		xAxis.setAxisMaximum(xAxisLabels.size()-1);
        		xAxis.setLabelCount(xAxisLabels.size());
            	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
            	xAxis.setGranularity(1f);
    			BarDataSet barDataSet = new BarDataSet(entries, "");
    			barDataSet.setStackLabels(legendTitle.toArray(new String[legendTitle.size()]));
    			barDataSet.setColors(colors.subList(0,yAxisDataSet.size()));
    			barDataSet.setDrawValues(false);
    			BarData barData = new BarData(barDataSet);
        		barData.setValueTextColor(Color.WHITE);
        		horizontalBarChart.setData(barData);
        	}
        	else {

        		ArrayList<ArrayList<BarEntry>> listEntries = new ArrayList<ArrayList<BarEntry>>();
        		ArrayList<IBarDataSet> barDataSetList = new ArrayList<IBarDataSet>();
        		ArrayList<float[][]> listIndexVal = new ArrayList<float[][]>();
        		
        		for(int i = 0; i < startInd.size(); i++) {
        			listEntries.add(new ArrayList<BarEntry>());
        			listIndexVal.add(new float[xAxisLabels.size()/startInd.size()][yAxisDataSet.size()]);
        		}
        		for(int i = 0; i < xAxisLabels.size(); i++) {
        			float sum=0;
            		for(int j=0;j<yAxisDataSet.size();j++) {
            			sum += yAxisDataSet.get(j).get(i);
            			listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())][j] = yAxisDataSet.get(j).get(i);
            		}
            		float percent = 100/sum;
            		for(int j=0;j<yAxisDataSet.size();j++) {
            			listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())][j] = yAxisDataSet.get(j).get(i)*percent;
        			}
	        		listEntries.get(i/(xAxisLabels.size()/startInd.size())).add(new BarEntry(i%(xAxisLabels.size()/startInd.size())+1, listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())]));
        		}
        		for(int i = 0; i < listEntries.size(); i++) {
        			
        			BarDataSet barDataSet = new BarDataSet(listEntries.get(i), "");
        			barDataSet.setStackLabels(legendTitle.toArray(new String[legendTitle.size()]));
        			barDataSet.setColors(colors.subList(0,yAxisDataSet.size()));
        			barDataSet.setDrawValues(false);
        			barDataSetList.add(barDataSet);
        		}
        		
            	ArrayList<String> finalXAxisLabels = new ArrayList<String>(xAxisLabels.subList(0, startInd.get(1)));
            	
            	
                	finalXAxisLabels.add(0,"");
            		finalXAxisLabels.add("");
                	xAxis.setAxisMaximum(finalXAxisLabels.size());
                	xAxis.setLabelCount(finalXAxisLabels.size());
                	xAxis.setCenterAxisLabels(true);
                	xAxis.setValueFormatter(new MyXAxisValueFormatter(finalXAxisLabels));
                	xAxis.setGranularity(1f);
                	float mGroupSpace, mBarSpace, mBarWidth;
                	if(startInd.size() == 3) {
                		mGroupSpace=0.19f;mBarSpace=0.02f;mBarWidth=0.25f;
                		BarData data = new BarData(barDataSetList);
                		horizontalBarChart.setData(data);
            			data.setValueTextColor(Color.WHITE);
            			horizontalBarChart.getBarData().setBarWidth(mBarWidth);
            			horizontalBarChart.groupBars(1f, mGroupSpace, mBarSpace);
                	}
                	else {
                		mGroupSpace=0.14f;mBarSpace=0.03f;mBarWidth=0.4f;
                		BarData data = new BarData(barDataSetList);
                		horizontalBarChart.setData(data);
            			data.setValueTextColor(Color.WHITE);
            			horizontalBarChart.getBarData().setBarWidth(mBarWidth);
            			horizontalBarChart.groupBars(1f, mGroupSpace, mBarSpace);
                	} 
                	// Same override as the stacked bar branch: group width times the full unpadded
                	// label count.
                	horizontalBarChart.getXAxis().setAxisMaximum(horizontalBarChart.getBarData().getGroupWidth(mGroupSpace, mBarSpace)*xAxisLabels.size());
            } 

		}
		else if(type.equals("Pie") || type.equals("Donut") || type.equals("Semi Donut")){
				final PieChart pieChart = new PieChart(act);
				
				chartView=pieChart;
				pieChart.setDrawEntryLabels(false);
				pieChart.setRotationEnabled(false);
				
				if(type.equals("Pie") || type.equals("Funnel")) {
					// Hole and transparent circle radius 0 turn the ring into a full pie. Donut
					// keeps the library's default hole.
					pieChart.setHoleRadius(0f);
					pieChart.setTransparentCircleRadius(0f);
				}
				else if(type.equals("Semi Donut")) {
					// A max angle of 180 with rotation 180 draws only the upper half of the ring.
					// The empty lower half is cut away by the bitmap crop below.
					pieChart.setMaxAngle(180f);
					pieChart.setRotationAngle(180f);
				}
				
				
				List<PieEntry> entries = new ArrayList<>();
				ArrayList<Float> yAxis = yAxisDataSet.get(0);
				// One slice per x label from the first series only, so that series needs at least
				// as many values as labels.
				for(int i = 0; i < xAxisLabels.size(); i++){
		        	entries.add(new PieEntry(yAxis.get(i), xAxisLabels.get(i)));
		        }
				
		        PieDataSet pieDataSet = new PieDataSet(entries,"");
		        pieDataSet.setValueTextSize(10f);
		        pieDataSet.setSliceSpace(1f);
		        pieDataSet.setColors(colors);
		        pieDataSet.setDrawValues(false);

		        PieData pieData = new PieData(pieDataSet);
		        pieChart.setData(pieData);
		        
		        if(type.equals("Semi Donut")) {
					
		        	final CustomLinearLayout finalView = toAddChildViews;

		        	final ImageView imageView = new ImageView(act);
					semiDonutImage=imageView;

					
					// The crop needs the chart's laid-out size, so it waits for the container's
					// first global layout.
					toAddChildViews.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
					
					@Override
						public void onGlobalLayout() {
							try {
								// The listener is removed on its first call so the crop runs once.
								// Below API 16 only the older removal method exists.
								if (Build.VERSION.SDK_INT < 16) {
									finalView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
								} else {
									finalView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
								}
								
								RectF circleBox = pieChart.getCircleBox();
								
								// Keep only the upper half of the rendered chart as the semi donut image
								Bitmap graphBitmap = pieChart.getChartBitmap();
								// Crops the upper half of the circle with 5 px of margin above and
								// below. A circle box from 20 to 220 gives a strip starting at y =
								// 15 that is 110 px high. A box starting above y = 5 makes the
								// start negative, createBitmap throws, and the catch leaves the
								// full chart showing.
								Bitmap resultBitmap = Bitmap.createBitmap(graphBitmap, 0, (int) circleBox.top-5,graphBitmap.getWidth(),(int) ((circleBox.bottom-circleBox.top)/2)+10);
								
								imageView.setMinimumHeight(getDPValue("200"));
								imageView.setImageBitmap(resultBitmap);
								imageView.setScaleType(ImageView.ScaleType.CENTER);
								pieChart.setVisibility(View.GONE);
								finalView.setGravity(Gravity.CENTER);
								finalView.addView(imageView);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
		        
			}
			else if(type.equals("Scatter")) {
        	ScatterChart scatterChart = new ScatterChart(act);
        	
        	chartView=scatterChart;
        	XAxis xAxis = scatterChart.getXAxis();
        	scatterChart.getXAxis().setAxisMinimum(0);
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setDrawGridLines(false);
        	minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);

        	xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
        	xAxis.setLabelRotationAngle(65f);
        	scatterChart.getAxisRight().setEnabled(false);
        	scatterChart.getAxisLeft().setDrawGridLines(false);
        	scatterChart.getAxisLeft().setAxisTitle(pageGraph.getYAxisTitle());
        	xAxisLabels.add(0, "");
        	ScatterChart.ScatterShape[] scatterShapes = ScatterChart.ScatterShape.getAllDefaultShapes();
        	ArrayList<IScatterDataSet> scatterDataSetList = new ArrayList<IScatterDataSet>();
        	for(int i = 0; i < yAxisDataSet.size(); i++) {
        		ArrayList<Float> yAxis = yAxisDataSet.get(i);
        		ArrayList<Entry> entries = new ArrayList<Entry>();
        		for (int j = 0; j < yAxis.size(); j++){
        		    entries.add(new Entry(j+1, yAxis.get(j)));
        		}
        		ScatterDataSet scatterDataSet = new ScatterDataSet(entries, legendTitle.get(i));
        		// Each series index picks one of the library's default shapes. More series than
        		// shapes throws and the graph falls back to "No data".
        		scatterDataSet.setScatterShape(scatterShapes[i]);
        		scatterDataSet.setColor(colors.get(i));
        		scatterDataSet.setDrawValues(false);
        		scatterDataSetList.add(scatterDataSet);
        	}
	        xAxisLabels.add("");
        	xAxis.setAxisMaximum(xAxisLabels.size()-1);
        	xAxis.setLabelCount(xAxisLabels.size());
        	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        	xAxis.setGranularity(1f);
        	ScatterData scatterData = new ScatterData(scatterDataSetList);
        	scatterChart.setData(scatterData);
		}
		else if(type.equals("Web")) {
				RadarChart radarChart = new RadarChart(act);
				chartView=radarChart;
			
				
				minimumHeight = getDPValue("400");
	        	radarChart.setExtraTopOffset(5f);
	        	radarChart.setRotationEnabled(false);
	        	XAxis xAxis = radarChart.getXAxis();
	        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
	        	
	        	YAxis yAxis = radarChart.getYAxis();
	        	yAxis.setAxisMinimum(0f);
	        	yAxis.setDrawLabels(false);
	        	
	        	ArrayList<IRadarDataSet> radarDataSetList = new ArrayList<IRadarDataSet>();
	        	for(int i = 0; i < yAxisDataSet.size(); i++) {
	        		ArrayList<Float> yAxisValues = yAxisDataSet.get(i);
	        		ArrayList<RadarEntry> entries = new ArrayList<RadarEntry>();
	        		for (int j = 0; j < yAxisValues.size(); j++){
	        		    entries.add(new RadarEntry(yAxisValues.get(j)));
	        		}
	        		RadarDataSet radarDataSet = new RadarDataSet(entries, legendTitle.get(i));
	        		radarDataSet.setColor(colors.get(i));
	        		radarDataSet.setFillColor(colors.get(i));
	        		radarDataSet.setDrawFilled(true);
	        		radarDataSet.setDrawValues(false);
	            	radarDataSetList.add(radarDataSet);
	        	}
	        // Radar entries carry no x value; entry j uses label j, so only a trailing empty label
	        // is added.
	        xAxisLabels.add("");
        	xAxis.setLabelCount(xAxisLabels.size());
        	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        	RadarData radarData = new RadarData(radarDataSetList);
        	radarChart.setData(radarData);
		}
		else if(type.equals("Stacked Web")) {
				RadarChart radarChart = new RadarChart(act);
				chartView=radarChart;
				

				minimumHeight = getDPValue("400");
	        	radarChart.setExtraTopOffset(5f);
	        	radarChart.setRotationEnabled(false);
	        	XAxis xAxis = radarChart.getXAxis();
	        	YAxis yAxis = radarChart.getYAxis();
	        	yAxis.setAxisMinimum(0f);
	        	yAxis.setDrawLabels(false);
	    
	        	ArrayList<IRadarDataSet> radarDataSetList = new ArrayList<IRadarDataSet>();
	        	// Running totals per label are kept as ints, so each value is truncated before it
	        	// is added. Series [2.7, 3] then [1, 4] plot 2, 3 and then 3, 7. ySum has one slot
	        	// per label, so a series longer than the label list throws.
	        	ArrayList<Integer> ySum = new ArrayList<Integer>(Collections.nCopies(xAxisLabels.size(), 0));
	        	ArrayList<ArrayList<Float>> yLabelSet = new ArrayList<ArrayList<Float>>();
	        	for(int i=0;i<xAxisLabels.size();i++) {
	        		yLabelSet.add(new ArrayList<Float>());
	        	}
	        	for(int i = 0; i < yAxisDataSet.size(); i++) {
	        		ArrayList<Float> yAxisValues = yAxisDataSet.get(i);
	        		ArrayList<RadarEntry> entries = new ArrayList<RadarEntry>();
	        		for (int j = 0; j < yAxisValues.size(); j++){
	        		    ySum.set(j, ySum.get(j)+yAxisValues.get(j).intValue());
	        		    entries.add(new RadarEntry(ySum.get(j)));
	        			yLabelSet.get(j).add(0, yAxisValues.get(j));	        		}
	        		RadarDataSet radarDataSet = new RadarDataSet(entries, legendTitle.get(i));
	        		radarDataSet.setColor(colors.get(i));
	        		radarDataSet.setFillColor(colors.get(i));
	        		radarDataSet.setDrawFilled(true);
	        		radarDataSet.setDrawValues(false);
	        		radarDataSet.setFillAlpha(255);
	        		// Inserting at index 0 reverses the order. The set with the largest totals is
	        		// drawn first, and the smaller opaque layers are drawn over it.
	        		radarDataSetList.add(0, radarDataSet);
	        	}
	        xAxisLabels.add("");
        	xAxis.setLabelCount(xAxisLabels.size());
        	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        	RadarData radarData = new RadarData(radarDataSetList);
        	radarChart.setData(radarData);
				

		}
		else if(type.equals("Area")) {
				LineChart lineChart = new LineChart(act);
					
				chartView=lineChart;
	        	lineChart.getXAxis().setAxisMinimum(0);
	        	XAxis xAxis = lineChart.getXAxis();
	        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
	        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
	        	xAxis.setDrawGridLines(false);
	        	minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);

	        	xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
	        	xAxis.setLabelRotationAngle(65f);
	        	lineChart.getAxisRight().setEnabled(false);
	        	lineChart.getAxisLeft().setDrawGridLines(false);
	        	lineChart.getAxisLeft().setAxisTitle(pageGraph.getYAxisTitle());  
	        	xAxisLabels.add(0, "");

	        	ArrayList<ILineDataSet> lineDataSetList = new ArrayList<ILineDataSet>();
	        	for(int i = 0; i < yAxisDataSet.size(); i++) {

	        		ArrayList<Float> yAxis = yAxisDataSet.get(i);
	        		ArrayList<Entry> entries = new ArrayList<Entry>();
	        		for (int j = 0; j < yAxis.size(); j++){
	        		    entries.add(new Entry(j+1, yAxis.get(j)));
	        		}
	        		LineDataSet lineDataSet = new LineDataSet(entries, legendTitle.get(i));
	        		lineDataSet.setColor(colors.get(i));
	        		lineDataSet.setFillColor(colors.get(i));
	        		lineDataSet.setCircleColor(colors.get(i));
	        		lineDataSet.setDrawFilled(true);
	        		lineDataSet.setDrawValues(false);
	        		lineDataSetList.add(lineDataSet);
	        	}

	        xAxisLabels.add("");
	        xAxis.setAxisMaximum(xAxisLabels.size()-1);
	        xAxis.setLabelCount(xAxisLabels.size());
        	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        	xAxis.setGranularity(1f);
	        LineData lineData = new LineData(lineDataSetList);
	        lineChart.setData(lineData);
				

		}
		else if(type.equals("Stacked Area")) {
				LineChart lineChart = new LineChart(act);
				chartView=lineChart;
	        	lineChart.getXAxis().setAxisMinimum(0);
	        	XAxis xAxis = lineChart.getXAxis();
	        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
	        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
	        	xAxis.setDrawGridLines(false);
	        	minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);

	        	xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
	        	xAxis.setLabelRotationAngle(65f);
	        	lineChart.getAxisRight().setEnabled(false);
	        	lineChart.getAxisLeft().setDrawGridLines(false);
	        	lineChart.getAxisLeft().setAxisTitle(pageGraph.getYAxisTitle());

	        	ArrayList<ILineDataSet> lineDataSetList = new ArrayList<ILineDataSet>();
	        	// Totals here are also truncated to int per value. The list is sized from the
	        	// unpadded labels, so padding waits until after the loop.
	        	ArrayList<Integer> ySum = new ArrayList<Integer>(Collections.nCopies(xAxisLabels.size(), 0));
	        	ArrayList<ArrayList<Float>> yLabelSet = new ArrayList<ArrayList<Float>>();
	        	for(int i=0;i<xAxisLabels.size();i++) {
	        		yLabelSet.add(new ArrayList<Float>());
	        	}
	        	for(int i = 0; i < yAxisDataSet.size(); i++) {

	        		ArrayList<Float> yAxis = yAxisDataSet.get(i);
	        		ArrayList<Entry> entries = new ArrayList<Entry>();
	        		for (int j = 0; j < yAxis.size(); j++){
	        		    ySum.set(j, ySum.get(j)+yAxis.get(j).intValue());
	        		    entries.add(new Entry(j+1, ySum.get(j)));
	        		    yLabelSet.get(j).add(0, yAxis.get(j));
	        		}
	        		LineDataSet lineDataSet = new LineDataSet(entries, legendTitle.get(i));
	        		lineDataSet.setColor(colors.get(i));
	        		lineDataSet.setFillColor(colors.get(i));
	        		lineDataSet.setFillAlpha(255);
	        		lineDataSet.setCircleColor(colors.get(i));
	        		lineDataSet.setDrawFilled(true);
	        		lineDataSet.setDrawValues(false);
	        		// Reversed like the stacked web: the outermost cumulative area is drawn first
	        		// and the opaque lower areas cover it.
	        		lineDataSetList.add(0, lineDataSet);
	        	}
	        // Padding is added only after the loop because ySum and yLabelSet were sized from the
	        // unpadded list.
	        xAxisLabels.add(0, "");
	        xAxisLabels.add("");
	        xAxis.setAxisMaximum(xAxisLabels.size()-1);
	        xAxis.setLabelCount(xAxisLabels.size());
        	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        	xAxis.setGranularity(1f);
	        LineData lineData = new LineData(lineDataSetList);
	        lineChart.setData(lineData);
		
			}
		else if("Funnel".equals(type)) {
			FunnelChart chartRef = new FunnelChart(act);
			// The funnel label comes from the first series label, only when one exists.
			if(pageGraph.getSeriesLabels() != null && pageGraph.getSeriesLabels().size() > 0) {
	    		chartRef.setLabelName(pageGraph.getSeriesLabels().get(0));
			}
    		chartRef.setExtraOffsets(15.0f, 12.0f, 15.0f, 15.0f);
    		
    		List<PieEntry> entries = new ArrayList<>();
    		// Like the pie, a funnel takes one value per x label from the first series only.
    		ArrayList<Float> yAxis = yAxisDataSet.get(0);
    		for(int i = 0; i < xAxisLabels.size(); i++){
    			
	            entries.add(new PieEntry(yAxis.get(i), xAxisLabels.get(i)));
	        }
    		FunnelDataSet funnelDataSet = new FunnelDataSet(entries, "");
    		funnelDataSet.setValueTextSize(10f);
    		funnelDataSet.setSliceSpace(1f);
    		funnelDataSet.setColors(colors);
    		funnelDataSet.setDrawValues(false);
            PieData pieData = new PieData(funnelDataSet);
            chartRef.setData(pieData);
            
            chartView = chartRef;
		}
		
		if(chartView instanceof BarLineChartBase) {

			((BarLineChartBase<?>) (chartView)).setLegendPadding(ZMLUtil.dp2px(5,act),ZMLUtil.dp2px(5,act),ZMLUtil.dp2px(5,act),ZMLUtil.dp2px(5,act));
			
		}
		// An unrecognised graph type leaves chartView null. The NullPointerException here ends in
		// the "No data" view.
		chartView.setLayoutParams(graphParams);
		chartView.setMinimumHeight(minimumHeight);
		// The tag keeps the inline minimum height so onDismiss can restore it after the dialog has
		// stretched the chart.
		chartView.setTag(R.id.chart_minimum_height_tag,minimumHeight);
		if(chartView instanceof Chart) {
			chartView.setHighlightPerTapEnabled(false);
			chartView.setDescription(graphDescription);
			chartView.getLegend().setVerticalAlignment(verticalLengendPosition);
			chartView.getLegend().setHorizontalAlignment(horizontalLengendPosition);
			chartView.getLegend().setOrientation(legendOrientation);
			if(!verticalLengendPosition.equals(Legend.LegendVerticalAlignment.BOTTOM)) {chartView.setExtraBottomOffset(getDPValue("3"));}
			chartView.invalidate();
		}
		
		
		toAddChildViews.addView(chartView);
		
		if(chartView instanceof BarLineChartBase) {
			
			((BarLineChartBase<?>) (chartView)).setHighlightPerDragEnabled(false);
		}
		toAddChildViews.setMinimumHeight(minimumHeight);
		
		final LinearLayout graphParent = toAddChildViews;
		final Chart chart = chartView;
		// One dialog is built per graph up front. Opening it moves the live chart view into it
		// rather than a copy.
		final Dialog dialog = new Dialog(act);
		dialog.setContentView(R.layout.graph_dialog);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		final LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.graph_dialog_layout);
		ImageButton closeButton = (ImageButton) dialog.findViewById(R.id.close_button);
		
		// For a semi donut the visible view is the cropped image, so the image, not the hidden
		// chart, takes the click.
		if(semiDonutImage != null) {
			semiDonutImage.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) 
			{								
				if(!dialog.isShowing())
				{
				dialog.show(); 
				currentDialog = dialog;
				// The chart was hidden after the inline crop. It is shown again in the dialog only
				// so it can lay out at dialog height and be cropped again.
				chart.setVisibility(View.VISIBLE);
				graphParent.removeView(chart);
				dialogLayout.addView(chart);
							
				dialogLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					
					@Override
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < 16) {
							dialogLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							dialogLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						final int height = dialogLayout.getHeight();
						chart.setMinimumHeight(height);
						
						chart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							
							@Override
							public void onGlobalLayout() {
								
								if (Build.VERSION.SDK_INT < 16) {
									chart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
								} else {
									chart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
								}
								
								// Only the semi donut path registers this listener, so the cast to
								// PieChart holds.
								RectF circleBox = ((PieChart)chart).getCircleBox();
								
								Bitmap graphBitmap = ((PieChart)chart).getChartBitmap();
								// Same crop as the inline view: the top half of the circle plus 5
								// px of margin on each side.
								Bitmap resultBitmap = Bitmap.createBitmap(graphBitmap, 0, (int) circleBox.top-5,graphBitmap.getWidth(),(int) ((circleBox.bottom-circleBox.top)/2)+10);
								ImageView imageView = new ImageView(act);
								imageView.setMinimumHeight(height);
								imageView.setImageBitmap(resultBitmap);
								imageView.setScaleType(ImageView.ScaleType.CENTER);
								chart.setVisibility(View.GONE);
								dialogLayout.setGravity(Gravity.CENTER);
								dialogLayout.addView(imageView);

							}
						});
						
					}
				});
				
			}
			}
			});
		}

		
		closeButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						if(dialog.isShowing())
						{
							dialog.cancel();
						}
					}
				});
		// Funnel charts get no touch listener, so they never open the dialog.
		if(chartView instanceof FunnelChart) {
			currentDialog = null;
		}
		else {
			final int backgroundColor = bgColor;
			chart.setOnTouchListener(new View.OnTouchListener() {
				// pointerCount counts extra fingers since the last ACTION_DOWN. Any gesture that
				// never had a second finger, including a one-finger drag, opens the dialog on
				// ACTION_UP.
				int pointerCount = 0;
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					final int action = event.getActionMasked();
					switch (action) {
						case MotionEvent.ACTION_DOWN:
							pointerCount = 0;
							break;
		
						case MotionEvent.ACTION_POINTER_DOWN:
							pointerCount++;
							break;
		
						case MotionEvent.ACTION_UP:
							// A single-finger tap opens the chart in the dialog
							if (pointerCount == 0) {
								if(!dialog.isShowing())
								{
									dialog.show(); 
									currentDialog = dialog;
									// The chart is the only view added to graphParent before this
									// point, so index 0 is the chart. It must be detached before
									// it is added to the dialog, because a view can have only one
									// parent.
									graphParent.removeViewAt(0);
									dialogLayout.addView(chart);
									dialogLayout.setBackgroundColor(backgroundColor);
									
									// Inside the dialog, highlighting and (for pies) values and
									// entry labels are switched on. onDismiss switches them off
									// again.
									if(chart instanceof Chart) {										
										chart.setHighlightPerTapEnabled(true);
									}
									if(chart instanceof BarLineChartBase) {
										((BarLineChartBase<?>) chart).setHighlightPerDragEnabled(true);
									}
									else if(chart instanceof PieChart) {
										((PieChart) chart).getData().getDataSet().setDrawValues(true);
										((PieChart) chart).setDrawEntryLabels(true);
									}
									
									// Once the dialog is laid out, the chart's minimum height is
									// raised to the dialog layout's height so it fills the dialog.
									dialogLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
										
										@Override
										public void onGlobalLayout() {
											if (Build.VERSION.SDK_INT < 16) {
												dialogLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
											} else {
												dialogLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
											}
											final int height = dialogLayout.getHeight();
											chart.setMinimumHeight(height);
										}
									});
									
	
								}
							}
							break;
					}
		
					// Returning false lets the chart's own touch handling still run.
					return false;
				}
			});
		}
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// Restores the inline height saved in the tag, or 200dp when there is no tag.
				if(chart.getTag(R.id.chart_minimum_height_tag)!=null) {
					chart.setMinimumHeight((int)chart.getTag(R.id.chart_minimum_height_tag));
				}
				else {
					chart.setMinimumHeight(getDPValue("200"));
				}
				if(chart instanceof Chart && chart.getOnTouchListener()!=null) {
					chart.setHighlightPerTapEnabled(false);
					// A negative data set index clears the current highlight.
					chart.highlightValue(0, -1);
				}
				if(chart instanceof BarLineChartBase) {
					((BarLineChartBase<?>) chart).setHighlightPerDragEnabled(false);
				}
				else if(chart instanceof PieChart) {
					((PieChart) chart).getData().getDataSet().setDrawValues(false);
					((PieChart) chart).setDrawEntryLabels(false);
					}
				else if(chart instanceof FunnelChart) {
					chart.setOnTouchListener(null);
				}
				// removeAllViews also drops any cropped image added for a semi donut before the
				// chart goes back to the page.
				dialogLayout.removeAllViews();
				graphParent.addView(chart);
				
			}
		});
		
		}
		catch (Exception e) {
			e.printStackTrace();
			CustomTextView textView=new CustomTextView(act);
			textView.setText("No data");
			textView.setTextColor(Color.parseColor("#888888"));
			textView.setTextSize(16);
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setMinimumHeight(getDPValue("200"));
			graphLayout.addView(textView);
		}
		return graphLayout;
	}
}
