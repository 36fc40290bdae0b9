/*
 * Builds the rows of an app list, and each row shows an icon, the display name, the owner and an
 * Install or Open label. The icon is either a capitalised letter on a rounded shape tinted with
 * the app's theme color, or a bitmap looked up in a shared map. Both the icon map and the
 * installed-apps list are keyed by the app link name and the owner joined with "##". When
 * code-signed apps are shown, the label depends on whether the APK's package is installed on the
 * device; otherwise it depends on the installed-apps list, which addToInstalledAppsLinkName
 * extends.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.creator.jframework.MCAppInfo;

import java.util.HashMap;
import java.util.List;

public class AvailableAppsListAdapter extends ArrayAdapter<MCAppInfo> {

    private Context context;
	private List<MCAppInfo> availableAppsList;
	private LayoutInflater vi;
	/**
	 * The caller supplies this map, and its keys use the linkName##owner form; this class only
	 * reads from it.
	 */
	private HashMap<String, Bitmap> appIconHashMap;
	private List<String> installedAppsLinkName;
	private boolean isShowingCodeSignedApps = false;

	public AvailableAppsListAdapter(Context context, List<MCAppInfo> appsList, HashMap<String, Bitmap> appIconHashMap, List<String> installedAppsLinkName, boolean isShowingCodeSignedApps) {
		super(context, 0, appsList);
		this.context = context;
		this.availableAppsList = appsList;
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.appIconHashMap = appIconHashMap;
		this.installedAppsLinkName = installedAppsLinkName;
		this.isShowingCodeSignedApps = isShowingCodeSignedApps;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;

		if (rowView == null) {
			// A recycled row keeps the previous item's content, so both icon views get their
			// visibility set on every call to show only the one this item needs.
			rowView = vi.inflate(R.layout.available_apps_item, null);
		}

		TextView appNameTextView = (TextView) rowView.findViewById(R.id.appNameTextView);
		ProximaNovaTextView appOwnerNameTextView = (ProximaNovaTextView) rowView.findViewById(R.id.appOwnerTextView);
		MCAppInfo appInfo = availableAppsList.get(position);
		ProximaNovaTextView appIconTextView = (ProximaNovaTextView) rowView.findViewById(R.id.appIconTextView);
		ImageView appIconImageView = (ImageView) rowView.findViewById(R.id.appIconImageView);
		if (appInfo.getIsAlphabetIcon() == 1) {
			appIconTextView.setVisibility(View.VISIBLE);
			appIconImageView.setVisibility(View.GONE);
			appIconTextView.setText(appInfo.getAppIconName().toUpperCase());
			// mutate() gives this row its own drawable state, so setting the color below does not
			// tint other rows that use the same resource.
			LayerDrawable shape = (LayerDrawable) context.getResources().getDrawable(R.drawable.round_corner_app_icon).mutate();
			GradientDrawable gradientDrawable = (GradientDrawable) shape.findDrawableByLayerId(R.id.shape_app_icon);
			int colorID = MobileUtil.getThemeColorId(appInfo.getThemeColor());
			gradientDrawable.setColor(context.getResources().getColor(colorID));
			appIconTextView.setBackgroundDrawable(shape);

		} else {
			appIconTextView.setVisibility(View.GONE);
			appIconImageView.setVisibility(View.VISIBLE);
			if (appIconHashMap != null) {
				// A missing entry falls back to a placeholder resource, and both bitmaps get their
				// corners rounded with radius 20. When the map itself is null, this call sets no
				// bitmap.
				Bitmap appIconBitmap = appIconHashMap.get(appInfo.getAppLinkName() + "##" + appInfo.getAppOwner());
				if (appIconBitmap != null) {
					appIconImageView.setImageBitmap(MobileUtil.roundCornerImage(appIconBitmap, 20));
				}

				else {
					Bitmap placeholderBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.deleted);	
					appIconImageView.setImageBitmap(MobileUtil.roundCornerImage(placeholderBitmap, 20));
				}
			}
		}
		appNameTextView.setText(appInfo.getAppDispName());
		appOwnerNameTextView.setText(appInfo.getAppOwner());

		ProximaNovaTextView installOrOpenTextView = (ProximaNovaTextView) rowView.findViewById(R.id.installOrOpenTextView);
		if(isShowingCodeSignedApps) {
			// Open is shown only when an APK path is recorded and its package is present on the
			// device; an empty path always gives Install.
			if (appInfo.getApkFilePath().length() > 0 && AvailableAppsListActivity.isAppInstalled(appInfo.getApkPackageName(), context)) {
				installOrOpenTextView.setText(context.getResources().getString(R.string.creatordashboard_galleryinstall_label_open));
			} else {
				installOrOpenTextView.setText(context.getResources().getString(R.string.creatordashboard_galleryinstall_label_install));
			}

		} else if (installedAppsLinkName.contains(appInfo.getAppLinkName() + "##" + appInfo.getAppOwner())) {
			installOrOpenTextView.setText(context.getResources().getString(R.string.creatordashboard_galleryinstall_label_open));
		} else {
			installOrOpenTextView.setText(context.getResources().getString(R.string.creatordashboard_galleryinstall_label_install));
		}

		return rowView;
	}

	public List<MCAppInfo> getAvailableAppsList() {
		return availableAppsList;
	}
	
	public MCAppInfo getappAtIndex(int index){
		// An index outside 0..size-1 returns null instead of throwing.
		if(availableAppsList.size()> index && index>= 0){
			return availableAppsList.get(index);
		}
		return null;
	}
	
	/**
	 * The value must use the linkName##owner form to match in getView. No notifyDataSetChanged is
	 * called here, so a visible row changes only when it is next drawn.
	 */
	public void addToInstalledAppsLinkName(String vendorAppsLinkName) {
		installedAppsLinkName.add(vendorAppsLinkName);
	}

}
