/*
 * Shows recently visited components in a pinned-header list with one section per integer key of
 * sectionMap. Sections are ordered by keySet, the ascending sort of those keys, and
 * accessedComponentsDate is indexed by the same key values to label each header as today,
 * yesterday or a formatted date. Each item row wraps its content in a SwipeMenuLayout with a left
 * "open in app" item whose clicks are routed to this adapter. setSwipeMenuListViewInstance must
 * run before the first item view is built, because the menu item width is read from that list. The
 * setters and clear rebuild keySet and redraw the list.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuView;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCEnvironment;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.report.ZCReport;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.SwipeMenuListCustomBaseAdapter;
import com.zoho.creator.ui.report.base.SwipeMenuListViewAdapterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class RecentlyVisitedComponentsAdapter  extends SectionedBaseAdapter implements  SwipeMenuView.OnSwipeItemClickListener, SwipeMenuListViewAdapterHelper
{

	private Context context;
	private List<AccessedComponents> accessedComponentsDate;
	/**
	 * Section key to the components shown under that header.
	 */
	private HashMap<Integer, List<AccessedComponents>> sectionMap = new HashMap<Integer, List<AccessedComponents>>();
	/**
	 * Section index to key, sorted ascending. It must be rebuilt whenever sectionMap changes, or
	 * the indices point at stale keys.
	 */
	private List<Integer> keySet = new ArrayList<Integer>();
	private  LayoutInflater inflator;
	private final List<ZCApplication> zcAppsList;
	private SwipeMenuListView swipeMenuListView;
	
	
	private static class ItemViewHolder 
	{
		private LinearLayout containerLayout;
		private View contentView;
		private ZCCustomTextView componentItemTextView;
		private ZCCustomTextView appNametextView;
		private ZCCustomTextView accessedTimeTextView;
		private ZCCustomTextView componentIconTextView;
		private SwipeMenuLayout swipeMenuLayout;
	}
	
	public RecentlyVisitedComponentsAdapter(Context context, List<AccessedComponents> accessedComponentsDate, HashMap<Integer, List<AccessedComponents>> sectionMap, List<ZCApplication> appsList)
	{
		this.accessedComponentsDate = accessedComponentsDate;
		this.sectionMap = sectionMap;
		this.context = context;
		this.zcAppsList = appsList;
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Builds keySet once the section map is known.
		createKeySet();
	}
	
	public void setAccessedComponentsDate(List<AccessedComponents>  accessedComponentsDate)
	{
		this.accessedComponentsDate = accessedComponentsDate;
		// createKeySet only appends, so clearing first prevents duplicate keys and phantom
		// sections.
		keySet.clear();
		createKeySet();
		notifyDataSetChanged();
	}
	
	public void setSectionMap(HashMap<Integer, List<AccessedComponents>> sectionMap)
	{
		this.sectionMap = sectionMap;
		keySet.clear();
		createKeySet();
		notifyDataSetChanged();
	}
	
	public void clear()
	{
		// These are the caller's own list and map objects, so the caller's data is emptied too.
		accessedComponentsDate.clear();
		sectionMap.clear();
		keySet.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public AccessedComponents getItem(int section, int position) 
	{
		// Section index goes through keySet to a key, then the item is taken from that key's list.
		return sectionMap.get(keySet.get(section)).get(position);
	}
	
	// flat list position, counting one header row per section
	@Override
	public long getItemId(int section, int position) 
	{
		// For section sizes 3 and 2, section 1 position 0 gives (3 + 1) + (0 + 1) = 5, and section
		// 0 position 0 gives 1.
		int id = 0;
		for(int currentSection = 0; currentSection <= section; currentSection++)
		{
			List<AccessedComponents> list = sectionMap.get(keySet.get(currentSection));
			id += (section != currentSection ? list.size() + 1 : position + 1);
		}
		return id;
	}
	
	@Override
	public int getSectionCount() 
	{
		// Matches keySet's size only while keySet was rebuilt after the last sectionMap change.
		return sectionMap.size();
	}
	
	@Override
	public int getCountForSection(int section) 
	{
		return sectionMap.get(keySet.get(section)).size();
	}
	
	private void createKeySet()
	{
		// TreeSet sorts the keys ascending; keys {20, 5, 12} give sections in the order 5, 12, 20.
		for(Integer i : new TreeSet<Integer>(sectionMap.keySet()))
		{
			keySet.add(i);
		}
	}
	
	/**
	 * Only tests the API level (17+), not the actual layout direction. On those devices the header
	 * uses relative padding and start margins.
	 */
	boolean isRtl = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1);
	
	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) 
	{
		ItemViewHolder viewHolder;
		
		if(convertView==null)
		{
			viewHolder = new ItemViewHolder();
			View contentView = inflator.inflate(R.layout.recently_accessed_list_item, null);
			
			SwipeMenu leftMenu = new SwipeMenu(context);
			leftMenu.addMenuItem(getSwipeMenuItemForOpenInApp(context));
			SwipeMenuView leftMenuView = new SwipeMenuView(leftMenu);
			leftMenuView.setOnSwipeItemClickListener(this);
			
			SwipeMenu rightMenu = new SwipeMenu(context);
			SwipeMenuView rightMenuView = new SwipeMenuView(rightMenu);
			
			// The right menu is empty, so only the left "open in app" action can be swiped out.
			// The section-local position given here is replaced by the flat position on every
			// bind.
			SwipeMenuLayout swipeMenuLayout = new SwipeMenuLayout(null, contentView, leftMenuView, rightMenuView, swipeMenuListView, position, context, false, null, null);
			swipeMenuLayout.setSwipeMenuLayoutWithoutZCView(true);
			
			// The container is returned as the row and carries the holder tag, so a recycled
			// convertView is this container.
			LinearLayout containerLayout = new LinearLayout(context);
			containerLayout.addView(swipeMenuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// This id is how peekFirstItem finds the swipe layout inside a row.
			swipeMenuLayout.setId(R.id.swipemenu_layout);
			
			viewHolder.containerLayout = containerLayout;
			viewHolder.swipeMenuLayout = swipeMenuLayout;
			
			viewHolder.contentView = contentView;
			viewHolder.componentItemTextView =(ZCCustomTextView) viewHolder.contentView.findViewById(R.id.component_item);
			viewHolder.appNametextView = (ZCCustomTextView) viewHolder.contentView.findViewById(R.id.recent_components_secondary);
			viewHolder.accessedTimeTextView = (ZCCustomTextView) viewHolder.contentView.findViewById(R.id.recent_components_time);
			viewHolder.componentIconTextView = (ZCCustomTextView) viewHolder.contentView.findViewById(R.id.component_icon);
			viewHolder.containerLayout.setTag(viewHolder);
			
		}
		else
		{
			viewHolder = (ItemViewHolder) convertView.getTag();
		}
		// Uses the flat position from getItemId, which counts header rows, so swipe events map to
		// the list's own positions.
		viewHolder.swipeMenuLayout.setPosition((int)getItemId(section, position));
		AccessedComponents accessedComponent = sectionMap.get(keySet.get(section)).get(position);
		viewHolder.componentItemTextView.setText(accessedComponent.getComponentName());
		
		// PRODUCTION leaves env null and shows only the app name. DEVELOPMENT and STAGE add a
		// label, and any other value or an exception adds an empty label after the dot.
		if(accessedComponent.getCurrentEnvironment() != null)
		{
			String env = null;
			try 
			{
				ZCEnvironment  zcEnvironment = accessedComponent.getCurrentEnvironment();
				switch(zcEnvironment)
				{
					case DEVELOPMENT :
						env = context.getString(R.string.ui_label_environment_development);
						break;
					case STAGE :
						env = context.getString(R.string.ui_label_environment_stage);
						break;
					case PRODUCTION :
						break;
					default :
						env = "";
						break;
				}
			} 
			catch (Exception e) 
			{
				env = "";
			}
			
			if(env != null)
			{
				SpannableStringBuilder string = new SpannableStringBuilder(accessedComponent.getAppName() + " " + "\u00B7" + " " + env);
				// Bolds the two characters after the app name, the space and the middle dot. For
				// "Sales · Stage", that is indices 5 and 6.
				string.setSpan(new StyleSpan(Typeface.BOLD), accessedComponent.getAppName().length(), accessedComponent.getAppName().length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				viewHolder.appNametextView.setText(string);
			}
			else
			{
				viewHolder.appNametextView.setText(accessedComponent.getAppName());
			}
		}
		else
		{
			viewHolder.appNametextView.setText(accessedComponent.getAppName());
		}
		
		viewHolder.accessedTimeTextView.setText(accessedComponent.getTime());
		
		// Rebuilds a ZCComponent from the stored fields so the shared icon helper can pick the
		// right icon.
		ZCComponent zcComponent = new ZCComponent(accessedComponent.getAppOwner(), accessedComponent.getAppLinkName(), accessedComponent.getComponentType(), 
				accessedComponent.getComponentName(), accessedComponent.getComponentLinkName(), -1);
		accessedComponent.setComponentSpecificPropertiesInZCComponent(zcComponent);
		// Cleared first so a recycled row's old icon is gone, and the empty check below can tell
		// whether the helper set one.
		viewHolder.componentIconTextView.setText("");
		ApplicationDashboardUtil.INSTANCE.setSectionOrComponentIconInTextView(context, zcComponent, viewHolder.componentIconTextView);
		
		if(viewHolder.componentIconTextView.getText().equals(""))
		{
			// Falls back to the component name's first character; an empty name would make
			// charAt(0) throw.
			viewHolder.componentIconTextView.setText(Character.toString(zcComponent.getComponentName().charAt(0)));
		}
		
		int themedColor = -1;
		if(zcAppsList != null && !zcAppsList.isEmpty())
		{
			// The loop does not stop on a match, so the last app with a matching link name decides
			// the colour.
			for(ZCApplication app : zcAppsList)
			{
				if( app != null && app.getAppLinkName()!= null && app.getAppLinkName().equals(accessedComponent.getAppLinkName()))
				{
					themedColor = ZCBaseUtil.getThemeColorId(app.getThemeColorFromResponse());
				}
			}
		}
		if(themedColor != -1)
		{
			// Tints the icon background with the app's theme colour resource; rows whose app is
			// not found use fixed grey instead.
			viewHolder.componentIconTextView.getBackground().setColorFilter(context.getResources().getColor(themedColor), PorterDuff.Mode.SRC_IN);
		}
		else
		{
			viewHolder.componentIconTextView.getBackground().setColorFilter(Color.parseColor("#858585"), PorterDuff.Mode.SRC_IN);
		}
		
		return viewHolder.containerLayout;
	}
	
	private SwipeMenuItem getSwipeMenuItemForOpenInApp(Context context) 
	{
		SwipeMenuItem openItem = new SwipeMenuItem(context);
		openItem.setTitle(R.string.creatordashboard_recents_openinapp);
		openItem.setTitleSize(14);
		openItem.setTitleColor(Color.WHITE);
		openItem.setBackground(new ColorDrawable(Color.parseColor("#000000")));
		openItem.setTextGravity(Gravity.CENTER);
		openItem.setTextStyle(ZCCustomTextStyle.SEMI_BOLD);
		// The open-in-app item is as wide as the list, so swiping can reveal it across the full
		// row.
		openItem.setWidth(swipeMenuListView.getWidth());
		openItem.setDividerWidth(0);
		openItem.setGravity(Gravity.CENTER);
		return openItem;
	}

	
	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) 
	{
        // Padding, margins and text style are set only on inflation; the title below is set on
        // every call, so recycled headers show their new date.
        if (convertView == null) 
        {
        	convertView = inflator.inflate(R.layout.list_header_sectionlist, null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));    
            float pixelDensity = context.getResources().getDisplayMetrics().density;
            
            RelativeLayout sectionListHeaderParentLayout = (RelativeLayout) convertView.findViewById(R.id.sectionlist_header_parent_layout);
            if(isRtl)
            {
            	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
	            {
	            	int paddingFor6dp = (int) (6 * pixelDensity);
	            	sectionListHeaderParentLayout.setPaddingRelative(0, paddingFor6dp, 0, paddingFor6dp);
	            }
            }
            else
            {
            	int paddingFor6dp = (int) (6 * pixelDensity);
            	sectionListHeaderParentLayout.setPadding(0, paddingFor6dp, 0, paddingFor6dp);
            }
            
            LinearLayout sectionListHeaderLayout = (LinearLayout) convertView.findViewById(R.id.sectionlist_header_title_layout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sectionListHeaderLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            
            ZCCustomTextView sectionHeaderIconFontTextView = (ZCCustomTextView) convertView.findViewById(R.id.section_HeaderIcon_TextView);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) sectionHeaderIconFontTextView.getLayoutParams();
            int _15dp = (int) (15 * pixelDensity);
            if(isRtl)
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				{
					marginLayoutParams.setMarginStart(_15dp);
				}
			}
			else
			{
				marginLayoutParams.leftMargin = _15dp;
			}
            marginLayoutParams.topMargin = 0;
            
            ZCCustomTextView customTextView = (ZCCustomTextView) convertView.findViewById(R.id.list_header_title_sectionlist);
    		customTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    		customTextView.setTextColor(0xa31a1a1a);
    		int _16dp = (int) (16 * pixelDensity);
			customTextView.setPadding(_16dp, _16dp, _16dp, (int)(1 * pixelDensity));
    		customTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD);
        }
        // accessedComponentsDate is indexed by the section key itself, so every key must be a
        // valid index into that list.
        if(MobileUtil.getCurentDate().equalsIgnoreCase(accessedComponentsDate.get(keySet.get(section)).getDateValue()))
        {
        	((ZCCustomTextView)convertView.findViewById(R.id.list_header_title_sectionlist)).setText(context.getResources().getString(R.string.recordlisting_customsearch_label_today));
        }
        else if(MobileUtil.getYesterdayDate().equalsIgnoreCase(accessedComponentsDate.get(keySet.get(section)).getDateValue()))
        {
        	((ZCCustomTextView)convertView.findViewById(R.id.list_header_title_sectionlist)).setText(context.getResources().getString(R.string.recordlisting_customsearch_label_yesterday));
        }
        else
        {
        	((ZCCustomTextView)convertView.findViewById(R.id.list_header_title_sectionlist)).setText(accessedComponentsDate.get(keySet.get(section)).getDateValueInNormalDateFormat());
        }
        return convertView;
	}

	@Override
	public boolean isKeepMenuOpenAfterPerformingSwipeAction()
	{
		// The swipe menu stays open after its action runs.
		return true;
	}
	
	@Override
	public boolean isSetDividerDuringSetAdapter()
	{
		return true;
	}

	@Override
	public boolean isSetDividerToNullDuringSetAdapter()
	{
		return false;
	}

	@Override
	public AdapterType getAdapterType()
	{
		return AdapterType.NORMAL;
	}

	@Override
	public void setSwipeMenuListViewInstance(SwipeMenuListView swipeMenuListView) 
	{
		this.swipeMenuListView = swipeMenuListView;
	}
	
    
	void peekFirstItem()
	{
		if(getCount() > 0)
		{
			// Child 1 is taken because child 0 is the section header when the list is at the top,
			// so this peeks the first item row's menu.
			View view = swipeMenuListView.getChildAt(1);
			SwipeMenuLayout layout = (SwipeMenuLayout)view.findViewById(R.id.swipemenu_layout);
			if(layout != null)
			{
				layout.peekMenu();
			}
		}
	}

	@Override
	public SwipeMenuListCustomBaseAdapter getCustomAdapter(Context pContext,ListAdapter pAdapter, ZCReport pSelectedZCReport, ZCViewInterface pViewInterface)
	{
		// Supplies no custom adapter for the swipe-menu list.
		return null;
	}
}
