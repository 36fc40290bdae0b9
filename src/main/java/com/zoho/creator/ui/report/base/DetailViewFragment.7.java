/*
 * Builds the detail-view layout for media-type record fields (video, file upload and bitmap fields
 * such as images and signatures) and appends it to a parent LinearLayout. constructImageField
 * picks a branch by field type. It gets media views from ZCViewUtil, or an image from the list
 * fragment's memory cache or from ZCViewUtil's sprite loader. Each result is wrapped in a centered
 * LinearLayout whose margins depend on the display mode. The method reads fragment state (scale,
 * mActivity, context, frag, zcRecord, offline) that must be set before it runs. Tapping a cached
 * image opens SummaryImagePreviewActivity, with the bitmap handed over through ZCBaseUtil's
 * user-object slot.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvoker;

/**
 * The fragment is also a click, long-click and task listener, and it passes itself into ZCViewUtil
 * so the media views it builds call back into it.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class DetailViewFragment extends ZCFragment implements ZCTaskInvoker, View.OnClickListener, View.OnLongClickListener, RelatedViewDownloaderTask.BottomSummaryViewObserver {

	// Used for dp-to-px conversion of the signature minimum height and to start the preview
	// activity.
	private Context context;
	private Intent intent;
	
	// Owning fragment: its memory cache is read only when it is a DetailViewListFragment, and the
	// image click handler casts it to that type to read app owner and link names.
	private ZCFragment frag;
	// Its record id goes to every media view and preview intent, so it must be non-null before
	// constructImageField runs.
	private ZCRecord zcRecord = null;
	String displayValue;
	// Forwarded to the preview activity as IS_OFFLINE_FLOW.
	private boolean offline;


	// Multiplier from dp to pixels; the int casts truncate, e.g. with scale 1.5 a margin of 7
	// becomes 10.5, then 10 px.
	float scale;
	// Context for every created view; its intent also supplies BASE_SUBFORM_FIELD_LINK_NAME for
	// sprite loading.
	private ZCBaseActivity mActivity;

	// Adds tempLayoutFields first, then the field's media view below it. Mode 1 uses compact
	// margins (10,7,15,7) and modes 2 and 3 use (15,5,15,15). tempLayoutFields is hidden whenever
	// media is shown or the value is empty.
	private void constructImageField(LinearLayout mMainLayout,
			final RelativeLayout tempLayoutFields, final ZCRecordValue recordValue, int displayMode) {
		
		ZCFieldType fieldType = recordValue.getField().getType();

		// Centered and full size in its parent, so the views appended afterwards follow it in
		// mMainLayout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		mMainLayout.addView(tempLayoutFields, params);
		ImageView imgField = new ImageView(mActivity);
		// An empty text view used as a spacer when the field has no value; only its padding gives
		// it size.
		final ZCCustomTextView fieldValue = new ZCCustomTextView(mActivity, null);
		fieldValue.setPadding((int) (15 * scale), (int) (5 * scale), (int) (15 * scale), (int) (15 * scale));
		if (fieldType == ZCFieldType.VIDEO) 
		{
			// Height uses +0.5f rounding: with scale 1.5, 200 becomes 300.5, then 300 px, while
			// the width comes from dpToPx(200).
			int height = 200;
			if (recordValue.getDisplayValue() != null && recordValue.getDisplayValue().length() > 0) {
				LinearLayout.LayoutParams fileParams = new LinearLayout.LayoutParams(
						ZCBaseUtil.dpToPx(200, mActivity), (int) (height * scale + 0.5f));

				LinearLayout.LayoutParams fileParentParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				LinearLayout imgFileImageLayout = new LinearLayout(mActivity, null);

				// Unlike the file-upload branch, no label layout is passed here, so the label row
				// is hidden separately below.
				RelativeLayout videoLayout = (RelativeLayout) ZCViewUtil.getViewForMediaField(mActivity, frag, this, recordValue, null, zcRecord.getRecordId());
				imgFileImageLayout.setGravity(Gravity.CENTER);
				// Mode 1 gets the compact margins, while the other modes get a 5 dp top margin.
				if (displayMode == 1) {
					fileParentParams.setMargins((int) (10 * scale), (int) (7 * scale), (int) (15 * scale), (int) (7 * scale));
				} else {
					fileParentParams.setMargins((int) (15 * scale), (int) (5 * scale), (int) (15 * scale), (int) (15 * scale));
				}
				imgFileImageLayout.addView(videoLayout, fileParams);

				mMainLayout.addView(imgFileImageLayout, fileParentParams);
			} else {
				mMainLayout.addView(fieldValue);
			}
		
			// Hidden whether or not a video is present.
			if (tempLayoutFields != null) {
				tempLayoutFields.setVisibility(View.GONE);
			}
		} else if (fieldType == ZCFieldType.FILE_UPLOAD) 
		{
			if (tempLayoutFields != null) {
				tempLayoutFields.setVisibility(View.GONE);
			}
			
			// Built before the value check, but only attached when a display value exists.
			LinearLayout fileLayout = (LinearLayout) ZCViewUtil.getViewForMediaField(mActivity, frag, this, recordValue, tempLayoutFields, zcRecord.getRecordId());
		
			if (recordValue.getDisplayValue() != null && recordValue.getDisplayValue().length() > 0)
			{				
				LinearLayout imgFileImageLayout = new LinearLayout(mActivity, null);
				imgFileImageLayout.setGravity(Gravity.CENTER);
					
				LinearLayout.LayoutParams fileParentParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				
				// Takes the text after the last dot, so "photo.jpg" gives "jpg"; with no dot
				// lastIndexOf returns -1 and the whole value is kept.
				String fileExtension = recordValue.getDisplayValue().substring(recordValue.getDisplayValue().lastIndexOf(".")+1);
				
				LinearLayout.LayoutParams fileParams = null;
				
				// Recognised image formats keep their natural size, and any other file stretches
				// to full width.
				if(fileExtension != null && ZCBaseUtil.supportedImageFormats.contains(fileExtension))
					fileParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				else
					fileParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				
				// Modes 2 and 3 share the roomier margins; any other mode value, including 1, gets
				// the compact ones.
				if (displayMode == 2) {
					fileParentParams.setMargins((int) (15 * scale), (int) (5 * scale), (int) (15 * scale), (int) (15 * scale));
				} else if (displayMode == 3) {
					fileParentParams.setMargins((int) (15 * scale), (int) (5 * scale), (int) (15 * scale), (int) (15 * scale));
				} else {
					fileParentParams.setMargins((int) (10 * scale), (int) (7 * scale), (int) (15 * scale), (int) (7 * scale));
				}
				
				imgFileImageLayout.addView(fileLayout, fileParams);
				mMainLayout.addView(imgFileImageLayout, fileParentParams);
			} else {
				// The empty placeholder switches to compact padding before it is added.
				fieldValue.setPadding((int) (10 * scale), (int) (7 * scale), (int) (15 * scale), (int) (7 * scale));
				mMainLayout.addView(fieldValue);
			}
		} else {

			// Only a DetailViewListFragment offers a cache keyed by display value; with any other
			// frag, or on a miss, the load path further down is taken.
			Bitmap loadedBitmap = null;
			if(frag != null && frag instanceof DetailViewListFragment)
				loadedBitmap = ((DetailViewListFragment)frag).getBitmapFromMemCache(recordValue.getDisplayValue());
			
			if (loadedBitmap != null) 
			{
				imgField.setImageBitmap(loadedBitmap);
				// Signatures get a 50 dp minimum height here and 28 dp in compact mode, so a thin
				// stroke still takes up visible room.
				if (displayMode == 2 || displayMode == 3) {
					LinearLayout.LayoutParams fileParentParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					LinearLayout imgFileImageLayout = new LinearLayout(mActivity, null);
					imgFileImageLayout.setGravity(Gravity.CENTER);
					LinearLayout.LayoutParams fileParams = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					fileParentParams.setMargins((int) (15 * scale),(int) (5 * scale), (int) (15 * scale), (int) (15 * scale));
					if(fieldType == ZCFieldType.SIGNATURE)
					{
						imgFileImageLayout.setMinimumHeight(ZCBaseUtil.dp2px(50, context));
					}
					imgFileImageLayout.addView(imgField, fileParams);
					mMainLayout.addView(imgFileImageLayout, fileParentParams);

				} else if (displayMode == 1) {
					// In compact mode FIT_XY with adjusted bounds lets the image stretch to the
					// wrapper while keeping its bounds to the drawable.
					imgField.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
					imgField.setAdjustViewBounds(true);

					LinearLayout.LayoutParams fileParentParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);

					LinearLayout imgFileImageLayout = new LinearLayout(mActivity, null);
					imgFileImageLayout.setGravity(Gravity.CENTER);
					LinearLayout.LayoutParams fileParams = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					fileParentParams.setMargins((int) (10 * scale), (int) (7 * scale), (int) (15 * scale), (int) (7 * scale));
					if(fieldType == ZCFieldType.SIGNATURE)
					{
						imgFileImageLayout.setMinimumHeight(ZCBaseUtil.dp2px(28, context));
					}
					imgFileImageLayout.addView(imgField, fileParams);
					mMainLayout.addView(imgFileImageLayout, fileParentParams);
					
				}
				// A final copy so the anonymous listener can capture the cached bitmap.
				final Bitmap summaryPreviewBitmap = loadedBitmap;
				
				imgField.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						String url = null;
						// File uploads build the URL from the framework's current app and
						// component. Other types derive it from the display value's path and the
						// list fragment's view.
						if (recordValue.getField().getType().equals(ZCFieldType.FILE_UPLOAD))
						{
							url = ZOHOCreator.getFileDownloadURL(recordValue.getDisplayValue(), ZOHOCreator.getAppOwner(), ZOHOCreator.getAppLinkName(), ZOHOCreator.INSTANCE.getCurrentComponent().getComponentLinkName(), true, recordValue.getField().getFieldName(), null, null);
						} else
						{
							// A leading slash means a path; the last segment is used, so
							// "/a/b/c.png" gives "c.png". Image fields add a fixed type-name
							// argument.
							if (recordValue.getDisplayValue().startsWith("/")) 
							{
								String[] arrSplit = recordValue.getDisplayValue().split("/");
								String mTypeName = null;
								
								if (recordValue.getField().getType().equals(ZCFieldType.IMAGE)) 
								{
									mTypeName = "1310";
								}
								
								url = ZOHOCreator.getFileDownloadURL(arrSplit[arrSplit.length-1], ((DetailViewListFragment) frag).getZCView().getAppOwner(), ((DetailViewListFragment) frag).getZCView().getAppLinkName(),((DetailViewListFragment) frag).getZCView().getComponentLinkName(), true, recordValue.getField().getFieldName(), mTypeName,null);
							}
							else 
							{
								// A value with a slash but not a leading one is used as the URL as
								// is. With no slash at all, split returns the whole value as one
								// element, which becomes the file name.
								if (recordValue.getDisplayValue().contains("/")) {
									url = recordValue.getDisplayValue();
								} else {
									String[] arrSplit = recordValue.getDisplayValue().split("/");
									String mTypeName = null;
									
									if (recordValue.getField().getType().equals(ZCFieldType.IMAGE)) 
									{
										mTypeName = "1310";
									}

									url = ZOHOCreator.getFileDownloadURL(arrSplit[arrSplit.length-1], ((DetailViewListFragment) frag).getZCView().getAppOwner(), ((DetailViewListFragment) frag).getZCView().getAppLinkName(),((DetailViewListFragment) frag).getZCView().getComponentLinkName(), true, recordValue.getField().getFieldName(), mTypeName,null);
								}

							}
						}
						// BITMAP_KEY carries the display value, the same key used for the memory
						// cache. The bitmap itself travels through setUserObject, not through the
						// intent extras.
						if(url != null && url.length()>0)
						{
							Intent i = new Intent(context, SummaryImagePreviewActivity.class);
							i.putExtra("BITMAP_KEY", recordValue.getDisplayValue());
							i.putExtra("PREVIEW_IMAGE_URL",url);
							i.putExtra("SUMMARY_CURRENT_RECORD_ID", zcRecord.getRecordId());
							i.putExtra("IS_OFFLINE_FLOW", offline);
							i.putExtra("SUMMARY_FIELD_TO_SHOW", recordValue.getField().getFieldName());
							
							ZCBaseUtil.setUserObject("SUMMARY_PREVIEW_BITMAP_OBJECT", summaryPreviewBitmap);
							if(fieldType == ZCFieldType.SIGNATURE)
							{
								i.putExtra("IS_SIGNATURE", true);
							}
							context.startActivity(i);
						}
					}
				});
				// tempLayoutFields must be non-null on this path.
				tempLayoutFields.setVisibility(View.GONE);
			} 
			else 
			{
				if (recordValue.getDisplayValue() != null && recordValue.getDisplayValue().length() > 0) 
				{
					if (fieldType != ZCFieldType.VIDEO) {
						if (recordValue.getDisplayValue() != null && recordValue.getDisplayValue().length() > 0) 
						{
							// Hands the image view, the label row and the main layout to
							// ZCViewUtil to fill the image. The subform link name may be absent
							// from the intent, giving null. The image view is then attached with
							// the same mode-dependent wrapper as the cached path.
							ZCViewUtil.loadBitmapFromSpriteIfAvailable(null, mActivity, frag, this, recordValue.getDisplayValue(), imgField,zcRecord.getRecordId(), recordValue, tempLayoutFields, mMainLayout, mActivity.getIntent().getStringExtra("BASE_SUBFORM_FIELD_LINK_NAME"));
							
							if (displayMode == 2 || displayMode == 3) {
								LinearLayout.LayoutParams fileParentParams = new LinearLayout.LayoutParams(
										LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

								LinearLayout imgFileImageLayout = new LinearLayout(mActivity, null);
								imgFileImageLayout.setGravity(Gravity.CENTER);
								LinearLayout.LayoutParams fileParams = new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
								fileParentParams.setMargins((int) (15 * scale),(int) (5 * scale), (int) (15 * scale), (int) (15 * scale));
								
								if(fieldType == ZCFieldType.SIGNATURE)
								{
									imgFileImageLayout.setMinimumHeight(ZCBaseUtil.dp2px(50, context));
									
								}
								imgFileImageLayout.addView(imgField, fileParams);
								mMainLayout.addView(imgFileImageLayout, fileParentParams);
							} else if (displayMode == 1) {
								imgField.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
								imgField.setAdjustViewBounds(true);

								LinearLayout.LayoutParams fileParentParams = new LinearLayout.LayoutParams(
										LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

								LinearLayout imgFileImageLayout = new LinearLayout(mActivity, null);
								imgFileImageLayout.setGravity(Gravity.CENTER);
								LinearLayout.LayoutParams fileParams = new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

								fileParentParams.setMargins((int) (10 * scale),(int) (7 * scale), (int) (15 * scale), (int) (7 * scale));
								if(fieldType == ZCFieldType.SIGNATURE)
								{
									imgFileImageLayout.setMinimumHeight(ZCBaseUtil.dp2px(28, context));
								}
								imgFileImageLayout.addView(imgField, fileParams);
								mMainLayout.addView(imgFileImageLayout, fileParentParams);
							}

						}
					}
					
				} 
				else 
				{
					// An empty value adds the spacer in every mode except 1, so compact mode
					// leaves no gap.
					if (displayMode != 1) {
						mMainLayout.addView(fieldValue);
					}
					// setting the layout visibility to gone (since, there is no
					// information)
					tempLayoutFields.setVisibility(View.GONE);
				}
			}
		}
	}
}
