/*
 * Lists components in the left navigation pane, with each row showing a name and an icon glyph
 * chosen from its type. The row at selectedPos gets the selected text and icon color, a visible
 * marker view and, when the theme's border width is above zero, a border background; every other
 * row is reset to the default look. setCurrentSelection only stores a new index, which the next
 * binding of the rows picks up. changeBitmapColor crops a bitmap, sets it on an ImageView and
 * draws it through a lighting filter.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCTheme;

import java.util.List;

public class AdapterForLeftHamburgerStartScreen extends ArrayAdapter<ZCComponent> {
	private LayoutInflater vi;
	private Context context;
	/**
	 * Index of the highlighted row; a value matching no position leaves every row unhighlighted.
	 */
	private int selectedPos;
	private List<ZCComponent> zcComponents;
	
	public AdapterForLeftHamburgerStartScreen(Context context, List<ZCComponent> zcComponents,int selectedPos) {
		super(context,0,zcComponents);
		this.context = context;
		this.zcComponents = zcComponents;
		vi= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectedPos = selectedPos;
	}
	
	@Override
	public int getCount() {
		// Counts straight from the list given to the constructor.
		return zcComponents.size();
	}

	@SuppressLint({ "ResourceAsColor", "NewApi" })
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		
		if(v==null){
			v = vi.inflate(R.layout.list_item_left_pane_actions, null);
		}
		
		TextView actionName = (TextView) v.findViewById(R.id.listItemLeftPaneActionTitle);
		actionName.setTextColor(context.getResources().getColor(R.color.left_pane_actions_text_color));
		View selLayout = v.findViewById(R.id.selectedItemLaftPane);
		RelativeLayout rl=(RelativeLayout) v.findViewById(R.id.selectedItemInLeftHamburger);
		actionName.setTextColor(context.getResources().getColor(R.color.left_pane_actions_text_color));
		// Recycled rows may carry a previous highlight, so the marker starts hidden and the text
		// starts in the default color.
		selLayout.setVisibility(View.INVISIBLE);
		ProximaNovaTextView iconAction = (ProximaNovaTextView) v.findViewById(R.id.list_item_left_pane_action_icon);
		if(actionName!=null){
			ZCComponent component=zcComponents.get(position);
			actionName.setText(component.getComponentName());
			// icon_form is the fallback for any type not matched below. A calendar of type 1 uses
			// the report icon, and type 2 uses the date icon.
			iconAction.setText(context.getString(R.string.icon_form));
			String compType=component.getType();
			if(compType.equals("view") || (compType.equals("calendar") && component.getCalendarType() == 1)){
				iconAction.setText(context.getString(R.string.icon_report));
			}
			else if(compType.equals("page")){
				iconAction.setText(context.getString(R.string.icon_page));
			}
			else if(compType.equals("calendar") && component.getCalendarType() == 2){
				iconAction.setText(context.getString(R.string.icon_date));
			}
			else if(component.getType().equals("record")){
				iconAction.setText(context.getString(R.string.icon_summary));
			}
			else if(component.getType().equals("zc_mbl_downloads")){
				iconAction.setText(context.getString(R.string.icon_downloads));
			}
			else if(component.getType().equals("zc_mbl_notifications")){
				iconAction.setText(context.getString(R.string.icon_notification));
			}
			else if(component.getType().equals("zc_mbl_offline")){
				iconAction.setText(context.getString(R.string.icon_offline));
			}
		}
		if(position==selectedPos){
			// The border is applied only when the theme width is positive; otherwise the row keeps
			// its current background.
			if(ZCTheme.getHamburgerSelectedComponentTopBottomBorderWidth() > 0){
				rl.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_for_hamburger_selectedscreen));
			}
			selLayout.setVisibility(View.VISIBLE);
			actionName.setTextColor(context.getResources().getColor(R.color.bottom_menu_selected_bg_color));
			// Both branches apply the selected color, so the icon matches the text whatever the
			// component type.
			if (zcComponents.get(position).getType().equals("view")) {
				int newColor = context.getResources().getColor(R.color.bottom_menu_selected_bg_color);
				iconAction.setTextColor(newColor);
			} else {
				int newColor = context.getResources().getColor(R.color.bottom_menu_selected_bg_color);
				iconAction.setTextColor(newColor);
			}
		}
		else{
			// Clears any border left from an earlier highlighted bind, then reapplies the same
			// type-to-icon mapping with the default color.
			rl.setBackgroundDrawable(null);
			selLayout.setVisibility(View.INVISIBLE);
			iconAction.setText(context.getString(R.string.icon_form));
			ZCComponent component=zcComponents.get(position);
			String compType=component.getType();
			if(compType.equals("view") || (compType.equals("calendar") && component.getCalendarType() == 1)){
				iconAction.setText(context.getString(R.string.icon_report));
			}
			else if(compType.equals("page")){
				iconAction.setText(context.getString(R.string.icon_page));
			}
			else if(compType.equals("calendar") && component.getCalendarType() == 2){
				iconAction.setText(context.getString(R.string.icon_date));
			}
			else if(component.getType().equals("record")){
				iconAction.setText(context.getString(R.string.icon_summary));
			}
			else if(component.getType().equals("zc_mbl_downloads")){
				iconAction.setText(context.getString(R.string.icon_downloads));
			}
			else if(component.getType().equals("zc_mbl_notifications")){
				iconAction.setText(context.getString(R.string.icon_notification));
			}
			else if(component.getType().equals("zc_mbl_offline")){
				iconAction.setText(context.getString(R.string.icon_offline));
			}
			int defColor = context.getResources().getColor(R.color.left_pane_actions_text_color);
			iconAction.setTextColor(defColor);
		}
		return v;	
	}
	
	public void setCurrentSelection(int position) {
		// Only stored; rows change once they are bound again.
		selectedPos = position;		
	}
	
	private void changeBitmapColor(Bitmap sourceBitmap, ImageView image, int color) {
		// Copies the source bitmap minus its last column and row, so a 48x48 source gives 47x47.
		Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);
		Paint p = new Paint();
		// Multiplies each channel by the matching channel of color and adds 1 to blue.
		ColorFilter filter = new LightingColorFilter(color, 1);
		p.setColorFilter(filter);
		image.setImageBitmap(resultBitmap);
		Canvas canvas = new Canvas(resultBitmap);
		canvas.drawBitmap(resultBitmap, 0, 0, p);
	}
}
