/*
 * Supplies the tiles of a draggable dashboard grid, one per entry of a list of strings that each
 * hold two keys joined by "##". For each position, getView splits the entry and reads that app's
 * row from the records database helper. It then builds a fresh tile sized from the shared static
 * screenWidth, showing the display name and either a lettered icon on a theme-coloured background
 * or a bitmap from the icon map. setUnInstallIconVisibility switches every tile into delete mode,
 * and confirming a delete removes the app's rows and has the host activity rebuild the grid. The
 * context must be an Activity, and for deletes it must be the dashboard activity.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyandroidanimations.library.ScaleInAnimation;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class ZohoBoxDashBoardAdapter extends BaseDynamicGridAdapter {

	private Context context;
	private List<String> gridValues = new ArrayList<String>();
	boolean isUnInstallVisible = false;
	private int linesCount = 1;
	private int textViewHeight = 0;
	private HashMap<Integer, Integer> rowLineHeight=new HashMap<>();
	/**
	 * Fallback icon shared by all instances; each constructor call reloads it, so the copy made by
	 * the latest adapter is the one every tile uses.
	 */
	static Bitmap bm = null;
	/**
	 * Keyed by the whole grid entry string, not by either key alone; a missing key or a null
	 * bitmap falls back to bm.
	 */
	private HashMap<String, Bitmap> iconsMap = new HashMap<String, Bitmap>();
	private int rowCount = -1;
	private int iterator = 0;
	/**
	 * Static, so a value set by one adapter's constructor or by setScreenWidthValue applies to
	 * every instance.
	 */
	static int screenWidth = 0;

	public ZohoBoxDashBoardAdapter(Context context, List<String> objectList, HashMap<String, Bitmap> appIcons) {
		super(context, objectList, 2);
		this.context = context;
		this.gridValues = objectList;
		this.iconsMap = appIcons;
		bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.deleted);
		bm=MobileUtil.roundCornerImage(bm,20);
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

		// In landscape the display height is the shorter side, so tiles are sized from the
		// portrait width in either orientation.
		if(context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			screenWidth = display.getHeight();
		} else {
			screenWidth = display.getWidth();
		}
	}


	@Override
	public int getCount() {
		return gridValues.size();
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new tile is inflated on every call and convertView is not reused, so each call
		// rebuilds sizes, images and listeners from scratch.
		View gridView = inflater.inflate(R.layout.grid_item_zoho_box_dashboard, null);

		float scale = getContext().getResources().getDisplayMetrics().density;


		// Three tiles share the width left after 61dp of spacing; for example, width 1080 at
		// density 3 gives (1080 - 183) / 3 = 299 px.
		int grid_row_width = ((screenWidth) - ((int)(61 * scale))) / 3;
		RelativeLayout gridItemContainer = (RelativeLayout) gridView.findViewById(R.id.gridItemContainer);
		gridItemContainer.setLayoutParams(
				new LinearLayout.LayoutParams(grid_row_width, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout itemParentLayout = (LinearLayout) gridView
				.findViewById(R.id.app_layout_appBox);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(grid_row_width, LinearLayout.LayoutParams.WRAP_CONTENT);
			params1.setMargins((int) (2 * scale), (int) (2 * scale), (int) (2 * scale), 0);
		itemParentLayout.setLayoutParams(params1);
		// The square icon side is the tile width less the 2dp margin on each side, e.g. 299 - 12 =
		// 287 px. The image, the lettered icon and the delete overlay all use this size.
		int item_width = grid_row_width - ((int) (4 * scale));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item_width, item_width);
		gridView.findViewById(R.id.grid_item_image).setLayoutParams(params);
		gridView.findViewById(R.id.grid_item_txt_image).setLayoutParams(params);
		gridView.findViewById(R.id.uninstallAppLayout).setLayoutParams(params);
			
		TextView textView = (TextView) gridView.findViewById(R.id.grid_item_label);
		String toSet = null;
		final ZCRecordsDBHelper dbHelper = ZOHOCreator.getRecordDBHelper();
		// token[0] and token[1] are the entry's two keys; they select the app's row here and the
		// rows to delete in the click handler.
		final String token[] = gridValues.get(position).split("##");
		final HashMap<String, String> map = dbHelper.readValuesFromZohoBoxTable(token[0], token[1]);

		toSet = map.get("APP_DISP_NAME");
				textView.setText(toSet);

		// Every tile follows the same flag, and each rebind while it is true replays the scale-in
		// animation.
		if (isUnInstallVisible) {
			gridView.findViewById(R.id.uninstallAppLayout).setVisibility(View.VISIBLE);
			new ScaleInAnimation(gridView.findViewById(R.id.uninstallAppLayout)).animate();
		} else {
			gridView.findViewById(R.id.uninstallAppLayout).setVisibility(View.GONE);
		}
		gridView.findViewById(R.id.uninstallAppLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-reads the list at click time, so it uses whatever list setAppNames last
				// installed at this position.
				final String[] tokens = gridValues.get(position).split("##");
					String deleteAppAlertMsg = "";
				int count = ZOHOCreator.getRecordDBHelper().getOfflineAndBulkSubmitEntryCount(tokens[0], tokens[1]);
				// The dialog body stays empty unless the app still has offline or bulk-submit
				// entries pending, in which case the warning string is shown.
				if (count > 0) {
					deleteAppAlertMsg = context.getString(R.string.offline_bulksubmit_delete);
				}
				final AlertDialog dialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(context, "", deleteAppAlertMsg, context.getString(R.string.ui_label_delete));
				Button button = MobileUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_POSITIVE);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The row is deleted before the activity rebuilds its adapter, so the
						// rebuilt grid no longer lists this app; only then is delete mode left and
						// the app uninstalled.
						dbHelper.deleteValueFromZohoBoxTable(tokens[0], tokens[1]);
						((ZohoBoxDashBoardActivity) context).setVisibilityForActionIcons(View.VISIBLE);
						((ZohoBoxDashBoardActivity) context).setAdapterForZohoBoxApps();
						dialog.dismiss();
						((ZohoBoxDashBoardActivity) context).animationForAddIcon(45);
						setUnInstallIconVisibility(false);
						ZCRecordsDBHelper dbHelper = ZOHOCreator.getRecordDBHelper();
						if (dbHelper != null) {
							dbHelper.uninstallApplication(tokens[0], tokens[1]);
						}
						notifyDataSetChanged();
					}
				});

				button = MobileUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_NEGATIVE);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});


			}
		});
		ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_item_image);
		ProximaNovaTextView imageTextView = (ProximaNovaTextView) gridView.findViewById(R.id.grid_item_txt_image);
		String arrLabel = this.gridValues.get(position);
			// The lettered icon is used only when the flag column is exactly "1"; any other or
			// missing value takes the bitmap path.
			if(map!= null && map.get("IS_ALPHABET_ICON") != null && map.get("IS_ALPHABET_ICON").equals("1")) {
				imageTextView.setText(map.get("APP_ICON_NAME").toUpperCase());
				imageView.setVisibility(View.GONE);
				// mutate() gives this tile its own drawable state, so recolouring one tile does
				// not recolour every other user of the same resource.
				LayerDrawable bgDrawableRight = (LayerDrawable)(LayerDrawable)context.getResources().getDrawable(R.drawable.round_corner_app_icon).mutate();
				GradientDrawable	shape = (GradientDrawable) bgDrawableRight.findDrawableByLayerId(R.id.shape_app_icon);
				// THEME_COLOR holds an integer code that MobileUtil.getThemeColor turns into the
				// colour applied to the shape.
				int themeColor = Integer.parseInt(map.get("THEME_COLOR"));
				int themeColorResource=MobileUtil.getThemeColor(themeColor,(Activity)context);
				shape.setColor(themeColorResource);
				// setBackground exists only from API 16, so older devices fall back to
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT < 16) {
					imageTextView.setBackgroundDrawable(bgDrawableRight);
				} else {
					imageTextView.setBackground(bgDrawableRight);
				}
			} else {
				if(iconsMap.containsKey(arrLabel)) {
					Bitmap ApplcaIon = iconsMap.get(arrLabel);
					if (ApplcaIon!=null){
						imageView.setImageBitmap(MobileUtil.roundCornerImage(ApplcaIon,10));
						imageTextView.setVisibility(View.GONE);
					} else {
						imageView.setImageBitmap(bm);
						imageTextView.setVisibility(View.GONE);

					}

				} else {
					imageView.setImageBitmap(bm);
					imageTextView.setVisibility(View.GONE);
				}
			}

		return gridView;
	}

	/**
	 * Redraws all tiles so the overlay appears or disappears on each one.
	 */
	public void setUnInstallIconVisibility(boolean isVisible) {
		this.isUnInstallVisible = isVisible;
	notifyDataSetChanged();

	}

	public boolean isUnInstallVisible() {
		return isUnInstallVisible;
	}

	/**
	 * Replaces the entries wholesale and redraws; positions captured by existing click handlers
	 * now index into the new list.
	 */
	public void setAppNames(List<String> gridValue) {
		linesCount = 1;
		this.gridValues = gridValue;
		notifyDataSetChanged();
	}

	public static void setScreenWidthValue(int screenWidth){
		ZohoBoxDashBoardAdapter.screenWidth = screenWidth;
	}



}
