package com.zoho.android.zmlpagebuilder.parser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.zoho.android.zmlpagebuilder.R;
import com.zoho.android.zmlpagebuilder.util.AdapterForRecyclerView;
import com.zoho.android.zmlpagebuilder.util.CustomLinearLayout;
import com.zoho.android.zmlpagebuilder.util.CustomRelativeLayout;
import com.zoho.android.zmlpagebuilder.util.MarkUpException;
import com.zoho.android.zmlpagebuilder.util.RecyclerViewItemSpacing;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageComponent;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageList;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageListData;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPagePanel;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRichText;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageSection;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageTable;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageText;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Engine class to build UI Layout as per the Layout Object.
 */
public class ZMLPageComponentsBuilder{
	
	protected AppCompatActivity act;
	/**
	 * This path is attached to every MarkUpException thrown here.
	 */
	private String xPath = "";
	private int linearLayoutParam=0;
	/**
	 * Only "card" turns on rounded corners and elevation for rich text.
	 */
	private String displayType = "card";
	protected boolean isRecordParsing = false;
	protected boolean isRecordListing = true;
	protected List<String> fieldTags = new ArrayList<>();
	
	/**
	 * Method to Parse the Table Data to ui layout components
	 */

	private View getTableLayoutToAdd(ZCPageTable pageTable, int linearLayoutParam, View rootContainer){
		CustomLinearLayout toReturn = new CustomLinearLayout(this.act);
		toReturn.setTag(R.id.layout_tag, "table");
		// Zero width with weight 1 makes the table share the parent row's width with its siblings.
		// The height is fixed at 400dp whatever the row count.
		LinearLayout.LayoutParams toReturnParams = new LinearLayout.LayoutParams(0,getDPValue("400"));
		toReturnParams.weight=1;
		toReturn.setGravity(Gravity.CENTER);
		toReturn.setLayoutParams(toReturnParams);
		toReturn.setOrientation(CustomLinearLayout.VERTICAL);
		toReturn.setBackgroundColor(Color.WHITE);
		toReturn.setClipChildren(true);
		CustomLinearLayout tableLinearLayout = new CustomLinearLayout(this.act);
		LinearLayout.LayoutParams tableLinearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		tableLinearLayout.setLayoutParams(tableLinearLayoutParams);
		tableLinearLayout.setOrientation(CustomLinearLayout.VERTICAL);
		tableLinearLayout.setBackgroundColor(Color.WHITE);
		boolean isHeaderAvailable = false;
		boolean isHeaderScrollable = pageTable.isHeaderScrollable();
		final HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this.act);
		horizontalScrollView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		NestedScrollView verticalScrollView = new NestedScrollView(this.act);
		verticalScrollView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		FrameLayout frameLayout = new FrameLayout(this.act);
		frameLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		final TableLayout tableHeaderLayout = new TableLayout(this.act);
		TableLayout.LayoutParams tableHeaderParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		tableHeaderParams.gravity = Gravity.TOP;
		final TableLayout tableLayout = new TableLayout(this.act);
		TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		int dividerWidth = 0;
		int dividerColor = 0;
		// The border is drawn only when both width and color are given. The equal padding keeps
		// the table content inside the border.
		if(!pageTable.getBorderWidth().isEmpty()){
			int borderWidth = getDPValue(pageTable.getBorderWidth());
			if(!pageTable.getBorder().isEmpty()){
				int borderColor = getColorValueToSet(pageTable.getBorder());
				tableLinearLayout.setBorderColor(borderColor);
				tableLinearLayout.setBorderWidth(borderWidth);
				tableLinearLayout.setPadding(borderWidth,borderWidth,borderWidth,borderWidth);
			}
		}
		// A divider width given without a color leaves dividerColor at 0, which is fully
		// transparent in ARGB.
		if(!pageTable.getDividerWidth().isEmpty()){
			dividerWidth = getDPValue(pageTable.getDividerWidth());
			if(!pageTable.getDivider().isEmpty()){
				dividerColor = getColorValueToSet(pageTable.getDivider());
			}
		}
		// All rows share this pool of five threads. Calling shutdown after the last row only stops
		// new submissions; tasks already handed over still run.
		ExecutorService pool = Executors.newFixedThreadPool(5);
		int position = 0;
		List<ZCPageLayout> tableHeaderObject = pageTable.getTableHeader();
		List<ZCPageLayout> tableRowObject = pageTable.getTableRow();
		List<ZCPageListData> dataList = pageTable.getData();
		if(tableHeaderObject!=null){
			isHeaderAvailable = true;
			// The header row is built from the first data entry, so data must hold at least one
			// entry whenever a header is defined. With exactly one entry, the header is also the
			// last row.
			tableLayout.addView(getTableRowLayout(tableHeaderObject,dataList.get(position),pool,(dataList.size()==1),dividerColor,dividerWidth),tableLayoutParams);
			if(!isHeaderScrollable){
				// A second header copy goes into the fixed layout. The copy kept inside the table
				// still sizes the columns, and the listener below copies those sizes across.
				tableHeaderLayout.addView(getTableRowLayout(tableHeaderObject,dataList.get(position),pool,(dataList.size()==1),dividerColor,dividerWidth),tableHeaderParams);
			}
			position++;
		}
		for(; position < dataList.size(); position++){
			boolean isLastRow = (position == dataList.size()-1);
			tableLayout.addView(getTableRowLayout(tableRowObject,dataList.get(position),pool,isLastRow,dividerColor,dividerWidth),tableLayoutParams);
		}
		pool.shutdown();
		// The vertical scroller goes in first, so the fixed header added after it is drawn on top
		// and covers the table's own copy of the header row.
		frameLayout.addView(verticalScrollView);
		if(isHeaderAvailable && !isHeaderScrollable){
			frameLayout.addView(tableHeaderLayout);
		}
		verticalScrollView.addView(tableLayout);
		// The horizontal scroller wraps both the table and the fixed header. They scroll sideways
		// together, while only the table body scrolls vertically.
		horizontalScrollView.addView(frameLayout);
		tableLinearLayout.addView(horizontalScrollView);
		toReturn.addView(tableLinearLayout);
		if(isHeaderAvailable && !isHeaderScrollable){
			// Keep the fixed header's column widths and height in line with the scrolling table's header row
			tableLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() { 
				public boolean onPreDraw() { 
					tableLayout.getViewTreeObserver().removeOnPreDrawListener( this );
					TableRow dummyHeader = (TableRow)tableLayout.getChildAt(0);
					TableRow originalHeader = (TableRow)tableHeaderLayout.getChildAt(0);
					int childCount = dummyHeader.getChildCount();
					for(int x = 0; x < childCount; x++){
						View originalChild = originalHeader.getChildAt(x);
						View dummyChild = dummyHeader.getChildAt(x);
						// Cells are matched by index, so both header rows must hold the same
						// number of cells.
						originalChild.setMinimumWidth(dummyChild.getWidth());
					}
					// The table's top padding is added so the fixed header reaches the bottom of
					// the in-table header row, which starts below that padding.
					tableHeaderLayout.getLayoutParams().height = dummyHeader.getHeight()+tableLayout.getPaddingTop();
					// Returning false cancels this frame, so the next pass draws the fixed header
					// with the sizes just set. The listener has already removed itself, so this
					// runs only once.
					return false; 
				} 
			}); 
		}
		return toReturn;
	}
	
	/**
	 * Method to Parse the List Data to ui layout components, showing ten rows at a time
	 */
	private View getListLayoutToAdd(ZCPageList pageList, int linearLayoutParam, View rootContainer){
		final CustomLinearLayout listLayout = new CustomLinearLayout(this.act);
		listLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		listLayout.setOrientation(CustomLinearLayout.VERTICAL);
		listLayout.setTag(R.id.layout_tag, "list");
		listLayout.setClipChildren(true);
		final Button loadMore = new Button(this.act);
		loadMore.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		loadMore.setText("Load More");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT));
		params.weight = 1;
		listLayout.setLayoutParams(params);
		RecyclerView recyclerView = new RecyclerView(this.act);
		// Nested scrolling is off so the grid does not scroll on its own inside an enclosing
		// scroll container.
		recyclerView.setNestedScrollingEnabled(false);
		int numberOfColumns = pageList.getNumberOfCols();
		final boolean isCard = pageList.isCard();
		recyclerView.setLayoutManager(new GridLayoutManager(this.act, numberOfColumns));
		final List<ZCPageListData> pageListData = pageList.getData();
		int lastIndex;
		// At most ten rows are shown at first. With ten or fewer, the button is hidden from the
		// start.
		if(pageListData.size()>10){
			lastIndex = pageListData.size()>10?10:pageListData.size();
		} else {
			loadMore.setVisibility(View.GONE);
			lastIndex = pageListData.size();
		}
		// The adapter gets its own list because subList is only a view of pageListData. Later
		// pages are appended to this copy.
		final List<ZCPageListData> adapterListData = new ArrayList<>();
		adapterListData.addAll(pageListData.subList(0,lastIndex));
		final AdapterForRecyclerView adapter = new AdapterForRecyclerView(this.act,adapterListData,pageList.getListRowLayout(),this,isCard);
		recyclerView.setAdapter(adapter);
		ViewGroup.LayoutParams lstViewParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		recyclerView.setLayoutParams(lstViewParams);
		// The value 5 is passed through as is, not converted from dp.
		int spacingInPixels = 5;
		recyclerView.addItemDecoration(new RecyclerViewItemSpacing(spacingInPixels, numberOfColumns));
		listLayout.addView(recyclerView);
		listLayout.addView(loadMore);
		final int initialIndex = lastIndex;
		loadMore.setOnClickListener(new View.OnClickListener() {
			// These indices live in the listener instance and persist between clicks.
			int prevIndex = initialIndex;
			int curIndex;
			@Override
			public void onClick(View view) {
				// Example with 23 entries: the clicks show 10 to 20, then 20 to 23, and the second
				// click hides the button. With exactly 20 entries the first click is already the
				// last, since 20 is not greater than 20.
				if(pageListData.size()>prevIndex+10){
					curIndex = prevIndex+10;
				} else {
					curIndex = pageListData.size();
					loadMore.setVisibility(View.GONE);
				}
				adapterListData.addAll(pageListData.subList(prevIndex,curIndex));
				// prevIndex equals the adapter's size before the append, so the inserted range
				// starts right after the existing items.
				adapter.notifyItemRangeInserted(prevIndex,(curIndex-prevIndex));
				prevIndex = curIndex;
			}
		});
		return listLayout;
	}
	
	
	/**
	 * Method to Parse the RichText Data to ui layout components
	 * @param zcRichText
	 * @return
	 */
	private View getRichTextLayoutToAdd(ZCPageRichText zcRichText, int linearLayoutParam, View rootContainer){
		CustomLinearLayout richTxtLayout = new CustomLinearLayout(this.act);
		richTxtLayout.setTag(R.id.layout_tag, "richtext");
		richTxtLayout.setClipChildren(true);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT));
		params.weight = 1;
		if("card".equals(displayType)){
			richTxtLayout.setCornerRadius(getDPValue("2"));
			ViewCompat.setElevation(richTxtLayout,getDPValue("2"));
		}
		richTxtLayout.setBackgroundColor(Color.WHITE);
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
		List<ZCPageText> pageTexts = zcRichText.getTextValues();
		// Each span covers exactly one segment, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing
		// at the edges, so styles of neighbouring segments never mix.
		for(int i=0; i<pageTexts.size(); i++){
			ZCPageText pageTxt = pageTexts.get(i);
			// The value must be a String; any other type fails this cast.
			String textvalue = (String)pageTxt.getValue();
			SpannableString formatText = new SpannableString(textvalue);
			if(!pageTxt.getBgColor().isEmpty()){
				// These colors go straight to Color.parseColor, which throws
				// IllegalArgumentException for strings it cannot parse. The other components go
				// through getColorValueToSet instead.
				formatText.setSpan(new BackgroundColorSpan(Color.parseColor(pageTxt.getBgColor())), 0, textvalue.length(),
				        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(!pageTxt.getTxtColor().isEmpty()){
				formatText.setSpan(new ForegroundColorSpan(Color.parseColor(pageTxt.getTxtColor())), 0, textvalue.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(!pageTxt.getTxtSize().isEmpty()){
				// With dip set to true, AbsoluteSizeSpan reads the size as dp, not pixels.
				int size = getTextSizeFromFontString(pageTxt.getTxtSize());
				formatText.setSpan(new AbsoluteSizeSpan(size, true), 0, textvalue.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(pageTxt.getTextStyle().isBold()){
				formatText.setSpan(new StyleSpan(Typeface.BOLD), 0, textvalue.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(pageTxt.getTextStyle().isItalic()){
				formatText.setSpan(new StyleSpan(Typeface.ITALIC), 0, textvalue.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			spanBuilder.append(formatText);
		}
		TextView txtView = new TextView(this.act);
		txtView.setText(spanBuilder);
		richTxtLayout.addView(txtView);
		richTxtLayout.setLayoutParams(params);
		return richTxtLayout;
	}
	
	

	
	/**
	 * Method to parse the Panel Data to ui layout components
	 * @param pagePanel
	 * @return
	 * @throws MarkUpException
	 */
	
	private View getPanelLayoutToAdd(ZCPagePanel pagePanel, int layoutParam, View parentContainer) throws MarkUpException {
		CustomLinearLayout panelLayout = new CustomLinearLayout(this.act);
		panelLayout.setTag(R.id.layout_tag, "panel");
		panelLayout.setClipChildren(true);
		try{
			LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT));
			params.weight = 1;
			panelLayout.setLayoutParams(params);
			// Children go straight into the panel unless a title is shown. In that case they go
			// into a container below the title, which also takes the card styling and backgrounds.
			CustomLinearLayout toAddChildViews = panelLayout;
			if(pagePanel.isTitleEnabled()){
				panelLayout.setOrientation(CustomLinearLayout.VERTICAL);
				CustomLinearLayout titleLayout = (CustomLinearLayout)getTitleLayout(pagePanel.getTitle());
				panelLayout.addView(titleLayout);
				CustomLinearLayout containerLayout = new CustomLinearLayout(this.act);
				LinearLayout.LayoutParams  containerParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
				containerLayout.setLayoutParams(containerParams);
				containerLayout.setGravity(Gravity.CENTER);
				panelLayout.addView(containerLayout);
				toAddChildViews = containerLayout;
				// The 2dp outer padding, together with clipToPadding set to false, leaves room
				// around the card container for its elevation.
				if(pagePanel.isCard()){
					int paddingVal = getDPValue("2");
					panelLayout.setPadding(paddingVal,paddingVal,paddingVal,paddingVal);
				}
				panelLayout.setClipToPadding(false);
			}
			if(pagePanel.isCard()){
				toAddChildViews.setCornerRadius(getDPValue("2"));
				ViewCompat.setElevation(toAddChildViews,getDPValue("2"));
			}
			toAddChildViews.setBackgroundColor(Color.WHITE);
			if(!pagePanel.getBgColor().isEmpty()){
				toAddChildViews.setBackgroundColor(getColorValueToSet(pagePanel.getBgColor()));
			}
			// White is the default, a background color replaces it, and a background image
			// replaces either, since each call sets the whole background.
			if (pagePanel.getBgImage() != null) {
                toAddChildViews.setBackgroundDrawable(new BitmapDrawable(act.getResources(), pagePanel.getBgImage()));
            }
			List<ZCPageSection> pageSections = pagePanel.getSections();
			ZCPageLayout zcPageLayout = pagePanel.getPageLayout();
			// Content from the panel's own page layout comes before any sections.
			if(zcPageLayout!=null){
				View toAddFromTag = getViewForLayoutObject(zcPageLayout,false);
				toAddChildViews.addView(toAddFromTag);
			}
			for(int j = 0; j < pageSections.size(); j++){
				ZCPageSection pageSection = pageSections.get(j);
				View toAddFromTag = getViewToBeAdded(pageSection,linearLayoutParam,toAddChildViews,false);
				if(toAddFromTag!=null){
					toAddChildViews.addView(toAddFromTag);
					// A divider follows every section that produced a view, except the section at
					// the last index.
					if(j<(pageSections.size()-1)){
						View divider = new View(this.act);
						divider.setTag(R.id.divider_tag, true);
						divider.setBackgroundColor(Color.DKGRAY);
						// The section view has not been laid out yet, so its height here is
						// normally 0. The listener below sets the real height.
						divider.setLayoutParams(new LinearLayout.LayoutParams(2,toAddFromTag.getHeight()));
						toAddChildViews.addView(divider);
						// Each divider registers its own one-shot listener. Every one of them
						// resizes all tagged dividers to the container height, so the result is
						// the same whichever runs.
						final CustomLinearLayout finalPanelLayout = toAddChildViews;
						// Stretch the dividers to the full panel height once it has been laid out
						finalPanelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								// removeOnGlobalLayoutListener exists only from API 16; older
								// versions use the deprecated name.
								if (Build.VERSION.SDK_INT < 16) {
									finalPanelLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
								} else {
									finalPanelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
								}
								int height =  finalPanelLayout.getHeight();
								int childCount = finalPanelLayout.getChildCount();
								for(int m = 0; m < childCount; m++){
									View div = finalPanelLayout.getChildAt(m);
									if(div.getTag(R.id.divider_tag)!=null){
										ViewGroup.LayoutParams divParams = div.getLayoutParams();
										divParams.height = height;
										div.setLayoutParams(divParams);
									}
								}
							}
						});
					}
				}
			}
			toAddChildViews.setClipToPadding(false);
			return panelLayout;
		}catch(Exception e){
			e.printStackTrace();
			MarkUpException markUpException = new MarkUpException(e.getMessage());
			markUpException.setxPathMessage(xPath);
			throw markUpException;
		}
	}


	/**
	 * Method to parse the Section Data to ui layout components
	 * @param pageSection
	 * @return
	 * @throws MarkUpException
	 */
	private View getSectionLayoutToAdd(ZCPageSection pageSection, int layoutParam, View parentContainer) throws MarkUpException{
		CustomRelativeLayout sectionLayout = new CustomRelativeLayout(this.act);
		sectionLayout.setTag(R.id.layout_tag, "section");
		try{
			// Zero width with weight 1 makes sections in one row share its width equally.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT));
			params.weight = 1;
			sectionLayout.setLayoutParams(params);
			View layoutForSection = getLayoutForSection(pageSection);
			sectionLayout.addView(layoutForSection);
			return sectionLayout;
		}catch(Exception e){
			e.printStackTrace();
			MarkUpException markUpException = new MarkUpException(e.getMessage());
			markUpException.setxPathMessage(xPath);
			throw markUpException;
		}
	}


	/**
	 * Method to return Section Child Layout for a section, built from its page_layout object
	 * @param pageSection
	 * @return
	 */

	private View getLayoutForSection(ZCPageSection pageSection){
		CustomRelativeLayout  sectionLayout = new CustomRelativeLayout (this.act);
		RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		sectionLayout.setTag(R.id.layout_tag, "section_child");
		// Sections are at least 60dp tall even when their content is shorter.
		sectionLayout.setMinimumHeight(getDPValue("60"));
		sectionLayout.setLayoutParams(childParams);
		if(!pageSection.getBgColor().isEmpty()){
			sectionLayout.setBackgroundColor(getColorValueToSet(pageSection.getBgColor()));
		}
		ZCPageLayout pageSectionLayout = pageSection.getPageLayout();
		// Passing false resets isRecordParsing and fieldTags on this builder.
		View sectionChildLayout = getViewForLayoutObject(pageSectionLayout,false);
		sectionLayout.addView(sectionChildLayout);
		return sectionLayout;
	}

	// Once laid out, stretches shorter "layout_row" children to the full height of the container
	private void adjustHeightPropertiesOfChildren(final ViewGroup sectionChildLayout){
		sectionChildLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

	        @Override
	        public void onGlobalLayout() {
	            if ( Build.VERSION.SDK_INT < 16 ) {
	            	sectionChildLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	            } else {
	            	sectionChildLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	            }
	            int childCOunt = sectionChildLayout.getChildCount();
	            for(int i = 0; i <childCOunt; i++){
	            	View rowChild = sectionChildLayout.getChildAt(i);
	            	// Only direct children tagged "layout_row" are stretched, and only when
	            	// shorter than the container; taller ones keep their height.
	            	if(rowChild != null && (rowChild.getTag(R.id.layout_tag) != null && rowChild.getTag(R.id.layout_tag).equals("layout_row"))){
	            		int sectionChildLayoutHeight = sectionChildLayout.getHeight();
	            		ViewGroup.LayoutParams params = rowChild.getLayoutParams();
	            		int childHeight = rowChild.getHeight();
	            		if(childHeight<sectionChildLayoutHeight){
	            			params.height = sectionChildLayoutHeight;
	    	            	rowChild.setLayoutParams(params);
	            		}
	            	}
	            }
	        }
	    });
	}

	/**
	 * Method to return View for a page_layout Object
	 * @param pageLayout
	 * @return
	 */
	public View getViewForLayoutObject(ZCPageLayout pageLayout, boolean isRecordParsing){
		// These fields belong to the builder, not to the call. A nested call (panels and sections
		// pass false) replaces both flags and starts a new fieldTags list, dropping whatever the
		// outer call had gathered.
		this.isRecordParsing = isRecordParsing;
		this.isRecordListing = pageLayout.isRecordListing();
		fieldTags = new ArrayList<>();
		CustomLinearLayout sectionChildLayout = new CustomLinearLayout(this.act);
		RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		sectionChildLayout.setOrientation(CustomLinearLayout.VERTICAL);
		sectionChildLayout.setGravity(Gravity.CENTER);
		sectionChildLayout.setLayoutParams(childParams);
		List<ZCPageComponent> pageComponents = pageLayout.getPageComponents();
		for(int i = 0;i<pageComponents.size(); i++){
			ZCPageComponent pageComponent = pageComponents.get(i);
			View toAdd = getLayoutViewToBeAdded(pageComponent,linearLayoutParam, pageComponent);
			// Components that produce no view are skipped.
			if(toAdd != null){
				sectionChildLayout.addView(toAdd);
			}
		}
		// Names are stored only when parsing a record and at least one was gathered. Readers must
		// split on the same separator, so ["a","b"] is stored as "a--zmlparser--b".
		if(isRecordParsing && fieldTags.size()>0){
			sectionChildLayout.setTag(R.id.field_names_list_tag,TextUtils.join("--zmlparser--", fieldTags));
			sectionChildLayout.setBackgroundColor(Color.WHITE);
		}
		return sectionChildLayout;
	}

}
