/*
 * Builds the detail view of one record, one cell at a time, by turning each report cell into label
 * and value views inside a column layout. constructFields finds the record value whose field name
 * equals the cell's link name, then branches on the field type. Video, image, signature and
 * file-upload values load through constructImageField when the network is up or when the parent
 * list fragment has the bitmap cached; otherwise a reload view stands in. Audio uses a media view,
 * and text fields get HTML rendering, phone or email links, or background colours. The fields
 * zcRecValues, zcRecord, scale, frag, inflater and mActivity must be set before a cell is built,
 * and every label, value and column sends its clicks and long clicks back to this fragment.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextPaint;
import android.text.util.Linkify;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.report.ZCCell;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.report.base.RelatedViewDownloaderTask.BottomSummaryViewObserver;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * The fragment is its own click and long-click listener for every view it builds, so one
 * onClick/onLongClick serves all cells.
 */
@SuppressLint({ "NewApi" ,"ValidFragment"})
public class DetailViewFragment extends ZCFragment implements ZCTaskInvoker,OnClickListener,OnLongClickListener,BottomSummaryViewObserver{
	
	// Inflates the network-error row; progress layouts are inflated instead by an inflater fetched
	// from the activity inside constructFields.
	private LayoutInflater inflater;
	private ZCBaseActivity mActivity;
	// Searched linearly for each cell; the first value whose field name equals the cell's link
	// name is the one shown.
	private List<ZCRecordValue> zcRecValues;
	// Its record id is passed to the audio media view, so it must be non-null whenever an audio
	// cell is built.
	private ZCRecord zcRecord = null;
	// Multiplies the spacing counts before the int cast truncates them, e.g. scale 1.5 makes
	// 15*scale = 22.5, giving 22 px and 5*scale = 7 px.
	float scale;
	// Shared across calls and overwritten by each plain-text cell; the text branches read and
	// extend this field rather than a local.
	String displayValue;
	// Checked for DetailViewListFragment to read its bitmap memory cache, and passed through to
	// the audio media view.
	private ZCFragment frag;
	
	// Builds the label and value views of one detail cell and adds them to its column layout.
	// orientation 2 lays the views out with margins, orientation 3 with padding.
	private void constructFields(ZCCell zccell,LinearLayout cLayout,final int orientation){
		// Declared final so the anonymous reload listeners can capture the record value.
		final ZCRecordValue rv;
		ZCField zcField = null;
		String displayName="";
		ZCRecordValue zcRecValue = null;
		// If no value matches, zcField stays null and no label or value is added; only the
		// column's listeners are set at the end.
		for(int v=0;v<zcRecValues.size();v++){
			zcRecValue= zcRecValues.get(v);
			if(zcRecValue.getField().getFieldName().equals(zccell.getLinkName())){
				zcField= zcRecValue.getField();
				displayName= zccell.getDisplayName();
				break;
			}
		}
		// Taken from the activity and used only for the progress-bar layouts; the error row uses
		// the inflater field.
		LayoutInflater layoutInflater = (LayoutInflater)mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		final LinearLayout columnlayout = cLayout;
		rv = zcRecValue;
		if(zcField != null){
			// Video labels always use margins, whatever the orientation argument is.
			if(zcField.getType() == ZCFieldType.VIDEO){
				ZCCustomTextStyle fontStyle = ZCCustomTextStyle.NORMAL;
				if(zccell.getFontStyle() != null && zccell.getFontStyle().equals("bold")){
					fontStyle = ZCCustomTextStyle.SEMI_BOLD;
				}
				ZCCustomTextView customTextView = new ZCCustomTextView(mActivity, null);
				customTextView.setText(displayName);
				customTextView.setTextColor(getResources().getColor(R.color.rec_summary_lft_col_txt_color));
				customTextView.setTextStyle(fontStyle);
				customTextView.setOnClickListener(this);
				customTextView.setOnLongClickListener(this);
				customTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.record_summary_label_textsize));
				LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Left, top and right margins of 15 and a bottom of 5 keep the label close to the
				// media below it, e.g. scale 2 gives 30, 30, 30, 10 px.
				lLayoutParams.setMargins((int) (15 * scale ),(int) (15 * scale ),(int) (15 * scale ),(int) (5 * scale));
				columnlayout.addView(customTextView,lLayoutParams);
				// small progress bar shown while the video field loads
				View progressView = (View)layoutInflater.inflate(R.layout.layout_for_small_progressbar, null);
				// The progress layout is not added here; constructImageField receives it along
				// with the column.
				final RelativeLayout progressLayout = (RelativeLayout) progressView.findViewById(R.id.relativelayout_progressbar);
				progressLayout.setVisibility(View.VISIBLE);
				// When online, the media loads straight away with no cache check.
				if(ZCBaseUtil.isNetworkAvailable(mActivity)){
					constructImageField(columnlayout, progressLayout, rv, orientation);
				}
				else{
					// Offline, the reload icon retries only once the network is back, and it
					// removes the error row first so the media takes its place.
					final View networkErrorView = inflater.inflate(R.layout.networkerror_layout_loadmore, null);
					View reloadView = networkErrorView.findViewById(R.id.imageViewReloadForNetwork);
					reloadView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(ZCBaseUtil.isNetworkAvailable(mActivity)){
								columnlayout.removeView(networkErrorView);
								constructImageField(columnlayout, progressLayout, rv, orientation);
							}
						}
					});
					// The cache is keyed by the value's display value; a hit lets the media render
					// offline through the normal load path.
					Bitmap bitmap= null;
					if(frag != null && frag instanceof DetailViewListFragment){
					 bitmap = (( DetailViewListFragment)frag).getBitmapFromMemCache(zcRecValue.getDisplayValue());
					}
					if(bitmap != null){
						constructImageField(columnlayout, progressLayout, rv, orientation);
					}
					else{
						// These margins and paddings are raw pixel counts and are not multiplied
						// by scale, unlike the label spacing.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						params.setMargins(30, 0, 30, 0);
						columnlayout.setPadding(20, 20, 20, 20);
						columnlayout.addView(networkErrorView,params);
					}
				}
			}
			else if(zcField.getType() == ZCFieldType.AUDIO){
				ZCCustomTextStyle fontStyle = ZCCustomTextStyle.NORMAL;
				if(zccell.getFontStyle() != null && zccell.getFontStyle().equals("bold")){
					fontStyle = ZCCustomTextStyle.SEMI_BOLD;
				}
				ZCCustomTextView customTextView = new ZCCustomTextView(mActivity, null);
				customTextView.setText(displayName);
				customTextView.setTextColor(getResources().getColor(R.color.rec_summary_lft_col_txt_color));
				customTextView.setTextStyle(fontStyle);
				customTextView.setPadding((int) (15 * scale ),(int) (15 * scale ),(int) (15 * scale ),(int) (5 * scale));
				customTextView.setOnClickListener(this);
				customTextView.setOnLongClickListener(this);
				customTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.record_summary_label_textsize));
				columnlayout.addView(customTextView);
				// The media view is built only for a non-empty display value; otherwise an empty
				// text view with the same padding keeps the gap below the label.
				if(rv.getDisplayValue() != null && rv.getDisplayValue().length() > 0){
					LinearLayout mediaFieldView = (LinearLayout) ZCViewUtil.getViewForMediaField(mActivity, frag, this, rv, null, zcRecord.getRecordId());	
				mediaFieldView.setPadding((int) (15 * scale ),(int) (5 * scale ),(int) (15 * scale ),(int) (15 * scale ));
				mediaFieldView.setGravity(Gravity.CENTER);
				mediaFieldView.setOrientation(LinearLayout.HORIZONTAL);
				columnlayout.addView(mediaFieldView);
				}
				else{
					TextView withauo=new ZCCustomTextView(mActivity, null);
					withauo.setPadding((int) (15 * scale ),(int) (5 * scale ),(int) (15 * scale ),(int) (15 * scale ));
					columnlayout.addView(withauo);
				}
			}
			else if(zcField.getType() == ZCFieldType.IMAGE || zcField.getType() == ZCFieldType.SIGNATURE || zcField.getType() == ZCFieldType.FILE_UPLOAD){
				ZCCustomTextStyle fontStyle = ZCCustomTextStyle.NORMAL;
				if(zccell.getFontStyle() != null && zccell.getFontStyle().equals("bold")){
					fontStyle = ZCCustomTextStyle.SEMI_BOLD;
				}
				ImageView imgView = new ImageView(mActivity);
				ZCCustomTextView label = new ZCCustomTextView(mActivity, null);
				label.setText(displayName);
				label.setTextColor(getResources().getColor(R.color.rec_summary_lft_col_txt_color));
				label.setTextStyle(fontStyle);
				label.setOnClickListener(this);
				label.setOnLongClickListener(this);
				label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.record_summary_label_textsize));
				View progressView = (View)layoutInflater.inflate(R.layout.layout_for_progressbar, null);
				final RelativeLayout progressLayout = (RelativeLayout) progressView.findViewById(R.id.relativelayout_progressbar);
				// Orientation 2 adds the label with margins and orientation 3 with padding; for
				// any other value the label is not added, though the media still loads.
				if(orientation == 2){
					LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					LinearLayout.LayoutParams rLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lLayoutParams.setMargins((int) (15 * scale ),(int) (15 * scale ),(int) (15 * scale ),(int) (5 * scale));
					rLayoutParams.setMargins(30, 30, 30, 30);
					columnlayout.addView(label, lLayoutParams);
				}
				else if(orientation == 3){
					imgView.setPadding((int) (10 * scale ),(int) (5 * scale ),(int) (10 * scale ),(int) (5 * scale));
					label.setPadding((int) (15 * scale ),(int) (15 * scale ),(int) (15 * scale ),(int) (5 * scale));
					columnlayout.addView(label);
				}
				imgView.setTag(zccell.getLinkName());
				
				// Same decision as for video: load when online, else use the cached bitmap if the
				// list fragment has one, else show the reload row.
				if(ZCBaseUtil.isNetworkAvailable(mActivity)){
					constructImageField(columnlayout, progressLayout, rv, orientation);
				}
				else{
					final View networkErrorView = inflater.inflate(R.layout.networkerror_layout_loadmore, null);
					View reloadView = networkErrorView.findViewById(R.id.imageViewReloadForNetwork);
					reloadView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(ZCBaseUtil.isNetworkAvailable(mActivity)){
								columnlayout.removeView(networkErrorView);
								constructImageField(columnlayout, progressLayout, rv, orientation);
							}
						}
					});
				
					Bitmap bitmap= null;
					if(frag != null  && frag instanceof DetailViewListFragment){
					 bitmap = ((DetailViewListFragment)frag).getBitmapFromMemCache(zcRecValue.getDisplayValue());
					}
					if(bitmap != null){
						constructImageField(columnlayout, progressLayout, rv, orientation);
					}
					else{
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.setMargins(30, 0, 30, 0);
					columnlayout.setPadding(20, 20, 20, 20);
					columnlayout.addView(networkErrorView,params);
					}
				}
		}
		else if(zcField.getType() == ZCFieldType.MULTI_LINE || zcField.getType() == ZCFieldType.RICH_TEXT){
			
			ZCCustomTextStyle fontStyle = ZCCustomTextStyle.NORMAL;
			if(zccell.getFontStyle() != null && zccell.getFontStyle().equals("bold")){
				fontStyle = ZCCustomTextStyle.SEMI_BOLD;
			}
			ZCCustomTextView value = new ZCCustomTextView(mActivity, null);
			ZCCustomTextView fieldNameView = new ZCCustomTextView(mActivity, null);
			fieldNameView.setText(rv.getField().getFieldName());
			ZCCustomTextView label = new ZCCustomTextView(mActivity, null);
			label.setText(displayName);
			label.setTextColor(getResources().getColor(R.color.rec_summary_lft_col_txt_color));
			label.setTextStyle(fontStyle);
			label.setOnClickListener(this);
			label.setOnLongClickListener(this);
			label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.record_summary_label_textsize));		
			value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.record_summary_label_textsize));	
			fieldNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.record_summary_label_textsize));
			value.setOnClickListener(this);
			value.setOnLongClickListener(this);
			value.setTextColor(Color.BLACK);
			// In orientation 2 the label and value are spaced with margins: 15/15/15/5 above the
			// label and 15/5/15/15 around the value, which keeps the pair tight.
			if(orientation == 2){
				LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams rLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lLayoutParams.setMargins((int) (15 * scale ),(int) (15 * scale ),(int) (15 * scale ),(int) (5 * scale));
				rLayoutParams.setMargins((int) (15 * scale ),(int) (5 * scale ),(int) (15 * scale ),(int) (15 * scale));
				columnlayout.addView(label,lLayoutParams);
				columnlayout.addView(value,rLayoutParams);
			}
			else if(orientation == 3){
				columnlayout.addView(label);
				columnlayout.addView(value);
				label.setPadding((int) (15 * scale ),(int) (15 * scale ),(int) (15 * scale ),(int) (5 * scale));
				value.setPadding((int) (15 * scale ), (int)(5 * scale ), (int) (15 * scale ),(int) (15 * scale));
			}
			TextPaint paint = new TextPaint(129);
			paint.setTextSize(16.0F);
			paint.setTypeface(Typeface.DEFAULT);
			// The text is set after the views are added; this order has no effect on the result.
			value.setText(Html.fromHtml(rv.getDisplayValue()));
		}
	
		else{
		// This branch covers every other field type: build the value text first, then the label,
		// then apply colour and layout by orientation.
		ZCCustomTextStyle fontStyle = ZCCustomTextStyle.NORMAL;
		if(zccell.getFontStyle() != null && zccell.getFontStyle().equals("bold")){
			fontStyle = ZCCustomTextStyle.SEMI_BOLD;
		}
		ZCCustomTextView value = new ZCCustomTextView(mActivity, null);
		value.setTextStyle(fontStyle);
		value.setTextColor(Color.BLACK);
		value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.record_summary_label_textsize));
		// A null display value becomes "" so the pattern matchers and contains checks below never
		// receive null.
		String disValue = rv.getDisplayValue();
		if(disValue == null){
			disValue = "";
		}
		displayValue=disValue;
		// Only number, single-line and email fields are checked for phone or email links.
		if(zcField.getType() != null && (zcField.getType().equals(ZCFieldType.NUMBER) || zcField.getType().equals(ZCFieldType.SINGLE_LINE) || zcField.getType().equals(ZCFieldType.EMAIL))){		
			boolean isEmail = android.util.Patterns.EMAIL_ADDRESS.matcher(disValue).matches();
			boolean isPhno = android.util.Patterns.PHONE.matcher(disValue).matches();
			// Any value containing a dot is never treated as a phone number, so "12.50" stays
			// plain text even if the phone pattern accepts it.
			isPhno = disValue.contains(".") ? false : isPhno;
		// The phone test runs first, so a value matching both patterns is linked as a phone
		// number; values that already hold an anchor tag skip both links.
		if(displayValue != null && !displayValue.contains("<a href=") && isPhno){
				// Wraps the value in a tel: anchor and runs Linkify for phone numbers; the link
				// takes the app's theme colour.
				value.setText(Html.fromHtml("<a href=tel:" + displayValue
						+ ">" + displayValue + "</a>"));
				Linkify.addLinks(value, Linkify.PHONE_NUMBERS);
				value.setLinkTextColor(ZCBaseUtil.getThemeColor(mActivity));
				stripUnderlines(value);
			}
			else if(displayValue != null && !displayValue.contains("<a href=") && isEmail){
				// Email values become a mailto: anchor coloured with the theme colour.
				value.setText(Html.fromHtml("<a href  = \"mailto:"+displayValue+"\">"+displayValue+"</a>"));
				value.setLinkTextColor(ZCBaseUtil.getThemeColor(mActivity));
				stripUnderlines(value);
			}
			else{
				setChangesToTextView(value,displayValue);
			}
		}
		else if(zcField.getType() != null && ZCFieldType.SUB_FORM.equals(zcField.getType()))
		{
			// Each subform entry value is appended after a space in the map's insertion order,
			// e.g. "" with entries X then Y becomes " X Y"; a null map leaves the text unchanged.
			LinkedHashMap<String, String> hmap = rv.getSubformEntriesKeyValueList();
			if(displayValue == null) {
				displayValue = "";
			}
			if(hmap != null)
			{
				Set<Entry<String, String>> set = hmap.entrySet();
				Iterator<Entry<String, String>> itr = set.iterator();
				while (itr.hasNext()) {
					Map.Entry<String,String> subform = (Map.Entry<String,String>)itr.next();
					displayValue = displayValue +" "+ subform.getValue();
				}
			}
			setChangesToTextView(value,displayValue);
		}
		else{
			if(displayValue == null){
				displayValue = "";
			}
			setChangesToTextView(value,displayValue);
		}
		ZCCustomTextView label = new ZCCustomTextView(mActivity, null);
		label.setText(displayName);
		label.setTextColor(getResources().getColor(R.color.rec_summary_lft_col_txt_color));
		label.setTextStyle(fontStyle);
		label.setOnClickListener(this);
		label.setOnLongClickListener(this);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.record_summary_label_textsize));
		value.setOnClickListener(this);
		value.setOnLongClickListener(this);
		// The per-value background colour drives both the fill and the conditional formatting
		// below.
		int bgColor =  rv.getBgColor();
		if(orientation == 2){
			// A fully transparent colour (#00000000, which is 0) is replaced by white, and this
			// replaced colour is what the formatting helper receives.
			bgColor = bgColor == Color.parseColor("#00000000") ? Color.parseColor("#ffffff") : bgColor;
			value.setBackgroundColor(bgColor);
			setConditionFormatingChanges(bgColor,value,rv);
			LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams rLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lLayoutParams.setMargins((int) (15 * scale ),(int) (15 * scale ),(int) (15 * scale ),(int) (5 * scale));
			rLayoutParams.setMargins((int) (15 * scale ), (int)(5 * scale ), (int) (15 * scale ),(int) (15 * scale));
			columnlayout.addView(label,lLayoutParams);
			columnlayout.addView(value,rLayoutParams);
		}
		else if(orientation == 3){
			bgColor = bgColor == Color.parseColor("#00000000") ? Color.parseColor("#ffffff") : bgColor;	
			// In orientation 3 an empty value gets no background or conditional formatting, so a
			// blank cell is not drawn as a coloured box.
			if(!displayValue.equals(""))
			{
				value.setBackgroundColor(bgColor);
				setConditionFormatingChanges(bgColor,value,rv);
			}
			columnlayout.addView(label);
			columnlayout.addView(value);
			// Padding is set after the views are added; it applies either way, and it gives the
			// same 15/15/15/5 and 15/5/15/15 spacing that margins give in orientation 2.
			label.setPadding((int) (15 * scale ),(int) (15 * scale ),(int) (15 * scale ),(int) (5 * scale));
			value.setPadding((int) (15 * scale ), (int)(5 * scale ), (int) (15 * scale ),(int) (15 * scale));
		}
		
			}
		}
				
				// Set for every cell, matched or not, so taps anywhere in the column reach this
				// fragment.
				columnlayout.setOnClickListener(this);
				columnlayout.setOnLongClickListener(this);
	}

}
