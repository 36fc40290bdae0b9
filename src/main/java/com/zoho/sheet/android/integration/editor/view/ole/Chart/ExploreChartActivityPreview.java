/*
 * Shows one chart full-screen in a WebView running a local Chart.html page, with a popup of three
 * switches that show or hide the chart's title, legend and data labels. onCreate takes the chart
 * either from saved state or from the launching intent, sets the starting switch states from the
 * chart's JSON, registers the "Android" bridge, sizes the view and loads the page. The page
 * reports back through postMessage: a message with only a chartId leads to loadChart, and a status
 * message disables switches the chart cannot support and hides the parts whose switches are off.
 * Switch states persist across recreation in the "Data" bundle.
 */
package com.zoho.sheet.android.integration.editor.view.ole.Chart;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.doclisting.BaseActivityPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.impl.ChartDataImplPreview;

import org.json.JSONException;
import org.json.JSONObject;

//Exploring the Chart
public class ExploreChartActivityPreview extends BaseActivityPreview
{

	WebView chartView;
	Toolbar toolbar;
	ViewGroup backpress, exploreoptions;
	View popupView;
	Switch title, legends, datalabels;
	PopupWindow win;
	/**
	 * Scratch buffers for the toolbar's screen position, reused on every options click.
	 */
	int[] location;
	Point p;
	ChartDataImplPreview chartData;
	/**
	 * Start true, may be overwritten from saved state, then narrowed by setCheckedState to what
	 * the chart's JSON actually contains.
	 */
	boolean titlePresence = true, legendPresence = true, datalabelsPresence = true, loaded;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
		setContentView(R.layout.zs_activity_explore_chart);
		toolbar = findViewById(R.id.explore_toolbar);
		backpress = findViewById(R.id.explore_back_layout);
		exploreoptions = findViewById(R.id.explore_options_layout);
		chartView = findViewById(R.id.chart_explore_mode);

		// Inflated once; the same view is reused as the popup content on every options click.
		popupView = getLayoutInflater().inflate(R.layout.zs_chart_explore_options, null, false);
		title = popupView.findViewById(R.id.toggle_title);
		legends = popupView.findViewById(R.id.toggle_legends);
		datalabels = popupView.findViewById(R.id.toggle_datalabels);

		win = new PopupWindow(this);
		location = new int[2];
		p = new Point();

		((ImageView) findViewById(R.id.ic_back)).setImageTintList(new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.WHITE}));
		((ImageView) findViewById(R.id.explore_options)).setImageTintList(new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.WHITE}));

		backpress.setOnClickListener(clickListener);
		exploreoptions.setOnClickListener(clickListener);
		chartView.setWebViewClient(new WebViewClient());
		chartView.setWebChromeClient(new WebChromeClient());
		chartView.getSettings().setJavaScriptEnabled(true);
		chartView.setHorizontalScrollBarEnabled(false);
		chartView.setVerticalScrollBarEnabled(false);
		// Consuming only ACTION_MOVE keeps the page from scrolling or panning, while taps and
		// other actions still reach it.
		chartView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent)
			{
				return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
			}
		});
		// Returning true consumes the long press, so the WebView's own long-press handling does
		// not run.
		chartView.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				return true;
			}
		});

		// Listeners are attached before setCheckedState, so any switch it turns on fires
		// checkListener, which also runs loadURL and renderChart.
		setCheckedStateListener();
		if (savedInstanceState != null)
		{
			Bundle chartBundle = savedInstanceState.getBundle("Data");
			chartData = chartBundle.getParcelable("data");
			titlePresence = chartBundle.getBoolean("titlePresence");
			legendPresence = chartBundle.getBoolean("legendPresence");
			datalabelsPresence = chartBundle.getBoolean("datalabelsPresence");
		}
		else
			chartData = getIntent().getExtras().getParcelable("chartData");
		// Needs chartData, so it must follow the restore or the intent read above.
		setCheckedState();

		// The page calls back through this object as window.Android; it must be registered before
		// loadURL for the first page load to see it.
		chartView.addJavascriptInterface(new ChartFullViewInterface(this), "Android");

		init();
		loadURL();
	}

	/**
	 * Values are converted to dp with the system density. For example, with heightPixels 1920, an
	 * action bar of 168 px and density 3, height is (1920 - 168) / 3 = 584 dp and the chart gets
	 * 534 dp, width 1080 / 3 = 360 dp and top 168 / 3 = 56 dp.
	 */
	private void init()
	{
		TypedValue tv = new TypedValue();

		getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
		int actionbarHeight = getResources().getDimensionPixelSize(tv.resourceId);
		int height = (int) ((Resources.getSystem().getDisplayMetrics().heightPixels - actionbarHeight) / Resources.getSystem().getDisplayMetrics().density);

		chartData.setHeight(height - 50);
		chartData.setWidth((int) (Resources.getSystem().getDisplayMetrics().widthPixels / Resources.getSystem().getDisplayMetrics().density));
		chartData.setTop((int) (actionbarHeight / Resources.getSystem().getDisplayMetrics().density));
		chartData.setLeft(0);

		setDimension(chartData.getTop(), chartData.getLeft(), chartData.getHeight(), chartData.getWidth());
	}

	/**
	 * Turning a switch on reloads the whole page, so the chart is rebuilt with that part shown.
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean b)
		{
			if (compoundButton.getId() == R.id.toggle_title)
			{
				if (b)
				{
					loadURL();
				}
			}
			else if (compoundButton.getId() == R.id.toggle_datalabels)
			{
				if (b)
				{
					loadURL();
				}
			}
			else if (compoundButton.getId() == R.id.toggle_legends)
			{
				if (b)
				{
					loadURL();
				}
			}
			// Runs after every change: each switch that is off hides its part through a JavaScript
			// call, then the chart is re-rendered.
			if (!title.isChecked())
				disableTitle();
			if (!legends.isChecked())
				disableLegend();
			if (!datalabels.isChecked())
				disableDataLabels();
			renderChart();
		}
	};

	View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			if (view.getId() == R.id.explore_back_layout)
			{
				onBackPressed();
			}
			else if (view.getId() == R.id.explore_options_layout)
			{
				toolbar.getLocationOnScreen(location);
				p.x = location[0];
				p.y = location[1];
				// A zero measure spec is UNSPECIFIED, so the content measures at its natural size.
				popupView.measure(0, 0);
				win.setContentView(popupView);
				win.setAnimationStyle(R.anim.zs_icon_animator);
				win.setBackgroundDrawable(getResources().getDrawable(R.drawable.zs_rounded_rectangle));
				win.setElevation(10);
				win.setFocusable(true);
				win.setHeight(getResources().getDimensionPixelSize(R.dimen.chart_full_view_popupHeight));
				win.setWidth(getResources().getDimensionPixelSize(R.dimen.chart_full_view_popupWidth));
				// With Gravity.RIGHT the x offset counts in from the right edge; landscape uses a
				// larger inset of 150 px against 20 px in portrait.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
					win.showAtLocation(toolbar, Gravity.RIGHT | Gravity.TOP, p.x + 20, p.y + 20);
				else
					win.showAtLocation(toolbar, Gravity.RIGHT | Gravity.TOP, p.x + 150, p.y + 20);
			}
		}
	};

	/**
	 * The subtitle is hidden together with the title; the title switch controls both.
	 */
	public void disableTitle()
	{
		chartView.loadUrl("javascript:UserAction.DisableTitle()");
		chartView.loadUrl("javascript:UserAction.DisableSubtitle()");
	}

	public void disableLegend()
	{
		chartView.loadUrl("javascript:UserAction.DisableLegend()");
	}

	public void disableDataLabels()
	{
		chartView.loadUrl("javascript:UserAction.DisableDataLabels()");
	}

	private void renderChart()
	{
		chartView.loadUrl("javascript:UserAction.ResponsiveRender()");
	}

	/**
	 * Saves the switches' current checked states rather than the presence fields; on restore these
	 * seed the presence fields before setCheckedState narrows them again.
	 */
	public Bundle getChartData()
	{
		Bundle chartDataBundle = new Bundle();
		chartDataBundle.putParcelable("data", chartData);
		chartDataBundle.putBoolean("titlePresence", title.isChecked());
		chartDataBundle.putBoolean("legendPresence", legends.isChecked());
		chartDataBundle.putBoolean("datalabelsPresence", datalabels.isChecked());
		return chartDataBundle;
	}

	/**
	 * Takes dp values and converts them back to pixels with the system density before applying
	 * them to the WebView's layout params and position.
	 */
	public void setDimension(int top, int left, float height, float width)
	{
		if (chartView != null)
		{
			chartView.getLayoutParams().height = (int) (height * Resources.getSystem().getDisplayMetrics().density);
			chartView.getLayoutParams().width = (int) (width * Resources.getSystem().getDisplayMetrics().density);
			chartView.setY((float) top * Resources.getSystem().getDisplayMetrics().density);
			chartView.setX((float) left * Resources.getSystem().getDisplayMetrics().density);
		}
	}

	/**
	 * Every load starts the page afresh; the chart is only drawn once the page posts its chartId
	 * and loadChart runs.
	 */
	public void loadURL()
	{
		String url = this.getFilesDir() + "/Chart.html";
		chartView.loadUrl("file:///" + url);
	}

	/**
	 * The chart id is sent quoted to AssignChartId but unquoted to LoadChart. The chart JSON is
	 * inserted as its string form, so the page receives it as an object literal.
	 */
	private void loadChart()
	{
		chartView.loadUrl("javascript:ZSChart.Action.AssignChartId('" + chartData.getChartId() + "')");
		String chartId =chartData.getChartId()+",";
		String chartDataMethod = chartData.getChartData()+",";
		String thousandSeparator = "'"+ chartData.getThousandSeparator()+"'";
		String decimalSeparator = "'"+ chartData.getDecimalSeparator()+"'";
		String uln = String.valueOf(true)+",";
		String udf = String.valueOf(true)+")";
		// The resulting call is LoadChart(id, json, 'thousandSep', 'decimalSep', null, null, null,
		// true, true).
		chartView.loadUrl("javascript:UserAction.LoadChart("
			+ chartId
			+ chartDataMethod
			+ thousandSeparator+","
			+ decimalSeparator+","
			+ "null"+","
			+ "null"+","
			+ "null"+","
			+ uln
			+ udf);
		// Asks the page for its title, legend and data-label status, which comes back through
		// postMessage as a status message.
		chartView.loadUrl("javascript:UserAction.getAllStatus()");
	}


	@Override protected void onResume()
	{
		super.onResume();
	}

	@Override protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBundle("Data", getChartData());
	}

	@Override protected void onPause()
	{
		super.onPause();
	}

	private void setCheckedStateListener()
	{
		title.setOnCheckedChangeListener(checkListener);
		datalabels.setOnCheckedChangeListener(checkListener);
		legends.setOnCheckedChangeListener(checkListener);
	}

	/**
	 * A part counts as present only if its flag is still true and the JSON shows it: a non-empty
	 * title text, an "lf" value other than "N", and a "legendPos" value other than 0.
	 */
	private void setCheckedState()
	{
		try
		{
			titlePresence = titlePresence && !chartData.getChartData().getJSONObject("co").getJSONObject("title").getString("text").isEmpty();
			datalabelsPresence = datalabelsPresence && !chartData.getChartData().getString("lf").equals("N");
			legendPresence = legendPresence && chartData.getChartData().getInt("legendPos") != 0;
		}
		catch (JSONException e)
		{
			// A failed lookup leaves its own flag and the later flags unchanged. If "co" is
			// missing, for example, none of the three are updated.
			e.printStackTrace();
		}


		// A change fires checkListener, because listeners are already attached.
		title.setChecked(titlePresence);
		datalabels.setChecked(datalabelsPresence);
		legends.setChecked(legendPresence);

	}

	/**
	 * The context argument is not stored.
	 */
	class ChartFullViewInterface
	{
		public ChartFullViewInterface(Context c)
		{
		}

		@JavascriptInterface
		public void postMessage(String message)
		{
			// The message must hold a '?' followed by a JSON object; only the text between the
			// first and second '?' is parsed.
			final String[] chartMessage = message.split("\\?");
			// Bridge methods are called off the UI thread, so the work on the switches and the
			// WebView is posted to it.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						JSONObject temp = new JSONObject(chartMessage[1]);
						// Status message: a part the page reports as false has its switch
						// disabled, and no code here enables it again.
						if (temp.has("chartId") && temp.has("titleStatus") && temp.has("legendStatus") && temp.has("dataLabelStatus"))
						{
							if (!(Boolean) temp.get("titleStatus"))
								title.setEnabled(false);
							if (!(Boolean) temp.get("legendStatus"))
								legends.setEnabled(false);
							if (!(Boolean) temp.get("dataLabelStatus"))
								datalabels.setEnabled(false);
							// Only enabled switches that are off are hidden, since a disabled part
							// has nothing to hide.
							if (title.isEnabled() && !title.isChecked())
								disableTitle();
							if (datalabels.isEnabled() && !datalabels.isChecked())
								disableDataLabels();
							if (legends.isEnabled() && !legends.isChecked())
								disableLegend();
							loaded = true;
						}
						else if (temp.has("chartId"))
						{
							loadChart();
						}
						// Runs after either kind of message, once any hide calls have been issued.
						chartView.loadUrl("javascript:UserAction.Render()");
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

}
