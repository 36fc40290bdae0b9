/*
 * Fills a list of navigation options, where each item is an Integer id that getView maps to a
 * label string and an icon-font string. The selected option is drawn in the theme colour and all
 * others in the 87% black colour. setSelectedOption stores the id and triggers a redraw. Because
 * getView calls equals on selectedOption, setSelectedOption has to be called before the list is
 * first drawn.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class NavigationViewOptionsListViewArrayAdapter  extends ArrayAdapter<Integer> {
	private Context context;
	private LayoutInflater inflater;
	private List<Integer> options;
	private Integer selectedOption;
 	private int selectedColor;
	private int eightySevenPercentBlack=Color.BLACK;
	/**
	 * The layout resource passed to super is 0 because getView inflates its own row layout; both
	 * text colours are resolved once, here.
	 */
	public NavigationViewOptionsListViewArrayAdapter(Context context,List<Integer> options) {
		super(context,0,options);
		this.context=context;
		this.options=options;
		this.inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		selectedColor=context.getResources().getColor(R.color.theme_color_one_flat_layout);
		eightySevenPercentBlack=context.getResources().getColor(R.color.eightyseven_percent_black);
	}


	@Override
	public int getCount() {
		return options.size();
	}


	@Override
	public Integer getItem(int position) {
		return options.get(position);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no recycled view; the holder stored in the
		// view's tag saves repeated findViewById calls on reuse.
		ViewHolder viewHolder=null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.layout_for_navigation_view_options_list_item,null,false);
			viewHolder=new ViewHolder();
			viewHolder.optionIcon=(ProximaNovaTextView)convertView.findViewById(R.id.navigation_View_Options_List_Item_OptionIcon);
			viewHolder.optionName=(ProximaNovaTextView)convertView.findViewById(R.id.navigation_View_Options_List_Item_OptionName);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		// An id outside 1–5 sets no text, so the row keeps whatever label and icon the recycled
		// view last showed.
		Integer option=options.get(position);
		// option ids: 1 applications, 2 favorites, 3 notifications, 4 settings, 5 sign out
		if(option==1){
			viewHolder.optionName.setText(context.getResources().getString(R.string.creatordashboard_label_applications));
			viewHolder.optionIcon.setText(context.getString(R.string.icon_applications));
		}else if(option==2){
			viewHolder.optionName.setText(context.getResources().getString(R.string.creatordashboard_label_Favorites));
			viewHolder.optionIcon.setText(context.getString(R.string.icon_favorite_star_selected));
		}else if(option==3){
			viewHolder.optionName.setText(context.getResources().getString(R.string.appsettings_label_notifications));
			viewHolder.optionIcon.setText(context.getString(R.string.icon_notification));
		}else if(option==4){
			viewHolder.optionName.setText(context.getResources().getString(R.string.ui_label_settings));
			viewHolder.optionIcon.setText(context.getString(R.string.icon_settings_filled));
		}else if(option==5){
			viewHolder.optionName.setText(context.getResources().getString(R.string.appsettings_label_signout));
			viewHolder.optionIcon.setText(context.getString(R.string.icon_signout));
		}
		// equals compares Integer values, not references; for example, a selected id of 3 colours
		// the notifications row with the selected colour.
		if(selectedOption.equals(option)){
			viewHolder.optionName.setTextColor(selectedColor);
			viewHolder.optionIcon.setTextColor(selectedColor);
		}else {
			// Unselected names and icons use the 87% black resource.
			viewHolder.optionName.setTextColor(eightySevenPercentBlack);
			viewHolder.optionIcon.setTextColor(eightySevenPercentBlack);
		}
		return convertView;
	}
	/**
	 * notifyDataSetChanged redraws every row so the previous selection loses its highlight.
	 */
	public void setSelectedOption(Integer optionId) {
		selectedOption = optionId;
		notifyDataSetChanged();
	}
	public Integer getSelectedOption() {
		return selectedOption;
	}
	/**
	 * Holds the icon and name views of one row, kept in the row view's tag.
	 */
	private class ViewHolder {
		ProximaNovaTextView optionIcon;
		ProximaNovaTextView optionName;
	}
}
